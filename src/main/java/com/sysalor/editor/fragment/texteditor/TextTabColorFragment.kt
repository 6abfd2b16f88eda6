/*
 * Runs the text color tab of a text editor, where the user picks a solid color, a gradient and an
 * opacity, and each choice is pushed to textProxy. initView finds the views, fills two horizontal
 * lists from ColorViewModel, and hooks click listeners plus a textProxy callback for colors picked
 * elsewhere. loadData must come after initView because it uses the adapters and seek bar. It
 * restores the alpha, solid color and gradient selection from textProxy, then observes three
 * LiveData streams on the activity-scoped TextEditViewModel. onDestroyView removes the listeners
 * that reach back into this fragment.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.TextGreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.textcolor.ColorAdapter2
import com.sysalor.editor.adapter.textcolor.GradientColorAdapter
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.bean.textcolor.GradientColorBean
import com.sysalor.editor.viewmodel.ColorViewModel
import com.sysalor.editor.viewmodel.TextEditViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextTabColorFragment : BaseTextFragment() {
    companion object {
        fun newInstance(): TextTabColorFragment {
            return TextTabColorFragment()
        }
    }

    internal var colorAdapter: ColorAdapter2? = null

    internal var gradientAdapter: GradientColorAdapter? = null


    private var colorImageView: AppCompatImageView? = null
    internal var colorRecyclerView: RecyclerView? = null
    private var gradientRecyclerView: RecyclerView? = null
    internal var alphaSeekBar: TextGreatSeekBar? = null
    private var gradientImageView: AppCompatImageView? = null

    /**
     * This view model is scoped to this fragment, while TextEditViewModel below is scoped to the
     * activity, so its LiveData is shared with whatever else in the activity uses that view model.
     */
    private val colorViewModelLazy = viewModels<ColorViewModel>()
    internal val textEditViewModelLazy = activityViewModels<TextEditViewModel>()

    override fun getLayoutId() = R.layout.e_fragment_text_tab_color

    override fun initView(rootView: View) {
        colorImageView = rootView.findViewById(R.id.iv_color)
        colorRecyclerView = rootView.findViewById(R.id.rv_color_select)
        gradientRecyclerView = rootView.findViewById(R.id.rv_gradient_color_select)
        alphaSeekBar = rootView.findViewById(R.id.sb_opacity)
        gradientImageView = rootView.findViewById(R.id.iv_gradient_color)

        // color adapter
        colorAdapter = ColorAdapter2(colorViewModelLazy.value.getPureColors().toMutableList())
        colorRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Both lists use the same listener and observer classes; the second argument tells them
        // apart, with 1 for the solid list and 0 for the gradient list.
        colorAdapter?.setOnItemClickListener(TextTabColorItemClickListener(this, 1))
        colorRecyclerView?.adapter = colorAdapter

        // gradient adapter
        gradientAdapter = GradientColorAdapter(colorViewModelLazy.value.getGradientColors().toMutableList())
        gradientRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        gradientAdapter?.setOnItemClickListener(TextTabColorItemClickListener(this, 0))
        gradientRecyclerView?.adapter = gradientAdapter

        gradientImageView?.setOnClickListener(TextTabColorClickListener(this, 0))

        // 颜色选完了回来后RecyclerView的item更新
        textProxy?.setOnTextColorListener { type, color ->
            (colorAdapter?.getItem(0))?.let {
                // If the first item is flagged isAdded, the returned color becomes a new item at
                // position 0 and shifts the list right, and any gradient is cleared. Otherwise the
                // first item's color is overwritten in place. Either way the color is applied to
                // the text.
                if (it.isAdded) {
                    val bean = ColorBean()
                    bean.color = color
                    bean.isAdded = false
                    bean.isSelected = false
                    colorAdapter?.addData(0, bean)
                    clearGradientSelection()
                    textProxy?.setTextColor(color)
                    colorRecyclerView?.smoothScrollToPosition(0)
                } else {
                    it.color = color
                    textProxy?.setTextColor(color)
                    colorAdapter?.notifyItemChanged(0)
                }

                // Only type 1 moves the selection highlight to position 0. Other types update the
                // color without selecting it.
                if (type == 1) {
                    colorAdapter?.select(colorRecyclerView, 0)
                }
            }
        }

        colorImageView?.setOnClickListener(TextTabColorClickListener(this, 1))
    }

    override fun loadData() {
        // alpha
        val alpha = textProxy?.textAlpha?.toFloat() ?: 255f
        // Maps the 0..255 alpha onto the 0..100 seek bar, with 0.5 added for rounding; for
        // example, 255 becomes 100.5.
        val alphaProgress = alpha / 2.55f + 0.5f
        alphaSeekBar?.setProgress(alphaProgress)
        alphaSeekBar?.setOnSeekBarChangeListener(object : TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {
            }

            override fun onProgressChanged(
                seekBar: TextGreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Inverse of the mapping in loadData: progress 50 gives 127.5 + 0.5 = 128, and
                // progress 100 gives 255.5, which truncates to 255.
                textProxy?.setTextAlpha(
                    (progress * 2.55 + 0.5f).toInt())
            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {
            }
        })

        // select color
        selectItemByColor(colorAdapter, textProxy?.textColor ?: -1)

        // select gradient item
        val gradientIndex = textProxy?.gradientIndex ?: 0
        val dir = textProxy?.gradientDirectionIndex ?: 0
        val list = gradientAdapter?.data
        if (!list.isNullOrEmpty()) {
            // clearGradientSelection stores -1 as the index, meaning no gradient, so this bounds
            // check skips the highlight in that case.
            if (list.size > gradientIndex && gradientIndex >= 0) {
                list[gradientIndex].isSelected = true
                list[gradientIndex].direction = dir
                gradientAdapter?.notifyItemChanged(gradientIndex)
            }
        }

        // other observe
        textEditViewModelLazy.value.selectGradientColorLiveData.observe(
            viewLifecycleOwner,
            TextTabColorObserver(this, 0)
        )
        textEditViewModelLazy.value.textColorLiveData.observe(
            viewLifecycleOwner,
            TextTabColorObserver(this, 1)
        )
        textEditViewModelLazy.value.textColorAlphaLiveData.observe(
            viewLifecycleOwner,
            TextTabColorObserver(this, 2)
        )
    }

    /**
     * Resets the gradient to its defaults: index -1, direction 2 and no bitmap. It also sets
     * selectStyleLiveData to false.
     */
    fun clearGradientSelection() {
        gradientAdapter?.unSelectAll()
        textProxy?.setGradientIndex(-1)
        textProxy?.setGradientDirectionIndex(2)
        textProxy?.setGradientTextColor(null)
        textEditViewModelLazy.value.selectStyleLiveData.value = false
    }

    /**
     * On the first tap an item is selected with direction 2 and its own bitmap. A tap on the item
     * already selected rotates its direction through 1, 2, 3, 4 and back to 1; for example, 4 % 4
     * = 0, then incremented to 1. It then renders a 20x20 bitmap with stops at 0 and 1. This must
     * run in a coroutine; the bitmap is built on Dispatchers.Default and applied after returning
     * to the caller's context.
     */
    suspend fun applyGradientSelection(item: GradientColorBean, position: Int) {
        if (!item.isSelected) {
            // select
            textProxy?.setGradientIndex(position)
            textProxy?.setGradientDirectionIndex(2)
            textProxy?.setGradientTextColor(item.bitmap)
            gradientAdapter?.select(gradientRecyclerView, position)
        } else {
            val gradientTextColor = withContext(Dispatchers.Default) {
                // The new direction is stored on the item itself, so notifyItemChanged below
                // redraws the item with it.
                item.direction %= 4
                item.direction++
                BitmapUtil.createGradientBitmap(
                    20,
                    20,
                    item.colors,
                    floatArrayOf(0f, 1f),
                    item.direction
                )
            }
            textProxy?.setGradientIndex(position)
            textProxy?.setGradientDirectionIndex(item.direction)
            textProxy?.setGradientTextColor(gradientTextColor)
            gradientAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Clears the listeners set in initView so that textProxy no longer calls into this fragment
     * once its views are gone.
     */
    override fun onDestroyView() {
        colorImageView?.setOnClickListener(null)
        textProxy?.setOnTextColorListener(null)
        super.onDestroyView()
    }
}
