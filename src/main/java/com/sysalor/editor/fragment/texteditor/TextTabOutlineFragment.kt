/*
 * Lets the user edit the outline of the current text: its colour from a horizontal swatch list,
 * and its width and opacity from two seek bars. initView binds the views, fills the swatch adapter
 * from this fragment's ColorViewModel and registers a stroke-colour listener on the text proxy.
 * loadData observes the activity-scoped TextEditViewModel, seeds both seek bars from the proxy's
 * current values and sends seek bar changes back to the proxy. It relies on the views and adapter
 * set in initView, since its safe calls do nothing while they are null.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.view.TextGreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.textcolor.ColorAdapter2
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.viewmodel.ColorViewModel
import com.sysalor.editor.viewmodel.TextEditViewModel

class TextTabOutlineFragment : BaseTextFragment() {
    companion object {
        fun newInstance(): TextTabOutlineFragment {
            return TextTabOutlineFragment()
        }
    }

    var colorPreview: AppCompatImageView? = null
    var colorRecycler: RecyclerView? = null
    var sizeSeekBar: TextGreatSeekBar? = null
    var alphaSeekBar: TextGreatSeekBar? = null
    var colorAdapter: ColorAdapter2? = null
    /**
     * Scoped to this fragment, while textEditViewModel is shared with the host activity and
     * anything else using its scope.
     */
    private val colorViewModel: ColorViewModel by viewModels()
    internal val textEditViewModel: TextEditViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.e_fragment_text_tab_outline

    override fun initView(rootView: View) {
        colorPreview = rootView.findViewById(R.id.iv_color)
        colorRecycler = rootView.findViewById(R.id.rv_color_select)
        sizeSeekBar = rootView.findViewById(R.id.sb_size)
        alphaSeekBar = rootView.findViewById(R.id.sb_alpha)

        // The palette is copied into a mutable list because the stroke-colour listener below
        // inserts new swatches at index 0.
        colorAdapter = ColorAdapter2(colorViewModel.getPureColors().toMutableList())
        colorRecycler?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        colorAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? ColorBean
            item?.let {
                // The colour goes to the proxy first, then the clicked swatch becomes the selected
                // one.
                getTextProxy()?.setTextStrokeColor(it.color)
                colorAdapter?.select(colorRecycler, position)
            }
        }
        colorRecycler?.adapter = colorAdapter

        // Keeps slot 0 in step with colours set on the proxy. If the first swatch is flagged
        // isAdded, a new unselected swatch is inserted in front of it and the list scrolls to it.
        // Otherwise the first swatch is recoloured in place. Either way, index 0 is selected only
        // when source is 1.
        getTextProxy()?.setOnStrokeColorListener { source, color ->
            val item = colorAdapter?.getItem(0) as? ColorBean
            item?.let {
                if (it.isAdded) {
                    val bean = ColorBean()
                    bean.color = color
                    bean.isAdded = false
                    bean.isSelected = false
                    colorAdapter?.addData(0, bean)
                    getTextProxy()?.setTextStrokeColor(color)
                    colorRecycler?.smoothScrollToPosition(0)

                } else {
                    it.color = color
                    getTextProxy()?.setTextStrokeColor(color)
                    colorAdapter?.notifyItemChanged(0)
                }
                if (source == 1) {
                    colorAdapter?.select(colorRecycler, 0)
                }
            }
        }
        colorPreview?.setOnClickListener {
        }
    }

    override fun loadData() {
        textEditViewModel.outlineSizeLiveData.observe(viewLifecycleOwner, Observer {
            sizeSeekBar?.setProgress((it as Number).toFloat() * 5f)
        })
        textEditViewModel.selectStrokeColorLiveData.observe(viewLifecycleOwner, Observer {
            // A preset posts false (no colour of its own picked)
            (it as? Int)?.let { color -> colorPreview?.setColorFilter(color) }
        })
        textEditViewModel.selectStrokeAlphaLiveData.observe(viewLifecycleOwner, Observer {
            alphaSeekBar?.setProgress((it as Number).toFloat())
        })

        // 透明度
        alphaSeekBar?.setProgress(((getTextProxy()?.textStrokeAlpha ?: 255).toFloat() / 2.55f) + 0.5f)
        alphaSeekBar?.setOnSeekBarChangeListener(object : TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Inverse mapping with rounding, so progress 50 gives 127.5 + 0.5 = 128 and
                // progress 100 gives 255.
                getTextProxy()?.setTextStrokeAlpha((progress * 2.55 + 0.5f).toInt())
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {

            }
        })


        sizeSeekBar?.setProgress((getTextProxy()?.textStrokeWidth ?: 0f) * 5f)
        sizeSeekBar?.setOnSeekBarChangeListener(object : TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean) {
                getTextProxy()?.setTextStrokeWidth(progress / 5f)
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {

            }
        })

        // Highlights the swatch matching the current outline colour, falling back to 0 when there
        // is no proxy.
        selectItemByColor(colorAdapter, getTextProxy()?.textOutlineColor ?: 0)
    }

    override fun onDestroyView() {
        // Cleared so the proxy stops calling into this fragment's adapter and recycler once its
        // view is gone.
        getTextProxy()?.setOnStrokeColorListener(null)
        super.onDestroyView()
    }
}
