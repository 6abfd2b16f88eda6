package com.prirara.retouch.service.appimage

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.gallery.GalleryImageMapper
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryImage
import com.prirara.retouch.ui.dialog.TipsDialog
import com.google.gson.Gson
import com.sysalor.editor.manager.RetrofitManager
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory
import com.sysalor.common.BaseContext
import com.sysalor.common.util.saveImageToExternalPublicDirectory
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.router.bean.AppImagesBean
import com.sysalor.router.service.appimage.AppImageService
import com.sysalor.router.service.appimage.AppImageServiceWrap
import com.sysalor.router.service.appimage.NormalSaveMaterialDialogListener
import gallery.query.GalleryLoader
import io.reactivex.Completable
import io.reactivex.Observable
import java.net.URLEncoder

/**
 * The app's side of AppImageService: its saved images come from MediaStore through the gallery
 * loader, online images from the image search, the save-material questions through the tips
 * dialog, and the free-material count is the gallery service's stored count of saved materials.
 */
class AppImageServiceImpl : AppImageService {

    // The callers pass the page index as limit and the page size as offset.
    override fun getAppImagesByFolderName(folderNames: Array<String?>, limit: Int, offset: Int): Observable<List<AppImagesBean>?> =
        GalleryLoader.getInstance()
            .queryImages(folderNames, offset, limit, *GalleryLoader.IMAGE_MIME_TYPES)
            .map { list -> list.map { AppImagesBean(MaterialLoadSealed.UriMaterial((it as GalleryImage).uri)) } }

    // The callers pass the page index as limit and the page size as offset. Each picture the image
    // search finds becomes a package of one background material, handed on as the JSON toBeans reads;
    // the setting "retouch.imagesearch.baseUrl" points the search at another server.
    override fun getOnlineImage(searchKeys: String, limit: Int, offset: Int): Observable<String> =
        RetrofitManager.getService().getOnlinePhoto(
            (System.getProperty("retouch.imagesearch.baseUrl") ?: "https://imagesearch.server.example/api/") +
                "?q=" + URLEncoder.encode(searchKeys, "UTF-8") + "&image_type=photo&page=" + limit + "&per_page=" + offset
        ).map { data ->
            Gson().toJson(data.hits.map { hit ->
                MaterialPackageBean().apply {
                    themeId = "online_image_" + hit.id
                    categoryId = MaterialCategory.BIG_BACKGROUND.categoryid
                    materialBeans = mutableListOf(MaterialDbBean().apply {
                        id = hit.id.toString()
                        categoryId = MaterialCategory.BIG_BACKGROUND.categoryid
                        pic = hit.largeImageURL ?: hit.webformatURL
                        iconPath = hit.previewURL
                        picWidth = hit.imageWidth.toFloat()
                        picHeight = hit.imageHeight.toFloat()
                    })
                }
            })
        }.toObservable()

    override fun saveMaterialsDialog(
        fragmentManager: FragmentManager,
        materialId: Int,
        isVipTemplate: Boolean,
        clickSaveSuccessListener: (Boolean) -> Unit,
        clickAddBg: () -> Unit,
        closeListener: () -> Unit,
        cancelListener: () -> Unit
    ) {
        val context = BaseContext.getContext()
        TipsDialog.newInstance(
            context.getString(R.string.save_material_tips),
            context.getString(R.string.save_material_save),
            "",
            context.getString(R.string.save_material_add_bg)
        ).apply {
            sureListener = android.view.View.OnClickListener { clickSaveSuccessListener(true) }
            this.cancelListener = android.view.View.OnClickListener { clickAddBg() }
        }.show(fragmentManager)
    }

    override fun showSaveMaterialsDialog(
        fragmentManager: FragmentManager,
        materialId: Int,
        bundle: Bundle,
        saveMaterialsDialogListener: NormalSaveMaterialDialogListener.() -> Unit
    ) {
        val listener = NormalSaveMaterialDialogListener().apply(saveMaterialsDialogListener)
        val context = BaseContext.getContext()
        TipsDialog.newInstance(
            context.getString(R.string.save_material_tips),
            context.getString(R.string.save_material_save),
            "",
            context.getString(R.string.app_cancel)
        ).apply {
            sureListener = android.view.View.OnClickListener {
                listener.clickRightBtnListener()
                val uri = AppImageServiceWrap.saveMaterialBitmap?.let {
                    saveImageToExternalPublicDirectory(context, "DCIM/ImageX/Materials/", it)
                }
                if (uri != null) listener.saveSuccessListener(uri)
                listener.closeDialogListener()
            }
            cancelListener = android.view.View.OnClickListener {
                listener.clickLeftBtnListener()
                listener.cancelDialogListener()
            }
        }.show(fragmentManager)
    }

    // Counts the saved materials as the gallery service does and stores the count it reads.
    override fun updateFreeMaterialCount(): Completable =
        GalleryLoader.getInstance()
            .queryImages(arrayOf("DCIM/ImageX/Materials/"), 200, 0, *GalleryLoader.IMAGE_MIME_TYPES)
            .map(GalleryImageMapper(4))
            .firstOrError()
            .doOnSuccess(GalleryImageMapper(5))
            .ignoreElement()
}
