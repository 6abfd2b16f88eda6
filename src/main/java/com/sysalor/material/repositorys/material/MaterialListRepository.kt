/*
 * Fetches one page of a material package's contents from the remote theme service. The request
 * carries the package id, page number and page size, plus every entry from AppConfig.cacheMap. The
 * response passes through a BgPipelineStep map and is then flattened by MaterialRxFunction into
 * the returned Observable.
 */
package com.sysalor.material.repositorys.material

import io.reactivex.Observable
import com.sysalor.editor.repository.bg.BgPipelineStep
import com.sysalor.material.api.MaterialApi2
import com.sysalor.material.data.service.MaterialRxFunction
import app.config.AppConfig
import com.sysalor.material.bean.Theme

class MaterialListRepository {
    companion object {
        val instance by lazy { MaterialListRepository() }

        /**
         * 获取素材包列表
         * @param currentPage 当前页面
         * @param showCount 展示的数据量
         * @param themePackageId 素材包id
         */
        fun fetchMaterialList(
            currentPage: Int,
            showCount: Int,
            themePackageId: String
        ): Observable<Any> {
            val param = HashMap<String, String?>()
            param["themeBagId"] = themePackageId
            param["currentPage"] = currentPage.toString()
            param["showCount"] = showCount.toString()
            // This is added after the paging keys, so a same-named key in cacheMap overwrites
            // them.
            param.putAll(AppConfig.cacheMap)

            val materialDetailBeanListFunction = BgPipelineStep<Theme, Any?>(28)
            val materialRxFunction = MaterialRxFunction(10)
            return MaterialApi2.getService().getTheme(param)
                .map(materialDetailBeanListFunction)
                .flatMap(materialRxFunction.flat<Any?, Any>())
        }
    }
}
