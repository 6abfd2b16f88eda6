package com.sysalor.router.service.appimage

import android.graphics.Bitmap
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import io.reactivex.Observable

import com.sysalor.router.bean.AppImagesBean
import com.sysalor.router.service.AutoServiceUtil

object AppImageServiceWrap {

    private val appImageService = AutoServiceUtil.load(AppImageService::class.java)

    /**
     * The service methods take no bitmap, so the dialog reads the bitmap from here. It stays
     * referenced until overwritten.
     */
    var saveMaterialBitmap: Bitmap?=null

    //folderNames 图片文件夹
    fun getAppImages(
        folderNames: Array<String?>,
        limit: Int,
        offset: Int
    ): Observable<List<AppImagesBean>?> {
        // Without a service this completes with no items. getOnlineImages instead returns null.
        return appImageService?.getAppImagesByFolderName(folderNames, limit, offset)
            ?: Observable.empty()
    }

    fun getOnlineImages(
        searchKeys: String,
        limit: Int,
        offset: Int
    ): Observable<String>? {
        return appImageService?.getOnlineImage(searchKeys, limit, offset)
    }

    fun saveMaterialsDialog(
        fragmentManager: FragmentManager,
        bitmap: Bitmap,
        materialId: Int,
        isVipTemplate: Boolean,
        clickSaveSuccessListener: (Boolean) -> Unit,
        clickAddBg: () -> Unit,
        closeListener: () -> Unit = {},
        cancelListener: () -> Unit = {}
    ) {
        // Must be set before the dialog is shown, since the dialog reads this field.
        saveMaterialBitmap = bitmap
        appImageService?.saveMaterialsDialog(
            fragmentManager,
            materialId,
            isVipTemplate,
            clickSaveSuccessListener,
            clickAddBg,
            closeListener,
            cancelListener
        )
    }

    fun showSaveMaterialsDialog(
        fragmentManager: FragmentManager,
        bitmap: Bitmap?,
        materialId: Int,
        bundle: Bundle,
        saveMaterialsDialogListener: NormalSaveMaterialDialogListener.() -> Unit
    ) {

        // A null bitmap clears any earlier one.
        saveMaterialBitmap = bitmap

        appImageService?.showSaveMaterialsDialog(fragmentManager, materialId, bundle, saveMaterialsDialogListener)
    }

    /**
     * Null when no service is registered.
     */
    fun updateFreeMaterialCount()=appImageService?.updateFreeMaterialCount()
}
