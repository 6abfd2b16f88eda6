/*
 * Routes every click in the adjust editor screen to one of a dozen behaviours picked by an integer
 * action code that is fixed when each listener is built. One `AdjustClickHandler` is created per
 * button with its own code, and `onClick` reads and writes state held on `AdjustFragment`
 * (`adjustParams`, its snapshots, `menuState`, `hslMode`, the view binding). Codes 0 and 6 finish
 * or leave the whole screen. 7 and 8 leave the curve or HSL submenu. 1 to 5 drive the curve
 * widget, 9 opens a tutorial, and 10, 11 and anything else pick the HSL component. Most actions
 * first check a touch guard so a tap that arrives while a gesture is still running does nothing.
 */
package com.sysalor.editor.fragment.adjust

import android.view.View
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state of its own beyond the fragment and the action code, so the same instance can be
 * set on a view and reused for every click.
 */
class AdjustClickHandler(val fragment: AdjustFragment, val action: Int) :
    View.OnClickListener {
    /**
     * The click result depends only on `action` and the fragment's current state; the clicked view
     * is ignored.
     */
    override fun onClick(v: View?) {
        when (action) {
            // apply the adjustment
            0 -> {
                // Saving while the user is still dragging would capture a half-finished edit, so
                // the tap is dropped instead.
                if (fragment.isTouching()) {
                    return
                }
                // Level 0 and level 1 log different analytics event paths. Any other level logs
                // nothing but still saves.
                when (fragment.level) {
                    0 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_adjust,
                            R.string.anal_save_click1
                        )
                    }
                    1 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_add,
                            R.string.anal_adjust,
                            R.string.anal_save_click1
                        )
                    }
                }

                // The loading overlay is shown before the save is launched on Dispatchers.IO.
                fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
                // The bitmap save runs off the main thread in the fragment's own coroutine scope.
                // The overlay set just above is therefore already visible while the work runs.
                fragment.launch(Dispatchers.IO) { saveOutputBitmap(fragment) }
            }
            // reset the curve
            1 -> {
                // This compares with `true`, so a missing binding or curve view counts as not
                // touching. Every later call here is a safe call and then does nothing.
                if (fragment.binding?.tcvCurve?.touching == true) {
                    return
                }
                // Only the curve view is reset here. The tone curve filter and `adjustParams` are
                // not touched in this branch.
                fragment.binding?.tcvCurve?.resetCurve()
            }
            // composite channel
            2 -> {
                if (fragment.binding?.tcvCurve?.touching == true) {
                    return
                }
                // Channel indices map as 0 composite, 1 red, 2 green, 3 blue. Each of the four
                // channel branches shows exactly one selection marker and hides the other three.
                fragment.binding?.tcvCurve?.switchChannel(0)
                fragment.binding?.includeELayoutCurveMenu?.ivChannelCompositeSelect?.visibility =
                    View.VISIBLE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelRedSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelGreenSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelBlueSelect?.visibility =
                    View.GONE
            }
            // red channel
            3 -> {
                if (fragment.binding?.tcvCurve?.touching == true) {
                    return
                }
                fragment.binding?.tcvCurve?.switchChannel(1)
                fragment.binding?.includeELayoutCurveMenu?.ivChannelCompositeSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelRedSelect?.visibility =
                    View.VISIBLE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelGreenSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelBlueSelect?.visibility =
                    View.GONE
            }
            // green channel
            4 -> {
                if (fragment.binding?.tcvCurve?.touching == true) {
                    return
                }
                fragment.binding?.tcvCurve?.switchChannel(2)
                fragment.binding?.includeELayoutCurveMenu?.ivChannelCompositeSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelRedSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelGreenSelect?.visibility =
                    View.VISIBLE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelBlueSelect?.visibility =
                    View.GONE
            }
            // blue channel
            5 -> {
                if (fragment.binding?.tcvCurve?.touching == true) {
                    return
                }
                fragment.binding?.tcvCurve?.switchChannel(3)
                fragment.binding?.includeELayoutCurveMenu?.ivChannelCompositeSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelRedSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelGreenSelect?.visibility =
                    View.GONE
                fragment.binding?.includeELayoutCurveMenu?.ivChannelBlueSelect?.visibility =
                    View.VISIBLE
            }
            // close and restore the original parameters
            6 -> {
                if (fragment.isTouching()) {
                    return
                }
                // Copies the snapshot back into the live parameters before leaving. If either
                // object is null, nothing is restored but the screen still closes.
                fragment.adjustParams?.let { params ->
                    fragment.originalParams?.let { params.set(it) }
                }
                fragment.onBackPressed()
            }
            // cancel the second menu (1 = curve, 2 = HSL)
            7 -> {
                if (fragment.isTouching()) {
                    return
                }
                // `menuState` 2 is the HSL submenu and 1 is the curve submenu. Any other value
                // just returns to the main menu with no restore and no analytics.
                when (fragment.menuState) {
                    2 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_adjust,
                            R.string.anal_graffiti_edit,
                            R.string.anal_hsl_close
                        )
                        // Writes the HSL snapshot back into `adjustParams` and pushes it to the
                        // filter. For example, a hue dragged during this visit is undone.
                        fragment.hslParams?.let {
                            fragment.adjustParams?.hslParams = it
                            fragment.applyHslParams(it)
                        }
                        // Forces the GL view to redraw with the restored filter values, since
                        // changing filter parameters does not by itself trigger a frame.
                        fragment.binding?.glImage?.requestRender()
                        fragment.showMainMenu()
                        fragment.adjustFunAdapter?.unSelect(2)
                        return
                    }
                    1 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_adjust,
                            R.string.anal_graffiti_edit,
                            R.string.anal_curve_close
                        )
                        // The curve view is hidden before restoring, so the user does not see the
                        // reset animate.
                        fragment.binding?.tcvCurve?.visibility = View.GONE

                        // Restores the curve in three steps that must stay together: the saved
                        // parameters, the filter's four control-point sets, and the widget.
                        fragment.curveParams?.let {
                            fragment.adjustParams?.curveParams = it

                            val filter = fragment.toneCurveFilter
                            filter.setRedControlPoints(it.redPoints)
                            filter.setGreenControlPoints(it.greenPoints)
                            filter.setBlueControlPoints(it.bluePoints)
                            filter.setRgbCompositeControlPoints(it.compositePoints)

                            // Keeps the on-screen curve in step with the restored filter, so a
                            // later edit starts from the restored points.
                            fragment.updateCurveView(it)
                        }
                        fragment.binding?.glImage?.requestRender()
                        fragment.showMainMenu()
                        // Clears the highlighted entry in the function list; index 1 is the curve
                        // and index 2 is HSL, matching `menuState`.
                        fragment.adjustFunAdapter?.unSelect(1)
                        return
                    }
                    else -> {
                        fragment.showMainMenu()
                        return
                    }
                }
            }
            // save the second menu (1 = curve, 2 = HSL)
            8 -> {
                if (fragment.isTouching()) {
                    return
                }
                when (fragment.menuState) {
                    2 -> {
                        fragment.context?.analysis(
                            R.string.anal_com_editor_adjust_hsl,
                            R.string.anal_save_click1
                        )
                        val hslParams = fragment.adjustParams?.hslParams
                        // Both outcomes of this test show the main menu and clear item 2. Unlike
                        // cancel, this branch never writes the snapshot back, so the HSL edits
                        // stay in `adjustParams`.
                        if (!(hslParams != null && hslParams == fragment.hslParams) &&
                            !BaseContext.isVip()
                        ) {
                            fragment.showMainMenu()
                            fragment.adjustFunAdapter?.unSelect(2)
                            return
                        }
                        fragment.showMainMenu()
                        fragment.adjustFunAdapter?.unSelect(2)
                        return
                    }
                    1 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_adjust,
                            R.string.anal_curve,
                            R.string.anal_save_click1
                        )
                        // Saving the curve only closes the submenu. The filter and `adjustParams`
                        // already hold the edited points, so nothing is copied here.
                        fragment.binding?.tcvCurve?.visibility = View.GONE
                        fragment.showMainMenu()
                        fragment.adjustFunAdapter?.unSelect(1)
                        return
                    }
                    else -> {
                        fragment.showMainMenu()
                        return
                    }
                }
            }
            // HSL tutorial
            9 -> {
                if (fragment.isTouching()) {
                    return
                }
                // The tutorial is shown through the parent fragment manager under the fixed key
                // given here.
                TutorialServiceWrap.showTutorial(
                    fragment.parentFragmentManager,
                    "TutorialsHSL"
                )
            }
            // hue
            10 -> {
                // `hslMode` is assigned before `updateHslView` is called. The three HSL branches
                // set it to 11, 12 and 13 and mark one label pair selected while clearing the
                // other two.
                fragment.hslMode = 11
                fragment.binding?.includeELayoutHslMenu?.tvHue?.isSelected = true
                fragment.binding?.includeELayoutHslMenu?.tvHueValue?.isSelected = true
                fragment.binding?.includeELayoutHslMenu?.tvSat?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvSatValue?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvLum?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvLumValue?.isSelected = false
                fragment.updateHslView()
            }
            // saturation
            11 -> {
                fragment.hslMode = 12
                fragment.binding?.includeELayoutHslMenu?.tvSat?.isSelected = true
                fragment.binding?.includeELayoutHslMenu?.tvSatValue?.isSelected = true
                fragment.binding?.includeELayoutHslMenu?.tvLum?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvLumValue?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvHue?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvHueValue?.isSelected = false
                fragment.updateHslView()
            }
            // luminance
            else -> {
                // This branch catches every code not matched above, not only the luminance button,
                // so an unexpected action code ends up selecting luminance.
                fragment.hslMode = 13
                fragment.binding?.includeELayoutHslMenu?.tvLum?.isSelected = true
                fragment.binding?.includeELayoutHslMenu?.tvLumValue?.isSelected = true
                fragment.binding?.includeELayoutHslMenu?.tvSat?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvSatValue?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvHue?.isSelected = false
                fragment.binding?.includeELayoutHslMenu?.tvHueValue?.isSelected = false
                fragment.updateHslView()
            }
        }
    }
}
