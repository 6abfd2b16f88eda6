/*
 * Routes clicks from the buttons of MelnoTroFragment to one of several actions, chosen by the
 * integer passed in when the listener is built, so one class serves every button. Nearly every
 * branch does nothing while fragment.isTouching() is true, which keeps a tap from changing tools
 * or state in the middle of a gesture on the canvas. The branches update the selected state or
 * visibility of views in fragment.binding, switch the pen of fragment.removeView, start suspend
 * work on the fragment's lifecycleScope, or call export. Any action number that is not listed
 * falls through to a debounced export path.
 */
package com.sysalor.editor.fragment.remove

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.remove.RemovePen
import com.sysalor.editor.view.remove.gesture.OnEraserTouchGestureListener
import com.sysalor.router.service.cutout.wrap.AIServiceWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import kotlinx.coroutines.launch

/**
 * Click handler shared by the buttons of [MelnoTroFragment]; [action] selects which button it serves.
 */
class MelnoTroClickListener constructor(
    private val fragment: MelnoTroFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Because action is a val, a given listener always runs the same branch. Every lookup into
     * binding or removeView uses a safe call, so a step is skipped wherever that object is null.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (!fragment.isTouching()) {
                    // With no removeView or no removeBitmap, the click does nothing and shows no
                    // message.
                    val removeBitmap = fragment.removeView?.removeBitmap
                    if (removeBitmap != null) {
                        // An empty ROI from AIServiceWrap for the current removeBitmap means there
                        // is nothing to process, so the user gets a toast instead of a request.
                        if (AIServiceWrap.getROI(removeBitmap).isEmpty()) {
                            ToastUtil.longCenter(R.string.home_7)
                        } else {
                            // Analysis is reported only after the ROI check passes, just before
                            // inpainting starts.
                            fragment.context?.analysis(
                                R.string.anal_remove,
                                R.string.anal_edit_photo,
                                R.string.anal_go,
                                R.string.anal_click
                            )
                            // inpaintWithService is launched in the fragment's lifecycleScope, so
                            // the job is tied to the fragment's lifecycle and is cancelled with
                            // it.
                            fragment.lifecycleScope.launch {
                                fragment.inpaintWithService()
                            }
                        }
                    }
                }
            }
            // Smart removal hides its tip first, then marks clRemoveSmart as the only selected one
            // of the four bottom tools before starting the request.
            1 -> {
                if (!fragment.isTouching()) {
                    fragment.hideRemoveSmartTips()
                    fragment.binding?.clBottom?.clRemoveSmart?.isSelected = true
                    fragment.binding?.clBottom?.clRemoveText?.isSelected = false
                    fragment.binding?.clBottom?.clMelnoTro?.isSelected = false
                    fragment.binding?.clBottom?.clMelnoTroEraser?.isSelected = false
                    // A RequestRemoveSmartCoroutine is built for this fragment and invoked as a
                    // function inside the coroutine.
                    fragment.lifecycleScope.launch {
                        RequestRemoveSmartCoroutine(fragment)()
                    }
                }
            }
            // Text removal mirrors the smart branch, but it selects clRemoveText and runs
            // RequestTextOcrCoroutine, and it hides no tip.
            2 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clBottom?.clRemoveText?.isSelected = true
                    fragment.binding?.clBottom?.clRemoveSmart?.isSelected = false
                    fragment.binding?.clBottom?.clMelnoTro?.isSelected = false
                    fragment.binding?.clBottom?.clMelnoTroEraser?.isSelected = false
                    fragment.lifecycleScope.launch {
                        RequestTextOcrCoroutine(fragment)()
                    }
                }
            }
            // Undo is forwarded to removeView and is ignored during a touch, like every other
            // action here.
            3 -> {
                if (!fragment.isTouching()) {
                    fragment.removeView?.undo()
                }
            }
            // Redo is guarded the same way as undo.
            4 -> {
                if (!fragment.isTouching()) {
                    fragment.removeView?.redo()
                }
            }
            5 -> {
                if (!fragment.isTouching()) {
                    // Only funType values 1, 2 and 3 show a tutorial, each with its own tag; any
                    // other value makes this click do nothing.
                    when (fragment.funType) {
                        1 -> {
                            TutorialServiceWrap.showTutorial(
                                fragment.childFragmentManager,
                                "TutorialsRemoveObject"
                            )
                        }
                        2 -> {
                            TutorialServiceWrap.showTutorial(
                                fragment.childFragmentManager,
                                "TutorialsBlemishRemoval"
                            )
                        }
                        3 -> {
                            TutorialServiceWrap.showTutorial(
                                fragment.childFragmentManager,
                                "TutorialsClone"
                            )
                        }
                    }
                }
            }
            // The manual brush selects clMelnoTro among the four bottom tools and switches the pen
            // to BRUSH.
            6 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clBottom?.clMelnoTro?.isSelected = true
                    fragment.binding?.clBottom?.clRemoveSmart?.isSelected = false
                    fragment.binding?.clBottom?.clRemoveText?.isSelected = false
                    fragment.binding?.clBottom?.clMelnoTroEraser?.isSelected = false
                    fragment.removeView?.pen = RemovePen.BRUSH
                    // Posting hideSeekBarRunnable queues it on removeView's message queue, so it
                    // runs after this click handler returns rather than inline.
                    fragment.removeView?.post(fragment.hideSeekBarRunnable)
                }
            }
            7 -> {
                if (!fragment.isTouching()) {
                    fragment.activity?.onBackPressed()
                }
            }
            // The eraser for the removal tools does more than set the pen: it selects
            // clMelnoTroEraser and also builds a touch detector for the ERASER pen.
            8 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clBottom?.clMelnoTro?.isSelected = false
                    fragment.binding?.clBottom?.clRemoveSmart?.isSelected = false
                    fragment.binding?.clBottom?.clRemoveText?.isSelected = false
                    fragment.binding?.clBottom?.clMelnoTroEraser?.isSelected = true
                    fragment.removeView?.pen = RemovePen.ERASER

                    // A new OnEraserTouchGestureListener and TouchDetector are created and bound
                    // to the ERASER pen on every click of this button.
                    val listener = OnEraserTouchGestureListener(fragment.removeView)
                    val detector = TouchDetector(fragment.context, listener)
                    fragment.removeView?.bindTouchDetector(RemovePen.ERASER, detector)
                    fragment.removeView?.post(fragment.hideSeekBarRunnable)
                }
            }
            // The clone stamp paint branch moves the selection to clCloneStampPaint and then calls
            // initCloneStamp; unlike the eraser branches, it assigns no pen itself.
            9 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clCloneStampBottomBar?.clCloneStampPaint?.isSelected = true
                    fragment.binding?.clCloneStampBottomBar?.clCloneStampEraser?.isSelected = false
                    fragment.initCloneStamp()
                }
            }
            // The clone stamp eraser binds the same kind of eraser detector as action 8, but it
            // does not post hideSeekBarRunnable.
            10 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clCloneStampBottomBar?.clCloneStampPaint?.isSelected = false
                    fragment.binding?.clCloneStampBottomBar?.clCloneStampEraser?.isSelected = true
                    fragment.removeView?.pen = RemovePen.ERASER

                    val listener = OnEraserTouchGestureListener(fragment.removeView)
                    val detector = TouchDetector(fragment.context, listener)
                    fragment.removeView?.bindTouchDetector(RemovePen.ERASER, detector)
                }
            }
            // This toggles the clone stamp menu: VISIBLE becomes GONE, while GONE or INVISIBLE
            // becomes VISIBLE.
            11 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clCloneStampMenuContent?.clCloneStampMenu?.apply {
                        visibility = if (visibility == View.VISIBLE) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            }
            // Actions 12, 13 and 14 pick which slider the clone stamp menu controls. Each one sets
            // the menu icon, closes the menu and leaves exactly one of the brush, hardness and
            // opacity seek bars visible; action 12 shows sbBrushSize.
            12 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clCloneStampMenuContent?.ivCloneStampMenuContent?.setImageResource(
                        R.drawable.e_ic_clone_stamp_size
                    )
                    fragment.binding?.clCloneStampMenuContent?.clCloneStampMenu?.visibility = View.GONE
                    fragment.binding?.sbHardnessSize?.visibility = View.GONE
                    fragment.binding?.sbOpacitySize?.visibility = View.GONE
                    fragment.binding?.sbBrushSize?.visibility = View.VISIBLE
                }
            }
            // Action 13 swaps the icon to hardness and leaves only sbHardnessSize visible.
            13 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clCloneStampMenuContent?.ivCloneStampMenuContent?.setImageResource(
                        R.drawable.e_ic_clone_stamp_hardness
                    )
                    fragment.binding?.clCloneStampMenuContent?.clCloneStampMenu?.visibility = View.GONE
                    fragment.binding?.sbHardnessSize?.visibility = View.VISIBLE
                    fragment.binding?.sbOpacitySize?.visibility = View.GONE
                    fragment.binding?.sbBrushSize?.visibility = View.GONE
                }
            }
            // Action 14 swaps the icon to opacity and leaves only sbOpacitySize visible.
            14 -> {
                if (!fragment.isTouching()) {
                    fragment.binding?.clCloneStampMenuContent?.ivCloneStampMenuContent?.setImageResource(
                        R.drawable.e_ic_clone_stamp_opacity
                    )
                    fragment.binding?.clCloneStampMenuContent?.clCloneStampMenu?.visibility = View.GONE
                    fragment.binding?.sbHardnessSize?.visibility = View.GONE
                    fragment.binding?.sbOpacitySize?.visibility = View.VISIBLE
                    fragment.binding?.sbBrushSize?.visibility = View.GONE
                }
            }
            else -> {
                // Only this path is debounced. ClickUtil.isFastDoubleClick is checked with the
                // view id and a 600 ms window before the touch check, and when it returns true the
                // click is dropped.
                if (!ClickUtil.isFastDoubleClick(v.id, 600L)) {
                    if (!fragment.isTouching()) {
                        // All three funType cases call export and differ only in the analysis
                        // string IDs. Values 2 and 3 report a save with their own tool string,
                        // while any other value reports the remove tool with next.
                        when (fragment.funType) {
                            2 -> {
                                fragment.context?.analysis(
                                    R.string.anal_blemish,
                                    R.string.anal_edit_picture,
                                    R.string.anal_save,
                                    R.string.anal_click
                                )
                                // The blemish value reports a save and then exports.
                                fragment.export()
                            }
                            3 -> {
                                fragment.context?.analysis(
                                    R.string.anal_clone,
                                    R.string.anal_edit_picture,
                                    R.string.anal_save,
                                    R.string.anal_click
                                )
                                // The clone value follows the same order: it reports first, then
                                // exports.
                                fragment.export()
                            }
                            else -> {
                                fragment.context?.analysis(
                                    R.string.anal_remove,
                                    R.string.anal_edit_picture,
                                    R.string.anal_next,
                                    R.string.anal_click
                                )
                                // The default value covers funType 1 and any unknown value; both
                                // export after reporting next.
                                fragment.export()
                            }
                        }
                    }
                }
            }
        }
    }
}
