package androidx.work.impl.model

import app.glconfig.TextureDrawer
import rendering.RotationState

/**
 * The video view's frame drawer (kind 8): b is the rotation frames are drawn with and c the
 * texture drawer that reads it.
 */
class l_2(@JvmField val kind: Int) {

    @JvmField
    val b: Any? = RotationState()

    @JvmField
    val c: Any? = TextureDrawer(b as RotationState)
}
