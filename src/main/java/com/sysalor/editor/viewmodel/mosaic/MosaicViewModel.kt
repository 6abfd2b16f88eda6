/*
 * Supplies mosaic materials to the editor UI by delegating to MosaicRepository and
 * ServiceMaterialRepository. Blocking work is moved to IO threads through RxJava schedulers or
 * coroutine dispatchers. It owns themeIndexMap, which MosaicListMapper reads to skip themes it
 * already knows and which grows through recordThemeIndexes. Entries persist across loads until
 * clearFrameMap is called.
 */
package com.sysalor.editor.viewmodel.mosaic

import io.reactivex.Observable
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.repository.mosaic.MosaicRepository
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MosaicViewModel : ViewModel() {
    /**
     * Maps each theme id to the first index where that theme appeared in a recorded list. Keys are
     * only ever added or cleared, never overwritten.
     */
    val themeIndexMap = HashMap<String, Int>()

    /**
     * Records the first list index of every theme id not yet known.
     */
    fun recordThemeIndexes(list: MutableList<MaterialDataItemBean>) {
        // Existing keys are skipped, so a later list cannot move a theme's index. The indexes are
        // positions in the list passed in, such as the filtered list from the mapper.
        list.forEachIndexed { index, materialDataItemBean ->
            if (materialDataItemBean.materialPackageBean?.themeId.isNullOrEmpty()) return@forEachIndexed
            if (themeIndexMap.containsKey(materialDataItemBean.materialPackageBean?.themeId)) return@forEachIndexed
            themeIndexMap[materialDataItemBean.materialPackageBean!!.themeId] = index
        }
    }

    fun clearFrameMap() {
        themeIndexMap.clear()
    }

    /**
     * 获取所有本地关联表/assets数据
     */
    fun getLocalMosaicLists(
        mosaicType: Int
    ): Observable<MutableList<MaterialDataItemBean>> {
        // The mapper both filters against themeIndexMap and writes to it. subscribeOn moves the
        // subscription to the io scheduler, and observeOn delivers the result on the main thread.
        return MosaicRepository.instance
            .getLocalMosaicList(mosaicType)
            .map(MosaicListMapper(this, MosaicListMapper.TYPE_MOSAIC_LIST))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getMosaicBitmap(materialDataItemBean: MaterialDataItemBean): Bitmap? {
        return withContext(Dispatchers.IO){
            MosaicRepository.instance.getMosaicMaterialBitmap(materialDataItemBean)
        }
    }


    /**
     * No schedulers are applied here, so the caller decides the threading. The pro mode records
     * themes without filtering.
     */
    fun getLocalMosaicByThemeIdObservable(themeId:String): Observable<MutableList<MaterialDataItemBean>> {
        return MosaicRepository.instance
            .getLocalMosaicByThemeIdObservable(themeId)
            .map(MosaicListMapper(this, MosaicListMapper.TYPE_MOSAIC_PRO_LIST))
    }

    /**
     * Runs in the caller's coroutine context with no dispatcher switch. A null result leaves
     * themeIndexMap untouched.
     */
    suspend fun getMaterialDataItemByThemeId(themeId: String):MutableList<MaterialDataItemBean>? {
        val ds = MosaicRepository.instance
            .getMaterialDateItemByThemeId(themeId = themeId)

        ds?.let {
            recordThemeIndexes(it)
        }
        return ds
    }

    suspend fun updateListMaterialDataFreeDate(
        listDa: MutableList<MaterialDataItemBean>?,
        bitmapItem: MaterialDataItemBean
    ) {
        MosaicRepository.instance
            .updateListMaterialDataFreeDate(listDa, bitmapItem)
    }

    suspend fun updatePhotoFrameData(materialData: MaterialDataItemBean) {
        MosaicRepository.instance
            .updateMaterialDataFreeDate(materialData)
    }


    fun normalMosaicItems() = MosaicRepository.instance.getMosaicFromAssets()

    suspend fun updateMaterialFreeDate(materialDataItemBean: MaterialDataItemBean) {
        withContext(Dispatchers.IO) {
            ServiceMaterialRepository.instance.updateMaterialFreeDate(materialDataItemBean)
        }
    }
}
