/*
 * Handles clicks on a VersionUpdateDialog button. Type 0 only dismisses the dialog. Any other type
 * logs an analytics event, asks the Play in-app update manager to complete the update, and then
 * dismisses the dialog.
 */
package app.update

import android.view.View
import com.sysalor.aiservice.util.analysis
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.prirara.retouch.ui.dialog.version.VersionUpdateDialog
import app.util.AppHelpers

class VersionUpdateClickListener : View.OnClickListener {

    private val type: Int
    private val activity_update: VersionUpdateDialog?

    constructor(version_update_dialog: VersionUpdateDialog?, type: Int) {
        this.type = type
        this.activity_update = version_update_dialog
    }

    override fun onClick(view: View?) {
        if (this.type == 0) {
            val dialog = this.activity_update
            // A null dialog throws here.
            dialog!!.dismiss()
        } else {
            val dialog = this.activity_update
            analysis("更新_提示_更新应用_点击")
            val manager = AppUpdateManagerFactory.create(AppHelpers.getApp())
            manager.completeUpdate()
            // A null dialog throws only after completeUpdate has already been called.
            dialog!!.dismiss()
        }
    }
}
