/*
 * Builds the app's home screen: a looping banner of feature cards above a three-column grid of
 * feature shortcuts. initView must run first, because it creates binding, and initData reads
 * binding to wire the click listeners, the banner and the grid before it starts loadBanner, which
 * fills both lists. Banner taps, grid taps and the settings, shop and VIP buttons all arrive in
 * this fragment, which acts as the listener for each. Any feature card other than "more" goes
 * through jumpSelectPic, which requests storage permission and then opens SelectPicActivity with
 * the card's type number.
 */
package com.prirara.retouch.ui.fragment.home

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ui.LayoutBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.aiservice.util.analysis
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.material.MaterialNavigation
import com.prirara.retouch.R
import com.prirara.retouch.adapter.home.HomeBannerAdapter
import com.prirara.retouch.adapter.home.HomeFuncAdapter
import com.prirara.retouch.bean.home.BannerBean
import com.prirara.retouch.bean.home.FuncBean
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.activity.settings.SettingsActivity
import com.prirara.retouch.ui.base.BaseFragment
import com.prirara.retouch.util.PermissionUtil
import com.prirara.retouch.viewmodels.home.HomeFragmentViewModel
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import androidx.core.content.ContextCompat as ColorCompat
import kotlinx.coroutines.launch
import views.ViewFinder

class HomeFragment : BaseFragment(), View.OnClickListener, OnItemClickListener,
    OnBannerListener<Any> {

    private val viewModel: HomeFragmentViewModel by viewModels()

    private var binding: LayoutBinding? = null

    private var funcAdapter: HomeFuncAdapter? = null

    // Binds the views of fragment_home; a missing view fails with its resource name
    override fun initView(rootView: View) {
        // id always holds the view being looked up, so the exception names the first missing view;
        // for example, if riBanner is absent, the message names R.id.riBanner.
        var id = R.id.banner
        val banner = ViewFinder.findChildViewById(id, rootView) as Banner<*, *>?
        if (banner != null) {
            id = R.id.clBanner
            // clBanner and clTopBar only have to exist; they are not kept in the binding.
            if ((ViewFinder.findChildViewById(id, rootView) as ConstraintLayout?) != null) {
                id = R.id.clTopBar
                if ((ViewFinder.findChildViewById(id, rootView) as ConstraintLayout?) != null) {
                    id = R.id.ivSetting
                    val ivSetting = ViewFinder.findChildViewById(id, rootView) as AppCompatImageView?
                    if (ivSetting != null) {
                        id = R.id.ivVip
                        val ivVip = ViewFinder.findChildViewById(id, rootView) as AppCompatImageView?
                        if (ivVip != null) {
                            id = R.id.riBanner
                            val riBanner = ViewFinder.findChildViewById(id, rootView) as RectangleIndicator?
                            if (riBanner != null) {
                                id = R.id.rvFunction
                                val rvFunction = ViewFinder.findChildViewById(id, rootView) as RecyclerView?
                                if (rvFunction != null) {
                                    // The root view is cast to ConstraintLayout, so a layout with
                                    // a different root type fails here with a ClassCastException.
                                    binding = LayoutBinding(
                                        rootView as ConstraintLayout, banner, ivSetting, ivVip,
                                        riBanner, rvFunction
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // If the fragment is detached, nothing is wired and loadBanner never runs.
        context ?: return

        // binding is null unless initView completed, and in that case the listeners and adapters
        // are skipped.
        binding?.run {
            //设置点击事件监听
            ivSetting.setOnClickListener(this@HomeFragment)
            ivVip.setOnClickListener(this@HomeFragment)
            // ivShop is not part of the binding; if the fragment has no view yet or the layout
            // lacks ivShop, the shop button gets no listener.
            view?.findViewById<View>(R.id.ivShop)?.setOnClickListener(this@HomeFragment)

            //设置banner适配器
            val bannerAdapter = HomeBannerAdapter(null)
            banner.setAdapter(bannerAdapter)
            // Passing false keeps riBanner where the layout places it, instead of attaching it
            // inside the banner.
            banner.setIndicator(riBanner, false)
            banner.setIndicatorNormalWidth(banner.resources.getDimensionPixelSize(R.dimen.dp_4))
            banner.setIndicatorSelectedWidth(banner.resources.getDimensionPixelSize(R.dimen.dp_12))
            banner.setIndicatorNormalColor(ColorCompat.getColor(banner.context, R.color.color_trans_50_ffffff))
            banner.setIndicatorSelectedColor(ColorCompat.getColor(banner.context, R.color.white))
            banner.setIndicatorSpace(banner.resources.getDimensionPixelSize(R.dimen.dp_3))
            banner.setIndicatorRadius(banner.resources.getDimensionPixelSize(R.dimen.dp_3))
            // The 5000 ms interval only takes effect once loadBanner turns auto-looping on after
            // the data is set.
            banner.setLoopTime(5000L)
            banner.setOnBannerListener(this@HomeFragment)
            banner.isAutoLoop(false)

            //设置功能适配器
            funcAdapter = HomeFuncAdapter()
            rvFunction.adapter = funcAdapter
            // Three columns, so the six entries from loadBanner form two rows.
            rvFunction.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            funcAdapter?.setOnItemClickListener(this@HomeFragment)
        }

        // loadBanner does not suspend; the launch only defers it to the lifecycle scope, so it is
        // dropped if that scope is cancelled first.
        lifecycleScope.launch {
            loadBanner()
        }
    }

    private fun loadBanner() {
        // Creates the view model before the home lists are built
        viewModel
        // The type numbers 1, 6, 13 and 12 are the ones jumpSelectPic receives, so a banner card
        // and its matching grid entry open the same feature.
        val dataList: MutableList<BannerBean> = mutableListOf()
        context?.run {
            dataList.add(
                BannerBean(
                    resources.getString(R.string.a281),
                    R.drawable.bg_home_ai_removal, 1
                )
            )
            dataList.add(
                BannerBean(
                    resources.getString(R.string.a196),
                    R.drawable.bg_edit_picture, 6
                )
            )
            //AI修图
            dataList.add(
                BannerBean(
                    resources.getString(R.string.lp1281),
                    R.drawable.bg_home_ai_retouching, 13
                )
            )
            //AI画图
            dataList.add(
                BannerBean(
                    resources.getString(R.string.lp1202),
                    R.drawable.bg_home_ai_out_oainting, 12
                )
            )
        }
        //设置数据列表
        binding?.banner?.setDatas(dataList)
        // Auto-looping is posted to the banner's queue, so it starts only after the new data has
        // been handed over.
        binding?.banner?.post {
            //开启自动循环
            binding?.banner?.isAutoLoop(true)
        }
        // The grid reuses BannerBean; type 0 marks the "more" entry, which onItemClick handles
        // separately.
        val funcList = mutableListOf<BannerBean>()
        context?.run {
            funcList.add(
                BannerBean(
                    resources.getString(R.string.a281),
                    R.drawable.ic_home_airemoval, 1
                )
            )
            funcList.add(
                BannerBean(
                    resources.getString(R.string.a196),
                    R.drawable.ic_home_editpicture, 6
                )
            )
            funcList.add(
                BannerBean(
                    resources.getString(R.string.lp1281),
                    R.drawable.ic_home_airetouching, 13
                )
            )
            funcList.add(
                BannerBean(
                    resources.getString(R.string.lp1202),
                    R.drawable.ic_home_aioutoainting, 12
                )
            )
            funcList.add(
                BannerBean(
                    resources.getString(R.string.p160),
                    R.drawable.ic_home_blurphoto, 7
                )
            )
            funcList.add(
                BannerBean(
                    resources.getString(R.string.more),
                    R.drawable.ic_home_more, 0
                )
            )
        }
        // setList replaces the adapter's current items with these six.
        funcAdapter?.setList(funcList)
    }

    override fun getLayoutId() = R.layout.fragment_home

    override fun onClick(v: View?) {
        // Rapid repeat taps on any of the three buttons are ignored.
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        // A null view gives a null id and matches no branch.
        when (v?.id) {
            R.id.ivSetting -> {
                analysis("首页_设置_点击")
                val context = requireContext()
                context.startActivity(Intent(context, SettingsActivity::class.java))
                // The transition is overridden right after startActivity, so it applies to this
                // launch.
                requireActivity().overridePendingTransition(
                    R.anim.anim_in_left_right,
                    R.anim.anim_out_left_right
                )
            }

            // The material shop: a material used there comes back to HomeActivity under 3003.
            R.id.ivShop -> MaterialNavigation().toMultipleTypeMaterialCenterActivity(requireContext())
                .startForResult(requireActivity(), 3003)

            R.id.ivVip -> {
                // The VIP launcher belongs to HomeActivity; under any other host the tap does
                // nothing.
                val homeActivity = activity as? HomeActivity ?: return
                analysis(homeActivity, "首页_VIP_点击")
                // The launcher is started with an empty string as its input.
                homeActivity.vipLauncher.launch("")
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped position is passed to the throttle check along with the tap.
        if (ClickUtil.isFastDoubleClick(position)) {
            return
        }
        val item = adapter.getItem(position)
        // Items that are not BannerBean are ignored.
        if (item is BannerBean) {
            when (item.type) {
                //更多
                0 -> {
                    // HomeMoreFragment is added over flContainer with the tag "more"; the pop
                    // animations are 0, so only the entry slides.
                    activity?.supportFragmentManager?.commit {
                        setCustomAnimations(
                            R.anim.anim_in_right_left, R.anim.anim_out_right_left,
                            0, 0
                        )
                        setReorderingAllowed(true)
                        // This transaction does not call addToBackStack.
                        add(R.id.flContainer, HomeMoreFragment(), "more")
                    }
                }

                else -> jumpSelectPic(item.type)
            }
        }
    }

    /**
     * The name's capital O comes from the banner library's listener interface.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        // Banner data is always BannerBean here, because loadBanner supplies only that type; any
        // other type would throw on this cast.
        val bean = data as BannerBean?
        if (!ClickUtil.isFastDoubleClick(position) && bean != null) {
            jumpSelectPic(bean.type)
        }
    }

    private fun jumpSelectPic(type: Int) {
        // The tap is logged before any permission request, so it is recorded even if the picker
        // never opens.
        analysis(
            requireContext(), "首页", FuncBean.getStringByTypeKt(type),
            "点击"
        )
        // The lambda handed to PermissionUtil with this fragment logs the draft click and opens
        // SelectPicActivity with the type under extra_jump_type.
        PermissionUtil.requestStoragePermissionForFragment({
            analysis(
                requireContext(),
                R.string.anal_home,
                R.string.anal_draft,
                R.string.anal_click
            )
            val context = requireContext()
            val intent = Intent(context, SelectPicActivity::class.java)
            intent.putExtra("extra_jump_type", type)
            context.startActivity(intent)
        }, this)
        // A new thread is started on every call, whatever the permission request leads to.
        Thread { EditStatisticsHelper.uploadStatistics(5) }.start()
    }

    override fun onDestroy() {
        // Shutting down the banner before super.onDestroy releases its looping work while the
        // binding is still set.
        binding?.banner?.destroy()
        super.onDestroy()
    }
}

// The home layout's binding (LayoutBinding kind 4) keeps ivSetting in second, ivVip in first,
// riBanner in third and rvFunction in fourth.
private val LayoutBinding.ivSetting get() = second as AppCompatImageView
/**
 * Each getter casts its slot; if the slot holds another view type, the cast throws a
 * ClassCastException.
 */
private val LayoutBinding.ivVip get() = first as AppCompatImageView
private val LayoutBinding.riBanner get() = third as RectangleIndicator
private val LayoutBinding.rvFunction get() = fourth as RecyclerView
