/*
 * Shows one emoticon group as a wrapping grid and reports the tapped emoticon text to its parent.
 * newInstance stores the group bean in the fragment arguments. initView reads the bean back, gives
 * its emoticons to the adapter and lays them out left to right, wrapping into new rows. Taps reach
 * the parent only through textListener, which the parent assigns after creating the instance.
 */
package com.sysalor.editor.fragment.template.text.children

import android.os.Bundle
import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.adapter.text.EmoticonsContentAdapter
import com.sysalor.editor.bean.EmoticonsBean
import com.sysalor.editor.databinding.EEditorFragmentTextEditorFunEmoticonsChildBinding
import com.sysalor.editor.fragment.BaseFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class TTEditorFunEmoticonsChildFragment : BaseFragment() {
    private var emoticonsBean: EmoticonsBean? = null

    /**
     * Called with the tapped emoticon text; while it is null, taps are dropped.
     */
    var textListener: ((CharSequence) -> Unit)? = null

    private var contentAdapter: EmoticonsContentAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(emoticonsBean: EmoticonsBean) =
            TTEditorFunEmoticonsChildFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in initView, where the bean is restored from
                    // the arguments.
                    putParcelable("EMOTICONS", emoticonsBean)
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.e_editor_fragment_text_editor_fun_emoticons_child
    }

    override fun initView(rootView: View) {
        emoticonsBean = arguments?.getParcelable("EMOTICONS")
        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)

        // If the bean or its emoticon list is missing, the adapter is given null instead of a
        // list.
        contentAdapter = EmoticonsContentAdapter(R.layout.e_editor_rv_item_text_editor_emoticons_content, emoticonsBean?.emoticons?.toMutableList()).apply {
            addChildClickViewIds(R.id.tv_content)
            setOnItemChildClickListener { adapter, _, position ->
                (adapter.getItem(position) as? CharSequence)
                    ?.let { it ->
                        textListener?.invoke(it)
                    }
            }
        }
        // The list shows the emoticons in the page's grid.
        val recyclerView = EEditorFragmentTextEditorFunEmoticonsChildBinding.bind(rootView).recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = contentAdapter
    }

    override fun loadData() {
    }
}
