package androidx.work.impl.model

import app.glconfig.TextureDrawer
import rendering.RotationState

/**
 * The video view's frame drawer (kind 8): [rotationState] is the rotation frames are drawn with and
 * [textureDrawer] the texture drawer that reads it.
 */
class VideoFrameDrawer(@JvmField val kind: Int) {

    @JvmField
    val rotationState: RotationState = RotationState()

    @JvmField
    val textureDrawer: TextureDrawer = TextureDrawer(rotationState)
}
