/*
 * Copies in ptuView, then makes sure the first added photo is selected by simulating a tap on its
 * card.
 */
package com.sysalor.editor.activity

import android.view.View
import com.sysalor.editor.R

class SelectFirstPhotoCallback(private val activity: PSActivity) : () -> Unit {
    override fun invoke() {
        activity.updateDeleteState()

        activity.ptuView?.copy()

        // Needs addPhotoList to be non-empty; a null galleryImage skips the click.
        activity.addPhotoList[0].galleryImage?.let {
            if (!it.isSelect) {// 第一个未选中
                val cvRoot: View? = activity.photoAdapter?.getViewByPosition(0, R.id.cv_ps_root)
                cvRoot?.performClick()// 主动触发点击
            }
        }
    }
}
