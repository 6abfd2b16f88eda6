/*
 * Hosts the tabbed material pager. setupContent reads MaterialOptions from the arguments and
 * requests up to 50 theme packages for its materialTypeApi. It flattens and converts them into
 * MaterialTitleBean items and collects them into one list. That list goes to MaterialPagerListener
 * on the main thread. The binding exists only between onViewCreated and onDestroyView, so the
 * listener reaches views through nullable calls.
 */
package com.sysalor.material.ui.fragment.material.list.materialviewpager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.dispatch.ThemeActionFunction
import com.sysalor.material.MaterialOptions
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialTitleBean
import com.sysalor.material.data.service.MaterialRxFunction
import com.sysalor.material.databinding.MaterialFragmentViewpagerMainBinding
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.ui.fragment.material.base.BaseMaterialFragment
import com.sysalor.material.viewmodels.MaterialCenterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MaterialViewPagerFragment :
    BaseMaterialFragment(R.layout.material_fragment_viewpager_main) {

    /**
     * Null outside the view lifecycle, and cleared in onDestroyView so no destroyed view is held.
     */
    var binding: MaterialFragmentViewpagerMainBinding? = null
    lateinit var materialOptions: MaterialOptions
    val viewModel by viewModels<MaterialCenterViewModel>()
    /**
     * Tab titles for the pager, refilled by MaterialPagerListener.accept on each load.
     */
    val items = ArrayList<MaterialTitleBean>()
    override fun setupContent() {
        (arguments?.getSerializable("material_options") as MaterialOptions).let {
            materialOptions = it
            // Makes sure the view model has been created
            this.viewModel
            MaterialCenterRepository.getInstance().getThemePackageList(1, 50, materialOptions.materialTypeApi)
                .flatMap(
                    MaterialRxFunction(4).flat<Any, Any>()
                )
                .map(
                    MaterialRxFunction(5).typed<Any, MaterialTitleBean>()
                )
                .toList()
                .toObservable()
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(MaterialPagerListener(this), ThemeActionFunction(27))?.let {
                    // Added to disposables so it is disposed together with the fragment's
                    // other subscriptions.
                    disposables.add(
                        it
                    )
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MaterialFragmentViewpagerMainBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
