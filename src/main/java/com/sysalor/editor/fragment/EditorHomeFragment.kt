/*
 * Hosts the editor's horizontal strip of tools and opens the matching editing screen, either for a
 * tapped item or for material data passed in the host activity's intent. Before each launch it
 * puts layer 0's bitmap into BitmapCache.inputBitmap. onActivityResult then reads
 * BitmapCache.outputBitmap, plus ParamsCache or LayerCache for adjust and text, and pushes the
 * result back through fragmentSwitch as a step, sticker or text layer. fragmentSwitch is set in
 * onAttach only when the host context implements FragmentSwitchInterface; otherwise no result is
 * applied. Dragging items reorders the strip, and InitAdapterListener saves the new order through
 * the view model.
 */
package com.sysalor.editor.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.AddActivity
import com.sysalor.editor.activity.AdjustActivity
import com.sysalor.editor.activity.AtmosphereActivity
import com.sysalor.editor.activity.BlurActivity
import com.sysalor.editor.activity.ClipboardActivity
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.activity.FilterActivity
import com.sysalor.editor.activity.FrameActivity
import com.sysalor.editor.activity.GraffitiActivityObj
import com.sysalor.editor.activity.MosaicActivity
import com.sysalor.editor.activity.PhotoMaskActivity
import com.sysalor.editor.activity.TemplateTextActivityObj
import com.sysalor.editor.adapter.main.MainEditorFunAdapter
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.bean.FunItemTypeConstant
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.LayerCache
import com.sysalor.editor.cache.ParamsCache
import com.sysalor.editor.databinding.EHomeFunItemFragmentBinding
import com.sysalor.editor.fragment.sticker.EditorStickerDialogFragment
import com.sysalor.editor.service.crop.wrap.CropWrap
import com.sysalor.editor.service.fragment.FragmentSwitchInterface
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.params.AdjustParams
import com.sysalor.editor.viewmodel.MainEditorViewModel
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.service.ump.wrap.UMPServiceWrap
import kotlinx.coroutines.launch

class EditorHomeFragment : BaseFragment() {

    /**
     * Set in onAttach from the host context and also read by addUriAndHide. While it is null,
     * every addStepItem, addSticker and addTextLayer call below is skipped by the safe calls.
     */
    internal var fragmentSwitch: FragmentSwitchInterface? = null

    /**
     * Built in initView. Its data list is the live strip order, read by click positions, by the
     * ad-slot search and by InitAdapterListener when it saves the order.
     */
    internal var funAdapter: MainEditorFunAdapter? = null

    private var binding: EHomeFunItemFragmentBinding? = null

    /**
     * The host EditorActivity's editor view. Layer 0 is the image each tool receives as input; the
     * field is null when the host is not an EditorActivity.
     */
    var editorView: EditorView? = null

    /**
     * Scoped to the host activity, so the same instance is shared with the activity and any
     * fragment that asks for MainEditorViewModel the same way.
     */
    internal val mainViewModel by activityViewModels<MainEditorViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.e_home_fun_item_fragment
    }

    override fun initView(rootView: View) {
        binding = EHomeFunItemFragmentBinding.bind(rootView)
        editorView = (activity as? EditorActivity)?.editorView

        // The same recommend bean feeds both the item list and the adapter's recommendAppBean, so
        // the two agree.
        val temporaryRecommend = mainViewModel.temporaryRecommend
        funAdapter = MainEditorFunAdapter(
            R.layout.e_rv_item_main_editor_fun,
            mainViewModel.mainFunLists(temporaryRecommend).toMutableList(),
            resources.getDimension(R.dimen.dp_14).toInt()
        ).apply {
            recommendAppBean = temporaryRecommend
        }
        // Long-press starts a drag; when it ends, InitAdapterListener persists the new itemType
        // order.
        funAdapter?.draggableModule?.isDragEnabled = true
        funAdapter?.draggableModule?.isDragOnLongPressEnabled = true
        // 只允许水平方向拖拽
        funAdapter?.draggableModule?.itemTouchHelperCallback?.setDragMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        funAdapter?.draggableModule?.setOnItemDragListener(InitAdapterListener(this))
        // The horizontal layout matches the START/END-only drag flags set just above.
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = funAdapter


        // 点击事件
        funAdapter?.setOnItemClickListener { _, _, position ->
            when ((funAdapter?.data?.get(position) as? FunItemBean)?.itemType) {
                // Items are dispatched on itemType. FunItemBean constants and FunItemTypeConstant
                // values share this one when, so if two of them had the same value, the first
                // matching branch would win.
                FunItemTypeConstant.STICKER -> {
                    // Resets the editor view to fit-center before the dialog opens. The !!
                    // requires editorView to be set, which means the host must be an
                    // EditorActivity.
                    editorView!!.fitCenter()
                    val stickerBean =
                        (funAdapter?.data?.get(position) as? FunItemBean)?.stickerBean
                    // An item carrying a stickerBean opens the dialog with that bean; otherwise
                    // the no-argument instance is used.
                    val stickerDialogFragment = if (stickerBean != null) {
                        EditorStickerDialogFragment.newInstance(stickerBean)
                    } else {
                        EditorStickerDialogFragment.newInstance()
                    }
                    // Chosen stickers are added with 0f as the second argument, while text
                    // templates in onActivityResult pass the dp_79 dimension instead.
                    stickerDialogFragment.addStickerListener {
                        fragmentSwitch?.addSticker(it, 0f)
                    }
                    stickerDialogFragment.show(parentFragmentManager, "stickerDialog")
                }
                // Crop runs inside the editor: its fragment takes the picture from the cache and
                // the Uri, and hands the cut back as a step.
                FunItemBean.MAIN_ITEM_CROP -> {
                    // Layer 0's bitmap goes through BitmapUtil.copy into the shared cache that the
                    // crop fragment reads.
                    BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(0)?.bitmap)
                    // When the view model holds no input Uri, nothing opens. cropMainFragment may
                    // also return null, in which case no fragment is swapped in.
                    mainViewModel.inputImageUri.value?.let { uri ->
                        CropWrap.cropMainFragment(uri)?.let { fragmentSwitch?.replaceFragment(it) }
                    }
                }
                // The picked photo returns under REQUEST_GALLERY_ADD_IMAGE and goes on to the add screen.
                FunItemBean.MAIN_ITEM_ADD -> GalleryServiceWrap.startGallery(this, 10065, false, null, REQUEST_GALLERY_ADD_IMAGE)
                FunItemBean.MAIN_ITEM_PHOTO_MASK -> {
                    BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(0)?.bitmap)
                    // The mask screen reads the inputBitmap set just above. Its result returns
                    // under REQUEST_PHOTO_MASK_IMAGE and becomes a plain step with default
                    // AdjustParams.
                    PhotoMaskActivity.startActivityForResult(this, REQUEST_PHOTO_MASK_IMAGE)
                }
                // A text template comes back under REQUEST_TEMPLATE_TEXT_IMAGE as a sticker.
                FunItemBean.MAIN_ITEM_TEXT_TEMPLATE -> TemplateTextActivityObj.startActivityForResult(this, REQUEST_TEMPLATE_TEXT_IMAGE)
                FunItemTypeConstant.TEXT -> {
                    // Runs in lifecycleScope, so the launch is tied to the fragment's lifecycle.
                    // openTextEditor clears LayerCache.layerData before starting the text screen.
                    lifecycleScope.launch {
                        openTextEditor(this@EditorHomeFragment)
                    }
                }
                FunItemTypeConstant.GRAFFITI -> {
                    // The graffiti result comes back under REQUEST_GRAFFITI and is added as a step
                    // with default AdjustParams.
                    BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(0)?.bitmap)
                    GraffitiActivityObj.startActivityForResult(
                        this@EditorHomeFragment,
                        REQUEST_GRAFFITI
                    )
                }
                FunItemTypeConstant.ADJUST -> {
                    // Adjust starts from the layer's source bitmap with its current params.
                    BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(0)?.sourceBitmap)
                    // REQUEST_ADJUST_IMAGE later reads ParamsCache.adjustParams back, and a step
                    // is added only if it is non-null at that point.
                    ParamsCache.adjustParams = editorView?.layers?.get(0)?.adjustParams
                    AdjustActivity.startActivityForResult(
                        this@EditorHomeFragment,
                        REQUEST_ADJUST_IMAGE
                    )
                }
                FunItemTypeConstant.FILTER -> {
                    // The item's stickerBean is passed as the material data, so a strip item can
                    // open the filter screen on a specific material.
                    openFilter(
                        (funAdapter?.data?.get(position) as? FunItemBean)?.stickerBean
                    )
                }
                FunItemTypeConstant.FRAME -> {
                    // activity?.also only checks that the fragment is attached; the activity value
                    // itself is not used inside the block.
                    activity?.also {
                        val bitmap = editorView?.layers?.get(0)?.bitmap
                        BitmapCache.inputBitmap = BitmapUtil.copy(bitmap)
                        FrameActivity.startActivityForResult(
                            this@EditorHomeFragment,
                            Intent(
                                context,
                                FrameActivity::class.java
                            ),
                            REQUEST_FRAME_IMAGE
                        )
                    }
                }
                FunItemTypeConstant.REPLACE_SKY -> {
                    (activity as? EditorActivity)?.also {
                        lifecycleScope.launch {
                            replaceSky(it, this@EditorHomeFragment)
                        }
                    }
                }
                FunItemTypeConstant.Blur -> {
                    // Like stickers and mosaic, the view is fit-centered before layer 0 is cached
                    // for the blur screen.
                    editorView?.fitCenter()
                    BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(0)?.bitmap)
                    BlurActivity.startActivityForResult(
                        this,
                        REQUEST_BLUR_IMAGE
                    )
                }
                // Big and small background items both open the clipboard screen, and both results
                // return under REQUEST_CLIPBOARD_IMAGE.
                FunItemTypeConstant.BIG_BACKGROUND -> openClipboard(
                    (funAdapter?.data?.get(position) as? FunItemBean)?.stickerBean
                )
                FunItemTypeConstant.SMALL_BACKGROUND -> openClipboard(
                    (funAdapter?.data?.get(position) as? FunItemBean)?.stickerBean
                )
                // Atmosphere and smart atmosphere share one screen, and both results return under
                // REQUEST_ATMOSPHERE_IMAGE.
                FunItemTypeConstant.ATMOSPHERE -> openAtmosphere(
                    (funAdapter?.data?.get(position) as? FunItemBean)?.stickerBean
                )
                FunItemTypeConstant.SMART_ATMOSPHERE -> openAtmosphere(
                    (funAdapter?.data?.get(position) as? FunItemBean)?.stickerBean
                )
                // Mosaic fit-centers and caches layer 0 the same way as blur; its result returns
                // under REQUEST_MOSAIC as a plain step.
                FunItemTypeConstant.MOSAIC -> {
                    editorView?.fitCenter()
                    BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(0)?.bitmap)
                    MosaicActivity.startActivityForResult(
                        this,
                        REQUEST_MOSAIC
                    )
                }
            }
        }

        // The ad slot is looked for only when UMPServiceWrap.isAgree() returns true.
        if (UMPServiceWrap.isAgree()) {
            /**
             * 广告位
             */
            val adPosition: Int = run {
                // Scans the whole list and keeps the last index whose itemType is 21. For example,
                // types [3, 21, 5, 21] give 3; if none match, the index stays -1. The position is
                // computed once, before the subscription starts.
                var index = -1
                funAdapter?.data?.forEachIndexed { i, data ->
                    if ((data as FunItemBean).itemType == 21) {
                        index = i
                    }
                }
                return@run index
            }
            // The subscription is held in compositeDisposable. Each emission inserts a new type-21
            // item at adPosition carrying the first recommended app, or null for an empty list.
            // Errors and completion are ignored.
            compositeDisposable.add(
                mainViewModel.recommendApps
                    .subscribe({
                        funAdapter?.addData(adPosition, FunItemBean(21, 0, 0, recommendAppBean = it.firstOrNull()))
                    }, {
                    }, {
                    })
            )
        }

        // A jump from the material screen arrives as a Serializable MATERIAL_DATA extra on the
        // host activity's intent, not on the fragment's arguments.
        val materialJumpData =
            activity?.intent?.getSerializableExtra("MATERIAL_DATA") as? EditorMaterialJumpData

        materialJumpData?.run {
            // categoryId picks the tool to open. An unlisted category opens nothing, but the extra
            // is still removed below.
            when (categoryId) {
                // 相框、几何拼图、模板相框
                MaterialCategory.Frame.categoryid, MaterialCategory.COLORFUL_FRAME.categoryid,
                MaterialCategory.TEMPLATE_FRAME.categoryid -> {
                    // Same as tapping the frame item, except that the material data is passed
                    // along as the MATERIAL_DATA extra.
                    if (activity != null) {
                        val bitmap = editorView?.layers?.get(0)?.bitmap
                        BitmapCache.inputBitmap = BitmapUtil.copy(bitmap)
                        FrameActivity.startActivityForResult(
                            this@EditorHomeFragment, Intent(context, FrameActivity::class.java)
                                .putExtra(
                                    "MATERIAL_DATA",
                                    materialJumpData
                                ), REQUEST_FRAME_IMAGE
                        )
                    }
                }
                MaterialCategory.Sticker.categoryid -> {
                    showSticker(materialJumpData)
                }
                // 大气背景，大气
                MaterialCategory.ATMOSPHERE.categoryid, MaterialCategory.SMART_ATMOSPHERE.categoryid -> {
                    openAtmosphere(materialJumpData)
                }
                // 滤镜
                MaterialCategory.Filter.categoryid -> {
                    openFilter(materialJumpData)
                }
                // 小背景 大背景
                MaterialCategory.SMALL_BACKGROUND.categoryid, MaterialCategory.BIG_BACKGROUND.categoryid -> {
                    openClipboard(materialJumpData)
                }
                // 标签文字模板
                MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid, MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE.categoryid -> {
                    TemplateTextActivityObj.startActivityForResult(
                        this@EditorHomeFragment,
                        materialJumpData,
                        REQUEST_TEMPLATE_TEXT_IMAGE
                    )
                }
            }
            // Because initView reads this extra each time it runs, removing it stops a later
            // initView on the same activity from opening the tool again.
            activity?.intent?.removeExtra("MATERIAL_DATA")
        }
    }

    override fun loadData() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement FragmentSwitchInterface, fragmentSwitch keeps its
        // previous value, which is null on first attach.
        if (context is FragmentSwitchInterface) {
            fragmentSwitch = context
        }
    }

    /**
     * Same flow as the sticker item, but the dialog is built from material data. initView uses it
     * for sticker material jumps, and editorView must be non-null.
     */
    fun showSticker(materialJumpData: EditorMaterialJumpData?) {
        editorView!!.fitCenter()
        val stickerDialogFragment = if (materialJumpData != null) {
            EditorStickerDialogFragment.newInstance(materialJumpData)
        } else {
            EditorStickerDialogFragment.newInstance()
        }
        stickerDialogFragment.addStickerListener {
            fragmentSwitch?.addSticker(it, 0f)
        }
        stickerDialogFragment.show(parentFragmentManager, "stickerDialog")
    }

    /**
     * Caches layer 0's bitmap, then starts the atmosphere screen with the material as
     * MATERIAL_DATA when one is given, or with the plain launcher otherwise.
     */
    fun openAtmosphere(
        materialJumpData: EditorMaterialJumpData?
    ) {
        val bitmap = editorView?.layers?.get(0)?.bitmap
        BitmapCache.inputBitmap = BitmapUtil.copy(bitmap)
        materialJumpData?.let {
            AtmosphereActivity.startActivityForResult(
                this@EditorHomeFragment,
                Intent(context, AtmosphereActivity::class.java)
                    .putExtra(
                        "MATERIAL_DATA",
                        materialJumpData
                    ),
                REQUEST_ATMOSPHERE_IMAGE
            )
        } ?: AtmosphereActivity.startActivityForResult(this, REQUEST_ATMOSPHERE_IMAGE)
    }

    /**
     * Does nothing while the fragment is detached. The result returns under REQUEST_FILTER_IMAGE,
     * where only a result with add_step set to true becomes a step.
     */
    fun openFilter(materialJumpData: EditorMaterialJumpData?) {
        if (activity != null) {
            val bitmap = editorView?.layers?.get(0)?.bitmap
            BitmapCache.inputBitmap = BitmapUtil.copy(bitmap)
            materialJumpData?.let {
                FilterActivity.startActivityForResult(
                    this@EditorHomeFragment,
                    Intent(context, FilterActivity::class.java)
                        .putExtra(
                            "MATERIAL_DATA",
                            materialJumpData
                        ),
                    REQUEST_FILTER_IMAGE
                )
            } ?: FilterActivity.startActivityForResult(this, REQUEST_FILTER_IMAGE)
        }
    }

    /**
     * Builds a single intent and adds MATERIAL_DATA only when material is given, so both cases
     * share one startActivityForResult call.
     */
    fun openClipboard(materialJumpData: EditorMaterialJumpData?) {
        if (activity != null) {
            val bitmap = editorView?.layers?.get(0)?.bitmap
            BitmapCache.inputBitmap = BitmapUtil.copy(bitmap)
            val intent = Intent(context, ClipboardActivity::class.java)
            materialJumpData?.let {
                intent.putExtra("MATERIAL_DATA", it)
            }
            ClipboardActivity.startActivityForResult(
                this@EditorHomeFragment,
                intent,
                REQUEST_CLIPBOARD_IMAGE
            )
        }
    }

    /**
     * Any result other than RESULT_OK adds nothing. Each branch takes whatever the finished tool
     * left in the static caches or in the returned intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Uri results, here and from the brush tools further down, go straight to
                // addStepItem(Uri) and do not touch the bitmap caches.
                REQUEST_CUT_OUT_IMAGE -> {
                    data?.data?.let { fragmentSwitch?.addStepItem(it) }
                }
                REQUEST_ADJUST_IMAGE -> {
                    val adjustParams =
                        ParamsCache.adjustParams
                    // Needs both the params from ParamsCache and outputBitmap; if either is
                    // missing, nothing is added. Unlike other tools, the step keeps these edited
                    // params instead of a fresh AdjustParams().
                    if (adjustParams != null) {
                        BitmapCache.outputBitmap?.let { fragmentSwitch?.addStepItem(it, adjustParams) }
                    }
                }
                REQUEST_FILTER_IMAGE -> {
                    val resultBitmap = BitmapCache.outputBitmap
                    // A missing intent or extra counts as false, so only an explicit add_step=true
                    // result is added. The selectType is recorded for analysis in either case.
                    val addStep = data?.getBooleanExtra("add_step", false) ?: false
                    mainViewModel.setAnalysisFilter(data?.getStringExtra("selectType"))
                    if (addStep && resultBitmap != null) {
                        fragmentSwitch?.addStepItem(resultBitmap, AdjustParams(), false)
                    }
                }
                REQUEST_GALLERY_ADD_IMAGE -> {
                    // The gallery returns only a Uri. The photo is not added yet; it goes to
                    // AddActivity along with the cached layer 0, and the combined result comes
                    // back as REQUEST_ADD_IMAGE.
                    data?.data?.also { uri ->
                        val bitmap = editorView?.layers?.get(0)?.bitmap
                        BitmapCache.inputBitmap = BitmapUtil.copy(bitmap)
                        AddActivity.startActivityForResult(
                            this@EditorHomeFragment, Intent(
                                context,
                                AddActivity::class.java
                            ).also {
                                it.data = uri
                            }, REQUEST_ADD_IMAGE
                        )
                    }
                }
                // Each of these codes takes its result only from BitmapCache.outputBitmap and adds
                // it as a step with default AdjustParams(). A null bitmap adds nothing.
                REQUEST_CLIPBOARD_IMAGE, REQUEST_PHOTO_MASK_IMAGE,
                REQUEST_ADD_IMAGE, REQUEST_BLUR_IMAGE, REQUEST_GRAFFITI,
                REQUEST_FACE, REQUEST_MOSAIC -> {
                    val resultBitmap = BitmapCache.outputBitmap
                    if (resultBitmap != null) {
                        fragmentSwitch?.addStepItem(resultBitmap, AdjustParams(), false)
                    }
                }
                REQUEST_REPLACE_SKY -> {
                    // Replace sky, atmosphere and frame each record their selectType, possibly
                    // null, for analysis before adding outputBitmap as a plain step.
                    mainViewModel.setAnalysisReplaceSky(data?.getStringExtra("selectType"))
                    val resultBitmap = BitmapCache.outputBitmap
                    if (resultBitmap != null) {
                        fragmentSwitch?.addStepItem(resultBitmap, AdjustParams(), false)
                    }
                }
                REQUEST_REMOVE_BRUSH_IMAGE, REQUEST_BLEMISH_IMAGE, REQUEST_CLONE_STAMP -> {
                    data?.data?.let { fragmentSwitch?.addStepItem(it) }
                }
                REQUEST_TEMPLATE_TEXT_IMAGE -> {
                    // A template text result becomes a sticker, not a step, using the dp_79
                    // dimension as its second argument.
                    BitmapCache.outputBitmap?.let { fragmentSwitch?.addSticker(it, resources.getDimension(R.dimen.dp_79)) }
                }
                REQUEST_ATMOSPHERE_IMAGE -> {
                    mainViewModel.setAnalysisAtmosphere(data?.getStringExtra("selectType"))
                    val resultBitmap = BitmapCache.outputBitmap
                    if (resultBitmap != null) {
                        fragmentSwitch?.addStepItem(resultBitmap, AdjustParams(), false)
                    }
                }
                REQUEST_FRAME_IMAGE -> {
                    mainViewModel.setAnalysisFrame(data?.getStringExtra("selectType"))
                    val resultBitmap = BitmapCache.outputBitmap
                    if (resultBitmap != null) {
                        fragmentSwitch?.addStepItem(resultBitmap, AdjustParams(), false)
                    }
                }
                REQUEST_TEXT -> {
                    val layerData = LayerCache.layerData
                    val resultBitmap = BitmapCache.outputBitmap
                    // Needs both LayerCache.layerData and outputBitmap. openTextEditor clears
                    // layerData before each launch, so a layer left over from an earlier edit is
                    // not reused.
                    if (layerData != null && resultBitmap != null) {
                        fragmentSwitch?.addTextLayer(resultBitmap, layerData)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released in onDestroy rather than onDestroyView; each initView binds it
        // again.
        binding = null
    }

    companion object {
        /**
         * Request codes for startActivityForResult. onActivityResult dispatches on these alone, so
         * the values must stay distinct; the current ones are all different.
         */
        const val REQUEST_CUT_OUT_IMAGE = 1020
        const val REQUEST_ADJUST_IMAGE = 1022
        const val REQUEST_FILTER_IMAGE = 1021
        const val REQUEST_GALLERY_ADD_IMAGE = 1024
        const val REQUEST_TEXT = 1039
        const val REQUEST_ADD_IMAGE = 1023
        const val REQUEST_CLIPBOARD_IMAGE = 1026
        const val REQUEST_TEMPLATE_TEXT_IMAGE = 1036
        const val REQUEST_GRAFFITI = 1034
        const val REQUEST_ATMOSPHERE_IMAGE = 1028
        const val REQUEST_FRAME_IMAGE = 1029
        const val REQUEST_REPLACE_SKY = 1033
        const val REQUEST_BLUR_IMAGE = 1025
        const val REQUEST_REMOVE_BRUSH_IMAGE = 1030
        const val REQUEST_BLEMISH_IMAGE = 1031
        const val REQUEST_PHOTO_MASK_IMAGE = 1027
        const val REQUEST_FACE = 1035
        const val REQUEST_MOSAIC = 1037
        const val REQUEST_CLONE_STAMP = 1032
    }
}
