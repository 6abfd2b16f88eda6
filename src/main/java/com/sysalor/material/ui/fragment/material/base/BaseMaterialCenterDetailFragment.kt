/*
 * Shows a material package's detail screen with one action button whose meaning depends on whether
 * the package exists locally. setupContent places the subclass's content view, pushes
 * materialPackage into packageLiveData and wires two CenterDetailObserver instances: the type-0
 * one turns the local lookup for the theme id into statusLiveData, and the type-1 one relabels the
 * button from that status. A button click then either hands the package back to the activity or
 * starts a download reported to downloadObserver.
 */
package com.sysalor.material.ui.fragment.material.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.work.d0_2
import com.sysalor.editor.api.RetouchApi
import com.sysalor.material.R
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.databinding.MaterialFragmentMaterialCenterDetailBinding
import com.sysalor.material.ui.dialog.MaterialReportDialog
import com.sysalor.material.util.ResultData
import com.sysalor.material.util.download.MaterialDownloadManager
import com.sysalor.material.util.resultData
import com.sysalor.material.viewmodels.MaterialCenterViewModel

abstract class BaseMaterialCenterDetailFragment : BaseMaterialFragment(R.layout.material_fragment_material_center_detail), View.OnClickListener {

    protected val viewModel by viewModels<MaterialCenterViewModel>()

    var binding: MaterialFragmentMaterialCenterDetailBinding? = null

    protected abstract fun createContentView(): View

    internal abstract val materialPackage: MaterialPackageBean?

    internal val packageLiveData = MutableLiveData<MaterialPackageBean?>()

    // 1: material is already available locally, 2: material still has to be downloaded
    val statusLiveData = MutableLiveData<Int>()

    /**
     * Shared by an already running task for this theme and by downloads started here, so both
     * report to the same observer.
     */
    val downloadObserver = MaterialDownloadObserver(this, 0)

    override fun setupContent() {
        binding?.flDetailContent?.removeAllViews()
        binding?.flDetailContent?.addView(createContentView())

        statusLiveData.observe(viewLifecycleOwner, CenterDetailObserver(fragment = this, 1))

        packageLiveData.value = materialPackage

        observeMaterialStatus()
        binding?.tvTitle?.text = ""
        binding?.ivBack?.setOnClickListener(this)
        binding?.ivReport?.setOnClickListener(this)
        binding?.textProgressBar?.setOnClickListener(this)

        // Only a theme id with an existing task in MaterialDownloadManager gets downloadObserver
        // attached; a null theme id or no task subscribes nothing.
        packageLiveData.value?.let {
            it.themeId?.let { themeId ->
                MaterialDownloadManager.getTaskByThemeId(themeId)?.subscribe(downloadObserver)
            }
        }
    }

    private fun onDownloadClicked() {
        val materialPackage = packageLiveData.value ?: return
        // A null status, meaning the lookup has not answered yet, or any value other than 1 or 2
        // makes the click do nothing.
        when (statusLiveData.value) {
            1 -> {
                if (d0_2.reportHook != null) {
                    RetouchApi.reckonMaterial(materialPackage.themeId, 4)
                }
                // Status 1 means the package is present, so it is given to ResultData and
                // resultData() is called on the hosting activity instead of downloading.
                ResultData.addResultData(2, materialPackage)
                requireActivity().resultData()
            }
            2 -> {
                downloadPackage(materialPackage)
            }
        }
    }

    open fun downloadPackage(materialPackage: MaterialPackageBean?) {
        viewModel.downloadMaterial(materialPackage)
            ?.doOnSubscribe {
                observeMaterialStatus()
            }
            ?.subscribe(downloadObserver)
    }

    protected fun observeMaterialStatus() {
        packageLiveData.value?.let {
            viewModel.getMaterialByThemeIdLiveData(it.themeId)
                .observe(viewLifecycleOwner, CenterDetailObserver(fragment = this, 0))
        }
    }

    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The local lookup restarts only for an OK result with request code 1223, and only while
        // d0_2.a_3 is true.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1223) {
                if (d0_2.a_3) {
                    observeMaterialStatus()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> activity?.onBackPressed()
            R.id.iv_report -> {
                packageLiveData.value?.let {
                    MaterialReportDialog().apply {
                        arguments = Bundle().apply {
                            putString("themeId", it.themeId)
                        }
                        show(this@BaseMaterialCenterDetailFragment.parentFragmentManager, "reportDialog")
                    }
                }
            }
            R.id.text_progress_bar -> onDownloadClicked()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is set before super because BaseMaterialFragment.onViewCreated calls
        // setupContent, which reads binding.
        binding = MaterialFragmentMaterialCenterDetailBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        disposables.clear()
        try {
            // Failures while emptying the banner container are printed and ignored, so teardown
            // still reaches binding = null and super.
            binding?.flBannerAdContent?.removeAllViews()
            binding?.flBannerAdContent?.visibility = View.GONE
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (d0_2.a_3) {
            binding?.flBannerAdContent?.removeAllViews()
            binding?.flBannerAdContent?.visibility = View.GONE
        }
    }
}
