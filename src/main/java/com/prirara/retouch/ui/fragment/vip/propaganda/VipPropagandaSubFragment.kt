/*
 * Builds a promotional subscription screen. initView collects the views into a
 * ScrollLoadingBinding, fills an auto-scrolling image list, starts two looping translation
 * animations after a one-second delay, and starts the price load through initVipInfo. initVipInfo
 * resolves a product id through ProductStrategy, queries that product on the IO dispatcher, stores
 * it in the shared vipViewModel and fills two texts from it. onPause and onResume pause and
 * restart the list and animators. onResume also retries the product load when none is selected.
 * onDestroy stops everything and drops the binding.
 */
package com.prirara.retouch.ui.fragment.vip.propaganda

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.databinding.LayoutViewLoadingBinding
import com.sysalor.common.util.StatusBarUtil
import com.sysalor.common.view.loopreyclerview.AutoPollRecyclerView
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.prirara.retouch.R
import com.prirara.retouch.adapter.vip.PromotionAutoLoopAdapter
import com.prirara.retouch.pay.google.ProductStrategy
import com.prirara.retouch.ui.activity.vip.NavigationBarPaddingListener
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.prirara.retouch.ui.fragment.vip.BaseVipFragment
import app.ui.ScrollLoadingBinding
import interpolator.SweepInterpolator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipPropagandaSubFragment : BaseVipFragment() {

    //    - 普通的轮播广告
    //    - 有一个从左到右的流光动画

    var iconAnimator: ObjectAnimator? = null
    /**
     * Both animators stay null until the delayed coroutine in initView creates them, so every use
     * goes through a safe call.
     */
    var flowAnimator: ObjectAnimator? = null

    var binding: ScrollLoadingBinding? = null
    /**
     * Cleared as soon as initVipInfo launches, whether or not a product is found; onResume retries
     * the load only once this is false.
     */
    var firstLoad: Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_vip_propaganda

    override fun initView(root: View) {
        // 查找必需的视图，缺失时抛出异常
        fun <T : View> findRequiredView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // Every lookup throws with the resource name if the id is absent from the layout. The
        // guidelines and tv_1/tv_start results are discarded, so those lookups only enforce that
        // the views exist.
        val clRoot = findRequiredView<ConstraintLayout>(R.id.clRoot)
        val clStart = findRequiredView<ConstraintLayout>(R.id.cl_start)
        val clTopBar = findRequiredView<ConstraintLayout>(R.id.clTopBar)
        findRequiredView<Guideline>(R.id.guide_left)
        findRequiredView<Guideline>(R.id.guide_right)
        val loadingBinding = LayoutViewLoadingBinding.bind(findRequiredView<View>(R.id.include_loading))
        val ivClose = findRequiredView<AppCompatImageView>(R.id.iv_close)
        val ivPayBtnFlash = findRequiredView<AppCompatImageView>(R.id.iv_pay_btn_flash)
        val ivRightIcon = findRequiredView<AppCompatImageView>(R.id.iv_right_icon)
        val recyclerView = findRequiredView<AutoPollRecyclerView>(R.id.recycler_view)
        findRequiredView<AppCompatTextView>(R.id.tv_1)
        val tv2 = findRequiredView<AppCompatTextView>(R.id.tv_2)
        val tvFreeTrial = findRequiredView<AppCompatTextView>(R.id.tv_free_trial)
        findRequiredView<AppCompatTextView>(R.id.tv_start)
        val tvStartDesc = findRequiredView<AppCompatTextView>(R.id.tv_start_desc)
        val tvWelcome = findRequiredView<AppCompatTextView>(R.id.tv_welcome)
        // Arguments are positional and must follow the constructor's order. The cast throws if the
        // layout root is not a ScrollView.
        binding = ScrollLoadingBinding(
            root as ScrollView,
            clRoot,
            clStart,
            clTopBar,
            loadingBinding,
            ivClose,
            ivPayBtnFlash,
            ivRightIcon,
            recyclerView,
            tv2,
            tvFreeTrial,
            tvStartDesc,
            tvWelcome,
        )
        StatusBarUtil.setStatusBarTopPadding(clTopBar)
        binding?.startBottomDesc?.text = getString(R.string.z103, getString(R.string.app_name))
        binding?.startTitle?.text = getString(R.string.z102, getString(R.string.app_name))

        // The adapter gets 101 entries of the same drawable, so the loop shows one repeated image.
        // Scrolling starts at index 2 rather than 0.
        binding?.recyclerView?.let { view ->
            val images = mutableListOf<Int>().also { list ->
                repeat(101) {
                    list += R.drawable.bg_vip_promotion
                }
            }
            view.adapter = PromotionAutoLoopAdapter().also {
                it.images = images
            }
            view.layoutManager = LinearLayoutManager(context)
            view.addItemDecoration(VipPropagandaItemDecoration())
            view.scrollToPosition(2)
        }
        lifecycleScope.launch {
            // Both animators start one second after initView. Before that, pause and resume calls
            // find them null and do nothing.
            delay(1000)
            val offsetStart = binding?.imageEnd?.translationX ?: 0f
            // The end offset is relative to the current position. For example, if translationX is
            // 0 and the dimension resolves to 33px, the view swings 0→33→0 every 700 ms, because
            // REVERSE plays each 350 ms leg in turn.
            val offsetDesc = resources.getDimension(R.dimen.dp_11).let { it + offsetStart }
            iconAnimator = ObjectAnimator.ofFloat(binding?.imageEnd, "translationX", offsetStart, offsetDesc).apply {
                duration = 350L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }.also { it.start() }

            val flowStart = binding?.imageMiddle?.translationX ?: 0f
            // Unlike the icon offset, the end value ignores flowStart and is the plain sum of two
            // dimensions. With RESTART the view jumps back to flowStart every 1500 ms.
            val flowEnd = resources.getDimension(R.dimen.dp_360).let { it + resources.getDimension(R.dimen.dp_90) }
            flowAnimator = ObjectAnimator.ofFloat(binding?.imageMiddle, "translationX", flowStart, flowEnd).apply {
                duration = 1500L
                interpolator = SweepInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }.also { it.start() }
        }

        initVipInfo()

        // 核心点击事件
        binding?.imageStart?.setOnClickListener {
            // Inside VipPropagandaActivity, closing goes through its back handling; any other host
            // is simply finished.
            when (activity) {
                is VipPropagandaActivity -> {
                    (activity as? VipPropagandaActivity)?.onBackPressed()
                }

                else -> {
                    requireActivity().finish()
                }
            }
        }
        binding?.contentPanel?.setOnClickListener {
            // toggle select
            vipViewModel.selectedProduct.value?.status = if (vipViewModel.selectedProduct.value?.status.equals(Product.STATUS_INIT)) {
                Product.STATUS_PENDING
            } else {
                Product.STATUS_INIT
            }
        }
        binding?.headerPanel?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, NavigationBarPaddingListener(it, 9))
        }
    }

    // 解析价格
    private fun initVipInfo() {
        lifecycleScope.launch {
            firstLoad = false
            var element: Product? = null
            withContext(Dispatchers.IO) {
                // If the strategy returns null or the query returns null, element stays null and
                // no view or view-model state is updated.
                ProductStrategy.getInstance().productStrategy("first_open_guide_app_pay_id")?.let {
                    element = GoogleBilling.queryProduct(it.first, it.second)
                }
            }
            element?.run {
                vipViewModel.setSelectedProduct(this)
                // The subtitle is shown only for products with a free trial. It takes the first
                // text of the pair, and the action label takes the second.
                binding?.subtitleText?.visibility = if (hasFreeTrialPeriod()) View.VISIBLE else View.GONE
                vipViewModel.getProductTexts(this).also { pair ->
                    binding?.subtitleText?.text = pair.first
                    binding?.actionText?.text = pair.second
                }
            }
        }
    }

    override fun getAnalysisId(): Int = R.string.anal_propaganda
    override fun initData() {}

    override fun onPurchaseFailed() {
        when (activity) {
            is VipPropagandaActivity -> {
                // nothing
            }

            else -> {
            }
        }
    }

    /**
     * Success is forwarded only when the host is VipPropagandaActivity; other hosts get no
     * callback.
     */
    override fun onPurchaseSuccess() {
        (activity as? VipPropagandaActivity)?.onPaySuccess()
    }

    override fun onPurchaseCanceled() {
        when (activity) {
            is VipPropagandaActivity -> {
                // nothing
            }

            else -> {
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // Launching on lifecycleScope runs the visibility change on the main dispatcher, so
        // callers on other threads can use it.
        lifecycleScope.launch {
            binding?.loadingBinding?.root?.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Animators are cancelled before their references are dropped so the infinite repeats
        // stop. The binding is cleared here, not in onDestroyView.
        GoogleBilling.unbind()
        iconAnimator?.cancel()
        iconAnimator = null
        flowAnimator?.cancel()
        flowAnimator = null
        binding = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps each animator's position, so onResume continues from where it stopped.
        binding?.recyclerView?.stop()
        iconAnimator?.pause()
        flowAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.recyclerView?.start()
        when {
            // Resume is attempted only on animators that report running. Null or cancelled ones
            // are skipped.
            iconAnimator?.isRunning ?: false -> {
                iconAnimator?.resume()
            }
        }
        when {
            flowAnimator?.isRunning ?: false -> {
                flowAnimator?.resume()
            }
        }
        // Retry path: refresh active purchases, wait two seconds, then query the product again.
        // This runs only after the first load has started and still left no selected product.
        if (vipViewModel.selectedProduct.value == null && !firstLoad) {
            lifecycleScope.launch {
                GoogleBilling.fetchActive()
                delay(2000)
                initVipInfo()
            }
        }
    }

}
