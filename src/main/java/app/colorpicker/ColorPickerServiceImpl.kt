package app.colorpicker

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.sysalor.router.service.colorpicker.ColorPickerService
import com.prirara.retouch.ui.dialog.ColorPickerDialog
import app.consent.ConsentInfoFailureListener
import qa.OnColorPickerCallback

class ColorPickerServiceImpl :
    ColorPickerService {
    override fun showColorPicker(
        fragmentManager: FragmentManager,
        color: OnColorPickerCallback
    ) {
        val bundle = Bundle()
        val fragment = ColorPickerDialog()
        fragment.arguments = bundle
        // The picker's result reaches the given callback through ConsentInfoFailureListener.
        fragment.colorCallback = ConsentInfoFailureListener(color)
        // The tag "colorPicker" lets the FragmentManager find this dialog again.
        fragment.show(fragmentManager, "colorPicker")
    }
}
