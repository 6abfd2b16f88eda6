/*
 * Drives editing of the currently selected text layer. It attaches listeners that open a text-edit
 * screen and enter mask mode, and it binds the activity's option seek bar to the mask eraser or
 * restore brush. Text edits pass through LayerCache and BitmapCache: the layer data is stored
 * before the screen starts, and on an OK result the cached data and output bitmap go to the
 * activity's updateTextLayer. enterMaskMode and exitMaskMode toggle the mask UI and save and
 * restore the main seek bar's visibility. onDestroyView detaches all three layer listeners.
 */
package com.sysalor.editor.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.activity.TextEditActivityObj
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.LayerCache
import com.sysalor.editor.extension.isVisible
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer2

class EditorTextFragment2 : BaseFragment() {

    companion object {
        /**
         * onActivityResult checks this code to tell a text-edit result from any other result.
         */
        const val REQUEST_CODE_EDIT_TEXT = 9991
    }

    /**
     * onBackPressed reads this flag to decide whether back leaves mask mode or leaves the
     * fragment.
     */
    var inMaskMode = false

    var editorActivity: EditorActivity? = null
    var editorView: EditorView? = null

    var editDirty = false

    var popupWindow: PopupWindow? = null

    private val OPTION_SIZE = 0
    private val OPTION_FEATHER = 1
    private val OPTION_ALPHA = 3
    /**
     * Chooses which brush property the option seek bar edits. Each handler below branches on it.
     */
    var optionMode = OPTION_SIZE

    /**
     * Holds the main seek bar's visibility as it was before mask mode hid it.
     */
    var seekBarWasVisible = false

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_editor_text2
    }

    override fun loadData() {

    }

    override fun initView(rootView: View) {
        // editorView has to be assigned before selectedTextLayer is read, because that getter goes
        // through it.
        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView

        // When no text layer is selected, no listeners are attached at all.
        if (selectedTextLayer == null) return
        selectedTextLayer?.setOnTextEditListener { textLayer ->
            if (ClickUtil.isFastDoubleClick(22)) {
                return@setOnTextEditListener
            }
            // The layer data reaches the edit screen through LayerCache rather than the intent,
            // and onActivityResult reads the same cache back.
            LayerCache.layerData = textLayer.data
            TextEditActivityObj.startActivityForResult(this@EditorTextFragment2, REQUEST_CODE_EDIT_TEXT)
        }
        selectedTextLayer?.setOnMaskEditListener {
            if (ClickUtil.isFastDoubleClick(33)) {
                return@setOnMaskEditListener
            }
            //analysis
            context?.analysis(R.string.anal_font_1)
            enterMaskMode()
        }
        editorActivity?.clMaskExit?.setOnClickListener(EditorTextOptClickListener(this, 0))
        editorActivity?.clOptions?.setOnClickListener(EditorTextOptClickListener(this, 1))
        editorActivity?.seekBarOptSize?.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Progress that the mode listener sets from code is ignored here, so only user
                // drags write into the brush.
                if (!fromUser) return
                // layer mode 3: mask eraser, 4: mask restore
                val mode = selectedTextLayer?.mode
                when (optionMode) {
                    OPTION_SIZE -> {
                        if (mode == 3) {
                            editorView?.maskEraserSize = progress.toFloat()
                        } else if (mode == 4) {
                            editorView?.maskRestoreSize = progress.toFloat()
                        }
                        editorView?.refresh()
                    }
                    OPTION_FEATHER -> {
                        if (mode == 3) {
                            // Progress is mapped to feather by dividing by 2.5. For example,
                            // progress 50 gives feather 20.
                            editorView?.maskEraserFeather = progress / 2.5f
                        } else if (mode == 4) {
                            editorView?.maskRestoreFeather = progress / 2.5f
                        }
                        editorView?.refresh()
                    }
                    OPTION_ALPHA -> {
                        if (mode == 3) {
                            // Progress is mapped to alpha by multiplying by 2.55. For example,
                            // progress 100 gives alpha 255.
                            editorView?.maskEraserAlpha = progress * 2.55f
                        } else if (mode == 4) {
                            editorView?.maskRestoreAlpha = progress * 2.55f
                        }
                        editorView?.refresh()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
                // The show-mode flag stays true only while the bar is being dragged, and each
                // change redraws the view.
                editorView?.isShowMode = true
                editorView?.refresh()
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
                editorView?.isShowMode = false
                editorView?.refresh()
            }
        })
        // When the layer switches to eraser (3) or restore (4), the seek bar is reloaded from that
        // brush with the units converted back. For example, eraser feather 20 becomes progress 50.
        selectedTextLayer?.setOnModeChangedListener { mode ->
            when (mode) {
                3 -> {
                    when (optionMode) {
                        OPTION_SIZE -> {
                            editorActivity?.seekBarOptSize?.progress =
                                editorView?.maskEraserSize ?: 0f
                        }
                        OPTION_FEATHER -> {
                            editorActivity?.seekBarOptSize?.progress =
                                (editorView?.maskEraserFeather ?: 20f) * 2.5f
                        }
                        OPTION_ALPHA -> {
                            editorActivity?.seekBarOptSize?.progress =
                                (editorView?.maskEraserAlpha ?: 255f) / 2.55f
                        }
                    }

                }
                4 -> {
                    when (optionMode) {
                        OPTION_SIZE -> {
                            editorActivity?.seekBarOptSize?.progress =
                                editorView?.maskRestoreSize ?: 0f
                        }
                        OPTION_FEATHER -> {
                            editorActivity?.seekBarOptSize?.progress =
                                editorView?.maskRestoreFeather?.times(2.5f) ?: 50f
                        }
                        OPTION_ALPHA -> {
                            editorActivity?.seekBarOptSize?.progress =
                                editorView?.maskRestoreAlpha?.div(2.55f) ?: 100f
                        }
                    }
                }
            }
        }
    }

    /**
     * The selected layer is resolved again on every access. It is null if nothing is selected or
     * the selection is not a TextLayer2.
     */
    val selectedTextLayer: TextLayer2?
        get() = editorView?.selectedLayer as? TextLayer2

    fun exitMaskMode() {
        editorView?.showUnSelectLayer()
        editorActivity?.hideMaskFragment(getString(R.string.anal_font_3))
        // Puts the main seek bar back to the visibility recorded by enterMaskMode.
        editorActivity?.seekBar?.visibility = if (seekBarWasVisible) View.VISIBLE else View.GONE
        inMaskMode = false
    }

    fun enterMaskMode() {
        editorView?.hideUnSelectLayer()
        editorActivity?.showMaskFragment(getString(R.string.anal_font_2))
        // This must run before the next line hides the bar. A missing activity or bar counts as
        // visible, so exiting mask mode would then show it.
        seekBarWasVisible = (editorActivity == null || editorActivity?.seekBar == null) || editorActivity?.seekBar?.isVisible == true
        editorActivity?.seekBar?.visibility = View.GONE
        inMaskMode = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT_TEXT) {
                // If either cache is empty or no text layer is selected, the result is dropped.
                val layerData = LayerCache.layerData ?: return
                val outputBitmap = BitmapCache.outputBitmap ?: return
                val textLayer = selectedTextLayer ?: return
                editorActivity?.updateTextLayer(layerData, outputBitmap, textLayer)
            }
        }
    }

    override fun onBackPressed() {
        // Back leaves mask mode first. Only outside mask mode does it return to the editor home
        // and call addItemToEditor(true).
        if (inMaskMode) {
            exitMaskMode()
        } else {
            editorActivity?.switchToEditorHome()
            editorActivity?.addItemToEditor(true)
        }
    }

    override fun onDestroyView() {
        // These run before super while editorView is still set, so the getter can still find the
        // layer whose listeners are cleared.
        selectedTextLayer?.setOnModeChangedListener(null)
        selectedTextLayer?.setOnTextEditListener(null)
        selectedTextLayer?.setOnMaskEditListener(null)
        super.onDestroyView()
    }

}
