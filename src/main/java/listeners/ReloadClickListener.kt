package listeners

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Clicks of the material reload dialog: retry (0) and close (1) both close it; the screen that
 * showed it loads again when it is back in front.
 */
class ReloadClickListener(private val dialog: DialogFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismissAllowingStateLoss()
    }
}
