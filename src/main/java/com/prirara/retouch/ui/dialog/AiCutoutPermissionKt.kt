/*
 * Decides whether AI cutout may run, using two remote switches, a stored agreement flag and a
 * stored show time per index. With the cutout switch off the answer is no, with the authorization
 * switch off it is yes without asking, and with stored agreement it is yes. Otherwise the dialog
 * is shown at most once a day per index, and its result is passed to the callback.
 */
package com.prirara.retouch.ui.dialog

import androidx.fragment.app.FragmentManager
import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.SPUtil
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import java.util.Locale

/**
 * Shows the AI cutout permission dialog when needed; [request] receives true when cutout may start.
 */
suspend fun showAiCutoutPermissionIfNeeded(
    fragmentManager: FragmentManager, index: Int, request: (Boolean) -> Unit
) {
    // The remote default is false, so a missing config value disables cutout.
    if (!AppRemoteConfigs.instance.getBoolean("ThirdPartyCutOutSwitch", false)) {
        request.invoke(false)
        return
    }
    if (!AppRemoteConfigs.instance
            .getBoolean("AICutOutUserAuthorizationSwitch", false)
    ) {
        request.invoke(true)
        return
    }

    val hasShowAiCutoutPrivacyService = SPUtil.getSP("sp_has_show_ai_cutout_service", false)
    // The key is prefixed with the index, so index 2 reads "2sp_show_ai_cutout_time" and each
    // index keeps its own daily limit.
    val showPrivacyServiceCutoutLastTime =
        SPUtil.getSP("${index}sp_show_ai_cutout_time", 0L)

    val permission = SPUtil.getSP("sp_agree_use_ai_cutout_service", false)
    if (permission) { // user has already agreed
        request.invoke(true)
        return
    }

    // the dialog is shown at most once a day per index
    if (DateUtil.isToday(showPrivacyServiceCutoutLastTime, Locale.getDefault())) {
        request.invoke(false)
        return
    }

    // Both values are saved before the dialog appears, so dismissing it without agreeing still
    // blocks this index for the rest of the day.
    SPUtil.setSP("sp_has_show_ai_cutout_service", true)
    SPUtil.setSP(
        "${index}sp_show_ai_cutout_time", System.currentTimeMillis()
    )
    val dialog = AiCutoutPermissionDialog()
    dialog.onResult = { request.invoke(it) }
    dialog.show(fragmentManager)
}

/**
 * Makes the same decision without any UI, and returns the stored agreement only when both switches
 * are on.
 */
suspend fun isAiCutoutEnabledByConfig(): Boolean {
    if (!AppRemoteConfigs.instance.getBoolean("ThirdPartyCutOutSwitch", false)) {
        return false
    }
    if (!AppRemoteConfigs.instance
            .getBoolean("AICutOutUserAuthorizationSwitch", false)
    ) {
        return true
    }
    return SPUtil.getSP("sp_agree_use_ai_cutout_service", false)
}
