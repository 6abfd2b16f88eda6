/*
 * Finishes a material download as an RxJava completion Action. It clears the downloading flag and
 * takes the first bean of the downloaded package. When that bean's pic path is usable, it marks
 * the material as present and loadable from that file, then refreshes one adapter row. Mode 0
 * treats the host as a MusicSelectDialog and any other mode as a TextTabBgFragment, so mode must
 * match the host's real type or the cast fails.
 */
package com.sysalor.editor.dialog

import androidx.fragment.app.Fragment
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.editor.fragment.texteditor.TextTabBgFragment
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import io.reactivex.functions.Action

internal class MusicDownloadCompleteAction(
    private val material: BaseMaterial,
    private val bean: MaterialPackageBean,
    private val host: Fragment,
    private val position: Int,
    private val mode: Int
) : Action {

    override fun run() {
        when (mode) {
            // the host is a MusicSelectDialog
            0 -> {
                val dialog = host as MusicSelectDialog
                material.isDownloading = false
                // get(0) expects a non-empty list whenever materialBeans is non-null; a null list
                // or a null first bean skips both the update and the row refresh.
                val bean = this.bean.materialBeans?.get(0)
                if (bean != null) {
                    val pic = bean.pic
                    if (!pic.isNullOrEmpty()) {
                        material.materialLoadSealed = MaterialLoadSealed.FileMaterial(pic)
                        material.exist = true
                    }
                    // The row is refreshed even when pic is empty, so the item is redrawn without
                    // its downloading state.
                    dialog.musicAdapter?.notifyItemChanged(position)
                }
            }
            // the host is a TextTabBgFragment
            else -> {
                val fragment = host as TextTabBgFragment
                material.isDownloading = false
                val bean = this.bean.materialBeans?.get(0)
                if (bean != null) {
                    val pic = bean.pic
                    // Unlike mode 0, this branch also requires the file to exist on disk before
                    // marking the material present.
                    if (!pic.isNullOrEmpty() && FileUtil.isFileExist(pic)) {
                        material.materialLoadSealed = MaterialLoadSealed.FileMaterial(pic)
                        material.exist = true
                    }
                    fragment.seamlessBgAdapter?.notifyItemChanged(position)
                }
            }
        }
    }
}
