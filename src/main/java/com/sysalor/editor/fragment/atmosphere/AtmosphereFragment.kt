/*
 * Overlays a chosen "atmosphere" picture on the photo held in BitmapCache.inputBitmap, lets the
 * user tune it, and exports the composite to BitmapCache.outputBitmap. initView builds an
 * EditorView with a BackgroundLayer at index 0 and loads the horizontal material list. A click on
 * a material loads its bitmap off the main thread, and updateAtmosphere then adds or updates the
 * AtmosphereLayer, which getAtmosphereLayer always looks for at index 1. editState switches
 * between the normal toolbar (1) and the adjust panel (2), where adjustType records whether hue
 * (11), portrait mask (12) or opacity (13) is active. Results from the material center return
 * through onActivityResult with request code 6778.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.material.MaterialOptions
import io.reactivex.Observable
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.rx.scheduler.MainSchedulerProvider
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.addHalfPositionListener
import com.sysalor.common.extensions.resToString
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.activity.CallbackDispatcher
import com.sysalor.editor.adapter.atmosphere.AtmosphereMaterialAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentAtmosphereBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.manager.layoutmanager.ScrollDurationLinearLayoutManager
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AtmosphereLayer
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.viewmodel.atmosphere.AtmosphereViewModel
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import app.debug.RetouchRegistry as DebugLog
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own click listener, so onClick dispatches every toolbar and adjust-panel
 * click by view id.
 */
class AtmosphereFragment : BaseFragment(), View.OnClickListener {
    companion object {

        /**
         * Bundle key that newInstance writes the jump data under and initView reads it back from.
         */
        const val MATERIAL_DATA = "MATERIAL_DATA"

        fun newInstance() = AtmosphereFragment()

        /**
         * When the fragment is built this way, initView fills materialId and picName from the jump
         * data, and loadMaterials loads the whole theme by id instead of paging.
         */
        fun newInstance(editorMaterialJumpData: EditorMaterialJumpData): AtmosphereFragment {
            val fragment = AtmosphereFragment()
            val bundle = Bundle()
            bundle.putSerializable(MATERIAL_DATA, editorMaterialJumpData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Every access uses safe calls, so once this is nulled in onDestroy, later view updates do
     * nothing.
     */
    internal var binding: EFragmentAtmosphereBinding? = null

    internal var materialAdapter: AtmosphereMaterialAdapter? = null

    /**
     * Copied from the clicked item's package and defaults to 0. Its string form "6" selects
     * OVERLAY blending in updateAtmosphere.
     */
    internal var categoryId = 0
    /**
     * Set to true by jump data and by a notifying material-center result, and set to false when
     * that screen is cancelled.
     */
    internal var needRefresh = false
    /**
     * Set from the material-center result's needSelect flag, and set to true when that screen is
     * cancelled.
     */
    internal var needSelect = false

    /**
     * Stays null when the input bitmap is unusable, which turns every later editor call into a
     * no-op.
     */
    internal var editorView: EditorView? = null

    //当前编辑的两张图片,
    private var inputBitmap: Bitmap? = null
    /**
     * Portrait mask from tlSmartCut. It is computed at most once, on the first portrait selection,
     * and then handed to every atmosphere layer created afterwards.
     */
    internal var maskBitmap: Bitmap? = null

    //素材商店跳转携带的数据
    internal var jumpData: EditorMaterialJumpData? = null

    //主题商店的素材来源
    internal var themeTitle: String? = null

    //素材分页
    internal var page = 1

    //当前编辑的状态：1 普通，2 调节
    internal var editState: Int = 1

    //当前调节项是哪项
    internal var adjustType = 13
    /**
     * Compared with the id of each item's first material bean when a material-center result is
     * matched against the list.
     */
    internal var materialId = ""
    /**
     * File name taken from the material's picture URL. A list item matches only when both this and
     * materialId agree.
     */
    internal var picName = ""
    /**
     * The timestamp makes the directory unique for each fragment instance. EditorView works in it,
     * and clearProject is called on it in onDestroyView.
     */
    private val projectPath: String =
        "${EditorLib.getContext().filesDir.absolutePath}/project-atmosphere/${System.currentTimeMillis()}"

    //主题商店的素材-主题id
    private var _themeId = ""

    //主题商店的素材分析来源
    private var _analysisSource = ""

    private val viewModelLazy by viewModels<AtmosphereViewModel>()
    internal val viewModel: AtmosphereViewModel get() = viewModelLazy

    internal val rewardLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    override fun getLayoutId(): Int = R.layout.e_fragment_atmosphere

    /**
     * The order matters here: the editor must exist before the adapter and callbacks that touch
     * it, and jumpData must be read before loadMaterials picks its branch.
     */
    override fun initView(rootView: View) {
        binding = EFragmentAtmosphereBinding.bind(rootView)

        binding?.ivBack?.setOnClickListener(this)
        binding?.ivExport?.setOnClickListener(this)
        binding?.clAdjust?.ivSecondChildBack?.root?.setOnClickListener(this)
        binding?.clAdjust?.clHue?.setOnClickListener(this)
        binding?.clAdjust?.clPortrait?.setOnClickListener(this)
        binding?.clAdjust?.clOpacity?.setOnClickListener(this)
        binding?.clMaterialShop?.root?.setOnClickListener(this)

        inputBitmap = BitmapCache.inputBitmap
        // On an unusable input the activity finishes, but setup below still runs with a null
        // editorView.
        if (!inputBitmap.isUseful()) {
            activity?.finish()
        } else {
            inputBitmap?.let {
                editorView = EditorView(requireContext(), it, projectPath)
                binding?.flEditor?.addView(
                    editorView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Long press and release are routed to callbacks that hold this fragment.
                editorView?.onLongPressListener = HideEditorLayerCallback(this)
                editorView?.onUpOrCancelListener = ShowEditorLayerCallback(this)
                editorView?.enableZoom = false
                // Adding the background first puts it at index 0, so the atmosphere layer added
                // later lands at index 1, where getAtmosphereLayer expects it.
                editorView?.addLayer(BackgroundLayer(editorView!!, it).init())
            }
        }

        // Jump data resets the selection flags: needRefresh becomes true and needSelect false.
        arguments?.apply {
            jumpData = this.getSerializable(MATERIAL_DATA) as? EditorMaterialJumpData
            jumpData?.let {
                materialId = it.materialDbBeanId
                picName = UrlUtil.getUrlFileName(it.pic) ?: ""
                needRefresh = true
                needSelect = false
            }
        }

        // Watches both atmosphere categories for changes for as long as the view lifecycle lasts.
        // The category array and the number array are passed in matching order.
        MaterialLocalData.instance.registerMaterialChangeLiveData(
            viewLifecycleOwner,
            arrayOf(MaterialCategory.SMART_ATMOSPHERE, MaterialCategory.ATMOSPHERE),
            arrayOf(3, 1),
            ResetMaterialListCallback(
                this
            )
        )
        val normalItem = viewModelLazy.normalItem()
        // The normal items are copied into a mutable list because onActivityResult later inserts
        // into the adapter's data.
        materialAdapter = AtmosphereMaterialAdapter(normalItem.toMutableList(), R.dimen.dp_10).apply {
            loadMoreModule.run {
                loadMoreView = HorizontalMaterialLoadMoreView()
                val loadMoreCallbacks = AtmosphereCallbacks(
                    this@AtmosphereFragment,
                    3
                )
                setOnLoadMoreListener { loadMoreCallbacks.onLoadMore() }
                // Load-more fires while ten items are still left before the end of the list.
                preLoadNumber = 10
            }
        }

        // page starts at 1. Load-more callbacks request the later pages.
        loadMaterials(page)

        binding?.recyclerView?.layoutManager =
            ScrollDurationLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = materialAdapter
        // Reports the item at the middle of the visible range to MaterialGroupNameCallback as the
        // list scrolls.
        binding?.recyclerView?.addHalfPositionListener(
            materialAdapter,
            MaterialGroupNameCallback(this)
        )

        materialAdapter?.setOnItemClickListener(
            AtmosphereCallbacks(
                this,
                0
            )
        )
        binding?.seekBar?.setOnSeekBarChangeListener(AtmosphereSeekBarListener(this))
        // Starts the slider at 100, with the same 0f first argument that portrait and opacity use.
        binding?.seekBar?.setProgress(0f, 100f)
    }

    override fun loadData() {
    }

    /**
     * 画面调节
     *
     * @param value
     * @param type 11 色相，12 人像，13 不透明度，15 闪烁
     */
    fun updateAdjustValue(value: Int, type: Int) {
        // The slider value goes straight into the active layer. Each case updates the layer field,
        // refreshes the editor and shows the raw number, and the label is still updated when there
        // is no atmosphere layer.
        when (type) {
            11 -> {
                // Hue is stored as a fraction: 50 becomes 0.5f. selectAdjustItem multiplies by 100
                // to get back to slider units.
                val hue = value / 100f
                getAtmosphereLayer()?.hueValue = hue
                editorView?.refresh()
                binding?.clAdjust?.tvHueValue?.text = value.toString()
            }
            12 -> {
                getAtmosphereLayer()?.pMaskValue = value.toFloat()
                editorView?.refresh()
                binding?.clAdjust?.tvPortraitValue?.text = value.toString()
            }
            13 -> {
                getAtmosphereLayer()?.alphaValue = value.toFloat()
                editorView?.refresh()
                binding?.clAdjust?.tvOpacityValue?.text = value.toString()
            }
            15 -> {
                // Type 15 only logs, and unknown types are ignored.
                DebugLog.log("整智能素材 闪烁 ")
            }
            else -> {
            }
        }
    }

    /**
     * 使用氛围素材并更新预览
     *
     * @param position
     * @param itemBean
     * @param useMaterial
     */
    fun clickUseAtmosphereMaterial(
        position: Int,
        itemBean: MaterialDataItemBean,
        useMaterial: Boolean
    ) {
        // With useMaterial false the item is not selected and the title is not set, but the theme
        // id, ids and category are still recorded and the bitmap still loads.
        if (useMaterial) {
            materialAdapter?.singleSelect(position, binding?.recyclerView)
            //主题商店来源则填写主题商店的主题标题，内置素材则填是内置
            themeTitle = itemBean.materialPackageBean?.materialBeans?.get(0)?.themeTitle
            // isEmpty also covers a null title, so items without a theme title are reported as
            // built-in. Otherwise the analysis source is the package category id as text.
            if (TextUtils.isEmpty(themeTitle)) {
                themeTitle = getString(R.string.anal_built_in)
                _analysisSource = getString(R.string.anal_built_in)
            } else {
                _analysisSource = "${itemBean.materialPackageBean?.categoryId}"
            }
        }

        //主题Id
        _themeId = itemBean.materialPackageBean?.themeId ?: ""

        //素材显示上报
        context?.enjoyEventReport(
            resToString(R.string.anal_material_display),
            _themeId,
            _analysisSource
        )

        //主题商店来源素材id及素材名称
        itemBean.materialPackageBean?.materialBeans?.get(0)?.apply {
            this@AtmosphereFragment.materialId = id ?: ""
            this@AtmosphereFragment.picName = UrlUtil.getUrlFileName(pic ?: "") ?: ""
        }

        categoryId = itemBean.materialPackageBean?.categoryId ?: 0
        val categoryType = categoryId.toString()
        binding?.seekBar?.visibility = View.VISIBLE
        // The bitmap is fetched on the IO dispatcher and applied back in the fragment's scope. A
        // null bitmap leaves the current layer unchanged.
        launch {
            val bitmap = withContext(Dispatchers.IO) {
                viewModelLazy.getAtmosphereBitmap(itemBean)
            }
            if (bitmap != null) {
                updateAtmosphere(categoryType, bitmap)
            }
        }
    }

    /**
     * 跳转会员页
     */
    internal fun toVip(position: Int, itemBean: MaterialDataItemBean) {
        // Opens the subscription page for a result through the VIP service wrapper.
        SubscriptionVipServiceWrap.toVipActivityForResult(this, 10080, 6779)
    }

    /**
     * 添加或更新氛围图层，类型为 "6" 时使用叠加混合，否则使用滤色混合
     */
    internal fun updateAtmosphere(categoryType: String, bitmap: Bitmap) {
        // For example, categoryId 6 gives "6" and OVERLAY, while any other id, including the
        // default 0, gives SCREEN.
        val mode = if (categoryType == "6") PorterDuff.Mode.OVERLAY else PorterDuff.Mode.SCREEN
        editorView?.let {
            val atmosphereLayer = getAtmosphereLayer()
            // The first material creates the layer, attaches a mask if one is already computed,
            // adds it and locks the editor. Later materials reuse the same layer object, swapping
            // its bitmap and blend mode.
            if (atmosphereLayer == null) {
                val layer = AtmosphereLayer(it, bitmap).init()
                layer?.blendMode = BlendUtil.modeToInt(mode)
                maskBitmap?.let { mask -> layer?.pMaskBitmap = mask }
                editorView?.addLayer(layer)
                editorView?.isLocked = true
                binding?.seekBar?.visibility = View.VISIBLE
                refreshEditor()
            } else {
                atmosphereLayer.blendMode = BlendUtil.modeToInt(mode)
                atmosphereLayer.updateBitmap(bitmap)
                refreshEditor()
            }
        }
    }

    /**
     * Returns null when the editor has fewer than two layers or layer 1 is another type, which
     * makes every adjustment a no-op.
     */
    internal fun getAtmosphereLayer() = editorView?.layers?.getOrNull(1) as? AtmosphereLayer

    /**
     * 加载素材
     *
     * @param page
     */
    fun loadMaterials(page: Int) {
        // With jump data the whole theme is loaded by id and the page argument is ignored.
        // Otherwise the requested page of atmosphere materials is loaded.
        val observable = if (jumpData != null) {
            viewModelLazy.getMaterialDataItemByThemeIdObservable(jumpData!!.themeId)
        } else {
            viewModelLazy.getAtmosphereMaterials(page)
        }
        // The work runs on IO and results arrive on the main scheduler. Successes go to
        // CallbackDispatcher with the page, and errors go to AtmosphereCallbacks.
        compositeDisposable.add(
            observable
            .subscribeOn(Schedulers.io())
            .observeOn(MainSchedulerProvider.getMainScheduler())
            .subscribe(
                CallbackDispatcher(this, page, 3),
                AtmosphereCallbacks(
                    this,
                    1
                )
            )
        )
    }

    /**
     * 强制刷新编辑器，1秒后再处理
     */
    fun refreshEditor() {
        // onClick returns early while touching is true, so clicks are held back during the
        // refresh.
        editorView?.touching = true
        editorView?.refresh()

        // There is no observeOn here, so the timer's callback runs one second later on RxJava's
        // computation scheduler.
        compositeDisposable.add(
            Observable.timer(1, TimeUnit.SECONDS)
            .subscribe(
                AtmosphereCallbacks(
                    this,
                    2
                )
            )
        )
    }

    /**
     * 设置调整项（色相、人像、不透明度）的选中样式
     */
    fun selectAdjustItem(viewId: Int) {
        // All three items are cleared first so that exactly one ends up selected.
        binding?.clAdjust?.clHue?.isSelected = false
        binding?.clAdjust?.clOpacity?.isSelected = false
        binding?.clAdjust?.clPortrait?.isSelected = false
        val alphaValue: Float
        var hueValue: Float
        when (viewId) {
            R.id.cl_hue -> {
                binding?.clAdjust?.clHue?.isSelected = true
                adjustType = 11
                hueValue = getAtmosphereLayer()?.hueValue ?: 0f
                // Converts back to slider units: a stored hue of 0.5 shows as 50. Hue alone uses
                // 0.5f as the first argument.
                binding?.seekBar?.setProgress(0.5f, hueValue * 100)
            }
            R.id.cl_portrait -> {

                //查询是否有蒙板
                if (maskBitmap == null && inputBitmap.isUseful()) {
                    binding?.viewLoading?.root?.visibility = View.VISIBLE
                    // The layer is captured now, so both callbacks act on the layer that existed
                    // at selection time, which may be null.
                    var atmosphereLayer: AtmosphereLayer? = getAtmosphereLayer()

                    compositeDisposable.add(viewModelLazy.tlSmartCut(inputBitmap!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainSchedulerProvider.getMainScheduler())
                        .subscribe({
                            // On success the mask is stored and applied, and opacity and hue are
                            // reset to 255 and 0. The layer is re-added only if the editor no
                            // longer holds it.
                            maskBitmap = it
                            maskBitmap?.let { it1 ->

                                //氛围显示的图层
                                atmosphereLayer?.pMaskBitmap = it1
                                atmosphereLayer?.alphaValue = 255f
                                atmosphereLayer?.hueValue = 0f

                                editorView?.run {
                                    atmosphereLayer?.let { layer ->
                                        if (getLayerIndex(layer) == -1) {
                                            addLayer(layer.init())
                                        }
                                    }
                                    refresh()
                                }
                                // The loading view is hidden only when the result is non-null.
                                binding?.viewLoading?.root?.visibility = View.GONE
                            }
                        }, {
                            // On failure the layer's own bitmap serves as its mask. maskBitmap
                            // stays null, so the next portrait selection tries the cut-out again.
                            binding?.viewLoading?.root?.visibility = View.GONE
                            atmosphereLayer?.bitmap?.let {
                                atmosphereLayer?.pMaskBitmap = it
                                atmosphereLayer?.run {
                                    if (editorView?.getLayerIndex(this) == -1) {
                                        editorView?.addLayer(init())
                                    }
                                }
                            }
                        }))
                }
                // Selection and slider update happen at once, without waiting for the mask. The
                // slider shows the current pMaskValue, or 0 when there is no layer.
                binding?.clAdjust?.clPortrait?.isSelected = true
                adjustType = 12
                val pMaskValue = getAtmosphereLayer()?.pMaskValue ?: 0f
                binding?.seekBar?.setProgress(0f, pMaskValue)
            }
            R.id.cl_opacity -> {
                binding?.clAdjust?.clOpacity?.isSelected = true
                adjustType = 13
                // With no layer the slider falls back to 255.
                alphaValue = getAtmosphereLayer()?.alphaValue ?: 255f
                binding?.seekBar?.setProgress(0f, alphaValue)
            }
        }
    }

    /**
     * 设置当前的编辑状态
     *
     * @param editState
     */
    public fun setEditState(editState: Int) {
        // Values other than 1 and 2 are stored but change no views.
        this.editState = editState
        when (editState) {

            1 -> {
                binding?.clAdjust?.root?.visibility = View.GONE
                binding?.ivBack?.visibility = View.VISIBLE
                binding?.ivExport?.visibility = View.VISIBLE
            }

            2 -> {
                binding?.clAdjust?.root?.visibility = View.VISIBLE
                binding?.ivBack?.visibility = View.GONE
                binding?.ivExport?.visibility = View.GONE
                // Entering the adjust panel always preselects opacity.
                selectAdjustItem(R.id.cl_opacity)
            }
        }
    }

    /**
     * 活动结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK is handled only for request 6778 with data. RESULT_CANCELED updates the
        // selection flags for any request code.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    6778 -> if (data != null) {
                        val result = MaterialResult.result(data)
                        val materialDbBeanId = result?.materialDbBeanId ?: ""
                        val pic = result?.pic ?: ""
                        val picName = UrlUtil.getUrlFileName(pic) ?: ""
                        val materialChangeLiveData =
                            MaterialLocalData.instance.materialChangeLiveData.value
                        //如果有下载、删除更新标识
                        if (materialChangeLiveData?.isNotifyDataType() == true) {
                            this.materialId = materialDbBeanId
                            this.picName = picName
                            needRefresh = true
                            needSelect = result?.needSelect ?: false
                        } else {
                            // Re-selection happens only when there is no pending change or the
                            // change type is 4 or 2. Other types do nothing here.
                            if (materialChangeLiveData == null || materialChangeLiveData.type == 4 || materialChangeLiveData.type == 2) {
                                MaterialLocalData.instance.resetMaterialChange()
                                // Without an adapter the whole result is dropped.
                                val data = materialAdapter?.data ?: return
                                // A found index scrolls the list to it and shows its group
                                // description. The value -1 instead loads the theme's first item
                                // by id.
                                val scrollTo: (position: Int) -> Unit = {
                                    if (it >= 0) {
                                        binding?.recyclerView?.scrollToTopIndex(it)
                                        binding?.tvMaterialGroupName?.text =
                                            data[it].materialPackageBean?.themePackageDescription
                                    }
                                    if (it == -1) {
                                        launch {
                                            // 列表中找不到相同素材时，根据素材中心返回的结果加载素材并插入列表
                                            val itemBean = withContext(Dispatchers.IO) {
                                                viewModelLazy.getMaterialDataItemByThemeId(result?.themeId ?: "")?.firstOrNull()
                                            }
                                            if (itemBean != null) {
                                                // The new item is inserted at the front of the
                                                // adapter's own list, a copy of which is then handed
                                                // to setNewInstance.
                                                data.add(0, itemBean)
                                                materialAdapter?.setNewInstance(data.toMutableList())
                                            }
                                        }
                                    }
                                }
                                // The loop has no break, so the last match wins. If items 2 and 5
                                // both match the id and file name, selectIndex ends at 5.
                                var selectIndex = -1
                                for ((i, materialDataItemBean) in data.withIndex()) {
                                    val id =
                                        materialDataItemBean.materialPackageBean?.materialBeans?.get(
                                            0
                                        )?.id
                                    if (materialDbBeanId == id) {
                                        val pic =
                                            materialDataItemBean.materialPackageBean?.materialBeans?.get(
                                                0
                                            )?.pic ?: ""
                                        val itemPicName = UrlUtil.getUrlFileName(pic)
                                        if (picName == itemPicName) {
                                            selectIndex = i
                                        }
                                    }
                                }
                                scrollTo(selectIndex)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                // A cancelled result disables the refresh and asks for a selection.
                needRefresh = false
                needSelect = true
            }
        }
    }

    /**
     * 调用系统返回键处理
     */
    override fun onBackPressed() {


        // Back in the adjust panel only returns to the normal state.
        if (editState == 2) {
            setEditState(1)
        } else {

            context?.analysis(
                R.string.anal_editor,
                R.string.anal_atmosphere,
                R.string.anal_page_close
            )
            // Clearing the output before finishing means no composite is handed back on close.
            BitmapCache.outputBitmap = null

            activity?.finish()
        }
    }

    /**
     * 点击事件处理
     *
     * @param v
     */
    override fun onClick(v: View?) {

        //正在触摸编辑区或SeekBar时不处理点击
        if (editorView?.touching == true || binding?.seekBar?.touching == true) {
            return
        }
        v?.id?.let {
            when (it) {
                R.id.iv_back ->
                    onBackPressed()

                R.id.iv_second_child_back -> {
                    //还原透明度
                    val alphaValue = getAtmosphereLayer()?.alphaValue ?: 255f
                    binding?.seekBar?.setProgress(0f, alphaValue)

                    onBackPressed()
                }
                R.id.iv_export -> {
                    // The export report is sent only when a theme id was recorded by the last
                    // material click.
                    if (_themeId.isNotEmpty()) {
                        //素材导出上报
                        context?.enjoyEventReport(
                            resToString(R.string.anal_material_export),
                            _themeId,
                            _analysisSource
                        )
                    }

                    context?.analysis(
                        R.string.anal_editor,
                        R.string.anal_atmosphere,
                        R.string.anal_save_click1
                    )
                    // Saving runs on the IO dispatcher while the loading view is shown. Only then
                    // does finishWithSelection run on the main dispatcher.
                    binding?.viewLoading?.root?.visibility = View.VISIBLE
                    launch(Dispatchers.IO) {
                        BitmapCache.outputBitmap = editorView?.save()
                        withContext(Dispatchers.Main) {
                            finishWithSelection(this@AtmosphereFragment)
                        }
                    }
                }
                R.id.cl_hue, R.id.cl_portrait, R.id.cl_opacity ->

                    //选择调整项
                    selectAdjustItem(it)
                // Opens the material center limited to both atmosphere categories. Its result
                // returns with request code 6778.
                R.id.cl_material_shop ->
                    MaterialNavigation().toMaterialCenterActivity(BaseContext.getContext())
                        .setMaterialOptions(MaterialOptions.create().apply {
                            toolBarTitle = resToString(R.string.a005)
                            categoryIds =
                                arrayOf(
                                    MaterialCategory.SMART_ATMOSPHERE.categoryid,
                                    MaterialCategory.ATMOSPHERE.categoryid
                                ).toList()

                            analPrefix = getString(R.string.anal_atmosphere_material)
                            materialTypeApi = "AtmosphereMaterial"
                        }.buildOptions())
                        .startForResult(this, 6778)
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        // The cut-out cache is destroyed on IO in GlobalScope, so that work is not tied to this
        // fragment's lifecycle. The bitmaps are released before the superclass call.
        editorView?.clearProject()
        GlobalScope.launch(Dispatchers.IO) { AiCutoutCache.instance?.destroy() }
        release()
        super.onDestroyView()
    }

    /**
     * 释放图片
     */
    fun release() {
        // Recycles the input and mask bitmaps and releases the editor, then nulls the fields so
        // that later checks see them as gone. System.gc only requests a collection.
        inputBitmap?.recycle()
        inputBitmap = null
        maskBitmap?.recycle()
        maskBitmap = null
        editorView?.release()
        System.gc()
    }
}
