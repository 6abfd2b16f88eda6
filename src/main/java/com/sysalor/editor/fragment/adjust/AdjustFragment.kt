/*
 * Hosts the photo adjust screen: it loads the cached input bitmap and parameter set, chains five
 * GL filters over the image, and maps slider, tone-curve and HSL-channel edits onto both the
 * AdjustParams object and the matching filter before asking the GL view to render again. The
 * filter objects, the params and the menu state are fields, so the listener and handler classes
 * that receive this fragment read and change the same state. The curve and HSL panels are
 * submenus: close writes the stored copy back into adjustParams, while done keeps the edits. Most
 * taps are ignored while a slider, the curve or the loading view is active.
 */
package com.sysalor.editor.fragment.adjust

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.adjust.AdjustFunAdapter
import com.sysalor.editor.adapter.adjust.ColorChannelAdapter
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.ParamsCache
import com.sysalor.editor.databinding.EFragmentAdjustBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.curve.ToneCurveView
import com.sysalor.editor.view.editor.params.AdjustParams
import com.sysalor.editor.view.editor.params.curve.CurveParams
import com.sysalor.editor.view.editor.params.hsl.HslParams
import com.sysalor.editor.viewmodel.AdjustViewModel
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.brarazo.gles.GLLib
import com.brarazo.gles.filter.GLAutoFilter
import com.brarazo.gles.filter.GLEmbossFilter
import com.brarazo.gles.filter.GLFilterGroup
import com.brarazo.gles.filter.GLHSLFilter0
import com.brarazo.gles.filter.GLMultipleFilter
import com.brarazo.gles.filter.GLToneCurveFilter
import kotlinx.coroutines.Dispatchers

class AdjustFragment : BaseFragment() {

    /**
     * Builds the fragment and holds the request codes that onActivityResult compares against.
     */
    companion object {
        /**
         * Both codes lead back from the HSL subscription flow; only the second one opens the
         * reward dialog when the user is still not VIP afterwards.
         */
        const val REQUEST_HSL_SUB_VIP = 5001
        const val REQUEST_HSL_SUB_VIP_AFTER_SHOW_REWARDED = 5002

        /**
         * The level is stored in the arguments so it survives re-creation; initToolbar reads it
         * back with 0 as the default.
         */
        fun newInstance(level: Int = 0): AdjustFragment {
            val fragment = AdjustFragment()
            val args = Bundle()
            args.putInt("level", level)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copy of the curve points that the close button writes back into adjustParams while menuState
     * is 1; it is only assigned outside the code here.
     */
    internal var curveParams: CurveParams?=null
    /**
     * Copy of the HSL values that the close button writes back while menuState is 2, and that
     * onActivityResult refreshes from the live values after a VIP result.
     */
    internal var hslParams: HslParams?=null
    internal var binding: EFragmentAdjustBinding? = null
    /**
     * Set from BitmapCache in initView; it is used for the average colour and the GL image, and it
     * is recycled and cleared in onDestroyView.
     */
    private var inputBitmap: Bitmap? = null

    // 0: white back icon, 1: gray back icon
    internal var level = 0

    // 0: main menu, 1: curve menu, 2: hsl menu
    internal var menuState = 0

    /**
     * This holds the position of the selected adjust tool, which the slider applies.
     */
    var pendingValue: Int = 0
    // selected hsl color channel, index into hslColors
    var selectedChannel = 0
    /**
     * The live parameter set, taken from ParamsCache in initAdjustParams; every slider, curve and
     * HSL edit writes into it, so it is the same object the cache holds.
     */
    var adjustParams: AdjustParams? = null
    /**
     * Detached snapshot of the parameters as they were on entry, filled through set() so that
     * later edits to adjustParams do not reach it.
     */
    var originalParams: AdjustParams?=null

    /**
     * Supplies the static lists for the tool strip and the eight colour channels.
     */
    private val viewModel by viewModels<AdjustViewModel>()

    /**
     * Both adapters are internal so the click helpers can change the highlighted item.
     */
    internal var adjustFunAdapter: AdjustFunAdapter? = null
    internal var colorChannelAdapter: ColorChannelAdapter? = null

    override fun loadData() {
        launch {
            // The image is set on the view before the filter group is attached and a render is
            // requested in initAdjustParams; the loading view is hidden once both are done.
            initDataLoading()
        }
    }

    /**
     * Copies every stored value into its filter and then attaches the filters and renders. If
     * ParamsCache holds no parameters, the filters keep their own defaults but are still attached,
     * so the view always renders through the group.
     */
    internal fun initAdjustParams() {
        val adjustParams = ParamsCache.adjustParams
        this.adjustParams = adjustParams
        // Only this branch reads inputBitmap, so an empty cache skips the average-colour step as
        // well.
        if (adjustParams != null) {
            originalParams = AdjustParams().apply {
                set(adjustParams)
            }
            // The native call returns channel averages on a 0..255 scale. The auto filter wants
            // 0..1, so each value is divided by 255; an average red of 204 becomes 0.8.
            val avgRGB = GLLib.nativeCalculateAvgRGB(inputBitmap!!)
            autoFilter.setAvgRGB(floatArrayOf((avgRGB[0] / 255.0).toFloat(),
                (avgRGB[1] / 255.0).toFloat(),
                (avgRGB[2] / 255.0).toFloat()))
            // The auto strength is a mix factor; it is the same value the main slider shows times
            // 100 in initView.
            autoFilter.setMix(adjustParams.getAuto())
            // All four curves are pushed, composite included, so the filter matches the stored
            // points even for channels the user never touched.
            val curveParams = adjustParams.getCurveParams()
            toneCurveFilter.setRedControlPoints(curveParams.redPoints)
            toneCurveFilter.setGreenControlPoints(curveParams.greenPoints)
            toneCurveFilter.setBlueControlPoints(curveParams.bluePoints)
            toneCurveFilter.setRgbCompositeControlPoints(curveParams.compositePoints)
            // Sends all 24 hue, saturation and luminance values at once through the shared helper
            // that the HSL slider also uses.
            applyHslParams(adjustParams.getHslParams())
            multipleFilter.setExposure(adjustParams.getExposure())
            multipleFilter.setBrightness(adjustParams.getBrightness())
            multipleFilter.setContrast(adjustParams.getContrast())
            multipleFilter.setHighlights(adjustParams.getHighlight())
            multipleFilter.setShadows(adjustParams.getShadow())
            multipleFilter.setTemperature(adjustParams.getWarmth())
            multipleFilter.setTint(adjustParams.getTint())
            multipleFilter.setHue(adjustParams.getHue())
            multipleFilter.setVibrance(adjustParams.getVibrance())
            multipleFilter.setSaturation(adjustParams.getSaturation())
            // Vignette colour and centre are fixed at black and the middle of the image; only the
            // start comes from the params.
            multipleFilter.setVignetteColor(floatArrayOf(0f, 0f, 0f))
            multipleFilter.setVignetteCenter(PointF(0.5f, 0.5f))
            multipleFilter.setVignetteStart(adjustParams.getVignette())
            multipleFilter.setFade(adjustParams.getFade())
            multipleFilter.setSharpness(adjustParams.getSharpen())
            // The grain value drives the filter's size setting and the structure value drives
            // gamma, so renaming one side needs both kept in step.
            multipleFilter.setSize(adjustParams.getGrain())
            multipleFilter.setGamma(adjustParams.getStructure())
            embossFilter.setIntensity(adjustParams.getDepth())
        }
        // The insertion order is the render order: auto, tone curve, HSL, the combined
        // adjustments, then emboss. Each filter works on the output of the one before it.
        filterGroup.addFilter(autoFilter)
        filterGroup.addFilter(toneCurveFilter)
        filterGroup.addFilter(hslFilter)
        filterGroup.addFilter(multipleFilter)
        filterGroup.addFilter(embossFilter)
        // The group is attached only after the filters are added, and requestRender is needed
        // because the GL view draws on demand.
        binding?.glImage?.setFilter(filterGroup)
        binding?.glImage?.requestRender()
    }

    /**
     * Puts the cached bitmap on the GL view with an aspect ratio of width over height; a 4000x3000
     * image gives 1.333. Nothing happens when the bitmap is null.
     */
    internal fun initGlImageView() {
        inputBitmap?.let {
            val ratio = it.width * 1.0f / it.height
            binding?.glImage?.setScaleType(10)
            binding?.glImage?.setImage(inputBitmap)
            binding?.glImage?.setAspectRatio(ratio)
        }
    }

    /**
     * Binds the view and wires the toolbar, curve panel, HSL panel, main slider and tool strip, in
     * that order. Any throwable during setup ends the host activity rather than leaving a
     * half-wired screen.
     */
    override fun initView(rootView: View) {
        binding = EFragmentAdjustBinding.bind(rootView)
        try {
            initToolbar()
            // The bitmap must be read after initToolbar but before the panels are set up, since
            // later steps rely on it through the GL view.
            inputBitmap = BitmapCache.inputBitmap
            if (!inputBitmap.isUseful()) {
                activity?.finish()
            }
            // Setting up the curve view here captures the curve params of whatever adjustParams
            // holds at this moment; if it is still null, curve edits reach the filter only.
            initToneCurveView()
            initHsl()
            // The slider applies the value of the selected adjust item.
            binding?.seekBar?.setOnSeekBarChangeListener(AdjustSeekBarListener(this))
            // The auto value is a 0..1 fraction shown as a percentage, so 0.35 puts the slider at
            // 35; while adjustParams is null the slider starts at 0.
            binding?.seekBar?.setProgress((adjustParams?.getAuto() ?: 0f) * 100f)


            initAdjustFunList()
        }catch (e:Throwable){
            activity?.finish()
        }
    }

    /**
     * Lays the adjust tools out in one horizontal row and highlights the first item so that the
     * main slider has a target.
     */
    private fun initAdjustFunList() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvAdjustFun?.layoutManager = manager
        // A mutable copy of the view model's list is handed to the adapter, so the adapter can
        // change its own list without touching the source.
        adjustFunAdapter = AdjustFunAdapter(R.layout.e_rv_item_adjust_fun, viewModel.getAdjustFunList().toMutableList())
        // Each item sets up the slider for its value; curve and HSL (VIP) open their panels.
        val itemClickListener = AdjustItemClickListener(this, 1)
        // A plain item click is forwarded to the listener's long-click handler, with the same
        // adapter, view and position.
        adjustFunAdapter?.setOnItemClickListener { adapter, view, position ->
            itemClickListener.onItemChildLongClick(adapter, view, position)
        }
        binding?.rvAdjustFun?.adapter = adjustFunAdapter
        // The first entry (auto) starts highlighted.
        adjustFunAdapter?.singleSelect(0, binding?.rvAdjustFun)
    }

    /**
     * Wires the HSL panel. Three tabs pick which property the single slider edits, the
     * eight-column grid picks the colour channel, and every change refreshes the slider track and
     * the three value labels through updateHslView.
     */
    private fun initHsl() {
        // Mode codes are 11 for hue, 12 for saturation and 13 for luminance; they pick both the
        // params field the slider writes and the track drawn behind it.
        binding?.includeELayoutHslMenu?.clHue?.setOnClickListener {
            hslMode = 11
            updateHslView()
        }
        binding?.includeELayoutHslMenu?.clSat?.setOnClickListener {
            hslMode = 12
            updateHslView()
        }
        binding?.includeELayoutHslMenu?.clLum?.setOnClickListener {
            hslMode = 13
            updateHslView()
        }
        // The handler chooses one of 24 HSL fields from the selected channel (0..7) and hslMode
        // (11..13). A channel or mode outside those ranges writes nothing, but the filter is still
        // refreshed.
        binding?.includeELayoutHslMenu?.seekBarHsl?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: GreatSeekBar?, progressInt: Int, fromUser: Boolean) {
                    val progress = progressInt.toFloat()
                    // Only user drags are written back. setProgress calls from updateHslView would
                    // otherwise store the value again and call updateHslView from inside itself.
                    if (fromUser) {
                        when (selectedChannel) {
                            0 -> {//red
                                when (hslMode) {
                                    11 -> {
                                        // Slider units are scaled down by 200, so a progress of
                                        // 100 stores 0.5 and -50 stores -0.25; updateHslView
                                        // multiplies by 200 to get back to slider units.
                                        adjustParams?.getHslParams()?.hueAdjust1 = progress / 200f
                                    }
                                    12 -> {
                                        adjustParams?.getHslParams()?.satAdjust1 = progress / 200f
                                    }
                                    13 -> {
                                        adjustParams?.getHslParams()?.lumAdjust1 = progress / 200f
                                    }
                                }
                            }

                            1 -> {//orange
                                when (hslMode) {
                                    11 -> {
                                        adjustParams?.getHslParams()?.hueAdjust2 = progress / 200f
                                    }
                                    12 -> {
                                        adjustParams?.getHslParams()?.satAdjust2 = progress / 200f
                                    }
                                    13 -> {
                                        adjustParams?.getHslParams()?.lumAdjust2 = progress / 200f
                                    }
                                }
                            }

                            2 -> {//yellow
                                when (hslMode) {
                                    11 -> {
                                        adjustParams?.getHslParams()?.hueAdjust3 = progress / 200f
                                    }
                                    12 -> {
                                        adjustParams?.getHslParams()?.satAdjust3 = progress / 200f
                                    }
                                    13 -> {
                                        adjustParams?.getHslParams()?.lumAdjust3 = progress / 200f
                                    }
                                }
                            }

                            3 -> {//green
                                when (hslMode) {
                                    11 -> {
                                        adjustParams?.getHslParams()?.hueAdjust4 = progress / 200f
                                    }
                                    12 -> {
                                        adjustParams?.getHslParams()?.satAdjust4 = progress / 200f
                                    }
                                    13 -> {
                                        adjustParams?.getHslParams()?.lumAdjust4 = progress / 200f
                                    }
                                }
                            }

                            4 -> {//cyan
                                when (hslMode) {
                                    11 -> {
                                        adjustParams?.getHslParams()?.hueAdjust5 = progress / 200f
                                    }
                                    12 -> {
                                        adjustParams?.getHslParams()?.satAdjust5 = progress / 200f
                                    }
                                    13 -> {
                                        adjustParams?.getHslParams()?.lumAdjust5 = progress / 200f
                                    }
                                }
                            }

                            5 -> {//blue
                                when (hslMode) {
                                    11 -> {
                                        adjustParams?.getHslParams()?.hueAdjust6 = progress / 200f
                                    }
                                    12 -> {
                                        adjustParams?.getHslParams()?.satAdjust6 = progress / 200f
                                    }
                                    13 -> {
                                        adjustParams?.getHslParams()?.lumAdjust6 = progress / 200f
                                    }
                                }
                            }

                            6 -> {//purple
                                when (hslMode) {
                                    11 -> {
                                        adjustParams?.getHslParams()?.hueAdjust7 = progress / 200f
                                    }
                                    12 -> {
                                        adjustParams?.getHslParams()?.satAdjust7 = progress / 200f
                                    }
                                    13 -> {
                                        adjustParams?.getHslParams()?.lumAdjust7 = progress / 200f
                                    }
                                }
                            }

                            7 -> {//magenta
                                when (hslMode) {
                                    11 -> {
                                        adjustParams?.getHslParams()?.hueAdjust8 = progress / 200f
                                    }
                                    12 -> {
                                        adjustParams?.getHslParams()?.satAdjust8 = progress / 200f
                                    }
                                    13 -> {
                                        adjustParams?.getHslParams()?.lumAdjust8 = progress / 200f
                                    }
                                }
                            }
                        }
                        // All 24 values are re-sent, not only the one that changed, so the filter
                        // always matches the params object as a whole.
                        adjustParams?.getHslParams()?.let { applyHslParams(it) }
                        binding?.glImage?.requestRender()
                        // Redraws the track and the labels, which show the stored value times 200,
                        // cut to an integer.
                        updateHslView()
                    }
                }

                override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
                }
            })

        // Eight columns put all eight colour channels on a single row; the adapter position is
        // used directly as selectedChannel.
        val manager = GridLayoutManager(context, 8)
        binding?.includeELayoutHslMenu?.rvColorChannel?.layoutManager = manager
        colorChannelAdapter =
            ColorChannelAdapter(R.layout.e_rv_item_color_channel, viewModel.getColorChannels().toMutableList())
        colorChannelAdapter?.setOnItemClickListener { _, _, position ->
            selectedChannel = position
            colorChannelAdapter?.select(selectedChannel)
            updateHslView()
        }
        binding?.includeELayoutHslMenu?.rvColorChannel?.adapter = colorChannelAdapter
        // Posted so the default of hue mode on the red channel is applied after the current setup
        // pass, which resets any mode or channel picked before it runs.
        binding?.includeELayoutHslMenu?.clHue?.post {
            hslMode = 11
            selectedChannel = 0
            updateHslView()
        }
        // Highlights the channel right away, ahead of the posted refresh.
        colorChannelAdapter?.select(selectedChannel)
    }

    /**
     * Wires the curve editor and its menu. Each edit is mirrored into the curve params captured
     * here and into the tone-curve filter, then rendered.
     */
    internal fun initToneCurveView() {
        // Captured once, so every lambda below edits this same object even if adjustParams is
        // replaced later.
        val beforeApplyParams = adjustParams?.getCurveParams()
        // Posted so the stored points reach the curve view on a later main-thread pass, after this
        // setup call returns.
        binding?.tcvCurve?.post {
            beforeApplyParams?.let { updateCurveView(it) }
        }
        // Any channel other than red, green or blue is treated as the composite RGB curve.
        binding?.tcvCurve?.onCurveChangedListener = { channel, points ->
            when (channel) {
                ToneCurveView.RED -> {
                    beforeApplyParams?.redPoints = points
                    toneCurveFilter.setRedControlPoints(points)
                }
                ToneCurveView.GREEN -> {
                    beforeApplyParams?.greenPoints = points
                    toneCurveFilter.setGreenControlPoints(points)
                }
                ToneCurveView.BLUE -> {
                    beforeApplyParams?.bluePoints = points
                    toneCurveFilter.setBlueControlPoints(points)
                }
                else -> {
                    beforeApplyParams?.compositePoints = points
                    toneCurveFilter.setRgbCompositeControlPoints(points)
                }
            }
            binding?.glImage?.requestRender()
        }

        // reset curve params
        binding?.includeELayoutCurveMenu?.ivReset?.setOnClickListener {
            if (isTouching()) {
                return@setOnClickListener
            }
            // A fresh CurveParams supplies the default points; they replace all four curves in the
            // view, the params and the filter, so the three stay in agreement.
            val params = CurveParams()
            updateCurveView(params)
            beforeApplyParams?.redPoints = params.redPoints
            beforeApplyParams?.greenPoints = params.greenPoints
            beforeApplyParams?.bluePoints = params.bluePoints
            beforeApplyParams?.compositePoints = params.compositePoints
            toneCurveFilter.setRedControlPoints(params.redPoints)
            toneCurveFilter.setGreenControlPoints(params.greenPoints)
            toneCurveFilter.setBlueControlPoints(params.bluePoints)
            toneCurveFilter.setRgbCompositeControlPoints(params.compositePoints)

            binding?.glImage?.requestRender()
        }

        // curve channel: 0 composite, 1 red, 2 green, 3 blue
        binding?.includeELayoutCurveMenu?.ivChannelComposite?.setOnClickListener {
            // Tapping mid-gesture is ignored.
            if (isTouching()) {
                return@setOnClickListener
            }
            // Each channel button passes its own code to AdjustClickHandler, and the button view
            // is passed through as the clicked view.
            AdjustClickHandler(this, 2).onClick(it)
        }
        binding?.includeELayoutCurveMenu?.ivChannelRed?.setOnClickListener {
            if (isTouching()) {
                return@setOnClickListener
            }
            AdjustClickHandler(this, 3).onClick(it)
        }
        binding?.includeELayoutCurveMenu?.ivChannelGreen?.setOnClickListener {
            if (isTouching()) {
                return@setOnClickListener
            }
            AdjustClickHandler(this, 4).onClick(it)
        }
        binding?.includeELayoutCurveMenu?.ivChannelBlue?.setOnClickListener {
            if (isTouching()) {
                return@setOnClickListener
            }
            AdjustClickHandler(this, 5).onClick(it)
        }
    }

    /**
     * Sets the back icon by level and wires back, export, close, done and tutorial. Each of these
     * except back first checks isTouching so that a tap during a drag or an export does nothing.
     */
    private fun initToolbar() {
        // A level other than 0 or 1 leaves the back icon as set in the layout, and onBackPressed
        // then logs no page-close event.
        level = arguments?.getInt("level", 0) ?: 0
        when(level){
            0 ->{
                binding?.ivBack?.setImageResource(R.drawable.e_ic_white_back_2)
            }
            1 ->{
                binding?.ivBack?.setImageResource(R.drawable.e_editor_gray_back_2)
            }
        }
        binding?.ivBack?.setOnClickListener {
            onBackPressed()
        }
        binding?.ivExport?.setOnClickListener {
            if (isTouching()) {
                return@setOnClickListener
            }
            // Showing the loading view also makes isTouching return true, which blocks the other
            // toolbar buttons and back while the export runs.
            binding?.viewLoading?.root?.visibility = View.VISIBLE
            // Saving runs on the IO dispatcher, away from the main thread.
            launch(Dispatchers.IO) { saveOutputBitmap(this@AdjustFragment) }
        }
        binding?.ivClose?.setOnClickListener {
            if (isTouching()) {
                return@setOnClickListener
            }
            // Close only acts inside a submenu; from the main menu the click does nothing.
            when (menuState) {
                1 -> {
                    // Puts the stored copy back into adjustParams, undoing that panel's edits;
                    // with no copy the edits stay.
                    curveParams?.let {

                        adjustParams?.setCurveParams(it)
                    }
                    binding?.glImage?.requestRender()
                    showMainMenu()
                    // Removes the highlight from the curve item in the tool strip; the HSL branch
                    // does the same for its item.
                    adjustFunAdapter?.unSelect(1)
                }
                2 -> {
                    hslParams?.let {

                        adjustParams?.setHslParams(it)
                    }
                    binding?.glImage?.requestRender()
                    showMainMenu()
                    adjustFunAdapter?.unSelect(2)
                }
            }
        }
        binding?.ivDone?.setOnClickListener {
            if (isTouching()) {
                return@setOnClickListener
            }
            // The open submenu's edits are already in adjustParams and stay there; unlike close,
            // the copy stored when the submenu opened is not written back.
            when (menuState) {
                1 -> {
                    binding?.glImage?.requestRender()
                    showMainMenu()
                    adjustFunAdapter?.unSelect(1)
                }
                2 -> {
                    binding?.glImage?.requestRender()
                    showMainMenu()
                    adjustFunAdapter?.unSelect(2)
                }
            }
        }
        // The tutorial button only has the touch check, so a tap has no effect.
        binding?.ivTutorial?.setOnClickListener {
            if (isTouching()) {
                return@setOnClickListener
            }
        }
    }

    /**
     * True while the curve, the main slider or the HSL slider is being dragged, or while the
     * loading view is visible. A missing binding or view counts as not touching.
     */
    internal fun isTouching(): Boolean {
        return binding?.tcvCurve?.touching ?: false || binding?.seekBar?.touching ?: false || binding?.includeELayoutHslMenu?.seekBarHsl?.touching
                ?: false || binding?.viewLoading?.root?.visibility == View.VISIBLE
    }

    /**
     * Goes back to the tool strip: it hides the submenu bars and the curve view, swaps close and
     * done for back and export, and sets menuState to 0 so that close, done and back act as on the
     * main menu.
     */
    internal fun showMainMenu() {
        menuState = 0
        binding?.ivClose?.visibility = View.GONE
        binding?.ivDone?.visibility = View.GONE
        binding?.ivBack?.visibility = View.VISIBLE
        binding?.ivExport?.visibility = View.VISIBLE
        binding?.includeELayoutCurveMenu?.clBottomCurve?.visibility = View.GONE
        binding?.includeELayoutHslMenu?.clBottomHsl?.visibility = View.GONE

        binding?.tcvCurve?.visibility = View.GONE
        binding?.clAdjustFun?.visibility = View.VISIBLE

        // hide the tutorial entry
        binding?.ivTutorial?.visibility = View.GONE
    }

    /**
     * Only RESULT_OK is handled; any other result leaves the HSL panel and menu state as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_HSL_SUB_VIP -> {
                    if (BaseContext.isVip()) {
                        // Stores the current HSL values as the copy, so a later close does not
                        // undo them.
                        hslParams?.set(adjustParams?.getHslParams())
                        showMainMenu()
                        adjustFunAdapter?.unSelect(2)
                    }
                }
                REQUEST_HSL_SUB_VIP_AFTER_SHOW_REWARDED -> {
                    if (BaseContext.isVip()) {
                        hslParams?.set(adjustParams?.getHslParams())
                        showMainMenu()
                        adjustFunAdapter?.unSelect(2)
                    } else {
                        // For the rewarded code without VIP, the reward dialog is awaited in a
                        // coroutine instead of leaving the menu.
                        launch {
                            awaitRewardDialog(this@AdjustFragment)
                        }

                    }
                }
            }
        }
    }

    /**
     * Inside a submenu, back logs a close event and then acts as the close button, which reverts
     * the submenu and stays on the screen. On the main menu it logs a page-close event that
     * depends on level and finishes the activity.
     */
    override fun onBackPressed() {
        // Back is ignored during a drag or while exporting, just like the toolbar buttons.
        if (isTouching()) {
            return
        }
        when (menuState) {
            1 -> {
                context?.let {
                    analysis(
                        it,
                        R.string.anal_editor,
                        R.string.anal_adjust,
                        R.string.anal_graffiti_edit,
                        R.string.anal_curve_close
                    )
                }
                // performClick goes through the close listener, so back and close share one path.
                binding?.ivClose?.performClick()
                return
            }
            2 -> {
                context?.let {
                    analysis(
                        it,
                        R.string.anal_editor,
                        R.string.anal_adjust,
                        R.string.anal_graffiti_edit,
                        R.string.anal_hsl_close
                    )
                }
                binding?.ivClose?.performClick()
                return
            }
        }
        // Level 1 logs an extra path segment before the adjust event; any other level logs
        // nothing.
        when (level) {
            0 -> {
                context?.let {
                    analysis(it, R.string.anal_editor, R.string.anal_adjust, R.string.anal_page_close)
                }
            }
            1 -> {
                context?.let {
                    analysis(it, R.string.anal_editor, R.string.anal_add, R.string.anal_adjust, R.string.anal_page_close)
                }
            }
        }
        // Finishing the activity is the only way out; the fragment is not popped on its own.
        activity?.finish()
    }


    override fun getLayoutId(): Int {
        return R.layout.e_fragment_adjust
    }

    /**
     * The binding is cleared in onDestroy, not onDestroyView, so it stays non-null during release
     * and the GL pause and resume calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * The bitmap is recycled before the parent tears down the view, and the field is cleared so
     * later calls see null.
     */
    override fun onDestroyView() {
        release()
        super.onDestroyView()
    }

    /**
     * The GL view follows the fragment's lifecycle so that its render thread pauses and resumes
     * with the screen.
     */
    override fun onPause() {
        super.onPause()
        binding?.glImage?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.glImage?.onResume()
    }

    /**
     * Pushes all four curves to the editor at once; it is used for the first display and for
     * reset.
     */
    internal fun updateCurveView(params: CurveParams) {
        binding?.tcvCurve?.setPoints(params.redPoints, params.greenPoints, params.bluePoints, params.compositePoints)

    }

    /**
     * Sends eight hue, eight saturation and eight luminance values to the HSL filter. Filter slots
     * count from 1 while channels count from 0, so channel 0 (red) maps to slot 1 and channel 7
     * maps to slot 8.
     */
    internal fun applyHslParams(params: HslParams) {
        hslFilter.setHue(1, params.hueAdjust1)

        hslFilter.setHue(2, params.hueAdjust2)
        hslFilter.setHue(3, params.hueAdjust3)
        hslFilter.setHue(4, params.hueAdjust4)

        hslFilter.setHue(5, params.hueAdjust5)
        hslFilter.setHue(6, params.hueAdjust6)
        hslFilter.setHue(7, params.hueAdjust7)
        hslFilter.setHue(8, params.hueAdjust8)
        hslFilter.setSat(1, params.satAdjust1)
        hslFilter.setSat(2, params.satAdjust2)
        hslFilter.setSat(3, params.satAdjust3)
        hslFilter.setSat(4, params.satAdjust4)
        hslFilter.setSat(5, params.satAdjust5)
        hslFilter.setSat(6, params.satAdjust6)
        hslFilter.setSat(7, params.satAdjust7)
        hslFilter.setSat(8, params.satAdjust8)
        hslFilter.setLum(1, params.lumAdjust1)
        hslFilter.setLum(2, params.lumAdjust2)
        hslFilter.setLum(3, params.lumAdjust3)
        hslFilter.setLum(4, params.lumAdjust4)
        hslFilter.setLum(5, params.lumAdjust5)
        hslFilter.setLum(6, params.lumAdjust6)
        hslFilter.setLum(7, params.lumAdjust7)
        hslFilter.setLum(8, params.lumAdjust8)
    }

    /**
     * Rebuilds the HSL slider for the selected channel and mode, then writes all three labels. The
     * hue track blends the neighbouring colours, the saturation track runs from gray to the
     * channel colour, and the luminance track uses a fixed black-to-white drawable.
     */
    internal fun updateHslView() {
        // The values stay 0 when adjustParams is null or the channel is outside 0..7, so the
        // labels then read 0.
        var progressHue = 0f
        var progressSat = 0f
        var progressLum = 0f
        when (selectedChannel) {
            0 -> {//red
                // Stored values are multiplied by 200 to get slider units, so 0.25 becomes 50 on
                // the slider and in the label.
                progressHue = adjustParams?.let { it.getHslParams().hueAdjust1 * 200f } ?: 0f
                progressSat = adjustParams?.let { it.getHslParams().satAdjust1 * 200f } ?: 0f
                progressLum = adjustParams?.let { it.getHslParams().lumAdjust1 * 200f } ?: 0f
                when (hslMode) {
                    11 -> {
                        // The hue track fades from the previous colour through the channel colour
                        // to the next one, wrapping around the list: red uses magenta, red,
                        // orange, and magenta uses purple, magenta, red.
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[7],
                                        hslColors[0],
                                        hslColors[1]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressHue)
                    }
                    // Index 8 is gray, so the saturation track starts desaturated and ends at the
                    // full channel colour.
                    12 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[8], hslColors[0]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressSat)
                    }
                    // Luminance uses the same track for every channel, so only the progress
                    // changes from one channel to the next.
                    13 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            R.drawable.e_shape_rect_gradient_black_white)
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressLum)
                    }
                }
            }
            1 -> {//orange
                progressHue = adjustParams?.let { it.getHslParams().hueAdjust2 * 200f } ?: 0f
                progressSat = adjustParams?.let { it.getHslParams().satAdjust2 * 200f } ?: 0f
                progressLum = adjustParams?.let { it.getHslParams().lumAdjust2 * 200f } ?: 0f
                when (hslMode) {
                    11 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[0],
                                        hslColors[1],
                                        hslColors[2]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressHue)
                    }
                    12 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[8], hslColors[1]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressSat)
                    }
                    13 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            R.drawable.e_shape_rect_gradient_black_white)
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressLum)
                    }
                }
            }
            2 -> {//yellow
                progressHue = adjustParams?.let { it.getHslParams().hueAdjust3 * 200f } ?: 0f
                progressSat = adjustParams?.let { it.getHslParams().satAdjust3 * 200f } ?: 0f
                progressLum = adjustParams?.let { it.getHslParams().lumAdjust3 * 200f } ?: 0f
                when (hslMode) {
                    11 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[1],
                                        hslColors[2],
                                        hslColors[3]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressHue)
                    }
                    12 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[8], hslColors[2]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressSat)
                    }
                    13 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            R.drawable.e_shape_rect_gradient_black_white)
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressLum)
                    }
                }
            }
            3 -> {//green
                progressHue = adjustParams?.let { it.getHslParams().hueAdjust4 * 200f } ?: 0f
                progressSat = adjustParams?.let { it.getHslParams().satAdjust4 * 200f } ?: 0f
                progressLum = adjustParams?.let { it.getHslParams().lumAdjust4 * 200f } ?: 0f
                when (hslMode) {
                    11 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[2],
                                        hslColors[3],
                                        hslColors[4]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressHue)
                    }
                    12 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[8], hslColors[3]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressSat)
                    }
                    13 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            R.drawable.e_shape_rect_gradient_black_white)
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressLum)
                    }
                }
            }
            4 -> {//cyan
                progressHue = adjustParams?.let { it.getHslParams().hueAdjust5 * 200f } ?: 0f
                progressSat = adjustParams?.let { it.getHslParams().satAdjust5 * 200f } ?: 0f
                progressLum = adjustParams?.let { it.getHslParams().lumAdjust5 * 200f } ?: 0f
                when (hslMode) {
                    11 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[3],
                                        hslColors[4],
                                        hslColors[5]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressHue)
                    }
                    12 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[8], hslColors[4]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressSat)
                    }
                    13 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            R.drawable.e_shape_rect_gradient_black_white)
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressLum)
                    }
                }
            }
            5 -> {//blue
                progressHue = adjustParams?.let { it.getHslParams().hueAdjust6 * 200f } ?: 0f
                progressSat = adjustParams?.let { it.getHslParams().satAdjust6 * 200f } ?: 0f
                progressLum = adjustParams?.let { it.getHslParams().lumAdjust6 * 200f } ?: 0f
                when (hslMode) {
                    11 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[4],
                                        hslColors[5],
                                        hslColors[6]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressHue)
                    }
                    12 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[8], hslColors[5]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressSat)
                    }
                    13 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            R.drawable.e_shape_rect_gradient_black_white)
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressLum)
                    }
                }
            }
            6 -> {//purple
                progressHue = adjustParams?.let { it.getHslParams().hueAdjust7 * 200f } ?: 0f
                progressSat = adjustParams?.let { it.getHslParams().satAdjust7 * 200f } ?: 0f
                progressLum = adjustParams?.let { it.getHslParams().lumAdjust7 * 200f } ?: 0f
                when (hslMode) {
                    11 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[5],
                                        hslColors[6],
                                        hslColors[7]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressHue)
                    }
                    12 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[8], hslColors[6]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressSat)
                    }
                    13 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            R.drawable.e_shape_rect_gradient_black_white)
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressLum)
                    }
                }
            }
            7 -> {//magenta
                progressHue = adjustParams?.let { it.getHslParams().hueAdjust8 * 200f } ?: 0f
                progressSat = adjustParams?.let { it.getHslParams().satAdjust8 * 200f } ?: 0f
                progressLum = adjustParams?.let { it.getHslParams().lumAdjust8 * 200f } ?: 0f
                when (hslMode) {
                    11 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[6],
                                        hslColors[7],
                                        hslColors[0]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressHue)
                    }
                    12 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            BitmapDrawable(resources,
                                BitmapUtil.createGradientBitmap(320,
                                    10,
                                    intArrayOf(hslColors[8], hslColors[7]),
                                    null,
                                    1)))
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressSat)
                    }
                    13 -> {
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setDefaultBack(
                            R.drawable.e_shape_rect_gradient_black_white)
                        binding?.includeELayoutHslMenu?.seekBarHsl?.setProgress(progressLum)
                    }
                }
            }
        }
        // All three labels are refreshed whatever the mode, so switching tabs always shows the
        // stored numbers for that channel.
        binding?.includeELayoutHslMenu?.tvHueValue?.text = progressHue.toInt().toString()
        binding?.includeELayoutHslMenu?.tvSatValue?.text = progressSat.toInt().toString()
        binding?.includeELayoutHslMenu?.tvLumValue?.text = progressLum.toInt().toString()
    }

    /**
     * The filters are created with the fragment and kept for its whole life; initAdjustParams adds
     * them to the group once, and the edit handlers change them in place.
     */
    val filterGroup = GLFilterGroup()
    val autoFilter = GLAutoFilter()
    val toneCurveFilter = GLToneCurveFilter()
    val hslFilter = GLHSLFilter0()
    val multipleFilter = GLMultipleFilter()
    val embossFilter = GLEmbossFilter()

    /**
     * Also set to 11 when the HSL panel's posted setup runs.
     */
    internal var hslMode = 11// 11:Hue | 12:Saturation | 13:Luminance

    /**
     * Built as a field initializer, so it exists from construction on.
     */
    internal val rewardLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    /**
     * Called from onDestroyView; after this, inputBitmap is null, and initAdjustParams must not
     * run again without a new bitmap.
     */
    private fun release() {
        inputBitmap?.recycle()
        inputBitmap = null
    }

    /**
     * Indexes 0..7 follow the colour channel order used by selectedChannel, and 8 is the gray
     * start of the saturation track.
     */
    private val hslColors = intArrayOf(Color.parseColor("#ff0000"),//0 red
        Color.parseColor("#ff8000"),//1 orange
        Color.parseColor("#ffff00"),//2 yellow
        Color.parseColor("#00ff00"),//3 green
        Color.parseColor("#00ffff"),//4 cyan
        Color.parseColor("#0080ff"),//5 blue
        Color.parseColor("#ff00ff"),//6 purple
        Color.parseColor("#ff0080"),//7 magenta
        Color.parseColor("#808080"))//8 gray
}
