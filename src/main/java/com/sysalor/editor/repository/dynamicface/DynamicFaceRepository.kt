/*
 * Supplies the editor's dynamic-face template entries from two sources: folders bundled under the
 * assets "dynamic" directory and a remote material package list. getDynamicFaceMaterial builds
 * entries from the bundled assets. A remote config list, when present, chooses and orders the
 * folders; otherwise every folder is used and each one's configure.txt supplies its template id.
 * getDynamicMaterial fetches the package list, parses it and converts it through
 * toDynamicFaceInfos. Callers share one lazily created instance.
 */
package com.sysalor.editor.repository.dynamicface

import com.sysalor.common.BaseContext
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.api.RetouchApi
import com.sysalor.editor.bean.DynamicFaceInfoBean
import com.sysalor.editor.util.GsonUtil
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.service.MaterialServiceData
import com.sysalor.router.bean.OrderBean
import com.sysalor.router.service.remote.wrap.RemoteConfigServiceWrap
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicFaceRepository {
    companion object {
        val instance: DynamicFaceRepository by lazy {
            DynamicFaceRepository()
        }

        /**
         * Each material becomes one entry that keeps its position as the index, with a null icon
         * path or idName replaced by an empty string; the second and third arguments are always
         * false and "".
         */
        fun toDynamicFaceInfos(list: List<MaterialPackageBean>): ArrayList<DynamicFaceInfoBean> {
            val dynamicFaceList = arrayListOf<DynamicFaceInfoBean>()
            // Only the first package's materials are used; an empty list
            // yields an empty result.
            list.firstOrNull()?.materialBeans?.let {
                for ((index, item) in it.withIndex()) {
                    dynamicFaceList.add(
                        DynamicFaceInfoBean(
                            item.iconPath ?: "",
                            false,
                            "",
                            item.idName ?: "",
                            index,
                            item.fileId
                        )
                    )
                }
            }
            return dynamicFaceList
        }
    }

    suspend fun getDynamicFaceMaterial(): List<DynamicFaceInfoBean> {
        val manager = BaseContext.context.assets
        val folder = "dynamic"
        val dynamic: Array<String>? = manager.list(folder)
        val materials = ArrayList<DynamicFaceInfoBean>()
        val list = ArrayList<String>()
        val bean = RemoteConfigServiceWrap.getDynamicConfig()
        val orderList = bean?.animatelist
        if (orderList.isNullOrEmpty()) {
            dynamic?.forEach {
                list.add("$folder/$it")
            }
            list.forEach {
                val assetsPath = "$it/alive.webp"
                val path = "file:///android_asset/$assetsPath"

                // Stripping "alive.webp" leaves "dynamic/x/", so this reads
                // dynamic/x/configure.txt, whose template id is stored on the entry.
                val text = FileUtil.readAssetsFile(assetsPath.replace("alive.webp", "") + "configure.txt")
                val configInfok = Gson().fromJson(text.toString(), OrderBean::class.java)
                materials.add(DynamicFaceInfoBean(path = path, templateId = configInfok.Template.template_id))
            }
        } else {
            //由小到大
            if (orderList.size > 1) {
                // Sorts in place, ascending by order_id parsed as an Int; a non-numeric order_id
                // throws NumberFormatException.
                orderList.sortBy({ it.order_id.toInt() })
            }
            // Output follows the sorted order; an order entry matching no asset folder name is
            // skipped, unlisted folders are omitted, and a null folder listing yields an empty
            // result.
            for (i in orderList.indices) {
                dynamic?.forEach {
                    if (orderList[i].Template.template_id == it) {
                        val assetsPath = "$folder/$it/alive.webp"
                        val path = "file:///android_asset/$assetsPath"
                        materials.add(
                            DynamicFaceInfoBean(path = path, templateId = orderList[i].Template.template_id)
                        )
                    }
                }
            }
        }
        return materials
    }

    /**
     * The raw result is parsed as a JSON list of packages and converted on the IO scheduler, and
     * then delivered on the Android main thread.
     */
    fun getDynamicMaterial(): Observable<MutableList<DynamicFaceInfoBean>> {
        return MaterialServiceData.instance.getMaterialPackageBeanList("animate_sort_2023", 1, 100)
            .map<MutableList<DynamicFaceInfoBean>> { list ->
                toDynamicFaceInfos(GsonUtil.fromJsonToList(list, MaterialPackageBean::class.java))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * material Like
     */
    suspend fun likeMaterial(mid: String?) {
        // A null or empty id returns without a request; otherwise the call runs on the IO
        // dispatcher and this function resumes after it finishes.
        if (mid != null && mid.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                RetouchApi.materialLike(mid)
            }
        }

    }
}
