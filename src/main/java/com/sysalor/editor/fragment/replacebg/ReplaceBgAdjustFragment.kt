/*
 * Fragment that shows five adjust tabs for background replacement and keeps their highlight in
 * step with a ReplaceBgProxy. initView binds the layout and gives each tab a
 * ReplaceBgAdjustClickListener with an index from 0 to 4. The listener calls back into selectTab
 * and writes the proxy's funcMode. When the fragment is shown again, onHiddenChanged reads
 * funcMode to reselect the matching tab.
 */
package com.sysalor.editor.fragment.replacebg

import android.os.Bundle
import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EReplaceBgAdjustFragmentBinding
import com.sysalor.editor.fragment.replacebg.base.BaseReplaceBgFragment
import com.sysalor.editor.fragment.replacebg.proxy.ReplaceBgProxy

class ReplaceBgAdjustFragment : BaseReplaceBgFragment() {

    companion object {
        fun newInstance(): ReplaceBgAdjustFragment {
            return ReplaceBgAdjustFragment()
        }
    }

    /**
     * Created in onCreate from the hosting activity, so it is null before that; listener calls use
     * ?. and are skipped while it is null.
     */
    var proxy: ReplaceBgProxy? = null
    /**
     * Valid from initView until onDestroyView; selectTab dereferences it with !!, so calling
     * selectTab outside that window throws.
     */
    var binding: EReplaceBgAdjustFragmentBinding? = null

    override fun getLayoutId(): Int = R.layout.e_replace_bg_adjust_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proxy = ReplaceBgProxy(activity)
    }

    override fun loadData() {

    }

    override fun initView(rootView: View) {
        binding = EReplaceBgAdjustFragmentBinding.bind(rootView)
        binding!!.clFusion.isSelected = true
        binding!!.clFusion.setOnClickListener(
            ReplaceBgAdjustClickListener(
                this,
                0
            )
        )
        binding!!.clFeather.setOnClickListener(
            ReplaceBgAdjustClickListener(
                this,
                1
            )
        )
        binding!!.clStroke.setOnClickListener(
            ReplaceBgAdjustClickListener(
                this,
                2
            )
        )
        binding!!.clShadow.setOnClickListener(
            ReplaceBgAdjustClickListener(
                this,
                3
            )
        )
        binding!!.clGhost.setOnClickListener(
            ReplaceBgAdjustClickListener(
                this,
                4
            )
        )
    }

    /**
     * Each tab is selected only if its id matches, so at most one is highlighted; an unmatched id
     * clears all five.
     */
    fun selectTab(id: Int) {
        binding!!.clFusion.isSelected = id == R.id.cl_fusion
        binding!!.clFeather.isSelected = id == R.id.cl_feather
        binding!!.clStroke.isSelected = id == R.id.cl_stroke
        binding!!.clShadow.isSelected = id == R.id.cl_shadow
        binding!!.clGhost.isSelected = id == R.id.cl_ghost
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Restore the tab matching the proxy's current function mode
            when (proxy?.funcMode) {
                // Modes 30 and 24, or a null proxy, match no branch and leave the current
                // highlight as it is.
                29 -> {
                    selectTab(R.id.cl_fusion)
                }
                26 -> {
                    selectTab(R.id.cl_feather)
                }
                27 -> {
                    selectTab(R.id.cl_stroke)
                }
            }

        }
    }
}
