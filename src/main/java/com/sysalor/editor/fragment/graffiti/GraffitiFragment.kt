/*
 * Runs a graffiti editing screen: it loads a source bitmap from a content Uri argument or from
 * BitmapCache, builds an EditorView with a background layer and a transparent drawing layer of the
 * same size, and wires brush buttons, a seek bar and a color picker to that drawing layer.
 * initView runs every setup step in order inside one coroutine, so each step can use the bitmap,
 * view and layer created by the steps before it. A horizontal list starts with built-in brushes
 * from assets and pages in downloaded graffiti materials. Tapping an item applies it at once or
 * sends the user through the VIP, rewarded-video or subscription path. drawMode, penColor,
 * brushSize and eraserSize are the shared state that the buttons, seek bar and picker read and
 * write.
 */
package com.sysalor.editor.fragment.graffiti

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.addHalfPositionListener
import com.sysalor.common.extensions.resToString
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.graffiti.GraffitiMaterialAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentGraffitiBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.ColorPickerFragment
import com.sysalor.editor.manager.layoutmanager.ScrollDurationLinearLayoutManager
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.GraffitiLayer
import com.sysalor.editor.viewmodel.graffiti.GrafiitiViewModel
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.debug.LoggerHolder.logger

class GraffitiFragment : BaseFragment() {
    companion object {

        /**
         * clickPos is stored under "intent_click_pos" and imageUri under "image_uri", and
         * initBitmap reads both. A null imageUri makes initBitmap use BitmapCache.inputBitmap
         * instead of decoding.
         */
        fun newInstance(clickPos: Int = 10000, imageUri: Uri?) =
            GraffitiFragment().apply {
                arguments = Bundle().apply {
                    putInt("intent_click_pos", clickPos)
                    putParcelable("image_uri", imageUri)
                }
            }

        /**
         * With no arguments bundle, initBitmap reads a null Uri and clickPos 0, so the bitmap
         * comes from BitmapCache.
         */
        fun newInstance() = GraffitiFragment()

        /**
         * Request code that onActivityResult matches to find and select the material returned from
         * the material screen.
         */
        const val REQUEST_MORE_GRAFFITI = 2019
    }

    internal val viewModel by viewModels<GrafiitiViewModel>()

    /**
     * Created in initGraffitiList, so it is null until that setup step has run; every use goes
     * through a safe call.
     */
    internal var materialAdapter: GraffitiMaterialAdapter? = null

    var editorView: EditorView? = null

    internal var graffitiLayer: GraffitiLayer? = null

    /**
     * Set by initBitmap. initEditorView and initCutout each check it again and finish the activity
     * if it is not usable.
     */
    internal var bitmap: Bitmap? = null

    /**
     * Copied from the "intent_click_pos" argument by initBitmap; 0 when the argument is missing.
     */
    internal var clickPos = 0

    internal var imageUri: Uri? = null

    internal var colorFragment: ColorPickerFragment? = null

    /**
     * The list position last tapped before the paywall. The 2020 result in onActivityResult uses
     * it to apply the same item once the user is VIP.
     */
    private var selectedIndex = 0

    internal var binding: EFragmentGraffitiBinding? = null

    /**
     * Suspends while the Uri is decoded on Dispatchers.IO. The use block closes the stream, and a
     * null stream leaves the bitmap null.
     */
    internal suspend fun initBitmap() {
        val originalImagePath = arguments?.getParcelable<Uri>("image_uri") as? Uri
        clickPos = arguments?.getInt("intent_click_pos") ?: 0

        imageUri = originalImagePath
        bitmap = if (originalImagePath == null) {
            BitmapCache.inputBitmap
        } else {
            withContext(Dispatchers.IO) {
                requireContext().contentResolver.openInputStream(originalImagePath)?.use {
                    BitmapFactory.decodeStream(it)
                }
            }
        }
        // Finishing here does not stop the coroutine started in initView, so the later steps
        // repeat this check and return early.
        if (!bitmap.isUseful()) {
            activity?.finish()
        }
    }

    /**
     * Each brush button marks itself selected, sets drawMode and a preset size, and pushes that
     * size to the seek bar and the layer. Pattern and Light preset 30, Line and Dot preset 3. Each
     * tap resets the size the user last chose on the seek bar.
     */
    internal fun initBottomView() {
        // Puts materialAdapter back on the list and marks this entry selected in the bottom bar.
        binding?.clMaterialShop?.root?.setOnClickListener {
            binding?.rvGraffiti?.adapter = materialAdapter
            updateBottomSelection(it)
        }

        binding?.ivBrushPattern?.setOnClickListener {
            updateBottomSelection(it)
            drawMode = 1
            brushSize = 30f
            binding?.seekBar?.setProgress(brushSize)
            graffitiLayer?.lineColor = penColor
            graffitiLayer?.brushSize = brushSize
        }

        binding?.ivBrushLine?.setOnClickListener {
            updateBottomSelection(it)
            drawMode = 1
            brushSize = 3f
            binding?.seekBar?.setProgress(brushSize)
            graffitiLayer?.lineColor = penColor
            graffitiLayer?.brushSize = brushSize
        }

        binding?.ivBrushDot?.setOnClickListener {
            updateBottomSelection(it)
            drawMode = 1
            brushSize = 3f
            binding?.seekBar?.setProgress(brushSize)
            graffitiLayer?.lineColor = penColor
            graffitiLayer?.brushSize = brushSize
        }

        binding?.ivBrushLight?.setOnClickListener {
            updateBottomSelection(it)
            drawMode = 1
            brushSize = 30f
            binding?.seekBar?.setProgress(brushSize)
            graffitiLayer?.lineColor = penColor
            graffitiLayer?.brushSize = brushSize
        }

        // The eraser draws with a transparent color in mode 2. The color picker skips the layer in
        // mode 2, so a color change while erasing is kept in penColor and applied when a brush
        // button is tapped again.
        binding?.ivBrushEraser?.setOnClickListener {
            updateBottomSelection(it)
            drawMode = 2
            eraserSize = 30f
            binding?.seekBar?.setProgress(eraserSize)
            graffitiLayer?.lineColor = Color.TRANSPARENT
            graffitiLayer?.brushSize = eraserSize
        }
        // Makes the pattern brush the starting tool: mode 1, size 30 and the current pen color.
        binding?.ivBrushPattern?.performClick()

    }


    internal var defaultPos = -1

    internal var prevPos = -1

    /**
     * The order matters. initEditorView needs the bitmap from initBitmap, and graffitiLayer must
     * exist before initBottomView and initSeekBar push sizes and colors into it.
     */
    override fun initView(rootView: View) {
        binding = EFragmentGraffitiBinding.bind(rootView)

        lifecycleScope.launch {
            initBitmap()
            initEditorView()
            initTopView()
            initBottomView()
            initSeekBar()
            initGraffitiList()
            initColorPicker()
            initCutout()
        }
    }

    /**
     * The listener always stores the new color in penColor but only recolors the layer when not
     * erasing. commitAllowingStateLoss keeps the add from throwing if this coroutine step runs
     * after the fragment state has been saved.
     */
    internal fun initColorPicker() {
        val colorFragment = ColorPickerFragment().apply {
            onColorChangedListener = { color ->
                penColor = color
                if (drawMode != 2) graffitiLayer?.lineColor = color
            }
        }
        this.colorFragment = colorFragment
        childFragmentManager.beginTransaction()
            .add(R.id.fl_color_picker, colorFragment)
            .commitAllowingStateLoss()
    }

    internal fun initCutout() {
        if (!bitmap.isUseful()) {
            activity?.finish()
            return
        }
        binding?.viewLoading?.root?.visibility = View.VISIBLE

        // The loading overlay shown above is hidden when the cutout has run, on both paths.
        launch {
            InitCutoutCoroutine(this@GraffitiFragment).run()
        }
    }

    /**
     * The background layer is added before the drawing layer. Adsorption is turned off and the
     * view is set to the GRAFFITI function, filling flEditor.
     */
    internal fun initEditorView() {
        if (!bitmap.isUseful()) {
            activity?.finish()
            return
        }
        bitmap?.let { bitmap ->
            editorView = EditorView(requireContext(), bitmap)
            editorView?.also {
                it.isAdsorption = false
                it.currFun = EditorView.Fun.GRAFFITI
                binding?.flEditor?.addView(
                    it,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                BackgroundLayer(it, bitmap).init().apply {
                    it.addLayer(this)
                }

                // The drawing surface matches the source size and starts fully transparent. A
                // 1080x1920 source gives 1080*1920*4 = 8,294,400 bytes at ARGB_8888.
                val graffitiBitmap = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                graffitiLayer = GraffitiLayer(it, graffitiBitmap).init()
                it.addLayer(graffitiLayer!!)
            }
        }

        // Mode 0 shows the two hint views for 3000 ms. The isGone check keeps a second tap from
        // starting another timer while the hints are showing.
        binding?.ivGraffitiMode?.setOnClickListener {
            drawMode = 0
            binding?.let { binding ->
                if (binding.tvModeHint.isGone) {
                    binding.tvModeHint.visibility = View.VISIBLE
                    binding.tvModeHint1.visibility = View.VISIBLE

                    launch {
                        delay(3000)

                        binding.tvModeHint.visibility = View.GONE
                        binding.tvModeHint1.visibility = View.GONE
                    }
                }
            }
        }


    }

    internal var penColor = Color.YELLOW
    internal var brushSize = 30f
    internal var eraserSize = 30f

    /**
     * Set by clickUseGraffitiMaterial for the display report. Cleared when the custom text entry
     * at position 0 is opened.
     */
    internal var themeId = ""
    internal var categoryId = ""
    /**
     * The change listener reloads page 1 unless the current change is a notify-data type. The
     * adapter starts with only the built-in brushes from assets, until the first page arrives.
     */
    internal fun initGraffitiList() {
        MaterialLocalData.getInstance().apply {
            registerMaterialChangeLiveData(
                viewLifecycleOwner,
                arrayOf(MaterialCategory.Graffiti),
                arrayOf(3, 1),
            ) {
                if (MaterialLocalData.instance.materialChangeLiveData.value?.isNotifyDataType() != true) {
                    loadMaterials(1)
                }
            }
        }

        materialAdapter = GraffitiMaterialAdapter(
            viewModel.getGraffitiFromAssets().toMutableList(),
            R.dimen.dp_10
        ).apply {
            loadMoreModule.loadMoreView = HorizontalMaterialLoadMoreView()
            loadMoreModule.setOnLoadMoreListener {
                // The page number is kept in pageNo.
                loadMaterials(pageNo)
            }
            loadMoreModule.preLoadNumber = 10
        }

        binding?.rvGraffiti?.adapter = materialAdapter
        binding?.rvGraffiti?.layoutManager =
            ScrollDurationLinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        // Shows the package description of the item at the position reported by the listener, and
        // nothing when that item has no package.
        binding?.rvGraffiti?.addHalfPositionListener(materialAdapter) {
            binding?.tvGroupName?.text = materialAdapter?.getItemOrNull(it)?.materialPackageBean?.themePackageDescription
        }

        // Taps on items without a downloaded package are ignored. clickMaterialAdapterItem repeats
        // the same check for callers that reach it directly.
        materialAdapter?.setOnItemClickListener { _, _, position ->
            val item = materialAdapter?.getItem(position)
            val list = materialAdapter!!.data

            if (list[position].materialPackageBean != null) {
                if (list[position].materialPackageBean!!.isDownload) {
                    clickMaterialAdapterItem(item, position)
                }
            }

        }
    }

    /**
     * Finds the index of the item whose first material matches the given id and picture file name,
     * then passes it (or -1) to [callback].
     */
    internal fun scrollToSelectItem(
        bgMaterialId: String,
        bgMaterialPicName: String,
        materialBeans: List<MaterialDataItemBean>,
        callback: (index: Int) -> Unit
    ) {
        var index = -1
        logger.tag("涂鸦")
        logger.debug("bgMaterialId:$bgMaterialId")
        logger.tag("涂鸦")
        logger.debug("bgMaterialPicName:$bgMaterialPicName")
        materialBeans.forEachIndexed { i, materialDataItemBean ->
            val materialId =
                materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.id
            val pic = UrlUtil.getUrlFileName(
                materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
            )
            logger.tag("涂鸦")
            logger.debug("forEach, id:$materialId")
            logger.tag("涂鸦")
            logger.debug("forEach, pic:$pic")

            // The loop does not stop at a match, so the last match wins. With matches at indices 2
            // and 5, the callback gets 5.
            if (bgMaterialId == materialId && bgMaterialPicName == pic) {
                index = i
            }

        }
        callback(index)
    }

    internal val rewardLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    fun clickMaterialAdapterItem(item: MaterialDataItemBean?, pos: Int) {
        if (item?.materialPackageBean != null) {
            if (item.materialPackageBean!!.isDownload) {

                // Position 0 is the custom text entry. It opens a text dialog and clears themeId
                // and categoryId. Blank input sends the field's hint.
                if (pos == 0) {
                    themeId = ""
                    categoryId = ""
                    val textEditDialog = GraffitiCustomTextFragment.newInstance()
                    textEditDialog.onCustomTextChanged = TextEditCallback(this@GraffitiFragment)
                    textEditDialog.show(childFragmentManager, "GraffitiCustomTextDialog")


                } else {
                    // Tapping the item that is already selected does nothing, so the report and
                    // the bitmap load are not repeated.
                    if (item.materialPackageBean?.materialBeans?.get(0)?.isSelect == true) {
                        return
                    }
                    // Stored before any paywall, so a successful subscription result (2020) can
                    // apply this position.
                    selectedIndex = pos
                    val materialBean = item.materialPackageBean?.materialBeans?.get(0)
                    // VIP users and free materials apply at once. Otherwise showVipByAdLock
                    // decides. Its first callback applies the material, the second applies it
                    // after a rewarded video, and the third opens the subscription screen.
                    if (BaseContext.isVip() || (materialBean != null && materialBean.materialIsFree())) {
                        clickUseGraffitiMaterial(pos, item, true)
                    } else {
                        materialBean?.showVipByAdLock(
                            {
                                clickUseGraffitiMaterial(pos, item, true)
                            },
                            RewardedUseMaterialCallback(this@GraffitiFragment, pos, item),
                            {
                                toVip(pos, item)
                            }
                        )

                    }


                }
            }
        }
    }

    /**
     * Example: pageNo starts at 1. Page 1 with 20 items sets the list to assets + 20 and pageNo to
     * 2, and the next load-more asks for 2. An empty page 3 ends load-more and leaves pageNo at 3.
     */
    fun loadMaterials(page: Int) {
        val disposable = viewModel.getGraffitiMaterials(page)
            .subscribe({
                // Page 1 replaces the whole list (the built-in brushes, then the page), and later
                // pages append. An empty page ends load-more. A failure marks load-more as failed so
                // it can be retried.
                if (page == 1) {
                    materialAdapter?.setList(viewModel.getGraffitiFromAssets() + it)
                } else {
                    materialAdapter?.addData(it)
                }
                if (it.isEmpty()) {
                    materialAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    pageNo = page + 1
                    materialAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }, {
                materialAdapter?.loadMoreModule?.loadMoreFail()
            })

        // The subscription is kept in compositeDisposable together with the fragment's other
        // subscriptions.
        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * isClickItem makes the adapter single-select pos in rvGraffiti. The display report is then
     * sent with the item's themeId, or "" if the item has none.
     */
    internal fun clickUseGraffitiMaterial(pos: Int, item: MaterialDataItemBean, isClickItem: Boolean) {
        if (isClickItem) {
            materialAdapter?.singleSelect(pos, binding?.rvGraffiti)
        }
        val materialBean = item.materialPackageBean?.materialBeans?.get(0)
        if (materialBean != null) {
            val materialBeanId = materialBean.id
            val materialBeanPicName = UrlUtil.getUrlFileName(materialBean.pic ?: "")
        }
        val eventCategory = MaterialCategory.Graffiti

        val name = eventCategory.name
        val categoryid = eventCategory.categoryid
        addMaterialAnal(name, categoryid, item.materialPackageBean?.themeId ?: "")
        themeId = item.materialPackageBean?.themeId ?: ""
        // Concatenating with "" turns the numeric category id into the String the report takes.
        categoryId = "" + eventCategory.categoryid
        context?.enjoyEventReport(R.string.anal_material_display.resToString(), themeId, categoryId)

        // The material's bitmaps become the layer's stamps, drawn in the stamp mode (11).
        launch {
            ClickUseGraffitiBitmapsAction(this@GraffitiFragment, item)()
        }
    }

    /**
     * Only changes made by the user are applied. The value always goes to the layer, into
     * eraserSize in mode 2, and into brushSize in modes 0 and 1.
     */
    internal fun initSeekBar() {
        binding?.seekBar?.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(slider: GreatSeekBar?, progressInt: Int, fromUser: Boolean) {
                    val progress = progressInt.toFloat()
                if (fromUser) {
                    graffitiLayer?.brushSize = progress
                    if (drawMode == 2) {
                        eraserSize = progress
                    } else {
                        brushSize = progress
                    }
                }
            }

            override fun onStartTrackingTouch(slider: GreatSeekBar?) {}
            override fun onStopTrackingTouch(slider: GreatSeekBar?) {}
        })
        // Starts at 30, the same as the default brushSize and eraserSize.
        binding?.seekBar?.setProgress(30f)
    }


    /**
     * Back reports and finishes the activity. Export reports, shows the loading overlay and runs
     * the export work on Dispatchers.IO.
     */
    internal fun initTopView() {
        binding?.ivBack?.setOnClickListener {
            onBackPressed()
        }
        binding?.ivExport?.setOnClickListener {
            context?.let { context ->
                analysis(
                    context,
                    intArrayOf(
                        R.string.anal_r_material_action,
                        R.string.anal_r_tab_click,
                        R.string.anal_export
                    )
                )
            }
            binding?.viewLoading?.root?.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) { InitTopViewCoroutine(this@GraffitiFragment).run() }
        }
        binding?.ivTutorial?.setOnClickListener {
        }
    }

    /**
     * 2020 is the request code that onActivityResult matches. pos and item are not passed on, so
     * the result handler uses selectedIndex instead.
     */
    internal fun toVip(pos: Int, item: MaterialDataItemBean) {
        SubscriptionVipServiceWrap.toVipActivityForResult(
            this,
            10118,
            2020
        )
    }


    /**
     * Marks only selectedView as selected among the bottom bar's children and clears the rest.
     */
    fun updateBottomSelection(selectedView: View) {
        binding?.clBottomBar?.children?.forEach {
            it.isSelected = it == selectedView
        }
    }

    /**
     * 0 is set by the mode button, 1 by the brush buttons and 2 by the eraser. The seek bar and
     * the color picker branch on 2.
     */
    internal var drawMode: Int = 1

    /** The next material page load-more asks for. */
    internal var pageNo = 1

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_graffiti
    }


    /**
     * Only RESULT_OK is handled. For REQUEST_MORE_GRAFFITI, a pending notify-data change returns
     * at once. A missing status, or type 4 or 2, resets the change and then selects the returned
     * material if it is in the list, or reloads page 1 if not. Other types do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_MORE_GRAFFITI -> {
                    if (data != null) {
                        val materialResult = MaterialResult.result(data)
                        val materialDbBeanId = materialResult?.materialDbBeanId ?: ""
                        val pic = UrlUtil.getUrlFileName(materialResult?.pic ?: "") ?: ""

                        val materialChangeStatus = MaterialLocalData.getInstance().materialChangeLiveData.value
                        if (materialChangeStatus != null && materialChangeStatus.isNotifyDataType()) {
                            materialResult?.needSelect
                            return
                        }
                        if (materialChangeStatus == null || materialChangeStatus.type == 4 || materialChangeStatus.type == 2) {
                            MaterialLocalData.getInstance().resetMaterialChange()
                            materialAdapter?.data?.let { materialDbBeans ->
                                scrollToSelectItem(materialDbBeanId, pic, materialDbBeans) { index ->
                                    if (index >= 0) {
                                        // Scrolls to the match, applies it as a tap would, and
                                        // shows its package description.
                                        binding?.rvGraffiti?.scrollToTopIndex(index)
                                        clickMaterialAdapterItem(materialDbBeans[index], index)
                                        binding?.tvGroupName?.text =
                                            materialDbBeans[index]?.materialPackageBean?.themePackageDescription
                                    } else if (index == -1) {
                                        launch {
                                            loadMaterials(1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Applies the item at selectedIndex only if the user is VIP on return.
                2020 -> {
                    if (BaseContext.isVip()) {
                        val item = materialAdapter?.getItem(selectedIndex)
                        item?.let { clickUseGraffitiMaterial(selectedIndex, item, true) }
                    }
                }


            }
        }
    }


    /**
     * Sends the page-close report, then finishes the activity instead of popping the fragment.
     */
    override fun onBackPressed() {
        context?.let {
            analysis(
                it,
                intArrayOf(
                    R.string.anal_editor,
                    R.string.anal_graffiti,
                    R.string.anal_page_close
                )
            )
        }
        activity?.finish()
    }

    /**
     * If a mode hint is still visible on resume, it is hidden 3000 ms later.
     */
    override fun onResume() {
        super.onResume()

        if (binding?.tvModeHint?.visibility == View.VISIBLE) {
            lifecycleScope.launch {
                delay(3000)

                binding?.tvModeHint?.visibility = View.GONE
                binding?.tvModeHint1?.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when initEditorView has not created the view.
     */
    fun release() {
        editorView?.release()
    }
}
