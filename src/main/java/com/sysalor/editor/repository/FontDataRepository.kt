/*
 * Builds the font picker's item list from the downloaded font packages in the local material store
 * plus the fonts bundled under assets/fonts. toFontItems is the shared converter: it parses the
 * store's JSON, groups packages by theme package, names each font from its TTF data and appends
 * the bundled fonts from getLocalFonts at the end. getFonts delivers one snapshot through RxJava,
 * and getDownloadFonts gives a LiveData that converts again on every store change.
 * updateMaterialFreeDate writes a free period to the store and copies it back onto an item.
 */
package com.sysalor.editor.repository

import com.sysalor.common.BaseContext
import io.reactivex.Observable
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import helper.WindowHelper
import com.sysalor.common.bean.TypefaceSealed
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.util.GsonUtil
import com.sysalor.editor.util.TTFParser
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import io.reactivex.schedulers.Schedulers
import java.io.File

class FontDataRepository {
    companion object {
        /**
         * The Java-style getter and the property both return the same lazily created instance.
         */
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: FontDataRepository by lazy { FontDataRepository() }
    }

    fun getFonts(): Observable<MutableList<FontListItemBean>> {
        // Subscribes on the io scheduler and hands the stream over to the main thread
        return WindowHelper.observeOnMainThread(
            Observable.create<MutableList<FontListItemBean>> {
                // The downloaded fonts, then the bundled ones, as getDownloadFonts lists them.
                it.onNext(toFontItems(
                    MaterialLocalData.getInstance().byNormal().getMaterialPackageBeans(listOf(MaterialCategory.Font.categoryid)),
                    BaseContext.context
                ))
            }
                .subscribeOn(Schedulers.io()),
            "create<MutableList<FontL\u2026dSchedulers.mainThread())"
        )
    }

    /**
     * androidx map runs the conversion on the main thread for each emission of the store's
     * LiveData, so every change yields a fresh list that includes the bundled fonts.
     */
    fun getDownloadFonts(context: Context): LiveData<List<FontListItemBean>> {
        return MaterialLocalData.getInstance().byLiveData()
            .getMaterialPackageBeans(listOf(MaterialCategory.Font.categoryid)).map { toFontItems(it, context) }
    }

    /** The font packages of [json] (the material store's rows) as list items, then the bundled fonts. */
    private fun toFontItems(json: String, context: Context): MutableList<FontListItemBean> {
        val materialPackageBeans = GsonUtil.fromJsonToList(json, MaterialPackageBean::class.java)
        val fontListItemBeans = arrayListOf<FontListItemBean>()

        // groupBy keeps groups in the order their first package appears, so groups follow the
        // store's order. Each group becomes a run of items closed by a line item.
        materialPackageBeans.groupBy {
            it.themePackageId
        }.forEach {
            val ttfParser = TTFParser()
            // Here index counts packages within the group, and only the first material of each
            // package is shown, so the corner rules work per package: two packages give LEFT then
            // RIGHT, and a lone one ends as ALL.
            it.value.forEachIndexed { index, materialPackageBean ->
                materialPackageBean.materialBeans?.firstOrNull()
                    ?.let { materialDbBean ->
                        materialDbBean.pic?.let {
                            materialDbBean.materialLoadSealed =
                                MaterialLoadSealed.FileMaterial(it)
                        }

                        materialDbBean.cornerType = CornerType.NONE
                        if (index == 0) {
                            materialDbBean.cornerType = CornerType.LEFT
                        }

                        if (index == it.value.size - 1) {
                            materialDbBean.cornerType = CornerType.RIGHT
                        }

                        if (it.value.size == 1) {
                            materialDbBean.cornerType = CornerType.ALL
                        }

                        // The font name read by the parser is preferred; without one, the file
                        // name taken from pic is used.
                        ttfParser.parse(materialDbBean.pic)
                        materialDbBean.themeName =
                            ttfParser.fontName
                                ?: FileUtil.getFileName(materialDbBean.pic)

                        fontListItemBeans.add(
                            FontListItemBean(
                                itemType = 2,
                                themeId = materialPackageBean.themeId,
                                materialDbBean = materialDbBean,
                                typefaceSealed = TypefaceSealed.FileTypeface(materialDbBean.pic ?: "")
                            )
                        )
                    }
            }
            fontListItemBeans.add(FontListItemBean.lineItem())
        }

        // The bundled fonts always come last with their own closing line item, so even JSON with
        // no packages still yields them.
        fontListItemBeans.addAll(getLocalFonts(context))
        fontListItemBeans.add(FontListItemBean.lineItem())

        return fontListItemBeans
    }

    fun getLocalFonts(context: Context): MutableList<FontListItemBean> {
        val fontListItemBeans = arrayListOf<FontListItemBean>()

        // list can return null, in which case no bundled fonts are added.
        val assets = context.assets.list("fonts")

        val ttfParser = TTFParser()

        // Corner shapes count every asset entry, including the skipped pictures entry. A single
        // entry is set LEFT and then RIGHT, never ALL.
        assets?.forEachIndexed { index, fileName ->
            var cornerType = CornerType.NONE
            if (index == 0) {
                cornerType = CornerType.LEFT
            }

            if (index == assets.size - 1) {
                cornerType = CornerType.RIGHT
            }

            // If a file with the same name exists in the font download folder, its parsed font
            // name becomes the display name. Otherwise the name is the text before the first dot,
            // so abc.ttf gives abc.
            val file = File(MaterialDownloadManager.getDestFolderFileByCategoryId(MaterialCategory.Font.categoryid),fileName)
            var themeName = fileName.split(".")[0]
            if (file.exists()) {
                ttfParser.parse(file.absolutePath)
                themeName = ttfParser.fontName ?: themeName
            }

            // The pictures entry holds the preview icons rather than a font, so it gets no item.
            if (fileName != "pictures") {
                fontListItemBeans.add(
                    FontListItemBean(
                        itemType = 4,
                    ).apply {
                        themeId = "localfont" + fileName
                        materialDbBean = MaterialDbBean().apply {
                            pic = "fonts/" + fileName
                            this.themeName = themeName
                            this.titleBgColor = "#b0a3f9"
                            this.cornerType = cornerType
                            // The id is a fixed prefix plus the entry's index, so it stays the
                            // same between calls only while the asset listing order does.
                            id = "20200724fontsES" + index
                        }

                        // The icon path is built from themeName, so a font named from its TTF data
                        // needs a webp file under that same name.
                        showIconSealed = MaterialLoadSealed.AssetsMaterial(
                            "fonts/pictures/${themeName}.webp"
                        )
                        typefaceSealed = TypefaceSealed.AssetsTypeface("fonts/" + fileName)
                    }
                )
            }
        }
        return fontListItemBeans
    }

    suspend fun updateMaterialFreeDate(bean: FontListItemBean) {
        // pic is used together with themeId to pick the row, both for the update and for the
        // read-back.
        val pic = bean.materialDbBean?.pic ?: ""
        MaterialLocalData.getInstance()
            .updateMaterialFreeDate(
                bean.themeId,
                pic
            )
        GsonUtil.fromJson(
            MaterialLocalData.getInstance().byNormal().getMaterialPackageBeanByThemeId(bean.themeId, pic),
            MaterialPackageBean::class.java
        )?.apply {
            // Only the first material's freePeriodDate is copied. If the read-back parses to null,
            // the item is left unchanged.
            materialBeans?.get(0)?.let {
                bean.materialDbBean?.freePeriodDate = it.freePeriodDate
            }
        }
    }
}
