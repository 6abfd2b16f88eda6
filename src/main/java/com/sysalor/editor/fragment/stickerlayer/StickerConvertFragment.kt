/*
 * Shows the convert options for the selected sticker layer: perspective, horizontal flip, vertical
 * flip and rotate. Each tap goes to a StickerConvertClickListener built with this fragment and a
 * code from 0 to 3. Passing the fragment itself gives that listener access to the internal fields:
 * stickerLayer, convertMode, binding and editorActivity. initView depends on the host, the parent
 * fragment and the editor selection having the expected types.
 */
package com.sysalor.editor.fragment.stickerlayer

import android.view.View

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentStickerConvertBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.EditorStickerFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.StickerLayer

class StickerConvertFragment(var editorView: EditorView) : BaseFragment() {

    internal lateinit var editorActivity: EditorActivity
    internal var stickerFragment: EditorStickerFragment? = null
    internal var stickerLayer: StickerLayer? = null
    internal var convertMode: Int = 0

    internal var binding: EFragmentStickerConvertBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_sticker_convert
    }

    override fun initView(rootView: View) {
        binding = EFragmentStickerConvertBinding.bind(rootView)
        // These casts throw if the host, the parent or the selected layer has another type, so the
        // fragment must only be shown for a selected sticker inside an EditorStickerFragment.
        editorActivity = activity as EditorActivity
        stickerFragment = parentFragment as EditorStickerFragment
        stickerLayer = editorView.selectedLayer as StickerLayer

        // All four options start unselected each time the view is built.
        binding?.clPerspective?.isSelected = false
        binding?.clHFlip?.isSelected = false
        binding?.clVFlip?.isSelected = false
        binding?.clRotate?.isSelected = false

        editorActivity.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: GreatSeekBar?,
                progress: Int, fromUser: Boolean
            ) {
                val mode = convertMode
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
        })

        // Perspective puts the sticker into perspective mode and stays selected. A flip or rotate
        // is applied on each tap and toggles only the tapped option, so several can look
        // selected while convertMode keeps only the last one tapped.
        binding?.clPerspective?.setOnClickListener(StickerConvertClickListener(this, 0))
        // A new listener with code 1 handles the tap first, and then the row's selection flips;
        // the vertical flip and rotate rows below follow the same pattern with codes 2 and 3.
        binding?.clHFlip?.setOnClickListener {
            StickerConvertClickListener(this, 1).onClick(it)
            it.isSelected = !it.isSelected
        }
        binding?.clVFlip?.setOnClickListener {
            StickerConvertClickListener(this, 2).onClick(it)
            it.isSelected = !it.isSelected
        }
        binding?.clRotate?.setOnClickListener {
            StickerConvertClickListener(this, 3).onClick(it)
            it.isSelected = !it.isSelected
        }
        // Back leaves the convert panel for the sticker home screen.
        binding?.ivBack?.setOnClickListener {
            stickerFragment?.switchToHome()
        }
    }

    override fun loadData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
