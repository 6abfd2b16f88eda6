/*
 * Shows a tabbed ViewPager2 of material types, filtered by the category IDs passed in arguments.
 * setupContent reads those IDs and hides the manager icon. It then loads options in a coroutine,
 * filters them, and builds the pager and the tab mediator, whose titles come back from options.
 * binding exists only between onViewCreated and onDestroyView.
 */
package com.sysalor.material.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.sysalor.material.MaterialOptions
import com.sysalor.material.R
import com.sysalor.material.databinding.MaterialActivityMultipleTypeMaterialCenterBinding
import com.sysalor.material.ui.activity.MaterialPagerAdapter
import com.sysalor.material.ui.fragment.material.base.BaseMaterialFragment
import com.sysalor.material.viewmodels.MaterialViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class MultipleTypeMaterialManagerFragment :
    BaseMaterialFragment(R.layout.material_activity_multiple_type_material_center) {
    /**
     * This is null outside the view's lifetime, so every access uses ?. and is skipped once the
     * view is destroyed.
     */
    private var binding: MaterialActivityMultipleTypeMaterialCenterBinding? = null
    private val viewModel by viewModels<MaterialViewModel>()
    /**
     * This is public because MaterialFragmentCallbacks reads it for tab titles.
     */
    var options: List<MaterialOptions> = ArrayList()
    private var categoryIds: ArrayList<Int> = ArrayList()

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MaterialActivityMultipleTypeMaterialCenterBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupContent() {
        // A missing argument keeps the empty list, which the filter below treats as show all.
        categoryIds =
            arguments?.getIntegerArrayList("support_manage_material_categories")
                ?: categoryIds

        binding?.ivManager?.isGone = true

        lifecycleScope.launch {
            // Without any requested categories every material type is shown
            val showAll = categoryIds.isEmpty()
            // For example, with categoryIds [2], an option with [1, 2] is kept and one with [3] is
            // dropped. With categoryIds empty, every option is kept.
            options = viewModel.loadOptions()
                .filter { option ->
                    option.categoryIds.any { categoryIds.contains(it) } || showAll
                }
                .toMutableList()

            // This runs after loadOptions resumes. If the view was destroyed meanwhile, binding is
            // null and the pager setup is skipped.
            binding?.run {
                viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                viewpager.isUserInputEnabled = true
                viewpager.adapter = MaterialPagerAdapter(
                    this@MultipleTypeMaterialManagerFragment,
                    1
                )
                tabLayout.let {
                    // options was assigned above, before attach, so onConfigureTab can index it
                    // for every page.
                    TabLayoutMediator(
                        it,
                        viewpager,
                        MaterialFragmentCallbacks(this@MultipleTypeMaterialManagerFragment)
                    ).attach()
                }
            }
        }

        // Type 1 makes BackClickListener cast to this fragment class.
        binding?.ivBack?.setOnClickListener(BackClickListener(this, 1))
    }
}
