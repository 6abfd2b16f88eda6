/*
 * Opens a ColorPickerDialog tagged "colorPicker" on the given FragmentManager. The caller's string
 * callback is wrapped in a ConsentInfoFailureListener and set as the dialog's colorCallback.
 */
package app.colorpicker

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.sysalor.router.service.colorpicker.ColorPickerService
import com.prirara.retouch.ui.dialog.ColorPickerDialog
import app.consent.ConsentInfoFailureListener

class ColorPickerServiceImpl :
    ColorPickerService {
    override fun showColorPicker(
        fragmentManager: FragmentManager,
        color: (color: String) -> Unit
    ) {
        // The dialog gets an empty argument bundle, so no starting color or option is passed in.
        val bundle = Bundle()
        val fragment = ColorPickerDialog()
        fragment.arguments = bundle
        fragment.colorCallback = ConsentInfoFailureListener(color)
        fragment.show(fragmentManager, "colorPicker")
    }
}
