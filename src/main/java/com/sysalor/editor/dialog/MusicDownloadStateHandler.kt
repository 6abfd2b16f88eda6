/*
 * Mirrors a download's state onto one music row as an RxJava Consumer. Mode 0 serves as the
 * subscribe hook and sets isDownloading, while any other mode serves as the error hook and clears
 * it.
 */
package com.sysalor.editor.dialog

import com.sysalor.editor.bean.material.BaseMaterial
import io.reactivex.functions.Consumer

internal class MusicDownloadStateHandler(
    private val material: BaseMaterial,
    private val dialog: MusicSelectDialog,
    private val position: Int,
    private val mode: Int
) : Consumer<Any> {

    /**
     * The emitted value t is ignored; only mode decides the effect, and both branches refresh the
     * row at position.
     */
    override fun accept(t: Any) {
        when (mode) {
            // the download has started
            0 -> {
                material.isDownloading = true
                dialog.musicAdapter?.notifyItemChanged(position)
            }
            // the download failed
            else -> {
                material.isDownloading = false
                dialog.musicAdapter?.notifyItemChanged(position)
            }
        }
    }
}
