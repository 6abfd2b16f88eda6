/*
 * Shows the crop tools as a horizontal list and reports which tool the user tapped. The list comes
 * from the CropViewModel shared with the host activity. Nothing is handled here: taps and the
 * child back button are forwarded to two callbacks that the host must assign. The binding and
 * adapter are created in initView, so both callbacks may be set before or after the view exists,
 * since they are read only when a click happens.
 */
package com.sysalor.editor.fragment.crop

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.main.MainEditorFunAdapter
import com.sysalor.editor.databinding.EEditorCropItemFragmentBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.viewmodel.CropViewModel

class CropFunItemFragment : BaseFragment() {
    companion object {
        fun newInstance() = CropFunItemFragment()
    }

    /**
     * Created in initView and used by the item click handler to look up the tapped item.
     */
    private var funAdapter: MainEditorFunAdapter? = null

    private var binding: EEditorCropItemFragmentBinding? = null

    /**
     * Scoped to the activity, so the list shown here is the same cropMainFunLists instance other
     * screens of that activity see.
     */
    private val viewModelDelegate by activityViewModels<CropViewModel>()

    override fun getLayoutId(): Int = R.layout.e_editor_crop_item_fragment

    /**
     * Gets the tapped item's type (101 ratio ... 105 rotate) as funType. It does nothing until the
     * host assigns a listener.
     */
    var funItemClickListener: ((funType: Int) -> Unit) = {}

    /**
     * Called when the child back button is tapped. If it is still null, that tap does nothing.
     */
    internal var childCloseListener: (() -> Unit)? = null

    fun setChildCloseListener(listener: () -> Unit) {
        childCloseListener = listener
    }

    override fun initView(rootView: View) {
        binding = EEditorCropItemFragmentBinding.bind(rootView)
        // Horizontal, not reversed, so the tools scroll sideways in list order.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // resources.getDimension returns pixels as a float, and toInt truncates it. For example,
        // 7.7 px becomes 7 before it reaches the adapter.
        funAdapter = MainEditorFunAdapter(
            R.layout.e_rv_item_crop_fun,
            viewModelDelegate.cropMainFunLists,
            resources.getDimension(R.dimen.dp_7).toInt()
        )

        binding?.recyclerView?.adapter = funAdapter

        // The host tells the tools apart by their item types, not by position.
        funAdapter?.setOnItemClickListener { _, _, position ->
            this@CropFunItemFragment.funItemClickListener(funAdapter!!.getItem(position).itemType)
        }

        binding?.ivChildBack?.root?.setOnClickListener {
            childCloseListener?.invoke()
        }
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
