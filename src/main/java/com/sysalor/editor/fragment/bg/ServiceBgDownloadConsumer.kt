/*
 * Tracks the download state of a service background item. Kind 0 handles the subscription and sets
 * isDownloading. Any other kind handles the error and clears it. Both redraw the row so that it
 * shows the current state.
 */
package com.sysalor.editor.fragment.bg

import com.sysalor.editor.bean.bg.BgBean
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ServiceBgDownloadConsumer(
    private val bean: BgBean,
    private val fragment: ServiceBgFragment,
    private val position: Int,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            // While the flag is set, BgItemClickListener ignores further taps on this item.
            0 -> {
                val disposable = t as Disposable
                bean.isDownloading = true
                fragment.mAdapter?.notifyItemChanged(position)
            }
            else -> {
                val throwable = t as Throwable
                bean.isDownloading = false
                fragment.mAdapter?.notifyItemChanged(position)
            }
        }
    }
}
