/*
 * Presents a strikethrough editing tab in which a horizontal colour list and an opacity seek bar
 * push their values to the text proxy from getTextProxy(). Colours chosen through the colour image
 * view come back through the proxy's strikethrough colour listener and are placed at index 0 of
 * the list. loadData needs colorAdapter and opacitySeekBar, so it depends on initView having run
 * first. It observes four LiveData streams, each through its own TextStrikethroughObserver index
 * from 0 to 3. onDestroyView detaches the listener before the views go away.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.view.TextGreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.textcolor.ColorAdapter2
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.viewmodel.ColorViewModel
import com.sysalor.editor.viewmodel.TextEditViewModel

class TextTabStrikethroughFragment : BaseTextFragment() {

    companion object {
        fun newInstance(): TextTabStrikethroughFragment {
            return TextTabStrikethroughFragment()
        }
    }

    private val colorViewModel: ColorViewModel by viewModels()
    private val textEditViewModel: TextEditViewModel by activityViewModels()

    internal var colorAdapter: ColorAdapter2? = null

    private var colorImageView: AppCompatImageView? = null
    internal var colorRecyclerView: RecyclerView? = null
    internal var opacitySeekBar: TextGreatSeekBar? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_tab_strikethrough
    }

    override fun initView(rootView: View) {
        colorImageView = rootView.findViewById(R.id.iv_color)
        colorRecyclerView = rootView.findViewById(R.id.rv_color_select)
        opacitySeekBar = rootView.findViewById(R.id.sb_opacity)
        // Each picked colour turns the strikethrough on, sets its colour and is shown at index 0
        // of the list; nothing happens while the adapter is empty or not yet created.
        getTextProxy()?.setOnStrikethroughColorListener { fromType, color ->
            val colorBean = colorAdapter?.getItem(0)
            if (colorBean != null) {
                // An isAdded entry at index 0 is kept by inserting a new, unselected item ahead of
                // it, which shifts it to index 1. Otherwise the existing front item is recoloured
                // in place.
                if (colorBean.isAdded) {
                    colorAdapter?.addData(0, ColorBean().apply {
                        this.color = color
                        isAdded = false
                        isSelected = false
                    })
                    getTextProxy()?.setTextDeleteLineState(true)
                    getTextProxy()?.setTextDeleteLineColor(color)
                    colorRecyclerView?.smoothScrollToPosition(0)
                } else {
                    colorBean.color = color
                    getTextProxy()?.setTextDeleteLineState(true)
                    getTextProxy()?.setTextDeleteLineColor(color)
                    colorAdapter?.notifyItemChanged(0)
                }
                // Only fromType 1 moves the selection to the front item; other types update the
                // list without changing the selection.
                if (fromType == 1) {
                    colorAdapter?.select(colorRecyclerView, 0)
                }
            }
        }
        colorImageView?.setOnClickListener(TextToolClickListener(this, 5))
        val colors = colorViewModel.getPureColors()
        colorAdapter = ColorAdapter2(colors.toMutableList())
        colorRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        colorAdapter?.setOnItemClickListener { adapter, view, position ->
            val colorBean = colorAdapter?.getItem(position)
            // An isAdded front entry acts as a shortcut to the same click handler as the colour
            // image view, rather than applying a colour.
            if (position == 0) {
                if (colorBean?.isAdded == true) {
                    colorImageView?.performClick()
                } else {
                    if (position != RecyclerView.NO_POSITION) {
                        colorAdapter?.select(colorRecyclerView, position)
                        getTextProxy()?.setTextDeleteLineState(true)
                        val color = colorAdapter?.getItem(position)?.color
                        if (color != null) {
                            getTextProxy()?.setTextDeleteLineColor(color)
                        }
                    }
                }
            } else {
                if (position != RecyclerView.NO_POSITION) {
                    colorAdapter?.select(colorRecyclerView, position)
                    getTextProxy()?.setTextDeleteLineState(true)
                    val color = colorAdapter?.getItem(position)?.color
                    if (color != null) {
                        getTextProxy()?.setTextDeleteLineColor(color)
                    }
                }
            }
        }
        colorRecyclerView?.adapter = colorAdapter
    }

    override fun loadData() {
        textEditViewModel.selectDeleteLineLiveData
            .observe(viewLifecycleOwner, TextStrikethroughObserver(this, 0))
        textEditViewModel.selectDeleteLineColorLiveData
            .observe(viewLifecycleOwner, TextStrikethroughObserver(this, 1))
        textEditViewModel.selectUnderLineColorLiveData
            .observe(viewLifecycleOwner, TextStrikethroughObserver(this, 2))
        textEditViewModel.selectDeleteLineAlphaLiveData
            .observe(viewLifecycleOwner, TextStrikethroughObserver(this, 3))

        // Maps alpha 0..255 to progress 0..100 with rounding: the default alpha 255 gives 100.5,
        // and alpha 128 gives about 50.7.
        val alpha = getTextProxy()?.textDeleteLineAlpha?.toFloat() ?: 255F
        val progress = alpha / 2.55f + 0.5f
        opacitySeekBar?.setProgress(progress)
        opacitySeekBar?.setOnSeekBarChangeListener(object : TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {
            }

            override fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean) {
                // The reverse mapping rounds by adding 0.5 and truncating: progress 50 gives 127.5
                // + 0.5 = 128, and progress 100 gives 255.5, which becomes 255.
                getTextProxy()?.setTextDeleteLineAlpha(((progress * 2.55) + 0.5f).toInt())
            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {
            }
        })

        // Falls back to colour 0 when there is no proxy and passes it to selectItemByColor.
        val color = getTextProxy()?.textDeleteLineColor ?: 0
        selectItemByColor(colorAdapter, color)
    }

    override fun onDestroyView() {
        // Clearing the listener stops the proxy from calling into this fragment's adapter and
        // views after they are released.
        getTextProxy()?.setOnStrikethroughColorListener(null)
        super.onDestroyView()
    }
}
