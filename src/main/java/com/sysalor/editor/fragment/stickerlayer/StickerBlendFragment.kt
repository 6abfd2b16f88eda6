/*
 * Lets the user change the opacity and blend mode of the sticker layer selected in the editor.
 * initView gets the editor view from the host EditorActivity and returns to the editor home when
 * the selection is not a sticker. Otherwise it wires the activity's shared seek bar to the layer
 * paint's alpha. BlendViewModel builds the blend list from the first layer's bitmap and the
 * sticker's bitmap. Tapping an entry stores its mode on the layer as an int and redraws, and on
 * entry the layer's current mode decides which item is highlighted.
 */
package com.sysalor.editor.fragment.stickerlayer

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
import com.sysalor.editor.fragment.EditorStickerFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.viewmodel.BlendViewModel

class StickerBlendFragment : BaseFragment() {
    private val viewModelLazy: BlendViewModel by viewModels()

    private var editorView: EditorView? = null
    private var editorActivity: EditorActivity? = null
    internal var stickerFragment: EditorStickerFragment? = null
    private var stickerLayer: StickerLayer? = null

    private var binding: EFragmentTextBlendBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_blend
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextBlendBinding.bind(rootView)
        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView
        stickerFragment = parentFragment as? EditorStickerFragment

        // Only a selected StickerLayer can be edited here; anything else sends the parent back to
        // the editor home, and no listener or list is set up.
        val layer = editorView?.selectedLayer
        if (layer is StickerLayer) {
            stickerLayer = layer
        } else {
            stickerFragment?.switchToEditorHome()
            return
        }

        binding?.ivChildBack?.root?.setOnClickListener {
            stickerFragment?.switchToHome()
        }
        // The seek bar belongs to the activity, so this listener replaces whatever listener was
        // set on it before.
        editorActivity?.seekBar?.visibility = View.VISIBLE
        editorActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: GreatSeekBar?,
                progress: Int, fromUser: Boolean
            ) {
                // Maps the 0–100 progress to a 0–255 paint alpha with integer division; 50 gives
                // 127 and 100 gives 255.
                stickerLayer?.layerPaint?.alpha = progress * 255 / 100
                editorView?.refresh()
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
        })


        // Inverse of the mapping above for the starting position: alpha 255 gives 100, and 127
        // gives about 49.8; a null paint counts as fully opaque.
        editorActivity?.seekBar?.setProgress(
            (stickerLayer?.layerPaint?.alpha
                ?: 255) / 2.55f
        )
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // Blend previews need both the bottom layer's bitmap and the sticker's; if either is null
        // the list gets no adapter.
        val bottomBitmap = editorView?.layers?.get(0)?.bitmap
        val topBitmap = stickerLayer?.bitmap
        if (bottomBitmap == null) {
            return
        }
        if (topBitmap == null) {
            return
        }
        val blendAdapter = BlendAdapter(
            R.layout.e_editor_crop_rv_material_item,
            viewModelLazy.getStickerBlendModes(bottomBitmap, topBitmap).filterNotNull().toMutableList()
        )
        blendAdapter.setOnItemClickListener { _, _, position ->
            editorView?.post {
                val blendMode = BlendUtil.modeToInt(blendAdapter.data[position].xfermode)
                stickerLayer?.blendMode = blendMode
                editorView?.refresh()
            }
            blendAdapter.select(position, binding?.recyclerView)
        }
        binding?.recyclerView?.adapter = blendAdapter
        // A blendMode of -1 is shown as the first entry.
        if (stickerLayer?.blendMode == -1) {
            blendAdapter.select(0, binding?.recyclerView)
        } else {
            stickerLayer?.let {
                // Each listed mode highlights a fixed position; any other mode leaves nothing
                // highlighted.
                when (BlendUtil.intToMode(it.blendMode)) {
                    PorterDuff.Mode.SCREEN -> blendAdapter.select(1, binding?.recyclerView)
                    PorterDuff.Mode.MULTIPLY -> blendAdapter.select(2, binding?.recyclerView)
                    PorterDuff.Mode.DARKEN -> blendAdapter.select(3, binding?.recyclerView)
                    PorterDuff.Mode.LIGHTEN -> blendAdapter.select(4, binding?.recyclerView)
                    PorterDuff.Mode.OVERLAY -> blendAdapter.select(5, binding?.recyclerView)
                    PorterDuff.Mode.ADD -> blendAdapter.select(6, binding?.recyclerView)
                    else -> {}
                }
            }
        }
    }

    override fun loadData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
