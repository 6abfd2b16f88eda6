/*
 * Loads emoticon groups from TextViewModel and shows each group as a swipeable page with a titled
 * tab, forwarding tapped emoticon text to one listener. loadData fetches the groups off the main
 * thread, builds one child fragment per group in list order, then rebuilds the pager.
 * initViewPager also runs from initView, when fragments may still be empty. Tabs look up titles by
 * position in emoticonsList, so emoticonsList and fragments must keep the same order and length.
 */
package com.sysalor.editor.fragment.template.text.children

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.sysalor.editor.R
import com.sysalor.editor.adapter.FragmentViewPager2Adapter
import com.sysalor.editor.bean.EmoticonsBean
import com.sysalor.editor.databinding.EEditorFragmentTextEditorEmoticonsBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.viewmodel.TextViewModel
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TTEditorFunEmoticonsFragment : BaseFragment() {
    private var binding: EEditorFragmentTextEditorEmoticonsBinding? = null

    private val textViewModel by viewModels<TextViewModel>()


    internal var emoticonsList: MutableList<EmoticonsBean>? = null
    internal val fragments = mutableListOf<Fragment>()

    internal var emoticonsListener: ((CharSequence) -> Unit)? = null

    fun addEmoticonsListener(emoticonsListener: ((CharSequence) -> Unit)) {
        // Only the latest listener is kept. Children read it at tap time, so it can be set before
        // or after the data loads.
        this.emoticonsListener = emoticonsListener
    }


    companion object {
        fun newInstance() = TTEditorFunEmoticonsFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.e_editor_fragment_text_editor_emoticons
    }

    override fun initView(rootView: View) {
        binding = EEditorFragmentTextEditorEmoticonsBinding.bind(rootView)
        initViewPager()
    }

    override fun loadData() {
        // The subscription is added to compositeDisposable from BaseFragment. A failure is only
        // logged and leaves the pager unchanged.
        compositeDisposable.add(textViewModel.getEmoticonsData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                emoticonsList = it.toMutableList()
                emoticonsList?.forEach { entity ->
                    fragments.add(
                        TTEditorFunEmoticonsChildFragment.newInstance(entity)
                            .apply {
                                // Reads emoticonsListener when a tap happens, not when the page is
                                // built.
                                textListener = {
                                    emoticonsListener?.invoke(it)
                                }
                            }
                    )
                }
                // A fresh adapter is set so that ViewPager2 picks up the pages just added.
                initViewPager()
            }, { error ->
                Log.e(javaClass.simpleName, "Failed to load emoticons", error)
            })
        )
    }

    internal fun initViewPager() {
        binding?.viewpager?.adapter =
            FragmentViewPager2Adapter(
                this,
                fragments
            )
        // Opens on the second page; ViewPager2 clamps the index when there are fewer pages.
        binding?.viewpager?.setCurrentItem(1)
        binding?.viewpager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.let { binding ->
            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                tab.text = emoticonsList!![position].title
                // The title also serves as the tab's accessibility label.
                tab.contentDescription = emoticonsList!![position].title
            }.attach()
        }
    }
}
