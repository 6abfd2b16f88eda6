/*
 * Fragment that turns seek-bar drags into a letter-spacing value for the caller's onSpaceChanged
 * callback. Only user drags are reported.
 */
package com.sysalor.editor.fragment.graffiti

import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentGraffitiTextSpaceBinding
import com.sysalor.editor.fragment.BaseFragment

class GraffitiTextSpaceFragment : BaseFragment(), GreatSeekBar.OnSeekBarChangeListener {
    companion object {
        fun newInstance(): GraffitiTextSpaceFragment {
            val fragment = GraffitiTextSpaceFragment()
            return fragment
        }
    }

    var onSpaceChanged: (Float) -> Unit = {}

    override fun loadData() {

    }

    override fun initView(rootView: View) {
        // The binding is only used here to attach the listener and is not kept.
        val binding = EFragmentGraffitiTextSpaceBinding.bind(rootView)
        binding?.seekBar?.setOnSeekBarChangeListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_graffiti_text_space
    }

    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }

        // Progress is divided by 50, so 25 gives 0.5f and 100 gives 2.0f.
        onSpaceChanged.invoke(progress / 50.0f)
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
