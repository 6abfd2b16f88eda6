/*
 * Shows a two-column grid of editing functions and opens SelectPicActivity for the tapped one,
 * passing its type code as "extra_jump_type" once storage permission is granted. initView binds
 * the layout, and initData wires the buttons and the RecyclerView, then fills the adapter from a
 * coroutine on lifecycleScope. Back swaps this fragment for a new HomeFragment in flContainer, and
 * the VIP button launches the host HomeActivity's vipLauncher. Taps are dropped whenever
 * ClickUtil.isFastDoubleClick returns true.
 */
package com.prirara.retouch.ui.fragment.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.prirara.retouch.R
import com.prirara.retouch.adapter.home.HomeMoreFuncAdapter
import com.prirara.retouch.bean.home.FuncBean
import com.prirara.retouch.bean.home.HomeMoreBean
import com.prirara.retouch.databinding.FragmentHomeMoreBinding
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.base.BaseFragment
import com.prirara.retouch.util.PermissionUtil
import com.prirara.retouch.viewmodels.home.HomeFragmentViewModel
import kotlinx.coroutines.launch

class HomeMoreFragment : BaseFragment(), View.OnClickListener, OnItemClickListener {
    private val viewModel: HomeFragmentViewModel by viewModels()

    /**
     * Null until initView runs; every access uses safe calls, so view work before binding does
     * nothing.
     */
    private var binding: FragmentHomeMoreBinding? = null

    /**
     * Created once with the fragment rather than with its view, and filled with setList in
     * initData.
     */
    private val adapter = HomeMoreFuncAdapter()

    override fun getLayoutId() = R.layout.fragment_home_more

    override fun initView(rootView: View) {
        binding = FragmentHomeMoreBinding.bind(rootView)

        // initData sets this same listener again, which just replaces it.
        binding?.ivBack?.setOnClickListener(this)
    }

    override fun initData() {
        binding?.let {
            it.ivBack.setOnClickListener(this)
            it.ivVip.setOnClickListener(this)

            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            // Every position takes one of the two spans, so 13 items fill 7 rows and the last row
            // holds a single item.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
            it.rvFunction.layoutManager = gridLayoutManager
            it.rvFunction.adapter = adapter
            adapter.setOnItemClickListener(this)
        }

        // If the fragment has no context when the coroutine runs, the list stays empty and setList
        // clears the grid.
        lifecycleScope.launch {
            // Creates the view model lazily
            viewModel
            val context = context
            val list = ArrayList<HomeMoreBean>()
            if (context != null) {
                // Entries appear in the grid in the order they are added. Only the first entry has
                // 1 as its last argument; the rest have 2.
                list.add(HomeMoreBean(context.resources.getString(R.string.a218), R.drawable.bg_replacebackground, 2, 1))
                list.add(HomeMoreBean(context.resources.getString(R.string.blemish_remover), R.drawable.bg_blemishremover, 5, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.p221), R.drawable.bg_enhance, 8, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.a289), R.drawable.bg_pastepicture, 4, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.lp1063), R.drawable.bg_descratch, 11, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.p466), R.drawable.bg_colorize, 9, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.p479), R.drawable.bg_home_image_rectification, 10, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.a147), R.drawable.bg_clonestamp, 3, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.p475), R.drawable.bg_photos_becoming_alive, 14, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.simple_spiral_contrast), R.drawable.bg_spiral_effect, 16, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.p136), R.drawable.bg_sky, 15, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.simple_double_exposure_contrast), R.drawable.bg_home_radical_colorcontrast, 18, 2))
                list.add(HomeMoreBean(context.resources.getString(R.string.radical_contrast), R.drawable.bg_radical_color_contra, 17, 2))
            }
            adapter.setList(list)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The position is passed to the double-click check, so the filter can take the tapped item
        // into account.
        if (ClickUtil.isFastDoubleClick(position)) return
        (adapter.getItem(position) as? HomeMoreBean)?.let {
            val type = it.type
            // The logged function name comes from the item's type code, not from its displayed
            // title.
            requireContext().analysis("首页", FuncBean.Companion.getFunctionName(type), "点击")
            // SelectPicActivity starts only inside the success callback, so the jump waits on the
            // permission result.
            PermissionUtil.requestStoragePermissionForFragment(success = {
                requireContext().analysis(R.string.anal_home, R.string.anal_draft, R.string.anal_click)
                val context = requireContext()
                val intent = Intent(context, SelectPicActivity::class.java)
                intent.putExtra("extra_jump_type", type)
                context.startActivity(intent)
            }, fragment = this)

            // Runs on a new thread for every accepted tap, whether or not permission is granted.
            Thread { EditStatisticsHelper.uploadStatistics(2) }.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Uses the overload with no arguments, unlike the item-click check, which passes a
        // position.
        if (ClickUtil.isFastDoubleClick())
            return
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.ivVip -> {
                // Does nothing unless the host activity is a HomeActivity, because vipLauncher
                // lives there.
                activity?.let { activity ->
                    if (activity is HomeActivity) {
                        activity.analysis("首页_VIP_点击")
                        activity.vipLauncher.launch("")
                    }
                }
            }
        }
    }

    /**
     * Public so the host can route its back handling here. It replaces the container's content
     * with a fresh HomeFragment rather than popping the back stack, so this fragment is torn down.
     */
    fun onBackPressed() {
        activity?.let {
            val transaction = it.supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.anim_in_left_right, R.anim.anim_out_left_right)
            transaction.setReorderingAllowed(true)
            transaction.replace(R.id.flContainer, HomeFragment()).commit()
        }
    }
}
