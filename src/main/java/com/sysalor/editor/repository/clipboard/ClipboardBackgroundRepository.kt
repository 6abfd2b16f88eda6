/*
 * Builds the flat lists of BackgroundItemBean rows that a clipboard background picker shows: two
 * fixed entries from resources, groups read from bundled asset folders, and groups built from
 * material packages stored in the local material database. Each group is its item rows followed by
 * a LineItem separator. Every asset or database item row carries a corner type worked out by
 * getCornerType from its position within its group. The database path pages package records on the
 * IO scheduler, expands each package through getBackgroundMaterialsByThemeId, and hands the
 * flattened list to WindowHelper. One shared instance is exposed through the companion object.
 */
package com.sysalor.editor.repository.clipboard

import io.reactivex.Observable
import helper.WindowHelper
import com.sysalor.common.BaseContext
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.editor.util.toBean
import com.sysalor.editor.util.toBeanList
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import io.reactivex.schedulers.Schedulers

class ClipboardBackgroundRepository {
    /**
     * One color per asset subfolder, chosen by the folder's position in the asset listing, so the
     * number of subfolders must stay within the 18 entries here.
     */
    val titleBgColors = ("#dc5e5e,#795edc,#5e85dc,#5eb4dc,#a25edc,#d85edc,#615edc,#5edcdb,#dc5eae," +
            "#5edc9f,#aedc5e,#99dc5e,#dcdb5e,#dca55e,#dc825e,#dc5e88,#5edc73,#dc6a5e").split(",")

    /**
     * Computed once, on first access, from the assets under clipboard/background; each subfolder
     * becomes one group titled with the folder name. For example, a folder A holding two files
     * yields two rows described as A plus 1.getIndex() and A plus 2.getIndex(), then a LineItem.
     */
    val assetsBackgroundDatas: List<BackgroundItemBean> by lazy {
        val datas = arrayListOf<BackgroundItemBean>()
        val assetManager = BaseContext.context.assets
        // The asset listing returns names relative to the given path, so each is prefixed back
        // into a full asset path; a null listing leaves the result empty.
        val list = assetManager.list("clipboard/background")?.toList()?.map {
            "clipboard/background/$it"
        }
        list?.forEachIndexed { index, childPath ->
            val title = childPath.replace("clipboard/background/", "")
            val fileNames = assetManager.list(childPath)?.toList()
            fileNames?.mapIndexed { index2, s ->
                val pic = "${childPath}/$s"
                val materialDbBean = MaterialDbBean().apply {
                    titleBgColor = titleBgColors[index]
                    themeDescription = "${title}${(index2 + 1).getIndex()}"
                    materialLoadSealed = MaterialLoadSealed.AssetsMaterial(pic)
                    categoryId = MaterialCategory.SMALL_BACKGROUND.categoryid
                    // Derived from the folder's color, so every item in the same folder gets the
                    // same id.
                    id = titleBgColors[index].hashCode().toString()
                    this.pic = pic
                }
                BackgroundItemBean(
                    materialDbBean,
                    false,
                    cornerType = getCornerType(index2, fileNames),
                    itemType = 5
                )
            }?.let {
                // A separator follows each folder's rows, the last folder included. A folder with
                // no files still gets one, because mapIndexed then returns an empty list rather
                // than null.
                datas.addAll(it)
                datas.add(BackgroundItemBean.LineItem())
            }
        }
        return@lazy datas
    }


    /**
     * Returns a new list on each call: an image entry with itemType 2, a colour entry with
     * itemType 3, both with all corners rounded, then a separator. Neither entry sets an id, pic
     * or category.
     */
    @Suppress("DEPRECATION")
    fun getBackgroundDefaultItem(): List<BackgroundItemBean> {
        val imageBean = MaterialDbBean().apply {
            titleBgColor = BaseContext.getString(R.string.e_app_accent_color)
            themeDescription = resToString(R.string.e_image)
            materialLoadSealed =
                MaterialLoadSealed.ResMaterial(R.drawable.e_bg_image)
        }
        val colourBean = MaterialDbBean().apply {
            titleBgColor = BaseContext.getString(R.string.e_app_accent_color)
            themeDescription = resToString(R.string.colour)
            materialLoadSealed =
                MaterialLoadSealed.ResMaterial(R.drawable.e_circle_bg_color)
        }
        return arrayListOf(
            BackgroundItemBean(
                imageBean,
                false,
                cornerType = CornerType.ALL,
                itemType = 2,
            ),
            BackgroundItemBean(
                colourBean,
                false,
                cornerType = CornerType.ALL,
                itemType = 3
            ),
            BackgroundItemBean.LineItem()
        )
    }


    /**
     * Reads one stored package synchronously by theme id and turns its materials into rows; when
     * no package is found the result is empty, without a separator. Items with a pic path are
     * switched to load from that file and get their position appended to their description, so the
     * first gets 1.getIndex(). Items without a pic keep their stored loader and description. Each
     * row also carries the package's themeId and description.
     */
    fun getBackgroundMaterialsByThemeId(themeId: String): List<BackgroundItemBean> {
        val bean = MaterialLocalData.instance.byNormal().getMaterialPackageBeanByThemeId(themeId)
            .toBean(MaterialPackageBean::class.java)
        val dataBean = arrayListOf<BackgroundItemBean>()
        bean?.let {
            it.materialBeans?.forEachIndexed { index, item ->
                item.pic?.let { path ->
                    item.apply {
                        materialLoadSealed = MaterialLoadSealed.FileMaterial(path)
                        themeDescription += (index + 1).getIndex()
                    }
                }
                dataBean.add(
                    BackgroundItemBean(
                        item,
                        false,
                        cornerType = getCornerType(index, bean.materialBeans!!),
                        itemType = 5,
                        themeId = bean.themeId,
                        themePackageDescription = bean.themePackageDescription
                    )
                )
            }
            dataBean.add(BackgroundItemBean.LineItem())
        }
        return dataBean
    }

    fun getLocalBackgroundDataList(
        page: Int,
    ): Observable<List<BackgroundItemBean>> {
        // Reads one page of up to 20 packages in the two background categories, then looks each
        // package up again by theme id to get its materials, which costs one extra query per
        // package. All of this runs on the IO scheduler, and the combined list is handed to
        // WindowHelper. A package with a null themeId is looked up with an empty id.
        return WindowHelper.observeOnMainThread(
            MaterialLocalData.instance.byObservable().getMaterialPackageBeans(
                listOf(
                    MaterialCategory.BIG_BACKGROUND.categoryid,
                    MaterialCategory.SMALL_BACKGROUND.categoryid,
                ),
                listOf(0, 1, 2),
                page,
                20
            ).map { it.toBeanList(MaterialPackageBean::class.java) }.map { packageBeans ->
                // Materials of each theme, one list per theme
                packageBeans.map { instance.getBackgroundMaterialsByThemeId(it.themeId ?: "") }
            }.map { it.flatten() }
                .subscribeOn(Schedulers.io()),
            "MaterialLocalData.instan\u2026dSchedulers.mainThread())"
        )
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Created on first access; getInstance hands Java callers the same object.
         */
        @get:JvmName("instance") val instance by lazy { ClipboardBackgroundRepository() }
    }
}
