/*
 * Loads one page of material packages for the plain material list. It asks the repository for six
 * theme packages per page, tagged with the options' materialTypeApi, or an empty string when
 * options or that value is null. The items then go through a fixed chain of MaterialRxFunction
 * stages: they are flattened, filtered and mapped one at a time. toList gathers them back, and two
 * more conversions run, so each page reaches the base list as one emitted MutableList of
 * MaterialCenterMultiple.
 */
package com.sysalor.material.ui.fragment.material.list.normal

import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.service.MaterialRxFunction
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialListRepository
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterListFragment
import com.sysalor.material.viewmodels.MaterialCenterViewModel
import io.reactivex.Observable

class NormalMaterialListFragment : BaseMaterialCenterListFragment() {

    override fun requestPage(page: Int): Observable<MutableList<MaterialCenterMultiple>> {
        // Hard cast: if materialViewModelProvider is not a MaterialCenterViewModel, this throws
        // ClassCastException before any request is built.
        val materialCenterViewModel = materialViewModelProvider as MaterialCenterViewModel
        val materialListRepository = MaterialListRepository.instance

        // 每页 6 条
        return MaterialCenterRepository
            .getInstance()
            .getThemePackageList(page, 6, options?.materialTypeApi ?: "")
            .flatMap(MaterialRxFunction(13).flat<Any, Any>())
            .filter(MaterialRxFunction(14))
            .map(MaterialRxFunction(15).typed<Any, MaterialPackageBean>())
            .toList()
            .map(MaterialRxFunction(16).typed<Any, MutableList<MaterialPackageBean>>())
            .toObservable()
            .map(MaterialRxFunction(23).typed<Any, MutableList<MaterialCenterMultiple>>())
    }
}
