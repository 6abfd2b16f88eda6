package com.sysalor.router.service.appimage

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.sysalor.router.bean.AppImagesBean
import io.reactivex.Observable

/**
 * The app's own images and online images, and the dialog that saves an edit as a material;
 * loaded by AppImageServiceWrap, which holds the bitmap being saved.
 */
interface AppImageService {

    fun getAppImagesByFolderName(folderNames: Array<String?>, limit: Int, offset: Int): Observable<List<AppImagesBean>?>

    fun getOnlineImage(searchKeys: String, limit: Int, offset: Int): Observable<String>

    fun saveMaterialsDialog(
        fragmentManager: FragmentManager,
        materialId: Int,
        isVipTemplate: Boolean,
        clickSaveSuccessListener: (Boolean) -> Unit,
        clickAddBg: () -> Unit,
        closeListener: () -> Unit,
        cancelListener: () -> Unit
    )

    fun showSaveMaterialsDialog(
        fragmentManager: FragmentManager,
        materialId: Int,
        bundle: Bundle,
        saveMaterialsDialogListener: NormalSaveMaterialDialogListener.() -> Unit
    )

    /**
     * Refreshes the count of free materials left; completes once it is stored.
     */
    fun updateFreeMaterialCount(): io.reactivex.Completable
}
