package androidx.work.impl.model

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding shared by two screens' layouts: root b and three parts c, d, e (views or nested
 * bindings); kind tells which layout it holds.
 */
class ThreePartBinding(
    @JvmField val b: View,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val kind: Int,
) : ViewBinding {

    override fun getRoot(): View = b
}
