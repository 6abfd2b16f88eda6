/*
 * Forwards launches of several screens that each take an image Uri to a MelnoTroService
 * implementation found through AutoServiceUtil. Each method is a null-safe pass-through, so
 * callers need no direct dependency on the implementing module.
 */
package com.sysalor.router.service.melnotro.wrap

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.melnotro.MelnoTroService

/**
 * MelnoTroService is loaded once, when this object is first accessed. If it is null, every call
 * below does nothing and no result for requestCode ever arrives.
 */
object MelnoTroServiceWrap {
    private val service = AutoServiceUtil.load(MelnoTroService::class.java)

    /**
     * Passes no requestCode, unlike the ForResult overloads below.
     */
    fun startMelnoTroActivity(activity: Activity, imageUri: Uri) {
        service?.startMelnoTroActivity(activity, imageUri)
    }

    fun startMelnoTroActivityForResult(
        fragment: Fragment,
        imageUri: Uri,
        requestCode: Int
    ) {
        service?.startMelnoTroActivityForResult(fragment, imageUri, requestCode)
    }

    fun startMelnoTroActivityForResult(
        activity: Activity,
        imageUri: Uri,
        requestCode: Int
    ) {
        service?.startMelnoTroActivityForResult(activity, imageUri, requestCode)
    }

    fun startBlemishActivityForResult(
        fragment: Fragment,
        imageUri: Uri,
        requestCode: Int
    ) {
        service?.startBlemishActivityForResult(fragment, imageUri, requestCode)
    }

    fun startCloneStampActivityForResult(
        fragment: Fragment,
        imageUri: Uri,
        requestCode: Int
    ) {
        service?.startCloneStampActivityForResult(fragment, imageUri, requestCode)
    }

    /**
     * Returns false when no service is loaded; being suspend, it must be called from a coroutine.
     */
    suspend fun useServiceRetouch() = service?.useServiceRetouch() ?: false
}
