/*
 * Lets the user lay a second picture over the cached input bitmap inside an EditorView and then
 * crop, adjust, filter, blend, transform and mask that added layer. initView builds the editor
 * first, on a coroutine, because every later panel reads editorView, inputBitmap and editBitmap.
 * Nearly every control then acts on layers[1] and calls refresh. The state the panels share is
 * currentFun, previousFun and maskMode, which decide what the single seek bar edits. Crop and
 * adjust are handed off to other activities through BitmapCache and ParamsCache, and
 * onActivityResult writes their output back into layers[1]. Export puts the saved image in
 * BitmapCache.outputBitmap and finishes with RESULT_OK.
 */
package com.sysalor.editor.fragment.add

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.activity.AdjustActivity
import com.sysalor.editor.activity.CropActivity
import com.sysalor.editor.adapter.add.AddFunAdapter
import com.sysalor.editor.adapter.add.BlendAdapter
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.ParamsCache
import com.sysalor.editor.databinding.EFragmentAddBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AddLayer
import com.sysalor.editor.view.editor.params.AdjustParams
import com.sysalor.editor.viewmodel.AddViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Controls are wired only after the editor exists, and each handler reaches the layers through
 * nullable calls, so once the activity finishes early every tap does nothing.
 */
class AddFragment : BaseFragment() {

    private val viewModelDelegate = viewModels<AddViewModel>()

    internal var editorView: EditorView? = null
    internal var inputBitmap: Bitmap? = null
    internal var editBitmap: Bitmap? = null
    internal var initialized = false
    private var funAdapter: AddFunAdapter? = null
    internal var blendAdapter: BlendAdapter? = null
    internal var binding: EFragmentAddBinding? = null
    internal var popupWindow: PopupWindow? = null
    internal var maskMode = 0
    internal var blendSelected = false

    internal var currentFun = FUN_MAIN
    /**
     * Each instance gets its own folder under filesDir/project-add, keyed by the creation time in
     * milliseconds; EditorView receives it and onDestroyView calls clearProject on it.
     */
    private val projectPath = EditorLib.getContext().filesDir.absolutePath + "/project-add/" + System.currentTimeMillis()
    /**
     * Saved on entry to mask mode so that showMainMenu can return to the panel that was open
     * before.
     */
    internal var previousFun = FUN_MAIN

    internal val viewModel by viewModelDelegate

    override fun getLayoutId() = R.layout.e_fragment_add

    override fun initView(rootView: View) {
        binding = EFragmentAddBinding.bind(rootView)
        // The order matters: initEditorView suspends while the picture is decoded on IO, and the
        // calls after it rely on the editor and the bitmaps it sets.
        lifecycleScope.launch {
            initEditorView()
            initTopView()
            initFunList()
            initSeekBar()
            initBlendList()
            initConvert()
            initMask()
        }
    }

    override fun loadData() {
    }

    /**
     * Decodes the picture to add from the host activity's intent URI, and finishes the activity if
     * either bitmap fails the isUseful check.
     */
    private suspend fun initEditorView() {
        inputBitmap = BitmapCache.inputBitmap
        val data = activity?.intent?.data
        // A null URI, or openInputStream returning null, leaves editBitmap null, which counts as
        // not useful below.
        editBitmap = withContext(Dispatchers.IO) {
            data?.let { uri ->
                requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
        }
        if (!inputBitmap.isUseful() || !editBitmap.isUseful()) {
            activity?.finish()
        } else {
            inputBitmap?.let { bitmap ->
                editorView = EditorView(requireContext(), bitmap, projectPath)
                // Observing with viewLifecycleOwner ties the observers to this view's lifetime; an
                // empty or null stack greys out the button.
                editorView?.undoStackLiveData?.observe(viewLifecycleOwner) {
                    binding?.ivUndo?.isEnabled = !it.isNullOrEmpty()
                }
                editorView?.redoStackLiveData?.observe(viewLifecycleOwner) {
                    binding?.ivRedo?.isEnabled = !it.isNullOrEmpty()
                }
                // -1, -1 is MATCH_PARENT for both width and height.
                binding?.flEditor?.addView(editorView, -1, -1)
                withContext(Dispatchers.IO) {
                    // The background takes layers[0] and the added picture layers[1]; slider,
                    // convert, mask and result handling all go through that index.
                    addEditorLayers(bitmap)
                }
            }
        }
    }

    private fun initTopView() {
        binding?.ivBack?.setOnClickListener {
            onBackPressed()
        }
        binding?.ivChildBack?.setOnClickListener {
            // Each top-bar action is ignored while a finger is still down on the editor or on the
            // seek bar, so a tap cannot interrupt a gesture in progress.
            if (isTouchingAny()) return@setOnClickListener
            currentFun = FUN_MAIN
            showAddFunPanel()
        }
        binding?.ivExport?.setOnClickListener {
            if (isTouchingAny()) return@setOnClickListener
            // The calling activity reads the result from BitmapCache.outputBitmap; this path
            // matches saveResultAndFinish.
            BitmapCache.outputBitmap = editorView?.save()
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        binding?.ivDone?.setOnClickListener {
            // Done and child-back both return to the main panel in the same way; neither undoes
            // anything in the code here.
            if (isTouchingAny()) return@setOnClickListener
            currentFun = FUN_MAIN
            showAddFunPanel()
        }
        binding?.ivUndo?.setOnClickListener {
            if (isTouchingAny()) return@setOnClickListener
            editorView?.undo()
        }
        binding?.ivRedo?.setOnClickListener {
            if (isTouchingAny()) return@setOnClickListener
            editorView?.redo()
        }
    }

    private fun initFunList() {
        // The fun items are laid out five to a row.
        val manager = GridLayoutManager(context, 5)
        binding?.rvAddFun?.layoutManager = manager
        funAdapter = AddFunAdapter(R.layout.e_rv_item_add_fun, viewModel.getFunList().toMutableList())
        // Item positions follow the FUN_* order: crop, adjust and filter open their screens,
        // blend and convert their panels (AddFragmentListener kind 0).
        val funListener = AddFragmentListener(0, this)
        funAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isTouchingAny()) return@setOnItemClickListener
            funListener.onItemClick(adapter, view, position)
            // The listener may have changed currentFun, so the slider is synced to whichever value
            // now applies.
            updateSeekBarProgress()
        }
        binding?.rvAddFun?.adapter = funAdapter
    }

    private fun initSeekBar() {
        binding?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            // Maps slider progress 0..100 onto the value being edited. In mask mode, size is the
            // raw progress, feather is progress/2.5 (50 gives 20) and opacity is progress*2.55
            // (100 gives 255). Outside mask mode the slider sets the added layer's paint alpha.
            override fun onProgressChanged(greatSeekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                if (currentFun == FUN_MASK) {
                    // Any layer mode other than 3 writes to the restore values.
                    val eraser = editorView?.layers?.get(1)?.mode == 3
                    when (maskMode) {
                        0 -> if (eraser) editorView?.maskEraserSize = progress.toFloat() else editorView?.maskRestoreSize = progress.toFloat()
                        1 -> if (eraser) editorView?.maskEraserFeather = progress / 2.5f else editorView?.maskRestoreFeather = progress / 2.5f
                        3 -> if (eraser) editorView?.maskEraserAlpha = progress * 2.55f else editorView?.maskRestoreAlpha = progress * 2.55f
                    }
                } else {
                    // For example, progress 40 becomes (40*2.55).toInt() = 102.
                    editorView?.layers?.get(1)?.layerPaint?.alpha = (progress * 2.55f).toInt()
                    editorView?.refresh()
                }
            }

            override fun onStartTrackingTouch(greatSeekBar: GreatSeekBar?) {
            }

            override fun onStopTrackingTouch(greatSeekBar: GreatSeekBar?) {
            }
        })
        // A starting value of 100 stands for full opacity, alpha 255.
        binding?.seekBar?.progress = 100f
    }

    private suspend fun initBlendList() {
        // The activity has already been asked to finish in this case, so the blend list is never
        // built.
        if (inputBitmap == null || editBitmap == null) {
            return
        }
        val data = withContext(Dispatchers.IO) {
            loadBlendData()
        }
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.includeELayoutBlend?.rvBlend?.layoutManager = manager
        blendAdapter = BlendAdapter(R.layout.e_editor_crop_rv_material_item, data.toMutableList())
        // AddFragmentListener sets the picked blend mode on the added layer.
        val blendListener = AddFragmentListener(1, this)
        blendAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isTouchingAny()) return@setOnItemClickListener
            blendListener.onItemClick(adapter, view, position)
            editorView?.refresh()
        }
        binding?.includeELayoutBlend?.rvBlend?.adapter = blendAdapter
        // The first blend entry is highlighted at startup.
        blendAdapter?.select(0, binding?.includeELayoutBlend?.rvBlend)
    }

    private fun initConvert() {
        // Perspective only flips its selected state and redraws; showAddFunPanel clears it again
        // by clicking it a second time.
        binding?.includeELayoutConvert?.clPerspective?.let { clPerspective ->
            clPerspective.setOnClickListener {
                clPerspective.isSelected = !clPerspective.isSelected
                editorView?.refresh()
            }
        }
        binding?.includeELayoutConvert?.clHFlip?.setOnClickListener {
            (editorView?.layers?.get(1) as? AddLayer)?.flip(-1f, 1f)
            editorView?.refresh()
        }
        binding?.includeELayoutConvert?.clVFlip?.setOnClickListener {
            (editorView?.layers?.get(1) as? AddLayer)?.flip(1f, -1f)
            editorView?.refresh()
        }
        binding?.includeELayoutConvert?.clRotate?.setOnClickListener {
            (editorView?.layers?.get(1) as? AddLayer)?.rotate(90f)
            editorView?.refresh()
        }
    }

    private fun initMask() {
        binding?.includeELayoutMask?.clAuto?.visibility = View.VISIBLE
        // Works as a toggle: a tap while already in mask mode leaves through showMainMenu. A tap
        // outside mask mode enters it and hides undo and redo until the user leaves.
        binding?.ivMask?.setOnClickListener {
            if (isTouchingAny()) return@setOnClickListener
            if (currentFun == FUN_MASK) {
                showMainMenu()
                return@setOnClickListener
            }
            previousFun = currentFun
            currentFun = FUN_MASK
            binding?.apply {
                includeELayoutMask.clMask.visibility = View.VISIBLE
                clOptions.visibility = View.VISIBLE
                ivRedo.visibility = View.GONE
                ivUndo.visibility = View.GONE
                flMask.visibility = View.VISIBLE
            }
            updateSeekBarProgress()
        }
        binding?.clOptions?.setOnClickListener {
            // Cycles size (0), feather (1) and opacity (3)
            maskMode = when (maskMode) {
                0 -> 1
                1 -> 3
                else -> 0
            }
            updateSeekBarProgress()
        }
        binding?.includeELayoutMask?.clAuto?.setOnClickListener {
            it.isSelected = !it.isSelected
            editorView?.refresh()
        }
        binding?.includeELayoutMask?.clEraser?.setOnClickListener {
            binding?.includeELayoutMask?.apply {
                clEraser.isSelected = true
                clRestore.isSelected = false
            }
            // Switching brush kind re-reads the slider, because eraser and restore keep their own
            // size, feather and opacity.
            editorView?.layers?.get(1)?.mode = 3
            updateSeekBarProgress()
        }
        binding?.includeELayoutMask?.clRestore?.setOnClickListener {
            binding?.includeELayoutMask?.apply {
                clEraser.isSelected = false
                clRestore.isSelected = true
            }
            editorView?.layers?.get(1)?.mode = 4
            updateSeekBarProgress()
        }
        binding?.includeELayoutMask?.clReverse?.setOnClickListener {
            editorView?.layers?.get(1)?.reverseMask()
            editorView?.refresh()
        }
        binding?.includeELayoutMask?.clShape?.setOnClickListener {
            // Hides the slider and mask controls while shape editing is open; onBackPressed shows
            // them again when it pops the child fragment.
            binding?.apply {
                seekBar.visibility = View.GONE
                clOptions.visibility = View.GONE
                ivMask.visibility = View.GONE
            }
        }
        // The eraser button is selected when the view starts.
        binding?.includeELayoutMask?.clEraser?.isSelected = true
    }

    /**
     * Leaves mask mode and returns to previousFun. It resets the editor's current function to
     * DEFAULT and passes the current layers to addStepItem with false.
     */
    fun showMainMenu() {
        context?.analysis(R.string.anal_add_3)
        currentFun = previousFun
        binding?.apply {
            ivMask.setImageResource(R.drawable.e_ic_mask_normal)

            includeELayoutMask.clMask.visibility = View.GONE
            clOptions.visibility = View.GONE
            ivRedo.visibility = View.VISIBLE
            ivUndo.visibility = View.VISIBLE

            flMask.visibility = View.GONE
        }

        editorView?.currFun = EditorView.Fun.DEFAULT

        updateSeekBarProgress()
        editorView?.let { it.addStepItem(it.layers, false) }
    }

    /**
     * Returns false when there is no editor and the seek bar is not being touched.
     */
    fun isTouchingAny() = editorView?.touching == true || binding?.seekBar?.touching == true

    /**
     * Shows the fun grid and hides the blend and convert panels. An active perspective toggle is
     * switched off through its own click handler, which also refreshes the editor.
     */
    fun showAddFunPanel() {
        setTopBarVisible(true)
        binding?.apply {
            clAddFun.visibility = View.VISIBLE
            includeELayoutBlend.clBlend.visibility = View.GONE
            includeELayoutConvert.clConvert.visibility = View.GONE
            if (includeELayoutConvert.clPerspective.isSelected) {
                includeELayoutConvert.clPerspective.performClick()
            }
        }
    }

    /**
     * The FUN_* values double as list positions and as the currentFun state. The request codes
     * route results in onActivityResult.
     */
    companion object {
        const val FUN_MAIN = -1
        const val FUN_CROP = 0
        const val FUN_ADJUST = 1
        const val FUN_FILTER = 2
        const val FUN_BLEND = 3
        const val FUN_CONVERT = 4
        const val FUN_MASK = 5

        const val REQUEST_CODE_ADD_TO_ADJUST = 2001
        const val REQUEST_CODE_ADD_TO_FILTER = 2002
        const val REQUEST_CODE_ADD_TO_CROP = 2003

        fun newInstance() = AddFragment()
    }

    /**
     * true shows the top-level back and export buttons; false shows the child-back and done
     * buttons that sub-panels use.
     */
    fun setTopBarVisible(visible: Boolean) {
        binding?.apply {
            if (visible) {
                ivBack.visibility = View.VISIBLE
                ivExport.visibility = View.VISIBLE
                ivChildBack.visibility = View.GONE
                ivDone.visibility = View.GONE
            } else {
                ivBack.visibility = View.GONE
                ivExport.visibility = View.GONE
                ivChildBack.visibility = View.VISIBLE
                ivDone.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does the inverse of onProgressChanged: an eraser feather of 20 gives a slider value of 50,
     * and a layer alpha of 128 gives about 50.2. A layer mode that is neither 3 nor 4 leaves the
     * slider unchanged.
     */
    fun updateSeekBarProgress() {
        if (currentFun == FUN_MASK) {
            // maskMode: 0 size, 1 feather, 3 opacity; layer mode: 3 eraser, 4 restore
            when (maskMode) {
                0 -> {
                    when (editorView?.layers?.get(1)?.mode) {
                        3 -> {
                            binding?.seekBar?.progress = editorView?.maskEraserSize ?: 0f
                        }
                        4 -> {
                            binding?.seekBar?.progress = editorView?.maskRestoreSize ?: 0f
                        }
                    }
                }
                1 -> {
                    when (editorView?.layers?.get(1)?.mode) {
                        3 -> {
                            binding?.seekBar?.progress = (editorView?.maskEraserFeather ?: 20f) * 2.5f
                        }
                        4 -> {
                            binding?.seekBar?.progress = (editorView?.maskRestoreFeather ?: 20f) * 2.5f
                        }
                    }
                }
                3 -> {
                    when (editorView?.layers?.get(1)?.mode) {
                        3 -> {
                            binding?.seekBar?.progress = (editorView?.maskEraserAlpha ?: 255f) / 2.55f
                        }
                        4 -> {
                            binding?.seekBar?.progress = (editorView?.maskRestoreAlpha ?: 255f) / 2.55f
                        }
                    }
                }
            }
        } else {
            // With no editor the fallback of 255 reads as 100.
            binding?.seekBar?.progress = (editorView?.layers?.get(1)?.layerPaint?.alpha?.toFloat() ?: 255f) / 2.55f
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any other result code leaves the layer exactly as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_ADD_TO_ADJUST -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Nothing happens unless both the params and the output bitmap were left
                        // in the caches.
                        ParamsCache.adjustParams?.let { params ->
                            BitmapCache.outputBitmap?.let { bitmap ->
                                val layer = editorView?.layers?.get(1) as? AddLayer
                                // Adjust replaces only the displayed bitmap and keeps the layer's
                                // source, which is what updateFunMenuAdjust sent out. The returned
                                // params are copied into the layer's own adjustParams.
                                layer?.updateBitmap(bitmap)
                                layer?.adjustParams?.set(params)

                                editorView?.let { it.addStepItem(it.layers, true) }
                                editorView?.refresh()
                            }
                        }
                    }
                }
                // Filter output replaces the displayed bitmap without touching the adjust params.
                REQUEST_CODE_ADD_TO_FILTER -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        BitmapCache.outputBitmap?.let { bitmap ->
                            (editorView?.layers?.get(1) as? AddLayer)?.updateBitmap(bitmap)

                            editorView?.let { it.addStepItem(it.layers, true) }
                            editorView?.refresh()
                        }
                    }
                }
                REQUEST_CODE_ADD_TO_CROP -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        BitmapCache.outputBitmap?.let { cropBitmap ->
                            val layer = editorView?.layers?.get(1) as? AddLayer
                            // Crop replaces the layer's source bitmap itself, so the adjust params
                            // go back to a new AdjustParams and the step is added with false
                            // rather than true.
                            layer?.updateSourceBitmap(cropBitmap)
                            layer?.adjustParams?.set(AdjustParams())

                            editorView?.let { it.addStepItem(it.layers, false) }
                            editorView?.refresh()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles back in priority order: first an open child fragment (the shape editor), then mask
     * mode, then any sub-panel, and only then closing the screen.
     */
    override fun onBackPressed() {
        val backStackCount =
            childFragmentManager.backStackEntryCount
        if(backStackCount >= 1) {
            // The selected layer's shape is turned into a mask before the controls come back, and
            // clicking eraser resets the brush selection.
            editorView?.selectedLayer?.shapeToMask()
            editorView?.refresh()
            binding?.apply {
                seekBar.visibility = View.VISIBLE
                clOptions.visibility = View.VISIBLE
                ivMask.visibility = View.VISIBLE
                includeELayoutMask.clEraser.performClick()
            }
            childFragmentManager.popBackStack()
        } else if(currentFun == FUN_MASK) {
            showMainMenu()
        } else if(currentFun != FUN_MAIN) {
            // Goes through the child-back handler, so the isTouchingAny guard applies here as
            // well.
            binding?.ivChildBack?.performClick()
        } else {
            context?.analysis(R.string.anal_editor, R.string.anal_add, R.string.anal_page_close)
            // Clearing the cached output means no earlier result is left for the caller after a
            // plain close.
            BitmapCache.outputBitmap = null
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        // Clears the per-instance project folder before the bitmaps and editor are released.
        editorView?.clearProject()
        release()
        GlobalScope.launch(Dispatchers.IO) {
            ParamsCache.adjustParams = null
        }
        super.onDestroyView()
    }

    fun release() {
        // Recycles both bitmaps and drops the references, so they cannot be drawn afterwards.
        inputBitmap?.recycle()
        inputBitmap = null
        editBitmap?.recycle()
        editBitmap = null
        editorView?.release()
    }


    /**
     * Does the same as the export button.
     */
    internal fun saveResultAndFinish() {
        BitmapCache.outputBitmap = editorView?.save()
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private suspend fun initViews() {
        try {
            initTopView()
            initEditorView()
            initMask()
            initSeekBar()
            initFunList()
            initBlendList()
            initConvert()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun handleAddResult(data: Intent?) {
        if (data?.getBooleanExtra("add_step", false) == true) {
            BitmapCache.outputBitmap?.let {
                (editorView?.layers?.get(1) as? AddLayer)?.apply {
                    updateSourceBitmap(it)
                    adjustParams?.set(AdjustParams())
                }
                editorView?.let { view -> view.addStepItem(view.layers, false) }
                editorView?.refresh()
            }
        }
    }

    private fun deleteProjectAdd() {
        FileUtil.deleteFile(EditorLib.context.filesDir.absolutePath + File.separator + "project-add")
    }

    /**
     * Sets currentFun to the crop value and hands the added layer's current bitmap to CropActivity
     * through BitmapCache.inputBitmap. 2003 equals REQUEST_CODE_ADD_TO_CROP, so the result reaches
     * the crop branch of onActivityResult.
     */
    internal fun updateFunMenuCrop() {
        activity?.let {
            currentFun = 0

            BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(1)?.bitmap)

            val intent = Intent(it, CropActivity::class.java)
            intent.putExtra("level", 2)
            CropActivity.startActivityForResult(this, intent, 2003)
        }
    }

    /**
     * Sends the layer's sourceBitmap together with its adjustParams object, so AdjustActivity
     * starts from the untouched source with the current settings. 2001 equals
     * REQUEST_CODE_ADD_TO_ADJUST.
     */
    internal fun updateFunMenuAdjust() {
        activity?.let {
            currentFun = 1

            BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(1)?.sourceBitmap)
            ParamsCache.adjustParams = editorView?.layers?.get(1)?.adjustParams

            val intent = Intent(it, AdjustActivity::class.java)
            intent.putExtra("level", 1)
            AdjustActivity.startActivityForResult(this, intent, 2001)
        }
    }
}
