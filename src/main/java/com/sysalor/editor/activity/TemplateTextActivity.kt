/*
 * Hosts a text-template editor: a fixed-size EditorView canvas with a background layer, a material
 * fragment that supplies template layer lists, and swappable text-editing and color-picker panels.
 * Picking a material replaces every canvas layer with layers built off the main thread, and each
 * layer selection then picks which panel shows and whether export and collect are enabled. Export
 * renders and crops the canvas into BitmapCache and finishes with RESULT_OK. Collect writes the
 * layers and a preview image under the view model's save root and adds the result to the material
 * list. The scratch project directory is deleted when the activity is destroyed.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EActivityTextTemplateBinding
import com.sysalor.editor.fragment.ColorPickerFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.fragment.template.text.TemplateTextMaterialFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.template.Template
import com.sysalor.editor.viewmodel.text.TemplateTextViewModel
import com.sysalor.router.bean.material.EditorMaterialJumpData
import app.debug.LoggerHolder as LoggerProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateTextActivity : BaseActivity() {

    /**
     * Nulled in onDestroy after super, so every later access goes through safe calls.
     */
    private var binding: EActivityTextTemplateBinding? = null

    var editorView: EditorView? = null
        private set

    private var templateTextFragment: TemplateTextFragment? = null
    private var materialFragment: TemplateTextMaterialFragment? = null

    val seekBar: GreatSeekBar?
        get() = binding?.seekBar

    /**
     * Scratch directory handed to the EditorView as its project path; onDestroy deletes it, so
     * nothing in it outlives the screen.
     */
    private val projectPath: String = "${EditorLib.getFilesDir().absolutePath}/project-template-text"

    internal val viewModel by viewModels<TemplateTextViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityTextTemplateBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        analysis(
            R.string.anal_template_1,
            R.string.anal_page_start
        )

        binding?.apply {
            // Starts disabled; the layer-select listener turns it on only once more than one layer
            // exists.
            ivCollect.isEnabled = false

            ivBack.setOnClickListener { CloseClickAction().invoke() }
            ivExport.setOnClickListener { SaveClickAction().invoke() }
            ivCollect.setOnClickListener { CollectClickAction().invoke() }

            // An ARGB_8888 bitmap uses 4 bytes per pixel, so this canvas takes 1800 × 1800 × 4 =
            // 12,960,000 bytes.
            val w = 1800
            val h = 1800
            val createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            editorView = EditorView(this@TemplateTextActivity, createBitmap, projectPath)
            editorView?.apply {
                // Looks up the added layer's position, falling back to 0 when the layer list is
                // null, and routes it through the select listener so the panels and buttons update
                // the same way as a tap.
                onLayerAddListener = {
                    val index = editorView?.layers?.indexOf(it) ?: 0
                    editorView?.onLayerSelectListener?.invoke(index)
                }
                // Decides the panel from the selected layer's type, then updates the action
                // buttons from the total layer count.
                onLayerSelectListener = { index: Int ->
                    val selectedLayer = editorView?.layers?.get(index)
                    // Layer type 2 is a text layer
                    if (selectedLayer?.layerType != 2) {
                        switchToEditorHome()
                    } else {
                        switchToEditorText()
                    }
                    editorView?.layers?.apply {
                        val layerCount = size
                        LoggerProvider.logger.tag("文本模板")
                        LoggerProvider.logger.log("数量：$layerCount")
                        // The background layer counts as one, so with only it present the count is
                        // 1, export and collect stay disabled, and the material selection is
                        // cleared below.
                        binding?.ivCollect?.isEnabled = layerCount > 1
                        binding?.ivExport?.isEnabled = layerCount > 1

                        if (layerCount == 0 || layerCount == 1) {
                            materialFragment?.resetAllMaterialSelect()
                        }
                    }
                }
            }
            flEditor.addView(
                editorView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The background layer uses the same bitmap as the canvas and is the first layer
            // added.
            editorView?.addLayer(BackgroundLayer(editorView!!, createBitmap, true).init())

            // A missing extra or one of another type becomes null through the safe cast, and the
            // fragment receives null.
            materialFragment = TemplateTextMaterialFragment.newInstance(intent.getSerializableExtra("extra_material_data") as? EditorMaterialJumpData)
            materialFragment?.setTemplateTextMaterialListener {
                // The listener hands over an untyped value, which is cast to a list of LayerData
                // without a check.
                @Suppress("UNCHECKED_CAST")
                applyTemplateText(it as ArrayList<LayerData>)
            }
            // commitNow attaches the material fragment synchronously, before the color picker is
            // set up.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_material, materialFragment!!)
                .commitNow()

            colorPickerFragment = ColorPickerFragment()
            templateTextFragment = TemplateTextFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_color_picker, colorPickerFragment!!)
                .commitAllowingStateLoss()

            // The picker fragment is attached but its container is hidden until showColorPicker is
            // called.
            hideColorPicker()
        }
    }

    var colorPickerFragment: ColorPickerFragment? = null
    /**
     * Kept in step with the container's visibility by hideColorPicker and showColorPicker.
     */
    var colorPickerShowing = false
    fun hideColorPicker() {
        binding?.flColorPicker?.visibility = View.GONE
        colorPickerShowing = false
    }

    fun showColorPicker(color: Int? = null) {
        binding?.flColorPicker?.visibility = View.VISIBLE
        // A null color is forwarded as is to the fragment's selection lookup.
        colorPickerFragment?.selectAdapterItemByColor(color)
        colorPickerShowing = true
    }

    private fun switchToEditorText() {
        // Does nothing when the text fragment has not been created; otherwise it refreshes the
        // fragment before putting it in the container.
        templateTextFragment?.also {
            it.refresh()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it)
                .commitAllowingStateLoss()
            hideColorPicker()
        }
    }

    private fun switchToEditorHome() {
        templateTextFragment?.also {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
            hideColorPicker()
            // Leaving text editing also hides the shared seek bar, which the text panel may have
            // shown.
            seekBar?.visibility = View.GONE
        }
    }

    private fun deleteBitmapUselessSpace(bitmap: Bitmap?) = BitmapUtil.cropTransparent(bitmap)

    /**
     * Turns each LayerData into a layer on Dispatchers.IO, then on Main clears the canvas, adds
     * the new layers in list order, and selects the last one.
     */
    private fun applyTemplateText(it: ArrayList<LayerData>) {
        launch(Dispatchers.IO) {
            try {
                val newLayers = it.map { it.transform(editorView!!) }
                withContext(Dispatchers.Main) {
                    editorView?.layers?.clear()
                    editorView?.refresh()
                    newLayers.forEach {
                        editorView?.addLayer(it)
                    }
                    editorView?.refresh()
                    // Selecting index size - 1 picks the layer added last, so a three-item
                    // template selects index 2.
                    editorView?.onLayerSelectListener?.invoke(editorView!!.layers!!.size - 1)
                    templateTextFragment?.refresh()
                }
            }catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    private inner class CloseClickAction : () -> Unit {
        override fun invoke() {
            onBackPressed()
        }
    }

    private inner class SaveClickAction : () -> Unit {
        override fun invoke() {
            launch {
                analysis(
                    R.string.anal_template_1,
                    R.string.anal_save_click1
                )
                withContext(Dispatchers.IO) {
                    // The canvas render is passed to scaleBitmap with a 1000 by 1000 bound, and
                    // the transparent edges are then cropped away.
                    val bitmap = BitmapUtil.scaleBitmap(
                        editorView?.save(),
                        1000,
                        1000,
                    )
                    deleteBitmapUselessSpace(bitmap)
                }.let {
                    // The result goes to a shared cache rather than the result intent; the caller
                    // reads it after RESULT_OK.
                    BitmapCache.outputBitmap = it
                }

                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private inner class CollectClickAction : () -> Unit {
        override fun invoke() {
            analysis(R.string.anal_template_text_3)
            collectCustomTemplateText()
        }
    }

    private fun collectCustomTemplateText() {
        // Shows the loading overlay and does all file work on Dispatchers.IO; the overlay is
        // hidden on success and in the catch branch.
        launch {
            try {
                binding?.clLoading?.root?.visibility = View.VISIBLE
                val customTemplateTextBean = withContext(Dispatchers.IO) {
                    val rootPath = viewModel.getCustomTemplateTextSaveRootPath()
                    // The current millisecond time names the template folder, so two saves in the
                    // same millisecond share one name.
                    val name = System.currentTimeMillis().toString()
                    // Writes the layer data under rootPath/name; the preview below goes into the
                    // same folder as preview.png.
                    Template.saveToFile(editorView!!.layers, rootPath, name)

                    editorView?.save()?.let {
                        // The preview is the render scaled to a 500 by 500 bound, cropped of
                        // transparent margins, padded by the dp_9 dimension, and then combined
                        // with the e_text_color_4a color.
                        BitmapUtil.createBitmap(
                            BitmapUtil.bitmapPadding(
                                deleteBitmapUselessSpace(
                                    BitmapUtil.scaleBitmap(
                                        it,
                                        500,
                                        500
                                    )
                                ),
                                resources.getDimension(com.sysalor.editor.R.dimen.dp_9).toInt()
                            ),
                            ContextCompat.getColor(
                                this@TemplateTextActivity,
                                com.sysalor.editor.R.color.e_text_color_4a
                            )
                        )
                    }?.let {
                        BitmapUtil.saveBitmap(it, "${rootPath}${File.separator}${name}${File.separator}preview.png")
                    }

                    // Its return value becomes the item added to the material list once back on
                    // the main dispatcher.
                    viewModel.saveCurrentCustomTemplateText(name)
                }
                materialFragment?.addCustomMaterialToList(customTemplateTextBean)
                binding?.clLoading?.root?.visibility = View.GONE
            }catch (e: Exception) {
                e.printStackTrace()
                binding?.clLoading?.root?.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        // Deletion runs on GlobalScope so that it keeps running after this activity and its scopes
        // are gone.
        GlobalScope.launch(Dispatchers.IO) {
            FileUtil.deleteFile(projectPath)
        }
        // Released before super.onDestroy and before binding is cleared.
        editorView?.release()
        super.onDestroy()
        binding = null
    }

    override fun onBackPressed() {
        // Logs the page-close event on every back press, including presses routed from the close
        // button.
        analysis(
            R.string.anal_template_1,
            R.string.anal_page_close
        )
        super.onBackPressed()
    }
}
