/*
 * Supplies text background materials from three sources: bundled drawables, asset folders under
 * textbg, and paged server lists that BgMaterialMapper turns into picker items.
 * getStickerBgConfigure finds and parses the configure.txt that sits beside an asset or downloaded
 * background. A single lazily created instance is shared, and its only state is the fixed drawable
 * list.
 */
package com.sysalor.editor.repository.textcolor

import io.reactivex.Observable
import com.sysalor.common.BaseContext
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.editor.bean.textcolor.TextStickBgBean
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.MaterialLoadSealed.AssetsMaterial
import com.sysalor.material.bean.MaterialLoadSealed.FileMaterial
import com.sysalor.material.bean.MaterialLoadSealed.ResMaterial
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.service.MaterialServiceData
import com.google.gson.Gson
import helper.WindowHelper
import io.reactivex.schedulers.Schedulers

class TextBgRepository {
    companion object {
        @JvmStatic
        private val lazyInstance = lazy { TextBgRepository() }

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls all get the same
         * instance.
         */
        fun getInstance(): TextBgRepository = lazyInstance.value
    }

    private val bgResIds = arrayListOf(
        R.drawable.text_bg_1,
        R.drawable.text_bg_2,
        R.drawable.text_bg_3,
        R.drawable.text_bg_4,
        R.drawable.text_bg_5,
        R.drawable.text_bg_6,
        R.drawable.text_bg_7,
        R.drawable.text_bg_8,
        R.drawable.text_bg_9,
        R.drawable.text_bg_10
    )

    /**
     * Each drawable serves as both content and icon, marked existing, with no corner rounding and
     * an empty package; every call returns a new list of 10 items.
     */
    fun normalSeamlessBgItem(): MutableList<BaseMaterial> {
        val seamlessBgs = mutableListOf<BaseMaterial>()
        bgResIds.forEachIndexed { _, resId ->
            seamlessBgs.add(
                BaseMaterial(
                    itemType = 2,
                    materialPackageBean = MaterialPackageBean(),
                    materialLoadSealed = ResMaterial(resId),
                    iconMaterialLoadSealed = ResMaterial(resId),
                    cornerType = CornerType.NONE,
                    exist = true
                )
            )
        }
        return seamlessBgs
    }

    /***
     * 获取assets无缝背景贴纸数据
     */
    fun getAssetsStickerBg(): MutableList<BaseMaterial> {
        val baseMaterials = mutableListOf<BaseMaterial>()

        val paths = mutableListOf<String>()
        // list returns the entry names inside the textbg asset folder, and a null result leaves
        // the list empty. Each entry is treated as a folder that holds img.png.
        BaseContext.context.assets.list("textbg")?.let {
            for (dir in it) {
                paths.add("textbg/${dir}")
            }
        }
        paths.forEach {
            // The same image serves as background and icon, so entry abc gives textbg/abc/img.png
            // for both.
            val bgPath = "${it}/img.png"
            val iconPath = "${it}/img.png"
            baseMaterials.add(
                BaseMaterial(
                    itemType = 2,
                    materialPackageBean = MaterialPackageBean(),
                    materialLoadSealed = AssetsMaterial(bgPath),
                    iconMaterialLoadSealed = AssetsMaterial(iconPath),
                    cornerType = CornerType.NONE,
                    exist = true
                )
            )
        }

        return baseMaterials
    }

    /**
     * Returns the configure path together with the parsed bean. It returns null for other source
     * types, for empty files and for any read or parse exception.
     */
    fun getStickerBgConfigure(
        item: MaterialLoadSealed
    ): Pair<String, TextStickBgBean>? {
        try {
            var configurePath = ""
            var builder: StringBuilder = StringBuilder()
            when (item) {
                is AssetsMaterial -> {
                    // Example: textbg/abc/img.png becomes textbg/abc/configure.txt. replace
                    // removes every img.png in the path, not only the last one.
                    configurePath =
                        item.fileName.replace("img.png", "") + "configure.txt"
                    builder = FileUtil.readAssetsFile(configurePath)
                }

                is FileMaterial -> {
                    // Example: /data/bg/item.zip becomes /data/bg/item/configure.txt, a file
                    // inside the folder named after the archive without .zip.
                    configurePath =
                        item.filePath.replace(".zip", "") + "/configure.txt"
                    builder = FileUtil.readFile(configurePath)
                }

                else -> {
                    return null
                }
            }
            if (builder.isNotEmpty()) {
                val textStickBgBean = Gson().fromJson(
                    builder.toString(),
                    TextStickBgBean::class.java
                )
                return configurePath to textStickBgBean
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Mode 0 with 20 packages per page. Work runs on the I/O scheduler and results arrive on the main
     * thread.
     */
    fun getStickerBgMaterialList(page: Int): Observable<MutableList<BaseMaterial>> {
        // Text9StickerMaterial is the category key passed to the material service; in mode 0 the
        // items come back without itemType 1 entries between packages.
        return WindowHelper.observeOnMainThread(
            MaterialServiceData.getInstance().getMaterialPackageBeanList(
                "Text9StickerMaterial",
                page,
                20
            )
                .map(BgMaterialMapper(this, 0))
                .subscribeOn(Schedulers.io()),
            "MaterialServiceData.inst\u2026dSchedulers.mainThread())"
        )
    }

    fun getTextSeamlessBgList(page: Int): Observable<MutableList<BaseMaterial>> {
        // Two packages per page in mode 1, so each non-empty package in the page is followed by an
        // itemType 1 entry.
        return WindowHelper.observeOnMainThread(
            MaterialServiceData.getInstance().getMaterialPackageBeanList(
                "TextSeamlessBackground",
                page,
                2
            )
                .map(BgMaterialMapper(this, 1))
                .subscribeOn(Schedulers.io()),
            "MaterialServiceData.inst\u2026dSchedulers.mainThread())"
        )
    }
}
