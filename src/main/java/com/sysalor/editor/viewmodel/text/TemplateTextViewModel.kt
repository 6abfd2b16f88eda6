/*
 * Holds the template-text materials shown in the editor and filters repeats out of them. Loading a
 * local category rebuilds a shared map that records where each item's first picture file name
 * first appeared in that list. Theme packages fetched afterwards then drop any item whose first
 * picture file name is already in the map, and containsKey answers the same question for a single
 * URL. The class also reports the folder for saved templates and how many custom templates can
 * still be saved, and it passes parsing, saving and free-date updates through to the repositories.
 */
package com.sysalor.editor.viewmodel.text

import io.reactivex.Observable
import android.app.Application
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.repository.text.TemplateTextMaterialRepository
import com.sysalor.editor.repository.text.TemplateTextRepository
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.viewmodel.BaseAndroidViewModel
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TemplateTextViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Maps the file name of an item's first picture to that item's index in the most recently
     * loaded local list; it is cleared and refilled on every local load.
     */
    private val materialIndexMap: HashMap<String, Int> = HashMap()

    fun clearMaterialMap() {
        materialIndexMap.clear()
    }

    fun addListFirstIndexToMap(list: List<MaterialDataItemBean>) {
        // When two items share a picture file name, the earlier index is kept; items whose first
        // material has no picture are skipped.
        list.forEachIndexed { index, materialDataItemBean ->
            val material = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)
            val url = material?.pic
            if (url.isNullOrEmpty()) return@forEachIndexed
            val urlName = UrlUtil.getUrlFileName(material?.pic ?: "")
            if (!materialIndexMap.containsKey(urlName)) {
                materialIndexMap[urlName ?: ""] = index
            }
        }
    }

    /**
     * 判断在不在List中，并删除
     */
    internal fun MutableList<MaterialDataItemBean>.removeExistMaterial(): MutableList<MaterialDataItemBean> {
        // Walks from the end so that removeAt never shifts an element that has not been checked
        // yet; for example, removing index 2 of 4 leaves indices 0 and 1 unchanged.
        for (i in lastIndex downTo 0) {
            this[i].materialPackageBean?.materialBeans?.get(0)?.pic?.let {
                val urlName = UrlUtil.getUrlFileName(it)
                if (materialIndexMap.containsKey(urlName)) {
                    removeAt(i)
                }
            }
        }
        // An emptied list is replaced by a new list, so the caller receives a different object
        // than the receiver.
        if (isEmpty()) {
            return arrayListOf()
        }
        return this
    }

    fun containsKey(pic: String): Boolean {
        val key = UrlUtil.getUrlFileName(pic)
        return materialIndexMap.containsKey(key)
    }

    /**
     * 获取模板文字文件夹路径
     */
    fun getCustomTemplateTextSaveRootPath():String {
        // The non-null assertion throws if the download manager gives no folder for this category.
        return MaterialDownloadManager.getDestFolderFileByCategoryId(MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid)?.absolutePath!!
    }

    /**
     * 获取默认的模板文字
     */
    suspend fun getDefaultTemplateTextList(): MutableList<MaterialDataItemBean>? {
        // The repository is read on the IO dispatcher, and the result is returned as a new mutable
        // list.
        val dataRepository = withContext(Dispatchers.IO) { TemplateTextMaterialRepository.getInstance().getDefaultTemplateTextList() }
        return dataRepository.toMutableList()
    }

    /**
     * 模板文字的个数限制
     */
    private val customTemplateTextLimit: Int = 3

    /**
     * 获取可用的模板文字的个数
     */
    fun getCustomTemplateTextAvailableCount(): Int {
        // The count of saved custom templates is read from shared preferences and defaults to 0
        // when unset.
        val addedCount = SPUtil.getSP("custom_template_text_save_count", 0)
        val availableCount = customTemplateTextLimit - addedCount
        // Clamped at zero; for example, 5 saved gives 3 − 5 = −2, which returns 0, while 1 saved
        // returns 2.
        return maxOf(0, availableCount)
    }

    /**
     * 分组获取本地素材主题数据
     */
    fun getLocalTemplateTextMaterial(categoryId: Int): Observable<MutableList<MaterialDataItemBean>> {
        val localTemplateTextMaterial: Observable<MutableList<MaterialDataItemBean>> = TemplateTextMaterialRepository.getInstance()
            .getLocalTemplateTextMaterialList(categoryId)
            .map { it.toMutableList() }
            .map { list ->
                clearMaterialMap()
                list?.removeExistMaterial()
                // Indices are recorded from this list, so later theme lookups drop items already
                // shown here.
                addListFirstIndexToMap(list ?: mutableListOf())

                list
            }

        return localTemplateTextMaterial
    }

    /**
     * 根据素材Id获取对应素材的Item详细信息
     *
     * @param themeId
     * @param categoryIds
     */
    suspend fun getMaterialPackageByThemeId(categoryIds: String, themeId: String): MutableList<MaterialDataItemBean>? {
        // Unlike getDefaultTemplateTextList, this call is not moved to the IO dispatcher, so it
        // runs in the caller's context.
        val materialPackageByThemeId = TemplateTextMaterialRepository.getInstance().getMaterialPackageByThemeId(categoryIds, themeId)
        // apply returns a copy of the repository list, with matching items removed in place, not the
        // value of removeExistMaterial.
        return materialPackageByThemeId?.toMutableList()?.apply { removeExistMaterial() }
    }

    /**
     * 解析模板文字
     *
     * @param materialPackageBean
     */
    suspend fun parseTemplateText(materialPackageBean: MaterialPackageBean): ArrayList<LayerData>? {
        return TemplateTextRepository.instance.parseTemplateTextData(materialPackageBean)
    }

    /**
     * 保存模板文字数据
     *
     * @param templateTextName
     */
    suspend fun saveCurrentCustomTemplateText(templateTextName: String) = TemplateTextMaterialRepository.getInstance().saveCurrentCustomTemplateText(templateTextName)

    /**
     * Delegates to the service material repository and returns whatever it returns.
     */
    suspend fun updateFreeDate(materialDataItemBean: MaterialDataItemBean) =
        ServiceMaterialRepository
            .instance
            .updateMaterialFreeDate(materialDataItemBean = materialDataItemBean)
}
