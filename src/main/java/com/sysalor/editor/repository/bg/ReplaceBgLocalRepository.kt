/*
 * Supplies background choices and their bitmaps from on-device material data for the background
 * replacement screen. getBitmap turns a chosen BgBean into a background bitmap plus an optional
 * foreground layer. getLocalBgMaterial and its Observable twin resolve a theme id into at most one
 * BgBean through ReplaceBgServiceImageRepository. getLocalMaterials pages through stored
 * background packages in three categories and splices the fixed album and color-picker entries
 * from normalItems into each page.
 */
package com.sysalor.editor.repository.bg

import io.reactivex.Observable
import android.graphics.Bitmap
import android.graphics.Color
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.getBitmap
import com.sysalor.editor.bean.material.is3DBackground
import com.sysalor.editor.util.toBean
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory

class ReplaceBgLocalRepository {
    val HD_BG_AD_LOCKS = arrayListOf(
        3,
        4
    )

    val THTREE_D_BG_AD_LOCKS = arrayListOf(
        8,
        9,
    )

    val NORMAL_BG_AD_LOCKS = arrayListOf(
        0,
        1,
        2,
    )

    /**
     * Holds the values of the three lists above combined; getLocalMaterials passes it as the
     * lock-type filter, so packages of any of these lock types are returned.
     */
    val ALL_LOCK_TYPE = arrayListOf(
        0,
        1,
        2,
        8,
        9,
        3,
        4
    )

    // 获取Bitmap,如果是3D背景则返回背景Bitmap和前景Bitmap
    fun getBitmap(bgBean: BgBean): Pair<Bitmap?, Bitmap?>? {
        // Any failure, such as get(0) on an empty materialBeans list or a failed decode, is caught
        // and reported as null instead of thrown.
        try {
            return when (bgBean.itemType) {
                3 -> {
                    // 3D backgrounds take the background layer from picBgImage and a separate
                    // foreground from picFgImage; other packages use pic as the only image.
                    val bg = if (bgBean.materialPackageBean?.is3DBackground() == true) {
                        bgBean.materialPackageBean?.materialBeans?.get(0)?.picBgImage ?: ""
                    } else {
                        bgBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
                    }
                    val bitmap = MaterialLoadSealed.FileMaterial(bg).getBitmap(BaseContext.context)
                    val fgBg = bgBean.materialPackageBean?.materialBeans?.get(0)?.picFgImage ?: ""
                    val fgMaterial = MaterialLoadSealed.FileMaterial(fgBg)
                    // A missing foreground file gives null in the pair's second slot rather than
                    // failing the whole result.
                    val fgBitmap = if (FileUtil.isFileExist(fgMaterial.filePath)) {
                        fgMaterial.getBitmap(BaseContext.context)
                    } else {
                        null
                    }
                    // Only the background bitmap decides success; an unusable background drops the
                    // pair even if a foreground loaded.
                    if (BitmapUtil.isUseful(bitmap)) {
                        Pair(bitmap, fgBitmap)
                    } else {
                        null
                    }
                }
                // Item type 7 gets a blank 1500x1500 transparent bitmap with no foreground instead
                // of a file.
                7 -> {
                    Pair(
                        BitmapUtil.createdBitmap(1500, 1500, Color.TRANSPARENT)
                        , null
                    )
                }
                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 获取本地的背景
     */
    suspend fun getLocalBgMaterial(themeId: String): List<BgBean> {
        val packageBean = MaterialLocalData.instance.byNormal()
            .getMaterialPackageBeanByThemeId(themeId)
            .toBean(MaterialPackageBean::class.java)
        val result = mutableListOf<BgBean>()
        if (packageBean != null) {
            val bgBean =
                ReplaceBgServiceImageRepository.instance.materialPackageBeanToBgBeans(packageBean)
            // The bean is kept only when its material is present on disk, so the list holds zero
            // or one item.
            if (bgBean != null && bgBean.isExists) {
                result.add(bgBean)
            }
        }
        return result
    }

    /**
     * Same lookup as getLocalBgMaterial, emitted once and then completed; with no subscribeOn it
     * runs on the subscribing thread, and RxJava routes an exception thrown inside create to
     * onError.
     */
    fun getLocalBgMaterialObservable(themeId: String): Observable<List<BgBean>> =
        Observable.create { emitter ->
            val packageBean = MaterialLocalData.instance.byNormal()
                .getMaterialPackageBeanByThemeId(themeId)
                .toBean(MaterialPackageBean::class.java)
            val result = mutableListOf<BgBean>()
            if (packageBean != null) {
                val bgBean =
                    ReplaceBgServiceImageRepository.instance.materialPackageBeanToBgBeans(packageBean)
                if (bgBean != null && bgBean.isExists) {
                    result.add(bgBean)
                }
            }
            emitter.onNext(result)
            emitter.onComplete()
        }

    fun getLocalMaterials(page: Int, pageSize: Int): Observable<MutableList<BgBean>> =
        MaterialLocalData.instance.byObservable()
            .getMaterialPackageBeans(
                arrayListOf(
                    MaterialCategory.Background.categoryid,
                    MaterialCategory.B3D_BACKGROUND.categoryid,
                    MaterialCategory.HDBackground.categoryid,
                ), ALL_LOCK_TYPE, page, pageSize)
            .map { it.toBeans() }
            .map {
                val list = it as MutableList<BgBean>
                // The fixed entries go in at index 2 when the page has at least two items,
                // otherwise at the end: a page [a, b, c] becomes [a, b, album, picker, c] and a
                // page [a] becomes [a, album, picker]; this happens on every page.
                if (list.size >= 2) {
                    list.addAll(2, instance.normalItems)
                }else{
                    list.addAll(instance.normalItems)
                }
                list
            }

    /**
     * The getter builds a fresh list on each access, so callers can insert these beans without
     * sharing state between calls.
     */
    val normalItems: MutableList<BgBean>
        get() = mutableListOf(
            //相册
            BgBean(
                MaterialLoadSealed.ResMaterial(R.drawable.e_editor_bg_photo_album),
                null, false, false, CornerType.ALL, 2, "", false, 0, 0, null, true, 0
            ),
            //颜色拾取器
            BgBean(
                MaterialLoadSealed.ResMaterial(R.drawable.e_ic_color_picker),
                null, false, false, CornerType.ALL, 5, "", false, 0, 0, null, true, 0
            )
        )

    companion object {
        // The default lazy mode is synchronized, so the instance is created once on first access;
        // getInstance exposes it to Java callers.
        private val lazyInstance = lazy { ReplaceBgLocalRepository() }
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: ReplaceBgLocalRepository
            get() = lazyInstance.value
    }
}
