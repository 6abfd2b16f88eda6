/*
 * Shows one pager page as a paged material list for the single title bean that onCreate reads from
 * the arguments. requestPage fetches items for that bean's themePackageId and runs them through
 * MaterialChildListener. The same listener also handles download taps.
 */
package com.sysalor.material.ui.fragment.material.list.materialviewpager

import io.reactivex.Observable
import android.os.Bundle
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.MaterialTitleBean
import com.sysalor.material.data.service.MaterialRxFunction
import com.sysalor.material.repositorys.material.MaterialListRepository
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterListFragment

class MaterialViewPagerChildFragment : BaseMaterialCenterListFragment() {
    lateinit var materialTitleBean: MaterialTitleBean
    override fun setupContent() {
        super.setupContent()
        // Download taps are delivered only when the options enable clickListItemDownload, though
        // the listener is always set.
        options?.let {
            if (it.clickListItemDownload) {
                adapter?.addChildClickViewIds(R.id.iv_download)
            }
        }
        adapter?.setOnItemChildClickListener(MaterialChildListener(this))
    }

    override fun requestPage(page: Int): Observable<List<MaterialCenterMultiple>?> {
        // Makes sure the view model has been created
        materialViewModelProvider
        // Fetches pages of 12 items, and each result is stamped with this fragment's
        // themePackageId before it reaches the list.
        return MaterialListRepository.fetchMaterialList(
            page,
            12,
            materialTitleBean.themePackageId
        ).map(MaterialRxFunction(24))
            .map(MaterialChildListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        materialTitleBean = arguments?.getSerializable("materialTitleBean") as MaterialTitleBean
    }
}
