/*
 * A click handler that closes the given activity when clicked, but only if finishActivity was set
 * to true.
 */
package dialog.jump

import android.view.View
import androidx.fragment.app.FragmentActivity

class ActivityFinishClickListener(val finishActivity: Boolean,
                                  val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (finishActivity) {
            activity.finish()
        }
    }
}
