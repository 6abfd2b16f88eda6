/*
 * Hosts swipeable, tabbed pages, one per emoticon group, and passes any tapped emoticon to the
 * single listener given to addEmoticonsListener. initView attaches the pager and tabs to
 * emoticonsList, which starts empty. loadData fetches groups from TextViewModel on an io thread
 * and replaces the list on the main thread. It then notifies the adapter so the pages and tabs are
 * rebuilt. Each tab's title is the first emoticon of its group.
 */
package com.sysalor.editor.fragment.textlayer

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sysalor.editor.bean.EmoticonsBean
import com.sysalor.editor.databinding.EEditorFragmentTextEditorEmoticonsBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.R
import com.sysalor.editor.viewmodel.TextViewModel
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TextEditorFunEmoticonsFragment : BaseFragment() {

    companion object {
        fun newInstance() = TextEditorFunEmoticonsFragment()
    }

    var binding: EEditorFragmentTextEditorEmoticonsBinding? = null
    /**
     * Child pages read this field when a tap happens, so a listener set after the pages exist
     * still receives taps.
     */
    var textListener:((CharSequence)->Unit)? = null
    fun addEmoticonsListener(listener:(CharSequence)->Unit) {
        this.textListener = listener
    }

    /**
     * Shared by the pager adapter and the tab mediator. Change it only on the main thread, and
     * notify the adapter afterwards.
     */
    var emoticonsList = mutableListOf<EmoticonsBean>()

    val textViewModel: TextViewModel by viewModels()

    override fun loadData() {
        // observeOn(mainThread) is required because the success callback touches the list and the
        // adapter.
        compositeDisposable.add(
            textViewModel.getEmoticonsData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clearing before addAll replaces the groups, so a repeated load does not
                    // duplicate the pages.
                    emoticonsList.clear()
                    emoticonsList.addAll(it)
                    binding?.viewpager?.adapter?.notifyDataSetChanged()
                }, { error ->
                    Log.e(javaClass.simpleName, "Failed to load emoticons", error)
                })
        )
    }

    override fun initView(rootView: View) {
        binding = EEditorFragmentTextEditorEmoticonsBinding.bind(rootView)
        initViewPager()
    }

    override fun getLayoutId(): Int = R.layout.e_editor_fragment_text_editor_emoticons

    fun initViewPager() {
        binding?.viewpager?.adapter = object : FragmentStateAdapter(this@TextEditorFunEmoticonsFragment) {
            // The count is read live from the list, so it follows each reload.
            override fun getItemCount(): Int = emoticonsList.size

            override fun createFragment(position: Int): Fragment {
                // The position indexes the list at creation time. For example, with three groups,
                // position 2 gets the third group.
                val fragment = TextEditorFunEmoticonsChildFragment.newInstance(emoticonsList[position])
                // Wrapped in a lambda rather than copied, so a later addEmoticonsListener call
                // still takes effect.
                fragment.textListener = {
                    textListener?.invoke(it)
                }
                return fragment
            }
        }
        binding?.viewpager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.apply {
            // attach must come after the adapter is set, because TabLayoutMediator throws if
            // ViewPager2 has no adapter. A group with no emoticons gets a null, blank title.
            TabLayoutMediator(tabLayout, viewpager) { tab, position ->
                tab.text = emoticonsList[position].emoticons?.firstOrNull()
            }.attach()
        }
        // The list is usually still empty here, so the pager shows nothing until loadData's result
        // arrives.
        binding?.viewpager?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
