/*
 * Loads atmosphere materials through the AtmosphereRepository singleton and keeps themeIndexMap,
 * which maps each theme id to where it was first seen in a loaded list. Each list-returning call
 * passes its result through indexThemes, so the map grows across calls until clearFrameMap empties
 * it. getAtmosphereMaterials reads the map first to strip themes already seen, so a fresh listing
 * should follow a clear. Downloads and free-date updates go straight to the repository.
 */
package com.sysalor.editor.viewmodel.atmosphere

import io.reactivex.Observable
import android.app.Application
import android.graphics.Bitmap
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.atmosphere.AtmosphereRepository
import com.sysalor.editor.viewmodel.ICutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AtmosphereViewModel constructor(application: Application) : ICutViewModel(application) {

    /**
     * Theme id to the index of its first item in whichever list first held that theme; entries are
     * never overwritten, only removed by clearFrameMap.
     */
    val themeIndexMap = HashMap<String, Int>()

    fun getAtmosphereMaterials(type: Int): Observable<List<MaterialDataItemBean>> {
        return AtmosphereRepository.getInstance().getAtmosphereMaterials(type)
            .map {
                // Drop items whose theme is already indexed
                for (position in it.size - 1 downTo 0) {
                    it[position].materialPackageBean?.run {
                        if (themeIndexMap.containsKey(themeId)) {
                            it.removeAt(position)
                            // Walking backwards keeps unvisited indices valid after removals; the
                            // item now at this position is the one that followed the removed item,
                            // and it is dropped too if its itemType is 1, e.g. [A(t1), X(type 1),
                            // B(t2)] with t1 indexed becomes [B].
                            if (position < it.size) {
                                if (it[position].itemType == 1) {
                                    it.removeAt(position)
                                }
                            }
                        }
                    }
                }
                indexThemes(it)
                // A list cut down to a single itemType 1 entry is returned empty.
                if (it.size == 1 && it[0].itemType == 1) {
                    it.removeAt(0)
                }
                it
            }
    }

    fun normalItem(): List<MaterialDataItemBean> {
        return AtmosphereRepository.getInstance().normalItem()
    }

    fun clearFrameMap() {
        themeIndexMap.clear()
    }

    /**
     * Only items with a non-empty theme id not yet in the map are recorded, so the first
     * occurrence wins; indices are relative to the list passed in, not to any combined list.
     */
    fun indexThemes(materialItemBeans: List<MaterialDataItemBean>) {
        materialItemBeans.forEachIndexed { index, materialItemBean ->
            materialItemBean.materialPackageBean?.themeId?.let {
                if (it.isNotEmpty()) {
                    if (!themeIndexMap.containsKey(materialItemBean.materialPackageBean?.themeId)) {
                        themeIndexMap[materialItemBean.materialPackageBean!!.themeId] = index
                    }
                }
            }
        }
    }

    fun getMaterialDataItemByThemeIdObservable(
        themeId: String,
    ): Observable<List<MaterialDataItemBean>> {
        return AtmosphereRepository.getInstance()
            .getMaterialDataItemByThemeIdObservable(themeId)
            .map {
                indexThemes(it)
                it
            }

    }

    suspend fun getMaterialDataItemByThemeId(
        themeId: String
    ): List<MaterialDataItemBean>? {
        val data = AtmosphereRepository.getInstance().getMaterialDateItemByThemeId(themeId)
        data?.let { indexThemes(it) }
        return data
    }

    fun downloadMaterials(materialDataItemBean: MaterialDataItemBean): Observable<Int> {
        return AtmosphereRepository.getInstance().downloadMaterial(materialDataItemBean)
    }

    /**
     * The repository bitmap load runs on Dispatchers.IO; the other suspend methods here do not
     * switch dispatcher themselves.
     */
    suspend fun getAtmosphereBitmap(materialDataItemBean: MaterialDataItemBean): Bitmap? {
        return withContext(Dispatchers.IO) {
            AtmosphereRepository.getInstance().getAtmosphereMaterialBitmap(materialDataItemBean)
        }
    }

    suspend fun updateListMaterialDataFreeDate(
        list: MutableList<MaterialDataItemBean>?,
        materialDataItemBean: MaterialDataItemBean
    ) {
        return AtmosphereRepository.getInstance()
            .updateListMaterialDataFreeDate(list, materialDataItemBean)
    }

    suspend fun updatePhotoFrameData(materialDataItemBean: MaterialDataItemBean) {
        return AtmosphereRepository.getInstance()
            .updateMaterialDataFreeDate(materialDataItemBean)
    }
}
