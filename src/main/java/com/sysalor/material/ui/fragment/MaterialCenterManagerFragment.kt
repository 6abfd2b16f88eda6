/*
 * Shows a grid of downloaded material packages for the category ids passed in the arguments, opens
 * a detail page when an item is tapped, and deletes a package's files and stored record.
 * setupContent reads the arguments, builds the adapter and its listeners, then observes the
 * repository so every emitted list replaces the grid. The binding is assigned before the base
 * onViewCreated runs and cleared in onDestroyView, so the null-safe binding calls do nothing while
 * no view exists. deleteMaterial does its file and storage work on the IO dispatcher, then reports
 * the click and may post a normal status from the caller's context.
 */
package com.sysalor.material.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.d0_2
import com.bumptech.glide.MediaHelpers
import com.bumptech.glide.PanelUtil
import com.sysalor.material.R
import com.sysalor.material.adapter.management.ManagementAdapter
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalDataByNormal
import com.sysalor.material.databinding.MaterialFragmentMaterialCenterMangementBinding
import com.sysalor.material.repositorys.management.ManagementDataRepository
import com.sysalor.material.service.MaterialCenterLocalDataRepository
import com.sysalor.material.ui.fragment.material.base.BaseMaterialFragment
import com.sysalor.common.util.FileUtil
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus
import com.sysalor.material.util.ResultData
import com.sysalor.material.viewmodels.CategoryIdsViewModel
import com.sysalor.material.viewmodels.CategoryIdsViewModelFactory
import com.sysalor.material.bean.db.isTemplateTextMaterial
import com.sysalor.material.util.MaterialListFragmentFactory
import com.google.gson.Gson
import app.compare.ItemDiffCallback
import statistics.INeedStatistical
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaterialCenterManagerFragment : BaseMaterialFragment(R.layout.material_fragment_material_center_mangement) {
    private var binding: MaterialFragmentMaterialCenterMangementBinding? = null

    /**
     * Created lazily on first access, with the same category ids as setupContent: the argument
     * list, or the single Filter category id when the list or the arguments are missing.
     */
    private val viewModel: CategoryIdsViewModel by viewModels {
        val ids = arguments
                ?.getIntegerArrayList("category_id")
                ?: arrayListOf(MaterialCategory.Filter.categoryid)
        CategoryIdsViewModelFactory().apply {
            application = requireActivity().application
            categoryIds = ids
        }
    }

    internal var adapter: ManagementAdapter? = null

    override fun setupContent() {
        val categoryIds = arguments
                ?.getIntegerArrayList("category_id")
                ?: arrayListOf(MaterialCategory.Filter.categoryid)
        // Defaults to true both when the key is absent and when there are no arguments at all.
        val showDelete = arguments?.getBoolean("show_detail", true) ?: true
        if (arguments?.getBoolean("HIDE_TOOL_BAR", false) == true) {
            binding?.wrapTopBar?.visibility = View.GONE
        }

        adapter = ManagementAdapter().apply {
            setDiffCallback(ItemDiffCallback(0))
        }
        // Six spans with every item taking two gives three items per row.
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 6)
        binding?.recyclerView?.adapter = adapter
        adapter?.setGridSpanSizeLookup { _, _, _ -> 2 }
        adapter?.addChildClickViewIds(R.id.iv_download, R.id.cl_download)
        adapter?.setOnItemClickListener { _, _, position ->
            // show_detail false turns item clicks off; template text and graffiti have no detail page.
            val bean = adapter?.getItemOrNull(position)?.materialPackageBean ?: return@setOnItemClickListener
            if (!showDelete || bean.isTemplateTextMaterial() || bean.categoryId == MaterialCategory.Graffiti.categoryid) {
                return@setOnItemClickListener
            }
            // A bean with no matching detail fragment leaves the click without effect.
            val detail = MaterialListFragmentFactory().getMaterialDetailFragment(bean) ?: return@setOnItemClickListener
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                // The detail page slides in on enter and out when popped; Back removes it again.
                setCustomAnimations(R.anim.material_slide_in, 0, 0, R.anim.material_slide_out)
                add(R.id.fl_detail_content, detail)
                addToBackStack(detail.javaClass.simpleName)
                commit()
            }
        }
        // The download and delete icons ask for confirmation before anything is deleted.
        adapter?.setOnItemChildClickListener { clickedAdapter, view, position ->
            MaterialFragmentCallbacks(this).onItemChildClick(clickedAdapter, view, position)
        }

        binding?.ivBack?.setOnClickListener {
            activity?.supportFinishAfterTransition()
        }

        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        ManagementDataRepository
                .getDownloadMaterialPackageListByCategoryId(categoryIds)
                .observe(viewLifecycleOwner) {
                    adapter?.setList(it)
                }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MaterialFragmentMaterialCenterMangementBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A null bean returns at once, without reporting or posting any status.
     */
    internal suspend fun deleteMaterial(bean: MaterialPackageBean?) {
        if (bean == null) return
        withContext(Dispatchers.IO) {
            try {
                // The stored package for the theme id is parsed fresh from JSON, so the deletion
                // is applied to the saved state rather than to the bean shown in the list.
                val json = MaterialLocalDataByNormal.instance.getMaterialPackageBeanByThemeId(bean.themeId)
                val storedPackage = Gson().fromJson(json, MaterialPackageBean::class.java)
                val remainingBeans = storedPackage.materialBeans?.toMutableList()
                // Delete the files of each material and drop its entry from the stored package
                bean.materialBeans?.forEachIndexed { _, materialBean ->
                    FileUtil.deleteFile(materialBean.pic)
                    FileUtil.deleteFile(materialBean.picBgImage)
                    FileUtil.deleteFile(materialBean.picFgImage)
                    // Matches on pic with a case-sensitive comparison, and removes only the first
                    // stored entry that matches each deleted material.
                    val storedBean = remainingBeans?.find { it.pic.equals(materialBean.pic, false) }
                    if (storedBean != null) {
                        remainingBeans?.remove(storedBean)
                    }
                }
                storedPackage.materialBeans = remainingBeans
                MaterialCenterLocalDataRepository.instance
                        .postMaterialChange(MaterialChangeStatus.DeleteStatus(bean.categoryId ?: 0))
                ResultData.addResultData(1, bean)
                // Example: stored pics a, b and c with b deleted leaves a and c, and the package
                // is saved again. Deleting all three leaves the list empty, so the whole package
                // is deleted instead.
                if (!storedPackage.materialBeans.isNullOrEmpty()) {
                    PanelUtil.getMaterialRepository().savePackages(listOf(storedPackage), true)
                } else {
                    PanelUtil.getMaterialRepository().deletePackages(arrayListOf(bean))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs after the IO work has finished, whether or not it succeeded. It is skipped when the
        // fragment is no longer attached to a context.
        context?.let { MediaHelpers.reportEvent(it, d0_2.analPrefix, "删除_点击") }
        val statisticalActivity = activity as? INeedStatistical
        // The normal status is posted only when the host activity implements INeedStatistical and
        // isSubject returns false.
        if (statisticalActivity != null && !statisticalActivity.isSubject()) {
            MaterialCenterLocalDataRepository.instance.postMaterialChange(MaterialChangeStatus.NormalStatus())
        }
    }
}
