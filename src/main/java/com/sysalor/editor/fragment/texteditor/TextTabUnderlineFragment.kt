/*
 * Runs the underline panel of the text editor: a horizontal color list, a custom-color button and
 * an opacity seek bar, each writing to the text proxy from BaseTextFragment. initView finds the
 * views, registers a proxy listener that puts picked colors into slot 0 of the list, and builds
 * the adapter. loadData then sets the seek bar and selection from the proxy's current underline
 * alpha and color, and watches the activity-scoped view model for later changes. onDestroyView
 * removes the proxy listener before the views are destroyed.
 */
package com.sysalor.editor.fragment.texteditor

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.view.TextGreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.textcolor.ColorAdapter2
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.viewmodel.ColorViewModel
import com.sysalor.editor.viewmodel.TextEditViewModel

class TextTabUnderlineFragment : BaseTextFragment() {

    private val colorViewModel by viewModels<ColorViewModel>()
    private val textEditViewModel by activityViewModels<TextEditViewModel>()

    companion object {


        fun newInstance(): TextTabUnderlineFragment {
            return TextTabUnderlineFragment()
        }

    }

    private var colorView: AppCompatImageView? = null
    internal var colorRecycler: RecyclerView? = null
    internal var alphaSeekBar: TextGreatSeekBar? = null

    internal var colorAdapter: ColorAdapter2? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_tab_underline
    }

    override fun initView(rootView: View) {
        colorView = rootView.findViewById(R.id.iv_color)
        colorRecycler = rootView.findViewById(R.id.rv_color_select)
        alphaSeekBar = rootView.findViewById(R.id.sb_opacity)

        // Picked colors arrive here. If slot 0 has isAdded set, a new unselected bean is inserted
        // in front of it so that entry is kept. Otherwise slot 0 is overwritten in place. In both
        // cases the underline is turned on and given the color.
        getTextProxy()?.let { proxy ->
            proxy.setOnUnderLineColorListener { selectType: Int, color: Int ->
                val firstData = colorAdapter?.getItem(0)
                // With an empty list nothing happens, and the proxy is not updated either.
                if (firstData != null) {
                    if (firstData.isAdded) {
                        val colorBean = ColorBean().apply {
                            this.color = color
                            this.isAdded = false
                            this.isSelected = false
                        }
                        colorAdapter?.addData(0, colorBean)
                        getTextProxy()?.setTextUnderLineState(true)
                        getTextProxy()?.setTextUnderLineColor(color)
                        colorRecycler?.smoothScrollToPosition(0)
                    } else {
                        firstData.let {
                            it.color = color
                            getTextProxy()?.setTextUnderLineState(true)
                            getTextProxy()?.setTextUnderLineColor(color)
                            colorAdapter?.notifyItemChanged(0)
                        }
                    }

                    // Only selectType 1 also moves the selection to slot 0.
                    if (selectType == 1) {
                        colorAdapter?.select(colorRecycler, 0)
                    }
                }
            }
        }

        colorView?.setOnClickListener { v: View? -> getTextProxy()?.showColorPicker(6) }

        // A mutable copy is needed so addData can insert picked colors at position 0.
        colorAdapter = ColorAdapter2(colorViewModel.getPureColors().toMutableList())
        colorRecycler?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // A tap selects the row and applies its color but, unlike the picker path, leaves the
        // underline on/off state alone.
        colorAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val colorBean = adapter.getItem(position) as ColorBean?
            colorBean?.let {
                colorAdapter?.select(colorRecycler, position)
                getTextProxy()?.setTextUnderLineColor(colorBean.color)
            }
        }
        colorRecycler?.adapter = colorAdapter
    }

    /**
     * For example, a stored alpha of 128 gives 128 / 2.55 + 0.5 ≈ 50.7. A missing proxy or alpha
     * falls back to 255, which gives about 100.5.
     */
    override fun loadData() {
        // The seek bar shows percent, the proxy keeps alpha in 0..255
        val alpha = ((getTextProxy()?.textUnderLineAlpha)?.toFloat() ?: 255f) / 2.55f + 0.5f
        alphaSeekBar?.setProgress(alpha)
        alphaSeekBar?.setOnSeekBarChangeListener(object : TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean) {
                // This reverses the load formula: progress 50 gives 50 * 2.55 + 0.5 = 128.
                getTextProxy()?.setTextUnderLineAlpha((progress * 2.55 + 0.5f).toInt())
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {
            }

        })

        // Without a proxy, the selection is matched against TRANSPARENT.
        val color = getTextProxy()?.textUnderLineColor ?: Color.TRANSPARENT

        selectItemByColor(colorAdapter, color)
        textEditViewModel.selectUnderLineColorLiveData.observe(viewLifecycleOwner) { color ->
            if (color is Int) selectItemByColor(colorAdapter, color)
        }
        textEditViewModel.selectUnderLineAlphaLiveData.observe(viewLifecycleOwner) { alpha ->
            alphaSeekBar?.setProgress((alpha as Int) / 2.55f + 0.5f)
        }
    }

    override fun onDestroyView() {
        // This stops the proxy from calling into this fragment's destroyed views.
        getTextProxy()?.setOnUnderLineColorListener(null)
        super.onDestroyView()
    }
}
