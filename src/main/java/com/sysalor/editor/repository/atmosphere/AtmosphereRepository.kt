/*
 * Supplies atmosphere materials to the editor by combining database-backed items, fetched through
 * ServiceMaterialRepository, with items built on the fly from the app's assets/atmosphere folders.
 * Asset items are grouped by theme folder: each folder gets a tint from the colors list and a
 * trailing line item that acts as a separator. Download, lookup by theme, bitmap loading and
 * free-date updates are thin delegations to the ServiceMaterialRepository singleton. The class
 * itself is shared through a lazily created instance.
 */
package com.sysalor.editor.repository.atmosphere

import android.graphics.Bitmap
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.getBitmap
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory

class AtmosphereRepository {
    /**
     * Holds eighteen hex colors; the theme folder at position i takes colors[i] as its title
     * background, so the first folder gets #dc5e5e.
     */
    private val colors = "#dc5e5e,#795edc,#5e85dc,#5eb4dc,#a25edc,#d85edc,#615edc,#5edcdb,#dc5eae,#5edc9f,#aedc5e,#99dc5e,#dcdb5e,#dca55e,#dc825e,#dc5e88,#5edc73,#dc6a5e"
        .split(",")

    /**
     * Reads local records of both the ATMOSPHERE and SMART_ATMOSPHERE categories for the given
     * type.
     */
    fun getAtmosphereMaterials(type: Int): io.reactivex.Observable<MutableList<MaterialDataItemBean>> {
        return ServiceMaterialRepository.getInstance().getLocalMaterialDatas(
            type,
            arrayOf(
                MaterialCategory.ATMOSPHERE,
                MaterialCategory.SMART_ATMOSPHERE
            )
        )
    }

    /**
     * Treats each subfolder of assets/atmosphere as one theme and each file inside it as one
     * material, then flattens them all into a single list.
     */
    fun assetsAtmosphere(): List<MaterialDataItemBean> {
        val list = ArrayList<MaterialDataItemBean>()
        val assets = BaseContext.context.assets
        val themeList = assets.list("atmosphere")?.map {
            "atmosphere/${it}"
        }
        // Here index is the folder position and picks the color, while imageIndex below is the
        // file's position within its folder.
        themeList?.forEachIndexed { index, themeFolderPath ->
            val themeFolderName = themeFolderPath.replace("atmosphere/", "")
            val imageList = assets.list(themeFolderPath)?.asList()
            val materialDataList = imageList?.mapIndexed { imageIndex, image ->
                val materialPackageBean = MaterialPackageBean().apply {
                    themePackageDescription = ""
                    themeId = image
                    categoryId = MaterialCategory.ATMOSPHERE.categoryid
                    isDownload = true
                    materialBeans = mutableListOf(
                        MaterialDbBean().apply {
                            titleBgColor = colors[index]
                            categoryId = MaterialCategory.ATMOSPHERE.categoryid
                            // Combines the folder name with the file's 1-based position, passed
                            // through getIndex.
                            themeDescription = themeFolderName + (imageIndex + 1).getIndex()
                            materialLoadSealed =
                                MaterialLoadSealed.AssetsMaterial("${themeFolderPath}/${image}")
                            cornerType = getCornerType(
                                imageIndex,
                                imageList
                            )
                            id = image
                            pic = "pic${image}"
                        }
                    )
                }
                MaterialDataItemBean(2, materialPackageBean, false)
            }
            // A folder whose listing is null adds nothing; otherwise its items are followed by a
            // LineItem that separates it from the next folder, even when the folder is empty.
            materialDataList?.let {
                list.addAll(it)
                list.add(MaterialDataItemBean.LineItem())
            }
        }
        return list
    }

    companion object {
        /**
         * Kotlin's lazy uses synchronized initialization by default, so the first caller on any
         * thread creates the single shared instance.
         */
        @get:JvmName("instance") private val instance: AtmosphereRepository by lazy {
            AtmosphereRepository()
        }

        fun getInstance(): AtmosphereRepository {
            return instance
        }
    }

    /**
     * Casts the service observable to a List element type without checking the elements at
     * runtime.
     */
    fun getMaterialDataItemByThemeIdObservable(themeId: String): io.reactivex.Observable<List<MaterialDataItemBean>> =
        ServiceMaterialRepository.getInstance().getMaterialItemByThemeIdObservable(themeId) as io.reactivex.Observable<List<MaterialDataItemBean>>

    /**
     * Returns an empty list when the service returns null.
     */
    suspend fun getMaterialDateItemByThemeId(
        themeId: String
    ): List<MaterialDataItemBean> =
        ServiceMaterialRepository.getInstance().getMaterialItemByThemeId(themeId).orEmpty()

    /**
     * Consists only of the asset-built items, copied into a new ArrayList.
     */
    fun normalItem(): List<MaterialDataItemBean> {
        val list = ArrayList<MaterialDataItemBean>()
        list.addAll(assetsAtmosphere())
        return list
    }

    /**
     * Delegates to the service, passing a localized label taken from string resources.
     */
    fun downloadMaterial(materialDataItemBean: MaterialDataItemBean): io.reactivex.Observable<Int> {
        val photoFrameDownLoad = ServiceMaterialRepository.getInstance()
        return photoFrameDownLoad.downloadMaterials(
            materialDataItemBean,
            BaseContext.getString(R.string.anal_photo_mask_material)
        )
    }

    /**
     * Only the package's first material bean is used; a pic path that exists as a file is decoded
     * directly, otherwise the bean's load handle produces the bitmap, and the result is null when
     * the package or its beans are absent.
     */
    suspend fun getAtmosphereMaterialBitmap(bean: MaterialDataItemBean): Bitmap? {
        var b: Bitmap? = null
        bean.materialPackageBean?.materialBeans?.get(0)?.run {
            b = if (FileUtil.isFileExist(pic)) {
                BitmapUtil.decodeFile(BaseContext.context, pic)
            } else {
                materialLoadSealed?.getBitmap(BaseContext.context)
            }
        }
        return b
    }

    /**
     * Updates the free date of every item in the list whose package themeId equals that of the
     * given item; a null list does nothing.
     */
    suspend fun updateListMaterialDataFreeDate(
        list: List<MaterialDataItemBean>?,
        materialDataItemBean: MaterialDataItemBean
    ) {
        list?.forEach { item ->
            if (item.materialPackageBean?.themeId == materialDataItemBean.materialPackageBean?.themeId) {
                ServiceMaterialRepository.getInstance()
                    .updateMaterialDataItemFreeDate(item)
            }
        }
    }

    /**
     * Single-item counterpart of the list update, which passes false to the service.
     */
    suspend fun updateMaterialDataFreeDate(materialDataItemBean: MaterialDataItemBean) {
        ServiceMaterialRepository.getInstance()
            .updateMaterialFreeDate(materialDataItemBean, false)
    }

}
