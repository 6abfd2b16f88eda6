/*
 * Acts as the mapping step that the repository's theme-package Rx pipelines plug in, converting
 * one ThemePackageListBean on each call. The type fixed at construction picks the branch for every
 * call. The repository passed in is handed to ThemePackageMapper2 in the streaming branch.
 */
package com.sysalor.material.repositorys

import io.reactivex.Observable
import com.sysalor.material.bean.ThemePkg.DataBean.ThemePackageListBean
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import io.reactivex.functions.Function
import mapper.ThemePackageMapper2

/**
 * Type 0 turns a theme package into a stream of its themes,
 * any other type into one package bean built from its first theme.
 */
class ThemePackageMapper<R>(
    val repository: MaterialCenterRepository,
    val type: Int
) : Function<ThemePackageListBean, R> {

    /**
     * The cast is unchecked. With type 0, R must fit the result of Observable.fromIterable(...).map(...);
     * with any other type it must fit MaterialPackageBean, or the failure surfaces at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(themePackageList: ThemePackageListBean): R {
        return when (type) {
            0 -> {
                // Each theme is mapped by ThemePackageMapper2 with the package and repository only
                // when the caller subscribes to the returned Observable.
                Observable.fromIterable(themePackageList.themeList)
                    .map(ThemePackageMapper2(21, themePackageList, repository))
            }
            else -> {
                // Only the first theme is used. Its themePackageDescription is overwritten with
                // the package's, which changes the input bean before conversion.
                val first =
                    themePackageList
                        .themeList
                        ?.takeIf {
                            // An empty theme list is treated like a null one and yields a blank
                            // package.
                            it.isNotEmpty()
                        }
                        ?.get(0)
                        ?.also { child ->
                            child.themePackageDescription =
                                themePackageList.themePackageDescription
                        }

                when {
                    first != null -> {
                        MaterialCenterRepository.toMaterialPackageBean(first).also { material ->
                            if (material.categoryId == null) {
                                // The package type is used only when toMaterialPackageBean set no
                                // category, as happens when the first theme has no apps.
                                material.categoryId = themePackageList.getThemePackageType()
                            }
                            material.themePackageId = themePackageList.getThemePackageId()
                            material.themePackageMainPic =
                                themePackageList.themePackageMainPic
                            // Style 6 passes through unchanged; every other value becomes 4.
                            material.themePkgStyle =
                                when (themePackageList.themePackageStyle) {
                                    6 -> {
                                        6
                                    }
                                    else -> {
                                        4
                                    }
                                }
                            // Replaces the per-picture materials built by toMaterialPackageBean
                            // with one placeholder. A theme with two apps of 3 pictures each ends
                            // with 1 material, not 6, and that material's category is the package
                            // type.
                            material.materialBeans =
                                arrayListOf(MaterialDbBean().apply {
                                    themeDescription = first.themeDescription
                                    categoryId = themePackageList.themePackageType
                                    themeWebLink = first.themeWebLink
                                })
                        }
                    }
                    else -> {
                        // A blank bean with no theme id; in getThemePackageList it still goes on
                        // to the filter step.
                        MaterialPackageBean()
                    }
                }
            }
        } as R
    }
}
