/*
 * On click, finishes the activity when finishActivity is true, then always invokes the cancel
 * callback, so the callback runs even after finish has been requested.
 */
package dialog.jump

import android.view.View
import androidx.fragment.app.FragmentActivity
import callbacks.ClickCallback

class ExitClickListener(val finishActivity: Boolean,
                        val activity: FragmentActivity,
                        val cancelCallBack: ClickCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (finishActivity) {
            activity.finish()
        }
        cancelCallBack.invoke()
    }
}
