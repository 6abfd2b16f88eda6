/*
 * Gathers the Rx callbacks of the material screens in one class whose case number picks the
 * behaviour of each role. As a Function it turns lists into JSON, Observables, title beans or
 * adapter items; as a Predicate it filters package beans; as a Consumer it routes errors and
 * progress. Cases chain: case 10 runs each theme through case 11 and the collected list through
 * case 12. The flat and typed helpers let one instance serve flatMap or map. Each cast assumes the
 * upstream type of the chosen case and throws ClassCastException otherwise.
 */
package com.sysalor.material.data.service

import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.MaterialTitleBean
import com.sysalor.material.bean.ThemePkg
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.bean.db.getItemProvider
import com.sysalor.material.bean.db.getItemSpanByCategoryId
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.material.service.MaterialCenterLocalDataRepository
import com.sysalor.material.util.download.MaterialDownloadManager
import com.sysalor.material.util.log
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Shared Rx callbacks of the material screens; [caseId] selects the behaviour.
 */
class MaterialRxFunction : Function<Any, Any?>, Predicate<Any>, Consumer<Any> {
    /**
     * Fixed at construction; the same number selects the branch in apply, test and accept, so a
     * case only makes sense for the role the caller uses it in.
     */
    val caseId: Int

    constructor(caseId: Int) {
        this.caseId = caseId
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun apply(t: Any): Any? {
        // Numbers without a branch here, such as 9 or 19, fall to the else branch, which builds
        // adapter items from a package bean list.
        return when (caseId) {
            0 -> Gson().toJson(t as List<*>)
            1 -> Gson().toJson(t as List<*>)
            2 -> Gson().toJson(t as List<*>)
            3 -> Gson().toJson(t as List<*>)
            // Cases 4, 6, 8 and 13 flatten a list into an Observable of its items, for use with
            // flatMap.
            4 -> Observable.fromIterable(t as List<Any>)
            5 -> {
                val packageBean = t as MaterialPackageBean
                // A missing description becomes "" and a missing category becomes 0.
                MaterialTitleBean(
                    packageBean.themePackageDescription ?: "",
                    packageBean.themePackageId,
                    packageBean.categoryId ?: 0
                )
            }
            6 -> Observable.fromIterable(t as List<Any>)
            7 -> {
                val themePkg = t as ThemePkg
                val themePackageList = themePkg.data.themePackageList
                // A null or empty package list yields a new empty ArrayList, so downstream never
                // receives null.
                if (!themePackageList.isNullOrEmpty()) {
                    themePkg.data.themePackageList
                } else {
                    ArrayList<ThemePkg.DataBean.ThemePackageListBean>()
                }
            }
            8 -> Observable.fromIterable(t as List<Any>)
            // An empty list short-circuits to a single empty emission, which also keeps case 12
            // from reading the first element of an empty list.
            10 -> {
                val list = t as List<Any>
                if (list.isEmpty()) {
                    Observable.just(ArrayList<MaterialPackageBean>())
                } else {
                    // Each theme becomes a package bean through case 11, toList gathers them into
                    // one list, case 12 splits text categories, and toObservable turns the result
                    // back into a stream.
                    Observable.fromIterable(list)
                        .map(MaterialRxFunction(11))
                        .toList()
                        .map(MaterialRxFunction(12))
                        .toObservable()
                }
            }
            11 -> {
                val themeListBean = t as ThemePkg.DataBean.ThemePackageListBean.ThemeListBean
                val packageBean =
                    MaterialCenterRepository.toMaterialPackageBean(themeListBean)
                // Stored packages of the same theme decide whether the bean counts as downloaded.
                val localPackageBeans =
                    MaterialDbRepository.instance.getPackagesByThemeId(themeListBean.themeId)
                if (localPackageBeans.isNotEmpty()) {
                    packageBean.isDownload = true
                    // Carry over the free period of materials that are already stored locally
                    packageBean.materialBeans?.map { materialDbBean ->
                        localPackageBeans.first().materialBeans?.firstOrNull {
                            // Ids are compared case-sensitively, and only against the first local
                            // package; a material without a match keeps its own freePeriodDate.
                            it.id.equals(materialDbBean.id, false)
                        }?.let {
                            materialDbBean.freePeriodDate = it.freePeriodDate
                        }
                        // freePeriodDate is set on the material objects the package already holds,
                        // so the package returned below carries the copied dates.
                        materialDbBean
                    }
                }
                packageBean
            }
            12 -> {
                var list = t as List<MaterialPackageBean>
                // The category is read from the first bean alone and applied to the whole list.
                if (MaterialCenterRepository.isTextCategory(list[0].categoryId ?: 0)) {
                    // One package bean per material
                    val splitList = ArrayList<MaterialPackageBean>()
                    // For example, two packages with 3 and 2 materials give 5 clones, each holding
                    // one material; a package whose materials are null adds nothing.
                    list.forEach { packageBean ->
                        packageBean.materialBeans?.forEachIndexed { _, materialDbBean ->
                            val clone = packageBean.clone()
                            clone.materialBeans = mutableListOf(materialDbBean)
                            splitList.add(clone)
                        }
                    }
                    list = splitList
                }
                list
            }
            13 -> Observable.fromIterable(t as List<Any>)
            15 -> t as MaterialPackageBean
            16 -> {
                var list = t as List<MaterialPackageBean>
                if (list.isNotEmpty()) {
                    // Same split as case 12, but an empty list passes through unchanged.
                    if (MaterialCenterRepository.isTextCategory(list[0].categoryId ?: 0)) {
                        // One package bean per material
                        val splitList = ArrayList<MaterialPackageBean>()
                        list.forEach { packageBean ->
                            packageBean.materialBeans?.forEachIndexed { _, materialDbBean ->
                                val clone = packageBean.clone()
                                clone.materialBeans = mutableListOf(materialDbBean)
                                splitList.add(clone)
                            }
                        }
                        list = splitList
                    }
                }
                list
            }
            17 -> {
                val list = t as List<MaterialPackageBean>
                // Yields the first bean's category, which can be null; 0 comes only from an empty
                // list.
                if (list.isEmpty()) 0 else list[0].categoryId
            }
            18 -> MaterialCenterLocalDataRepository.convertMaterialPackageBeans(t as List<MaterialPackageBean>)
            22 -> t as List<*>
            // Each bean becomes an adapter item carrying its view provider and its grid span.
            23 -> (t as List<MaterialPackageBean>).map {
                MaterialCenterMultiple(
                    it.getItemProvider(),
                    it,
                    it.getItemSpanByCategoryId()
                )
            }.toMutableList()
            else -> (t as List<MaterialPackageBean>).map {
                MaterialCenterMultiple(
                    it.getItemProvider(),
                    it,
                    it.getItemSpanByCategoryId()
                )
            }.toMutableList()
        }
    }

    override fun test(t: Any): Boolean {
        val packageBean = t as MaterialPackageBean
        return when (caseId) {
            // Case 9 keeps beans that have a theme package ID; every other case keeps beans
            // holding at least one material.
            9 -> packageBean.themePackageId.isNotEmpty()
            else -> !packageBean.materialBeans.isNullOrEmpty()
        }
    }

    override fun accept(t: Any) {
        when (caseId) {
            // Case 19 is the error side of the material-center load: the screen keeps what it shows.
            19 -> log(msg = "素材中心加载失败: ${(t as Throwable).message}")
            // Case 20 expects an Int progress value; any other case casts its argument to
            // Throwable and reports it as a download error.
            20 -> MaterialDownloadManager.Builder.acceptProgress(t as Int)
            else -> MaterialDownloadManager.Builder.onDownloadError(t as Throwable)
        }
    }

    /**
     * This stage for Observable.flatMap: what it returns is the Observable it builds.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> flat(): Function<T, Observable<R>> = Function { apply(it as Any) as Observable<R> }

    /**
     * This stage for Observable.map, with the type its case produces.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> typed(): Function<T, R> = Function { apply(it as Any) as R }
}
