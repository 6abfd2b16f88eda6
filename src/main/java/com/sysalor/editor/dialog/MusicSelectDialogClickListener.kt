package com.sysalor.editor.dialog

import android.view.View

class MusicSelectDialogClickListener(
    private val dialog: MusicSelectDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 only dismisses; any other mode invokes no callback and keeps the dialog open.
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                // Passes true for the list and loading views and false for the fail view, then
                // reloads music for the current pageNo.
                with(dialog) { binding?.rvMusic?.setVisible(true) }
                with(dialog) { binding?.clMusicLoading?.clLoading?.setVisible(true) }
                with(dialog) { binding?.clFail?.setVisible(false) }
                dialog.loadMusicList(
                    dialog.pageNo
                )
            }
        }
    }
}
