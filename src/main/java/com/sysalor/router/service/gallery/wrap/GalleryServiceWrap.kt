/*
 * Routes gallery calls to a GalleryService loaded through AutoServiceUtil and substitutes
 * fallbacks when none is loaded. In that case, methods without a result do nothing, the launcher
 * getter returns null, freeMaterialsCount reports 3, and updateMaterialsCount returns a
 * subscription to an empty Observable. Unlike the interface, the wrapper's startGallery overloads
 * declare no defaults, so callers pass every argument explicitly.
 */
package com.sysalor.router.service.gallery.wrap

import io.reactivex.Observable
import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.gallery.GalleryService
import io.reactivex.disposables.Disposable
import java.util.ArrayList

object GalleryServiceWrap {

    private val galleryService =
        AutoServiceUtil.load(GalleryService::class.java)

    /**
     * With no service loaded this reports 3 rather than a real count.
     */
    fun freeMaterialsCount(): Int {
        return galleryService?.freeMaterialsCount() ?: 3
    }

    /**
     * The return type is nullable, unlike the interface, because it yields null exactly when no
     * service was loaded. Callers must check it before launching.
     */
    fun galleryLauncherReqUri(caller: ActivityResultCaller): BaseActivityResultLauncher<GalleryRequest, Uri>? {
        return galleryService?.galleryLauncherReqUri(
            caller
        )
    }

    fun startGallery(
        context: android.app.Activity,
        requestCode: Int,
        saveTempCompressFile: Boolean,
        selectedList: ArrayList<Int>?,
        limit: Int?
    ) {
        galleryService?.startGallery(
            context,
            requestCode,
            saveTempCompressFile,
            selectedList,
            limit
        )
    }

    fun startMaterialImageSingleSelectActivity(
        activity: Activity,
        requestCode: Int,
        autoCrop: Boolean,
        cropRatio: Int
    ) {
        galleryService?.startMaterialImageSingleSelectActivity(
            activity,
            requestCode,
            autoCrop,
            cropRatio
        )
    }

    fun updateMaterialsCount(): Disposable {
        // The fallback subscribes to an Observable that emits nothing, so callers still get a
        // Disposable they can store and dispose without special-casing a missing service.
        return galleryService?.updateMaterialsCount()
            ?: Observable.empty<String>().subscribe()
    }

    /**
     * Same forwarding as the activity overload, but the service opens the gallery from a fragment.
     */
    fun startGallery(
        context: Fragment,
        requestCode: Int,
        saveTempCompressFile: Boolean,
        selectedList: ArrayList<Int>?,
        limit: Int?
    ) {
        galleryService?.startGallery(
            context,
            requestCode,
            saveTempCompressFile,
            selectedList,
            limit
        )
    }

    fun startMultipleGalleryActivityForResult(fragment: Fragment, requestCode: Int, limit: Int) {
        // Intentionally does nothing.
    }
}
