/*
 * Handles the template text screen's buttons, and the construction index picks the action. Index 0
 * asks for confirmation before moving to EditorActivity, and it asks only when the editor holds
 * two or more layers. Index 1 logs an analytics event and shows how many custom template texts
 * remain. In that dialog, yes opens EditorActivity and no opens FreeTextActivity for the current
 * layer clip. Any other index logs the close and finishes. Both dialogs are MaterialAlertDialog
 * fragments set up only through extra_ argument keys, and their outcomes are wired as callbacks.
 */
package com.sysalor.editor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.material.ui.dialog.MaterialAlertDialog

class TemplateTextClickListener(
    private val activity: TemplateTextActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // only ask when more than one layer is on the editor
                when (activity.editorView?.layers?.size ?: 0) {
                    // With zero or one layer, no dialog is shown and nothing else happens.
                    0 -> {

                    }
                    1 -> {

                    }
                    else -> {
                        val title = activity.getString(R.string.a205)
                        val strConfirm = activity.getString(R.string.app_yes)
                        val strCancel = activity.getString(R.string.app_no)
                        // The dialog gets the title, an empty message and the yes and no labels
                        // through its arguments, and it is shown under the tag "exportDialog".
                        MaterialAlertDialog().apply {
                            arguments = Bundle().apply {
                                putString("extra_title", title)
                                putString("extra_msg", "")
                                putString("extra_positive_btn_str", strConfirm)
                                putString("extra_negative_btn_str", strCancel)
                            }
                            // The positive callback passes the template text file as intent data
                            // to EditorActivity, then finishes this activity so that going back
                            // skips it. The qualified receiver points at the listener's
                            // TemplateTextActivity and not at any member of the dialog.
                            positiveCallback = {
                                val intent = Intent(this@TemplateTextClickListener.activity, EditorActivity::class.java)
                                intent.data = this@TemplateTextClickListener.activity.viewModel.getTemplateTextFile()
                                this@TemplateTextClickListener.activity.startActivity(intent)
                                this@TemplateTextClickListener.activity.finish()
                            }
                        }.show(activity.supportFragmentManager, "exportDialog")
                    }
                }
            }
            1 -> {
                activity.analysis(R.string.anal_template_text_2)
                val customTemplateTextAvailableCount = activity.viewModel.getCustomTemplateTextAvailableCount()
                // The remaining count is turned into a string and placed into the a204 message.
                val message = activity.getString(R.string.a204, customTemplateTextAvailableCount.toString())
                val title = activity.getString(R.string.a203)
                val strConfirm = activity.getString(R.string.app_yes)
                val strCancel = activity.getString(R.string.app_no)
                MaterialAlertDialog().apply {
                    arguments = Bundle().apply {
                        putString("extra_title", title)
                        putString("extra_msg", message)
                        putString("extra_positive_btn_str", strConfirm)
                        putString("extra_negative_btn_str", strCancel)
                    }
                    positiveCallback = {
                        val intent = Intent(this@TemplateTextClickListener.activity, EditorActivity::class.java)
                        intent.data = this@TemplateTextClickListener.activity.viewModel.getTemplateTextFile()
                        this@TemplateTextClickListener.activity.startActivity(intent)
                        this@TemplateTextClickListener.activity.finish()
                    }
                    // If layerClip is null, choosing no does nothing. Otherwise FreeTextActivity
                    // starts with the clip and the template flag set to true, and this activity
                    // stays open.
                    negativeCallback = {
                        this@TemplateTextClickListener.activity.layerClip?.let {
                            this@TemplateTextClickListener.activity.startActivity(Intent(this@TemplateTextClickListener.activity, FreeTextActivity::class.java).apply {
                                putExtra(FreeTextActivity.EXTRA_LAYER_CLIP, it)
                                putExtra(FreeTextActivity.EXTRA_IS_TEMPLATE_TEXT, true)
                            })
                        }
                    }
                }.show(activity.supportFragmentManager, "alertDialog")
            }
            else -> {
                // This branch covers index 2 and any other value: it logs the close and then
                // finishes.
                activity.analysis(R.string.anal_template_1, R.string.anal_page_close)
                activity.finish()
            }
        }
    }

}
