package app.consent

import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.SPUtil
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import app.util.AppHelpers
import app.debug.RetouchRegistry
import callbacks.BooleanCallback
import kotlin.reflect.AdConsentState

class ConsentFormDismissListener(
    private val callback: BooleanCallback?,
    private val startTime: Long,
    private val consentInformation: ConsentInformation
) : ConsentForm.OnConsentFormDismissedListener{

    override fun onConsentFormDismissed(formError: FormError?) {
        // On error no timing or AdConsentState.formType is recorded. AdConsentState.canRequestAds
        // is cleared and false reported.
        if (formError != null) {
            AppHelpers.getApp().analysis("欧盟合规_弹窗_打开失败")
            RetouchRegistry.lock.apply {
                setTag("UMP-欧盟合规")
                logFormat("LoadAndShowError %s%s ", formError.errorCode.toString(), formError.message)
            }
            AdConsentState.canRequestAds = false
            callback!!.invoke(false)
        } else{
            AppHelpers.getApp().analysis("欧盟合规_弹窗_页面打开")
            // A dismissal more than 500 ms after startTime sets AdConsentState.formType to 1 and
            // persists showUmpDialog as true for later launches.
            if (System.currentTimeMillis() - startTime > 500L) {
                SPUtil.setSP("showUmpDialog", true)

                AppHelpers.getApp().analysis("欧盟合规_弹窗_欧盟_页面打开")
                AdConsentState.formType = 1
            } else if (!SPUtil.getSP("showUmpDialog", false)) {

                AppHelpers.getApp().analysis("欧盟合规_弹窗_非欧盟_页面打开")
                AdConsentState.formType = 0
            } else {
                AdConsentState.formType = 2
            }

            // The outcome follows canRequestAds(), not the timing. When AdConsentState.formType is
            // 2, only the general event is logged.
            if (consentInformation.canRequestAds()) {

                AppHelpers.getApp().analysis("欧盟合规_弹窗_页面关闭_同意")
                when (AdConsentState.formType){
                    0 -> {
                        AppHelpers.getApp().analysis("欧盟合规_弹窗_非欧盟_页面关闭_同意")
                    }
                    1 -> {
                        AppHelpers.getApp().analysis("欧盟合规_弹窗_欧盟_页面关闭_同意")
                    }
                }

                // On every path AdConsentState.canRequestAds matches the value passed to the
                // callback.
                AdConsentState.canRequestAds = true
                callback!!.invoke(true)
            } else {
                AppHelpers.getApp().analysis("欧盟合规_弹窗_页面关闭_拒绝")
                when (AdConsentState.formType){
                    0 -> {
                        AppHelpers.getApp().analysis("欧盟合规_弹窗_非欧盟_页面关闭_拒绝")
                    }
                    1 -> {
                        AppHelpers.getApp().analysis("欧盟合规_弹窗_欧盟_页面关闭_拒绝")
                    }
                }
                AdConsentState.canRequestAds = false
                callback!!.invoke(false)
            }
        }
    }
}
