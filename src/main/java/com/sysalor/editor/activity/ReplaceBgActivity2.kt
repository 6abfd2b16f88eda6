/*
 * Runs a background-replacement editing screen. It loads a source bitmap from the intent URI or
 * from BitmapCache, shows it in an EditorView with a BackgroundLayer2, runs matting through
 * CutoutViewModel, and passes the resulting background and foreground pair to that layer. Setup
 * runs as one ordered sequence inside a lifecycleScope coroutine, started either from onCreate or
 * from onResume depending on a shared-preference launch counter. The integer funcMode picks which
 * layer property the adjust seek bar writes through updateAdjust, and optType picks the
 * sub-property inside modes 24 and 27; the bottom menu, the popups and the IReplaceBg callbacks
 * set both. Mask mode swaps the bottom controls for eraser and restore, saving the layer's mode on
 * entry so exiting can restore it. Bitmap work runs on Dispatchers.IO, and each such job ends by
 * refreshing the EditorView on the main thread.
 */
package com.sysalor.editor.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EActivityReplaceBgBinding
import com.sysalor.editor.dialog.replacebg.ReplaceBgSearchDialog
import com.sysalor.editor.fragment.bg.ReplaceBgColorFragment
import com.sysalor.editor.activity.setBlur as setBlurMaterial
import com.sysalor.editor.activity.colorTransfer as applyColorTransfer
import com.sysalor.editor.fragment.replacebg.ReplaceBgAdjustFragment
import com.sysalor.editor.fragment.replacebg.ReplaceBgMaterialFragment
import com.sysalor.editor.fragment.replacebg.ReplaceStickerMaterialFragment
import com.sysalor.editor.interfaces.IReplaceBg
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.color.ColorExtractor
import com.sysalor.editor.view.editor.layer.BackgroundLayer2
import com.sysalor.editor.viewmodel.CutoutViewModel
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The IReplaceBg overrides at the end of the class (setMaterial, getFuncMode, setFuncMode,
 * setStrokeState, setOptType) are how other components drive this screen. Click handling for every
 * button wired in initTopView and initBottomView goes through the single onClick below.
 */
class ReplaceBgActivity2 : BaseActivity(), View.OnClickListener, IReplaceBg {

    companion object {
        /**
         * Launch counter key. At 0, onCreate shows the tutorial, stores 1 and skips setup. The
         * following onResume sees 1, stores 2 and runs setup. Any later onCreate reads at least 1
         * and runs setup directly.
         */
        private const val TOTAL_COUNT_KEY = "total_count_replaceBg"

        /**
         * Exposes the counter key so code outside the class can read or reset the same preference.
         */
        fun getTOTAL_COUNT_REPLACEBG(): String {
            return TOTAL_COUNT_KEY
        }

        /**
         * The URI goes into intent data, where initBitmap reads it; a null URI makes initBitmap
         * fall back to BitmapCache.inputBitmap. Because this uses plain startActivity,
         * callingActivity is null and export takes the exportWithLoading branch.
         */
        fun startActivity(context: Context, uri: Uri?) {
            val intent = Intent(context, ReplaceBgActivity2::class.java)
            intent.data = uri
            context.startActivity(intent)
        }
    }

    private var _binding: EActivityReplaceBgBinding? = null
    /**
     * Throws once onDestroy has nulled the backing field, so it must only be read while the
     * activity is alive.
     */
    internal val binding get() = _binding!!
    /**
     * Set by initBitmap. initEditorView and cutoutBitmap do nothing while it is null.
     */
    internal var sourceBitmap: Bitmap? = null
    /**
     * The (background, optional foreground) pair last passed to the layer. It starts as (source,
     * null) until matting or the search dialog replaces it.
     */
    internal var materialPair: Pair<Bitmap, Bitmap?>? = null
    internal var editorView: EditorView? = null
    internal var backgroundLayer: BackgroundLayer2? = null

    private var searchDialog: ReplaceBgSearchDialog? = null
    internal var bgMaterialFragment: ReplaceBgMaterialFragment? = null
    internal var stickerMaterialFragment: ReplaceStickerMaterialFragment? = null
    private var adjustFragment: ReplaceBgAdjustFragment? = null
    internal var colorPickerFragment: ReplaceBgColorFragment? = null

    internal var optionsPopup: PopupWindow? = null
    internal var strokePopup: PopupWindow? = null

    /**
     * Sub-option inside a mode. In mode 24, 4 makes the adjust bar write ghostDensity and 5 makes
     * it write ghostAlpha. In mode 27, only values 6, 7 or 8 let the bar change strokeSize.
     */
    internal var optType: Int = 0
    /**
     * Set when a popup is shown and cleared by its dismiss listener, so a second tap on the same
     * button closes the open popup instead of stacking a new one.
     */
    internal var optionsPopupShown = false
    internal var strokePopupShown = false
    /**
     * Chooses which rows the options popup shows and whether those rows do anything beyond
     * dismissing.
     */
    private var maskMode = false
    /**
     * Layer mode captured when mask mode opens and written back when it closes, because the eraser
     * and restore buttons overwrite the layer's funcMode with 4 or 3.
     */
    private var savedMaskFuncMode = 28

    /**
     * Starts at 29, so before any panel is chosen the adjust bar writes toneValue.
     */
    private var funcMode = 29

    internal val cutoutViewModel by viewModels<CutoutViewModel>()

    internal val colorExtractor = ColorExtractor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = EActivityReplaceBgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analysis(
            this,
            R.string.anal_rp_bg,
            R.string.anal_edit_photo_page_start
        )

        // The default of 0 treats a missing preference as a first launch.
        val count = SPUtil.getSP(TOTAL_COUNT_KEY, 0)
        if (count < 1) {
            TutorialServiceWrap.showTutorial(supportFragmentManager, "TutorialsReplaceBG")
            SPUtil.setSP(TOTAL_COUNT_KEY, count + 1)
        } else {
            // Lets the loading view follow the activity lifecycle while the setup coroutine runs.
            lifecycle.addObserver(binding.clvLoading)
            // The order matters. initBitmap must come before initEditorView, which needs
            // sourceBitmap. initEditorView must come before cutoutBitmap, whose result is applied
            // to backgroundLayer. initFragments must come before any menu tap, because those
            // handlers dereference the fragments with !!.
            lifecycleScope.launch {
                // 加载动画
                showLoading()

                // 初始化数据
                initBitmap()

                // 初始化顶部view
                initTopView()

                // 初始化底部view
                initBottomView()

                // 初始化图像view
                initEditorView()

                // 初始化调色板
                initColorPicker()

                // 初始化底部菜单Fragment
                initFragments()

                // 初始化调节栏
                initAdjustSeekBar()

                // 初始化蒙版调节栏
                initMaskSeekBar()

                // 抠图
                cutoutBitmap()

                // 去掉加载动画
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val count = SPUtil.getSP(TOTAL_COUNT_KEY, 0)
        // Equals 1 only on the resume right after the first-launch tutorial. Raising it to 2 stops
        // later resumes from running setup again.
        if (count == 1) {
            SPUtil.setSP(TOTAL_COUNT_KEY, count + 1)
            lifecycle.addObserver(binding.clvLoading)
            lifecycleScope.launch {
                // 加载动画
                showLoading()

                // 初始化数据
                initBitmap()

                // 初始化顶部view
                initTopView()

                // 初始化底部view
                initBottomView()

                // 初始化图像view
                initEditorView()

                // 初始化调色板
                initColorPicker()

                // 初始化底部菜单Fragment
                initFragments()

                // 初始化调节栏
                initAdjustSeekBar()

                // 初始化蒙版调节栏
                initMaskSeekBar()

                // 抠图
                cutoutBitmap()

                // 去掉加载动画
                hideLoading()
            }
        }
    }

    override fun onDestroy() {
        _binding = null
        sourceBitmap = null
        materialPair = null
        searchDialog = null
        bgMaterialFragment = null
        stickerMaterialFragment = null
        adjustFragment = null
        // The expand listener captures binding, so it is cleared before the fragment reference is
        // dropped.
        colorPickerFragment?.onExpandListener = null
        colorPickerFragment = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While the mask panel is open, back is routed through the mask exit click so the normal
        // controls and layer mode are restored instead of leaving the screen.
        if (binding.layoutMask.clMask.visibility == View.VISIBLE) {
            binding.layoutMaskTopBar.clMaskExit.performClick()
            return
        }
        // The first lambda runs on confirm and calls the activity's default back handling, which
        // finishes the screen. The second lambda, for cancel, does nothing.
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            {
                analysis(
                    this@ReplaceBgActivity2,
                    R.string.anal_rp_bg,
                    R.string.anal_edit_photo_exit_click
                )
                super.onBackPressed()
            },
            { }
        )
    }

    // 点击事件
    override fun onClick(view: View?) {
        // 解决进入加载中动画前点击返回问题
        if (view?.id == R.id.iv_loading_back) {
            // Handled before the debounce check, so this button is never swallowed as a fast
            // double click.
            onBackPressed()
            return
        }
        // 防重复点击
        if (ClickUtil.isFastDoubleClick(view?.id ?: 0, 300)) {
            // Taps on the same id within 300 ms are dropped; a null view is checked under id 0.
            return
        }
        when (view?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.iv_export -> {
                analysis(
                    this,
                    R.string.anal_rp_bg_edit_photo,
                    R.string.anal_save_click
                )
                export()
            }

            R.id.iv_tutorial -> {
                analysis(
                    this,
                    R.string.anal_rp_bg_edit_photo,
                    R.string.anal_tutorial_click
                )
                TutorialServiceWrap.showTutorial(supportFragmentManager, "TutorialsReplaceBG")
            }

            R.id.cl_mask_exit -> {
                analysis(
                    this,
                    R.string.anal_rp_bg,
                    R.string.anal_mask_close
                )

                binding.ivMask.visibility = View.VISIBLE
                binding.clOptions.visibility = View.GONE
                binding.seekBar.visibility = View.GONE
                // Restores the bottom controls that belong to the current funcMode: 27 brings back
                // stroke options and the color picker, 24 brings back the options button, and
                // every other mode hides all of them.
                if (funcMode == 27) {
                    binding.clStrokeOptions.visibility = View.VISIBLE
                    binding.flColorPicker.visibility = View.VISIBLE
                    binding.placeholderView.visibility = View.VISIBLE
                } else {
                    binding.clOptions.visibility = if (funcMode == 24) View.VISIBLE else View.GONE
                    binding.placeholderView.visibility = View.GONE
                    binding.clStrokeOptions.visibility = View.GONE
                    binding.flColorPicker.visibility = View.GONE
                }
                binding.adjustSeekBar.visibility = View.VISIBLE
                binding.layoutMaskTopBar.clMaskTopBar.visibility = View.GONE
                binding.layoutMask.clMask.visibility = View.GONE
                binding.flMenuDetail.visibility = View.VISIBLE
                maskMode = false
                binding.ivOpIcon.visibility = View.GONE
                binding.ivOpGhostIcon.visibility = View.VISIBLE
                // Hands the editor back to background editing and restores the layer mode saved on
                // entry.
                editorView?.currFun = EditorView.Fun.REPLACE_BG
                backgroundLayer?.funcMode = savedMaskFuncMode
                // Contours and feathering are recomputed from the layer's current mask, so the
                // stroke and feather follow any eraser or restore edits made while masking.
                updateContours(backgroundLayer?.maskBitmap)
                updateFeatherBitmap()
            }

            R.id.iv_mask -> {
                analysis(
                    this,
                    R.string.anal_rp_bg,
                    R.string.anal_mask_click
                )
                analysis(
                    this,
                    R.string.anal_rp_bg,
                    R.string.anal_mask_open
                )

                binding.ivMask.visibility = View.GONE
                binding.clOptions.visibility = View.VISIBLE
                binding.clStrokeOptions.visibility = View.GONE
                binding.flColorPicker.visibility = View.GONE
                binding.placeholderView.visibility = View.GONE
                binding.seekBar.visibility = View.VISIBLE
                binding.adjustSeekBar.visibility = View.GONE
                binding.layoutMaskTopBar.clMaskTopBar.visibility = View.VISIBLE
                binding.layoutMask.clMask.visibility = View.VISIBLE
                binding.flMenuDetail.visibility = View.GONE
                maskMode = true
                binding.ivOpIcon.visibility = View.VISIBLE
                binding.ivOpGhostIcon.visibility = View.GONE
                editorView?.currFun = EditorView.Fun.MASK
                // Must run before the eraser click on the next line, because that click sets the
                // layer's funcMode to 4.
                savedMaskFuncMode = backgroundLayer?.mode ?: 28
                // Selects the eraser as the default tool, updating both the highlight and the
                // layer mode.
                binding.layoutMask.clEraser.performClick()
            }

            R.id.cl_options -> {
                if (optionsPopupShown) {
                    optionsPopup?.dismiss()
                    return
                }
                val popView =
                    LayoutInflater.from(this).inflate(R.layout.e_window_pop_opt, null)
                val sizeLayout = popView.findViewById<ConstraintLayout>(R.id.cl_size)!!
                val featherLayout = popView.findViewById<ConstraintLayout>(R.id.cl_feather)!!
                val alphaLayout = popView.findViewById<ConstraintLayout>(R.id.cl_alpha)!!
                val transLayout = popView.findViewById<ConstraintLayout>(R.id.cl_trans)!!
                val tolLayout = popView.findViewById<ConstraintLayout>(R.id.cl_tol)!!
                val blurLayout = popView.findViewById<ConstraintLayout>(R.id.cl_blur)!!
                val offsetLayout = popView.findViewById<ConstraintLayout>(R.id.cl_offset)!!
                val sizeTitle = popView.findViewById<AppCompatTextView>(R.id.tv_size)!!
                val optIndicate = popView.findViewById<AppCompatImageView>(R.id.iv_opt_indicate)!!
                optIndicate.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.e_color_1B1C21))
                // In mask mode, only the size, feather and alpha rows remain, and each one just
                // closes the popup.
                if (maskMode) {
                    offsetLayout.isVisible = false
                    tolLayout.isVisible = false
                    blurLayout.isVisible = false
                    transLayout.isVisible = false
                    sizeTitle?.setText(R.string.size)
                    sizeLayout.setOnClickListener { optionsPopup?.dismiss() }
                    featherLayout.setOnClickListener { optionsPopup?.dismiss() }
                    alphaLayout.setOnClickListener { optionsPopup?.dismiss() }
                } else {
                    transLayout?.isVisible = false
                    blurLayout?.isVisible = false
                    tolLayout?.isVisible = false
                    offsetLayout?.isVisible = false
                    featherLayout?.isVisible = false
                    sizeTitle?.setText(R.string.p105)
                    // The size row switches to panel 24, which resets optType to 4 so the bar
                    // edits ghost density. The alpha row sets optType 5 so the bar edits
                    // ghostAlpha instead.
                    sizeLayout.setOnClickListener {
                        showOptionPanel(24)
                        optionsPopup?.dismiss()
                    }
                    alphaLayout.setOnClickListener {
                        optType = 5
                        optionsPopup?.dismiss()
                    }
                }
                // Measuring with 0 specs (UNSPECIFIED) gives the content's natural size, which the
                // PopupWindow needs before it is shown.
                popView.measure(0, 0)
                optionsPopup = PopupWindow(
                    popView,
                    popView.measuredWidth,
                    popView.measuredHeight
                )
                optionsPopup?.setOutsideTouchable(true)
                optionsPopup?.isFocusable = true
                // A background drawable is set so that touches outside the popup dismiss it.
                optionsPopup?.setBackgroundDrawable(BitmapDrawable())
                optionsPopup?.setOnDismissListener { optionsPopupShown = false }
                // A negative y offset equal to the popup height plus the anchor height lifts the
                // popup above the anchor. For example, a 200 px popup over a 48 px anchor gets y =
                // -248, so its bottom lines up with the anchor's top.
                optionsPopup?.showAsDropDown(
                    binding.clOptions,
                    0,
                    -(popView.measuredHeight + binding.clOptions.height),
                    Gravity.CENTER
                )
                optionsPopupShown = true
            }

            R.id.cl_stroke_options -> {
                if (strokePopupShown) {
                    strokePopup?.dismiss()
                    return
                }
                val popView =
                    LayoutInflater.from(this).inflate(R.layout.e_replace_bg_stroke_effect_pop, null)
                val optIndicate = popView.findViewById<AppCompatImageView>(R.id.iv_opt_indicate)!!
                optIndicate.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.e_color_1B1C21))

                val solidLayout = popView.findViewById<ConstraintLayout>(R.id.cl_solid)!!
                val dottedLayout = popView.findViewById<ConstraintLayout>(R.id.cl_dotted)!!
                val fluorescenceLayout = popView.findViewById<ConstraintLayout>(R.id.cl_fluorescence)!!
                // Each row gets a listener carrying its index 0, 1 or 2. The index is the only
                // thing that differs between the three rows.
                solidLayout.setOnClickListener(ReplaceBgActivityClickListener(this, 0))
                dottedLayout.setOnClickListener(ReplaceBgActivityClickListener(this, 1))
                fluorescenceLayout.setOnClickListener(ReplaceBgActivityClickListener(this, 2))

                popView.measure(0, 0)
                strokePopup = PopupWindow(
                    popView,
                    popView.measuredWidth,
                    popView.measuredHeight
                )
                strokePopup?.setOutsideTouchable(true)
                strokePopup?.isFocusable = true
                strokePopup?.setBackgroundDrawable(BitmapDrawable())
                strokePopup?.setOnDismissListener { strokePopupShown = false }
                strokePopup?.showAsDropDown(
                    binding.clStrokeOptions,
                    0,
                    -(popView.measuredHeight + binding.clStrokeOptions.height),
                    Gravity.CENTER
                )
                strokePopupShown = true
            }

            R.id.cl_eraser -> {
                binding.layoutMask.ivEraser.isSelected = true
                binding.layoutMask.tvEraser.isSelected = true
                binding.layoutMask.ivRestore.isSelected = false
                binding.layoutMask.tvRestore.isSelected = false
                // The eraser puts the layer in mode 4 and the restore button below puts it in mode
                // 3; the selected states of the two buttons always mirror each other.
                backgroundLayer?.funcMode = 4
            }

            R.id.cl_restore -> {
                binding.layoutMask.ivEraser.isSelected = false
                binding.layoutMask.tvEraser.isSelected = false
                binding.layoutMask.ivRestore.isSelected = true
                binding.layoutMask.tvRestore.isSelected = true
                backgroundLayer?.funcMode = 3
            }

            R.id.cl_search -> {
                // A new dialog is built on every tap, and whatever it returns is applied through
                // setMaterial exactly like a matting result.
                searchDialog = ReplaceBgSearchDialog()
                searchDialog?.setReplaceBackgroundListener { replaceBgData ->
                    setMaterial(replaceBgData.bgBitmap, replaceBgData.fgBitmap)
                }
                searchDialog?.show(supportFragmentManager)
            }

            R.id.cl_background -> {
                // Switching tabs resets funcMode to 29 and reloads the bar from toneValue scaled
                // by 100 (0.35 shows as 35). The layer itself is put in mode 28.
                funcMode = 29
                binding.apply {
                    adjustSeekBar.progress = (backgroundLayer?.toneValue ?: 0f) * 100
                    backgroundLayer?.funcMode = 28
                    selectMenuTab(R.id.cl_background)
                    // The fragments were all added once in initFragments and are only hidden or
                    // shown here, so each keeps its state across tab switches.
                    // commitAllowingStateLoss lets the commit go through even after state is
                    // saved.
                    supportFragmentManager.beginTransaction().apply {
                        hide(stickerMaterialFragment!!)
                        hide(adjustFragment!!)
                        show(bgMaterialFragment!!)
                    }.commitAllowingStateLoss()
                    flMenuDetail.visibility = View.VISIBLE
                    flColorPicker.visibility = View.GONE
                    placeholderView.visibility = View.GONE
                    clOptions.visibility = View.GONE
                    clStrokeOptions.visibility = View.GONE
                }
            }

            R.id.cl_sticker -> {
                funcMode = 29
                binding.apply {
                    adjustSeekBar.progress = (backgroundLayer?.toneValue ?: 0f) * 100
                    backgroundLayer?.funcMode = 28
                    selectMenuTab(R.id.cl_sticker)
                    supportFragmentManager.beginTransaction().apply {
                        hide(bgMaterialFragment!!)
                        hide(adjustFragment!!)
                        show(stickerMaterialFragment!!)
                    }.commitAllowingStateLoss()
                    flMenuDetail.visibility = View.VISIBLE
                    flColorPicker.visibility = View.GONE
                    placeholderView.visibility = View.GONE
                    clOptions.visibility = View.GONE
                    clStrokeOptions.visibility = View.GONE
                }
            }

            R.id.cl_adjust -> {
                analysis(
                    this,
                    R.string.anal_rp_bg,
                    R.string.anal_adjust,
                    R.string.anal_page_open
                )
                // The layer goes to mode 34, but the activity's funcMode is left as is, so the bar
                // keeps writing the property of the last panel chosen.
                backgroundLayer?.funcMode = 34
                selectMenuTab(R.id.cl_adjust)
                supportFragmentManager.beginTransaction().apply {
                    hide(bgMaterialFragment!!)
                    hide(stickerMaterialFragment!!)
                    show(adjustFragment!!)
                }.commitAllowingStateLoss()
                binding.apply {
                    flMenuDetail.visibility = View.VISIBLE
                    // The color picker and its placeholder come back only if the stroke mode 27
                    // was the active one.
                    flColorPicker.visibility = if (funcMode == 27) View.VISIBLE else View.GONE
                    placeholderView.visibility = if (funcMode == 27) View.VISIBLE else View.GONE
                    if (funcMode == 24) {
                        binding.ivOpGhostIcon.visibility = View.VISIBLE
                    } else {
                        binding.ivOpIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun export() {
        lifecycleScope.launch {
            // With no editor view the export does nothing.
            val exportView = editorView ?: return@launch
            // Opened with startActivity, nobody reads a result: save and export instead.
            if (callingActivity == null) {
                exportWithLoading()
                return@launch
            }
            showLoading()

            // Saving runs on IO. A null result only hides the loading view and keeps the screen
            // open.
            val resultBitmap = withContext(Dispatchers.IO) {
                exportView.save()
            }

            hideLoading()
            if (resultBitmap != null) {
                // The caller reads the result from BitmapCache.outputBitmap; only RESULT_OK
                // travels back through setResult.
                BitmapCache.outputBitmap = resultBitmap
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The import alias keeps this private wrapper from shadowing the blur extension. The work runs
     * on IO, and only the view refresh returns to Main.
     */
    private fun setBlur(radius: Float) {
        lifecycleScope.launch(Dispatchers.IO) {
            setBlurMaterial(radius)
            withContext(Dispatchers.Main) {
                editorView?.refresh()
            }
        }
    }

    /**
     * Same pattern: feathering is recomputed on IO from the layer's current state, then the view
     * is redrawn on Main.
     */
    private fun updateFeatherBitmap() {
        lifecycleScope.launch(Dispatchers.IO) {
            updateFeatherBitmapBlock()
            withContext(Dispatchers.Main) {
                editorView?.refresh()
            }
        }
    }

    /**
     * Recomputes the color transfer for a new background on IO, then redraws.
     */
    private fun colorTransfer(bitmap: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            applyColorTransfer(bitmap)
            withContext(Dispatchers.Main) {
                editorView?.refresh()
            }
        }
    }

    internal fun hideLoading() {
        binding.clvLoading.cancelAnim()
        binding.clProcessLoading.visibility = View.GONE
    }

    /**
     * Replacing the container contents ensures that only one color picker fragment is attached.
     */
    internal fun initColorPicker() {
        colorPickerFragment = ReplaceBgColorFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_color_picker, colorPickerFragment!!)
        }.commitAllowingStateLoss()

        // The backdrop view hides itself on tap.
        binding.viewBg.setOnClickListener {
            binding.viewBg.visibility = View.GONE
        }
        // While the picker is expanded, the op icon and the adjust bar are hidden and then shown
        // again when it collapses.
        colorPickerFragment?.onExpandListener = { expanded ->
            binding.ivOpIcon.isVisible = !expanded
            binding.adjustSeekBar.isVisible = !expanded
        }
        colorPickerFragment?.onColorChangedListener = ColorPickerColorCallback(this)
    }

    internal fun initFragments() {
        bgMaterialFragment = ReplaceBgMaterialFragment.newInstance()
        stickerMaterialFragment = ReplaceStickerMaterialFragment.newInstance()
        adjustFragment = ReplaceBgAdjustFragment.newInstance()
        // The sticker fragment is shown first; the other two stay added but hidden until their
        // tabs are tapped.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_menu_detail, bgMaterialFragment!!)
            add(R.id.fl_menu_detail, stickerMaterialFragment!!)
            add(R.id.fl_menu_detail, adjustFragment!!)
            hide(bgMaterialFragment!!)
            hide(adjustFragment!!)
            show(stickerMaterialFragment!!)
            commitAllowingStateLoss()
        }
    }

    internal fun initAdjustSeekBar() {
        binding.adjustSeekBar.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
            }

            override fun onProgressChanged(
                seekBar: GreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags write back to the layer, so setting progress in code (as
                // showOptionPanel does) never feeds a value into updateAdjust. The raw progress is
                // passed on, and updateAdjust scales it per mode.
                if (!fromUser) return
                updateAdjust(funcMode, progress.toFloat())
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
            }
        })
    }

    internal fun initMaskSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
            }

            override fun onProgressChanged(
                seekBar: GreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                if (!fromUser) return
                // Progress maps to mask opacity as a fraction, so 60 becomes 0.6.
                backgroundLayer?.setMaskOpacity(progress / 100f)
                editorView?.refresh()
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
            }
        })
        // Set after the listener is attached, but because fromUser is false the layer's opacity is
        // not changed.
        binding.seekBar.progress = 100f
    }

    // 初始化顶部栏View
    internal fun initTopView() {
        binding.ivLoadingBack.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivTutorial.setOnClickListener(this)
        binding.ivExport.setOnClickListener(this)
        binding.layoutMaskTopBar.clMaskExit.setOnClickListener(this)
    }

    // 初始化底部栏View
    internal fun initBottomView() {
        binding.ivMask.setOnClickListener(this)
        binding.clOptions.setOnClickListener(this)
        binding.clStrokeOptions.setOnClickListener(this)
        binding.clSearch.setOnClickListener(this)
        binding.clBackground.setOnClickListener(this)
        binding.clSticker.setOnClickListener(this)
        binding.clAdjust.setOnClickListener(this)

        binding.layoutMask.clEraser.setOnClickListener(this)
        binding.layoutMask.clRestore.setOnClickListener(this)
    }

    internal suspend fun initEditorView() {
        // With no source bitmap, no editor or layer is created, and every later backgroundLayer
        // call is skipped by its null check.
        sourceBitmap?.let { sourceBitmap ->
            editorView = EditorView(this@ReplaceBgActivity2, sourceBitmap)
            binding.flContainer.addView(
                editorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            editorView?.apply {
                // Zoom and auxiliary lines are turned off while this screen uses the editor.
                enableZoom = false
                enableAuxLine = false
                currFun = EditorView.Fun.REPLACE_BG
                val editor = this
                // BackgroundLayer2 is built and added on IO; the field is assigned only after that
                // finishes, so it is either null or fully added.
                backgroundLayer = withContext(Dispatchers.IO) {
                    BackgroundLayer2(editor, sourceBitmap).also { editor.addLayer(it) }
                }
            }
        }
    }

    internal suspend fun cutoutBitmap() {
        withContext(Dispatchers.IO) {
            // Matting needs a source bitmap; without one, materialPair stays as initBitmap left
            // it.
            val source = sourceBitmap ?: return@withContext
            // When matting succeeds but returns no bitmap, the source is used as the background
            // with no foreground. On failure the source is also set with no foreground, and
            // feathering is not recomputed. A cut also becomes the layer's mask (the subject kept
            // over a new background) and gives the stroke its contours.
            cutoutViewModel.getOriginMatting(this@ReplaceBgActivity2, source, { bitmap ->
                setMaterial(source, bitmap)
                bitmap?.let { backgroundLayer?.updateMask(it); updateContours(it) }
                updateFeatherBitmap()
            }, {
                setMaterial(source, null)
            }, replaceBgMode = true)
        }
    }

    internal suspend fun initBitmap() {
        val inputUri: Uri? = intent?.data
        // Intent data takes priority over BitmapCache.inputBitmap. A stream that cannot be opened
        // or decoded yields null.
        val bitmap: Bitmap? = if (inputUri == null) {
            BitmapCache.inputBitmap
        } else {
            val source = withContext(Dispatchers.IO) {
                contentResolver.openInputStream(inputUri)?.use { BitmapFactory.decodeStream(it) }
            }
            source
        }
        // With no bitmap, the screen is closed and the fields below stay null.
        if (bitmap == null) {
            finish()
            return
        }
        materialPair = Pair(bitmap, null)
        sourceBitmap = bitmap
    }

    internal fun showLoading() {
        binding.clProcessLoading.visibility = View.VISIBLE
        // 自动执行动画
        binding.clvLoading.start(20000)
    }

    // 选择底部菜单标签
    fun selectMenuTab(selectTab: Int) {
        binding.apply {
            // Exactly one of the three tabs is selected for a known id; any other id clears all
            // three.
            clBackground.isSelected = R.id.cl_background == selectTab
            clSticker.isSelected = R.id.cl_sticker == selectTab
            clAdjust.isSelected = R.id.cl_adjust == selectTab
        }
    }

    internal fun updateAdjust(funcMode: Int, value: Float) {
        when (funcMode) {
            // Ghost values are scaled from the 0–100 bar: with optType 4, density = value / 10
            // truncated, so 57 gives 5; with optType 5, alpha = value / 100, so 57 gives 0.57. Any
            // other optType changes nothing.
            24 -> { // 重影密度 / 透明度
                if (optType == 4) {
                    backgroundLayer?.ghostDensity = (value / 10).toInt()
                    editorView?.refresh()
                } else if (optType == 5) {
                    backgroundLayer?.ghostAlpha = value / 100
                    editorView?.refresh()
                }
            }

            26 -> { // 渐变羽化值
                // A bar value of 100 becomes a feather size of 8. The setter runs on IO before the
                // refresh, which suggests assigning it does heavy work.
                val featherSize = value / 12.5f
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        backgroundLayer?.featherSize = featherSize
                    }
                    editorView?.refresh()
                }
            }

            27 -> { // 描边大小
                // The stroke size (value / 10, so 35 gives 3.5) is only written while a stroke
                // sub-option 6–8 is active.
                if (optType == 6 || optType == 7 || optType == 8) {
                    backgroundLayer?.strokeSize = value / 10
                    editorView?.refresh()
                }
            }

            29 -> { // 色调
                backgroundLayer?.toneValue = value / 100
                editorView?.refresh()
            }

            30 -> { // 模糊
                // The radius is both stored on the layer and passed to setBlur, which rebuilds the
                // blurred material in the background. Modes not listed here are ignored.
                val blurRadius = value / 10
                backgroundLayer?.blurRadius = blurRadius
                setBlur(blurRadius)
            }
        }
    }

    internal fun updateContours(bitmap: Bitmap?) {
        // A null bitmap does nothing and triggers no refresh.
        bitmap?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                updateContoursBlock(it)
                withContext(Dispatchers.Main) {
                    editorView?.refresh()
                }
            }
        }
    }

    override fun setMaterial(below: Bitmap, bitmap: Bitmap?) {
        // The pair is recorded, passed to the layer, and then the background alone drives the
        // color transfer.
        materialPair = Pair(below, bitmap)
        backgroundLayer?.setMaterial(below, bitmap)
        colorTransfer(below)
    }

    override fun getFuncMode() = funcMode

    override fun setFuncMode(funcMode: Int) {
        // Stored both here and on the layer so the activity and the layer agree on the active
        // mode.
        this.funcMode = funcMode
        backgroundLayer?.funcMode = funcMode
        // Only modes 24, 26, 27, 29 and 30 have a panel; any other value is just stored.
        when (funcMode) {
            24 -> {
                showOptionPanel(24)
            }

            26 -> {
                showOptionPanel(26)
            }

            27 -> {
                showOptionPanel(27)
            }

            29 -> {
                showOptionPanel(29)
            }

            30 -> {
                showOptionPanel(30)
            }
            else -> {}
        }
    }

    /**
     * Each panel sets which option controls are visible and loads the bar with the inverse of
     * updateAdjust's scaling, so the thumb shows the current layer value. For example, strokeSize
     * 3.5 shows as 35, and a feather size of 8 shows as 100. Unlisted panels change nothing.
     */
    fun showOptionPanel(panel: Int) {
        when (panel) {
            24 -> {
                binding.apply {
                    clStrokeOptions.visibility = View.GONE
                    clOptions.visibility = View.VISIBLE
                    flColorPicker.visibility = View.GONE
                    placeholderView.visibility = View.GONE
                }
                // Panel 24 always starts on ghost density, whatever sub-option was active before.
                optType = 4
                binding.adjustSeekBar.progress = (backgroundLayer?.ghostDensity ?: 0f).toFloat() * 10
            }

            26 -> {
                binding.apply {
                    clStrokeOptions.visibility = View.GONE
                    clOptions.visibility = View.GONE
                    flColorPicker.visibility = View.GONE
                    placeholderView.visibility = View.GONE
                    adjustSeekBar.progress = backgroundLayer?.featherSize?.times(12.5f) ?: 0f
                }
            }

            27 -> {
                binding.apply {
                    clStrokeOptions.visibility = View.VISIBLE
                    flColorPicker.visibility = View.VISIBLE
                    placeholderView.visibility = View.VISIBLE
                    clOptions.visibility = View.GONE
                    adjustSeekBar.progress = (backgroundLayer?.strokeSize ?: 0f) * 10
                }
            }

            29 -> {
                binding.apply {
                    clStrokeOptions.visibility = View.GONE
                    clOptions.visibility = View.GONE
                    flColorPicker.visibility = View.GONE
                    placeholderView.visibility = View.GONE
                    adjustSeekBar.progress = (backgroundLayer?.toneValue ?: 0f) * 100
                }
            }

            30 -> {
                binding.apply {
                    clStrokeOptions.isVisible = false
                    clOptions.isVisible = false
                    flColorPicker.isVisible = false
                    placeholderView.isVisible = false
                    // A blur radius of 2.5 shows as 25, matching the value / 10 used when writing
                    // it.
                    adjustSeekBar.apply {
                        progress = backgroundLayer?.blurRadius?.times(10f) ?: 0f
                    }
                }
            }
        }
    }

    override fun setStrokeState(show: Boolean) {
        // Passes the flag straight to the layer; it does not refresh the editor view.
        backgroundLayer?.setStrokeState(show)
    }

    override fun setOptType(panelType: Int) {
        // Keeps the current sub-option if it already belongs to the requested group, otherwise
        // resets to that group's first value: 4 for the 4–5 group and 6 for the 6–8 group. Other
        // panel types leave optType unchanged.
        when (panelType) {
            4 -> {
                if (optType != 4 && optType != 5) {
                    optType = 4
                }
            }
            6 -> {
                if (optType != 6 && optType != 7 && optType != 8) {
                    optType = 6
                }
            }
        }
    }
}
