/*
 * Supplies the replace-background screen with background and sticker materials. Built-in packages
 * and items are returned synchronously, while paged remote groups, bitmaps and downloads come as
 * Rx observables, and item lists load in a coroutine. Every material call goes through the shared
 * ReplaceBgMaterialRepository instance. The class also holds the selected item position in
 * LiveData for the UI to observe.
 */
package com.sysalor.editor.viewmodel.replacebg

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.replacebg.ReplaceBgMaterialRepository
import com.sysalor.material.bean.db.MaterialPackageBean
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplaceBgMaterialViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Position of the selected material item; null until setMaterialItemSelect is first called.
     */
    var materialItemSelect = MutableLiveData<Int>()

    fun setMaterialItemSelect(position: Int) {
        // Because value is assigned directly, this must be called on the main thread.
        materialItemSelect.value = position
    }

    /**
     * get background default local pkg
     */
    fun getLocalPkgBean(): MaterialPackageBean {
        return ReplaceBgMaterialRepository.getInstance().getLocalPkgBean()
    }

    fun getLocalMaterialBitmap(): List<MaterialDataItemBean> {
        return ReplaceBgMaterialRepository.getInstance().getLocalMaterialBitmap()
    }

    fun getBgMaterialGroup(page: Int): Observable<List<MaterialPackageBean>> {
        return ReplaceBgMaterialRepository.getInstance().getBgMaterialGroup(page)
    }

    fun getBgStickerMaterialGroup(page: Int): Observable<List<MaterialPackageBean>> {
        return ReplaceBgMaterialRepository.getInstance().getBgStickerMaterialGroup(page)
    }

    fun getLocalStickerMaterialBitmap(): List<MaterialDataItemBean> {
        return ReplaceBgMaterialRepository.getInstance().getLocalStickerMaterialBitmap()
    }

    /**
     * Switches to the IO dispatcher so the repository lookup does not block the calling
     * coroutine's thread. The caller suspends until the lookup returns.
     */
    suspend fun getMaterialItems(pkgList: List<MaterialPackageBean>) = withContext(Dispatchers.IO) {
        return@withContext ReplaceBgMaterialRepository.getInstance().getMaterialItems(pkgList)
    }

    fun getMaterialBitmap(itemBean: MaterialDataItemBean): Observable<Bitmap> {
        return ReplaceBgMaterialRepository.getInstance().getMaterialBitmap(itemBean)
    }

    fun getStickerBitmap(itemBean: MaterialDataItemBean): Observable<Pair<Bitmap, Bitmap>> {
        // Each emission carries a pair of bitmaps, unlike the single bitmap from
        // getMaterialBitmap.
        return ReplaceBgMaterialRepository.getInstance().getStickerBitmap(itemBean)
    }

    /**
     * download
     */
    fun download(itemBean: MaterialDataItemBean): Observable<Int> {
        return ReplaceBgMaterialRepository.getInstance().download(itemBean)
    }

    fun downloadSticker(itemBean: MaterialDataItemBean): Observable<Int> {
        return ReplaceBgMaterialRepository.getInstance().downloadSticker(itemBean)
    }
}
