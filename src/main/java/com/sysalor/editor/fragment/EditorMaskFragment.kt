/*
 * Drives the mask editing panel of the editor screen. initView binds the layout and takes the
 * editor view from the host EditorActivity. It gives the shape, eraser, restore and reverse
 * buttons a MaskFragmentClickListener with codes 0 to 3. Showing or hiding the fragment toggles
 * the activity's mask top bar and seek bar, reports enterFrom once, and switches the selected
 * layer's location and quadrilateral overlays. A back press first closes an open shape mask child,
 * applying its shape to the layer, before asking the activity to hide the panel.
 */
package com.sysalor.editor.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.adapter.viewholder.dimenToInt
import com.sysalor.editor.databinding.ELayoutMaskBinding
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.CImageLayer

class EditorMaskFragment : BaseFragment() {

    override fun loadData() {
    }

    var editorView: EditorView? = null
    internal var editorActivity: EditorActivity? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(rootView: View) {
        binding = ELayoutMaskBinding.bind(rootView)
        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView

        binding?.clEraser?.setOnClickListener(MaskFragmentClickListener(this, 1))
        binding?.clRestore?.setOnClickListener(MaskFragmentClickListener(this, 2))
        binding?.clReverse?.setOnClickListener(MaskFragmentClickListener(this, 3))

        // Posted to the view's message queue so the runnable runs after initView has returned.
        binding?.clEraser?.post(DelayedClickRunnable(this, 1))

        binding?.clShape?.setOnClickListener(MaskFragmentClickListener(this, 0))
        binding?.clShape?.apply {
            val lp = this.layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = R.dimen.dp_14.dimenToInt(BaseContext.context)
            this.layoutParams = lp
        }
    }

    var binding: ELayoutMaskBinding? = null
    var enterFrom: String = ""

    override fun getLayoutId() = R.layout.e_layout_mask

    override fun onBackPressed() {
        // A back stack entry means a shape mask child is open. The shape is committed to the
        // layer, the seek bar and mask icon return, the eraser is clicked again and the child is
        // popped.
        if (childFragmentManager.backStackEntryCount >= 1) {
            editorView?.selectedLayer?.shapeToMask()
            editorView?.refresh()

            editorActivity?.clOptionsSeekBar?.visibility = View.VISIBLE
            editorActivity?.showIvMask()
            binding?.clEraser?.performClick()
            childFragmentManager.popBackStack()
        } else {
            editorActivity?.hideMaskFragment(enterFrom)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        binding?.clMask?.visibility = if (hidden.not()) View.VISIBLE else View.GONE
        if (hidden) {
            editorActivity?.clMaskTopBar?.visibility = View.GONE
            editorActivity?.clOptionsSeekBar?.visibility = View.GONE
        } else {
            editorActivity?.clMaskTopBar?.visibility = View.VISIBLE
            editorActivity?.clOptionsSeekBar?.visibility = View.VISIBLE
        }

        context?.analysis(enterFrom)
        // Cleared after reporting, so each entry source is reported at most once.
        enterFrom = ""

        val currentLayer = editorView?.selectedLayer
        currentLayer?.let {
            // Overlays show while the panel is hidden and are turned off while masking.
            it.isShowLocation = hidden
            it.isShowQuadrilateral = hidden
            if (it is CImageLayer) {
                binding?.clAuto?.visibility = View.VISIBLE
            } else {
                binding?.clAuto?.visibility = View.GONE
            }
        }
        editorView?.refresh()

        if (!hidden) {
            // On each show, the posted runnable gets code 0, while initView posts it with code 1.
            binding?.clEraser?.post(DelayedClickRunnable(this, 0))
        }
    }
}
