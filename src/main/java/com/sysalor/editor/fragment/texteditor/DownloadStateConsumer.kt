/*
 * Consumer that tracks one row's download state: mode 0, used as the subscribe hook, marks the
 * material downloading; any other mode, used on error, clears the flag, and both redraw that
 * seamless-list row.
 */
package com.sysalor.editor.fragment.texteditor

import com.sysalor.editor.bean.material.BaseMaterial

import io.reactivex.functions.Consumer

class DownloadStateConsumer(
    private val material: BaseMaterial,
    private val fragment: TextTabBgFragment,
    private val position: Int,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (mode) {
            // download subscribed
            0 -> {
                material.isDownloading = true
                fragment.seamlessBgAdapter?.notifyItemChanged(position)
            }
            // download failed
            else -> {
                material.isDownloading = false
                fragment.seamlessBgAdapter?.notifyItemChanged(position)
            }
        }
    }
}
