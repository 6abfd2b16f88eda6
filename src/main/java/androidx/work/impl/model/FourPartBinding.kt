package androidx.work.impl.model

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding shared by several small layouts: the root and up to four child views, in the
 * order each layout's inflater passes them; kind tells which layout it holds.
 */
class FourPartBinding : ViewBinding {

    @JvmField
    val a: View

    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    @JvmField
    val kind: Int

    constructor(root: View, c: Any?, d: Any?, e: Any?, kind: Int) {
        this.a = root
        this.b = null
        this.c = c
        this.d = d
        this.e = e
        this.kind = kind
    }

    constructor(root: View, b: Any?, c: Any?, d: Any?, e: Any?) {
        this.a = root
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.kind = 0
    }

    override fun getRoot(): View = a
}
