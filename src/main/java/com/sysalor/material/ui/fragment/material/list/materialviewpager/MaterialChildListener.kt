/*
 * Serves both as an RxJava map step and as the child click listener for the child fragment's list.
 * apply stamps the fragment's themePackageId onto each item's package bean. onItemChildClick hands
 * taps on the download view to the fragment with the item and its position.
 */
package com.sysalor.material.ui.fragment.material.list.materialviewpager

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.reactivex.functions.Function as Transform

class MaterialChildListener(val fragment: MaterialViewPagerChildFragment) : OnItemChildClickListener,
    Transform<Any?, List<MaterialCenterMultiple>?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): List<MaterialCenterMultiple>? {
        // A null list passes through as null, and items whose materialPackageBean is null are left
        // untouched.
        val t = o as List<MaterialCenterMultiple>?
        t?.forEach { materialCenterMultiple ->
            materialCenterMultiple.materialPackageBean?.apply {
                themePackageId = fragment.materialTitleBean.themePackageId
            }
        }
        return t
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val materialCenterMultiple = adapter.getItem(position) as MaterialCenterMultiple
        when {
            v.id == R.id.iv_download -> {
                fragment.clickDownloadOrUse(materialCenterMultiple, position)
            }
        }
    }
}
