/*
 * Shows the downloaded fonts in a list, applies the font the user picks and passes it to one
 * listener. Three fields are shared by applyTypefaceAt, selectMatchingItem and onActivityResult:
 * materialDbBeanId, pic and needSelect. Results from the material shop and the VIP screen come
 * back through onActivityResult. They update that state, find the matching row again and reapply
 * it. initView must run before any apply, because until then the adapter is null and
 * applyTypefaceAt does nothing.
 */
package com.sysalor.editor.fragment.graffiti

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.viewModels
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.bean.TypefaceSealed
import com.sysalor.common.bean.loadTypeface
import com.sysalor.editor.R
import com.sysalor.editor.adapter.text.TypefaceAdapter
import com.sysalor.editor.adapter.text.TypefaceDiffUtilCallBack
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.databinding.EFragmentGraffitiTextTypefaceBinding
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

class GrafiitiTextTypefaceFragment : BaseFragment() {

    /**
     * Stays null until initView, so applyTypefaceAt returns early before then.
     */
    internal var adapter: TypefaceAdapter? = null
    /**
     * Arguments are the material id, the loaded Typeface, the font path, and whether that path is
     * a file (true) or an asset (false).
     */
    private var clickTypefaceListener: ((String, Typeface, String, Boolean) -> Unit)? = null
    /**
     * The position that is applied again when the VIP screen returns OK and the user is now VIP.
     */
    internal var pendingPosition = 0
    /**
     * Decides whether selectMatchingItem marks and applies the matching row, or only scrolls to
     * it.
     */
    private var needSelect = false
    private var binding: EFragmentGraffitiTextTypefaceBinding? = null
    internal val viewModel: FontViewModel by viewModels()
    internal val materialRequestCode = 6777
    internal val vipRequestCode = 6778
    /**
     * This field and pic identify the material to find again, matched by id plus the file name of
     * pic.
     */
    private var materialDbBeanId: String? = ""
    private var pic: String? = ""
    internal val rewardedVideoLauncher =
        AdServiceWrap.rewardedVideoTipsLauncher(this)

    /**
     * Replaces any earlier listener; only one is held.
     */
    fun addClickTypefaceListener(listener: (String, Typeface, String, Boolean) -> Unit) {
        this.clickTypefaceListener = listener
    }

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentGraffitiTextTypefaceBinding.bind(rootView)

        // 素材下载状态监听
        MaterialLocalData.getInstance().materialChangeLiveData.observe(viewLifecycleOwner, GraffitiTypefaceDownloadObserver(this))

        adapter = TypefaceAdapter(null).also {
            it.setDiffCallback(TypefaceDiffUtilCallBack())
        }
        binding?.rvFontTypeface?.layoutManager = ScrollDurationLinearLayoutManager(context)
        binding?.rvFontTypeface?.adapter = adapter
        adapter?.setOnItemClickListener(GraffitiTypefaceListConsumer(this))

        // The subscription is added to compositeDisposable. Errors go to DispatchingCallback(2).
        compositeDisposable.add(
            viewModel.getDownloadFonts()
                .map { it.toMutableList() }
                .subscribe(
                    GraffitiTypefaceListConsumer(this),
                    DispatchingCallback(2)
                )
        )

        binding?.clMaterialShop?.root?.setOnClickListener(GraffitiTextOptionClickListener(this, 4))
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_graffiti_text_typeface
    }

    /**
     * Records the item's id and pic and sets needSelect before loading. Analytics are logged even
     * if the typeface then fails to load. For a FileTypeface whose filePath is "/f/a.ttf", the
     * listener gets (id, typeface, "/f/a.ttf", true).
     */
    fun applyTypefaceAt(index: Int) {
        val item = adapter?.getItem(index) as FontListItemBean? ?: return
        materialDbBeanId = item.materialDbBean?.id ?: ""
        pic = item.materialDbBean?.pic ?: ""
        needSelect = true
        addMaterialAnal(
            MaterialCategory.Font.name,
            item.materialDbBean?.categoryId ?: 0,
            item.themeId
        )
        // Throws if the item has no typefaceSealed; a null typeface ends the call before any row
        // is selected.
        val typeface = loadTypeface(requireContext(), item.typefaceSealed!!) ?: return
        adapter?.singleSelect(binding?.rvFontTypeface, index)
        val isFile: Boolean
        // isFile is assigned in every branch, so it is always set before the listener call.
        val path = when (item.typefaceSealed) {
            is TypefaceSealed.AssetsTypeface -> {
                isFile = false
                (item.typefaceSealed as TypefaceSealed.AssetsTypeface).assetsPath
            }
            is TypefaceSealed.FileTypeface -> {
                isFile = true
                (item.typefaceSealed as TypefaceSealed.FileTypeface).filePath
            }
            else -> {
                isFile = false
                ""
            }
        }
        clickTypefaceListener?.invoke(
            item.materialDbBean?.id ?: "",
            typeface,
            path,
            isFile
        )
    }

    /**
     * Returns when no id is recorded. Otherwise it walks every row. With needSelect false, the
     * matching row is scrolled to and left unselected, and other rows keep their state.
     */
    internal fun selectMatchingItem() {
        if (materialDbBeanId.isNullOrEmpty()) return
        adapter?.data?.forEachIndexed { index: Int, item ->
            item as FontListItemBean
            if (item.materialDbBean?.id == materialDbBeanId) {
                // Only file names are compared, so the same name in different folders still counts
                // as a match.
                if (FileUtil.getFileName(item.materialDbBean?.pic) == FileUtil.getFileName(pic)) {
                    binding?.rvFontTypeface?.scrollToTopIndex(index)
                    item.materialDbBean?.isSelect = needSelect
                    if (needSelect) applyTypefaceAt(index)
                }
            } else if (needSelect) {
                item.materialDbBean?.isSelect = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    materialRequestCode -> {
                        data?.let {
                            // If no result can be read, the previous id, pic and needSelect are
                            // kept.
                            val result = MaterialResult.result(it)
                            result?.let {
                                materialDbBeanId = result.materialDbBeanId
                                pic = result.pic
                                needSelect = result.needSelect
                            }
                            val status = MaterialLocalData.getInstance().materialChangeLiveData.value
                            // Selection runs here only when there is no download status yet or its
                            // type is 4.
                            if (status == null || status.type == 4) {
                                selectMatchingItem()
                            }
                        }
                    }

                    vipRequestCode -> {//vip
                        if (BaseContext.isVip()) {
                            applyTypefaceAt(pendingPosition)
                        }
                    }
                }
            }

            Activity.RESULT_CANCELED -> {
                // Cancelling either screen sets needSelect to true, leaving the recorded id and
                // pic as they were.
                needSelect = true
            }
        }
    }

    companion object {
        fun newInstance(): GrafiitiTextTypefaceFragment {
            return GrafiitiTextTypefaceFragment()
        }
    }
}
