/*
 * Builds a TipsDialog from the given texts and shows it on the activity's fragment manager, wiring
 * its two buttons to listeners.
 */
package app.ui.listener

import androidx.fragment.app.FragmentActivity
import callbacks.ClickCallback
import com.sysalor.router.service.tips.TipsDialogService
import com.prirara.retouch.ui.dialog.TipsDialog

class TipsDialogServiceImpl: TipsDialogService {
    override fun showTipsDialog(
        activity: FragmentActivity,
        title: String, content: String,
        cancel: String, confirm: String, callBack: ClickCallback
    ) {
        TipsDialog.newInstance(title, content, cancel, confirm).apply {
            // Key 0 makes cancel finish the whole activity, not only the dialog.
            cancelListener =ClickListener(activity,0)
            sureListener = CallbackClickListener(callBack,0)


        }.show(activity.supportFragmentManager)
    }


}
