/*
 * Turns user drags on the adjustment seek bar into image updates. Each change looks up the adapter
 * item at the fragment's pendingValue and picks an update by that item's itemType. The update runs
 * with the new progress in a coroutine on the IO dispatcher. Every progress change launches a new
 * coroutine of its own.
 */
package com.sysalor.editor.fragment.adjust

import com.sysalor.common.view.GreatSeekBar
import kotlinx.coroutines.Dispatchers

internal class AdjustSeekBarListener(
    private val fragment: AdjustFragment,
) : GreatSeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // Changes set from code rather than by the user are skipped, so moving the bar
        // programmatically never triggers an update.
        if (!fromUser) return

        // pendingValue serves as the adapter position of the selected tool; with no adapter or
        // item, the change is dropped. For example, if the item at pendingValue has itemType 14,
        // SaturationUpdate runs with the progress.
        val itemType =
            fragment.adjustFunAdapter?.getItem(fragment.pendingValue)?.itemType ?: return

        // Item type 0 and unknown types leave the image untouched
        when (itemType) {
            // Each type runs the update of its AdjustRepository item; types 2 (curve) and 3
            // (HSL) have their own panels and no branch here.
            1 -> fragment.launch(Dispatchers.IO) { AdjustFragmentEffects(fragment).applyAutoMix(progress) }
            4 -> fragment.launch(Dispatchers.IO) { FadeUpdate(progress, fragment).update() }
            5 -> fragment.launch(Dispatchers.IO) { AdjustFragmentInitSeekBarOnProgressChanged3(progress, fragment).update() }
            6 -> fragment.launch(Dispatchers.IO) { AdjustFragmentInitSeekBarOnProgressChanged4(progress, fragment).update() }
            7 -> fragment.launch(Dispatchers.IO) { AdjustFragmentInitSeekBarOnProgressChanged5(progress, fragment).update() }
            8 -> fragment.launch(Dispatchers.IO) { AdjustFragmentInitSeekBarOnProgressChanged6(progress, fragment).update() }
            9 -> fragment.launch(Dispatchers.IO) { ShadowUpdate(progress, fragment).update() }
            10 -> fragment.launch(Dispatchers.IO) { AdjustFragmentInitSeekBarOnProgressChanged7(progress, fragment).update() }
            11 -> fragment.launch(Dispatchers.IO) { AdjustFragmentInitSeekBarOnProgressChanged8(progress, fragment).update() }
            12 -> fragment.launch(Dispatchers.IO) { AdjustFragmentInitSeekBarOnProgressChanged9(progress, fragment).update() }
            // Types 1 and 13 call methods on a new AdjustFragmentEffects instead of an update
            // object.
            13 -> fragment.launch(Dispatchers.IO) { AdjustFragmentEffects(fragment).applyVibrance(progress) }
            14 -> fragment.launch(Dispatchers.IO) { SaturationUpdate(progress, fragment).update() }
            15 -> fragment.launch(Dispatchers.IO) { VignetteUpdate(progress, fragment).update() }
            16 -> fragment.launch(Dispatchers.IO) { SharpenUpdate(progress, fragment).update() }
            17 -> fragment.launch(Dispatchers.IO) { GrainUpdate(progress, fragment).update() }
            18 -> fragment.launch(Dispatchers.IO) { DepthUpdate(progress, fragment).update() }
            19 -> fragment.launch(Dispatchers.IO) { StructureUpdate(progress, fragment).update() }
        }
    }

    /**
     * Only progress changes matter; touch start and end do nothing.
     */
    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) = Unit
    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) = Unit
}
