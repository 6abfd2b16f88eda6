/*
 * Shows a paged grid of material packages from a subclass-supplied Observable, with load-more,
 * pull-to-refresh and category change events redrawing the adapter. Tapping an item either hands
 * an already downloaded package back to the host activity through ResultData or starts a download
 * in the view model, whose subscribe, error and completion callbacks track the item's downloading
 * flag. Activity results either filter divider rows or import a picked font file, announce the
 * insert and return the new bean. The view binding exists only between onViewCreated and
 * onDestroyView, so every use goes through null-safe calls.
 */
package com.sysalor.material.ui.fragment.material.base

import io.reactivex.Observable
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.d0_2
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bumptech.glide.MediaHelpers
import com.sysalor.editor.activity.CallbackDispatcher
import com.sysalor.editor.fragment.FragmentInitRunnable
import com.sysalor.material.MaterialOptions
import com.sysalor.material.R
import com.sysalor.material.adapter.MaterialCenterAdapter
import com.sysalor.material.bean.FileDirectoryBean
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.data.service.MaterialRxFunction
import com.sysalor.material.databinding.MaterialFragmentMaterialCenterBinding
import com.sysalor.material.repositorys.importfont.ImportFontRepository
import com.sysalor.material.service.MaterialCenterLocalDataRepository
import com.sysalor.material.ui.activity.BaseMaterialActivity
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus
import com.sysalor.material.util.MaterialListFragmentFactory
import com.sysalor.material.util.ResultData
import com.sysalor.common.util.ToastUtil
import com.sysalor.material.util.UriUtil
import com.sysalor.material.util.log
import com.sysalor.material.util.resultData
import com.sysalor.material.viewmodels.MaterialCenterViewModel
import com.sysalor.material.viewmodels.font.ImportFontViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import material.loadmore.MaterialLoadMoreView

/**
 * Subclasses only supply requestPage; paging, clicks, downloads and results are handled here.
 */
abstract class BaseMaterialCenterListFragment : BaseMaterialFragment(R.layout.material_fragment_material_center) {
    internal var binding: MaterialFragmentMaterialCenterBinding? = null

    var adapter: MaterialCenterAdapter? = null
    internal var options: MaterialOptions? = null

    /**
     * Kept by clickDownloadOrUse so a later callback can return the same bean.
     */
    internal var clickedBean: MaterialCenterMultiple? = null

    private val fontViewModelProvider by viewModels<ImportFontViewModel>()
    internal val materialViewModelProvider by viewModels<MaterialCenterViewModel>()

    override fun setupContent() {
        // Null when the argument is missing or of another type; later uses then fall back to an
        // empty category array and treat clickListItemDownload as not true.
        options = arguments?.getSerializable("material_options") as? MaterialOptions

        adapter = MaterialCenterAdapter().apply {
            // The load-more view, preload count and listener are set only when loadMoreModule is
            // non-null.
            loadMoreModule?.apply {
                loadMoreView = MaterialLoadMoreView().apply { layoutIndex = 0 }
                preLoadNumber = 2
                setOnLoadMoreListener(MaterialListListener(this@BaseMaterialCenterListFragment))
            }
        }
        adapter?.setOnItemClickListener(MaterialListListener(this))
        // Each item's width comes from the span size lookup set below, as a share of these 6
        // spans.
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 6)
        binding?.recyclerView?.adapter = adapter
        adapter?.setEmptyView(R.layout.material_layout_list_empty_load_view)
        adapter?.setGridSpanSizeLookup(MaterialListListener(this))

        // Paging restarts from page 1 every time setupContent runs.
        page = 1
        loadPage(page)


        binding?.apply {
            swipeRefreshLayout?.setColorSchemeResources(R.color.material_colorAccent)
            swipeRefreshLayout?.setOnRefreshListener(MaterialListListener(this@BaseMaterialCenterListFragment))
        }

        // The registration is tied to viewLifecycleOwner, so events stop arriving once the view is
        // destroyed.
        MaterialLocalData.getInstance().registerMaterialChangeLiveData(
            viewLifecycleOwner,
            options?.categoryIds?.toTypedArray() ?: arrayOf(),
            arrayOf(1, 2),
            false
        ) {
            // Status 2 skips the redraw only when clickListItemDownload is true; with null options
            // it still redraws, and any other status always redraws.
            if (it == 2) {
                if (options?.clickListItemDownload != true) {
                    adapter?.notifyDataSetChanged()
                }
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Emits one page's items, possibly a null list; loadPage handles threading and delivery.
     */
    abstract fun requestPage(page: Int): Observable<out List<*>?>

    /**
     * Taps during a download are ignored; a downloaded package is returned at once, otherwise a
     * download starts, and nothing subscribes if downloadMaterial returns null.
     */
    internal fun clickDownloadOrUse(bean: MaterialCenterMultiple, position: Int) {
        if (bean.isDownloading) {
            return
        }

        clickedBean = bean

        if (bean.materialPackageBean?.isDownload == true) {
            if (bean.materialPackageBean?.categoryId?.toInt() == MaterialCategory.Font.categoryid) {
                returnMaterialResult(bean)
            } else {
                returnMaterialResult(bean)
            }
        } else {
            if (bean.isDownloading) {
                return
            }

            bean.materialPackageBean?.let { materialPackageBean ->
                materialViewModelProvider
                    .downloadMaterial(materialPackageBean)
                    ?.doOnSubscribe(
                        MaterialDownloadConsumer(
                            bean,
                            this@BaseMaterialCenterListFragment,
                            position,
                            0
                        )
                    )
                    ?.subscribe({
                    }, MaterialDownloadConsumer(
                            bean,
                            this@BaseMaterialCenterListFragment,
                            position,
                            1
                        ),
                        {
                            // Completion may arrive off the main thread; lifecycleScope runs the
                            // reset on the main dispatcher and cancels it when the fragment is
                            // destroyed.
                            lifecycleScope.launch {
                                downloadMaterialDelay(bean, position)
                            }
                        })
            }
        }
    }

    /**
     * For 200 ms after completion the flag stays set, so taps on the item are still ignored; then
     * only that row is refreshed.
     */
    internal suspend fun downloadMaterialDelay(bean: MaterialCenterMultiple, position: Int) {
        delay(200)
        bean.isDownloading = false
        adapter?.updateDownloadStatus(binding?.recyclerView, position)
    }


    /**
     * Checked again because this is also called from outside clickDownloadOrUse, where an
     * in-progress download must not be returned.
     */
    fun returnMaterialResult(bean: MaterialCenterMultiple) {
        if (bean.isDownloading) {
            return
        }

        ResultData.addResultData(2, bean.materialPackageBean)
        requireActivity().resultData()
    }

    /**
     * Drops every item whose itemType is 1 by replacing the whole list; when the adapter is null
     * nothing changes.
     */
    private fun removeDividerItems() {
        if (d0_2.a_3) {
            adapter?.setNewInstance(adapter?.data?.filter { it.itemType != 1 }
                    ?.toMutableList())
        }
    }

    /**
     * Current page number, passed to CallbackDispatcher along with each result.
     */
    internal var page: Int = 1

    /**
     * Requests run on the io scheduler and results arrive on the main thread: items go to
     * CallbackDispatcher with the page number, errors to MaterialListListener and completion to
     * FragmentInitRunnable.
     */
    internal fun loadPage(page: Int) {

        // Page 1 is the first page. The subscription is added to disposables so it is
        // disposed along with it.
        requestPage(page)
            .map(MaterialRxFunction(22))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackDispatcher(this, page, 13),
                MaterialListListener(this),
                FragmentInitRunnable(4)
            )
            .let { disposables.add(it) }
    }

    fun openMaterialDetail(
        bean: MaterialPackageBean,
        immediate: Boolean
    ) {
        val isActivity = activity is BaseMaterialActivity

        val fragment: Fragment? =
            MaterialListFragmentFactory().getMaterialDetailFragment(bean)
        // When the factory returns null for this bean, nothing is opened.
        if (fragment != null) {
            val activity = this.activity
            if (activity != null) {
                val fragmentManager = activity.supportFragmentManager
                if (fragmentManager != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // With immediate true the detail slides in on enter and slides out when
                    // popped; with false all four animations are 0, meaning none.
                    fragmentTransaction.setCustomAnimations(
                        if (immediate) R.anim.material_slide_in else 0,
                        0,
                        0,
                        if (immediate) R.anim.material_slide_out else 0
                    )
                    // Adding to the back stack under the class's simple name lets Back remove the
                    // detail; commitAllowingStateLoss also commits after state has been saved.
                    fragmentTransaction.add(R.id.fl_detail_content, fragment)
                        .addToBackStack(fragment::class.java.simpleName)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1221 -> removeDividerItems()
                // a font file was picked for import
                1222 -> {
                    val uri = data?.data

                    log("导入字体", uri?.toString())

                    data?.data?.let { it ->
                        lifecycleScope.launch {
                            // The file name is read on the IO dispatcher; a null name becomes an
                            // empty string.
                            val fileDirectoryBean = withContext(Dispatchers.IO) {
                                ImportFontRepository.instance.let { _ ->
                                    val name = UriUtil.getUriName(fontViewModelProvider.getApplication<Application>(), it)
                                    FileDirectoryBean(1, "", name ?: "", it).apply {
                                        log("导入的自定义文字", this.toString())
                                    }
                                }
                            }

                            val bean = fontViewModelProvider
                                    .importFont(fileDirectoryBean)
                            // A null bean from importFont means the import failed, so only a toast
                            // is shown.
                            if (bean != null) {
                                // Posting an insert for the font category lets observers of that
                                // category refresh.
                                MaterialCenterLocalDataRepository.getInstance()
                                    .postMaterialChange(MaterialChangeStatus.InsertStatus(MaterialCategory.Font.categoryid))

                                context?.let { context ->
                                    MediaHelpers.reportEvent(context, "综合编辑_文本_导入_导入成功")
                                }
                                ResultData.addResultData(2, bean)
                                requireActivity().resultData(true)
                            } else {
                                ToastUtil.longBottom(R.string.a212)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no view is held after it is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated so any base-class code run from there already sees the
        // binding.
        binding = MaterialFragmentMaterialCenterBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
