/*
 * Runs the background-replacement editor screen. An EditorView canvas has a bottom-bar mode and an
 * adjust mode. A chosen background arrives as ReplaceBgData and goes through replaceBg, which
 * resizes the canvas, installs the bitmaps and starts colour extraction. In adjust mode,
 * viewModel.adjustStatus (1 to 5) picks the parameter: applyAdjustValue turns seek-bar values into
 * layer values and syncSeekBarProgress maps them back. Confirm either applies the adjustments or
 * saves, with saving gated by VIP and ad-lock checks. onDestroy recycles bitmaps and deletes the
 * project directory.
 */
package com.sysalor.editor.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.isSelect
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.KeyboardUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.bean.ReplaceBgData
import com.sysalor.editor.databinding.EEditorReplaceBgActivityBinding
import com.sysalor.editor.fragment.bg.LocalBgFragment
import com.sysalor.editor.fragment.bg.OnlineBgFragment
import com.sysalor.editor.fragment.bg.ReplaceBgColorFragment
import com.sysalor.editor.view.blur.util.BlurUtil
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.color.ColorExtractor
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.ClipboardLayer
import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.viewmodel.bg.ReplaceBgViewModel
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.bean.rewarded.RewardedAdInfoBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.editor.ReplaceBgOptions
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import app.debug.RetouchRegistry as LogRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles its own toolbar clicks through onClick; the companion's applyAdjustValue is the entry
 * point for seek-bar value changes.
 */
class ReplaceBgActivity : BaseActivity(), View.OnClickListener {
    internal var binding: EEditorReplaceBgActivityBinding? = null
    internal var onlineBgFragment: OnlineBgFragment? = null

    var editorView: EditorView? = null

    /**
     * Holds [width, height] of the edit frame, filled by initSourceImageSize and read by
     * initDefaultBitmap.
     */
    var sourceImageSize: IntArray? = null
    internal var defaultBitmap: Bitmap? = null
    /**
     * Recycled in onDestroy if still set.
     */
    internal var tempBitmap: Bitmap? = null
    /**
     * Handed back to the editor with updateFgBitmap when adjust mode is left through the exit
     * button.
     */
    var foregroundBitmap: Bitmap? = null // 抠图结果
    var materialRequestData: EditorMaterialJumpData? = null

    private val requestCodeBgImage = 23002
    internal val requestCodeAlbum = 9009
    internal val viewModel by viewModels<ReplaceBgViewModel>()

    /**
     * 上一次选择
     */
    private var isVipMaterial: Boolean = false
    /**
     * Read only when a non-VIP user saves VIP material: 1 shows the reward dialog, 2 opens the VIP
     * page, any other value saves directly.
     */
    private var adLockType: Int = 0
    internal var themeId: String = ""
    internal var pic: String = ""

    /**
     * 当前背景
     */
    internal var isDefaultBackground: Boolean = true

    /**
     * Replaced in initViews by the serialized "replace_bg_options" extra when present;
     * showExitDialog decides whether back shows a confirmation.
     */
    private var replaceBgOptions = ReplaceBgOptions()

    /**
     * Default 10097 is overwritten first by a nonzero options.clickPos, then by a nonzero
     * "intent_click_pos" extra, so the extra wins when both are set.
     */
    var clickPos = 10097

    /**
     * 是否处于调整状态
     */
    internal var isAdjusting = false

    /**
     * 是否处于处理状态
     */
    internal var isProcessing = false

    /**
     * The millisecond timestamp gives each activity instance its own project directory under
     * filesDir.
     */
    internal val projectPath =
        EditorLib.context.filesDir.absolutePath + "/project-replace-bg/" + System.currentTimeMillis()

    companion object {
        const val DEFAULT_INT = 0
        // Maps a seek-bar value to the parameter chosen by adjustStatus; syncSeekBarProgress
        // applies the inverse of each formula. Example for 50: fuse 0.5, feather 4, shadow 10,
        // brightness 1.5, blur radius 5.
        fun applyAdjustValue(activity: ReplaceBgActivity, floatValue: Float) {
            when (activity.viewModel.adjustStatus) {
                1 -> {
                    // 融合
                    // 更新对应的图层参数
                    val fuse = floatValue / 100
                    // toneValue is set on whatever layer is selected, with no type check, unlike
                    // the other cases.
                    activity.editorView?.selectedLayer?.let {
                        it.toneValue = fuse
                    }
                    activity.editorView?.refresh()
                }
                2 -> {
                    // 羽化
                    // 更新对应的图层参数
                    val feather = floatValue / 12.5f
                    val selectedLayer = activity.editorView?.selectedLayer
                    val clipboardLayer = selectedLayer as? ClipboardLayer
                    // Feathering runs in a coroutine through useAdjust and receives a null layer
                    // when the selection is not a ClipboardLayer.
                    activity.launch {
                        useAdjust(activity, clipboardLayer, feather)
                    }
                }
                3 -> {
                    // 阴影
                    // 更新对应的图层参数
                    val shadow = floatValue / 100 * 20
                    val selectedLayer = activity.editorView?.selectedLayer
                    val clipboardLayer = selectedLayer as? ClipboardLayer
                    clipboardLayer?.let {
                        it.shadowTransX = shadow
                    }
                    activity.editorView?.refresh()
                }
                4 -> {
                    // 亮度
                    // 更新对应的图层参数
                    val brightness = 1F + floatValue / 100
                    val selectedLayer = activity.editorView?.selectedLayer
                    val clipboardLayer = selectedLayer as? ClipboardLayer
                    clipboardLayer?.let {
                        it.brightness = brightness
                    }
                    activity.editorView?.refresh()
                }
                5 -> {
                    // 模糊
                    val radius = floatValue / 10
                    // Blur applies to layer 0, and only when that layer is a BackgroundLayer.
                    val background = activity.editorView?.layers?.get(0) as? BackgroundLayer
                    background?.let {
                        // The blur is recomputed from sourceBitmap each time, so moving the bar
                        // back lowers the blur instead of stacking it; a blank background is left
                        // unblurred.
                        if (!it.isBlank) {
                            val newBitmap =
                                BlurUtil.rsBlur(activity, it.sourceBitmap, radius)
                            it.updateBitmap(newBitmap)
                        }
                        // The radius is stored even for a blank background so syncSeekBarProgress
                        // can restore the bar position.
                        it.blurRadius = radius
                    }
                    // 高斯背景
                    activity.editorView?.foregroundLayer?.let {
                        // The foreground layer is blurred from its own source bitmap with the same
                        // radius, when it has one.
                        it.fSourceBitmap?.let { fSourceBitmap ->
                            val fNewBitmap =
                                BlurUtil.rsBlur(activity, fSourceBitmap, radius)
                            it.updateBitmap(fNewBitmap)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    internal val rewardedVideoLauncher: BaseActivityResultLauncher<RewardedAdInfoBean, RewardedResultBean>? =
        AdServiceWrap.rewardedVideoTipsLauncher(this)

    internal val keyboardUtil: KeyboardUtil by lazy { KeyboardUtil() }

    /**
     * Built lazily with both listeners bound to this activity, then added to fl_text_color_picker
     * in initViews.
     */
    internal val colorFragment: ReplaceBgColorFragment by lazy {
        ReplaceBgColorFragment()
            .apply {
                onColorChangedListener = ColorBgPickListener(this@ReplaceBgActivity)
                onPanelClickListener = ColorFocusListener(this@ReplaceBgActivity)
            }
    }

    /**
     * Translates clickPos for the VIP page: 10097 becomes 10093 and 10098 becomes 10099, and every
     * other value passes through unchanged.
     */
    internal val rpBgMaterialClickPos: Int
        get() = when (clickPos) {
            10097 -> {
                10093
            }
            10098 -> {
                10099
            }
            else -> {
                clickPos
            }
        }

    // 初始化原图尺寸信息
    internal fun initSourceImageSize() {
        // Falls back to 1000 when the binding is gone.
        val width: Int = binding?.flEdit?.width ?: 1000
        val height: Int = binding?.flEdit?.height ?: 1000
        sourceImageSize = intArrayOf(
            width,
            height
        )
    }

    // 初始化默认背景图片
    internal fun initDefaultBitmap() {
        // Call initSourceImageSize first; otherwise a 1000x1000 fallback is used.
        val defaultBitmapWidth = sourceImageSize?.get(0) ?: 1000
        val defaultBitmapHeight = sourceImageSize?.get(1) ?: 1000
        defaultBitmap =
            EditorUtil.createCanvasBitmap(this, defaultBitmapWidth, defaultBitmapHeight)
        // The canvas bitmap is replaced by its size-limited version.
        defaultBitmap = BitmapUtil.scaleToLimit(defaultBitmap)
    }

    /**
     * Precondition: editorView exists and its layer 0 is a BackgroundLayer, because the
     * plain-replacement branch uses a hard cast that throws otherwise.
     */
    internal fun replaceBg(replaceBgData: ReplaceBgData) {
        // Clearing isProcessing lets the unlock prompt appear again on the next save of VIP
        // material.
        isProcessing = false
        isVipMaterial = replaceBgData.isVipMaterial
        adLockType = replaceBgData.adLockType
        themeId = replaceBgData.themeId
        isDefaultBackground = false
        pic = replaceBgData.pic
        LogRegistry.logger.debug("Vip素材：$isVipMaterial")
        // 设置编辑画布尺寸
        editorView?.let {
            // The canvas takes the new background's pixel size before any bitmap is installed.
            it.updateCanvasSize(
                replaceBgData.bgBitmap.width,
                replaceBgData.bgBitmap.height
            )
        }

        // 快速抠图
        if (BitmapUtil.isUseful(replaceBgData.fgBitmap)) {
            // With a usable foreground cut-out, background and foreground are installed together;
            // otherwise only the background is swapped and any foreground layer is dropped.
            editorView?.update3DBitmap(replaceBgData.bgBitmap, replaceBgData.fgBitmap!!)
        } else {
            // 普通换背景
            (editorView?.layers?.get(0) as BackgroundLayer).updateSourceBitmap(
                replaceBgData.bgBitmap
            )
            editorView?.removeForeground()
        }
        // 计算背景取色
        colorTransfer(replaceBgData.bgBitmap)
    }

    internal fun colorTransfer(bitmap: Bitmap) {
        // The extractor reports its colour as an untyped value that is cast to Int before it
        // reaches ColorTransferListener.
        colorExtractor.extract(bitmap) { ColorTransferListener(this)(it as Int) }
    }

    private val colorExtractor = ColorExtractor()

    internal fun save() {
        launch {
            saveWithLoading()
        }
    }

    /**
     * Switches to adjust mode: the bottom bar and back/add buttons are hidden, the adjust panel
     * and exit button are shown, and confirm takes the confirm icon.
     */
    private fun showAdjustStatus() {
        analysis(this, R.string.anal_rp_bg, R.string.anal_adjust_2)
        isAdjusting = true
        binding?.clBottomBar?.visibility = View.GONE
        binding?.clAdjust?.root?.visibility = View.VISIBLE
        binding?.ivBack?.visibility = View.GONE
        binding?.ivExitAdjust?.visibility = View.VISIBLE
        binding?.ivEnterAdjust?.visibility = View.INVISIBLE
        binding?.ivAddBg?.visibility = View.GONE
        binding?.ivConfirm?.setImageResource(R.drawable.e_ic_white_confirm)
    }

    /**
     * Caps the number of layers: the limit is 5 below Android Q and 9 from Q on, plus one extra
     * slot when a watermark layer is present. Example: on Q without a watermark, 9 layers gives 9
     * < 9, so the result is false.
     */
    fun canAddLayer(): Boolean {
        val hasWatermark = editorView?.layers?.any {
            it is WatermarkLayer
        }
        val canAddCount = if (hasWatermark == true) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                6
            } else {
                10
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                5
            } else {
                9
            }
        }
        return (editorView?.layers?.size ?: 0) < canAddCount
    }

    private fun initViews() {
        (intent.getSerializableExtra("replace_bg_options") as? ReplaceBgOptions)?.let {
            replaceBgOptions = it
            if (replaceBgOptions.clickPos != 0) {
                clickPos = replaceBgOptions.clickPos
            }
        }
        materialRequestData =
            intent.getSerializableExtra("extra_material_request_data") as? EditorMaterialJumpData

        intent.getIntExtra("intent_click_pos", 0).takeIf {
            it != 0
        }?.let {
            clickPos = it
        }

        analysis(this, R.string.anal_rp_bg, R.string.anal_edit_photo_page_start)
        // The view model observes this activity's lifecycle.
        lifecycle.addObserver(viewModel)
        // The online background list is null when the frag_online container holds no
        // OnlineBgFragment, and then no replacement callbacks are wired.
        onlineBgFragment?.let {
            it.setReplaceBackgroundListener { data -> OnlineBgReplaceCallback(this@ReplaceBgActivity)(data as ReplaceBgData) }
            it.onColorPaletteOpen = OnlineBgHideKeyboardCallback(this@ReplaceBgActivity)
            it.onColorPaletteClose = OnlineBgHideColorPickerCallback(this@ReplaceBgActivity)
        }
        // The editor bitmap is set up in a lifecycle coroutine, so the rest of initViews continues
        // before it finishes.
        lifecycleScope.launch {
            initEditorViewBitmap()
        }
        binding?.seekBar?.let {
            // Sets the main bar's starting progress to 1.
            it.setProgress(100.0F / 100)
            it.setOnSeekBarChangeListener(InitSeekBarListener1(this@ReplaceBgActivity))
        }
        binding?.seekBarAdjust1?.setOnSeekBarChangeListener(InitSeekBarListener2(this@ReplaceBgActivity))
        binding?.clAdjust?.clFuse?.isSelected = true
        binding?.ivBack?.setOnClickListener(this@ReplaceBgActivity)
        binding?.ivConfirm?.setOnClickListener(this@ReplaceBgActivity)
        binding?.ivTutorial?.setOnClickListener(this@ReplaceBgActivity)
        binding?.clAdjust?.clFuse?.setOnClickListener(this@ReplaceBgActivity)
        binding?.clAdjust?.clEdge?.setOnClickListener(this@ReplaceBgActivity)
        binding?.clAdjust?.clShadow?.setOnClickListener(this@ReplaceBgActivity)
        binding?.clAdjust?.clBrightness?.setOnClickListener(this@ReplaceBgActivity)
        binding?.clAdjust?.clBlur?.setOnClickListener(this@ReplaceBgActivity)
        binding?.ivEnterAdjust?.setOnClickListener(this@ReplaceBgActivity)
        binding?.ivExitAdjust?.setOnClickListener(this@ReplaceBgActivity)
        binding?.ivAddBg?.setOnClickListener(this@ReplaceBgActivity)
        // Inserts the lazily built colour picker into its container.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_text_color_picker, colorFragment)
            .commit()

        // 键盘显示监听
        keyboardUtil.addOnSoftKeyBoardVisibleListener(
            this,
            KeyboardVisibilityListener(this@ReplaceBgActivity, 0)
        )
    }

    internal fun removeWatermarkLayer() {
        // Removes only the first watermark layer found, then redraws.
        editorView?.layers?.firstOrNull {
            it is WatermarkLayer
        }?.let {
            editorView?.removeLayer(it)
            editorView?.refresh()
        }
    }

    /**
     * Acts only on RESULT_OK, so cancelled results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when {
                // Result of the gallery picker started by the add-background button.
                requestCode == requestCodeBgImage -> {
                    if (data != null && data.data != null) {
                        launch {
                            handleActivityResult(data)
                        }
                    }
                }
                // Request code used by the VIP page launch in onClick; the watermark is removed
                // only if the user is VIP after returning.
                requestCode == 1200 -> {
                    if (BaseContext.isVip()) {
                        removeWatermarkLayer()
                    }
                }
                requestCode == 23003 -> {
                    // The result is forwarded to the fragment tagged "f0", the same tag
                    // updateLocalFragment treats as the local background list.
                    val fragment = supportFragmentManager.findFragmentByTag("f0")
                    fragment?.onActivityResult(requestCode, resultCode, data)
                }
                requestCode == requestCodeAlbum -> {
                    if (data != null && data.data != null) {
                        launch {
                            applyResultBitmap(data)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // While the adjust panel is visible, back acts like the exit-adjust button and does not
        // leave the screen.
        binding?.clAdjust?.root?.let {
            if (it.visibility == View.VISIBLE) {
                binding?.ivExitAdjust?.performClick()
                return
            }
        }

        if (replaceBgOptions.showExitDialog) {
            JumpServiceImplWrap.showExitDialog(
                supportFragmentManager,
                getString(R.string.exit_tips),
                false,
                {
                    analysis(
                        this@ReplaceBgActivity,
                        R.string.anal_rp_bg,
                        R.string.anal_edit_photo_exit_click
                    )
                    // The dialog's confirm action logs the exit and then runs the default back
                    // handling.
                    super.onBackPressed()
                },
                replaceBgActivityOnBackPressed2
            )
        } else {
            analysis(this, R.string.anal_rp_bg, R.string.anal_edit_photo_exit_click)
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_tutorial -> {
                TutorialServiceWrap.showTutorial(supportFragmentManager, "TutorialsReplaceBG")
            }
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_exit_adjust -> {
                // An undo result of -1 shows the loading overlay and retries via postDelayed after
                // 1000 ms, and the rest of the exit is skipped for now.
                val result = editorView?.undo()
                if (result != null && result == -1) {
                    binding?.viewLoading?.root?.visibility = View.VISIBLE
                    binding?.ivExitAdjust?.postDelayed(ActivityRunnable(this, 3), 1000)
                    return
                }
                analysis(this, R.string.anal_rp_bg, R.string.anal_adjust_3)
                binding?.viewLoading?.root?.visibility = View.GONE
                // Unlocks the canvas, re-enables copy/delete on the selection, restores the saved
                // cut-out and clears the selection.
                editorView?.isLocked = false
                editorView?.selectedLayer?.enableCopy = true
                editorView?.selectedLayer?.enableDelete = true
                editorView?.updateFgBitmap(foregroundBitmap)
                editorView?.unSelectAll()
                showMainToolbar()
                // Runs after showMainToolbar, so both seek bars and the enter-adjust button end up
                // hidden even though that method makes them visible.
                binding?.seekBar?.visibility = View.INVISIBLE
                binding?.seekBarAdjust1?.visibility = View.INVISIBLE
                binding?.ivEnterAdjust?.visibility = View.INVISIBLE
                binding?.ivAddBg?.visibility = View.VISIBLE
            }
            R.id.iv_add_bg -> {
                // Shows the low-memory toast when the layer limit has been reached.
                if (!canAddLayer()) {
                    ToastUtil.shortCenter(getString(R.string.e_memory_low))
                    return
                }
                analysis(
                    this@ReplaceBgActivity,
                    R.string.anal_rp_bg,
                    R.string.anal_edit_photo,
                    R.string.anal_add,
                    R.string.anal_click
                )
                // The result returns through onActivityResult under requestCodeBgImage.
                GalleryServiceWrap.startMaterialImageSingleSelectActivity(
                    this@ReplaceBgActivity,
                    10130, true, requestCodeBgImage
                )
            }
            R.id.iv_enter_adjust -> {
                // The loading overlay stays visible through the IO lock step and a fixed
                // one-second delay before adjust mode is shown.
                binding?.viewLoading?.root?.visibility = View.VISIBLE
                launch {
                    analysis(
                        this@ReplaceBgActivity,
                        R.string.anal_rp_bg,
                        R.string.anal_adjust_1
                    )
                    KeyboardUtil().hideSoftKeyboard(this@ReplaceBgActivity)
                    withContext(Dispatchers.IO) {
                        lockEditorForReplace()
                    }
                    delay(1000)
                    showAdjustStatus()
                    binding?.viewLoading?.root?.visibility = View.GONE
                }
            }
            R.id.iv_confirm -> {
                // In adjust mode, confirm keeps the adjustments and goes back to the main toolbar;
                // otherwise it starts the save flow.
                if (binding?.clAdjust?.root?.visibility == View.VISIBLE) {
                    analysis(this@ReplaceBgActivity, R.string.anal_rp_bg, R.string.anal_adjust_4)
                    editorView?.let {
                        it.selectedLayer?.enableCopy = true
                        it.selectedLayer?.enableDelete = true
                        it.isLocked = false
                        it.refresh()
                    }
                    showMainToolbar()
                    binding?.ivAddBg?.visibility = View.VISIBLE
                } else {
                    analysis(
                        this@ReplaceBgActivity,
                        R.string.anal_rp_bg,
                        R.string.anal_edit_photo_save_click
                    )
                    // 会员素材，非Vip用户保存提示。isProcessing 为true时，不显示解锁弹窗
                    if (!BaseContext.isVip() && isVipMaterial && !isProcessing) {
                        when (adLockType) {
                            1 -> {
                                launch {
                                    showRewardDialog(this@ReplaceBgActivity)
                                }
                            }
                            2 -> {
                                // Request code 1200 makes the return land in onActivityResult,
                                // where the watermark is removed for a VIP user.
                                SubscriptionVipServiceWrap.toVipActivity(
                                    this@ReplaceBgActivity,
                                    rpBgMaterialClickPos,
                                    1200
                                )
                            }
                            else -> {
                                save()
                            }
                        }
                    } else {
                        // 非会员素材，普通素材，直接保存
                        save()
                    }
                }
            }
            R.id.cl_fuse -> {
                // 融合
                setAdjustStatus2(1)
            }
            R.id.cl_edge -> {
                // 羽化
                setAdjustStatus2(2)
            }
            R.id.cl_shadow -> {
                // 阴影
                setAdjustStatus2(3)
            }
            R.id.cl_brightness -> {
                // 亮度
                setAdjustStatus2(4)
            }
            R.id.cl_blur -> {
                // 模糊
                setAdjustStatus2(5)
            }
        }
    }

    /**
     * Deselects all five adjust buttons before setAdjustStatus2 marks one of them.
     */
    private fun clearAdjustSelection() {
        isSelect(
            false,
            binding?.clAdjust?.clFuse,
            binding?.clAdjust?.clEdge,
            binding?.clAdjust?.clShadow,
            binding?.clAdjust?.clBrightness,
            binding?.clAdjust?.clBlur
        )
    }

    /**
     * Moves the seek bars to the values of the current layers using the inverse of
     * applyAdjustValue. Example: shadowTransX 10 gives 10/20*100 = 50. Shadow drives
     * seekBarAdjust1 and the other cases drive seekBar; a selection that is not a ClipboardLayer
     * leaves the bar untouched.
     */
    internal fun syncSeekBarProgress() {
        when (viewModel.adjustStatus) {
            1 -> {
                // A missing selection puts the fuse bar at 0.
                val toneValue = editorView?.selectedLayer?.toneValue ?: 0F
                binding?.seekBar?.setProgress(100 * toneValue)
            }
            2 -> {
                val selectedLayer = editorView?.selectedLayer
                val clipboardLayer = selectedLayer as? ClipboardLayer
                if (clipboardLayer != null) {
                    val latestProgress = clipboardLayer.featherSize * 12.5f
                    binding?.seekBar?.setProgress(latestProgress)
                }
            }
            3 -> {
                val selectedLayer = editorView?.selectedLayer
                val clipboardLayer = selectedLayer as? ClipboardLayer
                if (clipboardLayer != null) {
                    val value = clipboardLayer.shadowTransX / 20 * 100
                    binding?.seekBarAdjust1?.setProgress(value)
                }
            }
            4 -> {
                val selectedLayer = editorView?.selectedLayer
                val clipboardLayer = selectedLayer as? ClipboardLayer
                if (clipboardLayer != null) {
                    val brightness = (clipboardLayer.brightness - 1) * 100
                    binding?.seekBar?.setProgress(brightness)
                }
            }
            5 -> {
                val background = editorView?.layers?.get(0) as? BackgroundLayer
                val radius = background?.blurRadius ?: 0F
                binding?.seekBar?.setProgress(radius * 10f)
            }
            else -> {
            }
        }
    }

    /**
     * Resets the status to fuse so the main bar shows the tone value, then restores the main-mode
     * buttons and the save icon.
     */
    private fun showMainToolbar() {
        setAdjustStatus2(1)
        syncSeekBarProgress()
        binding?.clBottomBar?.visibility = View.VISIBLE
        binding?.clAdjust?.root?.visibility = View.GONE
        binding?.ivExitAdjust?.visibility = View.GONE
        binding?.ivBack?.visibility = View.VISIBLE
        binding?.ivEnterAdjust?.visibility = View.VISIBLE
        binding?.seekBar?.visibility = View.VISIBLE
        binding?.seekBarAdjust1?.visibility = View.INVISIBLE
        isAdjusting = false
        binding?.ivConfirm?.setImageResource(R.drawable.e_ic_white_save)
    }

    /**
     * The status is stored and synced before the range check, so a value outside 1..5 still
     * updates adjustStatus but changes no button or bar visibility.
     */
    private fun setAdjustStatus2(status: Int) {
        viewModel.adjustStatus = status
        syncSeekBarProgress()
        if (status !in 1..5) {
            return
        }
        clearAdjustSelection()
        when (status) {
            1 -> {
                binding?.clAdjust?.clFuse?.isSelected = true
            }
            2 -> {
                binding?.clAdjust?.clEdge?.isSelected = true
            }
            3 -> {
                binding?.clAdjust?.clShadow?.isSelected = true
            }
            4 -> {
                binding?.clAdjust?.clBrightness?.isSelected = true
            }
            5 -> {
                binding?.clAdjust?.clBlur?.isSelected = true
            }
            else -> {
            }
        }
        // 阴影使用第二个进度条，其余使用主进度条
        binding?.seekBarAdjust1?.visibility = if (status == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.seekBar?.visibility = if (status == 3) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 初始化布局
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be inflated and set as content before initViews reads any views.
        super.onCreate(savedInstanceState)
        binding = EEditorReplaceBgActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        onlineBgFragment =
            supportFragmentManager.findFragmentById(R.id.frag_online) as OnlineBgFragment?
        try {
            initViews()
        } catch (e: Throwable) {
            finish()
        }
    }

    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        // Bitmaps are recycled before the editor is released, and the references are not used
        // afterwards.
        if (tempBitmap != null) {
            tempBitmap!!.recycle()
        }
        tempBitmap = null
        defaultBitmap?.recycle()
        foregroundBitmap?.recycle()
        editorView?.let {
            it.clearProject()
            it.release()
        }
        // File deletion runs on GlobalScope with the IO dispatcher, so it is not tied to this
        // activity's lifecycle and can continue after destruction.
        GlobalScope.launch(Dispatchers.IO) {
            deleteReplaceBgProjectFiles()
        }
        super.onDestroy()
        // The binding is cleared last, after every view cleanup above has used it.
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ToastUtil.longCenter(R.string.e_memory_low)
        // Only the editor's resources are released here; the activity keeps running.
        editorView?.release()
    }

    fun updateLocalFragment() {
        (supportFragmentManager.findFragmentByTag("f0") as? LocalBgFragment)?.let {
            LogRegistry.logger.tag("换背景")
            LogRegistry.logger.debug("重置本地列表")
            it.reset()
        }
    }
}
