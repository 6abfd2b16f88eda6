/*
 * Converts a JSON page of material packages into a flat list of BaseMaterial items for a text
 * background picker, as an RxJava Function used with map. Each material of each package becomes
 * one item that wraps a fresh one-material copy of its package. The item's preview switches from
 * the remote picture URI to a local file when the local material store already holds a downloaded
 * copy. Mode 0 returns only the items; any other mode appends one itemType 1 entry after each
 * package that produced items. TextBgRepository uses mode 0 for the paged sticker list and mode 1
 * for the seamless background list.
 */
package com.sysalor.editor.repository.textcolor

import android.net.Uri
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.editor.extension.getCornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.MaterialLoadSealed.FileMaterial
import com.sysalor.material.bean.MaterialLoadSealed.UriMaterial
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

class BgMaterialMapper(
    private val repository: TextBgRepository,
    private val mode: Int
) : Function<String, MutableList<BaseMaterial>> {
    /**
     * Parsing failures of the page JSON are not caught here, so inside an RxJava map they reach
     * the stream as onError rather than as an empty list.
     */
    override fun apply(any: String): MutableList<BaseMaterial> {
        when (mode) {
            0 ->{
                val latelyTextBgList = Gson().fromJson(
                    any as String,
                    object : TypeToken<MutableList<MaterialPackageBean>?>() {}.type
                ) as List<MaterialPackageBean>
                val baseMaterials = arrayListOf<BaseMaterial>()
                val materialCategoryGson = Gson()
                // Packages are handled in page order, so the output keeps that order and each
                // package's materials stay next to each other.
                latelyTextBgList.forEach { bean ->
                    val beans = bean.materialBeans
                    val materials = mutableListOf<BaseMaterial>()
                    beans?.forEachIndexed { index, materialBean ->
                        val number = index + 1
                        // The corner type depends on the position within this package's material
                        // list, so the whole list is passed along with the index.
                        val cornerType = getCornerType(index, beans)
                        // Appends a two-digit, one-based number to the description in place: index
                        // 0 gives 01, index 8 gives 09, index 11 gives 12. The parsed bean itself
                        // is changed.
                        materialBean.themeDescription = buildString {
                            append(materialBean.themeDescription)
                            append(if (number < 10) "0$number" else number.toString())
                        }
                        val pic = materialBean.pic
                        var materialShowSealed: MaterialLoadSealed =
                            UriMaterial(pic?.let { Uri.parse(it) } ?: Uri.EMPTY)
                        var isAddIconMaterial = false
                        if (pic != null) {
                            // Looks up a locally stored package JSON by theme id and picture; null
                            // means nothing stored for it, and the remote preview is kept.
                            val materialPackageBeanByThemeId =
                                MaterialLocalData.getInstance().byNormal()
                                    .getMaterialPackageBeanByThemeId(bean.themeId, pic)
                            if (materialPackageBeanByThemeId != null) {
                                var materialPackageBean: MaterialPackageBean? = null
                                // Malformed stored JSON is swallowed and treated like no download,
                                // leaving the remote preview in place.
                                try {
                                    materialPackageBean = materialCategoryGson.fromJson(
                                        materialPackageBeanByThemeId, MaterialPackageBean::class.java
                                    )
                                } catch (e: java.lang.Exception) {
                                }
                                //用已下载的材料展示
                                val downloadedPic = materialPackageBean?.materialBeans?.get(0)?.pic
                                // Only a non-blank picture on the first stored material counts as
                                // downloaded. In that case the bean's pic is rewritten to that
                                // local path, the preview becomes a file and the item is marked as
                                // existing.
                                if (!downloadedPic.isNullOrBlank()) {
                                    materialBean.pic = downloadedPic //icon修改为本地文件
                                    isAddIconMaterial = true
                                    materialShowSealed = FileMaterial(downloadedPic)
                                }
                            }
                        }
                        // Each item gets its own package copy that holds only this material. The
                        // item can then be handled alone while keeping the package's category,
                        // lock, theme, time and description fields.
                        val materialPackageBean = MaterialPackageBean().also {
                            it.categoryId = bean.categoryId
                            it.adLock = bean.adLock
                            it.themeId = bean.themeId
                            it.addTime = bean.addTime
                            it.themePackageDescription = bean.themePackageDescription
                            it.themePackageMainPic = bean.themePackageMainPic
                            it.materialBeans = arrayListOf(materialBean)
                        }
                        materials.add(
                            BaseMaterial(
                                itemType = 2,
                                materialPackageBean = materialPackageBean,
                                iconMaterialLoadSealed = materialShowSealed,
                                materialLoadSealed = FileMaterial(materialBean.iconPath ?: ""),
                                cornerType = cornerType,
                                exist = isAddIconMaterial
                            )
                        )
                    }
                    // Packages with a null or empty material list add nothing.
                    if (materials.isNotEmpty()) {
                        baseMaterials.addAll(materials)
                    }
                }
                return baseMaterials
            }

            else ->{
                // Same conversion as mode 0; only the step after each package differs.
                val latelyTextBgList = Gson().fromJson(
                    any as String,
                    object : TypeToken<MutableList<MaterialPackageBean>?>() {}.type
                ) as List<MaterialPackageBean>
                val baseMaterials = arrayListOf<BaseMaterial>()
                val materialCategoryGson = Gson()
                latelyTextBgList.forEach { bean ->
                    val beans = bean.materialBeans
                    val materials = mutableListOf<BaseMaterial>()
                    beans?.forEachIndexed { index, materialBean ->
                        val number = index + 1
                        val cornerType = getCornerType(index, beans)
                        materialBean.themeDescription = buildString {
                            append(materialBean.themeDescription)
                            append(if (number < 10) "0$number" else number.toString())
                        }
                        val pic = materialBean.pic
                        var materialShowSealed: MaterialLoadSealed =
                            UriMaterial(pic?.let { Uri.parse(it) } ?: Uri.EMPTY)
                        var isAddIconMaterial = false
                        if (pic != null) {
                            val materialPackageBeanByThemeId =
                                MaterialLocalData.getInstance().byNormal()
                                    .getMaterialPackageBeanByThemeId(bean.themeId, pic)
                            if (materialPackageBeanByThemeId != null) {
                                var materialPackageBean: MaterialPackageBean? = null
                                try {
                                    materialPackageBean = materialCategoryGson.fromJson(
                                        materialPackageBeanByThemeId, MaterialPackageBean::class.java
                                    )
                                } catch (e: java.lang.Exception) {
                                }
                                //用已下载的材料展示
                                val downloadedPic = materialPackageBean?.materialBeans?.get(0)?.pic
                                if (!downloadedPic.isNullOrBlank()) {
                                    materialBean.pic = downloadedPic //icon修改为本地文件
                                    isAddIconMaterial = true
                                    materialShowSealed = FileMaterial(downloadedPic)
                                }
                            }
                        }
                        val materialPackageBean = MaterialPackageBean().also {
                            it.categoryId = bean.categoryId
                            it.adLock = bean.adLock
                            it.themeId = bean.themeId
                            it.addTime = bean.addTime
                            it.themePackageDescription = bean.themePackageDescription
                            it.themePackageMainPic = bean.themePackageMainPic
                            it.materialBeans = arrayListOf(materialBean)
                        }
                        materials.add(
                            BaseMaterial(
                                itemType = 2,
                                materialPackageBean = materialPackageBean,
                                iconMaterialLoadSealed = materialShowSealed,
                                materialLoadSealed = FileMaterial(materialBean.iconPath ?: ""),
                                cornerType = cornerType,
                                exist = isAddIconMaterial
                            )
                        )
                    }
                    // Example: packages with 3, 0 and 2 materials yield 3 items, an itemType 1
                    // entry, 2 items and another itemType 1 entry, 7 entries in all; the empty
                    // package adds no entry.
                    if (materials.isNotEmpty()) {
                        baseMaterials.addAll(materials)
                        baseMaterials.add(BaseMaterial(itemType = 1))
                    }
                }
                return baseMaterials
            }
        }
    }
}
