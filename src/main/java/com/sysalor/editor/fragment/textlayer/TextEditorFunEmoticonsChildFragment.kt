/*
 * Shows one emoticon group as a wrapping grid and reports each tapped emoticon as text.
 * newInstance stores the group in the arguments under "EMOTICONS", and initView reads it back.
 * initView then builds a flexbox RecyclerView whose adapter holds a new mutable list made from the
 * group's emoticons, and forwards taps to textListener. onDestroy drops the group and empties that
 * list.
 */
package com.sysalor.editor.fragment.textlayer

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.text.EmoticonsContentAdapter
import com.sysalor.editor.bean.EmoticonsBean
import com.sysalor.editor.databinding.EEditorFragmentTextEditorFunEmoticonsChildBinding
import com.sysalor.editor.fragment.BaseFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class TextEditorFunEmoticonsChildFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(emoticonsBean: EmoticonsBean) = TextEditorFunEmoticonsChildFragment().apply {
            val bundle=Bundle()
            bundle.putParcelable("EMOTICONS", emoticonsBean)
            arguments = bundle
        }
    }

    var emoticonsBean: EmoticonsBean? = null

    var contentAdapter: EmoticonsContentAdapter? = null

    var binding: EEditorFragmentTextEditorFunEmoticonsChildBinding? = null

    /**
     * Set by the owning fragment after creation. While it is null, taps are ignored.
     */
    var textListener:((CharSequence)->Unit)? = null

    override fun loadData() {

    }

    override fun initView(rootView: View) {
        binding = EEditorFragmentTextEditorFunEmoticonsChildBinding.bind(rootView)
        // Null if the fragment was created without newInstance. The adapter then gets a null list.
        emoticonsBean = arguments?.getParcelable("EMOTICONS")

        // ROW with WRAP places emoticons left to right and starts a new line when a row is full,
        // so items of different widths pack into lines.
        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding?.recyclerView?.layoutManager = layoutManager
        contentAdapter = EmoticonsContentAdapter(R.layout.e_editor_rv_item_text_editor_emoticons_content, emoticonsBean?.emoticons?.toMutableList())

        // Registering tv_content is what lets the child-click listener below fire for that view.
        contentAdapter?.addChildClickViewIds(R.id.tv_content)
        binding?.recyclerView?.adapter = contentAdapter

        contentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.tv_content -> {
                    // An item that is not a String casts to null, so nothing is sent for it.
                    val emoji = adapter?.data?.get(position) as? String
                    emoji?.let {
                        textListener?.let {
                            it(emoji)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.e_editor_fragment_text_editor_fun_emoticons_child

    override fun onDestroy() {
        super.onDestroy()
        emoticonsBean = null
        // This empties the list created by toMutableList in initView, not the bean's own list.
        contentAdapter?.data?.clear()
        contentAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
