/*
 * Wraps an optionally loaded PsService for paging image Uris and opening a gallery, so callers
 * need no null checks.
 */
package com.sysalor.router.service.ps.wrap

import io.reactivex.Observable

import android.app.Activity
import android.net.Uri

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.ps.PsService

object PsServiceWrap {
    private val psService = AutoServiceUtil.load(PsService::class.java)

    /**
     * All four arguments go through unchanged; how index and pageSize pick a page is left to the
     * service.
     */
    fun getImageUriByFolder(arrayOf: Array<String>,
                            index: Int,
                            pageSize: Int,
                            listOf: MutableList<String>): Observable<MutableList<Uri>> {
        // Without a service this returns Observable.empty() rather than null, so callers always get a
        // value.
        return psService?.getImageUriByFolder(arrayOf, index, pageSize, listOf)
            ?: Observable.empty()
    }

    /**
     * Does nothing without a service, so nothing is started for requestCode.
     */
    fun openGallery(activity: Activity, requestCode: Int) {
        psService?.openGallery(activity, requestCode)
    }
}
