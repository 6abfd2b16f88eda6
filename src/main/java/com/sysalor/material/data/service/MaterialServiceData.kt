package com.sysalor.material.data.service

import com.sysalor.material.api.MaterialApi2
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialListRepository
import com.google.gson.Gson
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.bean.RecommendGroups
import app.config.AppConfig
import io.reactivex.Observable

/**
 * 网络数据源
 */
class MaterialServiceData {
    /**
     * Built on first access. By lazy synchronizes, so only one instance is created.
     */
    companion object {
        @get:JvmName("instance")
        val instance: MaterialServiceData by lazy { MaterialServiceData() }

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Material data of the theme with the given ID, as JSON
     * 指定ID的主题数据
     *
     * @param themeId theme ID
     */
    fun getMaterialDbBeanListByThemeId(themeId: String): Observable<String> {
        // The entries of AppConfig.cacheMap are copied into a new map, so adding subject_id leaves
        // the shared map unchanged.
        val map = HashMap<String, String>()
        map.putAll(AppConfig.cacheMap)
        // This is put after putAll, so it replaces any subject_id that came from cacheMap.
        map["subject_id"] = themeId
        return MaterialApi2.getApiService().getThemesInfo(map).map {
            // The theme's materials; a theme without any gives an empty list, so callers receive
            // "[]" instead of "null".
            MaterialCenterRepository.toMaterialPackageBean(it.theme).materialBeans ?: mutableListOf()
        }.map {
            Gson().toJson(it)
        }
    }

    /**
     * The theme data of the specified package ID
     * 指定ID包内的主题
     *
     * @param themePackageId theme package ID
     * @param page start page
     * @param pagingSize paging size
     */
    fun getMaterialPackageBeanByThemePackageId(
        themePackageId: String,
        page: Int,
        pagingSize: Int
    ): Observable<String> = MaterialListRepository.fetchMaterialList(
        page,
        pagingSize,
        themePackageId
    ).map { Gson().toJson(it) }

    /**
     * Material center list data, as JSON
     *
     * @param materialApi path of the list API
     * @param page page
     * @param pagingSize paging size
     */
    fun getMaterialPackageBeanList(
        materialApi: String,
        page: Int,
        pagingSize: Int
    ): Observable<String> =
        MaterialCenterRepository.getInstance()
            .getThemePkg104List(page, pagingSize, materialApi)
            .map { Gson().toJson(it) }

    /**
     * The same list as [getMaterialPackageBeanList], as beans rather than JSON.
     */
    fun getMaterialPackageBeans(
        materialApi: String,
        page: Int,
        pagingSize: Int
    ): Observable<MutableList<MaterialPackageBean>> =
        MaterialCenterRepository.getInstance().getThemePkg104List(page, pagingSize, materialApi) as Observable<MutableList<MaterialPackageBean>>

    /**
     * A recommendation list (e.g. the editor's "ProductRecommendationEdit"): the list API's theme
     * packages as [RecommendGroups].
     */
    fun getRecommendGroups(materialApi: String, page: Int, pagingSize: Int): Observable<RecommendGroups> {
        val params = HashMap<String, String>()
        params["type"] = materialApi
        params["currentPage"] = "" + page
        params["showCount"] = "" + pagingSize
        params.putAll(AppConfig.cacheMap)
        return MaterialApi2.getService().getThemePackage(params).map { RecommendGroups.from(it) }
    }

    /**
     * Material center title list, as JSON
     *
     * @param api path of the title API
     * @param pagingSize paging size
     * @param subjectMax maximum number of subjects
     */
    fun getMaterialPackageTitleList(
        api: String,
        pagingSize: Int,
        subjectMax: Int
    ): Observable<String> =
        MaterialCenterRepository.getInstance().getThemePackageList(pagingSize, subjectMax, api)
            .map { Gson().toJson(it) }
}
