/*
 * Turns filter material packages from the local material store into flat lists of list items for
 * the editor. Package rows arrive as JSON and are parsed into MaterialPackageBean objects.
 * toFilterItems then gives each material a corner shape and a numbered description, wraps it as an
 * item and closes every package with a line item. getLocalMaterials does this page by page as an
 * Observable, while the two theme-id methods read one theme synchronously.
 */
package com.sysalor.editor.repository

import io.reactivex.Observable
import com.sysalor.editor.activity.CallbackDispatcher
import com.sysalor.editor.bean.FilterItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.util.GsonUtil
import com.sysalor.editor.util.getIndex
import com.sysalor.editor.util.toBean
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory

class FilterDataRepository {
    companion object {
        val instance by lazy { FilterDataRepository() }

        /**
         * Ad-lock values sent to the store query when getLocalMaterials is called without adLocks.
         */
        val NORMAL_BG_AD_LOCKS = arrayListOf(
            0,
            1,
            2
        )

        /**
         * Changes the given beans in place. The corner rules are checked in order, so later ones
         * win: three materials give LEFT, NONE, RIGHT, and a lone material is set LEFT, then
         * RIGHT, then ALL. A package whose materialBeans is null still adds its line item.
         */
        internal fun toFilterItems(materialPackageBeans: MutableList<MaterialPackageBean>): ArrayList<FilterItemBean> {
            val filterItems = arrayListOf<FilterItemBean>()

            materialPackageBeans.forEach {
                it.materialBeans?.forEachIndexed { index, materialDbBean ->
                    materialDbBean.cornerType = CornerType.NONE
                    if (index == 0) {
                        materialDbBean.cornerType = CornerType.LEFT
                    }

                    if (index == it.materialBeans!!.size - 1) {
                        materialDbBean.cornerType = CornerType.RIGHT
                    }

                    if ((it.materialBeans?.size ?: 0) == 1) {
                        materialDbBean.cornerType = CornerType.ALL
                    }

                    materialDbBean.pic?.let {
                        materialDbBean.materialLoadSealed = MaterialLoadSealed.FileMaterial(it)
                    }

                    // Appends getIndex of the 1-based position, so the second material gets
                    // (2).getIndex() added to its description. Converting the same beans twice
                    // appends twice.
                    materialDbBean.themeDescription =
                        materialDbBean.themeDescription + (
                            index + 1
                        ).getIndex()

                    filterItems.add(
                        FilterItemBean(
                            itemType = 2,
                            materialDbBean = materialDbBean,
                            value = 100,
                            themeId = it.themeId,
                            themePackageDescription = it.themePackageDescription
                        )
                    )
                }

                filterItems.add(FilterItemBean.lineItem())
            }
            return filterItems
        }
    }

    fun getMaterialPackageByThemeId(themeId: String): MutableList<FilterItemBean> {
        // A null parse result becomes an empty list, and toFilterItems then returns an empty list
        // with no line item.
        val fromJsonToList = MaterialLocalData.getInstance().byNormal().getMaterialPackageBeanByThemeId(themeId)
            .toBean(MaterialPackageBean::class.java)?.let { arrayListOf(it) } ?: arrayListOf()
        return toFilterItems(fromJsonToList)
    }

    suspend fun materialDbIsFree(themeId: String, message: String): Boolean {
        val json = MaterialLocalData.getInstance().byNormal().getMaterialPackageBeanByThemeId(themeId)
        val materialPackageBeans = GsonUtil.fromJsonToList(json, MaterialPackageBean::class.java)
        // Stays true when no material's id equals message; if several materials match, the last
        // one decides.
        var free = true
        materialPackageBeans.forEach { materialPackageBean ->
            materialPackageBean.materialBeans?.forEach {
                if (message == it.id) {
                    free = it.materialIsFree()
                }
            }
        }
        return free
    }

    /**
     * The stream emits one page of Filter packages per query, already converted into list items;
     * the first page is led by the built-in filters of assets/filters (CallbackDispatcher mode 1).
     */
    fun getLocalMaterials(
        adLocks: List<Int> = NORMAL_BG_AD_LOCKS,
        page: Int,
        pageSize: Int
    ): Observable<MutableList<FilterItemBean>> {
        return MaterialLocalData.getInstance()
            .byObservable()
            .getMaterialPackageBeans(
                arrayListOf(MaterialCategory.Filter.categoryid),
                adLocks,
                page,
                pageSize
            )
            .map {
                // Each emitted JSON page is parsed into package beans before CallbackDispatcher
                // turns it into items.
                GsonUtil.fromJsonToList(it, MaterialPackageBean::class.java)
            }
            .map {
                // The cast only checks at runtime that apply returned a MutableList; because of
                // type erasure, the element type is not checked here.
                @Suppress("UNCHECKED_CAST")
                CallbackDispatcher(if (page == 1) 1 else 0, this, 12).apply(it.toMutableList()) as MutableList<FilterItemBean>
            }
    }
}
