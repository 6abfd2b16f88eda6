/*
 * Shows a font list, applies a chosen font, and reports it to whoever registered through
 * addClickTypefaceListener. The adapter starts with local fonts from the view model. Downloaded
 * fonts then arrive through a subscription that runs again on every material change. fontId,
 * fontPic and selectOnLoad hold the current choice. They are shared by initView, applyFont,
 * onActivityResult and scrollToSelectedFont, and scrollToSelectedFont uses them to find, scroll to
 * and reapply the chosen row. The reward and subscription callbacks call back into applyFont and
 * toVip, and the reward callback also reaches rewardedVideoLauncher and viewModel.
 */
package com.sysalor.editor.fragment.texteditor

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.bean.TypefaceSealed
import com.sysalor.common.bean.loadTypeface
import com.sysalor.editor.R
import com.sysalor.editor.adapter.text.TypefaceAdapter
import com.sysalor.editor.adapter.text.TypefaceDiffUtilCallBack
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.databinding.EFragmentTextFontBinding
import com.sysalor.editor.extension.scrollToTopIndex
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.editor.manager.layoutmanager.ScrollDurationLinearLayoutManager
import com.sysalor.editor.viewmodel.FontViewModel
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.common.util.FileUtil
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.launcher.emptyIntent
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

class TextFontFragment : BaseTextFragment() {
    /**
     * An empty id makes scrollToSelectedFont return without touching any row.
     */
    private var fontId = ""
    /**
     * The pic is compared only by file name, and only together with a matching id.
     */
    private var fontPic = ""
    /**
     * When true, a matched row is selected and applied, and every non-matching row is deselected.
     * When false, a matched row is only scrolled to and left unselected.
     */
    private var selectOnLoad: Boolean = false

    /**
     * This is internal so FontRewardedCallback can launch it. Calls are made with ?. so a null
     * launcher is skipped.
     */
    internal val rewardedVideoLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)
    private val vipLauncher = SubscriptionVipServiceWrap.mainSubVipLauncherByIntent(this)

    private var binding: EFragmentTextFontBinding? = null

    private var materialShopView: AppCompatImageView? = null

    private var fontRecyclerView: RecyclerView? = null
    internal var typefaceAdapter: TypefaceAdapter? = null

    /**
     * Receives the material id ("" if none), the loaded Typeface, its path and whether it comes
     * from a file.
     */
    private var typefaceClickListener: ((String, Typeface, String, Boolean) -> Unit)? = null

    internal val viewModel: FontViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.e_fragment_text_font

    /**
     * Only one listener is kept, and a later call replaces it. Until one is set, applyFont still
     * selects the row but the font reaches no text.
     */
    fun addClickTypefaceListener(listener: (String, Typeface, String, Boolean) -> Unit) {
        typefaceClickListener = listener
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextFontBinding.bind(rootView)
        // Only a font_id argument turns on selectOnLoad, so the font passed to newInstance is
        // applied once the list is matched.
        arguments?.getString("font_id")?.let {
            fontId = it
            selectOnLoad = true
        }
        fontRecyclerView = rootView.findViewById(R.id.rv_font_typeface)

        materialShopView = rootView.findViewById(R.id.iv_material_shop)

        // toMutableList gives the adapter its own list, seeded with local fonts only. Downloaded
        // fonts come from the subscription below.
        typefaceAdapter = TypefaceAdapter(viewModel.getLocalFonts().toMutableList()).apply {
            setDiffCallback(TypefaceDiffUtilCallBack())
        }
        fontRecyclerView?.layoutManager = ScrollDurationLinearLayoutManager(context)
        fontRecyclerView?.adapter = typefaceAdapter
        typefaceAdapter?.setOnItemClickListener(TextFontListListener(this))

        // The subscription is kept in compositeDisposable so it is disposed along with the
        // fragment's other subscriptions.
        compositeDisposable.add(
            viewModel.getDownloadFonts()
                .subscribe(
                    TextFontListListener(this),
                    DispatchingCallback(15)
                )
        )

        materialShopView?.setOnClickListener(TextToolClickListener(this, 1))

        // Any material change (a font downloaded in the font centre) reloads the list, whose
        // listener runs the match again against the new data.
        MaterialLocalData.getInstance().materialChangeLiveData.observe(viewLifecycleOwner) {
            compositeDisposable.add(viewModel.getDownloadFonts().subscribe(TextFontListListener(this), DispatchingCallback(15)))
        }
    }

    /**
     * This is the same callback class used for rewarded video, but it passes 1 where the rewarded
     * path passes 0.
     */
    internal fun toVip(bean: FontListItemBean, position: Int) {
        vipLauncher?.launch(
            emptyIntent(),
            TextFontRewardCallback(this, bean, position, 1)
        )
    }

    /**
     * A null bean does nothing. Otherwise the choice is recorded first, so a later reload can find
     * this row again.
     */
    fun applyFont(bean: FontListItemBean?, position: Int) {
        bean?.let {
            fontId = it.materialDbBean?.id ?: ""
            fontPic = bean.materialDbBean?.pic ?: ""
            selectOnLoad = true
            addMaterialAnal(
                MaterialCategory.Font.name,
                bean.materialDbBean?.categoryId ?: 0,
                bean.themeId
            )
            // 获取 Typeface 对象
            loadTypeface(requireContext(), bean.typefaceSealed!!)
                ?.let { typeface ->
                    // 一切没有问题，进行应用
                    fontRecyclerView?.let { typefaceAdapter?.singleSelect(it, position) }
                    val typefaceSealed = bean.typefaceSealed
                    val fontPath: String
                    val isLocalFont: Boolean
                    // An assets font gives its assetsPath with isLocalFont false. A file font
                    // gives its filePath with isLocalFont true. Any other kind gives an empty path
                    // and false.
                    when (typefaceSealed) {
                        is TypefaceSealed.AssetsTypeface -> {
                            fontPath = typefaceSealed.assetsPath
                            isLocalFont = false
                        }
                        is TypefaceSealed.FileTypeface -> {
                            fontPath = typefaceSealed.filePath
                            isLocalFont = true
                        }
                        else -> {
                            fontPath = ""
                            isLocalFont = false
                        }
                    }
                    // 应用TextView
                    typefaceClickListener?.invoke(
                        bean.materialDbBean?.id ?: "",
                        typeface,
                        fontPath,
                        isLocalFont
                    )
                }
        }
    }

    /**
     * This walks every row. A row matches only if its id equals fontId (case-sensitive) and its
     * pic has the same file name as fontPic. For example, with fontId "a", selectOnLoad true and
     * rows [b, a], row 0 is deselected, while row 1 is scrolled to, selected and passed to
     * applyFont at index 1. A row whose id matches but whose pic differs is left unchanged,
     * because its when branch is already taken.
     */
    fun scrollToSelectedFont() {
        if (fontId.isEmpty()) {
            return
        }
        typefaceAdapter
            ?.data
            ?.forEachIndexed { index, it ->
                when {
                    it.materialDbBean?.id?.equals(fontId, false) == true -> {
                        if (FileUtil.getFileName(it.materialDbBean?.pic) == FileUtil.getFileName(
                                fontPic
                            )
                        ) {
                            binding?.rvFontTypeface?.scrollToTopIndex(index)
                            it.materialDbBean?.isSelect = selectOnLoad
                            if (selectOnLoad) {
                                // applyFont writes the same fontId back and sets selectOnLoad true
                                // again while the loop is still running.
                                applyFont(it, index)
                            }
                        }
                    }
                    selectOnLoad -> {
                        it.materialDbBean?.isSelect = false
                    }
                }
            }
    }

    override fun loadData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6777 && data != null) {
                val materialResult = MaterialResult.result(data)
                // If the data holds no result, the previous fontId, fontPic and selectOnLoad stay
                // as they were.
                materialResult?.let {
                    fontId = it.materialDbBeanId
                fontPic = it.pic
                    selectOnLoad = it.needSelect
                }
                val value = MaterialLocalData.getInstance().materialChangeLiveData.value
                // For any other change type, the materialChangeLiveData observer set up in initView
                // reloads the list and scrolls.
                if (value == null || value.type == 4) {
                    scrollToSelectedFont()
                }
            }
        } else if (requestCode == 0) {
            selectOnLoad = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The id is stored under font_id, which is the key initView reads.
         */
        fun newInstance(selectFondId: String) = TextFontFragment().apply {
            val bundle = Bundle()
            bundle.putString("font_id", selectFondId)
            arguments = bundle
        }
    }
}
