/*
 * Serves the photo mask screens with shapes, patterns, menus, downloads and shape bitmaps, passing
 * almost all work to shared repository instances. Built-in shapes and the default item come back
 * synchronously. Remote lists, downloads and bitmaps are Rx observables that the caller must
 * subscribe to. Only downloadShape and the assets branch of getShapeBitmap set their own
 * threading: they run on the IO scheduler and deliver on the main thread.
 */
package com.sysalor.editor.viewmodel.photomask

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.PhotoMaskFunBean
import com.sysalor.editor.repository.DoubleExpRepository
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.repository.photomask.PhotoMaskRepository
import com.sysalor.editor.viewmodel.BaseAndroidViewModel
import com.sysalor.material.bean.MaterialLoadSealed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhotoMaskViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * 获取图形
     */
    fun getNormalAssetsMaskShapeDatas(): List<MaterialDataItemBean> {
        return PhotoMaskRepository.getInstance().assetsShape()
    }

    /**
     * 图形素材列表
     */
    fun getPhotoMaskShapeLists(
        page: Int,
        materialTypeApi: String = "PhotoMask",
    ): Observable<List<MaterialDataItemBean>> {
        return PhotoMaskRepository.getInstance()
            .getShapeList(materialTypeApi, page)
    }

    suspend fun updateMaterialFreeDate(bean: MaterialDataItemBean) = ServiceMaterialRepository.getInstance().updateMaterialFreeDate(bean)

    fun normalPhotoMaskShapeItem():List<MaterialDataItemBean> {
        // Wraps the single default shape item in a one-element list so it can be used where a list
        // is expected.
        return mutableListOf(PhotoMaskRepository.getInstance().normalShapeItem())
    }

    /**
     * 图形素材列表 - 图案
     */
    fun getPhotoMaskPatternLists(page: Int): Observable<List<MaterialDataItemBean>> {
        return PhotoMaskRepository.getInstance()
            .getShapeList("Photo_mask_picture_material", page)
    }

    /**
     * 下载图形素材
     */
    fun downloadShape(materialDataItemBean: MaterialDataItemBean, prefix: String): Observable<Int> {
        return PhotoMaskRepository.getInstance()
            .downloadShape(materialDataItemBean, prefix)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPhotoMaskMenus(): List<PhotoMaskFunBean> {
        return PhotoMaskRepository.getInstance().getPhotoMaskMenus()
    }

    fun getShapeBitmap(materialDataItemBean: MaterialDataItemBean): Observable<Bitmap> {
        // Only the package's first material decides the branch. A null package or material list
        // leaves first null, and the call falls through to the repository bitmap loader.
        val first = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)
        if (first?.materialLoadSealed is MaterialLoadSealed.AssetsMaterial) {
            // Assets materials are decoded directly from the app's assets
            return Observable.create<Bitmap> { emitter ->
                val assetsMaterial = first?.materialLoadSealed as MaterialLoadSealed.AssetsMaterial
                // use closes the asset stream even when decoding throws. An exception from open or
                // decode inside create reaches subscribers through onError.
                val bitmap = getApplication<Application>().assets.open(assetsMaterial.fileName).use {
                    BitmapFactory.decodeStream(it)
                }
                // A stream that cannot be decoded gives null, so the observable then completes
                // without emitting any bitmap.
                if (bitmap != null) {
                    emitter.onNext(bitmap)
                }
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        return DoubleExpRepository.getInstance().getMaterialBitmap(materialDataItemBean)
    }

}
