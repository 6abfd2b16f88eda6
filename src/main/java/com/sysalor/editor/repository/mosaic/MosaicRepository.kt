/*
 * Supplies mosaic materials from two sources: the shared material repository and the app's bundled
 * assets. Local, theme-id and free-date operations all delegate to
 * ServiceMaterialRepository.instance. The asset path builds package beans by walking the assets
 * folder tree. Items built there carry resType 1, which getMosaicMaterialBitmap later uses to
 * decode the image from assets rather than from a file.
 */
package com.sysalor.editor.repository.mosaic

import android.graphics.Bitmap
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory

class MosaicRepository {
    companion object {
        /**
         * Lazily created single shared instance.
         */
        val instance: MosaicRepository by lazy { MosaicRepository() }
    }

    /**
     * Title background colours, picked by the position of each asset subfolder.
     */
    private val colors = "#FC5730,#B0A3F9".split(",")

    fun getLocalMosaicList(type: Int) = ServiceMaterialRepository.instance.getLocalMaterialDatas(type, arrayOf(MaterialCategory.SMALL_BACKGROUND))

    fun getLocalMosaicByThemeIdObservable(themeId: String) =
        ServiceMaterialRepository.instance.getMaterialItemByThemeIdObservable(themeId)

    suspend fun getMaterialDateItemByThemeId(themeId:String)=
        ServiceMaterialRepository.instance.getMaterialItemByThemeId(themeId)

    fun getMosaicFromAssets(): MutableList<MaterialDataItemBean> {
        val arrayList = mutableListOf<MaterialDataItemBean>()
        val assetManager = BaseContext.context.assets
        // Lists each subfolder of "mosaic" as a full asset path, so a folder "a" becomes
        // "mosaic/a".
        val stringArray = assetManager.list("mosaic")?.let { it.map { "mosaic/$it" } }
        stringArray?.forEachIndexed { index, fileName ->
            val shortName = fileName.replace("mosaic/", "")
            // Each entry inside a subfolder becomes one material, and its entry name is used as
            // both themeId and id.
            val fileNameArray: List<String>? = assetManager.list(fileName)?.toList()
            // If listing a subfolder returns null, no items are built for it and no LineItem is
            // added.
            val data = fileNameArray?.mapIndexed { i, it ->
                val materBeam = MaterialPackageBean()
                materBeam.themePackageDescription = ""
                materBeam.themeId = it
                materBeam.categoryId = MaterialCategory.SMALL_BACKGROUND.categoryid
                materBeam.isDownload = true
                val meterialBeam = MaterialDbBean()
                // All materials from the same subfolder share one colour, so the first folder gets
                // "#FC5730" and the second "#B0A3F9".
                meterialBeam.titleBgColor = colors[index]
                meterialBeam.categoryId = MaterialCategory.SMALL_BACKGROUND.categoryid
                meterialBeam.themeDescription = "$shortName${(i + 1).getIndex()}"
                // The preview comes from cd.webp and the full image from asset.webp. For example,
                // folder "mosaic/a" with entry "x" gives the preview path "mosaic/a/x/cd.webp" and
                // the pic path "mosaic/a/x/asset.webp".
                meterialBeam.materialLoadSealed = MaterialLoadSealed.AssetsMaterial("$fileName/$it/cd.webp")
                meterialBeam.cornerType = i.getCornerType(fileNameArray)
                meterialBeam.id = it
                meterialBeam.resType = 1
                meterialBeam.pic = "$fileName/$it/asset.webp"
                materBeam.materialBeans = mutableListOf(meterialBeam)
                MaterialDataItemBean(2,materBeam,false)
            }?.toList()
            data?.let {
                arrayList.addAll(it)
                // A LineItem follows each subfolder's group of items, so two folders with two
                // entries each yield six list elements.
                arrayList.add(MaterialDataItemBean.LineItem())
            }

        }
        return arrayList
    }

    suspend fun getMosaicMaterialBitmap(materialDataItemBean: MaterialDataItemBean): Bitmap {
        val materialBean =
            materialDataItemBean.materialPackageBean?.materialBeans?.let { it[0] }

        return if (materialBean != null)
            // Because resType 1 is set only by getMosaicFromAssets, its pic is an asset path,
            // while any other type is decoded as a file path.
            if (materialBean.resType == 1) BitmapUtil.decodeAsset(BaseContext.context, materialBean.pic)
            else BitmapUtil.decodeFile(BaseContext.context, materialBean.pic)
        else BitmapUtil.decodeFile(BaseContext.context, materialBean?.pic)
    }

    suspend fun updateListMaterialDataFreeDate(
        materialDataItemBeans: List<MaterialDataItemBean>?,
        materialDataItemBean: MaterialDataItemBean
    ) {
        if (materialDataItemBeans == null) return
        materialDataItemBeans.forEach {
            // Kotlin's nullable String equals treats two null themeIds as equal, so those items
            // also get updated.
            if (it.materialPackageBean?.themeId.equals(
                    materialDataItemBean.materialPackageBean?.themeId
                )
            ) {
                ServiceMaterialRepository.instance.updateMaterialDataItemFreeDate(it)
            }
        }
    }

    /**
     * Passes false as the second argument to updateMaterialFreeDate.
     */
    suspend fun updateMaterialDataFreeDate(materialDataItemBean: MaterialDataItemBean) {
        ServiceMaterialRepository.instance.updateMaterialFreeDate(materialDataItemBean, false)
    }
}
