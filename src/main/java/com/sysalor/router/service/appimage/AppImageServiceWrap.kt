package com.sysalor.router.service.appimage

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import io.reactivex.Observable

import com.sysalor.router.bean.AppImagesBean
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.common.BaseContext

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

    /**
     * Offers to save [bitmap] as a material and reports the outcome: [success] gets the saved
     * image's Uri, [failed] runs when saving fails or the user picks "add background" instead,
     * [permissionCallback] when the dialog is cancelled (storage permission refused) and
     * [onSaveComplete] when it closes without saving. Without a registered dialog service the
     * image is saved at once.
     */
    fun saveMaterialsDialog(
        fragmentManager: FragmentManager,
        bitmap: Bitmap,
        materialId: Int,
        isVipTemplate: Boolean,
        success: (Uri) -> Unit,
        failed: () -> Unit,
        permissionCallback: () -> Unit = {},
        onSaveComplete: () -> Unit = {}
    ) {
        // Must be set before the dialog is shown, since the dialog reads this field.
        saveMaterialBitmap = bitmap
        val save = {
            val uri = savePng(bitmap)
            if (uri != null) success(uri) else failed()
        }
        val service = appImageService
        if (service == null) {
            save()
            return
        }
        service.saveMaterialsDialog(
            fragmentManager,
            materialId,
            isVipTemplate,
            { saved -> if (saved) save() else onSaveComplete() },
            failed,
            onSaveComplete,
            permissionCallback
        )
    }

    // Writes the bitmap as a PNG under the app's cache ("saved_materials/<time>.png"); null when
    // the write fails.
    private fun savePng(bitmap: Bitmap): Uri? = try {
        val dir = File(BaseContext.getContext().cacheDir, "saved_materials").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Uri.fromFile(file)
    } catch (e: Exception) {
        null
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
