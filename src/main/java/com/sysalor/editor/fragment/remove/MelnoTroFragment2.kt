/*
 * Hosts the remove-object screen: an editor view built over the picture from the activity's
 * intent, with an auto-remove layer the user brushes on, plus the toolbar, the bottom bar and the
 * normal and AI remove buttons. Setup waits for layout, because the decode in initEditorView is
 * sized to the container's measured width and height. Undo and redo go through the editor, and the
 * layer reference is looked up again afterwards. One AI remove runs at a time as aiRemoveJob; the
 * cancel button, isProcessing and onDestroyView all check that job. Free-use counts come from
 * RemoveViewModel and are refreshed after each use and after the VIP screen returns.
 */
package com.sysalor.editor.fragment.remove

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.MelnoTroActivity
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentMelnoTro2Binding
import com.sysalor.editor.dialog.RemoveGuideDialog
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AutoRemoveLayer
import com.sysalor.editor.viewmodel.RemoveViewModel
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Remove object on the editor view: the user brushes a trace onto an [AutoRemoveLayer], then
 * removes it locally (normal remove) or with the AI service; text can be scanned and handed to
 * [com.sysalor.editor.activity.RemoveTextActivity]. The result is saved and exported.
 */
class MelnoTroFragment2 : BaseFragment() {
    companion object {
        fun newInstance(): MelnoTroFragment2 = MelnoTroFragment2()
    }

    /**
     * Set in initView and cleared in onDestroyView, so every access goes through ?. and does
     * nothing once the view is gone.
     */
    internal var binding: EFragmentMelnoTro2Binding? = null
    /**
     * Scoped to this fragment; it supplies and consumes the free-use count shown in tvTimes.
     */
    internal val viewModel: RemoveViewModel by viewModels()

    /**
     * Null until initEditorView finishes; clicks that arrive earlier pass through the ?. calls
     * with no effect.
     */
    internal var editorView: EditorView? = null
    internal var autoRemoveLayer: AutoRemoveLayer? = null
    internal var imageUri: Uri? = null

    /**
     * While true, a non-VIP user with no free uses left gets the VIP screen instead of an AI
     * remove; while false, that count check is skipped.
     */
    internal var vipSwitch = true
    internal var isAiRemoveShown = false
    internal var removeGuideDialog: RemoveGuideDialog? = null
    /**
     * The running AI remove, if any; it blocks a second start and lets the cancel button and
     * onDestroyView stop it.
     */
    private var aiRemoveJob: Job? = null

    override fun getLayoutId(): Int = R.layout.e_fragment_remove_brush2

    override fun initView(rootView: View) {
        binding = EFragmentMelnoTro2Binding.bind(rootView)
        // Posted so the work runs on the main thread after the root view is attached, not during
        // binding.
        rootView.post(MelnoTroClickRunnable(this, 0))
    }

    override fun loadData() {
    }

    /**
     * False before binding, because a null binding makes each isVisible == true comparison false.
     */
    fun isProcessing(): Boolean = aiRemoveJob?.isActive == true ||
            binding?.clRemoveLoading?.isVisible == true || binding?.clScanLoading?.isVisible == true

    fun updateGuideDialogMargin(height: Int) {
        removeGuideDialog?.updateMarginBottom(height)
    }

    internal fun initClickView() {
        binding?.ivClose?.setOnClickListener { activity?.onBackPressed() }
        binding?.ivExport?.setOnClickListener { launch { exportImage() } }
        binding?.ivTutorial?.setOnClickListener {
            TutorialServiceWrap.showTutorial(childFragmentManager, "TutorialsRemoveObject")
        }
        // The editor may rebuild its layers on undo or redo, so the state update runs right after
        // each call.
        binding?.ivUndo?.setOnClickListener {
            editorView?.undo()
            updateUndoRedoState()
        }
        binding?.ivRedo?.setOnClickListener {
            editorView?.redo()
            updateUndoRedoState()
        }
        binding?.ivEraser?.setOnClickListener {
            // 43 erases the trace, 39 paints it.
            it.isSelected = !it.isSelected
            autoRemoveLayer?.setFuncMode(if (it.isSelected) 43 else 39)
        }
        // The free and text cells are mutually exclusive; only the text cell also starts a scan.
        binding?.clBottomBar?.clRemoveFree?.setOnClickListener {
            binding?.clBottomBar?.clRemoveFree?.isSelected = true
            binding?.clBottomBar?.clRemoveText?.isSelected = false
        }
        binding?.clBottomBar?.clRemoveText?.setOnClickListener {
            binding?.clBottomBar?.clRemoveFree?.isSelected = false
            binding?.clBottomBar?.clRemoveText?.isSelected = true
            launch { runScanText() }
        }
        // Smart remove sits in MelnoTroFragment's remove-object bar: the cell shows that screen
        // in place of this one (the activity's reference is to this screen only).
        binding?.clBottomBar?.root?.findViewById<View>(R.id.clRemoveSmart)?.setOnClickListener {
            // Without a MelnoTroActivity host the tap is ignored.
            val host = activity as? MelnoTroActivity ?: return@setOnClickListener
            host.fragment = null
            // commitAllowingStateLoss lets the swap go through even after the activity has saved
            // its state.
            host.supportFragmentManager.beginTransaction().replace(
                R.id.fl_container, MelnoTroFragment.newInstance(MelnoTroActivity.FUN_TYPE_REMOVE_OBJECT)
            ).commitAllowingStateLoss()
        }
        binding?.clNormalRemove?.setOnClickListener {
            context?.analysis(R.string.anal_remove, R.string.anal_edit_photo, R.string.anal_go, R.string.anal_click)
            launch { runRemove() }
        }
        binding?.clAiRemove?.setOnClickListener {
            // A second tap while a remove is running is ignored.
            if (aiRemoveJob?.isActive == true) return@setOnClickListener
            // The network check comes before any job, so with no network only the retry message
            // appears.
            if (!NetWorkUtil.isNetWorkAvailable()) {
                showMessage(getString(R.string.p204), true)
                return@setOnClickListener
            }
            // The job is stored before it runs, so the free-use check, which suspends, is covered
            // by the cancel button and isProcessing.
            aiRemoveJob = launch {
                // Without VIP the free uses are counted while the switch is on.
                if (vipSwitch && !BaseContext.isVip() && viewModel.getFreeTimes() <= 0) {
                    showVipDialog()
                    return@launch
                }
                isAiRemoveShown = true
                aiRemove()
            }
        }
        binding?.ivCancel?.setOnClickListener {
            // Cancels the job, stops the layer's flashing, puts the layer in mode 41 and resets
            // the motion layout and bar selection.
            aiRemoveJob?.cancel()
            autoRemoveLayer?.stopFlash()
            autoRemoveLayer?.setFuncMode(41)
            endAiRemoveJob()
        }
        // These close buttons only hide their overlays.
        binding?.ivRemoveClose?.setOnClickListener { binding?.clRemoveLoading?.visibility = View.GONE }
        binding?.ivScanClose?.setOnClickListener { binding?.clScanLoading?.visibility = View.GONE }
    }

    /**
     * Returns at once without a binding. If the decode yields null, the activity finishes and the
     * loading view is left showing.
     */
    internal suspend fun initEditorView() {
        val container = binding?.flContainer ?: return
        binding?.viewLoading?.root?.visibility = View.VISIBLE
        imageUri = activity?.intent?.data
        // The decode runs on the IO dispatcher and is sized to the container, which must already
        // be laid out.
        val decoded = withContext(Dispatchers.IO) {
            decodeEditorBitmap(container.width, container.height)
        }
        if (decoded == null) {
            activity?.finish()
            return
        }
        val editor = EditorView(requireContext(), decoded)
        val layer = createAutoRemoveLayer(editor, decoded)
        editor.addLayer(layer)
        editor.enableAuxLine = false
        editor.currFun = EditorView.Fun.REMOVE
        container.addView(editor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        editorView = editor
        autoRemoveLayer = layer
        // The bar starts at the layer's brush size (its own progress is 0, a hairline brush).
        binding?.seekBar?.progress = layer.lineSize
        // The same observer class serves both stacks; the second argument tells them apart (0
        // undo, 1 redo).
        editor.undoStackLiveData?.observe(this, MelnoTroStateObserver(this, 0))
        editor.redoStackLiveData?.observe(this, MelnoTroStateObserver(this, 1))
        binding?.viewLoading?.root?.visibility = View.GONE
        // The base step, so undo needs more than one entry.
        addStepItem()
        updateFreeTimes()
    }

    internal fun initSeekBar() {
        binding?.seekBar?.setOnSeekBarChangeListener(MelnoTroSeekBarListener(this))
    }

    internal fun initMotionLayout() {
        binding?.mlRemove?.setTransitionListener(MotionLayoutTransitionListener(this))
    }

    internal fun initRemoveGuide() {
        initRemoveGuide1()
    }

    internal suspend fun jumpToRemoveText(ocrBean: com.sysalor.editor.bean.TextOcrBean) {
        jumpToRemoveText1(ocrBean)
    }

    /** After undo or redo the editor rebuilds its layers, so the layer is looked up again. */
    internal fun updateUndoRedoState() {
        // If no AutoRemoveLayer is found, the previous reference is kept.
        editorView?.layers?.firstOrNull { it is AutoRemoveLayer }?.let {
            autoRemoveLayer = it as AutoRemoveLayer
        }
        editorView?.refresh()
    }

    internal fun addStepItem() {
        // Fire and forget on the IO dispatcher; callers do not wait for the step to be recorded.
        launch(Dispatchers.IO) { addStepItemWork() }
    }

    internal fun endAiRemoveJob() {
        // Back to the motion layout's start state, with the free cell selected again.
        binding?.mlRemove?.transitionToStart()
        binding?.clBottomBar?.clRemoveFree?.isSelected = true
        binding?.clBottomBar?.clRemoveText?.isSelected = false
    }

    internal suspend fun consumeTimes() {
        // VIP users use no free uses; for others, the shown count is refreshed after each use.
        if (!BaseContext.isVip()) {
            viewModel.consumeFreeTimes()
            updateFreeTimes()
        }
    }

    private suspend fun updateFreeTimes() {
        val times = viewModel.getFreeTimes()
        binding?.tvTimes?.text = times.toString()
    }

    internal fun showMessage(message: String, isNetError: Boolean) {
        val act = activity ?: return
        // The retry action depends on isNetError: a network retry or a failure retry.
        val retry: () -> Unit = if (isNetError) NetErrorDialogClick(this) else FailDialogClick(this)
        JumpServiceImplWrap.showTipsDialog(
            act,
            message,
            getString(R.string.vip_lib_retry),
            "",
            getString(R.string.app_cancel),
            retry
        )
    }

    internal fun showVipDialog() {
        // The request code 10048 is matched in onActivityResult to refresh the count on return.
        activity?.let { SubscriptionVipServiceWrap.toVipActivity(it, 10048, 1200) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The remove-text screen hands its result back through BitmapCache.
        if (requestCode == MelnoTroFragment.REQUEST_REMOVE_TEXT && resultCode == Activity.RESULT_OK) {
            // With no output bitmap, nothing changes.
            val output = BitmapCache.outputBitmap ?: return
            // The old trace is cleared before the new picture goes in, and the result is then
            // recorded as its own undo step.
            autoRemoveLayer?.clearTrace()
            autoRemoveLayer?.updateBitmap(output)
            addStepItem()
        }
        // This ignores resultCode, so the count is re-read whether or not the VIP screen ended in
        // a purchase.
        if (requestCode == 10048) {
            launch { updateFreeTimes() }
        }
    }

    override fun onDestroyView() {
        // The AI job is stopped and every editor layer released before the binding is dropped and
        // super runs.
        aiRemoveJob?.cancel()
        editorView?.layers?.forEach { it.release() }
        binding = null
        super.onDestroyView()
    }
}

/** Posted from [MelnoTroFragment2.initView] once the root view is attached. */
internal fun runInitView(fragment: MelnoTroFragment2) {
    // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
    fragment.lifecycleScope.launch { fragment.initView1() }
}
