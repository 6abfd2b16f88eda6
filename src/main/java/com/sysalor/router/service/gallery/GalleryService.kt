/*
 * Declares the gallery operations another module provides: material counts, a result launcher that
 * takes a GalleryRequest and yields a Uri, gallery pickers opened from a fragment or an activity
 * with a request code, and a single-image material picker with optional cropping. Only the
 * activity overload of startGallery defaults saveTempCompressFile to false. Both overloads default
 * selectedList and limit to null.
 */
package com.sysalor.router.service.gallery

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.launcher.BaseActivityResultLauncher
import io.reactivex.disposables.Disposable
import java.util.ArrayList

interface GalleryService {

    fun freeMaterialsCount(): Int

    /**
     * Returning the RxJava Disposable lets the caller cancel the pending count update.
     */
    fun updateMaterialsCount(): Disposable

    fun galleryLauncherReqUri(caller: ActivityResultCaller): BaseActivityResultLauncher<GalleryRequest, Uri>

    fun startGallery(
        fragment: Fragment,
        requestCode: Int,
        saveTempCompressFile: Boolean,
        selectedList: ArrayList<Int>? = null,
        limit: Int? = null
    )

    fun startGallery(
        activity: Activity,
        requestCode: Int,
        saveTempCompressFile: Boolean = false,
        selectedList: ArrayList<Int>? = null,
        limit: Int? = null
    )

    fun startMaterialImageSingleSelectActivity(activity: Activity, requestCode: Int, autoCrop: Boolean, cropRatio: Int)
}
