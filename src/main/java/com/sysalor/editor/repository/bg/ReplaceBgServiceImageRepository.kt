/*
 * Fetches background packages from the material service and turns each of their materials into a
 * BgBean. Each bean is marked by whether a matching copy is stored locally. getData subscribes on
 * the io scheduler and delivers results on the main thread. getNormalBgData chains BgPipelineStep
 * steps 4, 5, 6 and 7 to parse the JSON, split packages into one-material clones, convert each
 * clone and gather them back into one list. Bitmap loading is delegated to the local repository.
 */
package com.sysalor.editor.repository.bg

import io.reactivex.Observable
import helper.WindowHelper
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.material.getPicName
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.util.GsonUtil
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.data.service.MaterialServiceData
import io.reactivex.schedulers.Schedulers

class ReplaceBgServiceImageRepository : ReplaceBgDataInterface {
    companion object {
        /**
         * Lazily created shared instance, also used by BgPipelineStep step 0.
         */
        val instance: ReplaceBgServiceImageRepository by lazy { ReplaceBgServiceImageRepository() }
    }

    override fun getData(
        api: String,
        page: Int,
        pageNumber: Int
    ): Observable<List<BgBean>> {
        return WindowHelper.observeOnMainThread(
            getNormalBgData(api, page, pageNumber).subscribeOn(Schedulers.io()),
            "observable.subscribeOn(S\u2026dSchedulers.mainThread())"
        )
    }

    override suspend fun getBitmap(bgBean: BgBean) =
        ReplaceBgLocalRepository.instance.getBitmap(bgBean)

    fun getNormalBgData(
        api: String,
        page: Int,
        pageNumber: Int
    ): Observable<List<BgBean>> {
        // listOfNotNull turns a failed conversion into an empty list, so packages without
        // materials simply vanish once step 7 flattens the lists.
        return MaterialServiceData.instance
            .getMaterialPackageBeanByThemePackageId(api, page, pageNumber)
            .map(BgPipelineStep<String, List<MaterialPackageBean>>(4))
            .flatMap(BgPipelineStep<List<MaterialPackageBean>, Observable<MaterialPackageBean>>(5))
            .flatMap(BgPipelineStep<MaterialPackageBean, Observable<MaterialPackageBean>>(6))
            .map { listOfNotNull(materialPackageBeanToBgBeans(it)) }
            .toList()
            .toObservable()
            .map(BgPipelineStep<List<List<BgBean>>, List<BgBean>>(7))
    }

    /**
     * Builds the bean from the first material only and returns null when the package's material
     * list is null.
     */
    fun materialPackageBeanToBgBeans(materialPackageBean: MaterialPackageBean): BgBean? {
        var result: BgBean? = null
        materialPackageBean.materialBeans?.get(0)?.apply {
            val bgBean = BgBean(
                materialLoadSealed = MaterialLoadSealed.FileMaterial(pic ?: ""),
                iconMaterialLoadSealed = MaterialLoadSealed.FileMaterial(iconPath ?: ""),
                isVipMaterial = isVipMaterial(),
                itemType = 3,
                materialPackageBean = materialPackageBean
            )

            // The local store returns JSON for the package with the same themeId; when nothing is
            // stored, the bean stays marked as not existing.
            val localMaterialPackageBean: MaterialPackageBean? = GsonUtil.fromJson(
                MaterialLocalData.instance.byNormal()
                    .getMaterialPackageBeanByThemeId(materialPackageBean.themeId),
                MaterialPackageBean::class.java
            )

            val picName = getPicName()
            // The first locally stored material with the same id and picture marks this one as downloaded
            val localMaterialDbBean = localMaterialPackageBean?.materialBeans?.firstOrNull {
                // Both id and picture name must match exactly, with case-sensitive comparison.
                id.equals(it.id, false) && picName.equals(it.getPicName(), false)
            }
            if (localMaterialDbBean != null) {
                bgBean.isExists = true
                // This replaces the material list of the package passed in, since the bean holds
                // that same package object.
                bgBean.materialPackageBean?.materialBeans = arrayListOf(localMaterialDbBean)
            }

            result = bgBean
        }
        return result
    }

}
