package com.sysalor.router.service.ps.wrap

import aa.m_2

import android.app.Activity
import android.net.Uri

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.ps.PsService

object PsServiceWrap {
    private val psService = AutoServiceUtil.load(PsService::class.java)

    fun getImageUriByFolder(arrayOf: Array<String>,
                            index: Int,
                            pageSize: Int,
                            listOf: MutableList<String>): m_2<MutableList<Uri>> {
        // Without a service this returns m_2.empty() rather than null, so callers always get a
        // value.
        return psService?.getImageUriByFolder(arrayOf, index, pageSize, listOf)
            ?: m_2.empty()
    }

    /**
     * Without a service, nothing opens.
     */
    fun openGallery(activity: Activity, requestCode: Int) {
        psService?.openGallery(activity, requestCode)
    }
}
