/*
 * Edits the drop shadow of the text layer selected in the activity's editor view: an on/off
 * switch, a colour, and slider-driven X offset, Y offset and radius. initView resolves the layer
 * once, fills the value labels and installs listeners on the activity's shared seek bar and colour
 * picker. Tapping a value row sets seekMode, loads that value into the seek bar and highlights the
 * row. User drags are then routed by seekMode to the matching layer property and label.
 */
package com.sysalor.editor.fragment.textlayer

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentTextShadowBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.EditorTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TextShadowFragment : BaseFragment() {
    override fun loadData() {

    }

    private var editorView: EditorView? = null
    internal var editorActivity: EditorActivity? = null
    internal var editorTextFragment: EditorTextFragment? = null

    /**
     * Resolved once in initView from the editor's selected layer; it is null when that layer is
     * not a TextLayer, and then the handlers below change no layer.
     */
    internal var textLayer: TextLayer? = null

    /**
     * Picks what the shared seek bar writes: 2 is X, 3 is Y and 4 is radius. It starts at 0, which
     * matches no branch, so drags change nothing until a row has been tapped.
     */
    internal var seekMode = 0

    private var _binding: EFragmentTextShadowBinding? = null
    internal val binding get() = _binding!!

    override fun initView(rootView: View) {
        _binding = EFragmentTextShadowBinding.bind(rootView)
        binding.apply {
            editorActivity = activity as? EditorActivity
            editorView = editorActivity?.editorView
            editorTextFragment = parentFragment as? EditorTextFragment
            textLayer = editorView?.selectedLayer as? TextLayer

            ivChildBack.root.setOnClickListener {
                activity?.onBackPressed()
            }

            tvXValue.text = (textLayer?.shadowX ?: 0.0f).toInt().toString()
            tvYValue.text = (textLayer?.shadowY ?: 0.0f).toInt().toString()
            // The radius label falls back to 15 when there is no layer, the same fallback the
            // radius row uses for the seek bar.
            tvRadiusValue.text = if (textLayer?.shadowRadius != null) textLayer?.shadowRadius?.toInt().toString() else "15"
            // The seek bar belongs to the activity, so this replaces any listener another fragment
            // installed; the one set last receives all drags.
            editorActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress not caused by the user, such as values pushed in by the row
                    // handlers, is not written to the layer.
                    if (!fromUser){
                        return
                    }
                    when (seekMode) {
                        2 -> {
                            textLayer?.textShadowX = progress.toFloat()
                            tvXValue.text = progress.toString()
                        }
                        3 -> {
                            textLayer?.textShadowY = progress.toFloat()
                            tvYValue.text = progress.toString()
                        }
                        4 -> {
                            // Progress is raised to at least 1 and divided by 1.5, so the layer
                            // never gets a zero radius: progress 30 gives 20.0, and 0 gives about
                            // 0.67. The label keeps the raw progress.
                            textLayer?.textShadowRadius = (if (progress <= 0) 1 else progress) / 1.5f
                            tvRadiusValue.text = progress.toString()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {

                }
            })

            // Replaces the colour picker's single callback, so picks go to the shadow colour and
            // the swatch tint.
            editorActivity?.colorPickerFragment?.onColorChangedListener = {
                textLayer?.textShadowColor = it
                ivColor.tintColor = it
            }

            clSwitch.setOnClickListener {
                // An active shadow is closed and the colour and value rows are greyed and
                // disabled; otherwise it is opened and the rows are re-enabled with labels
                // refreshed from the layer.
                if (textLayer?.isShadow == true) {
                    textLayer?.textShadow?.closeTextShadow()
                    flSwitch.setBackgroundResource(R.drawable.e_text_cancel_bg)
                    clSwitch.background = resources.getDrawable(R.drawable.e_text_cancel_shape)
                    ivSwitchValue.setImageResource(R.drawable.e_ic_text_close)
                    ivColor.colorFilter = PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP)
                    tvXValue.setTextColor(Color.GRAY)
                    tvYValue.setTextColor(Color.GRAY)
                    tvRadiusValue.setTextColor(Color.GRAY)

                    clColor.isEnabled = false
                    clX.isEnabled = false
                    clY.isEnabled = false
                    clRadius.isEnabled = false
                } else {
                    textLayer?.textShadow?.openTextShadow()
                    flSwitch.setBackgroundResource(R.drawable.e_text_setting_selected_bg)
                    clSwitch.background = resources.getDrawable(R.drawable.e_text_setting_selected_shape)
                    ivSwitchValue.setImageResource(R.drawable.e_ic_text_open)

                    clColor.isEnabled = true
                    clX.isEnabled = true
                    clY.isEnabled = true
                    clRadius.isEnabled = true

                    ivColor.tintColor = textLayer?.shadowColor ?: Color.BLACK
                    tvXValue.setTextColor(Color.WHITE)
                    tvYValue.setTextColor(Color.WHITE)
                    tvRadiusValue.setTextColor(Color.WHITE)

                    tvXValue.text = (textLayer?.shadowX?.toInt() ?: 0).toString()
                    tvYValue.text = (textLayer?.shadowY?.toInt() ?: 0).toString()
                    tvRadiusValue.text = (textLayer?.shadowRadius?.toInt() ?: 15).toString()
                }
                // isShadow is read again after the toggle, so the panel state follows the layer's
                // resulting state rather than the state before the click.
                if (textLayer?.isShadow == true) {
                    editorTextFragment?.notifyPanelStatus(false)
                    pvEditInfo.visibility = View.VISIBLE
                } else {
                    editorTextFragment?.notifyPanelStatus(true)
                    pvEditInfo.visibility = View.GONE
                    clShadow.performClick()
                }
            }
            clColor.setOnClickListener {
                pvEditInfo.visibility = View.GONE
                clColor.setBackgroundResource(R.drawable.e_text_setting_selected_shape)
                clX.background = null
                clY.background = null
                clRadius.background = null
                // The colour row uses the activity's colour picker, shown in the parent's panel,
                // instead of the seek bar.
                editorActivity?.colorPickerFragment?.let { editorTextFragment?.showPanel(it) }
            }
            clX.setOnClickListener {
                pvEditInfo.visibility = View.VISIBLE
                // The stored offset is truncated to a whole number before loading, so 12.7 puts
                // the bar at 12.
                editorActivity?.seekBar?.progress = ((textLayer?.shadowX ?: 0.0f).toInt()).toFloat()
                clColor.background = null
                clX.setBackgroundResource(R.drawable.e_text_setting_selected_shape)
                clY.background = null
                clRadius.background = null
                editorTextFragment?.hidePanel()
                seekMode = 2
            }
            clY.setOnClickListener {
                pvEditInfo.visibility = View.VISIBLE
                editorActivity?.seekBar?.progress = ((textLayer?.shadowY ?: 0.0f).toInt()).toFloat()
                clColor.background = null
                clX.background = null
                clY.setBackgroundResource(R.drawable.e_text_setting_selected_shape)
                clRadius.background = null
                editorTextFragment?.hidePanel()
                seekMode = 3
            }
            clRadius.setOnClickListener {
                pvEditInfo.visibility = View.VISIBLE
                // The layer stores progress divided by 1.5, so it is scaled back to the progress
                // that produced it.
                editorActivity?.seekBar?.progress = (textLayer?.shadowRadius?.let { Math.round(it * 1.5f) } ?: 15).toFloat()
                clColor.background = null
                clX.background = null
                clY.background = null
                clRadius.setBackgroundResource(R.drawable.e_text_setting_selected_shape)
                editorTextFragment?.hidePanel()
                seekMode = 4
            }

            // Once laid out, preselect the X offset when the shadow is on
            clSwitch.post {
                if (textLayer?.isShadow == true) {
                    clX.performClick()
                }
            }

            ivColor.tintColor = textLayer?.shadowColor ?: Color.BLACK
        }
    }

    override fun getLayoutId(): Int = R.layout.e_fragment_text_shadow
}
