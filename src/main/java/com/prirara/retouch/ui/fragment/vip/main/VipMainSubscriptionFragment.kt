/*
 * Shows the subscription offer and starts a purchase from it. initView binds the layout's views
 * into one LoadingBinding and wires the product list adapter and the two click listeners. initData
 * loads the products from vipViewModel and stores the flagged one there, and initViewBlock later
 * reads that product back to pay for it. Purchase results from BaseVipFragment go on to the host
 * activity. Every callback reaches the views through loadingBinding, which onDestroyView clears,
 * so each use goes through safe calls.
 */
package com.prirara.retouch.ui.fragment.vip.main

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.LoadingBinding
import com.sysalor.common.databinding.LayoutViewLoadingBinding
import com.prirara.retouch.R
import com.prirara.retouch.adapter.vip.VipMainSubAdapter
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.prirara.retouch.ui.fragment.vip.BaseVipFragment
import kotlinx.coroutines.launch

/**
 * The subscription offer of the VIP main screen: the product list, the pay button and close.
 */
class VipMainSubscriptionFragment : BaseVipFragment() {

    /**
     * Holds every view this fragment touches; null before initView and again after onDestroyView.
     */
    var loadingBinding: LoadingBinding? = null

    /**
     * Created with no data in initView; initData fills it once the products arrive.
     */
    var subAdapter: VipMainSubAdapter? = null

    override fun getAnalysisId(): Int = R.string.anal_buy

    override fun getLayoutId(): Int = R.layout.fragment_vip_main_subscription

    override fun initView(view: View) {
        val root = view
        // Fails at once with the missing view's resource name, so a layout lacking any of these
        // ids throws here rather than later.
        fun <T : View> findRequiredView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // The cast needs the layout's root to be a ConstraintLayout, or initView throws
        // ClassCastException.
        loadingBinding = LoadingBinding(
            root as ConstraintLayout,
            findRequiredView<AppCompatTextView>(R.id.tv_title),
            findRequiredView<ConstraintLayout>(R.id.cl_content),
            findRequiredView<ConstraintLayout>(R.id.cl_loading),
            LayoutViewLoadingBinding.bind(findRequiredView<View>(R.id.include_loading)),
            findRequiredView<AppCompatImageView>(R.id.iv_close),
            findRequiredView<AppCompatImageView>(R.id.iv_right_icon),
            findRequiredView<RecyclerView>(R.id.recycler_view),
            findRequiredView<AppCompatTextView>(R.id.tv_free_trial_info),
            findRequiredView<AppCompatTextView>(R.id.tv_continue),
            findRequiredView<AppCompatTextView>(R.id.tv_desc),
        )
        subAdapter = VipMainSubAdapter(R.layout.rv_item_vip_main_sub, null).also {
            // The listener keeps this fragment so that a tapped item can act on the fragment.
            it.setOnItemClickListener(VipMainItemClickListener(this))
        }
        (loadingBinding?.progressView as RecyclerView?)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = subAdapter
        }
        // Type 0 pays for the selected product; type 1 closes like back.
        loadingBinding?.actionText?.setOnClickListener(VipMainClickListener(this, 0))
        loadingBinding?.imageStart?.setOnClickListener(VipMainClickListener(this, 1))
    }

    override fun initData() {
        // The coroutine runs in the fragment's lifecycle, which can outlast the view; if the view
        // is destroyed first, the safe calls below skip the writes.
        lifecycleScope.launch {
            val products = vipViewModel.getMainSubscriptionVipProducts()
            subAdapter?.setList(products)
            // The repository marks one item selected; it is the product a tap on pay buys.
            products.firstOrNull { it.select }?.let {
                // initViewBlock reads this back, so a pay tap before the list has loaded starts no
                // purchase.
                vipViewModel.setSelectedProduct(it.product)
                loadingBinding?.subtitle?.text = it.firstDes
                loadingBinding?.footer?.text = it.secondDes
            }
        }
    }

    /**
     * Outside a VipMainSubscriptionActivity the result is ignored.
     */
    override fun onPurchaseSuccess() {
        (activity as? VipMainSubscriptionActivity)?.onPaySuccess()
    }

    override fun onPurchaseFailed() {
        (activity as? VipMainSubscriptionActivity)?.onPayFailed()
    }

    override fun onPurchaseCanceled() {
        (activity as? VipMainSubscriptionActivity)?.onPayCanceled()
    }

    override fun setLoading(loading: Boolean) {
        // Launching on lifecycleScope makes the visibility change run on the main thread, whatever
        // thread calls this.
        lifecycleScope.launch {
            loadingBinding?.loadingBinding?.root?.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that callbacks arriving after the view is gone find null.
        loadingBinding = null
        super.onDestroyView()
    }
}

/**
 * Buys the product now selected; nothing happens while none is.
 */
internal suspend fun initViewBlock(fragment: VipMainSubscriptionFragment) {
    val product = fragment.vipViewModel.selectedProduct.value ?: return
    // Hands the product's id and type to BaseVipFragment's pay.
    fragment.pay(product.id, product.type)
}
