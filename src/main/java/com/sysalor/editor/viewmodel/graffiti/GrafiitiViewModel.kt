/*
 * Wraps GraffitiRepository for graffiti brush materials, adding a map from theme id plus the first
 * picture's file name to a list position. Lists fetched through getGraffitiMaterials or
 * getMaterialDataItemByThemeId record their positions in that map. Later loads by theme id drop
 * items whose key is already present, so clearFrameMap should run before a fresh list is loaded.
 * resortGraffitiList reorders a list and restyles the file-backed entries in place.
 */
package com.sysalor.editor.viewmodel.graffiti

import android.graphics.Bitmap
import io.reactivex.Observable
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.graffiti.GraffitiRepository
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.getIndex
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import java.util.regex.Pattern

class GrafiitiViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Fallback title background used by resortGraffitiList when the first front item has no
         * titleBgColor.
         */
        const val DEFAULT_BG_COLOR = "#5edcdb"
        /**
         * Fallback description used when the first front item has no themeDescription.
         */
        const val DEFAULT_BG_NAME = "#GF"
    }

    // 记录元素index，第几个元素
    val frameIndexMap = HashMap<String, Int>()

    /**
     * 记录素材相框的index
     */
    internal fun putFrameIndices(list: ArrayList<MaterialDataItemBean>) {
        // Only the first position seen for a key is kept, so re-running over a longer list never
        // moves an existing entry.
        list.forEachIndexed { index, materialDataItemBean ->
            val themeId = materialDataItemBean.materialPackageBean?.themeId
            if (!themeId.isNullOrEmpty()) {
                // The key is themeId followed by the file name from the first material's pic URL,
                // or from an empty string when pic is missing.
                val key = (materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.pic
                    ?: "").let {
                    themeId + UrlUtil.getUrlFileName(it)
                }
                if (!frameIndexMap.containsKey(key)) {
                    frameIndexMap[key] = index
                }
            }
        }
    }

    /**
     * 清空索引
     */
    fun clearFrameMap() {
        frameIndexMap.clear()
    }

    /**
     * 获取涂鸦笔刷图片bitmap
     *
     */
    suspend fun getGraffitiBitmaps(materialDataItemBean: MaterialDataItemBean, callback: (List<Bitmap>) -> Unit) {
        GraffitiRepository.instance.getGraffitiBitmaps(materialDataItemBean, callback)
    }

    /** The same bitmaps as the return value (empty when there are none). */
    suspend fun getGraffitiBitmaps(materialDataItemBean: MaterialDataItemBean): List<Bitmap> {
        var result: List<Bitmap> = emptyList()
        // The result holds whatever the callback assigned by the time the repository call returns,
        // and stays empty if the callback has not run by then.
        GraffitiRepository.instance.getGraffitiBitmaps(materialDataItemBean) { result = it }
        return result
    }

    /**
     * 获取涂鸦assets素材
     *
     */
    fun getGraffitiFromAssets(): List<MaterialDataItemBean> {
        return GraffitiRepository.instance.getGraffitiFromAssets()
    }

    /**
     * 主题材质列表
     *
     */
    fun getGraffitiMaterials(requestType: Int): Observable<List<MaterialDataItemBean>> {
        return GraffitiRepository.instance.getGraffitiMaterials(requestType)
            .map {
                // Each emitted list is copied and its positions are recorded in frameIndexMap as a
                // side effect of mapping.
                val list = ArrayList(it)
                putFrameIndices(list)
                list
            }
    }

    /**
     * 根据主题id获取数据
     *
     */
    suspend fun getMaterialDataItemByThemeId(themeId: String): List<MaterialDataItemBean>? {
        val list = GraffitiRepository.instance.getMaterialDateItemByThemeId(themeId)
        var result: ArrayList<MaterialDataItemBean>? = null
        list?.let {
            val beanList = ArrayList<MaterialDataItemBean>()
            it.forEachIndexed { _, materialDataItemBean ->

                val frameId = (materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.pic
                    ?: "").let {
                    // Unlike putFrameIndices, a null themeId is not skipped here; toString() turns
                    // it into the text "null" in the key.
                    materialDataItemBean.materialPackageBean?.themeId.toString() + UrlUtil.getUrlFileName(it)
                }
                // 过滤相框重复的素材
                if (!frameIndexMap.containsKey(frameId)) {
                    // Items with itemType 1 are always dropped, even when their key is new.
                    if (materialDataItemBean.itemType != 1) {
                        beanList.add(materialDataItemBean)
                    }
                }
            }
            result = ArrayList(beanList)
            // Positions recorded here are indices within this filtered list, and keys already in
            // the map keep their earlier index.
            putFrameIndices(result!!)
        }
        return result
    }

    /**
     * 涂鸦素材列表顺序
     *
     */
    fun resortGraffitiList(originList: List<MaterialDataItemBean>, newList: List<MaterialDataItemBean>, onComplete: (MutableList<MaterialDataItemBean>, MaterialDataItemBean, Int) -> Unit) {
        var firstBean: MaterialDataItemBean? = null
        var graffitiCount = 0
        val frontList = ArrayList<MaterialDataItemBean>()
        val rearList = ArrayList<MaterialDataItemBean>()
        /*
         * 将文件素材与其他素材分开，其他素材放前面，文件素材放后面
         */
        originList.forEach {
            // itemType 1 items go straight to the rear; the rest are split by whether their first
            // material loads from a file.
            val pic = when (it.itemType) {
                1 -> {
                    /* itemType为1的数据直接加入其他素材列表  */
                    rearList.add(it)
                    return@forEach
                }
                else -> {
                    it.materialPackageBean?.materialBeans?.get(0)?.materialLoadSealed
                }
            }
            // 文件素材
            if (pic is MaterialLoadSealed.FileMaterial) {
                frontList.add(it)
            } else {
                rearList.add(it)
            }
        }
        // New items join the file-backed group, so they are styled and placed at the end with it.
        frontList.addAll(newList)

        // If no file-backed or new items exist, onComplete is never invoked.
        if (frontList.isNotEmpty()) {
            firstBean = frontList[0]
            // Counts every item except the first front one, e.g. 2 rear plus 3 front gives 4.
            graffitiCount = rearList.size + frontList.size - 1

            var titleBgColor = frontList[0].materialPackageBean?.materialBeans?.get(0)?.titleBgColor ?: DEFAULT_BG_COLOR
            var descriptionResult = frontList[0].materialPackageBean?.materialBeans?.get(0)?.themeDescription ?: DEFAULT_BG_NAME
            val p = Pattern.compile("[\\d]")
            val m = p.matcher(descriptionResult)
            // Removes every digit from the first item's description, e.g. "Theme12" becomes
            // "Theme", before each item's index suffix is appended.
            descriptionResult = m.replaceAll("".trim())

            // Every front item takes the first item's colour and the digit-free description plus
            // its own 1-based position, mutating the shared beans.
            frontList.forEachIndexed { index, item ->
                item.materialPackageBean?.materialBeans?.get(0)?.let {
                    it.titleBgColor = titleBgColor
                }
                item.materialPackageBean?.materialBeans?.get(0)?.let {
                    it.cornerType = CornerType.NONE
                }
                item.materialPackageBean?.materialBeans?.get(0)?.let {
                    it.themeDescription = "$descriptionResult${(index + 1).getIndex()}"
                }
            }

            // Corners start as NONE, then a lone item gets ALL while a longer run gets LEFT on its
            // first item and RIGHT on its last.
            if (frontList.size == 1) {
                frontList[0].materialPackageBean?.materialBeans?.get(0)?.let {
                    it.cornerType = CornerType.ALL
                }
            } else {
                frontList.first().materialPackageBean?.materialBeans?.get(0)?.let {
                    it.cornerType = CornerType.LEFT
                }
                frontList.last().materialPackageBean?.materialBeans?.get(0)?.let {
                    it.cornerType = CornerType.RIGHT
                }
            }

            // The final order puts the rear group first and the restyled front group last.
            val resultList = ArrayList<MaterialDataItemBean>()
            resultList.addAll(rearList)
            resultList.addAll(frontList)
            onComplete.invoke(resultList, firstBean, graffitiCount)
        }
    }

    /**
     * 更新涂鸦素材列表数据
     *
     * @param materialDataItemBeanList List<MaterialDataItemBean>?
     */
    suspend fun updateListMaterialDataFreeDate(materialDataItemBeanList: List<MaterialDataItemBean>?, materialDataItemBean: MaterialDataItemBean) {
        // Delegates the list-wide update to the repository without touching frameIndexMap.
        GraffitiRepository.instance.updateListMaterialDataFreeDate(materialDataItemBeanList, materialDataItemBean)
    }

    /**
     * 更新相框素材数据
     *
     * @param materialDataItemBean MaterialDataItemBean
     */
    suspend fun updatePhotoFrameData(materialDataItemBean: MaterialDataItemBean) {
        // Delegates a single-item update to the repository.
        GraffitiRepository.instance.updateMaterialDataFreeDate(materialDataItemBean)
    }
}
