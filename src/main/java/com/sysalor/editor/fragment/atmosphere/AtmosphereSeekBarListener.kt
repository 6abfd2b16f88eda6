/*
 * Turns slider moves made by the user into adjustment updates on the fragment, choosing the adjust
 * type from its edit state and category.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.material.util.MaterialCategory

class AtmosphereSeekBarListener(val fragment: AtmosphereFragment) : GreatSeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: GreatSeekBar?, i: Int, b: Boolean) {
        when {
            // Progress changes not made by the user are ignored.
            !b -> {}
            // In edit state 1 the adjust type comes from the category, and any other category does
            // nothing.
            fragment.editState == 1 -> {
                when (fragment.categoryId) {
                    MaterialCategory.ATMOSPHERE.categoryid -> {
                        fragment.updateAdjustValue(i, 13)
                    }
                    MaterialCategory.SMART_ATMOSPHERE.categoryid -> {
                        fragment.updateAdjustValue(i, 15)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // In every other edit state the fragment's current adjustType is used.
                fragment.updateAdjustValue(i, fragment.adjustType)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}

}
