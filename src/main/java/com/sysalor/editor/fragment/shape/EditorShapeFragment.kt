/*
 * Shows a horizontal, paged list of shape materials and turns a tap into a selection, a download
 * or an unlock prompt, depending on download, free and VIP status. initView builds the adapter
 * from the view model's shape items and routes taps through clickShapeAdapterItem, which picks
 * selectShape, downloadMaterial or the ad/VIP unlock flow. selectShape marks the row, records
 * analytics and sends the loaded bitmap to shapeUpdateListener. pendingPosition holds the last
 * tapped row, so the VIP page's result can replay that click. Rx subscriptions are added to
 * compositeDisposable.
 */
package com.sysalor.editor.fragment.shape

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.extensions.resToString
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.photomask.ShapeMaterialAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.editor.databinding.EEditorShapeFragmentBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.viewmodel.photomask.PhotoMaskViewModel
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

class EditorShapeFragment : BaseFragment() {
    /**
     * Passed when opening the VIP page and matched again in onActivityResult.
     */
    private val vipRequestCode = 4002
    internal var pageNo = 1
    private var binding: EEditorShapeFragmentBinding? = null
    internal var shapeAdapter: ShapeMaterialAdapter? = null
    /**
     * Written on every tap before the click is handled and read back only after the VIP page
     * returns.
     */
    internal var pendingPosition = 0

    /**
     * Kept as its own field so the same lazily created view model can be reached outside this
     * class; viewModel delegates to it.
     */
    internal val viewModelDelegate = viewModels<PhotoMaskViewModel>()
    private val viewModel by viewModelDelegate

    internal var shapeUpdateListener: ((Bitmap) -> Unit)? = null
    internal var closeListener: (() -> Unit)? = null

    /**
     * Created during construction; it may be null, so it is only used through a safe call.
     */
    private val rewardedLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    companion object {
        fun newInstance(): EditorShapeFragment {
            return EditorShapeFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.e_editor_shape_fragment
    }

    override fun initView(rootView: View) {
        binding = EEditorShapeFragmentBinding.bind(rootView)

        binding?.let {
            it.ivSecondChildBack.root.setOnClickListener {
                closeListener?.invoke()
            }

            it.recyclerView.run {
                layoutManager = LinearLayoutManager(this@EditorShapeFragment.context, RecyclerView.HORIZONTAL, false)

                shapeAdapter = ShapeMaterialAdapter(
                    viewModel.normalPhotoMaskShapeItem().toMutableList(),
                    R.dimen.dp_9
                ).apply {
                    loadMoreModule.apply {
                        preLoadNumber = 1
                        loadMoreView = HorizontalMaterialLoadMoreView()
                        setOnLoadMoreListener {
                            // A new ShapeFragmentListener wrapping this fragment is created for
                            // each load-more event.
                            ShapeFragmentListener(this@EditorShapeFragment).onLoadMore()
                        }
                    }

                    setOnItemClickListener { _, view, position ->
                        pendingPosition = position
                        clickShapeAdapterItem(getItem(position), position)
                    }
                }

                adapter = shapeAdapter
            }
        }
    }

    override fun loadData() {

    }

    /**
     * The checks run in a fixed order and the first match wins: downloaded and (free or VIP)
     * selects; not downloaded and VIP downloads; not downloaded and already downloading does
     * nothing; anything else goes to the unlock flow.
     */
    internal fun clickShapeAdapterItem(bean: MaterialDataItemBean?, position: Int) {
        bean?.let {
            val materialPackageBean = it.materialPackageBean
            // Only the first material bean decides whether the package is free; a missing package
            // or bean counts as not free.
            val materialIsFree = it.materialPackageBean?.materialBeans?.get(0)?.let { it.materialIsFree() } ?: false
            // 如果素材已经下载并且免费或者当前是VIP，直接选择
            if (materialPackageBean != null && materialPackageBean.isDownload && (materialIsFree || BaseContext.isVip())) {
                selectShape(it, position)
                return
            }

            // 如果素材尚未下载且当前是VIP，直接下载
            if (materialPackageBean != null
                && !materialPackageBean.isDownload
                && BaseContext.isVip()
            ) {
                downloadMaterial(it, position)
                return
            }

            // 如果素材尚未下载且正在下载中，直接返回
            if (materialPackageBean != null
                && !materialPackageBean.isDownload
                && it.isDownloading
            ) {
                // A VIP user tapping an item that is still downloading never reaches this branch;
                // the branch above sends them to downloadMaterial, whose own guard stops a second
                // download.
                return
            }

            // 其余情况，按照广告、VIP进行解锁引导
            val materialBean = it.materialPackageBean?.materialBeans?.get(0)
            // Three callbacks are handed over: select or download, show a rewarded ad, or open the
            // VIP page; showVipByAdLock decides which one runs.
            materialBean?.let { materialBean ->
                materialBean.showVipByAdLock(
                    {
                        if (materialPackageBean != null && materialPackageBean.isDownload) {
                            selectShape(it, position)
                        } else {
                            downloadMaterial(it, position)
                        }
                    },
                    {
                        rewardedLauncher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(10082)) { result ->
                            if (result.isVip || result.hasRewarded) {
                                if (materialPackageBean != null && materialPackageBean.isDownload) {
                                    selectShape(it, position)
                                    launch {
                                        viewModel.updateMaterialFreeDate(it)
                                    }
                                } else {
                                    downloadMaterial(it, position)
                                }
                            }
                        }
                    },
                    {
                        SubscriptionVipServiceWrap.toVipActivityForResult(
                            this@EditorShapeFragment,
                            10082,
                            vipRequestCode
                        )
                    })
            }
        }
    }

    private fun downloadMaterial(it: MaterialDataItemBean, position: Int) {
        // This guard stops a second download subscription for the same item.
        if (it.isDownloading) return
        compositeDisposable.add(viewModel.downloadShape(
            it,
            R.string.anal_photo_mask_material_pattern.resToString()
        )
            .doOnSubscribe { shapeAdapter?.getViewByPosition(position, R.id.pb_progressbar)?.run { isVisible = true } }
            .subscribe(
                { },
                {
                    // On error the spinner is hidden and the row is rebound so it shows its
                    // current state again.
                    shapeAdapter?.getViewByPosition(position, R.id.pb_progressbar)?.run { isVisible = false }
                    shapeAdapter?.notifyItemChanged(position)
                },
                { shapeAdapter?.notifyItemChanged(position) })
        )
    }

    private fun selectShape(it: MaterialDataItemBean, position: Int) {
        // Highlights this position as the only selected row in the list.
        shapeAdapter?.singleSelect(position, binding?.recyclerView)
        it.materialPackageBean?.let {
            addMaterialAnal(
                MaterialCategory.SHAPE.name,
                it.categoryId ?: MaterialCategory.SHAPE.categoryid,
                it.themeId
            )
        }

        // The bitmap reaches the listener asynchronously, and errors are dropped, so a failed load
        // leaves the previous shape in place.
        compositeDisposable.add(viewModel.getShapeBitmap(it)
            .subscribe({ bitmap ->
                shapeUpdateListener?.invoke(bitmap)
            }, { }))
    }

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    fun setOnShapeUpdateListener(shape: (Bitmap) -> Unit) {
        this.shapeUpdateListener = shape
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return replays the click for pendingPosition, which then goes through
        // all the checks in clickShapeAdapterItem again.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                vipRequestCode -> {
                    // 跳转VIP页面，支付成功回调
                    clickShapeAdapterItem(shapeAdapter?.getItem(pendingPosition), pendingPosition)
                }
            }
        }
    }

    /**
     * Clears the adapter's selection without notifying shapeUpdateListener.
     */
    fun resetAllSelect() {
        shapeAdapter?.resetAllSelect()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
