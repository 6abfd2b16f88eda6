/*
 * Collects template-text materials from three places and hands them to the editor as
 * MaterialDataItemBean lists: bundled default folders on disk, locally stored materials from
 * ServiceMaterialRepository, and custom templates the user saves. Default entries are tagged with
 * themePackageId "normal_template_text". The local list drops packages carrying that tag. Entries
 * built here use itemType 2, which is also the only type that getMaterialPackageByThemeId returns.
 * Saving a custom template writes a package record to the local database and, for non-VIP users,
 * increments a save counter in shared preferences.
 */
package com.sysalor.editor.repository.text

import io.reactivex.Observable
import android.os.Environment
import com.sysalor.common.BaseContext
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import java.io.File
import java.io.FileFilter
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TemplateTextMaterialRepository {
    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Single lazily created instance; getInstance() and instance return the same object.
         */
        @get:JvmName("instance") val instance by lazy {
            TemplateTextMaterialRepository()
        }
    }

    /**
     * Names of the subfolders accepted as default templates. Only the first entry depends on
     * BaseContext.isGlobal.
     */
    val themeIds = listOf(
        if (BaseContext.isGlobal) {
            "1624522197433"
        } else {
            "1625482988198"
        },
        "1625483456358",
        "1625538288787"
    )

    /**
     * 获取默认模板的文字
     */
    fun getDefaultTemplateTextList(): List<MaterialDataItemBean> {
        val dirFullPath =
            MaterialDownloadManager.getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, "templateText")
        val result = arrayListOf<MaterialDataItemBean>()
        // Keeps only subfolders whose name appears in themeIds. A null folder or a failed listing
        // leaves the result empty.
        val listFiles = dirFullPath?.listFiles(FileFilter { file -> themeIds.contains(file.name) })
        listFiles?.forEach { templateTextDirFile ->
            val dirName = templateTextDirFile.name
            val packageBean = MaterialPackageBean().apply {
                // The themeId embeds the folder name, e.g. folder "1625483456358" gives
                // "default_template_text_1625483456358".
                themeId = "default_template_text_$dirName"
                themePackageTitle = "normal_template_text"
                themePackageId = "normal_template_text"
                adLock = 0
                isDownload = true
                val materialDbBean = MaterialDbBean()
                materialDbBean.adLock = 0
                // Both pic and picBgImage point at the template folder itself, and the preview is
                // loaded from preview.png inside it.
                materialDbBean.pic = templateTextDirFile.absolutePath
                materialDbBean.picBgImage = templateTextDirFile.absolutePath
                materialDbBean.materialLoadSealed = MaterialLoadSealed.FileMaterial("${templateTextDirFile.absolutePath}${File.separator}preview.png")
                materialBeans = mutableListOf(materialDbBean)
            }
            val packageBeanItemBean =
                MaterialDataItemBean(2, packageBean, false)
            result.add(packageBeanItemBean)
        }

        return result
    }


    /**
     * Loads local materials of both text-template categories and returns them through an
     * Observable.
     */
    fun getLocalTemplateTextMaterialList(materialType: Int): Observable<List<MaterialDataItemBean>> =
        ServiceMaterialRepository.getInstance()
            .getLocalMaterialDatas(
                materialType,
                categorys = arrayOf(
                    MaterialCategory.LABEL_TEXT_TEMPLATE,
                    MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE
                )
            )
            .map { materialList ->
                val result = ArrayList<MaterialDataItemBean>()
                materialList.forEach {
                    // Skips packages tagged "normal_template_text", the tag given to default
                    // entries; items with a null package are kept.
                    if (null != it.materialPackageBean &&
                        "normal_template_text" == it.materialPackageBean!!.themePackageId
                    ) {
                    } else {
                        result.add(it)
                    }
                }
                // Newest templates first, by the modification time of their folder
                result.sortedByDescending {
                    File(it.materialPackageBean?.materialBeans?.get(0)?.picBgImage ?: "").lastModified()
                }
            }

    suspend fun getMaterialPackageByThemeId(
        themeId: String,
        themePackageId: String
    ): List<MaterialDataItemBean>? {
        val lastData =
            ServiceMaterialRepository.getInstance().getMaterialItemByThemeId(themeId, themePackageId)
        // Returns null for a null or empty lookup, so callers can tell "nothing found" apart from
        // a filtered list.
        if (lastData.isNullOrEmpty()) {
            return null
        }

        lastData.forEach {
            val materialDbBeans = it.materialPackageBean?.materialBeans
            if (materialDbBeans != null) {
                for (bean in materialDbBeans) {
                    // Every material's load source is replaced with a file source built from its
                    // iconPath.
                    bean.materialLoadSealed =
                        MaterialLoadSealed.FileMaterial(bean.iconPath ?: "")
                }
            }
        }
        // Keeps only type-2 items, so the list returned can be empty even when the lookup found
        // data.
        return lastData.filter {
            it.itemType == 2
        }.toMutableList()
    }

    suspend fun saveCurrentCustomTemplateText(materialName: String): MaterialPackageBean {
        // All path building and database work runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val packageBean = MaterialPackageBean().apply {
                // The millisecond timestamp gives each save its own package id, while every custom
                // save shares the same themeId.
                themePackageId = "custom_template_text_${System.currentTimeMillis()}"
                themeId = "custom_template_text"
                adLock = 0
                categoryId = MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid
                themePackageDescription = BaseContext.getString(R.string.custom)
            }
            val materialDbBean = MaterialDbBean().apply {
                this.categoryId = packageBean.categoryId
                // The template folder is the category's download folder plus materialName, e.g.
                // "<folder>/MyText".
                picBgImage = "${
                    MaterialDownloadManager.getDestFolderFileByCategoryId(
                        MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid
                    )?.absolutePath
                }${File.separator}$materialName"
                pic = picBgImage
                id = UUID.randomUUID().toString()
                adLock = 0
                // The preview is expected at preview.png inside that folder, which is the same
                // layout the default templates use.
                iconPath = "$picBgImage${File.separator}preview.png"
                themeDescription = packageBean.themePackageDescription
                materialLoadSealed = MaterialLoadSealed.FileMaterial(iconPath!!)
            }

            packageBean.materialBeans = mutableListOf(materialDbBean)
            // The package is persisted together with its single material bean.
            MaterialLocalData.getInstance().byNormal()
                .insertMaterial(listOf(packageBean))

            // The counter starts from 0 and increments only when the user is not VIP.
            if (!BaseContext.isVip()) {
                val saveCount = SPUtil.getSP("custom_template_text_save_count", 0)
                SPUtil.setSP("custom_template_text_save_count", saveCount + 1)
            }
            return@withContext packageBean
        }
    }
}
