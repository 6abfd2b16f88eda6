/*
 * Supplies the cutout service: it builds the waiting dialog, hands the permission and enable
 * checks to dialog helpers, and keeps a per-day count of cutout uses in shared preferences. The
 * count and the last-use date sit under two keys. updateUseCutoutCount reads and rewrites both
 * keys together.
 */
package app.cutout

import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.debug.RetouchRegistry
import callbacks.BooleanCallback
import callbacks.ClickCallback
import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.router.service.cutout.AIConfigService
import com.prirara.retouch.ui.dialog.WaitAnimDialog
import com.prirara.retouch.ui.dialog.isAiCutoutEnabledByConfig
import com.prirara.retouch.ui.dialog.showAiCutoutPermissionIfNeeded
import java.util.Date
import kotlin.jvm.internal.Ref

class CutoutServiceImpl : AIConfigService {

    override fun getCutoutImageWaitDialogInstance(onClickCloseListener: ClickCallback): DialogFragment {
        // The ref lets the close listener reach the dialog it belongs to, so pressing close
        // dismisses that dialog before the caller's listener runs.
        val dialogFragmentRef = Ref.ObjectRef<DialogFragment?>()
        dialogFragmentRef.element = WaitAnimDialog()
        (dialogFragmentRef.element as WaitAnimDialog).closeListener = android.view.View.OnClickListener {
            dialogFragmentRef.element?.dismiss()
            onClickCloseListener()
        }
        return dialogFragmentRef.element!!
    }

    override suspend fun getServiceCutoutSwitch(
        fragmentManager: FragmentManager,
        mode: Int,
        callback: BooleanCallback
    ) {
        // The outcome of the permission prompt goes straight to callback.
        showAiCutoutPermissionIfNeeded(fragmentManager, mode) { allowed -> callback(allowed) }
    }

    override suspend fun getServiceCutoutSwitch(): Boolean {
        return isAiCutoutEnabledByConfig()
    }

    override fun updateUseCutoutCount() {
        val key = "sp_last_use_coutout_time"
        val lastData = SPUtil.getSP(key, "")
        val countKey = "sp_use_service_coutout_image_nums"
        RetouchRegistry.logger.log("当前记录的抠图使用时间:${lastData}")
        // This call counts as a use, so an empty or older date starts the count at 1. On the same
        // day one is added, e.g. a stored 2 becomes 3.
        if (TextUtils.isEmpty(lastData)) {
            RetouchRegistry.logger.log("记录的时间为空， 设置次数为1")
            SPUtil.setSP(countKey, 1)
        } else {
            if (!DateUtil.isToday(lastData)) {
                RetouchRegistry.logger.log("记录的时间不是当天，设置次数为0")
                SPUtil.setSP(countKey, 1)
            } else {
                //当天，在原基础上＋1
                val sumImgs = (SPUtil.getSP(countKey, 0) + 1)
                RetouchRegistry.logger.log("记录的时间为当天,更新次数:" + "$sumImgs")
                SPUtil.setSP(countKey, sumImgs)
            }
        }

        // The date is written on every call, so the next call compares against this use.
        SPUtil.setSP(key, DateUtil.dateFormat(Date()))
    }
}
