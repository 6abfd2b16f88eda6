/*
 * Shows a horizontal strip of preset text colors, a none button and a tab strip that drives a
 * ViewPager2 of color pages. The preset highlight follows the text proxy's textStyleIndex, applied
 * once in loadData and again each time the shared TextEditViewModel emits on selectStyleLiveData.
 * Tabs and pager stay in step both ways: a tab click sets the pager page, and a page change marks
 * and scrolls to the matching tab.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sysalor.editor.R
import com.sysalor.editor.adapter.textcolor.TextColorListAdapter
import com.sysalor.editor.adapter.textcolor.TextColorTabTitleAdapter
import com.sysalor.editor.adapter.textcolor.TextColorViewPager2Adapter
import com.sysalor.editor.viewmodel.TextEditViewModel
import com.sysalor.editor.viewmodel.textcolor.TextColorViewModel

class TextColorFragment : BaseTextFragment() {

    companion object {
        const val TAG = "TextColorFragment"

        fun newInstance(): TextColorFragment {
            return TextColorFragment()
        }
    }

    private var viewPagerAdapter: TextColorViewPager2Adapter? = null
    private var tabTitleAdapter: TextColorTabTitleAdapter? = null
    internal var listAdapter: TextColorListAdapter? = null
    private var noneImageView: AppCompatImageView? = null
    internal var colorRecyclerView: RecyclerView? = null
    private var tabRecyclerView: RecyclerView? = null
    internal var colorViewPager: ViewPager2? = null
    /**
     * Scoped to this fragment, while TextEditViewModel below is shared with the host activity and
     * its other fragments.
     */
    private val textColorViewModel: TextColorViewModel by viewModels()

    internal val textEditViewModel by activityViewModels<TextEditViewModel>()

    override fun loadData() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed. Only
        // the item whose position equals textStyleIndex is marked: index 2 selects item 2 alone,
        // and -1 matches no position, so nothing is selected.
        textEditViewModel.selectStyleLiveData.observe(viewLifecycleOwner) {
            val index = getTextProxy()?.textStyleIndex
            if (index != null) {
                listAdapter?.data?.forEachIndexed { i, t ->
                    t.isSelect = index == i
                }
                listAdapter?.notifyDataSetChanged()
            }
        }
        // Mark the color matching the current text style as selected
        val index = getTextProxy()?.textStyleIndex
        if (index != null) {
            listAdapter?.data?.forEachIndexed { i, t ->
                t.isSelect = index == i
            }
            listAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView(rootView: View) {
        noneImageView = rootView.findViewById(R.id.iv_none)
        colorRecyclerView = rootView.findViewById(R.id.rv_color)
        tabRecyclerView = rootView.findViewById(R.id.tab_recycler_view)
        colorViewPager = rootView.findViewById(R.id.color_view_pager)

        noneImageView?.setOnClickListener { onNone(true) }
        // Captured here because inside the apply block below, this refers to the adapter, not the
        // fragment.
        val textColorFragment = this
        listAdapter = TextColorListAdapter(textColorViewModel.textColorItem()).apply {
            // Clears the none mark before the preset is applied.
            setOnItemClickListener { adapter, view, position ->
                onNone(false)
                // Applies the chosen preset to the text.
                TextColorItemClickListener(textColorFragment, 0).onItemClick(adapter, view, position)
            }
        }
        colorRecyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        colorRecyclerView?.adapter = listAdapter

        val titles = textColorViewModel.getTabTitle()
        tabTitleAdapter = TextColorTabTitleAdapter(titles)
        tabRecyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        tabRecyclerView?.adapter = tabTitleAdapter
        tabTitleAdapter?.setOnItemClickListener { _, _, position ->
            tabRecyclerView?.let { tabTitleAdapter?.singleSelect(position, it) }
            colorViewPager?.currentItem = position
        }

        viewPagerAdapter = TextColorViewPager2Adapter(requireActivity(), textColorViewModel.getTabTitle())
        // Swiping is off, so pages change only when code sets currentItem, such as a tab click.
        colorViewPager?.isUserInputEnabled = false
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        colorViewPager?.offscreenPageLimit = 4
        colorViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Runs on every page change, whatever its cause, so the highlighted tab always
                // names the shown page.
                tabRecyclerView?.let { tabTitleAdapter?.singleSelect(position, it) }
                tabRecyclerView?.scrollToPosition(position)
            }
        })
        colorViewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        colorViewPager?.adapter = viewPagerAdapter
    }

    /**
     * The none button marks that no preset is chosen: it clears the preset highlight and the
     * stored style index. Choosing a preset clears the none mark again.
     */
    private fun onNone(none: Boolean) {
        noneImageView?.isSelected = none
        // A false value only clears the none mark and leaves the preset highlight to the click
        // handler; -1 is stored because it matches no list position.
        if (none) {
            listAdapter?.unSelectAll()
            getTextProxy()?.setTextStyleIndex(-1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_color
    }
}
