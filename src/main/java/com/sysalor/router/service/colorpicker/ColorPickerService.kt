package com.sysalor.router.service.colorpicker

import androidx.fragment.app.FragmentManager

interface ColorPickerService {

    /**
     * Shows the colour picker; color receives the picked colour as text.
     */
    fun showColorPicker(fragmentManager: FragmentManager, color: (color: String) -> Unit)
}
