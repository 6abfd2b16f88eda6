/*
 * Handles Play Core install-state updates using shared UpdateManager state. Downloading shows a
 * toast once, a finished download shows the version dialog and sets a stored flag, and
 * installation clears that flag; preference writes and analytics run in GlobalScope coroutines.
 */
package com.prirara.retouch.service.update

import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.ui.dialog.version.VersionUpdateDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UpdateInstallStateListener : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                // isUpdating stops repeated DOWNLOADING callbacks from showing the toast and
                // logging the event again.
                if (!UpdateManager.isUpdating) {
                    UpdateManager.isUpdating = true
                    ToastUtil.shortBottom(

                        App.instance.getString(R.string.update_lib_download_in_background)
                    )
                    GlobalScope.launch{
                        App.instance.analysis("更新_安装包下载")
                    }
                }
            }

            InstallStatus.DOWNLOADED -> {
                // The reference may be cleared, so the dialog is skipped then, but the flag below
                // is still stored.
                val activity = UpdateManager.activityRef?.get()
                if (activity != null) {
                    VersionUpdateDialog().show(activity)
                }
                GlobalScope.launch {
                    SPUtil.setSP("app_download_finish", true)
                    App.instance.analysis("更新_安装包下载完成")
                }
            }

            InstallStatus.INSTALLED ->{
                GlobalScope.launch {
                    // Clears the flag set when the download finished.
                    SPUtil.setSP("app_download_finish", false)
                    App.instance.analysis("更新_安装成功")
                }
            }

            else -> {
            }
        }
    }

}
