package com.prirara.retouch.ui.activity.settings

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.SPUtil
import com.prirara.retouch.App
import com.prirara.retouch.ui.base.BaseDialogFragment
import kotlin.jvm.internal.Ref

/**
 * The settings screen's manual update check: closes the checking dialog, records whether a newer
 * version stands ("app_version_new", the version row's dot) and starts the update flow through
 * updateLauncher when one does.
 */
class VersionCheckListener(
    private val startTime: Long,
    private val dialog: Ref.ObjectRef<BaseDialogFragment>,
    private val fragmentManager: FragmentManager?,
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest>,
) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        // The check's time in whole seconds, reported as the home screen's check does.
        App.getApp().analysis("g_aup_suc", Bundle().apply {
            putString("time", ((System.currentTimeMillis() - startTime) / 1000).toString())
        })
        if (fragmentManager != null && !fragmentManager.isStateSaved) {
            dialog.element?.dismissAllowingStateLoss()
        }
        val available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        SPUtil.setSP("app_version_new", available)
        if (available) {
            val updateType = if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                AppUpdateType.IMMEDIATE
            } else {
                AppUpdateType.FLEXIBLE
            }
            AppUpdateManagerFactory.create(App.getApp())
                .startUpdateFlowForResult(info, updateLauncher, AppUpdateOptions.defaultOptions(updateType))
        }
    }
}
