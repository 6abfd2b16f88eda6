package com.sysalor.editor.fragment.adjust

import com.sysalor.common.view.GreatSeekBar
import kotlinx.coroutines.Dispatchers

/**
 * Reacts only to user drags and runs the adjustment for the selected adjust item on the IO
 * dispatcher.
 */
internal class AdjustSeekBarListener(
    private val fragment: AdjustFragment,
) : GreatSeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code is ignored, so restoring a slider position never reapplies an
        // adjustment.
        if (!fromUser) return

        // The selected item comes from fragment.pendingValue; without an adapter or an item at
        // that position nothing runs.
        val itemType =
            fragment.adjustFunAdapter?.getItem(fragment.pendingValue)?.itemType ?: return

        // Item type 0 and unknown types leave the image untouched
        when (itemType) {
            // The mapping is not sequential: types 2 and 3 have no branch, and type 9 calls
            // progressAction17.
            1 -> fragment.launch(Dispatchers.IO) { progressAction1(progress, fragment) }
            4 -> fragment.launch(Dispatchers.IO) { progressAction2(progress, fragment) }
            5 -> fragment.launch(Dispatchers.IO) { progressAction3(progress, fragment) }
            6 -> fragment.launch(Dispatchers.IO) { progressAction4(progress, fragment) }
            7 -> fragment.launch(Dispatchers.IO) { progressAction5(progress, fragment) }
            8 -> fragment.launch(Dispatchers.IO) { progressAction6(progress, fragment) }
            9 -> fragment.launch(Dispatchers.IO) { progressAction17(progress, fragment) }
            10 -> fragment.launch(Dispatchers.IO) { progressAction7(progress, fragment) }
            11 -> fragment.launch(Dispatchers.IO) { progressAction8(progress, fragment) }
            12 -> fragment.launch(Dispatchers.IO) { progressAction9(progress, fragment) }
            13 -> fragment.launch(Dispatchers.IO) { progressAction10(progress, fragment) }
            14 -> fragment.launch(Dispatchers.IO) { progressAction11(progress, fragment) }
            15 -> fragment.launch(Dispatchers.IO) { progressAction12(progress, fragment) }
            16 -> fragment.launch(Dispatchers.IO) { progressAction13(progress, fragment) }
            17 -> fragment.launch(Dispatchers.IO) { progressAction14(progress, fragment) }
            18 -> fragment.launch(Dispatchers.IO) { progressAction15(progress, fragment) }
            19 -> fragment.launch(Dispatchers.IO) { progressAction16(progress, fragment) }
        }
    }

    /**
     * Touch start and stop do nothing; only progress changes matter.
     */
    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) = Unit
    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) = Unit
}
