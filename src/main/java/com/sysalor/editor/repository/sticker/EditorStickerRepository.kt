/*
 * Builds the tab list for the sticker panel from three sources: two built-in tabs, sticker
 * packages stored locally, and packages fetched from the material service. Local packages are
 * parsed into MaterialPackageBean lists and turned into StickerTabBean entries with stickerType 3
 * and localExists set. Service packages go through StickerTabsCacheLoader, a categoryId filter and
 * the same mapping, but without localExists or themeId. getServiceStickerTabs puts the cache
 * loader ahead of the service request and keeps whichever list arrives first.
 */
package com.sysalor.editor.repository.sticker

import io.reactivex.Observable
import android.text.TextUtils
import com.sysalor.editor.R
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.bean.sticker.StickerTabBean
import com.sysalor.editor.bean.toMaterialSealed
import com.sysalor.editor.util.GsonUtil
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.data.service.MaterialServiceData
import com.sysalor.material.util.MaterialCategory

class EditorStickerRepository {
    companion object {
        /**
         * Single shared instance, created on first access; lazy without a mode argument
         * synchronizes that creation.
         */
        val instance by lazy {
            EditorStickerRepository()
        }
    }

    /**
     * StickerTabsCacheLoader becomes the subscribe logic, so it runs anew on every subscription
     * and not when this method is called.
     */
    fun cacheStickerTabsData(page: Int, pageSize: Int): Observable<List<StickerTabBean>> {
        return Observable
            .create(
                StickerTabsCacheLoader(
                    page,
                    pageSize,
                )
            )
    }


    suspend fun getLocalStickerMaterials(): List<StickerTabBean> {
        // Raw stored data for the sticker category, turned into beans by GsonUtil below.
        val stickerMaterialPackages =
            MaterialLocalData
                .instance
                .byNormal()
                .getMaterialPackageBeans(MaterialCategory.Sticker.categoryid)
        val materialPackages: List<MaterialPackageBean> =
            GsonUtil.fromJsonToList(
                stickerMaterialPackages,
                MaterialPackageBean::class.java
            )
        return materialPackages.map {
            val materialBeans = it.materialBeans
            // VIP status comes from the first material in the package only; a package with no
            // materials counts as not VIP.
            val materialDbBean = materialBeans?.firstOrNull()
            var imageSource = it.themePackageMainPic
            // A missing main picture becomes an empty path for the icon, while themePackageMainPic
            // below still keeps the original null.
            if (imageSource == null) {
                imageSource = ""
            }

            var isVip = false
            if (materialDbBean != null) {
                isVip = materialDbBean.isVipMaterial()
            }
            StickerTabBean(
                tabIcon = MaterialLoadSealed.FileMaterial(imageSource),
                isVipTab = isVip,
                apiType = it.themePackageId,
                localExists = true,
                themePackageDescription = it.themePackageDescription,
                themePackageMainPic = it.themePackageMainPic,
                themeId = it.themeId,
                adLock = it.adLock,
                stickerType = 3
            )
        }
    }

    fun getServiceStickerTabData(page: Int, pageSize: Int): Observable<List<StickerTabBean>> {
        return MaterialServiceData
            .instance
            .getMaterialPackageBeanList("Stickers_polish_edit", page, pageSize)
            .flatMap(StickerTabsCacheLoader(page, pageSize))
            .filter {
                // Drops packages whose categoryId is null, because null?.toString() yields null
                // and TextUtils.isEmpty treats null as empty; it also drops packages whose
                // categoryId has an empty string form.
                !TextUtils.isEmpty(it.categoryId?.toString())
            }
            .map {
                StickerTabBean(
                    MaterialLoadSealed.FileMaterial(it.themePackageMainPic ?: ""),
                    it.materialBeans?.firstOrNull()?.isVipMaterial() ?: false,
                    it.themePackageId,
                    themePackageDescription = it.themePackageDescription,
                    themePackageMainPic = it.themePackageMainPic,
                    adLock = it.adLock,
                    stickerType = 3
                )
            }
            .toList()
            .toObservable()
    }

    fun getServiceStickerTabs(page: Int, pageSize: Int): Observable<List<StickerTabBean>> {
        // concat subscribes to the service request only after the cache source completes without
        // emitting, and firstOrError cancels after the first list. If the cache emits a list, the
        // network is never hit. If the cache completes empty and the service emits, the service
        // list is used. If neither emits, a NoSuchElementException error is delivered.
        return Observable.concat(
            cacheStickerTabsData(page, pageSize),
            getServiceStickerTabData(page, pageSize)
        )
            .firstOrError()
            .toObservable()
    }

    suspend fun localStickerTabs(): List<StickerTabBean> {
        // The cut tab comes first and starts selected (type 1), and emoji follows (type 2).
        // Locally stored packages (type 3) are appended after them in the order they were parsed.
        val stickers = mutableListOf(
            StickerTabBean(
                tabIcon = R.drawable.e_editor_sticker_cut.toMaterialSealed(),
                isVipTab = false,
                apiType = "cut",
                isSelect = true,
                stickerType = 1
            ),
            StickerTabBean(
                tabIcon = R.drawable.e_editor_sticker_tab_emoji.toMaterialSealed(),
                isVipTab = false,
                apiType = "emoji",
                stickerType = 2
            )
        )
        stickers.addAll(getLocalStickerMaterials())
        return stickers
    }
}
