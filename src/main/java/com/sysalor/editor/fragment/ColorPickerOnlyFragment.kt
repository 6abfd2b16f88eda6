/*
 * Hosts a color picker inside a draggable layout and passes its events on to callers. initView
 * binds the layout and gets the editor view through bindView. It also connects the picker's two
 * callbacks to this fragment's own listener properties, which callers set. The layout's expand
 * callback records each state change in expand. setExpand and updateExpand drive the layout, and
 * updateExpand uses that recorded state to toggle.
 */
package com.sysalor.editor.fragment

import android.view.View
import com.sysalor.common.view.dragconslayout.DragConsLayout.OnExpandListener
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentColorPickerOnlyBinding
import com.sysalor.editor.view.editor.EditorView

open class ColorPickerOnlyFragment : BaseFragment() {
    var editorView: EditorView? = null

    override fun loadData() {

    }

    /**
     * Subclasses can override this to supply another editor view; the default yields null when the
     * host activity is not an EditorActivity.
     */
    open fun bindView(): EditorView? = (activity as? EditorActivity)?.editorView

    var onColorChangedListener: ((Int) -> Unit)? = null

    var onActionColorChangedListener: Function2<@JvmSuppressWildcards Int, @JvmSuppressWildcards Int, Unit>? =
        null

    override fun initView(rootView: View) {
        binding = EFragmentColorPickerOnlyBinding.bind(rootView)
        editorView = bindView()

        binding?.dclRoot?.setOnExpandListener(object : OnExpandListener {
            override fun onExpand(expand: Boolean) {
                this@ColorPickerOnlyFragment.expand = expand
                // INVISIBLE rather than GONE keeps the handle's space in the layout while
                // collapsed.
                binding?.clHandle?.visibility = if (expand) View.VISIBLE else View.INVISIBLE
            }
        })
        editorView?.onColorChangeListener = {
        }
        binding?.colorPickerView?.onActionColorChangedListener = { oldLColor, newColor ->
            onActionColorChangedListener?.invoke(
                oldLColor,
                newColor
            )
        }
        binding?.colorPickerView?.onColorChangedListener = {
            onColorChangedListener?.invoke(it as Int)
        }
    }

    /**
     * Written only from the layout's expand callback; updateExpand reads it to ask for the
     * opposite state.
     */
    private var expand = false
    var binding: EFragmentColorPickerOnlyBinding? = null

    override fun getLayoutId() = R.layout.e_fragment_color_picker_only

    override fun onDestroy() {
        super.onDestroy()
        // Every later use of binding goes through safe calls, so setExpand and updateExpand do
        // nothing once this is cleared.
        binding = null
    }

    fun setExpand(expand: Boolean) {
        binding?.dclRoot?.setExpand(expand)
    }

    fun updateExpand() {
        binding?.dclRoot?.setExpand(!expand)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
