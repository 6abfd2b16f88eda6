package com.sysalor.editor.service.crop.wrap

import android.net.Uri
import androidx.fragment.app.Fragment
import com.sysalor.editor.service.crop.CropService
import com.sysalor.router.service.AutoServiceUtil

/**
 * Gives callers the crop fragments without a dependency on the implementation. The service is
 * looked up once, when the object is first used, and both methods return null if no CropService
 * was found.
 */
object CropWrap {
    val cropService: CropService? = AutoServiceUtil.load(CropService::class.java)

    fun cropMainFragment(inputImageUri: Uri): Fragment? {
        return cropService?.cropMainFragment(inputImageUri)
    }

    fun cropRatioFragment(inputImageUri: Uri): Fragment? {
        return cropService?.cropRatioFragment(inputImageUri)
    }
}
