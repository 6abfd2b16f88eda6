/*
 * Hosts one image editing screen that runs three tools on a RemoveView: object removal, blemish
 * removal and clone stamp, chosen by the integer funType that newInstance puts in the arguments.
 * Setup runs in a lifecycle coroutine that reads funType and logs analytics, wires click and seek
 * bar listeners, then builds the view, which ends in switchMenu to show the matching bottom bar
 * and touch handling. Smart removal and text removal hand off to other screens with request codes
 * 10222 and 10221, and their output comes back through BitmapCache.outputBitmap as new
 * RemoveItemClear layers with the redo stack cleared. Export either returns the bitmap to a
 * calling activity or runs ExportAction.
 */
package com.sysalor.editor.fragment.remove

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.TextOcrBean
import com.sysalor.editor.bean.remove.RemoveSmartBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentMelnoTroBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.remove.RemoveItemClear
import com.sysalor.editor.view.remove.RemovePen
import com.sysalor.editor.view.remove.RemoveView
import com.sysalor.editor.view.remove.gesture.OnBlemishRemovalGestureListener
import com.sysalor.editor.view.remove.gesture.OnCloneStampGestureListener
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class MelnoTroFragment : BaseFragment() {
    /**
     * The two request codes are matched in onActivityResult to tell a text-removal result from a
     * smart-removal result.
     */
    companion object {
        const val REQUEST_REMOVE_TEXT = 10221
        const val REQUEST_REMOVE_SMART = 10222

        /**
         * Stores funType under the same key that initFunStatue reads, so the tool is fixed when
         * the fragment is created.
         */
        fun newInstance(funType: Int): MelnoTroFragment {
            val bundle = Bundle()
            bundle.putInt("intent_remove_fun_type", funType)
            val fragment = MelnoTroFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in initView from the inflated view; every use below is null-safe, so calls made before
     * binding simply do nothing.
     */
    internal var binding: EFragmentMelnoTroBinding? = null

    /**
     * A mutable copy of the view's input image, taken in initRemoveViewTask. onActivityResult for
     * text removal lays it under the returned result.
     */
    internal var bitmap: Bitmap? = null
    internal var imageUri: Uri? = null

    var removeView: RemoveView? = null

    /**
     * Drives the nudging hint on clGo. It is paused and resumed with the fragment and cancelled in
     * onDestroyView.
     */
    private var goAnimator: ObjectAnimator? = null
    internal var tipsAnimator: ObjectAnimator? = null

    // 1: remove object, 2: blemish removal, 3: clone stamp
    internal var funType = 1

    /**
     * Detection and OCR results, read by CheckErrorRemoveSmartAction and CheckErrorTextOcrAction
     * and by checkErrorTextOcr's success check.
     */
    internal var removeSmartBean: RemoveSmartBean? = null
    internal var textOcrBean: TextOcrBean? = null

    internal var removeSmartJob: Job? = null
    internal var textOcrJob: Job? = null

    /**
     * Holds the last bitmap handed back to a calling activity.
     */
    internal var exportImageBitmap: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_remove_brush
    }

    /**
     * The base offset is read once here. With 13 keyframes over 1200 ms, each of the 12 steps
     * takes 100 ms, so clGo shifts right by dp_11 three times in the first 600 ms and then rests
     * for 600 ms before the loop restarts. If binding is still null, the base falls back to 0f and
     * the animator has no target.
     */
    override fun loadData() {
        val goTransX = binding?.clGo?.translationX ?: 0f
        val transX = resources.getDimension(R.dimen.dp_11)
        goAnimator = ObjectAnimator.ofFloat(
            binding?.clGo,
            "translationX",
            goTransX,
            goTransX + transX,
            goTransX,
            goTransX + transX,
            goTransX,
            goTransX + transX,
            goTransX,
            goTransX,
            goTransX,
            goTransX,
            goTransX,
            goTransX
        )
        goAnimator?.duration = 1200
        goAnimator?.repeatMode = ObjectAnimator.RESTART
        goAnimator?.repeatCount = ObjectAnimator.INFINITE
        goAnimator?.start()
    }

    override fun initView(view: View) {
        binding = EFragmentMelnoTroBinding.bind(view)

        // Runs the setup in lifecycleScope so that the suspending initViewTask can be called and
        // is cancelled with the fragment.
        lifecycleScope.launch {
            initViewTask()
        }
    }


    /**
     * The order matters: funType must be read before initRemoveView, because the view setup ends
     * in switchMenu(funType).
     */
    private suspend fun initViewTask() {
        initFunStatue()
        initClickView()
        initSeekBar()
        initRemoveView()
    }

    internal fun initFunStatue() {
        // Fragments built by newInstance always carry this key; the fallback 1 applies only when
        // there are no arguments at all.
        funType = arguments?.getInt("intent_remove_fun_type") ?: 1

        val clickPos = when(funType){
            2 -> intArrayOf(R.string.anal_blemish, R.string.anal_edit_photo, R.string.anal_page_open)
            3 -> intArrayOf(R.string.anal_clone, R.string.anal_edit_photo, R.string.anal_page_open)
            else -> intArrayOf(R.string.anal_remove, R.string.anal_edit_photo, R.string.anal_page_open)
        }

        // Logs three string resource ids; only the first one depends on the tool, and any funType
        // other than 2 or 3 logs as object removal.
        context?.analysis(*clickPos)
    }

    /**
     * Maps funType to a fixed integer per tool, and any unknown type takes the object-removal
     * value.
     */
    internal fun clickPos(): Int {
        return when (funType) {
            2 -> 10125
            3 -> 10126
            else -> 10124
        }
    }

    internal fun initClickView() {
        binding?.ivClose?.setOnClickListener { activity?.onBackPressed() }
        binding?.ivExport?.setOnClickListener { export() }
        // Gives press feedback by shrinking the button to 90% on down and restoring it on up or
        // cancel.
        binding?.clGo?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.scaleX = 0.9f
                    v.scaleY = 0.9f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.scaleX = 1f
                    v.scaleY = 1f
                }
            }
            // Returning false leaves the event unconsumed, so the click listener set just below
            // still fires.
            false
        }
        binding?.clGo?.setOnClickListener(MelnoTroClickListener(this, 0))
        binding?.ivUndo?.setOnClickListener { removeView?.undo() }
        binding?.ivRedo?.setOnClickListener { removeView?.redo() }
        binding?.ivTutorial?.setOnClickListener {
            val tutorialName = when (funType) {
                2 -> "TutorialsBlemishRemoval"
                3 -> "TutorialsClone"
                else -> "TutorialsRemoveObject"
            }
            TutorialServiceWrap.showTutorial(childFragmentManager, tutorialName)
        }
        binding?.clBottom?.clRemoveSmart?.setOnClickListener(MelnoTroClickListener(this, 1))
        binding?.clBottom?.clRemoveText?.setOnClickListener(MelnoTroClickListener(this, 2))
        // Brush and eraser only change the pen; updateMenuSelection then reflects the pen in the
        // bottom menu highlights.
        binding?.clBottom?.clMelnoTro?.setOnClickListener {
            removeView?.setPen(RemovePen.BRUSH)
            updateMenuSelection()
        }
        binding?.clBottom?.clMelnoTroEraser?.setOnClickListener {
            removeView?.setPen(RemovePen.ERASER)
            updateMenuSelection()
        }
        // Rebuilds the clone stamp mode, pen and touch detector on every tap, so returning from
        // the eraser restores copy painting.
        binding?.clCloneStampBottomBar?.clCloneStampPaint?.setOnClickListener {
            initCloneStamp()
            binding?.clCloneStampBottomBar?.clCloneStampPaint?.isSelected = true
            binding?.clCloneStampBottomBar?.clCloneStampEraser?.isSelected = false
        }
        // Switches only the pen; currentMode stays CLONE_STAMP.
        binding?.clCloneStampBottomBar?.clCloneStampEraser?.setOnClickListener {
            removeView?.setPen(RemovePen.ERASER)
            binding?.clCloneStampBottomBar?.clCloneStampPaint?.isSelected = false
            binding?.clCloneStampBottomBar?.clCloneStampEraser?.isSelected = true
        }
        // Toggles only this view's own selected state; nothing else reads it here.
        binding?.clCloneStampMenuContent?.ivCloneStampMenuContent?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        // The size, feather and alpha entries each show exactly one of the three seek bars and
        // hide the other two.
        binding?.clCloneStampMenuContent?.clSize?.setOnClickListener {
            binding?.sbBrushSize?.visibility = View.VISIBLE
            binding?.sbHardnessSize?.visibility = View.GONE
            binding?.sbOpacitySize?.visibility = View.GONE
        }
        binding?.clCloneStampMenuContent?.clFeather?.setOnClickListener {
            binding?.sbBrushSize?.visibility = View.GONE
            binding?.sbHardnessSize?.visibility = View.VISIBLE
            binding?.sbOpacitySize?.visibility = View.GONE
        }
        binding?.clCloneStampMenuContent?.clAlpha?.setOnClickListener {
            binding?.sbBrushSize?.visibility = View.GONE
            binding?.sbHardnessSize?.visibility = View.GONE
            binding?.sbOpacitySize?.visibility = View.VISIBLE
        }
    }

    /**
     * The blemish bar gets its own listener class, separate from the shared brush size bar.
     */
    internal fun initSeekBar() {
        binding?.sbBrushSize?.setOnSeekBarChangeListener(SizeSeekBarListener(this))
        binding?.clBlemishBottomBar?.sbBlemishSize?.setOnSeekBarChangeListener(PlainSizeSeekBarListener(this))
        binding?.sbHardnessSize?.setOnSeekBarChangeListener(HardnessSeekBarListener(this))
        binding?.sbOpacitySize?.setOnSeekBarChangeListener(RemoveSeekBarListener(this))
    }

    internal fun initRemoveView() {
        // Creates the remove view; it ends in switchMenu(funType).
        loadRemoveView()
    }

    /**
     * Copies the input twice, so the first copy never leaves this function and the bitmap field
     * holds a separate mutable copy. It returns without any change if the view has no input.
     */
    private suspend fun initRemoveViewTask() = withContext(Dispatchers.Main) {
        val input = removeView?.inputBitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: return@withContext
        bitmap = input.copy(Bitmap.Config.ARGB_8888, true)
        val item = RemoveItemClear(removeView)
        item.setBackground(bitmap)
        removeView?.addItem(item)

        // Marks the brush entry before switchMenu, which can then change the bars for the blemish
        // and clone modes.
        binding?.clBottom?.clMelnoTro?.isSelected = true
        switchMenu(funType)
    }

    /**
     * Hides the tips and releases their animator. Listeners are removed before cancel, so no
     * cancel or end callbacks run.
     */
    internal fun hideRemoveSmartTips() {
        binding?.clRemoveSmartTips?.visibility = View.GONE
        tipsAnimator?.removeAllUpdateListeners()
        tipsAnimator?.removeAllListeners()
        tipsAnimator?.cancel()
        tipsAnimator = null
    }

    /**
     * Binds a new TouchDetector to the COPY pen each time it is called, so gestures made with that
     * pen go to OnCloneStampGestureListener.
     */
    internal fun initCloneStamp() {
        removeView?.currentMode = RemoveView.Mode.CLONE_STAMP
        removeView?.setPen(RemovePen.COPY)
        val onCloneStampBrushListener = OnCloneStampGestureListener(removeView)
        val touchDetector = TouchDetector(context, onCloneStampBrushListener)
        removeView?.bindTouchDetector(RemovePen.COPY, touchDetector)
    }

    /**
     * Raises the scan overlay and limits the view to scaling before the result check, so the user
     * cannot paint while it is pending.
     */
    private fun requestRemoveSmart() {
        lifecycleScope.launch {
            binding?.viewScanLoading?.visibility = View.VISIBLE
            removeView?.isEnableOnlyScale = true
            checkErrorRemoveSmart()
        }
    }

    internal suspend fun checkErrorRemoveSmart() {
        withContext(Dispatchers.Main) {
            // The found objects open the smart-remove screen (request 10222); no answer offers a
            // retry and none found a toast. The caller clears the overlay.
            CheckErrorRemoveSmartAction(this@MelnoTroFragment)()
        }
    }

    /**
     * Returns whether OCR succeeded. Only on failure does it lower the overlay and restore
     * editing; on success the overlay stays up until a result returns.
     */
    internal suspend fun checkErrorTextOcr() = withContext(Dispatchers.Main) {
        val isSuccess = textOcrBean?.isSuccess == true
        if (!isSuccess) {
            binding?.viewScanLoading?.visibility = View.GONE
            removeView?.isEnableOnlyScale = false
        }
        // The text blocks found open the remove-text screen (request 10221), else a toast.
        CheckErrorTextOcrAction(this@MelnoTroFragment)()
        isSuccess
    }

    /**
     * Pushes the copied current bitmap as a new layer, then lowers the overlay, re-enables editing
     * and hides clGo. It stops early when getInputBitmaps yields null.
     */
    private fun inpaint(isRemoveSmart: Boolean) {
        lifecycleScope.launch {
            val input = getInputBitmaps() ?: return@launch
            if (isRemoveSmart) {
                hideRemoveSmartTips()
            }
            val item = RemoveItemClear(removeView)
            item.setBackground(input.first)
            removeView?.addItem(item)
            // Clearing redo after the new layer stops a redo from reapplying layers from before
            // this edit.
            removeView?.clearItemRedoStack()
            binding?.viewScanLoading?.visibility = View.GONE
            removeView?.isEnableOnlyScale = false
            binding?.clGo?.visibility = View.GONE
            updateMenuSelection()
        }
    }

    /**
     * Shows a tutorial once per key: the preference defaults to true and is set to false after the
     * first showing.
     */
    private fun tutorial(spKey: String, tutorialName: String) {
        if (SPUtil.getSP(spKey, true)) {
            TutorialServiceWrap.showTutorial(childFragmentManager, tutorialName)
            SPUtil.setSP(spKey, false)
        }
    }

    /**
     * Returns the current bitmap copy with the mask, or null if there is no top item, either
     * bitmap fails isUseful, or anything throws. As a side effect, the top item's background is
     * replaced by that copy even when null is returned afterwards.
     */
    internal fun getInputBitmaps(): Pair<Bitmap?, Bitmap?>? {
        val item = removeView?.topItem ?: return null
        try {
            val bitmap = removeView?.bitmap?.copy(Bitmap.Config.ARGB_8888, true)
            item.setBackground(bitmap)
            val maskBitmap = removeView?.maskBitmap
            if (maskBitmap.isUseful() && bitmap.isUseful()) {
                return Pair(bitmap, maskBitmap)
            }
        } catch (e: Throwable) {
        }
        return null
    }

    /**
     * Reports busy while a touch is in progress or while the scan overlay is shown.
     */
    fun isTouching(): Boolean {
        if (removeView?.isTouching == true || binding?.viewScanLoading?.visibility == View.VISIBLE) {
            return true
        }
        return false
    }

    fun export() {
        lifecycleScope.launch {
            exportTask()
        }
    }

    /**
     * A null export leaves the activity open. Started for a result, the bitmap travels through
     * BitmapCache.outputBitmap, not the result Intent, and is set before RESULT_OK and finish;
     * otherwise it is saved and exported.
     */
    private suspend fun exportTask() = withContext(Dispatchers.Main) {
        // The clone stamp menu is hidden before either export path.
        binding?.clCloneStampMenuContent?.root?.visibility = View.GONE
        if (activity?.callingActivity == null) {
            ExportAction(this@MelnoTroFragment)()
            return@withContext
        }
        // The overlay is raised and lowered around reading exportBitmap; both happen in the same
        // main-thread block.
        binding?.viewScanLoading?.visibility = View.VISIBLE
        val exportBitmap = removeView?.exportBitmap
        binding?.viewScanLoading?.visibility = View.GONE
        if (exportBitmap == null) {
            return@withContext
        }
        exportImageBitmap = exportBitmap
        BitmapCache.outputBitmap = exportBitmap
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Only the BRUSH and ERASER pens change the highlights; with any other pen, or a null view,
     * the menu is left as it is.
     */
    fun updateMenuSelection() {
        when (removeView?.pen) {
            RemovePen.BRUSH -> {
                binding?.clBottom?.clMelnoTro?.isSelected = true
                binding?.clBottom?.clRemoveSmart?.isSelected = false
                binding?.clBottom?.clRemoveText?.isSelected = false
                binding?.clBottom?.clMelnoTroEraser?.isSelected = false
            }

            RemovePen.ERASER -> {
                binding?.clBottom?.clMelnoTro?.isSelected = false
                binding?.clBottom?.clRemoveText?.isSelected = false
                binding?.clBottom?.clRemoveSmart?.isSelected = false
                binding?.clBottom?.clMelnoTroEraser?.isSelected = true
            }

            else -> {
            }
        }
    }

    /**
     * Delegates to the view's release; the view is not cleared here.
     */
    fun release() {
        removeView?.release()
    }

    /**
     * Stores the type, then sets zoom, bars and pen for it. Type 1 keeps the zoomer on; types 2
     * and 3 turn it off. Any other value only updates the field.
     */
    internal fun switchMenu(funType: Int) {
        this.funType = funType
        when (funType) {
            1 -> {
                removeView?.enableZoomer(true)
                removeView?.isEnableOnlyScale = false
                binding?.clBottom?.root?.visibility = View.VISIBLE
                binding?.clCloneStampBottomBar?.root?.visibility = View.GONE
                binding?.clCloneStampMenuContent?.root?.visibility = View.GONE
                binding?.clBlemishBottomBar?.root?.visibility = View.GONE
                binding?.clBottom?.clMelnoTro?.isSelected = true
                tutorial("first_use_remove_object", "TutorialsRemoveObject")
            }

            3 -> {
                // Clone stamp caps the shared brush size bar at 50, while blemish removal caps it
                // at 75.
                binding?.sbBrushSize?.max = 50
                removeView?.enableZoomer(false)
                binding?.clBottom?.root?.visibility = View.GONE
                binding?.clCloneStampBottomBar?.root?.visibility = View.VISIBLE
                binding?.clCloneStampMenuContent?.root?.visibility = View.VISIBLE
                binding?.clBlemishBottomBar?.root?.visibility = View.GONE
                binding?.sbBrushSize?.visibility = View.VISIBLE
                binding?.clCloneStampBottomBar?.clCloneStampPaint?.isSelected = true
                initCloneStamp()
                tutorial("first_use_clone_stamp", "TutorialsClone")
            }

            2 -> {
                binding?.sbBrushSize?.max = 75
                removeView?.enableZoomer(false)
                binding?.clBottom?.root?.visibility = View.GONE
                binding?.clCloneStampBottomBar?.root?.visibility = View.GONE
                binding?.clCloneStampMenuContent?.root?.visibility = View.GONE
                binding?.clBlemishBottomBar?.root?.visibility = View.VISIBLE
                binding?.sbBrushSize?.visibility = View.GONE

                // 切换配置
                removeView?.currentMode = RemoveView.Mode.BLEMISH_REMOVAL
                // 设置画笔
                removeView?.setPen(RemovePen.BLEMISH_BRUSH)
                // Each mode binds its detector to its own pen, so the blemish listener only
                // handles BLEMISH_BRUSH gestures.
                val onBlemishBrushListener = OnBlemishRemovalGestureListener(removeView)
                // Each completed blemish gesture queues a BlemishRemovalTask at the touch point.
                onBlemishBrushListener.setOnBlemishBrushListener(RemoveFragmentCallbacks(this))
                val touchDetector = TouchDetector(context, onBlemishBrushListener)
                removeView?.bindTouchDetector(RemovePen.BLEMISH_BRUSH, touchDetector)

                tutorial("first_use_blemish_removal", "TutorialsBlemishRemoval")
            }
        }
    }

    /**
     * Hides both size seek bars together, whichever mode is active.
     */
    internal val hideSeekBarRunnable = Runnable {
        binding?.sbBrushSize?.visibility = View.GONE
        binding?.clBlemishBottomBar?.sbBlemishSize?.visibility = View.GONE
    }

    /**
     * Both request codes read the result image from BitmapCache.outputBitmap, not from the Intent.
     * Text removal first pushes the stored original bitmap and then the result; smart removal
     * pushes only the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REMOVE_TEXT) {
            if (resultCode == Activity.RESULT_OK) {
                val item = RemoveItemClear(removeView)
                item.setBackground(this.bitmap)
                removeView?.addItem(item)
                val outIem = RemoveItemClear(removeView)
                outIem.setBackground(BitmapCache.outputBitmap)
                removeView?.addItem(outIem)
                // The redo stack is cleared after the new layers are added, so a redo cannot bring
                // back layers from before the returned edit.
                removeView?.clearItemRedoStack()
                binding?.viewScanLoading?.visibility = View.GONE
                removeView?.isEnableOnlyScale = false
                binding?.clGo?.visibility = View.GONE
            }
            // Runs whatever the result code, so the menu matches the pen even after a cancel.
            updateMenuSelection()
        }

        if (requestCode == REQUEST_REMOVE_SMART) {
            if (resultCode == Activity.RESULT_OK) {
                val outIem = RemoveItemClear(removeView)
                outIem.setBackground(BitmapCache.outputBitmap)
                removeView?.addItem(outIem)
                removeView?.clearItemRedoStack()
                binding?.viewScanLoading?.visibility = View.GONE
                removeView?.isEnableOnlyScale = false
                binding?.clGo?.visibility = View.GONE
            }
            updateMenuSelection()
        }
    }

    /**
     * Stops both animators before the view is destroyed so that they no longer touch its views.
     */
    override fun onDestroyView() {
        hideRemoveSmartTips()
        goAnimator?.cancel()
        goAnimator = null
        super.onDestroyView()
    }

    /**
     * The hint animation pauses in onPause and continues in onResume from where it stopped.
     */
    override fun onPause() {
        super.onPause()
        goAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        goAnimator?.resume()
    }
}
