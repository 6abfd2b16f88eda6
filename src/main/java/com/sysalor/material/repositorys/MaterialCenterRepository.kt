/*
 * Fetches theme packages from the material API and turns them into lists of MaterialPackageBean,
 * and reads packages already stored locally by theme id. Both fetch methods send the same query
 * map (type, page, page size plus AppConfig.cacheMap). They then flatten the response into single
 * theme-package entries and pass each through ThemePackageMapper, which calls back into
 * toMaterialPackageBean here. The companion holds a lazily created singleton and helpers that
 * narrow a stored package to the material whose picture file name matches a given URL.
 */
package com.sysalor.material.repositorys

import io.reactivex.Observable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.bumptech.glide.PanelUtil
import com.sysalor.editor.repository.bg.BgPipelineStep
import com.sysalor.material.api.MaterialApi2
import com.sysalor.material.bean.ThemePkg
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.service.MaterialRxFunction
import com.sysalor.common.util.DateUtil
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.UriUtil
import app.config.AppConfig
import com.sysalor.common.BaseContext
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * 素材中心相关接口
 */
class MaterialCenterRepository {

    /**
     * 主题中心
     * @param currentPage
     * @param showCount
     * @param materialTypeApi
     * @return
     */
    fun getThemePackageList(currentPage: Int, showCount: Int, materialTypeApi: String): Observable<MutableList<MaterialPackageBean>> {
        val params: MutableMap<String, String> = HashMap()
        params["type"] = materialTypeApi
        params["currentPage"] = "" + currentPage
        params["showCount"] = "" + showCount
        // Entries from AppConfig.cacheMap are added last, so any of them with the key type,
        // currentPage or showCount replaces the value set above.
        params.putAll(AppConfig.cacheMap)
        // The response is flattened to one element per theme package. Mapper type 1 turns each
        // into one MaterialPackageBean, the result is filtered and then collected, so the
        // Observable emits a single list once the stream completes. The request runs on the io
        // scheduler.
        return MaterialApi2.getService()
                .getThemePackage(params)
                .map(
                        MaterialRxFunction(
                                7
                        )
                )
                .flatMap(
                        MaterialRxFunction(8).flat<Any?, ThemePkg.DataBean.ThemePackageListBean>()
                )
                .map(
                        ThemePackageMapper<MaterialPackageBean>(
                                this,
                                1
                        )
                )
                .filter(
                        MaterialRxFunction(
                                9
                        )
                )
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
    }

    /**
     * 主题中心
     * @param currentPage
     * @param showCount
     * @param materialType
     * @return
     */
    fun getThemePkg104List(currentPage: Int, showCount: Int, materialType: String): Observable<*> {
        val params: MutableMap<String, String> = HashMap()
        params["type"] = materialType
        params["currentPage"] = "" + currentPage
        params["showCount"] = "" + showCount
        // Same parameters and key-override order as getThemePackageList; no scheduler is set here,
        // so work starts on the subscribing thread.
        params.putAll(AppConfig.cacheMap)
        // Mapper type 0 returns an inner Observable per package and flatMap merges them, so the
        // final list holds one result per theme across all packages, not one per package.
        return MaterialApi2.getService()
                .getThemePkg104(params)
                .map(
                        BgPipelineStep<ThemePkg, Any?>(
                                29
                        )
                )
                .flatMap(
                        MaterialRxFunction(
                                6
                        ).flat<Any?, ThemePkg.DataBean.ThemePackageListBean>()
                )
                .flatMap(
                        ThemePackageMapper<Observable<MaterialPackageBean>>(
                                this,
                                0
                        )
                )
                .toList()
                .toObservable()
    }

    companion object {
        /**
         * Assigned by getInstance; null until its first call.
         */
        @JvmField
        var instance: MaterialCenterRepository? = null

        @JvmStatic
        fun getInstance(): MaterialCenterRepository = instance ?: synchronized(this) {
            instance ?: MaterialCenterRepository().also { instance = it }
        }

        /**
         * @param themeId 主题包Id
         * @param pic 素材点赞需要的模板主图，如果位置参数不为空，则获取对应本地主题中包的素材数据
         * @return
         */
        fun getMaterialPackageBeanByThemeId(
                themeId: String,
                pic: String
        ): MaterialPackageBean? {
            val materialPackageRepository = PanelUtil.getMaterialRepository()
            val list =
                    materialPackageRepository.getPackagesByThemeId(
                            themeId
                    )
            // When the picture yields a null or empty file name there is no filter, and a clone of
            // the first stored package is returned whole.
            val urlFileName = UriUtil.getUrlFileName(pic)
            // Only the first package stored for the theme is looked at; any others are ignored.
            if (list.isEmpty()) {
                return null
            }
            return if (urlFileName == null || urlFileName.isEmpty()) {
                list[0].clone()
            } else {
                val materialPackageBean = list[0]
                var mat: MaterialDbBean
                var temp: MaterialPackageBean? = null
                // Each material whose picture file name is contained in urlFileName produces a
                // clone of the package holding only that material. A later match overwrites an
                // earlier one, so the last match wins, and no match returns null. Example: with
                // the names x_star.png from pic and star.png from a material, that material
                // matches.
                materialPackageBean.materialBeans?.forEach {
                    mat = it
                    // The contains check is case-sensitive (ignoreCase is false).
                    if (urlFileName.contains(UriUtil.getUrlFileName(mat.pic ?: "") ?: "", false)) {
                        val tempMaterialPackageBean = materialPackageBean.clone()
                        tempMaterialPackageBean.materialBeans =
                                arrayListOf(mat)
                        temp = tempMaterialPackageBean
                    }
                }
                temp
            }
        }

        /**
         * @param themeId 主题包Id
         * @param pic 素材点赞需要的模板主图，如果位置参数不为空，则获取对应本地主题中包的素材数据
         * @return
         */
        fun getMaterialPackageBeanByThemeIdLiveData(
                themeId: String,
                pic: String
        ): LiveData<MaterialPackageBean?> {
            val materialPackageRepository = PanelUtil.getMaterialRepository()
            // Applies the same selection as getMaterialPackageBeanByThemeId on every new emission
            // of the stored list, so the LiveData follows changes to the theme's packages.
            return materialPackageRepository
                    .observePackagesByThemeId(themeId)
                    .map { localeData: List<MaterialPackageBean> ->
                        val urlFileName = UriUtil.getUrlFileName(pic)
                        if (localeData.isEmpty()) {
                            null
                        } else if (urlFileName == null || urlFileName.isEmpty()) {
                            localeData[0].clone()
                        } else {
                            val materialPackageBean = localeData[0]
                            var mat: MaterialDbBean
                            var temp: MaterialPackageBean? = null
                            materialPackageBean.materialBeans?.forEach {
                                mat = it
                                if (urlFileName.contains(UriUtil.getUrlFileName(mat.pic ?: "") ?: "", false)) {
                                    val tempMaterialPackageBean =
                                            materialPackageBean.clone()
                                    tempMaterialPackageBean.materialBeans =
                                            arrayListOf(mat)
                                    temp = tempMaterialPackageBean
                                }
                            }
                            temp
                        }
                    }
        }

        /**
         * Recomputed on every read: the value DateUtil.addDate returns for Calendar.HOUR_OF_DAY
         * and 2, turned into a string.
         */
        val dateString: String
            get() = DateUtil.addDate(Calendar.HOUR_OF_DAY, 2).toString()

        fun hasMaterialPic(themeId: String, packPic: String): Boolean {
            // With no picture, any stored package for the theme counts. With a picture, only a
            // package that has a matching material counts.
            return if (packPic.isEmpty()) {
                val materialPackageRepository = PanelUtil.getMaterialRepository()
                val list =
                        materialPackageRepository.getPackagesByThemeId(themeId)
                if (list.isEmpty()) {
                    false
                } else {
                    true
                }
            } else {
                getMaterialPackageBeanByThemeId(
                        themeId,
                        packPic
                ) != null
            }
        }

        fun isTextCategory(
                categoryId: Int
        ): Boolean {
            // True for exactly four categories: the two text-template kinds, Font and Graffiti.
            return categoryId == MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid ||
                    categoryId == MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE.categoryid ||
                    categoryId == MaterialCategory.Font.categoryid ||
                    categoryId == MaterialCategory.Graffiti.categoryid
        }

        fun toMaterialPackageBean(
                themeListBean: ThemePkg.DataBean.ThemePackageListBean.ThemeListBean
        ): MaterialPackageBean {

            val materialPackageBean = MaterialPackageBean()
            materialPackageBean.themeImage = themeListBean.themeImage
            materialPackageBean.themePackageTitle = themeListBean.themeTitle
            materialPackageBean.themePackageDescription = themeListBean.themePackageDescription
            materialPackageBean.themeId = themeListBean.themeId
            // VIP users get adLock 0 on the package and on every material built below, whatever
            // the server sent.
            materialPackageBean.adLock = if (BaseContext.isVip()) 0 else themeListBean.themeAdLock
            val materialDbBeans: MutableList<MaterialDbBean> = ArrayList()
            val appList = themeListBean.appList
            // With a null or empty appList, materialBeans is never assigned and keeps the bean's
            // default.
            if (appList != null && appList.isNotEmpty()) {
                appList.forEachIndexed { i, appBean ->
                    if (i == 0) {
                        // The package takes its category from the first app only; the materials of
                        // every app keep their own app's category.
                        materialPackageBean.categoryId = appBean.categoryId
                    }
                    // Builds one MaterialDbBean per picture of every app, in app order and then
                    // picture order: two apps with 3 and 2 pictures give 5 materials.
                    appBean.picList?.forEachIndexed { index, picListBean ->
                        val materialDbBean = MaterialDbBean()
                        materialDbBean.adLock = if (BaseContext.isVip()) 0 else picListBean.adLock
                        materialDbBean.banner = appBean.banner
                        materialDbBean.categoryId = appBean.categoryId
                        materialDbBean.id = appBean.id
                        materialDbBean.titleBgColor =
                                if (TextUtils.isEmpty(appBean.color)) "#FC5730" else appBean.color
                        materialDbBean.showIcon = appBean.showIcon
                        materialDbBean.pic = picListBean.pic
                        materialDbBean.iconPath = picListBean.icon
                        // The index restarts at 0 for each app: an app named Frame gives Frame0,
                        // Frame1 and so on, so two apps with the same name produce repeated theme
                        // names.
                        materialDbBean.themeName = appBean.name + index
                        materialDbBean.thumbnailIcon = appBean.thumbnailIcon
                        materialDbBean.themeDescription = themeListBean.themeDescription
                        materialDbBean.idName = picListBean.idName
                        materialDbBean.bz = picListBean.bz
                        materialDbBean.themeTitle = themeListBean.themeTitle
                        // These three values come from the app's mulPara, so all pictures of one
                        // app share them.
                        materialDbBean.fusionParameter = appBean.mulPara.fusionParameter
                        materialDbBean.isNew = appBean.mulPara.isNew_pic
                        materialDbBean.isNoWatermark = appBean.mulPara.isNoWatermark
                        materialDbBean.themeWebLink = themeListBean.themeWebLink
                        materialDbBean.downNum = themeListBean.downnum
                        materialDbBean.favor = themeListBean.favor
                        materialDbBean.cancelFavor = themeListBean.cancelfavor
                        materialDbBean.fileSize = picListBean.fileSize
                        materialDbBean.fileId = picListBean.fileId
                        materialDbBean.likeNum = picListBean.likeNum
                        materialDbBean.completeNum = picListBean.completeNum
                        var width = 0f
                        var height = 0f

                        // a missing or malformed size leaves 0
                        try {
                            width = picListBean.iconWidth.toFloat()
                        } catch (e: Throwable) {
                        }

                        try {
                            height = picListBean.iconHeight.toFloat()
                        } catch (e: Throwable) {
                        }
                        // The material's picture size is filled from the icon width and height of
                        // the picture entry.
                        materialDbBean.picWidth = width
                        materialDbBean.picHeight = height
                        materialDbBeans.add(materialDbBean)
                    }
                }
                // Assigned even when no app had pictures, which leaves an empty list rather than
                // the default.
                materialPackageBean.materialBeans = materialDbBeans
            }
            return materialPackageBean
        }
    }
}
