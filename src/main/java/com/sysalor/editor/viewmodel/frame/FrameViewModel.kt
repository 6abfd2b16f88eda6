/*
 * Serves frame materials to an editor screen: it loads frame lists from FrameRepository and turns
 * a chosen item into frame info, template data or a bitmap, depending on its category.
 * themeIndexMap is shared state across calls. Each load records where every theme id first
 * appears, and getLocalFrameLists drops items whose theme is already recorded, so repeated loads
 * do not repeat a theme until clearFrameMap empties the map. The suspend methods do their work on
 * Dispatchers.IO, while the Rx list is fetched on the io scheduler and delivered on the main
 * thread.
 */
package com.sysalor.editor.viewmodel.frame

import io.reactivex.Observable
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysalor.editor.bean.FrameInfoBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.template.TemplateBean
import com.sysalor.editor.repository.frame.FrameRepository
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.material.util.MaterialCategory
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FrameViewModel : ViewModel() {
    /**
     * Keys are theme ids (possibly null) and values are the position of the first item with that
     * theme in the list that was indexed; an existing entry is never overwritten.
     */
    val themeIndexMap = HashMap<String?, Int>()

    fun getLocalFrameLists(categoryId: Int): Observable<MutableList<MaterialDataItemBean>> {
        return FrameRepository.instance
            .getLocalFrameLists(categoryId)
            .map {
                // Drop frames whose theme is already indexed, together with the item type 1 entry after them
                for (i in it.size - 1 downTo 0) {
                    val materialPackageBean = it[i].materialPackageBean
                    if (materialPackageBean != null && themeIndexMap.containsKey(materialPackageBean.themeId)) {
                        it.removeAt(i)
                        // The loop walks backward so that earlier indices stay valid. After
                        // removeAt(i), the item that followed now sits at i, and the i < it.size
                        // check stops an out-of-bounds read when the removed item was the last
                        // one.
                        if (i < it.size && it[i].itemType == 1) {
                            it.removeAt(i)
                        }
                    }
                }
                // Indexing runs on the filtered list, so the stored positions match what is
                // emitted, and the themes kept here will be filtered out on the next call.
                indexThemeFrames(it)

                // A single type 1 entry with no frames left is dropped, so [type1] becomes an
                // empty list.
                if (it.size == 1 && it[0].itemType == 1) {
                    it.removeAt(0)
                }
                if (it.isEmpty()) {
                    mutableListOf<MaterialDataItemBean>()
                } else {
                    it
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLocalFrameByThemeIdObservable(themeId: String): Observable<MutableList<MaterialDataItemBean>> {
        return FrameRepository.instance.getLocalFrameByThemeIdObservable(themeId)
            .map {
                // No schedulers are set here, so the subscriber decides which thread this runs on.
                indexThemeFrames(it)
                it
            }
    }

    suspend fun getLocalFrameByThemeId(themeId: String): List<MaterialDataItemBean>? {
        return withContext(Dispatchers.IO) {
            val list = FrameRepository.instance.getLocalFrameByThemeId(themeId)
            // A null list skips indexing and is returned as null.
            list?.let {
                indexThemeFrames(it)
            }
            list
        }
    }

    fun normalFrameItems(): List<MaterialDataItemBean> {
        return FrameRepository.instance.assetsFrame()
    }

    suspend fun getAutoFrameInfoData(materialDataItemBean: MaterialDataItemBean): Pair<String?, FrameInfoBean?>? {
        return withContext(Dispatchers.IO) { FrameRepository.instance.getAutoFrameData(materialDataItemBean) }
    }

    suspend fun getColorfulFrameBitmap(materialDataItemBean: MaterialDataItemBean): Bitmap? {
        return withContext(Dispatchers.IO) { FrameRepository.instance.getColorFrameBitmap(materialDataItemBean) }
    }

    suspend fun getTemplateFrameInfoData(materialDataItemBean: MaterialDataItemBean): Pair<String?, TemplateBean?>? {
        return withContext(Dispatchers.IO) { FrameRepository.instance.getTemplateFrameData(materialDataItemBean) }
    }

    suspend fun updateMaterialFreeDate(itemBean: MaterialDataItemBean) {
        withContext(Dispatchers.IO) { ServiceMaterialRepository.instance.updateMaterialFreeDate(itemBean) }
    }

    //frame categoryId
    suspend fun getFrameData(
        material: MaterialDataItemBean,
        function2: (String, FrameInfoBean) -> Unit,
        function3: (String, TemplateBean) -> Unit,
        callback: (Bitmap) -> Unit
    ) {
        // At most one branch runs. A null package or any other category does nothing, and each
        // callback fires only when both parts of the result are non-null.
        if (material.materialPackageBean?.categoryId == MaterialCategory.Frame.categoryid) {
            getAutoFrameInfoData(material)?.let {
                if (it.first != null && it.second != null) {
                    function2.invoke(it.first!!, it.second!!)
                }

            }
        } else if (material.materialPackageBean?.categoryId == MaterialCategory.TEMPLATE_FRAME.categoryid) {
            getTemplateFrameInfoData(material)?.let {
                if (it.first != null && it.second != null) {
                    function3.invoke(it.first!!, it.second!!)
                }
            }
        } else if (material.materialPackageBean?.categoryId == MaterialCategory.COLORFUL_FRAME.categoryid) {
            getColorfulFrameBitmap(material)?.let {
                callback.invoke(it)
            }
        }
    }

    private fun indexThemeFrames(list: List<MaterialDataItemBean>) {
        var index = 0
        list.forEach {
            // Items without a theme still advance the index so that positions match list indices;
            // for [noTheme, X, X], theme X maps to 1.
            if (it.materialPackageBean?.themeId.isNullOrEmpty()) {
                index++
                return@forEach
            }
            if (!themeIndexMap.containsKey(it.materialPackageBean?.themeId))
                themeIndexMap[it.materialPackageBean?.themeId] = index
            index++
        }
    }

    /**
     * Without this call, themes seen earlier keep being filtered out of later loads.
     */
    fun clearFrameMap() {
        themeIndexMap.clear()
    }
}
