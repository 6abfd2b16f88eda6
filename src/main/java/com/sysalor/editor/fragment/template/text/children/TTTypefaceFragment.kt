/*
 * Shows the downloaded fonts in a list and reports the chosen font to one registered listener as
 * an id, a loaded Typeface, a path and a source code. selectFontAt, syncSelection and
 * onActivityResult share four fields: selectedFontId, selectedFontPic, needSelect and
 * previousFontId. The start argument, results from the material store and cancelled screens write
 * these fields. syncSelection then finds the matching list item and marks it or selects it. The
 * action classes in this package call back into this fragment through its internal members.
 */
package com.sysalor.editor.fragment.template.text.children

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.bean.TypefaceSealed
import com.sysalor.common.bean.loadTypeface
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.R
import com.sysalor.editor.adapter.text.TypefaceAdapter
import com.sysalor.editor.databinding.EEditorFontTypefacePanelLayoutBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.editor.manager.layoutmanager.ScrollDurationLinearLayoutManager
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.editor.viewmodel.FontViewModel
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.ad.wrap.AdServiceWrap

/**
 * 字体Fragment
 */
class TTTypefaceFragment : BaseFragment() {

    companion object {
        /**
         * The id is stored under "font_id". initView reads it back and sets needSelect, so a later
         * syncSelection selects that font.
         */
        fun newInstance(selectFontId: String): TTTypefaceFragment {
            val materialFragment = TTTypefaceFragment()
            val bundle = Bundle()
            bundle.putString("font_id", selectFontId)
            materialFragment.arguments = bundle
            return materialFragment
        }
    }

    /**
     * Arguments are the font id (empty when the item has no material bean), the Typeface, the path
     * and the source code: 0 for assets, 1 for a file, -1 otherwise.
     */
    private var typefaceClickListener: ((String, Typeface, String, Int) -> Unit)? = null

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun addClickTypefaceListener(listener: (String, Typeface, String, Int) -> Unit) {
        this.typefaceClickListener = listener
    }

    private var binding: EEditorFontTypefacePanelLayoutBinding? = null

    val viewModel by viewModels<FontViewModel>()
    internal var adapter: TypefaceAdapter? = null

    // 素材商店请求码
    internal val materialRequestCode = 6777
    /**
     * The VIP request code is sent by VipTypefaceAction, and its result selects pendingPosition.
     */
    internal val vipRequestCode = 6778
    private val footerRequestCode = 6779
    internal var pendingPosition = 0
    /**
     * An item matches only when both its id and the file name of its pic equal these two values.
     */
    private var selectedFontId = ""
    private var selectedFontPic = ""
    /**
     * When true, syncSelection selects the match. When false, it only restores the highlight on
     * previousFontId.
     */
    private var needSelect = false
    private var previousFontId = ""

    internal val rewardedAdLauncher = AdServiceWrap.rewardedVideoTipsLauncher(
        this
    )


    override fun getLayoutId(): Int {
        return R.layout.e_editor_font_typeface_panel_layout
    }

    override fun initView(rootView: View) {
        binding = EEditorFontTypefacePanelLayoutBinding.bind(rootView)

        // With no argument, selectedFontId stays empty and syncSelection returns at once.
        arguments?.getString("font_id")?.let {
            selectedFontId = it
            needSelect = true
        }

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        MaterialLocalData.getInstance().materialChangeLiveData.observe(
            viewLifecycleOwner,
            TypefaceChangeObserver(this)
        )

        adapter = TypefaceAdapter(null)
        binding?.rvFontTypeface?.layoutManager = ScrollDurationLinearLayoutManager(context)
        binding?.rvFontTypeface?.adapter = adapter
        adapter?.setOnItemClickListener(TypefaceListListener(this))

        // The disposable is added to compositeDisposable with the fragment's other subscriptions.
        viewModel.getDownloadFonts().subscribe(TypefaceListListener(this), DispatchingCallback(14))
            ?.let { compositeDisposable.add(it) }

        binding?.ivMaterialShop?.setOnClickListener(BlendTypefaceClickListener(this, 1))
    }

    override fun loadData() {}

    fun selectFontAt(position: Int) {
        val bean = adapter?.getItem(position) ?: return
        // The id, pic and needSelect are updated and analytics are sent before the typeface loads.
        // So a null typeface still leaves the new state in place, but no highlight is shown and no
        // listener is called.
        selectedFontId = bean.materialDbBean?.id ?: ""
        selectedFontPic = bean.materialDbBean?.pic ?: ""
        needSelect = true

        addMaterialAnal(
            MaterialCategory.Font.name,
            bean.materialDbBean?.categoryId ?: 0,
            bean.themeId
        )

        val typeface = loadTypeface(requireContext(), bean.typefaceSealed!!) ?: return
        adapter?.singleSelect(binding?.rvFontTypeface, position)

        var fontFrom = -1
        var path = ""
        // Example: an AssetsTypeface item passes its assetsPath and code 0 to the listener.
        when (val sealed = bean.typefaceSealed) {
            is TypefaceSealed.AssetsTypeface -> {
                fontFrom = 0
                path = sealed.assetsPath
            }
            is TypefaceSealed.FileTypeface -> {
                fontFrom = 1
                path = sealed.filePath
            }
            else -> {}
        }

        typefaceClickListener?.invoke(bean.materialDbBean?.id ?: "", typeface, path, fontFrom)
    }

    fun syncSelection() {
        if (selectedFontId.isEmpty()) return

        // The loop walks every item. For example, the same id with a pic of a different file name
        // does not match, and when needSelect is true that item is not cleared either.
        adapter?.data?.forEachIndexed { index, fontItem ->
            fontItem.materialDbBean?.let { fontBean ->
                if (fontBean.id == selectedFontId) {
                    if (FileUtil.getFileName(fontBean.pic) == FileUtil.getFileName(selectedFontPic)) {
                        binding?.rvFontTypeface?.scrollToTopIndex(index)
                        fontBean.isSelect = needSelect
                        if (needSelect) {
                            selectFontAt(index)
                        }
                        // This leaves only the current item. The loop goes on with the rest.
                        return@let
                    }
                } else if (needSelect) {
                    fontBean.isSelect = false
                }
                if (!needSelect && fontBean.id == previousFontId) {
                    fontBean.isSelect = true
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment checks resultCode first and requestCode second.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == materialRequestCode) {
                    // A null result leaves the state as it was, but the sync below can still run.
                    MaterialResult.result(data)?.let {
                        previousFontId = selectedFontId
                        selectedFontId = it.materialDbBeanId
                        selectedFontPic = it.pic
                        needSelect = it.needSelect
                    }

                    val changeType = MaterialLocalData.getInstance().materialChangeLiveData.value
                    // A sync runs only when there is no change event yet or the change type is 4.
                    if (changeType == null || changeType.type == 4) {
                        syncSelection()
                    }
                } else if (requestCode == vipRequestCode) {
                    if (BaseContext.isVip()) {
                        selectFontAt(pendingPosition)
                    }
                } else if (requestCode == footerRequestCode) {
                    if (BaseContext.isVip()) {
                        adapter?.removeAllFooterView()
                        // Footers are removed, then the click listener set in initView on the shop
                        // button is run.
                        binding?.ivMaterialShop?.performClick()
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                // After a cancel, needSelect is set, so the next syncSelection selects the stored
                // id.
                needSelect = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
