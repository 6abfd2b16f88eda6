/*
 * Shows a horizontal strip of colors and switches between an editor view, taken from the host
 * activity by default, and a color picker panel. Color events from that editor view and from the
 * picker view all feed the strip through one rule: if item 0 has isAdded set, a new item is
 * inserted at position 0; otherwise item 0's color is overwritten. Picked colors reach callers
 * through the listener properties. The expand state of the drag layout is mirrored in `expand` and
 * in the handle's visibility. `select`, `selectAdapterItemByColor`, `setExpand` and `unSelectAll`
 * do nothing until `initView` has created `binding` and `adapter`.
 */
package com.sysalor.editor.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.view.dragconslayout.DragConsLayout.OnExpandListener
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.adapter.color.ColorAdapter
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.databinding.EFragmentColorPickerBinding
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.viewmodel.ColorViewModel

open class ColorPickerFragment : BaseFragment() {
    internal var binding: EFragmentColorPickerBinding? = null

    private var adapter: ColorAdapter? = null

    var onColorChangedListener: ((Int) -> Unit)? = null
    var onActionColorChangedListener: ((Int, Int) -> Unit)? = null
    open var onExpandListener: ((Boolean) -> Unit)? = null
    /**
     * Unlike the other listeners, this one defaults to an empty lambda, so it stays non-null until
     * onDestroyView clears it.
     */
    open var onPanelClickListener: ((Boolean) -> Unit)? = {

    }

    var editorView: EditorView? = null

    private val viewModel by viewModels<ColorViewModel>()

    internal var expand = false

    final override fun getLayoutId() = R.layout.e_fragment_color_picker

    /**
     * Subclasses can override this to supply another editor view. It returns null when the host is
     * not an EditorActivity, and initView then hides ivColorPicker.
     */
    open fun bindView(): EditorView? = (activity as? EditorActivity)?.editorView

    final override fun loadData() {
    }

    final override fun initView(rootView: View) {
        binding = EFragmentColorPickerBinding.bind(rootView)

        // This must run before the listeners below are wired, because every `editorView?.` call is
        // skipped while it is null.
        editorView = bindView()

        if (editorView == null) {
            binding?.ivColorPicker?.visibility = View.GONE
        }

        binding?.dclRoot?.setOnExpandListener(object : OnExpandListener {
            override fun onExpand(expand: Boolean) {
                this@ColorPickerFragment.expand = expand
                onExpandListener?.invoke(this@ColorPickerFragment.expand)
                // The handle shows only while expanded. INVISIBLE rather than GONE keeps its space
                // in the layout.
                binding?.run {
                    clHandle.visibility = if (this@ColorPickerFragment.expand) View.VISIBLE else View.INVISIBLE
                }
            }
        })

        binding?.ivColorWheel?.setOnClickListener {
            onPanelClickListener?.invoke(false)
            binding?.colorPickerView?.visibility = View.VISIBLE
            editorView?.visibility = View.GONE
        }

        binding?.ivColorPicker?.setOnClickListener {
            onPanelClickListener?.invoke(false)
            editorView?.visibility = View.VISIBLE
            binding?.colorPickerView?.visibility = View.GONE
        }

        // Example: if item 0 has isAdded true, a new bean with isAdded and isSelected both false
        // is inserted in front and the list scrolls to 0. Otherwise item 0 takes the new color and
        // only that row is rebound.
        editorView?.onColorChangeListener = { color ->
            adapter?.getItem(0)?.let { colorBean ->
                if (colorBean.isAdded) {
                    val newColorBean = ColorBean()
                    newColorBean.color = color
                    newColorBean.isAdded = false
                    newColorBean.isSelected = false

                    adapter?.addData(0, newColorBean)
                    binding?.recyclerView?.smoothScrollToPosition(0)
                } else {
                    colorBean.color = color

                    adapter?.notifyItemChanged(0)
                }
            }
        }

        // Both colors are forwarded to callers, but the strip records recommendColor, not
        // selectColor.
        editorView?.onColorSelectListener = { selectColor, recommendColor ->
            onActionColorChangedListener?.invoke(selectColor, recommendColor)
            adapter?.getItem(0)?.let { colorBean ->
                if (colorBean.isAdded) {
                    val newColorBean = ColorBean()
                    newColorBean.color = recommendColor
                    newColorBean.isAdded = false
                    newColorBean.isSelected = false

                    adapter?.addData(0, newColorBean)
                    binding?.recyclerView?.smoothScrollToPosition(0)
                } else {
                    colorBean.color = recommendColor

                    adapter?.notifyItemChanged(0)
                }
            }
        }

        binding?.colorPickerView?.onActionColorChangedListener = { selectColor, guessColor ->
            onActionColorChangedListener?.invoke(selectColor, guessColor)
        }

        // The value is cast to Int, so a non-Int value would throw ClassCastException here.
        binding?.colorPickerView?.onColorChangedListener = { value ->
            val color = value as Int
            onColorChangedListener?.invoke(color)
            adapter?.getItem(0)?.let { colorBean ->
                if (colorBean.isAdded) {
                    val newColorBean = ColorBean()
                    newColorBean.color = color
                    newColorBean.isAdded = false
                    newColorBean.isSelected = false

                    adapter?.addData(0, newColorBean)
                    binding?.recyclerView?.smoothScrollToPosition(0)
                } else {
                    colorBean.color = color

                    adapter?.notifyItemChanged(0)
                }
            }
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = layoutManager
        // The adapter gets a mutable copy of the view model's colors, which lets addData insert at
        // position 0.
        adapter = ColorAdapter(
            R.layout.e_rv_item_color,
            viewModel.getColors().toMutableList()
        )
        // Taps do something only when item 0 has isAdded set. Tapping an isAdded item brings back
        // the editor view. Any other item becomes the only selection, opens the picker panel and
        // reports its color.
        adapter?.setOnItemClickListener { _, _, position ->
            val colorBean = adapter?.getItem(position) ?: return@setOnItemClickListener
            adapter?.getItem(0)?.let {
                if (it.isAdded) {
                    if (colorBean.isAdded) {
                        editorView?.visibility = View.VISIBLE
                        binding?.colorPickerView?.visibility = View.GONE
                    } else {
                        unSelectAll()
                        // The tapped position is selected here.
                        adapter?.select(binding?.recyclerView, position)
                        editorView?.visibility = View.GONE
                        binding?.colorPickerView?.visibility = View.VISIBLE
                        onColorChangedListener?.invoke(colorBean.color)
                    }
                }
            }
        }
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * Listener and adapter references are dropped here, but `binding` and `editorView` are left
     * set.
     */
    override fun onDestroyView() {
        onColorChangedListener = null
        adapter = null
        onActionColorChangedListener = null
        onExpandListener = null
        onPanelClickListener = null
        super.onDestroyView()
    }

    fun select(position: Int) {
        adapter?.select(binding?.recyclerView, position)
    }

    /**
     * A null color is ignored. Otherwise every item with an equal color is marked selected, so
     * duplicate colors all end up selected. The full notify then rebinds every row.
     */
    fun selectAdapterItemByColor(color: Int?) {
        if (color == null) {
            return
        }
        adapter?.data?.forEach {
            it.isSelected = it.color == color
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * This only forwards to the drag layout; the `expand` field changes only when its
     * OnExpandListener fires.
     */
    fun setExpand(expand: Boolean) {
        binding?.dclRoot?.setExpand(expand)
    }

    fun unSelectAll() {
        adapter?.unSelectAll()
    }

}
