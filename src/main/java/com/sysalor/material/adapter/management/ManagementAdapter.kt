/*
 * Backs a management list that mixes several kinds of material rows. Each row's own itemType picks
 * which of the five registered providers inflates and binds it. Load-more support comes from the
 * mixed-in module.
 */
package com.sysalor.material.adapter.management

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.sysalor.material.adapter.management.provider.ManagementItemProvider
import com.sysalor.material.adapter.management.provider.MaterialPackageItemProvider
import com.sysalor.material.bean.MaterialCenterMultiple
import com.chad.library.adapter.base.module.LoadMoreModule

class ManagementAdapter : BaseProviderMultiAdapter<MaterialCenterMultiple>(), LoadMoreModule {

    /**
     * The two providers of each class take different type arguments, so each instance claims its
     * own view type (6, 2, 13, 15, 102) and none overrides another.
     */
    init {
        addItemProvider(MaterialPackageItemProvider(1))
        addItemProvider(MaterialPackageItemProvider(0))
        addItemProvider(ManagementItemProvider(0))
        addItemProvider(ManagementItemProvider(1))
        addItemProvider(ManagementItemProvider(2))
    }

    /**
     * The stored value must equal one of those five view types for a provider to be found.
     */
    override fun getItemType(data: List<MaterialCenterMultiple>, position: Int): Int =
        data[position].itemType
}
