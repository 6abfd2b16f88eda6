/*
 * Handles taps on the options popup. Each index selects one mask adjustment, records it in
 * lastSavedState, swaps the option icon and closes the popup. For feather, alpha and size it also
 * loads the sky view's current eraser or restore value into the slider, chosen by the mask mode's
 * ordinal plus one.
 */
package com.sysalor.editor.replacesky.activity

import android.view.View
import com.sysalor.editor.R

class ReplaceSkyOptionClickListener(
    private val activity: ReplaceSkyActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                activity.lastSavedState = 1
                activity.activityBinding?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                // Ordinal 0 maps to 1 and uses eraser values, ordinal 1 maps to 2 and uses restore
                // values; a null view or mode gives -1, leaving the slider as it was. A missing
                // feather of 20 shows as progress 50.
                when (activity.skyView?.maskMode?.ordinal?.plus(1) ?: -1) {
                    1 -> activity.activityBinding?.seekBarOptSize?.progress = (activity.skyView?.maskEraserFeather ?: 20F) * 2.5F
                    2 -> activity.activityBinding?.seekBarOptSize?.progress = (activity.skyView?.maskRestoreFeather ?: 20F) * 2.5F
                }
                activity.optionsPopup?.dismiss()
            }
            1 -> {
                // The offset option loads no slider value.
                activity.lastSavedState = 2
                activity.activityBinding?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                activity.optionsPopup?.dismiss()
            }
            2 -> {
                activity.lastSavedState = 3
                activity.activityBinding?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                when (activity.skyView?.maskMode?.ordinal?.plus(1) ?: -1) {
                    // Alpha is scaled down by 2.55, so a full 255 shows as progress 100, which is
                    // also the result when the value is missing.
                    1 -> activity.activityBinding?.seekBarOptSize?.progress = (activity.skyView?.maskEraserAlpha ?: 255F) / 2.55F
                    2 -> activity.activityBinding?.seekBarOptSize?.progress = (activity.skyView?.maskRestoreAlpha ?: 255F) / 2.55F
                }

                activity.optionsPopup?.dismiss()
            }
            else -> {
                activity.lastSavedState = 0
                activity.activityBinding?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                when (activity.skyView?.maskMode?.ordinal?.plus(1) ?: -1) {
                    // Size values are used unscaled; a missing one shows as 0.
                    1 -> activity.activityBinding?.seekBarOptSize?.progress = activity.skyView?.maskEraserSize ?: 0F
                    2 -> activity.activityBinding?.seekBarOptSize?.progress = activity.skyView?.maskRestoreSize ?: 0F
                }
                activity.optionsPopup?.dismiss()
            }
        }
    }
}
