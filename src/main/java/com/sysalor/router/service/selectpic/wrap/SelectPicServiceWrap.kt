/*
 * Forwards picture-selection launches to a SelectPicService loaded once through AutoServiceUtil,
 * doing nothing when none is found.
 */
package com.sysalor.router.service.selectpic.wrap

import android.app.Activity
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.selectpic.SelectPicService

object SelectPicServiceWrap {
    private val service = AutoServiceUtil.load(SelectPicService::class.java)

    fun startActivityForResult(
        context: Activity,
        requestCode: Int,
        maxCount: Int,
        multiple: Boolean
    ) {
        // maxCount and multiple are not checked here and pass through unchanged.
        service?.startActivityForResult(context, requestCode, maxCount, multiple)
    }
}
