/*
 * Shows a bottom dialog where sticker categories appear as a horizontal tab strip kept in step
 * with a ViewPager2 of pages, and passes each picked bitmap to a caller-supplied listener.
 * initView binds the views, builds both adapters, loads the local tabs in a coroutine, then
 * selects the tab whose apiType equals themePackageId or falls back to index 1. addFragments feeds
 * one list to both adapters, so tab index i and page i always describe the same category, and
 * every reload clears both adapters first. A material-library change callback and a result from a
 * launched activity matched by requestCode both reselect or rebuild the tabs.
 */
package com.sysalor.editor.fragment.sticker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import interpolator.EaseInterpolator
import com.sysalor.common.analytics.analysis
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.sticker.StickerTabAdapter
import com.sysalor.editor.adapter.sticker.StickerViewPager2Adapter
import com.sysalor.editor.bean.sticker.StickerTabBean
import com.sysalor.editor.databinding.EEditorStickerDialogFragmentBinding
import com.sysalor.editor.dialog.BaseDialogFragment
import com.sysalor.editor.manager.layoutmanager.WrapContentLinearLayoutManager
import com.sysalor.editor.viewmodel.EditorStickerViewModel
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.appimage.AppImageServiceWrap
import app.debug.LoggerHolder as Lock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditorStickerDialogFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "stickerDialog"
        fun newInstance() = EditorStickerDialogFragment()

        const val MATERIAL_DATA = "MATERIAL_DATA"
        /**
         * The jump data is stored under MATERIAL_DATA, and initView reads its themePackageId to
         * preselect that category.
         */
        fun newInstance(editorMaterialJumpData: EditorMaterialJumpData) =
            EditorStickerDialogFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(MATERIAL_DATA, editorMaterialJumpData)
                arguments = bundle
            }
    }

    internal var binding: EEditorStickerDialogFragmentBinding? = null
    /**
     * Starts as a no-op. initView hands its current value to the page adapter once, so a listener
     * set after initView never reaches the pages.
     */
    private var stickerListener: (Bitmap) -> Unit = {}
    internal var tabAdapter: StickerTabAdapter? = null
    internal var viewPagerAdapter: StickerViewPager2Adapter? = null
    /**
     * Holds the apiType of the tab to select; null or empty means the default index 1 is used
     * instead.
     */
    private var themePackageId: String? = ""
    /**
     * Compared against the incoming request code in onActivityResult to recognise the expected
     * result.
     */
    internal val requestCode = 1002
    internal val pageSize = 20
    /**
     * Reset to 1 whenever the tab list is rebuilt.
     */
    internal var currentPage = 1
    internal val viewModelDelegate = viewModels<EditorStickerViewModel>()
    private val viewModel by viewModelDelegate

    // Set while the tab list is reloaded after a material library change
    private var isResetStickerRunning = false

    /**
     * Replaces any earlier listener rather than adding to it, and only takes effect on the pages
     * if called before initView.
     */
    fun addStickerListener(sticker: (Bitmap) -> Unit) {
        this.stickerListener = sticker
    }

    override fun getLayoutId(): Int {
        return R.layout.e_editor_sticker_dialog_fragment
    }

    override fun initView(rootView: View) {
        binding = EEditorStickerDialogFragmentBinding.bind(rootView)
        context?.analysis(R.string.anal_com_editor, R.string.anal_sticker, R.string.anal_page_start)
        currentPage = 1
        // On first creation the adapter is still null, so this does nothing. On a recreated view
        // it empties the old adapter before a new one replaces it.
        viewPagerAdapter?.clearData()


        // Success and error are both ignored. The subscription is kept in compositeDisposable so
        // it is tracked with the fragment's other subscriptions.
        AppImageServiceWrap.updateFreeMaterialCount()
            ?.subscribe({}, {})
            ?.let { compositeDisposable.add(it) }

        tabAdapter = StickerTabAdapter(null)
        // The same listener class serves both roles: mode 1 here for load-more, and mode 0 below
        // for item clicks.
        tabAdapter?.loadMoreModule?.setOnLoadMoreListener(StickerTabListener(this, 1))
        tabAdapter?.loadMoreModule?.loadMoreView = HorizontalMaterialLoadMoreView()
        binding?.recyclerView?.layoutManager = WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = tabAdapter
        tabAdapter?.setOnItemClickListener(StickerTabListener(this, 0))

        viewPagerAdapter = StickerViewPager2Adapter(this, ArrayList())
        viewPagerAdapter?.addStickerListener(stickerListener)
        binding?.viewPager2?.adapter = viewPagerAdapter
        // Keeps up to three pages on each side of the current one attached, so nearby pages are
        // not rebuilt on every swipe.
        binding?.viewPager2?.offscreenPageLimit = 3
        binding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    // Any failure here, such as a missing child or a layout manager that is not a
                    // LinearLayoutManager, is swallowed, so the page change still stands.
                    tabAdapter?.singleSelect(position, binding?.recyclerView)
                    val firstCompletelyVisibleItemPosition =
                        (binding?.recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastCompletelyVisibleItemPosition =
                        (binding?.recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // getChildAt takes the index among attached children, not the adapter
                    // position. Example: position 5 with first visible 3 gives child 2 for
                    // firstLeft, and last visible 8 gives child 3 for lastLeft. A missing child
                    // counts as 0.
                    val firstLeft = binding?.recyclerView?.getChildAt(position - firstCompletelyVisibleItemPosition)?.left
                        ?: 0
                    val lastLeft = binding?.recyclerView?.getChildAt(lastCompletelyVisibleItemPosition - position)?.left
                        ?: 0
                    // Scrolls by half the gap between the two left edges. For example, firstLeft
                    // 300 and lastLeft 100 scroll 100 px.
                    binding?.recyclerView?.smoothScrollBy((firstLeft - lastLeft) / 2, 0, EaseInterpolator(1))
                } catch (e: Exception) {
                }
            }
        })

        // Both buttons share one listener class, with mode 0 for the material icon and mode 1 for
        // the confirm button.
        binding?.ivStickerMaterial?.setOnClickListener(
            StickerMaterialClickListener(
                this,
                0
            )
        )
        binding?.ivAddConfirm?.setOnClickListener(
            StickerMaterialClickListener(
                this,
                1
            )
        )

        arguments?.apply {
            (getSerializable(MATERIAL_DATA) as? EditorMaterialJumpData)?.apply {
                // Inside the nested apply, the bare name refers to the jump data's own property,
                // so the label is needed to write the fragment's field.
                this@EditorStickerDialogFragment.themePackageId = themePackageId
            }
        }

        launch(Dispatchers.Main) {
            viewModel.localStickerTabs().let {
                // Tabs are added before any selection so the indices used by setCurrentItem
                // already exist.
                addFragments(it.orEmpty())

                if (!themePackageId.isNullOrEmpty()) {
                    selectStickerByThemePackageId()
                } else {
                    binding?.viewPager2?.setCurrentItem(1, false)
                }
            }
        }

        // The callback is tied to viewLifecycleOwner and fires for sticker-category changes of the
        // listed kinds.
        MaterialLocalData.instance.registerMaterialChangeLiveData(
            viewLifecycleOwner,
            arrayOf(MaterialCategory.Sticker),
            arrayOf(3, 1)
        ) {
            launch {
                isResetStickerRunning = true
                currentPage = 1
                // Both adapters are emptied before addFragments so they stay index-aligned.
                // Without this, the new list would be appended after the old one.
                tabAdapter?.setNewInstance(null)
                viewPagerAdapter?.clearData()
                viewModel.localStickerTabs().run {
                    addFragments(this.orEmpty())
                    if (!themePackageId.isNullOrEmpty()) {
                        // Defaults to 1. The loop does not stop early, so the last match wins: if
                        // tabs 2 and 4 both match, 4 is selected.
                        var position = 1
                        tabAdapter?.data?.forEachIndexed { index, stickerTabBean ->
                            if (stickerTabBean.apiType.equals(themePackageId)) {
                                position = index
                            }
                        }
                        isResetStickerRunning = false
                        binding?.viewPager2?.setCurrentItem(position, false)
                        tabAdapter?.singleSelect(position, binding?.recyclerView)
                    } else {
                        binding?.viewPager2?.setCurrentItem(1, false)
                    }
                    // Forces the page adapter to rebind every page after the rebuild.
                    viewPagerAdapter?.notifyDataSetChanged()
                    isResetStickerRunning = false
                }
            }
        }
    }

    /**
     * Both adapters receive the same list in the same order. All callers rely on this, because a
     * tab index is passed directly to viewPager2.setCurrentItem.
     */
    private fun addFragments(list: List<StickerTabBean>) {
        tabAdapter?.addData(list)
        viewPagerAdapter?.addList(list)
    }

    private fun selectStickerByThemePackageId() {
        // Every match calls setCurrentItem, so the last one wins. Unlike the reload path, nothing
        // is selected here when no tab matches.
        tabAdapter?.data?.forEachIndexed { index, stickerTabBean ->
            if (themePackageId == stickerTabBean.apiType) {
                Lock.logger.tag("贴纸")
                Lock.logger.debug("列表中存在该贴纸选项，直接选中")
                binding?.viewPager2?.setCurrentItem(index, false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Anchors the dialog at the bottom at full width with no dimming. FLAG_NOT_FOCUSABLE keeps
        // the window from taking input focus and lets touches outside it reach the window behind.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(
            STYLE_NO_TITLE,
            R.style.e_AppTheme_Dialog_LightDialog_FullScreen_BottomDialog
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                data?.apply {
                    MaterialLocalData.instance.resetMaterialChange()
                    val materialId = (getSerializableExtra("material_result_data") as? MaterialResult)?.themePackageId
                    if (materialId != null) {
                        // When the pending change is a notify type, the id is only stored. The
                        // material-change callback's reload then selects it through
                        // themePackageId.
                        val materialChangeStatus = MaterialLocalData.instance.materialChangeLiveData.value as MaterialChangeStatus?
                        if (materialChangeStatus != null && materialChangeStatus.isNotifyDataType()) {
                            themePackageId = materialId
                            // Leaves only the data apply block, which also ends the handling of
                            // this result.
                            return@apply
                        }

                        // 从UI列表中查找是否已经存在这个数据，如果存在，直接选中
                        var position = 1
                        var isContains = false
                        // Selects an already-loaded tab without rebuilding the list; the last
                        // match wins.
                        tabAdapter?.data?.forEachIndexed { index, stickerTabBean ->
                            if (materialId == stickerTabBean.apiType) {
                                Lock.logger.tag("贴纸")
                                Lock.logger.debug("列表中存在该贴纸选项，直接选中")
                                binding?.viewPager2?.setCurrentItem(index, false)
                                isContains = true
                            }
                        }
                        if (!isContains) {
                            Lock.logger.tag("贴纸")
                            Lock.logger.debug("列表中不存在该贴纸选项，从新获取列表")
                            launch {
                                currentPage = 1
                                tabAdapter?.setNewInstance(null)
                                viewPagerAdapter?.clearData()
                                viewModel.localStickerTabs().run {
                                    // The isSelect flags are set before the beans reach the
                                    // adapters, so only the matching tab is marked. If nothing
                                    // matches, position stays 1.
                                    orEmpty().forEachIndexed { index, stickerTabBean ->
                                        if (materialId == stickerTabBean.apiType) {
                                            position = index
                                            stickerTabBean.isSelect = true
                                        } else {
                                            stickerTabBean.isSelect = false
                                        }
                                    }
                                    addFragments(this.orEmpty())
                                    binding?.viewPager2?.setCurrentItem(position, false)
                                    tabAdapter?.singleSelect(position, binding?.recyclerView)
                                    tabAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns swiping between pages on or off; the tabs stay clickable.
     */
    fun setViewPagerUserInputEnabled(enable: Boolean) {
        binding?.viewPager2?.isUserInputEnabled = enable
    }
}
