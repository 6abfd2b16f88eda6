/*
 * Shows a horizontal list of blend-mode previews for the editor's selected text layer and applies
 * the tapped mode to that layer. It also drives the activity's shared seek bar as the layer's
 * opacity control. initView gathers the activity's EditorView, the parent TemplateTextFragment and
 * the selected TextLayer. It then renders the text layer into an offscreen bitmap the size of the
 * first layer's bitmap, and the view model builds the previews from the two bitmaps. A list
 * position is passed to BlendUtil.intToMode as the mode index, and each change ends with
 * editorView.refresh so the canvas redraws.
 */
package com.sysalor.editor.fragment.template.text.children

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.adapter.add.BlendAdapter
import com.sysalor.editor.databinding.EFragmentTextBlendBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.viewmodel.BlendViewModel

class TTBlendFragment : BaseFragment() {

    /**
     * These four references are set in initView; each stays null if the activity, parent fragment
     * or selected layer is not of the cast type, and every later use goes through a safe call.
     */
    var editorView: EditorView? = null
    var templateTextActivity: TemplateTextActivity? = null
    var templateTextFragment: TemplateTextFragment? = null
    var textLayer: TextLayer? = null

    /**
     * Null until initView binds the inflated root view.
     */
    private var binding: EFragmentTextBlendBinding? = null

    private val viewModel by viewModels<BlendViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_blend
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextBlendBinding.bind(rootView)
        templateTextActivity = getActivity() as? TemplateTextActivity
        editorView = templateTextActivity?.editorView
        templateTextFragment = getParentFragment() as? TemplateTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer

        binding?.ivChildBack?.root?.setOnClickListener {
            templateTextFragment?.onBackPressed()
        }

        // This must follow the textLayer assignment, since the seek bar's starting position is
        // read from that layer's paint alpha.
        resetSeekBarListener()

        val layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding?.recyclerView?.layoutManager = layoutManager

        // Layer 0's bitmap sets the preview size; the !! throws if the editor view or that bitmap
        // is null, so this screen needs a canvas layer to exist.
        val canvasBitmap = editorView?.layers?.get(0)?.bitmap!!
        // A fresh ARGB_8888 bitmap starts fully transparent, so after the draw it holds only the
        // text layer's pixels.
        val textLayerBitmap = Bitmap.createBitmap(
            canvasBitmap.width,
            canvasBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(textLayerBitmap)
        textLayer?.draw(canvas)

        val blendModes = viewModel.getTextBlendModes(
            canvasBitmap,
            textLayerBitmap,
        )
        // Null previews are dropped before the list reaches the adapter.
        val adapter = BlendAdapter(R.layout.e_editor_crop_rv_material_item, blendModes.filterNotNull().toMutableList())
        binding?.recyclerView?.adapter = adapter
        // The tapped item is highlighted first, then its position is converted to a PorterDuff
        // mode and set on the layer.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.select(position, binding?.recyclerView)
            textLayer?.let {
                val mode = BlendUtil.intToMode(position)
                it.setBlendMode(mode)
                editorView?.refresh()
            }
        }

        // Highlight the item matching the layer's current blend mode
        textLayer?.also {
            // A stored mode of -1 highlights the first item.
            if (it.blendMode == -1) {
                adapter.select(0, binding?.recyclerView)
            } else {
                // This reverses the click mapping; for example SCREEN highlights item 1. A mode
                // outside these six leaves no item highlighted.
                when (BlendUtil.intToMode(it.blendMode)) {
                    PorterDuff.Mode.SCREEN -> {
                        adapter.select(1, binding?.recyclerView)
                    }
                    PorterDuff.Mode.MULTIPLY -> {
                        adapter.select(2, binding?.recyclerView)
                    }
                    PorterDuff.Mode.DARKEN -> {
                        adapter.select(3, binding?.recyclerView)
                    }
                    PorterDuff.Mode.LIGHTEN -> {
                        adapter.select(4, binding?.recyclerView)
                    }
                    PorterDuff.Mode.OVERLAY -> {
                        adapter.select(5, binding?.recyclerView)
                    }
                    PorterDuff.Mode.ADD -> {
                        adapter.select(6, binding?.recyclerView)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun loadData() {
    }

    /**
     * Shows the activity's shared seek bar and replaces whatever listener it had, so drags change
     * this layer's paint alpha.
     */
    fun resetSeekBarListener() {
        templateTextActivity?.seekBar?.visibility = View.VISIBLE
        templateTextActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0..100 maps to alpha 0..255
                textLayer?.layerPaint?.alpha = progress * 255 / 100
                editorView?.refresh()
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
            }
        })
        // This is the inverse of the listener's mapping: alpha 255 gives 100 and alpha 128 gives
        // about 50.2. A null layer or paint counts as 255, so the bar starts at 100.
        templateTextActivity?.seekBar?.progress =
            (textLayer?.layerPaint?.alpha ?: 255) / 2.55f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
