/*
 * Tracks the download state of an online background item. The same class serves as the subscribe
 * hook and the error consumer, and the kind is chosen by which public constructor is called. Both
 * kinds change the shared bean's isDownloading flag and redraw the row at the given position.
 */
package com.sysalor.editor.fragment.bg

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgBean
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * The two public constructors differ only in argument order: (fragment, bean, position) gives kind
 * 0, and (bean, fragment, position) gives kind 1.
 */
class OnlineBgDownloadConsumer private constructor(
    private val kind: Int,
    private val fragment: OnlineBgFragment,
    private val bean: Ref.ObjectRef<BgBean>,
    private val position: Int
) : Consumer<Any> {

    constructor(fragment: OnlineBgFragment, bean: Ref.ObjectRef<BgBean>, position: Int) : this(
        0,
        fragment,
        bean,
        position
    )

    constructor(upstream: Ref.ObjectRef<BgBean>, fragment: OnlineBgFragment, position: Int) : this(
        1,
        fragment,
        upstream,
        position
    )

    override fun accept(t: Any) {
        when (kind) {
            // On subscribe, an analytics event is sent if the fragment has a context. Then the
            // bean is marked as downloading, and the click listener ignores the item until the
            // flag is cleared.
            0 -> {
                val disposable = t as Disposable
                fragment.context?.analysis(
                    R.string.anal_rp_bg,
                    R.string.anal_bg_material,
                    R.string.anal_material_download
                )

                bean.element.isDownloading = true
                fragment.mAdapter?.notifyItemChanged(position)
            }
            else -> {
                val throwable = t as Throwable
                bean.element.isDownloading = false
                fragment.mAdapter?.notifyItemChanged(position)
            }
        }
    }
}
