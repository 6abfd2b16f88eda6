/*
 * A panel for setting the opacity and blend mode of the text layer selected in the editor. During
 * setup it links the activity's shared seek bar to the alpha of the layer's paint. It then draws
 * the text layer into an offscreen bitmap the size of the first editor layer and asks the view
 * model for blend previews built from both bitmaps, which fill a horizontal list. Tapping an item
 * stores that mode's code in the layer's blendMode and refreshes the editor. At the end, the
 * layer's current mode is mapped back to a list position so that item starts selected.
 */
package com.sysalor.editor.fragment.textlayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.adapter.add.BlendAdapter
import com.sysalor.editor.databinding.EFragmentTextBlendBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.EditorTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.viewmodel.BlendViewModel

class TextBlendFragment : BaseFragment() {
    /**
     * The view model is scoped to this fragment, so it lasts only as long as this panel.
     */
    private val viewModel by viewModels<BlendViewModel>()
    private lateinit var binding: EFragmentTextBlendBinding

    private var editorView: EditorView? = null
    private var editorActivity: EditorActivity? = null
    internal var editorTextFragment: EditorTextFragment? = null
    private var textLayer: TextLayer? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_blend
    }

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextBlendBinding.bind(rootView)
        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView
        editorTextFragment = parentFragment as? EditorTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer
        // Back closes this panel through the editor text fragment.
        binding.ivChildBack.root.setOnClickListener { editorTextFragment?.onBackPressed() }
        editorActivity?.apply {
            seekBar?.visibility = View.VISIBLE
            // The seek bar belongs to the activity and other panels share it, so this listener
            // takes the place of any listener set earlier.
            seekBar?.setOnSeekBarChangeListener(object :
                GreatSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: GreatSeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Maps progress from 0 to 100 onto alpha from 0 to 255 with integer division.
                    // For example, 50 gives 50 * 255 / 100 = 127.
                    textLayer?.layerPaint?.alpha = progress * 255 / 100
                    this@TextBlendFragment.editorView?.refresh()
                }

                override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}

                override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
            })
            // This reverses the alpha mapping: 255 shows as 100 and 127 shows as about 49.8. If
            // there is no layer or paint, the bar shows 100.
            seekBar?.setProgress(
                (textLayer?.layerPaint?.alpha
                    ?: 255).toFloat() / 2.55f
            )
        }

        val layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // The first layer's bitmap sets the size of the offscreen canvas and is passed with it to
        // the view model to build the previews.
        val bitmap = editorView?.layers?.get(0)?.bitmap!!
        val layerBitmap =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(layerBitmap)
        // Only the text layer is drawn, onto a transparent bitmap, so the previews can combine it
        // with the first layer's bitmap.
        textLayer?.draw(canvas)

        val blendAdapter = BlendAdapter(
            R.layout.e_editor_crop_rv_material_item,
            viewModel.getTextBlendModes(bitmap, layerBitmap).filterNotNull().toMutableList()
        )
        blendAdapter.setOnItemClickListener { _, _, position ->
            blendAdapter.select(position, binding.recyclerView)
            // Item 0 means no blend and is stored as -1. Every other item stores the code of its
            // own blend mode.
            textLayer?.blendMode = if (position == 0) {
                -1
            } else {
                BlendUtil.modeToInt(blendAdapter.getItem(position).xfermode)
            }
            editorView?.refresh()
        }
        binding.recyclerView.adapter = blendAdapter

        // Position 0 matches a stored -1. Positions 1 to 6 are fixed here for SCREEN through ADD,
        // so they stay correct only while the list keeps that order. Any other mode leaves no item
        // selected.
        when {
            textLayer?.blendMode == -1 -> {
                blendAdapter.select(0, binding.recyclerView)
            }
            textLayer != null -> {
                when (BlendUtil.intToMode(textLayer?.blendMode ?: -1)) {
                    PorterDuff.Mode.SCREEN -> {
                        blendAdapter.select(1, binding.recyclerView)
                    }
                    PorterDuff.Mode.MULTIPLY -> {
                        blendAdapter.select(2, binding.recyclerView)
                    }
                    PorterDuff.Mode.DARKEN -> {
                        blendAdapter.select(3, binding.recyclerView)
                    }
                    PorterDuff.Mode.LIGHTEN -> {
                        blendAdapter.select(4, binding.recyclerView)
                    }
                    PorterDuff.Mode.OVERLAY -> {
                        blendAdapter.select(5, binding.recyclerView)
                    }
                    PorterDuff.Mode.ADD -> {
                        blendAdapter.select(6, binding.recyclerView)
                    }
                    else -> {}
                }
            }
        }
    }

}
