/*
 * Writes user seek-bar progress into the FusionView setting chosen by fragment.maskOption. Mask
 * settings go to the eraser or restore variant according to the view's currentFun, and then the
 * view is refreshed. For every option except layer alpha (4), show mode is turned on while a drag
 * runs and turned off when it ends.
 */
package com.sysalor.editor.fragment.doubleexposure

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.view.fusion.FusionView

class DoubleExposureFragmentInitView1(
    private val fragment: DoubleExposureFragment
) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code is ignored, so only user drags change the view.
        if (!fromUser) return
        val fusionView = fragment.fusionView
        // maskOption: 0 brush size, 1 feather, 2 offset, 3 mask alpha, 4 layer alpha
        when (fragment.maskOption) {
            // Brush size takes progress as is. When currentFun is neither ERASER nor RESTORE,
            // nothing is set but the view is still refreshed.
            0 -> {
                when (fusionView?.currentFun) {
                    FusionView.Fun.ERASER -> {
                        fusionView?.maskEraserBrushSize = progress.toFloat()
                    }
                    FusionView.Fun.RESTORE -> {
                        fusionView?.maskRestoreBrushSize = progress.toFloat()
                    }
                    else -> {}
                }
                fusionView?.refresh()
            }
            1 -> {
                when (fusionView?.currentFun) {
                    FusionView.Fun.ERASER -> {
                        // Feather is progress divided by 2.5, e.g. progress 50 gives 20.
                        fusionView?.maskEraserFeatherSize = progress / 2.5f
                    }
                    FusionView.Fun.RESTORE -> {
                        fusionView?.maskRestoreFeatherSize = progress / 2.5f
                    }
                    else -> {}
                }
                fusionView?.refresh()
            }
            // Offset doubles progress, e.g. 30 gives 60. Unlike the other options, refresh runs
            // only when an eraser or restore value was actually set.
            2 -> {
                when (fusionView?.currentFun) {
                    FusionView.Fun.ERASER -> {
                        fusionView?.eraserOffset = progress * 2f
                        fusionView?.refresh()
                    }
                    FusionView.Fun.RESTORE -> {
                        fusionView?.restoreOffset = progress * 2f
                        fusionView?.refresh()
                    }
                    else -> {}
                }
            }
            3 -> {
                when (fusionView?.currentFun) {
                    FusionView.Fun.ERASER -> {
                        // Alpha is progress times 2.55, e.g. 40 gives 102 and 100 gives 255.
                        fusionView?.maskEraserAlphaSize = progress * 2.55f
                    }
                    FusionView.Fun.RESTORE -> {
                        fusionView?.maskRestoreAlphaSize = progress * 2.55f
                    }
                    else -> {}
                }
                fusionView?.refresh()
            }
            4 -> {
                // Layer alpha applies whatever currentFun is, on the same 2.55 scale.
                fusionView?.alphaSize = progress * 2.55f
                fusionView?.refresh()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
        // Dragging the layer-alpha option (4) leaves show mode unchanged.
        if (fragment.maskOption != 4) {
            fragment.fusionView?.isShowMode = true
            fragment.fusionView?.refresh()
        }
    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        if (fragment.maskOption != 4) {
            fragment.fusionView?.isShowMode = false
            fragment.fusionView?.refresh()
        }
    }
}
