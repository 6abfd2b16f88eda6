/*
 * Passes a color picker request, with its FragmentManager and string color callback, to a
 * ColorPickerService loaded through AutoServiceUtil.
 */
package com.sysalor.router.service.colorpicker.wrap

import androidx.fragment.app.FragmentManager
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.colorpicker.ColorPickerService

object ColorPickerServiceWrap {
    private val colorPickerService = AutoServiceUtil.load(ColorPickerService::class.java)

    fun showColorPicker(
        fragmentManager: FragmentManager,
        color: ((color: String) -> Unit)
    ) {
        // With no service, no picker appears and the callback is never called.
        colorPickerService?.showColorPicker(fragmentManager, color)
    }
}
