package app.consent

import com.sysalor.common.analytics.analysis
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import app.util.AppHelpers
import app.debug.RetouchRegistry
import kotlin.reflect.AdConsentState

class ConsentInfoFailureListener(callback: Function1<*, Unit>?) : 
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    /** The consent flow reports a Boolean through it, the colour picker a colour string. */
    @Suppress("UNCHECKED_CAST")
    val callback = callback as ((Any?) -> Unit)?

    /**
     * Logs the error code and message, clears AdConsentState.canRequestAds and reports false. A
     * null callback throws here.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {

        AppHelpers.getApp().analysis("欧盟合规_弹窗_打开失败")
        RetouchRegistry.lock.apply {
            setTag("UMP-欧盟合规")
            logFormat("FormError %s%s ", formError.errorCode.toString(), formError.message)
        }
        AdConsentState.canRequestAds = false
        callback!!.invoke(false)
    }
}
