/*
 * Hosts the photo editor screen. It inflates the layout, wires the top-bar buttons and defers
 * editor setup to a runnable posted on the editor frame. Once the shared EditorView exists,
 * fragments call back through FragmentSwitchInterface to add, replace or remove layers and to
 * record undo steps. Most of these callbacks launch on lifecycleScope with Dispatchers.IO and end
 * with editorView.refresh(). Back presses go first to a visible sticker dialog, then to
 * currentFragment, then to an exit dialog. VIP status hides the VIP icon and ad views and removes
 * the watermark layer; binding and editorView may be null, so each access to them is null-safe.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.MemoryUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.ad.showRemoveWatermarkAd
import com.sysalor.editor.databinding.EActivityEditorBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.ColorPickerFragment
import com.sysalor.editor.fragment.EditorHomeFragment
import com.sysalor.editor.fragment.EditorMaskFragment
import com.sysalor.editor.fragment.EditorStickerFragment2
import com.sysalor.editor.fragment.EditorTextFragment2
import com.sysalor.editor.service.fragment.FragmentSwitchInterface
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.layer.TextLayer2
import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.editor.view.editor.layer.data.TextLayerData
import com.sysalor.editor.view.editor.params.AdjustParams
import com.sysalor.editor.viewmodel.MainEditorViewModel
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.debug.RetouchRegistry as Logger

/**
 * editor activity
 */
class EditorActivity : BaseActivity(), FragmentSwitchInterface {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Activity-scoped view model; addStepItem(Uri) posts the chosen image URI to it from a
     * background thread, which is why postValue is used there rather than setValue.
     */
    internal val homeViewModel: MainEditorViewModel by viewModels()

    /**
     * Only this module can assign it. Every method below checks it for null first, so calls made
     * before it is set, or after a failed onCreate, leave the layers untouched.
     */
    var editorView: EditorView? = null // editor view
        internal set
    var colorPickerFragment: ColorPickerFragment? = null
    private var stickerFragment: EditorStickerFragment2? = null
    /**
     * Recycled and cleared in onDestroy, so it must not be drawn after the activity is destroyed.
     */
    internal var cachedBitmap: Bitmap? = null

    /**
     * Set to null at the end of onDestroy; all getters below read through it and then return null.
     */
    internal var binding: EActivityEditorBinding? = null

    /**
     * Reset to an empty string each time switchToEditorHome runs.
     */
    internal var enterFrom = ""

    internal var isPaused = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any listener or getter below
        // reads it.
        binding = EActivityEditorBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        analysis(R.string.anal_com_editor, R.string.anal_com_editor_main, R.string.anal_page_start)
        try {
            setupClickListeners()
            // Posting to flEditor runs the runnable on the UI thread after the current message, by
            // which point the view has been attached and laid out.
            binding?.flEditor?.post(ActivityRunnable(this, ActivityRunnable.DEFAULT))
        } catch (t: Throwable) {
            // Any Throwable during setup tears down the editor frame and closes the screen instead
            // of leaving a half-built editor.
            binding?.flEditor?.removeAllViews()
            editorView = null
            finish()
        }
    }

    /**
     * Each button gets its own EditorClickListener instance, told apart only by the int code
     * passed with it.
     */
    fun setupClickListeners() {
        // Hide VIP entry
        binding?.ivVip?.isVisible = false

        binding?.ivVip?.setOnClickListener(EditorClickListener(this, EditorClickListener.VIP))

        binding?.ivBack?.setOnClickListener(EditorClickListener(this, EditorClickListener.BACK))

        binding?.ivUndo?.setOnClickListener(EditorClickListener(this, EditorClickListener.UNDO))

        // Redo is distinguished from undo by the code UNDO + 1.
        binding?.ivRedo?.setOnClickListener(EditorClickListener(this, EditorClickListener.UNDO + 1))

        binding?.ivExport?.setOnClickListener(EditorClickListener(this, EditorClickListener.DEFAULT))
    }

    // EditorMaskFragment
    private var maskFragment: EditorMaskFragment? = null

    // EditorTextFragment
    private var textFragment: EditorTextFragment2? = null

    /**
     * Must run before showColorPicker, showMaskFragment, switchToEditorHome or the sticker and
     * text switches, since those rely on the fragments created here.
     */
    internal fun initFragment() {
        colorPickerFragment = ColorPickerFragment()
        maskFragment = EditorMaskFragment()
        textFragment = EditorTextFragment2()
        stickerFragment = EditorStickerFragment2()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_color_picker, colorPickerFragment!!)
            .commitAllowingStateLoss()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_mask, maskFragment!!)
            .commitAllowingStateLoss()
        // Unlike the other three transactions this one uses commit(), which throws
        // IllegalStateException if the activity state has already been saved. Both fragments are
        // added to the same container, so they stack rather than replace each other.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, textFragment!!)
            .add(R.id.fl_container, stickerFragment!!)
            .commit()
        // switchToEditorHome later finds this fragment by the frag_editor id to hand it the editor
        // view.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frag_editor, EditorHomeFragment())
            .commitAllowingStateLoss()
    }

    /**
     * Runs on the main dispatcher of lifecycleScope, so the layer list is checked and changed on
     * the UI thread.
     */
    internal fun addWatermarkLayer(bitmap: Bitmap) {
        lifecycleScope.launch {
            val view = editorView ?: return@launch
            // VIP users never get a watermark, and the hasWatermarkLayer check keeps a second call
            // from adding a duplicate.
            if (BaseContext.isVip() || hasWatermarkLayer()) return@launch
            view.addLayer(WatermarkLayer(view, bitmap))
            view.refresh()
        }
    }

    internal fun hasWatermarkLayer(): Boolean {
        return editorView?.layers?.any { it is WatermarkLayer } ?: false
    }

    /**
     * Clears any layer selection and redraws the canvas before calling showSaving.
     */
    internal fun save() {
        lifecycleScope.launch {
            editorView?.unSelectAll(0)
            editorView?.refresh()
            showSaving()
        }
    }

    private fun switchToEditorSticker() {
        hideColorPicker()
        stickerFragment?.refresh()
        // The coroutine starts on IO but only switches back to Main, so currentFragment changes
        // after this method returns, not during it.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                currentFragment = stickerFragment
            }
        }
    }

    private fun switchToEditorText() {
        hideColorPicker()
        textFragment?.refresh()
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                currentFragment = textFragment
            }
        }
    }

    /**
     * unSelectAll runs synchronously on the calling thread. The undo step is then recorded on IO,
     * using the same layer list and the given compare flag.
     */
    fun addItemToEditor(compare: Boolean) {
        val view = editorView ?: return
        view.unSelectAll(0)
        editorView?.let { current ->
            lifecycleScope.launch(Dispatchers.IO) {
                current.addStepItem(current.layers, compare)
            }
        }
    }

    /**
     * Ad views are cleared and the cached bitmap freed before the editor project is cleared and
     * released. binding is nulled only after super.onDestroy().
     */
    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        cachedBitmap?.recycle()
        cachedBitmap = null
        editorView?.clearProject()
        editorView?.release()

        GlobalScope.launch(Dispatchers.IO) {
        }
        super.onDestroy()
        binding = null
    }

    /**
     * Removes only the first WatermarkLayer found, and redraws only when one was actually removed.
     */
    fun removeWatermarkLayer() {
        val watermarkLayer = editorView?.layers?.firstOrNull { it is WatermarkLayer }
        if (watermarkLayer != null) {
            editorView?.removeLayer(watermarkLayer)
            editorView?.refresh()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so a user who gained VIP elsewhere loses the VIP icon on return.
        lifecycleScope.launch {
            if (BaseContext.isVip()) {
                binding?.ivVip?.isVisible = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and any request code not listed, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1200 -> {
                    if (BaseContext.isVip()) {
                        binding?.ivVip?.isVisible = false
                    }
                }

                1201 -> {
                    data?.data?.let { selectedFile ->
                        editorView?.run {
                            // The picked image is decoded on the main thread before being wrapped
                            // in a StickerLayer. Nothing happens if editorView is null or the
                            // intent carries no URI.
                            val bitmap = BitmapUtil.getDecodeBitmap(this@EditorActivity, selectedFile)
                            val layer = StickerLayer(this, bitmap).init()
                            addLayer(layer)
                            // The add listener is told of the new layer so other UI can react to
                            // it.
                            onLayerAddListener?.invoke(layer)
                        }
                    }
                }

                // After the export popup's offer (1202) the picture is saved; after a tap on the
                // watermark (1203) only the layer goes. onResume removes it for VIP users.
                1202 -> {
                    showRemoveWatermarkAd(data, EditorActivityOnActivityResult3(this))
                }

                1203 -> {
                    showRemoveWatermarkAd(data, EditorActivityOnActivityResult2(this))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears ads, drops any watermark and hides the VIP icon on every resume while the user is
        // VIP, so the watermark is removed after a purchase made on another screen.
        if (BaseContext.isVip()) {
            binding?.llAdContent?.removeAllViews()
            binding?.llAdContent?.isVisible = false
            removeWatermarkLayer()
            binding?.ivVip?.isVisible = false
        }
    }

    // 更新TextLayer接口
    override fun updateTextLayer(data: TextLayerData, bitmap: Bitmap, dstLayer2: TextLayer2) {
        // The old layer is removed before the rebuilt one is added, so the text layer is replaced
        // rather than duplicated; the new layer goes to the end of the list.
        lifecycleScope.launch(Dispatchers.IO) {
            editorView?.let { editorView ->
                val newLayer = TextLayer2(editorView, bitmap)
                    .init(data)
                editorView.removeLayer(dstLayer2)
                editorView.addLayer(newLayer)
                editorView.onLayerAddListener?.invoke(newLayer)
                editorView.refresh()
            }
        }
    }

    // 添加贴图接口
    override fun addSticker(bitmap: Bitmap, layerWidth: Float) {
        // When memory is low the sticker is refused with a toast, and no analytics event is sent.
        if (MemoryUtil.isLowMemory(this)) {
            ToastUtil.longCenter(getString(R.string.e_memory_low))
            return
        }

        analysis(R.string.anal_editor, R.string.anal_sticker, R.string.anal_add_success)
        lifecycleScope.launch(Dispatchers.IO) {
            editorView?.let { editorView ->
                val layer = StickerLayer(editorView, bitmap)
                // A width of 0f means the caller has no size: 0f leads to init(), while for
                // example 120f leads to init(120f).
                if (layerWidth == 0f) {
                    layer.init()
                } else {
                    layer.init(layerWidth)
                }
                editorView.addLayer(layer)
                editorView.onLayerAddListener?.invoke(layer)
                editorView.refresh()
            }
        }
    }

    // 添加TextLayer接口
    override fun addTextLayer(data: TextLayerData) {
        lifecycleScope.launch(Dispatchers.IO) {
            // data.transform builds the layer type from the data itself, unlike the bitmap
            // overload below, which always builds a TextLayer2.
            editorView?.let { editorView ->
                val layer = data.transform(editorView)
                    .init()
                editorView.addLayer(layer)
                editorView.onLayerAddListener?.invoke(layer)

                editorView.refresh()
            }
        }
    }

    // 添加TextLayer接口
    override fun addTextLayer(bitmap: Bitmap, data: TextLayerData) {
        lifecycleScope.launch(Dispatchers.IO) {
            editorView?.let { editorView ->
                val layer = TextLayer2(editorView, bitmap)
                    .init(data)

                editorView.addLayer(layer)
                editorView.onLayerAddListener?.invoke(layer)
                editorView.refresh()
            }
        }
    }

    // 添加stepItem接口
    override fun addStepItem(bitmap: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            editorView?.let { editorView ->
                val layer = editorView.layers[0] as? BackgroundLayer
                layer?.updateSourceBitmap(bitmap)
                // A new source image starts from default adjustments, and the step is recorded
                // with compare false.
                layer?.adjustParams?.set(AdjustParams())
                editorView.addStepItem(editorView.layers, false)

                // The canvas is resized to the new bitmap and recentred. Example: a 4000x3000
                // picture sets a 4000x3000 canvas and then fits it to the view.
                editorView.updateCanvasSize(bitmap.width, bitmap.height)
                editorView.fitCenter()

                editorView.refresh()
            }
        }
    }

    // 添加stepItem接口
    override fun addStepItem(bitmap: Bitmap, adjustParams: AdjustParams) {
        lifecycleScope.launch(Dispatchers.IO) {
            editorView?.let { editorView ->
                val layer = editorView.layers[0] as? BackgroundLayer
                // updateBitmap, not updateSourceBitmap, is used here, and the step records compare
                // true. The canvas size is left as it was.
                layer?.updateBitmap(bitmap)
                layer?.adjustParams?.set(adjustParams)
                editorView.addStepItem(editorView.layers, true)

                editorView.refresh()
            }
        }
    }

    // 添加stepItem接口
    override fun addStepItem(sourceBitmap: Bitmap, adjustParams: AdjustParams, compare: Boolean) {
        // Like the overload above, except the source bitmap is replaced and the compare flag is
        // the caller's; the canvas is not resized.
        lifecycleScope.launch(Dispatchers.IO) {
            editorView?.let { editorView ->
                val layer = editorView.layers[0] as? BackgroundLayer
                layer?.updateSourceBitmap(sourceBitmap)
                layer?.adjustParams?.set(adjustParams)
                editorView.addStepItem(editorView.layers, compare)

                editorView.refresh()
            }
        }
    }

    // 添加stepItem接口
    override fun addStepItem(imageUri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            editorView?.let { editorView ->
                homeViewModel.inputImageUri.postValue(imageUri)
                val bitmap = BitmapUtil.getDecodeBitmap(this@EditorActivity, imageUri)
                val layer = editorView.layers[0] as? BackgroundLayer
                layer?.updateSourceBitmap(bitmap)
                layer?.adjustParams?.set(AdjustParams())
                editorView.addStepItem(editorView.layers, false)

                editorView.updateCanvasSize(bitmap.width, bitmap.height)
                editorView.fitCenter()

                editorView.refresh()
            }
        }
    }

    // 隐藏功能栏
    override fun hideFragment() {
        // switchToEditorHome clears currentFragment first, so a back press after this reaches the
        // exit dialog unless another fragment is set.
        switchToEditorHome()

        // With an empty back stack, a child panel that is still shown is closed, and no dialog
        // appears. replaceFragment never adds to the back stack, so a second call, once the panel
        // is GONE, falls through to the exit dialog.
        if (supportFragmentManager.backStackEntryCount < 1 && binding?.flChildFun?.visibility != View.GONE) {
            Logger.log("hideFragment : 2")
            binding?.flChildFun?.isVisible = false
            binding?.flChildFun?.removeAllViews()
            return
        }
        Logger.log("hideFragment : 1")
        showExitDialog()
    }

    fun showExitDialog() {
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            getString(R.string.exit_tips),
            false,
            {
                // Calls the superclass handler directly, bypassing this class's onBackPressed, so
                // confirming leaves the screen without routing through the fragments again. The
                // second lambda makes cancel do nothing.
                super.onBackPressed()
            },
            {
            })
    }

    fun hideColorPicker() {
        binding?.flColorPicker?.isVisible = false
        colorPickerShowing = false
    }

    /**
     * Mirrors the color picker frame's visibility; only showColorPicker and hideColorPicker change
     * it.
     */
    var colorPickerShowing: Boolean = false

    fun showColorPicker(color: Int? = null) {
        binding?.flColorPicker?.isVisible = true
        // The color, which may be null, is passed to the picker so it can select the matching
        // item.
        colorPickerFragment?.selectAdapterItemByColor(color)
        colorPickerShowing = true
    }

    override fun onBackPressed() {
        // A visible sticker dialog takes priority over every other back handler.
        val stickerDialog = supportFragmentManager.findFragmentByTag("stickerDialog")
        if (stickerDialog != null) {
            // Any fragment stored under this tag must be a DialogFragment, or the cast throws.
            stickerDialog as DialogFragment
            if (stickerDialog.isVisible) {
                stickerDialog.dismiss()
                return
            }
        }
        try {
            // With no current fragment the exit dialog is shown. An Exception from the fragment's
            // own handler also falls back to the exit dialog.
            currentFragment?.onBackPressed() ?: showExitDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            showExitDialog()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            // Frees the editor's resources and refreshes VIP info. If either throws, the screen is
            // closed.
            editorView?.release()
            SubscriptionVipServiceWrap.updateVipInfo()
        } catch (t: Throwable) {
            finish()
        }
    }

    /**
     * These getters read through binding on every call, so they return null once onDestroy has
     * run.
     */
    val childTopBar: ConstraintLayout? get() = binding?.includeClChildTopBar?.clChildTopBar
    val clMaskTopBar: View? get() = binding?.includeClMaskTopBar?.clMaskTopBar
    val clMaskExit: View? get() = binding?.includeClMaskTopBar?.clMaskExit
    val ivChildBack: AppCompatImageView? get() = binding?.includeClChildTopBar?.ivChildBack
    val ivChildBack2: AppCompatImageView? get() = binding?.includeClChildTopBar?.ivChildBack2
    val ivChildTutorial: AppCompatImageView? get() = binding?.includeClChildTopBar?.ivChildTutorial
    val ivChildDone: AppCompatImageView? get() = binding?.includeClChildTopBar?.ivChildDone
    val ivChildClose: AppCompatImageView? get() = binding?.includeClChildTopBar?.ivChildClose


    fun showIvMask() {
        // No-op
    }

    fun hideIvMask() {
        // No-op
    }

    // EditorMaskFragment
    fun showMaskFragment(enterFrom: String = "") {
        // The mask fragment comes from initFragment; before that runs this call does nothing.
        val fragment = maskFragment ?: return
        supportFragmentManager.beginTransaction()
            .show(fragment)
            .commitAllowingStateLoss()
        fragment.enterFrom = enterFrom
        // commitAllowingStateLoss applies the transaction later, so calling onHiddenChanged
        // directly lets the fragment react at once.
        fragment.onHiddenChanged(false)
        binding?.ivMask?.setImageResource(R.drawable.e_ic_mask_select)
        editorView?.currFun = EditorView.Fun.MASK
        // Remembers the fragment to restore in hideMaskFragment. Calling this twice stores the
        // mask fragment itself, so hiding afterwards leaves it as current.
        previousFragment = currentFragment
        currentFragment = fragment
    }

    // EditorMaskFragment
    fun hideMaskFragment(enterFrom: String = "") {
        val fragment = maskFragment ?: return
        supportFragmentManager.beginTransaction()
            .hide(fragment)
            .commitAllowingStateLoss()
        fragment.enterFrom = enterFrom
        fragment.onHiddenChanged(true)
        binding?.ivMask?.setImageResource(R.drawable.e_ic_mask_normal)
        editorView?.currFun = EditorView.Fun.DEFAULT
        // Restores the fragment saved by showMaskFragment, or null if none was saved.
        currentFragment = previousFragment
    }

    val ivMask: AppCompatImageView? get() = binding?.ivMask

    /**
     * Written only by showMaskFragment and read only by hideMaskFragment.
     */
    private var previousFragment: BaseFragment? = null

    fun showSetCustomRatio(isVisible: Boolean) {
        binding?.clCropSetRatio?.root?.isVisible = isVisible
    }

    fun showLoadingView(isVisible: Boolean) {
        binding?.clLoading?.root?.isVisible = isVisible
    }

    val seekBar: GreatSeekBar? get() = binding?.seekBar


    override fun replaceFragment(fragment: Fragment) {
        // Any Fragment that is not a BaseFragment makes this cast throw before the panel is shown.
        currentFragment = (fragment as BaseFragment)
        binding?.flChildFun?.isVisible = true

        val fm = supportFragmentManager
        // Tagged with the class's simple name and not added to the back stack, so
        // backStackEntryCount stays unchanged for hideFragment.
        fm.beginTransaction().replace(R.id.fl_child_fun, fragment, fragment::class.java.simpleName).commit()
    }

    val seekBarOptSize: GreatSeekBar? get() = binding?.includeELayoutMaskSizeOptions?.seekBarOptSize
    val ivOpIcon: AppCompatImageView? get() = binding?.includeELayoutMaskSizeOptions?.ivOpIcon
    val clOptions: ConstraintLayout? get() = binding?.includeELayoutMaskSizeOptions?.clOptions
    val clOptionsSeekBar: View? get() = binding?.includeELayoutMaskSizeOptions?.clOptionsSeekBar

    // Current active fragment, receives back presses
    private var currentFragment: BaseFragment? = null

    // Switch to editor home (hide child top bar, show tools panel)
    fun switchToEditorHome() {
        // Hide ChildTopBar
        binding?.includeClChildTopBar?.clChildTopBar?.isVisible = false

        // Show tools bar
        binding?.flEditorTools?.isVisible = true

        // Clear current fragment
        currentFragment = null

        // Hand the editor view to the home fragment
        val editorFragment = supportFragmentManager.findFragmentById(R.id.frag_editor) as EditorHomeFragment?
        editorFragment?.editorView = editorView

        // Resets the entry source so a later flow does not inherit the previous one.
        enterFrom = ""

        // Hide color picker if visible
        hideColorPicker()
    }

}
