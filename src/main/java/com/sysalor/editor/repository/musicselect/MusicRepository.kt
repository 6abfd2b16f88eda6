/*
 * Loads background-music materials from the material service and starts music downloads. Each list
 * request fetches one page of ten packages as JSON on the IO scheduler, then parses it with Gson.
 * The result is handed to WindowHelper.observeOnMainThread along with a label string.
 */
package com.sysalor.editor.repository.musicselect

import io.reactivex.Observable
import helper.WindowHelper
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.service.MaterialServiceData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers

class MusicRepository {
    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * The JvmName annotation makes the getter callable from Java as instance(), alongside
         * getInstance().
         */
        @get:JvmName("instance") val instance: MusicRepository by lazy { MusicRepository() }
    }

    @Suppress("UNCHECKED_CAST")
    fun getBgmMusicMaterialList(startIndex: Int, apiType: String): Observable<List<BaseMaterial>> {
        return WindowHelper.observeOnMainThread(
            MaterialServiceData.instance.getMaterialPackageBeanList(apiType, startIndex, 10)
                .map {
                    // 解析素材包列表 json
                    val materialPackageBeanList = Gson().fromJson<List<MaterialPackageBean>>(
                        it, object : TypeToken<List<MaterialPackageBean>>() {}.type
                    )
                    // This cast is unchecked because of generic erasure, hence the suppression
                    // above.
                    materialPackageBeanList as List<BaseMaterial>
                }
                .subscribeOn(Schedulers.io()),
            "MaterialServiceData.inst\u2026dSchedulers.mainThread())"
        )
    }

    fun downloadMusicMaterial(
        materialItemBean: MaterialDataItemBean,
        prefix: String
    ): Observable<Int> {
        // Delegates the download to ServiceMaterialRepository, which returns the Observable of
        // Int.
        return ServiceMaterialRepository.instance.downloadMaterials(
            materialItemBean,
            prefix
        )
    }
}
