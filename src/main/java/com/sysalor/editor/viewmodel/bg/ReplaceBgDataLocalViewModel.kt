/*
 * Serves local background materials from the ReplaceBgLocalRepository singleton and tracks, in
 * themeIndexMap, the index where each theme id was first seen. Listing by time range removes
 * themes already in the map and then indexes the rest, so repeated calls only add new themes until
 * clearBg resets the map. Lookups by theme id index their results without filtering them.
 */
package com.sysalor.editor.viewmodel.bg

import io.reactivex.Observable
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.repository.bg.ReplaceBgLocalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplaceBgDataLocalViewModel : ViewModel() {

    val themeIndexMap = HashMap<String, Int>()

    fun getNormalItems(): List<BgBean> {
        return ReplaceBgLocalRepository.getInstance().normalItems
    }

    fun getLocalMaterials(startTime: Int, endTime: Int): Observable<List<BgBean>> {
        return ReplaceBgLocalRepository.getInstance()
            .getLocalMaterials(startTime, endTime)
            .map {
                it.apply {
                    // Leave out themes that are already indexed
                    for (position in size - 1 downTo 0) {
                        // Iterating from the end keeps unvisited indices valid as items are
                        // removed; items with a null package or theme id are kept, since null keys
                        // are never stored.
                        if (themeIndexMap.containsKey(get(position).materialPackageBean?.themeId)) {
                            removeAt(position)
                        }
                    }
                    indexThemes(this)
                }
            }
    }

    fun clearBg() {
        themeIndexMap.clear()
    }

    fun indexThemes(materialItemBeans: List<BgBean>) {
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

    fun getLocalBgByThemeIdObservable(themeId: String): Observable<List<BgBean>> {
        return ReplaceBgLocalRepository.getInstance()
            .getLocalBgMaterialObservable(themeId)
            .map {
                indexThemes(it)
                it
            }

    }

    suspend fun getLocalBgByThemeId(themeId: String): List<BgBean>? {
        // Both the repository read and the indexing run on Dispatchers.IO, so themeIndexMap is
        // written from that dispatcher here.
        return withContext(Dispatchers.IO) {
            val data = ReplaceBgLocalRepository.getInstance().getLocalBgMaterial(themeId)
            data?.let { indexThemes(it) }
            data
        }
    }

    /**
     * The pair comes straight from the repository; either bitmap, or the whole pair, may be null.
     */
    suspend fun getBitmap(bgBean: BgBean): Pair<Bitmap?, Bitmap?>? {
        return withContext(Dispatchers.IO) {
            ReplaceBgLocalRepository.getInstance().getBitmap(bgBean)
        }
    }
}
