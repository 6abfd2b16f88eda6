/*
 * Handles the editor screen's toolbar clicks, with one listener instance per action type: save or
 * export, open the subscription page, go back, undo, and redo. Save calls save() for VIP users and
 * exportEditor() otherwise, both as coroutines in the activity's lifecycle scope. Undo and redo
 * keep the loading overlay up and click the same view again every second until the editor no
 * longer returns -1.
 */
package com.sysalor.editor.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.R
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import kotlinx.coroutines.launch

class EditorClickListener(private val activity: EditorActivity, private val actionType: Int) :
    View.OnClickListener {
    companion object {
        const val DEFAULT = 0
        const val VIP = 1
        const val BACK = 2
        const val UNDO = 3
    }

    override fun onClick(v: View?) {
        when (actionType) {
            DEFAULT -> {
                // Repeat clicks are dropped when ClickUtil reports a fast double click for this
                // view's id (0 if the view is null) within 600 ms.
                if (!ClickUtil.isFastDoubleClick(v?.id ?: 0, 600L)) {
                    activity.run {
                        analysis(
                            R.string.anal_com_editor,
                            R.string.anal_edit_picture,
                            R.string.anal_save_click
                        )

                        if (BaseContext.isVip()) {
                            lifecycleScope.launch {
                                save()
                            }
                        } else {
                            lifecycleScope.launch {
                                exportEditor()
                            }
                        }
                    }
                }
            }
            VIP -> {
                activity.run {
                    SubscriptionVipServiceWrap.toVipActivity(
                        this,
                        10048,
                        1200
                    )
                }
            }
            BACK -> {
                activity.onBackPressed()
            }
            UNDO -> {
                activity.run {
                    // -1: show the loading view and click again later
                    if (editorView?.undo() == -1) {
                        binding?.clLoading?.root?.visibility = View.VISIBLE
                        // performClick re-enters this listener with the same action type, so the
                        // retry repeats until the result differs from -1.
                        v?.postDelayed({
                            v.performClick()
                        }, 1000L)
                    } else {
                        // A null editorView also compares unequal to -1, so the overlay is hidden
                        // in that case too.
                        binding?.clLoading?.root?.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Every action type other than 0 to 3 runs redo.
                activity.run {
                    // -1: show the loading view and click again later
                    if (editorView?.redo() == -1) {
                        binding?.clLoading?.root?.visibility = View.VISIBLE
                        v?.postDelayed({
                            v.performClick()
                        }, 1000L)
                    } else {
                        binding?.clLoading?.root?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
