/*
 * Handles clicks on tutorial dialog buttons. Type 0 casts the dialog to
 * LookingForInspirationDialog, shows the loading empty view and fetches the videos again. Any
 * other type dismisses the dialog.
 */
package com.prirara.retouch.ui.dialog.tutorial

import android.view.View
import com.prirara.retouch.R

class TutorialDialogClickListener(private val dialog: TutorialsDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val lookingForInspirationDialog = dialog as LookingForInspirationDialog
                lookingForInspirationDialog.adapter?.setEmptyView(R.layout.material_layout_list_empty_load_view)
                lookingForInspirationDialog.loadTutorialVideos()
            }

            else -> dialog.dismiss()
        }
    }
}
