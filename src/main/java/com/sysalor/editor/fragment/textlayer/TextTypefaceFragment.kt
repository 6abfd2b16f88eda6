/*
 * Shows downloaded fonts in a list, lets the user pick one, and passes the chosen Typeface, its
 * path and whether it is a file to the listener set by addClickTypefaceListener. initView must run
 * first: it reads the preselected font id, wires the adapter, the click listener and the
 * material-change observer, and subscribes to the view model's font list. Every selection goes
 * through selectItem, which SelectItemCallback, RewardedUnlockCallback and onActivityResult reach
 * after a VIP or reward step. fontId, fontPic and needSelect are shared state that
 * refreshSelectedFont uses to find and reselect the stored font in the current list.
 */
package com.sysalor.editor.fragment.textlayer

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
import com.sysalor.editor.R
import com.sysalor.editor.adapter.text.TypefaceAdapter
import com.sysalor.editor.adapter.text.TypefaceDiffUtilCallBack
import com.sysalor.editor.databinding.EEditorFontTypefacePanelLayoutBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.editor.manager.layoutmanager.ScrollDurationLinearLayoutManager
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.editor.viewmodel.FontViewModel
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.common.util.FileUtil
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.ad.wrap.AdServiceWrap

class TextTypefaceFragment : BaseFragment() {

    companion object {
        /**
         * Stores the preselected id under font_id, which initView reads and then marks for
         * selection.
         */
        fun newInstance(selectFontId: String): TextTypefaceFragment {
            val fragment = TextTypefaceFragment()
            val bundle = Bundle()
            bundle.putString("font_id", selectFontId)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal var adapter: TypefaceAdapter? = null

    private var typefaceClickListener: ((String, Typeface, String, Boolean) -> Unit)? = null

    /**
     * The position that onActivityResult selects when the VIP request returns and the user is VIP.
     */
    internal var pendingPosition: Int = 0

    /**
     * Controls whether refreshSelectedFont actively selects the match and clears other items. It
     * is set by initView, selectItem, material results and canceled results.
     */
    private var needSelect: Boolean = false

    private var binding: EEditorFontTypefacePanelLayoutBinding? = null
    internal val viewModel: FontViewModel by viewModels()

    /**
     * onActivityResult tells these three request codes apart, and each one has its own branch.
     */
    internal val requestCodeMaterial = 6777
    internal val requestCodeVip = 6778
    internal val requestCodeVipShop = 6779
    internal val rewardedVideoLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    /**
     * refreshSelectedFont treats an item as the current font only when its id equals fontId and
     * its picture's file name equals that of fontPic.
     */
    private var fontId: String? = ""

    private var fontPic: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.e_editor_font_typeface_panel_layout
    }

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EEditorFontTypefacePanelLayoutBinding.bind(rootView)
        // An empty id still sets needSelect, but refreshSelectedFont returns early on an empty
        // fontId.
        arguments?.getString("font_id")?.let {
            fontId = it
            needSelect = true
        }

        // 监听素材变化
        MaterialLocalData.getInstance().materialChangeLiveData.observe(viewLifecycleOwner, FontMaterialChangeObserver(this))

        adapter = TypefaceAdapter(null).apply {
            setDiffCallback(TypefaceDiffUtilCallBack())
        }
        binding?.rvFontTypeface?.layoutManager = ScrollDurationLinearLayoutManager(context)
        binding?.rvFontTypeface?.adapter = adapter

        adapter?.setOnItemClickListener(TypefaceListListener(this))

        // The same listener class handles item clicks and the font-list subscription. The returned
        // disposable, if any, is kept in compositeDisposable.
        viewModel.getDownloadFonts().subscribe(
            TypefaceListListener(this),
            DispatchingCallback(18)
        )?.let { compositeDisposable.add(it) }

        binding?.ivMaterialShop?.setOnClickListener(TextPanelClickListener(this, 1))
    }

    /**
     * add typeface click callback listener
     */
    fun addClickTypefaceListener(listener: (String, Typeface, String, Boolean) -> Unit) {
        this.typefaceClickListener = listener
    }

    fun selectItem(position: Int) {
        val bean = adapter?.getItem(position)
        if (bean != null) {
            fontId = bean.materialDbBean?.id ?: ""
            fontPic = bean.materialDbBean?.pic ?: ""
            needSelect = true

            addMaterialAnal(
                MaterialCategory.Font.name,
                bean.materialDbBean?.categoryId ?: 0,
                bean.themeId,
            )

            // typefaceSealed is forced non-null. If the Typeface cannot be loaded, the method
            // returns before the list selection and the listener call, although fontId, fontPic,
            // needSelect and the analytics event are already updated.
            val typeface: Typeface? = loadTypeface(requireContext(), bean.typefaceSealed!!)
            if (typeface != null) {
                adapter?.singleSelect(binding?.rvFontTypeface, position)
            } else {
                return
            }

            var isFile: Boolean
            var path: String
            // Assets typefaces give assetsPath with isFile false, and file typefaces give filePath
            // with isFile true. Any other kind gives an empty path with isFile false.
            when (bean.typefaceSealed) {
                is TypefaceSealed.AssetsTypeface -> {
                    isFile = false
                    path = (bean.typefaceSealed as TypefaceSealed.AssetsTypeface).assetsPath
                }
                is TypefaceSealed.FileTypeface -> {
                    isFile = true
                    path = (bean.typefaceSealed as TypefaceSealed.FileTypeface).filePath
                }
                else -> {
                    isFile = false
                    path = ""
                }
            }
            // A missing material id is passed on as an empty string.
            typefaceClickListener?.invoke(bean.materialDbBean?.id ?: "", typeface, path, isFile)
        }
    }

    /**
     * 更新选中态
     */
    fun refreshSelectedFont() {
        // Without a stored id there is nothing to match.
        if (fontId.isNullOrEmpty()) {
            return
        }
        // Example: with fontId "a" and needSelect true, the item with id "a" and a matching
        // picture file name is scrolled to, flagged selected and passed to selectItem, and every
        // item with another id is unflagged. With needSelect false, only the match's flag is set
        // to false, and the other items are left alone.
        adapter?.data?.forEachIndexed { index, it ->
            if (it.materialDbBean?.id == fontId) {
                if (FileUtil.getFileName(it.materialDbBean?.pic) == FileUtil.getFileName(fontPic)) {
                    binding?.rvFontTypeface?.scrollToTopIndex(index)

                    it.materialDbBean?.isSelect = needSelect
                    if (needSelect) {
                        selectItem(index)
                    }
                }
            } else {
                if (needSelect) {
                    it.materialDbBean?.isSelect = false
                }
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Activity Result">

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK and CANCELED results are handled; any other result code is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == requestCodeMaterial) {
                    data?.let {
                        // Copies the id, picture and needSelect from the material result. A null
                        // result leaves them unchanged, and the refresh check below still runs.
                        MaterialResult.result(it)?.run {
                            fontId = materialDbBeanId
                            fontPic = pic
                            this@TextTypefaceFragment.needSelect = needSelect
                        }

                        val changeStat = MaterialLocalData
                            .getInstance().materialChangeLiveData.value
                        // Refreshes here only when no change value is held or when its type equals
                        // 4.
                        if (changeStat == null || changeStat.type == 4) {
                            refreshSelectedFont()
                        }
                    }
                } else if (requestCode == requestCodeVip) {
                    if (BaseContext.isVip()) {
                        selectItem(pendingPosition)
                    }
                } else if (requestCode == requestCodeVipShop) {
                    if (BaseContext.isVip()) {
                        // Remove the footer view and reopen the material shop
                        adapter?.removeAllFooterView()
                        binding?.ivMaterialShop?.performClick()
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                // A canceled result turns selection back on for the next refresh.
                needSelect = true
            }
        }
    }

    //</editor-fold>

    override fun onDestroyView() {
        // The adapter is detached and the binding cleared before super, so no view references are
        // kept after the view is destroyed.
        binding?.rvFontTypeface?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
