package androidx.work.impl.model

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding shared by small list screens: the root and two parts c and d (the back button and
 * the list on the language screen); kind tells which layout it holds.
 */
class TwoPartBinding(
    @JvmField val b: View,
    @JvmField val kind: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : ViewBinding {

    override fun getRoot(): View = b
}
