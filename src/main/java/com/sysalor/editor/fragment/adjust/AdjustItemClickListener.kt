/*
 * Handles long presses in the adjust panel and the reward result it can start. With kind 1, a
 * press on the adjust function list selects the item. It then opens the curve or HSL submenu from
 * the fragment's AdjustParams, or returns to the main menu. Last, it loads the chosen setting's
 * stored value into the shared seek bar as a percentage. Any other kind treats the press as a
 * color channel pick and refreshes the HSL view. The listener keeps no state of its own: it reads
 * and writes the fragment's binding, adapters, params, menuState and pendingValue, and each view
 * access goes through binding?, so with no binding the view changes are skipped.
 */
package com.sysalor.editor.fragment.adjust

import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.adapter.listener.OnItemChildLongClickListener2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.TouchUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.AdjustFunBean
import com.sysalor.editor.view.editor.params.AdjustParams
import com.sysalor.editor.view.editor.params.curve.CurveParams
import com.sysalor.editor.view.editor.params.hsl.HslParams
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap

/**
 * Serves as both the result callback for the rewarded flow and the long-press listener; kind 1
 * routes presses to adjust function items, any other value to color channels.
 */
class AdjustItemClickListener(
    val fragment: AdjustFragment,
    val kind: Int
) : ActivityResultCallback<Any?>, OnItemChildLongClickListener2 {
    /**
     * Passes the result to applyRewardResult; the unchecked cast means a null result, or one of
     * any other type, throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        applyRewardResult(fragment, result as RewardedResultBean)
    }

    /**
     * In both branches position is an adapter index: into adjustFunAdapter when kind is 1,
     * otherwise into colorChannelAdapter.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            1 -> {
                // A press that TouchUtil.isFastClick(500) flags is dropped before any selection or
                // VIP check.
                if (TouchUtil.isFastClick(500)) {
                    return
                }
                // HSL is gated on VIP: a user without VIP is offered the subscription, whose
                // results AdjustFragment.onActivityResult handles, and no panel opens.
                if ((fragment.adjustFunAdapter?.getItem(position) as? AdjustFunBean)?.itemType == 3 && !BaseContext.isVip()) {
                    AdServiceWrap.showRewardedVideoActivityByResultCode(
                        fragment,
                        fragment.rewardLauncher,
                        AdjustFragment.REQUEST_HSL_SUB_VIP_AFTER_SHOW_REWARDED,
                        AdjustFragment.REQUEST_HSL_SUB_VIP
                    )
                    // Returning right after the launch leaves the adapter selection and
                    // pendingValue as they were.
                    return
                }
                // Selection and pendingValue change before the item is checked, so even a null or
                // non-AdjustFunBean item, which returns on the next lines, moves the selection and
                // sets pendingValue to this position.
                fragment.adjustFunAdapter?.singleSelect(position, fragment.binding?.rvAdjustFun)
                fragment.pendingValue = position
                val item = fragment.adjustFunAdapter?.getItem(position) as? AdjustFunBean ?: return
                when (item.itemType) {
                    2 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_adjust,
                            R.string.anal_graffiti_edit,
                            R.string.anal_curve_click
                        )
                        // A fresh CurveParams is filled via set() from the fragment's curve
                        // params; AdjustParams is created first when null so there is always a
                        // source to read from.
                        fragment.curveParams = CurveParams()
                        if (fragment.adjustParams == null) {
                            fragment.adjustParams = AdjustParams()
                        }
                        fragment.curveParams!!.set(fragment.adjustParams?.getCurveParams())
                        // menuState is 1 here and 2 in the HSL branch, set together with the
                        // matching bottom panel.
                        fragment.menuState = 1
                        // The close and done buttons replace back and export while a submenu is
                        // open.
                        fragment.binding?.ivClose?.setVisibility(View.VISIBLE)
                        fragment.binding?.ivDone?.setVisibility(View.VISIBLE)
                        fragment.binding?.ivBack?.setVisibility(View.GONE)
                        fragment.binding?.ivExport?.setVisibility(View.GONE)
                        fragment.binding?.clAdjustFun?.setVisibility(View.GONE)
                        // Curve panel shown and HSL panel hidden, the mirror of the HSL branch
                        // below.
                        fragment.binding?.includeELayoutCurveMenu?.clBottomCurve?.setVisibility(View.VISIBLE)
                        fragment.binding?.includeELayoutHslMenu?.clBottomHsl?.setVisibility(View.GONE)
                    }
                    3 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_adjust,
                            R.string.anal_graffiti_edit,
                            R.string.anal_hsl_click
                        )
                        // Same steps as the curve branch: a fresh HslParams filled from
                        // AdjustParams, which is created first if missing.
                        fragment.hslParams = HslParams()
                        if (fragment.adjustParams == null) {
                            fragment.adjustParams = AdjustParams()
                        }
                        fragment.hslParams!!.set(fragment.adjustParams?.getHslParams())
                        fragment.menuState = 2
                        fragment.binding?.ivClose?.setVisibility(View.VISIBLE)
                        fragment.binding?.ivDone?.setVisibility(View.VISIBLE)
                        fragment.binding?.ivBack?.setVisibility(View.GONE)
                        fragment.binding?.ivExport?.setVisibility(View.GONE)
                        fragment.binding?.clAdjustFun?.setVisibility(View.GONE)
                        fragment.binding?.includeELayoutCurveMenu?.clBottomCurve?.setVisibility(View.GONE)
                        fragment.binding?.includeELayoutHslMenu?.clBottomHsl?.setVisibility(View.VISIBLE)
                        // Only the HSL branch hides the tutorial button.
                        fragment.binding?.ivTutorial?.setVisibility(View.GONE)
                        fragment.updateHslView()
                        // The flag defaults to true, so the first HSL open shows the tutorial; it
                        // is cleared before showTutorial is called, so later opens skip it.
                        if (SPUtil.getSP(
                                "first_show_hsl_tutorial",
                                true
                            )
                        ) {
                            SPUtil.setSP("first_show_hsl_tutorial", false)
                            TutorialServiceWrap.showTutorial(
                                fragment.parentFragmentManager,
                                "TutorialsHSL"
                            )
                        }
                    }
                    else -> {
                        // Any item type other than 2 or 3 goes back to the main menu before its
                        // slider is set up below.
                        fragment.showMainMenu()
                    }
                }
                // Second pass: reads back the item at pendingValue, just set to position, and
                // loads its stored value into seekBar. Where adjustParams is null each case keeps
                // its own default; for types 2 and 3 it was created above, so it is never null
                // there.
                when ((fragment.adjustFunAdapter?.getItem(fragment.pendingValue) as? AdjustFunBean)?.itemType) {
                    1 -> {
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        // Default 100 with no params; auto 0.4 gives 40.
                        var f = 100.0f
                        val seekBar = fragment.binding?.seekBar
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            f = 100.0f * adjustParams.getAuto()
                        }
                        // The first setProgress argument is 0.0f here and in cases 4, 8, 9, 15, 17
                        // and 19, and 0.5f in all other cases.
                        seekBar?.setProgress(0.0f, f)
                    }
                    2 -> {
                        fragment.binding?.tcvCurve?.visibility = View.VISIBLE
                        fragment.binding?.seekBar?.visibility = View.GONE
                        // The curve item shows the tone curve view in place of the slider.
                        fragment.initToneCurveView()
                    }
                    3 -> {
                        fragment.binding?.seekBar?.visibility = View.GONE
                        // The HSL item hides the slider and redraws the HSL view.
                        fragment.updateHslView()
                    }
                    4 -> {
                        var fade: Float = 100.0f
                        val seekBar4 = fragment.binding?.seekBar
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Fade 0.25 gives 25; default 100 with no params.
                            fade = 100.0f * adjustParams.getFade()
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar4?.setProgress(0.0f, fade)
                    }
                    5 -> {
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        val seekBar5 = fragment.binding?.seekBar
                        val adjustParams = fragment.adjustParams
                        var percent: Float = 50.0f
                        if (adjustParams != null) {
                            // Exposure is divided by 1.5: exposure 0.75 gives 50, 1.5 gives 100.
                            percent = adjustParams.getExposure() * 100.0f / 1.5f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar5?.setProgress(0.5f, percent)
                    }
                    6 -> {
                        val seekBar6 = fragment.binding?.seekBar
                        val adjustParams = fragment.adjustParams
                        var percent: Float = 50.0f
                        if (adjustParams != null) {
                            // Brightness 0.1 gives 50, 0.2 gives 100.
                            percent = adjustParams.getBrightness() * 100.0f / 0.2f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar6?.setProgress(0.5f, percent)
                    }
                    7 -> {
                        val seekBar7 = fragment.binding?.seekBar
                        var percent: Float = 50.0f
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Contrast 1.0 gives 0 and 1.5 gives 50.
                            percent = adjustParams.getContrast() * 100.0f - 100.0f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar7?.setProgress(0.5f, percent)
                    }
                    8 -> {
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        val seekBar8 = fragment.binding?.seekBar
                        val adjustParams = fragment.adjustParams
                        var percent: Float = 100.0f
                        if (adjustParams != null) {
                            // Highlight 0.6 gives 60; default 100.
                            percent = 100.0f * adjustParams.getHighlight()
                        }
                        seekBar8?.setProgress(0.0f, percent)
                    }
                    9 -> {
                        val seekBar9 = fragment.binding?.seekBar
                        var percent: Float = 0.toFloat()
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Shadow 0.3 gives 30; default 0.
                            percent = adjustParams.getShadow() * 100.0f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar9?.setProgress(0.0f, percent)
                    }
                    10 -> {
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        val seekBar10 = fragment.binding?.seekBar
                        val adjustParams = fragment.adjustParams
                        var percent: Float = 50.0f
                        if (adjustParams != null) {
                            // Warmth 5000 gives (5 - 5) * 100 = 0, and 5500 gives 50.
                            percent = ((adjustParams.getWarmth() / 1000.0f) - 5.0f) * 100.0f
                        }
                        seekBar10?.setProgress(0.5f, percent)
                    }
                    11 -> {
                        val seekBar11 = fragment.binding?.seekBar
                        var percent: Float = 50.0f
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Tint goes to the seek bar unscaled.
                            percent = adjustParams.getTint()
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar11?.setProgress(0.5f, percent)
                    }
                    12 -> {
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        val seekBar12 = fragment.binding?.seekBar
                        val adjustParams = fragment.adjustParams
                        var percent2: Float = 50.0f
                        if (adjustParams != null) {
                            // Hue 90 gives 50 and 180 gives 100.
                            percent2 = (adjustParams.getHue() / 180.0f) * 100.0f
                        }
                        seekBar12?.setProgress(0.5f, percent2)
                    }
                    13 -> {
                        val seekBar13 = fragment.binding?.seekBar
                        var percent: Float = 50.0f
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Vibrance 0.5 gives 50.
                            percent = adjustParams.getVibrance() * 100.0f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar13?.setProgress(0.5f, percent)
                    }
                    14 -> {
                        val seekBar14 = fragment.binding?.seekBar
                        var percent = 50.0f
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Saturation 1.0 gives 0 and 1.5 gives 50.
                            percent = (adjustParams.getSaturation() - 1.0f) * 100.0f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar14?.setProgress(0.5f, percent)
                    }
                    15 -> {
                        val seekBar15 = fragment.binding?.seekBar
                        var vignette: Float = 0.0f
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            vignette = adjustParams.getVignette()
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        // The scale is inverted: vignette 0, also the default, gives 100, 0.375
                        // gives 50 and 0.75 gives 0.
                        seekBar15?.setProgress(0.0f, 100.0f - ((vignette / 0.75f) * 100.0f))
                    }
                    16 -> {
                        val seekBar16 = fragment.binding?.seekBar
                        var percent: Float = 50.0f
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Sharpen 2 gives 50 and 4 gives 100.
                            percent = (adjustParams.getSharpen() / 4.0f) * 100.0f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar16?.setProgress(0.5f, percent)
                    }
                    17 -> {
                        val seekBar17 = fragment.binding?.seekBar
                        var percent: Float = 0.toFloat()
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Grain 0.25 gives 25; default 0.
                            percent = adjustParams.getGrain() * 100.0f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar17?.setProgress(0.0f, percent)
                    }
                    18 -> {
                        val seekBar18 = fragment.binding?.seekBar
                        var percent: Float = 50.0f
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Structure 1.0 gives (100 - 50) * 2 - 100 = 0, 1.25 gives 50 and 0.5
                            // gives -100.
                            percent = ((adjustParams.getStructure() * 100.0f) - 50.0f) * 2.0f - 100.0f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar18?.setProgress(0.5f, percent)
                    }
                    19 -> {
                        val seekBar19 = fragment.binding?.seekBar
                        var percent: Float = 0.toFloat()
                        val adjustParams = fragment.adjustParams
                        if (adjustParams != null) {
                            // Depth 0.4 gives 50 and 0.8 gives 100.
                            percent = (adjustParams.getDepth() / 0.8f) * 100.0f
                        }
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                        seekBar19?.setProgress(0.0f, percent)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // For any kind other than 1, position picks a color channel; selectedChannel is
                // stored first, so it is in place when updateHslView runs.
                fragment.colorChannelAdapter?.select(position)
                fragment.selectedChannel = position
                fragment.updateHslView()
            }
        }
    }
}
