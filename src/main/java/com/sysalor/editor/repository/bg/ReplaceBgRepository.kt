/*
 * Builds the tab titles for the background picker, one set from the material service and one fixed
 * local set. getServiceTabs fetches a page of material packages under a fixed category key and
 * turns each into a service-material title bean. getLocalTabs returns the built-in tabs as a new
 * list on each call.
 */
package com.sysalor.editor.repository.bg

import io.reactivex.Observable
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgTitleBean
import com.sysalor.editor.util.toBeanList
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.service.MaterialServiceData

class ReplaceBgRepository {
    /**
     * 获取材质库的tabs
     */
    fun getServiceTabs(page: Int, pageSize: Int): Observable<List<BgTitleBean>> =
        MaterialServiceData.instance
            .getMaterialPackageBeanList("cutout_bg_3dbg", page, pageSize)
            .map {
                val listOfMaterialPackageBean = it.toBeanList(MaterialPackageBean::class.java)
                listOfMaterialPackageBean
            }
            .flatMap { Observable.fromIterable(it) }
            .map { mpb -> BgTitleBean(mpb.themePackageDescription ?: "", false, mpb.themePackageId, bgType = BgTitleBean.BG_TYPE_SERVICE_MATERIAL) }
            .toList()
            .toObservable()

    fun getLocalTabs(): MutableList<BgTitleBean> {
        val titleBeans = mutableListOf<BgTitleBean>()

        titleBeans.add(
            BgTitleBean(
                BaseContext.getString(R.string.e_mine), false, "",
                MaterialLoadSealed.ResMaterial(R.drawable.e_bg_my), true, CornerType.NONE, 1
            )
        )

        // The web image tab is added only when BaseContext.isGlobal is true, so the list holds one
        // or two entries.
        if (BaseContext.isGlobal) {
            titleBeans.add(
                BgTitleBean(
                    BaseContext.getString(R.string.e_web_image), true, "",
                    MaterialLoadSealed.ResMaterial(R.drawable.e_bg_web), false, CornerType.NONE, 2
                )
            )
        }

        return titleBeans
    }

    companion object {
        private val lazyInstance = lazy { ReplaceBgRepository() }
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: ReplaceBgRepository
            get() = lazyInstance.value
    }
}
