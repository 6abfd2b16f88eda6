/*
 * Hosts an image cutout editor: it copies the cached input bitmap, shows it in a DoodleView, and
 * lets the user switch between detail, smart erase, erase, restore and lasso tools, run an
 * automatic cutout, undo, redo and export. initView builds the view and wires the buttons,
 * loadData may start the automatic cutout once, and onDestroyView releases the view and its
 * bitmaps. The active tool is kept in funMode and the adjusted parameter in sizeOption. Together
 * they decide which DoodleSize field and which DoodleView setter a seek bar change reaches through
 * updateSize. Brush parameters start from a DoodleSize read from SharedPreferences, and the cutout
 * runs as a coroutine tied to a cancellable wait dialog.
 */
package com.sysalor.editor.fragment.cutout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.CutoutActivity
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentCutOutBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.doodle.DoodlePen
import com.sysalor.editor.view.doodle.DoodleView
import com.sysalor.editor.view.doodle.data.DoodleSize
import com.sysalor.editor.view.doodle.gesture.DoodleOnEraserTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnMoveTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnTouchGestureListener
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.viewmodel.CutoutViewModel
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.service.cutout.wrap.AIServiceWrap
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CutoutFragment : BaseFragment() {
    /**
     * Decoded copy of BitmapCache.inputBitmap, used only to make workBitmap and recycled in
     * onDestroyView.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * Mutable ARGB_8888 copy handed to the DoodleView; it stays null when the input bitmap is not
     * usable.
     */
    internal var workBitmap: Bitmap? = null
    internal var doodleView: DoodleView? = null
    internal var isProcessing = false
    internal var popupWindow: PopupWindow? = null
    /**
     * Cycles through 0, 1 and 2 on each tap of ivCutoutBgMode, starting at black.
     */
    internal var switchBgMode = SWITCH_BG_BLACK
    internal val viewModel by viewModels<CutoutViewModel>()
    internal var binding: EFragmentCutOutBinding? = null
    private var cutoutWaitDialog: DialogFragment? = null
    private val compositeDisposable2 = CompositeDisposable()
    internal val vipLauncher: BaseActivityResultLauncher<Intent, Boolean>? =
        SubscriptionVipServiceWrap.mainSubVipLauncherByIntent(this)

    internal val firstLassoTutorialKey: String = "sp_first_show_lasso_tutorial"

    // doodle 抠图大小
    internal var doodleSize = DoodleSize()

    /**
     * 当前调整的尺寸选项
     */
    internal var sizeOption = SIZE_OPT_SIZE

    // 选中的抠图功能
    internal var funMode = FUN_DETAIL

    var cutoutOptions = CutoutOptions()

    /**
     * Replaced by the ENTER_FROM argument only when the input bitmap is usable; otherwise this
     * default stays.
     */
    var enterFrom: String = "from_com_editor_cutout_replace_bg"

    internal var exitDialog: DialogFragment? = null

    /**
     * Kept so that the wait dialog's cancel callback can cancel the running cutout coroutine.
     */
    internal var cutoutJob: Job? = null

    override fun initView(rootView: View) {
        binding = EFragmentCutOutBinding.bind(rootView)

        // Options come from newInstance; a missing value, or one that is not a CutoutOptions,
        // leaves the default object.
        arguments?.getSerializable(CUTOUT_OPTIONS)?.let {
            if (it is CutoutOptions) {
                cutoutOptions = it
            }
        }

        originalBitmap = BitmapUtil.createdBitmap(BitmapCache.inputBitmap)

        // The activity is finished here, but initView keeps running; workBitmap stays null, so the
        // later check also takes its finish branch and no DoodleView is created.
        if (!BitmapUtil.isUseful(originalBitmap)) {
            activity?.finish()
        } else {
            workBitmap = originalBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            enterFrom = arguments?.getString(ENTER_FROM) ?: "from_com_editor_cutout_replace_bg"
        }

        // 读取保存的笔刷参数
        run {
            // Brush parameters are read as JSON under KEY_DOODLE_SIZE in the SP_NAME preferences;
            // a missing or empty string, or a null parse result, keeps the default DoodleSize.
            val json = context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                ?.getString(KEY_DOODLE_SIZE, null)
            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, DoodleSize::class.java)?.let {
                    doodleSize = it
                }
            }
        }

        if (workBitmap.isUseful() && context != null) {
            workBitmap?.let {
                val view = DoodleView(requireContext(), it, true, DoodleListener(this@CutoutFragment), null)
                doodleView = view
                // The observer is bound to the fragment's lifecycle; while a finger is on the
                // canvas the option seek bar turns INVISIBLE, which keeps its layout space so the
                // canvas does not move.
                view.isTouchLiveData?.observe(this) { isTouching ->
                    // 触摸画布时隐藏尺寸调节栏
                    binding?.includeClOptionsSeekBar?.root?.visibility =
                        if (isTouching == true) View.INVISIBLE else View.VISIBLE
                }
                doodleView?.setIsDrawableOutside(false)
                // Zoom is limited to between 0.2 and 5 times scale.
                doodleView?.doodleMinScale = 0.2f
                doodleView?.doodleMaxScale = 5f
                doodleView?.enableZoomer(true)
                // The default detector handles drawing gestures and the separate move detector
                // handles moving; smart erase and erase later bind their own detectors to specific
                // pens.
                val gestureListener = DoodleOnTouchGestureListener(doodleView, null)
                doodleView?.setDefaultTouchDetector(TouchDetector(requireContext(), gestureListener))

                val moveGestureListener = DoodleOnMoveTouchGestureListener(doodleView)
                doodleView?.setMoveTouchDetector(TouchDetector(requireContext(), moveGestureListener))

                // Both -1 values are MATCH_PARENT, so the canvas fills flEditor.
                binding?.flEditor?.addView(doodleView, -1, -1)
            }
        } else {
            activity?.finish()
        }
        // The detail button starts hidden, even though funMode starts as FUN_DETAIL.
        binding?.clDetail?.visibility = View.GONE

        binding?.ivTutorial?.setOnClickListener {
            binding?.clTutorial?.visibility = View.VISIBLE
        }
        //返回
        binding?.ivBack?.setOnClickListener {
            onBackPressed()
        }
        //撤销
        binding?.ivUndo?.setOnClickListener {
            doodleView?.undo()
        }
        // 重做
        binding?.ivRedo?.setOnClickListener {
            doodleView?.redo()
        }
        // 保存
        binding?.ivExport?.setOnClickListener {
            doodleView?.save()
        }
        // 自动抠图
        binding?.clAuto?.setOnClickListener {
            cutout(true)
        }
        // 抠图与图片切换（精细）
        binding?.clDetail?.setOnClickListener {
            selectFunction(R.id.cl_detail)
        }
        binding?.clSmart?.setOnClickListener {
            switchToSmartErase()
        }
        // Erase takes its size, offset and feather from doodleSize and binds an eraser-specific
        // touch detector to the ERASER pen each time it is chosen.
        binding?.clErase?.setOnClickListener {
            selectFunction(R.id.cl_erase)
            binding?.includeClOptionsSeekBar?.ivGo?.visibility = View.GONE
            doodleView?.setShowSourceBitmap(false)
            doodleView?.setSize(doodleSize.eraserSize)
            doodleView?.setTouchOffset(doodleSize.eraserOffset)
            doodleView?.setEraseFeather(doodleSize.eraserFeather)
            doodleView?.setOptimizeDrawing(true)
            doodleView?.setPen(DoodlePen.ERASER)
            doodleView?.mode = DoodleView.Mode.ERASER
            doodleView?.bindTouchDetector(DoodlePen.ERASER, TouchDetector(requireContext(), DoodleOnEraserTouchGestureListener(doodleView, null)))
        }
        // Restore uses the same ERASER pen and mode as erase, but with drawing optimization off,
        // restore size, offset and alpha, and no detector is bound here.
        binding?.clRestore?.setOnClickListener {
            selectFunction(R.id.cl_restore)
            binding?.includeClOptionsSeekBar?.ivGo?.visibility = View.GONE
            doodleView?.setOptimizeDrawing(false)
            doodleView?.setShowSourceBitmap(false)
            doodleView?.setSize(doodleSize.restoreSize)
            doodleView?.setTouchOffset(doodleSize.restoreOffset)
            doodleView?.setRestoreAlpha(doodleSize.restoreAlpha)
            doodleView?.setPen(DoodlePen.ERASER)
            doodleView?.mode = DoodleView.Mode.ERASER
        }
        // Lasso only shows the go button and switches the view to PEN mode; it does not call
        // setPen.
        binding?.clLasso?.setOnClickListener {
            selectFunction(R.id.cl_lasso)
            binding?.includeClOptionsSeekBar?.ivGo?.visibility = View.VISIBLE
            doodleView?.mode = DoodleView.Mode.PEN
        }
        // go
        binding?.includeClOptionsSeekBar?.ivGo?.setOnClickListener {
            binding?.clDetail?.visibility = View.GONE
            doodleView?.setShowSourceBitmap(false)
            //隐藏某些编辑栏
            binding?.ivTutorial?.visibility = View.GONE
            binding?.clAuto?.visibility = View.GONE
        }
        binding?.ivCutoutBgMode?.setOnClickListener {
            // Starting at SWITCH_BG_BLACK (2), the first tap gives (2 + 1) % 3 = 0, which falls to
            // the else branch and makes the background transparent. The next tap gives 1 (white),
            // and the one after gives 2 (black) again.
            switchBgMode = (switchBgMode + 1) % 3
            binding?.flEditor?.setBackgroundColor(
                when (switchBgMode) {
                    SWITCH_BG_WHITE -> Color.WHITE
                    SWITCH_BG_BLACK -> Color.BLACK
                    else -> Color.TRANSPARENT
                }
            )
        }

        // Every progress change is passed to updateSize without checking fromUser; tracking start
        // and stop are ignored.
        binding?.includeClOptionsSeekBar?.seekBarOptSize?.setOnSeekBarChangeListener(
            object : GreatSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(greatSeekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                    updateSize(progress)
                }

                override fun onStartTrackingTouch(greatSeekBar: GreatSeekBar?) {
                }

                override fun onStopTrackingTouch(greatSeekBar: GreatSeekBar?) {
                }
            }
        )
        // Only toggles the selected state of the options row.
        binding?.includeClOptionsSeekBar?.clOptions?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        // Seeds the bar with the detail refine size, matching the initial FUN_DETAIL mode.
        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress = doodleSize.magicRefineSize
    }

    override fun loadData() {
        // 如果是自动抠图，则开始自动抠图
        if (cutoutOptions.autoCutout) {
            // Cleared before the click, so the automatic cutout runs once for this options object
            // even if loadData runs again.
            cutoutOptions.autoCutout = false
            // performClick runs the same listener as a tap, so the automatic path ends in
            // cutout(true).
            binding?.clAuto?.performClick()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_cut_out
    }

    /**
     * Returns without showing a dialog when there is no usable work bitmap. The use count is
     * updated before anything runs, so it is also updated for a run that is later cancelled. The
     * job lives in lifecycleScope, so it is also cancelled when the fragment's lifecycle is
     * destroyed.
     */
    internal fun cutout(isAutoCutout: Boolean) {
        if (!workBitmap.isUseful()) return
        AIServiceWrap.updateUseCutoutCount()
        // The callback cancels whatever job cutoutJob holds when it fires; cutoutJob is assigned
        // after the dialog is shown and is replaced on each call.
        cutoutWaitDialog = AIServiceWrap.getCutoutImageWaitDialogInstance {
            cutoutJob?.cancel()
        }
        cutoutWaitDialog?.show(parentFragmentManager, "cutoutImageWaitDialog")
        cutoutJob = lifecycleScope.launch {
            // The automatic cutout asks the service, otherwise the on-device cutout runs. A null
            // result leaves the doodle as it was. The dialog is dismissed either way.
            cutoutTask(isAutoCutout)
        }
    }

    /**
     * Setting the field to null makes a repeat call do nothing and keeps onBackPressed from
     * checking a dismissed dialog.
     */
    internal fun dismissCutoutImageWaitDialog() {
        cutoutWaitDialog?.dismiss()
        cutoutWaitDialog = null
    }

    /**
     * Writes a seek bar progress into the doodleSize field chosen by funMode and sizeOption and
     * pushes it to the DoodleView. Most branches run only when doodleView is not null, so with no
     * view doodleSize is not updated either. A pair that is not listed, such as FUN_LASSO with
     * SIZE_OPT_ALPHA, changes nothing. Any exception is printed and swallowed.
     */
    internal fun updateSize(progress: Int) {
        try {
            when (funMode) {
                FUN_LASSO -> when (sizeOption) {
                    SIZE_OPT_SIZE -> doodleView?.let {
                        val size = progress.toFloat()
                        doodleSize.brushSize = size
                        it.setSize(size)
                    }
                    SIZE_OPT_OFFSET -> doodleView?.let {
                        val offset = progress.toFloat()
                        doodleSize.brushOffset = offset
                        it.setTouchOffset(offset)
                    }
                }
                FUN_DETAIL -> when (sizeOption) {
                    SIZE_OPT_SIZE -> doodleView?.let {
                        val size = progress.toFloat()
                        doodleSize.magicRefineSize = size
                        it.setSize(size)
                    }
                    SIZE_OPT_OFFSET -> doodleView?.let {
                        val offset = progress.toFloat()
                        doodleSize.magicRefineOffset = offset
                        it.setTouchOffset(offset)
                    }
                }
                FUN_SMART -> when (sizeOption) {
                    SIZE_OPT_SIZE -> doodleView?.let {
                        // The radius is progress * 0.6 + 40, so progress 0 gives 40, 100 gives 100
                        // and 200 gives 160.
                        val radius = progress * 0.6f + 40
                        doodleSize.smartEraserSize = radius
                        it.setSmartEraserRadius(radius)
                    }
                    SIZE_OPT_OFFSET -> doodleView?.let {
                        val offset = progress.toFloat()
                        doodleSize.smartEraserOffset = offset
                        it.setTouchOffset(offset)
                    }
                    // Tolerance uses the same mapping but is only stored in doodleSize and not
                    // pushed to the view here. Unlike the other options, it is stored even when
                    // doodleView is null.
                    SIZE_OPT_TOLERANCE -> {
                        doodleSize.smartEraserTolerance = progress * 0.6f + 40
                    }
                }
                FUN_ERASE -> when (sizeOption) {
                    SIZE_OPT_SIZE -> doodleView?.let {
                        val size = progress.toFloat()
                        doodleSize.eraserSize = size
                        it.setSize(size)
                    }
                    SIZE_OPT_OFFSET -> doodleView?.let {
                        val offset = progress.toFloat()
                        doodleSize.eraserOffset = offset
                        it.setTouchOffset(offset)
                    }
                    SIZE_OPT_FEATHER -> doodleView?.let {
                        val feather = progress.toFloat()
                        doodleSize.eraserFeather = feather
                        it.setEraseFeather(feather)
                    }
                }
                FUN_RESTORE -> when (sizeOption) {
                    SIZE_OPT_SIZE -> doodleView?.let {
                        val size = progress.toFloat()
                        doodleSize.restoreSize = size
                        it.setSize(size)
                    }
                    SIZE_OPT_OFFSET -> doodleView?.let {
                        val offset = progress.toFloat()
                        doodleSize.restoreOffset = offset
                        it.setTouchOffset(offset)
                    }
                    // For example, progress 200 gives 255 and progress 100 gives 127.5.
                    SIZE_OPT_ALPHA -> doodleView?.let {
                        // 进度 0~200 映射为透明度 0~255
                        val alpha = progress * 1.0f / 200 * 255
                        doodleSize.restoreAlpha = alpha
                        it.setRestoreAlpha(alpha)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the selected state on all five tool buttons, then selects one and sets funMode. An id
     * outside these five leaves every button unselected and funMode unchanged.
     */
    fun selectFunction(mode: Int) {
        binding?.clDetail?.isSelected = false
        binding?.clSmart?.isSelected = false
        binding?.clErase?.isSelected = false
        binding?.clRestore?.isSelected = false
        binding?.clLasso?.isSelected = false
        when (mode) {
            R.id.cl_detail -> {
                funMode = FUN_DETAIL
                binding?.clDetail?.isSelected = true
            }
            R.id.cl_smart -> {
                funMode = FUN_SMART
                binding?.clSmart?.isSelected = true
            }
            R.id.cl_erase -> {
                funMode = FUN_ERASE
                binding?.clErase?.isSelected = true
            }
            R.id.cl_restore -> {
                funMode = FUN_RESTORE
                binding?.clRestore?.isSelected = true
            }
            R.id.cl_lasso -> {
                funMode = FUN_LASSO
                binding?.clLasso?.isSelected = true
            }
        }
    }

    /**
     * Does nothing without a context, because the detector needs one. It sets the radius, brush
     * size and offset from doodleSize, switches to the COLORREMOVAL pen in REFINE mode, and binds
     * a new touch detector to that pen on each call.
     */
    fun switchToSmartErase() {
        context?.let {
            selectFunction(R.id.cl_smart)
            binding?.includeClOptionsSeekBar?.ivGo?.visibility = View.GONE
            doodleView?.setOptimizeDrawing(true)
            doodleView?.setShowSourceBitmap(false)
            doodleView?.setSmartEraserRadius(doodleSize.smartEraserSize)
            doodleView?.setSmartEraserBrushSize(doodleSize.smartEraserBrushSize)
            doodleView?.setTouchOffset(doodleSize.smartEraserOffset)
            doodleView?.setPen(DoodlePen.COLORREMOVAL)
            doodleView?.mode = DoodleView.Mode.REFINE
            val onTouchGestureListener = object : DoodleOnTouchGestureListener(doodleView, null) {}
            doodleView?.bindTouchDetector(
                DoodlePen.COLORREMOVAL,
                TouchDetector(it, onTouchGestureListener)
            )
        }
    }

    /**
     * Only a successful REQUEST_REPLACE_BG result is handled: its data becomes the host activity's
     * result, and the activity closes. Other request codes, including REQUEST_EXTERNAL_REPLACE_BG,
     * only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REPLACE_BG) {
            requireActivity().setResult(Activity.RESULT_OK, data)
            requireActivity().finish()
        }
    }

    /**
     * The exit dialog appears only when the host is a CutoutActivity whose own cutoutOptions asks
     * for it; this reads the activity's options, not this fragment's cutoutOptions. Otherwise the
     * activity finishes at once.
     */
    override fun onBackPressed() {
        if ((activity as? CutoutActivity)?.cutoutOptions?.showExitDialog == true) {
            val message = getString(R.string.exit_tips)
            JumpServiceImplWrap.showExitDialog(parentFragmentManager, message, false,
                {
                    // If exit is confirmed while the loading view or the wait dialog is visible,
                    // an analytics event is logged before finishing. The second callback does
                    // nothing.
                    if (binding?.viewLoading?.visibility == View.VISIBLE || cutoutWaitDialog?.isVisible == true) {
                        context?.let {
                            analysis(it, R.string.anal_cutout_b9)
                        }
                        GlobalScope.launch(Dispatchers.IO) {
                        }
                    }
                    activity?.finish()
                },
                {
                }
            )
        } else {
            activity?.finish()
        }
    }

    /**
     * release runs before the bitmaps are recycled, so the DoodleView is released while workBitmap
     * is still valid. The fields are then set to null.
     */
    override fun onDestroyView() {
        release()
        originalBitmap?.recycle()
        originalBitmap = null
        workBitmap?.recycle()
        workBitmap = null
        doodleView = null
        compositeDisposable2.dispose()
        System.gc()
        super.onDestroyView()
    }

    /**
     * Does nothing once doodleView is null.
     */
    fun release() {
        doodleView?.release()
    }

    /**
     * Holds the argument and preference keys, the request codes and three groups of int codes:
     * tool modes (0–4), seek bar options (5–9) and background modes (0–2). Each group is compared
     * only within itself.
     */
    companion object {
        const val CUTOUT_OPTIONS = "CUTOUT_OPTIONS"
        const val ENTER_FROM = "enter_from"
        const val KEY_DOODLE_SIZE = "doodle_size"
        const val SP_NAME = "cutout"
        const val REQUEST_REPLACE_BG = 3001
        const val REQUEST_EXTERNAL_REPLACE_BG = 3002
        const val FUN_LASSO = 0
        const val FUN_DETAIL = 1
        const val FUN_SMART = 2
        const val FUN_ERASE = 3
        const val FUN_RESTORE = 4

        const val SIZE_OPT_SIZE = 5
        const val SIZE_OPT_OFFSET = 6
        const val SIZE_OPT_ALPHA = 7
        const val SIZE_OPT_FEATHER = 8
        const val SIZE_OPT_TOLERANCE = 9

        const val SWITCH_BG_LAYER = 0
        const val SWITCH_BG_WHITE = 1
        const val SWITCH_BG_BLACK = 2

        /**
         * Stores the two argument keys that initView reads back; CutoutOptions is put in as a
         * Serializable.
         */
        fun newInstance(enterFrom: String, cutoutOptions: CutoutOptions): CutoutFragment {
            val bundle = Bundle()
            bundle.putString(ENTER_FROM, enterFrom)
            bundle.putSerializable(CUTOUT_OPTIONS, cutoutOptions)
            val fragment = CutoutFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
