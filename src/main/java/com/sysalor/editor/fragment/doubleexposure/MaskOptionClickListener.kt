/*
 * Handles taps on the four mask option buttons. Kinds 0, 1 and 2 map to the same maskOption value,
 * and any other kind maps to 3. Each branch swaps the option icon and loads the shared seek bar
 * with the matching value of the fusion view's current tool, eraser or restore, scaled to the bar.
 * The branch then dismisses the options popup. When the current tool is neither eraser nor
 * restore, the seek bar keeps its old progress.
 */
package com.sysalor.editor.fragment.doubleexposure

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.view.fusion.FusionView

// mask遮罩选项按钮点击
class MaskOptionClickListener(
    val fragment: DoubleExposureFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // This option shows the brush size unscaled. If the fusion view is missing, the
                // bar is set to 0.
                fragment.maskOption = 0
                fragment.binding?.layoutMaskOptions?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                when (fragment.fusionView?.currentFun) {
                    FusionView.Fun.ERASER -> {
                        fragment.binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                            fragment.fusionView?.maskEraserBrushSize ?: 0f
                        )
                    }
                    FusionView.Fun.RESTORE -> {
                        fragment.binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                            fragment.fusionView?.maskRestoreBrushSize ?: 0f
                        )
                    }
                    else -> {
                    }
                }
                fragment.optionsPopup?.dismiss()
            }
            1 -> {
                // Feather is multiplied by 2.5 for the bar. For example, a feather of 20 gives a
                // progress of 50.
                fragment.maskOption = 1
                fragment.binding?.layoutMaskOptions?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                when (fragment.fusionView?.currentFun) {
                    FusionView.Fun.ERASER -> {
                        fragment.binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                            fragment.fusionView?.maskEraserFeatherSize?.times(2.5f) ?: 0f
                        )
                    }
                    FusionView.Fun.RESTORE -> {
                        fragment.binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                            fragment.fusionView?.maskRestoreFeatherSize?.times(2.5f) ?: 0f
                        )
                    }
                    else -> {
                    }
                }
                fragment.optionsPopup?.dismiss()
            }
            2 -> {
                // Offset is halved for the bar. For example, an offset of 100 gives a progress of
                // 50.
                fragment.maskOption = 2
                fragment.binding?.layoutMaskOptions?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                when (fragment.fusionView?.currentFun) {
                    FusionView.Fun.ERASER -> {
                        fragment.binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                            (fragment.fusionView?.eraserOffset ?: 0f) / 2f
                        )
                    }
                    FusionView.Fun.RESTORE -> {
                        fragment.binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                            (fragment.fusionView?.restoreOffset ?: 0f) / 2f
                        )
                    }
                    else -> {
                    }
                }
                fragment.optionsPopup?.dismiss()
            }
            else -> {
                // Alpha is divided by 2.55, so 255 gives 100 and 127.5 gives 50. A missing fusion
                // view falls back to 255, which shows 100.
                fragment.maskOption = 3
                fragment.binding?.layoutMaskOptions?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                when (fragment.fusionView?.currentFun) {
                    FusionView.Fun.ERASER -> {
                        fragment.binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                            (fragment.fusionView?.maskEraserAlphaSize ?: 255f) / 2.55f
                        )
                    }
                    FusionView.Fun.RESTORE -> {
                        fragment.binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                            (fragment.fusionView?.maskRestoreAlphaSize ?: 255f) / 2.55f
                        )
                    }
                    else -> {
                    }
                }
                fragment.optionsPopup?.dismiss()
            }
        }
    }
}
