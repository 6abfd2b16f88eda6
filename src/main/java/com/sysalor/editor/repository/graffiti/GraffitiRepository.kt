/*
 * Supplies the editor's graffiti material list and loads the bitmaps behind a chosen graffiti
 * item. getGraffitiFromAssets builds a fixed list from the app's bundled "graffiti" asset folders,
 * and each entry stores its image folder in picBgImage. getGraffitiBitmaps later reads that path
 * back and decodes every image, either from assets or from disk. Packages stored in the database
 * come through getGraffitiMaterials, while theme lookups and free-date updates are passed to
 * ServiceMaterialRepository.
 */
package com.sysalor.editor.repository.graffiti

import android.graphics.Bitmap

import androidx.core.content.ContextCompat

import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ColorUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.bg.BgPipelineStep
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GraffitiRepository {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses still create only
         * one instance.
         */
        val instance: GraffitiRepository by lazy {
            GraffitiRepository()
        }

        // Walks the directory tree and decodes every file found into a bitmap
        private fun searchBitmap(file: File, callback: (bitmap: Bitmap) -> Unit) {
            // Recursion descends through nested folders, so images at any depth are collected in
            // directory-listing order, with no check on file type.
            if (file.isDirectory) {
                file.listFiles().forEach { item ->
                    searchBitmap(item, callback)
                }
            } else {
                val bitmap = BitmapUtil.decodeFile(EditorLib.getContext(), file.absolutePath)
                callback.invoke(bitmap)
            }
        }
    }

    suspend fun getGraffitiBitmaps(
        materialDataItemBean: MaterialDataItemBean,
        resultCallback: (List<Bitmap>) -> Unit
    ) = withContext(Dispatchers.IO) {
        // Any exception while reading or decoding lands in the catch below, and the callback then
        // gets an empty list, dropping any bitmaps already decoded.
        try {

            // Only the first MaterialDbBean of the package is read; an empty materialBeans list
            // throws here and ends in the catch with an empty result.
            var androidQPicPath = (materialDataItemBean.materialPackageBean
                ?.materialBeans
                ?.get(0))
                ?.picBgImage
            // A null path and an empty path both report an empty list and return early, so the
            // callback fires exactly once on every route through this method.
            if (androidQPicPath.isNullOrEmpty()) {
                resultCallback.invoke(emptyList())
                return@withContext
            }

            val bitmaps = mutableListOf<Bitmap>()
            // Paths built by getGraffitiFromAssets look like "graffiti/<folder>/素材", so they are
            // read from the app's assets; any path without "graffiti" is treated as a filesystem
            // location.
            if (androidQPicPath.contains("graffiti")) {
                val list = EditorLib.getContext()
                    .assets
                    .list(androidQPicPath)
                // A null listing from the asset manager leaves the list empty instead of failing.
                list?.forEach { fileName ->
                    bitmaps.add(
                        BitmapUtil.decodeAsset(
                            EditorLib.getContext(),
                            "$androidQPicPath/$fileName"
                        )
                    )
                }
            } else {
                searchBitmap(File(androidQPicPath)) {
                    bitmaps.add(it)
                }
            }
            // The callback runs on the IO dispatcher thread, not the main thread, so any UI work
            // inside it must switch threads itself.
            resultCallback.invoke(bitmaps)
        } catch (e: Exception) {
            resultCallback.invoke(emptyList())
        }
    }

    /**
     * Example: with asset subfolders "a" and "b", the result is the banner, a divider, items with
     * ids "graffiti/a/icon.webp" and "graffiti/b/icon.webp", then a closing divider, five entries
     * in all. With no folders, only the banner and the two dividers remain.
     */
    fun getGraffitiFromAssets(): MutableList<MaterialDataItemBean> {
        val data = mutableListOf<MaterialDataItemBean>()

        //添加Banner
        val titleBannerMaterialDataItemBean = MaterialDataItemBean(
            2,
            MaterialPackageBean().apply {
                themePackageDescription = ""
                themeId = ""
                categoryId = MaterialCategory.Graffiti.categoryid
                isDownload = true
                materialBeans = MaterialDbBean().apply {
                    titleBgColor = ColorUtil.getHexString(
                        ContextCompat.getColor(
                            BaseContext.context,
                            R.color.e_app_accent
                        )
                    )
                    categoryId = MaterialCategory.Graffiti.categoryid
                    themeDescription = EditorLib.getContext()
                        .getString(R.string.a001)
                    // The banner shows a drawable resource, not an asset, and it has no
                    // picBgImage, so getGraffitiBitmaps returns an empty list for it.
                    materialLoadSealed = MaterialLoadSealed.ResMaterial(R.drawable.e_ic_graffiti_custom)
                    cornerType = CornerType.ALL
                    id = ""
                    pic = ""
                }.run { arrayListOf(this) }
            },
            false
        )
        data.add(titleBannerMaterialDataItemBean)

        val loopIndices = EditorLib.getContext().assets
            .list("graffiti")
            ?.map {
                "graffiti/$it"
            }
            ?: emptyList()

        //添加分割线
        data.add(MaterialDataItemBean.LineItem())

        loopIndices.forEachIndexed { index, item ->
            val pic = "$item/icon.webp"
            val compositePath = "$item/素材"
            data.add(
                MaterialDataItemBean(
                    2,
                    MaterialPackageBean().apply {
                        themePackageDescription = ""
                        // themeId and id both equal the icon asset path, and
                        // updateListMaterialDataFreeDate compares themeId when matching entries.
                        themeId = pic
                        categoryId = MaterialCategory.Graffiti.categoryid
                        isDownload = true
                        materialBeans = MaterialDbBean().apply {
                            titleBgColor = "#5edcdb"
                            categoryId = MaterialCategory.Graffiti.categoryid
                            // The label number starts at 1, while the index passed to
                            // getCornerType starts at 0.
                            themeDescription = "SP${(index + 1).getIndex()}"
                            materialLoadSealed = MaterialLoadSealed.AssetsMaterial(pic)
                            cornerType = index.getCornerType(loopIndices)
                            id = pic
                            picBgImage = compositePath
                        }.run { arrayListOf(this) }
                    },
                    false
                )
            )
        }
        data.add(MaterialDataItemBean.LineItem())
        return data
    }

    fun getGraffitiMaterials(page: Int): Observable<List<MaterialDataItemBean>> {
        // Database reads run on the IO scheduler, and results are delivered on the Android main
        // thread.
        return MaterialLocalData
            .instance
            .byObservable()
            .getMaterialPackageBeans(
                listOf(MaterialCategory.Graffiti.categoryid)
            )
            .map(BgPipelineStep<String, List<MaterialDataItemBean>>(10))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getMaterialDateItemByThemeId(themeId: String): List<MaterialDataItemBean> {
        return ServiceMaterialRepository.instance.getMaterialItemByThemeId(themeId).orEmpty()
    }

    suspend fun updateListMaterialDataFreeDate(
        requestData: List<MaterialDataItemBean>?,
        requestItem: MaterialDataItemBean
    ) {
        requestData?.forEach {
            // Every entry whose themeId equals the requested one is updated, one suspend call
            // after another; two null themeIds also count as equal under Kotlin's ==.
            if (it.materialPackageBean?.themeId == requestItem.materialPackageBean?.themeId) {
                ServiceMaterialRepository.instance.updateMaterialDataItemFreeDate(it)
            }
        }
    }

    suspend fun updateMaterialDataFreeDate(requestItem: MaterialDataItemBean) {
        ServiceMaterialRepository.instance.updateMaterialFreeDate(requestItem, false)
    }
}
