/*
 * Fragment that edits a text shadow: an on/off switch, a color, X and Y offsets and a blur radius.
 * One shared seek bar serves the X, Y and radius tabs, and whichever tab is selected decides which
 * field a user drag writes. Color comes from a child ColorPickerFragment. Every change reports the
 * whole state through onShadowChanged. A keyboard listener collapses the picker when the soft
 * keyboard shows.
 */
package com.sysalor.editor.fragment.graffiti

import android.view.View
import androidx.fragment.app.commit
import com.sysalor.common.util.KeyboardUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentGraffitiTextShadowBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.ColorPickerFragment

class GraffitiTextShadowFragment : BaseFragment(), GreatSeekBar.OnSeekBarChangeListener {
    companion object {
        fun newInstance(): GraffitiTextShadowFragment {
            val fragment = GraffitiTextShadowFragment()
            return fragment
        }
    }

    /**
     * Null until initView binds the root view.
     */
    internal var binding: EFragmentGraffitiTextShadowBinding? = null

    internal var switchOn = false
    private var color = 0
    internal var offsetX = 0
    internal var offsetY = 0
    /**
     * The default of 60 equals the radius tab's seek-bar max.
     */
    internal var radius = 60.0f

    /**
     * Arguments in order: switch, color, X offset, Y offset, radius.
     */
    var onShadowChanged: (Boolean, Int, Int, Int, Float) -> Unit = { _, _, _, _, _ -> }

    private val keyboardUtil by lazy { KeyboardUtil() }
    /**
     * Lazy, so the add in initView and each later replace use one picker instance.
     */
    val textColorFragment by lazy {
        ColorPickerFragment().apply {
            onColorChangedListener = {
                color = it
                this@GraffitiTextShadowFragment.binding?.ivColor?.let { colorView ->
                    colorView.setTintColor(it)

                    // Notification happens only while the binding exists.
                    notifyShadowChanged()
                }
            }

            onPanelClickListener = {
                onPannelClickListener.invoke(it)
            }
        }
    }
    /**
     * Receives panel clicks forwarded from the color picker.
     */
    var onPannelClickListener: (Boolean) -> Unit = {}

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentGraffitiTextShadowBinding.bind(rootView)

        // Type 1 makes the listener collapse textColorFragment when the keyboard appears.
        activity?.let { act ->
            keyboardUtil.addOnSoftKeyBoardVisibleListener(
                act,
                GraffitiKeyboardVisibleListener(fragment = this, type = 1)
            )
        }

        binding?.apply {
            tvXValue.text = offsetX.toString()
            tvYValue.text = offsetY.toString()
            tvRadiusValue.text = radius.toInt().toString()

            // Starts in the off state, matching switchOn = false.
            tvSwitch.text = getString(R.string.e_shut_down)
            ivSwitchValue.setImageResource(R.drawable.e_ic_off)
            clSwitch.setOnClickListener {
                ivSwitchValue.isSelected = !ivSwitchValue.isSelected
                // switchOn always mirrors the icon's selected state.
                switchOn = ivSwitchValue.isSelected

                if (!ivSwitchValue.isSelected) {
                    tvSwitch.text = getString(R.string.e_shut_down)
                    ivSwitchValue.setImageResource(R.drawable.e_ic_off)
                } else {
                    tvSwitch.text = getString(R.string.e_turn_on)
                    ivSwitchValue.setImageResource(R.drawable.e_ic_on)
                }

                notifyShadowChanged()
            }

            // The four tabs are mutually exclusive; onProgressChanged uses the selection to route
            // seek-bar values.
            clColor.setOnClickListener {
                it.isSelected = true

                clX.isSelected = false
                clY.isSelected = false
                clRadius.isSelected = false

                childFragmentManager.commit {
                    replace(R.id.fl_shadow_color_picker, textColorFragment)
                }
            }

            clX.setOnClickListener {
                it.isSelected = true

                clColor.isSelected = false
                clY.isSelected = false
                clRadius.isSelected = false
                // The offset tabs use max 100. If the bar already shows the stored value, the
                // state is re-sent directly. Otherwise only the thumb moves, and onProgressChanged
                // ignores that non-user change.
                seekBar.run {
                    max = 100
                    if (progress == offsetX.toFloat()) {
                        notifyShadowChanged()
                    } else {
                        progress = offsetX.toFloat()
                    }
                }
            }

            clY.setOnClickListener {
                it.isSelected = true

                clColor.isSelected = false
                clX.isSelected = false
                clRadius.isSelected = false

                seekBar.run {
                    max = 100
                    if (progress == offsetY.toFloat()) {
                        notifyShadowChanged()
                    } else {
                        progress = offsetY.toFloat()
                    }
                }
            }

            clRadius.setOnClickListener {
                it.isSelected = true

                clColor.isSelected = false
                clX.isSelected = false
                clY.isSelected = false

                seekBar.run {
                    // The radius tab uses max 60, so switching from X at 80 to radius moves the
                    // thumb to the stored radius.
                    max = 60
                    if (progress == radius) {
                        notifyShadowChanged()
                    } else {
                        progress = radius
                    }
                }
            }
        }

        // First attachment of the picker into its container.
        childFragmentManager.commit {
            add(R.id.fl_shadow_color_picker, textColorFragment)
        }
        binding?.seekBar?.setOnSeekBarChangeListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_graffiti_text_shadow
    }

    fun notifyShadowChanged() {
        onShadowChanged.invoke(
            switchOn,
            color,
            offsetX,
            offsetY,
            radius
        )
    }

    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic progress changes, such as the tab clicks above, are ignored.
        if (!fromUser) {
            return
        }

        // X is checked first, then Y, then radius. With the color tab or no tab selected, the drag
        // is dropped.
        if (binding?.clX?.isSelected == true) {
            offsetX = progress
            binding?.tvXValue?.text = progress.toString()
            notifyShadowChanged()
            return
        }

        if (binding?.clY?.isSelected == true) {
            offsetY = progress
            binding?.tvYValue?.text = progress.toString()
            notifyShadowChanged()
            return
        }

        if (binding?.clRadius?.isSelected == true) {
            // The integer progress is stored as a float, e.g. 42 becomes 42.0f.
            radius = progress.toFloat()
            binding?.tvRadiusValue?.text = progress.toString()
            notifyShadowChanged()
            return
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
    }
}
