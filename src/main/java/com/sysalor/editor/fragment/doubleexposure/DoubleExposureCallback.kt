/*
 * Routes several kinds of events from the double exposure screen back into its fragment, choosing
 * the behaviour by the kind given at construction. accept takes a result value and updates the
 * fragment's adapters, fusion view and loading overlay. onLoadMore fetches the next batch of
 * materials off the main thread and hands it to a new instance with kind 3. That instance appends
 * the batch and advances fragment.initialOption, which is the value the next onLoadMore request
 * sends, so the two methods share that counter. onItemChildLongClick treats kind 0 as the
 * blend-mode list and any other kind as the material list.
 */
package com.sysalor.editor.fragment.doubleexposure

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.DoubleExpBlendModeBean
import com.sysalor.editor.bean.MaterialDataItemBean
import app.dispatch.ThemeActionFunction
import functional.Callback
import app.adapter.listener.LoadMoreRequestListener
import app.adapter.listener.OnItemChildLongClickListener2
import app.rx.scheduler.MainSchedulerProvider
import scheduler.IoSchedulers

/**
 * 双重曝光回调集合，按 kind 区分具体行为
 */
class DoubleExposureCallback(
    val fragment: DoubleExposureFragment,
    val kind: Int
) : Callback<Any?>, OnItemChildLongClickListener2, LoadMoreRequestListener {

    /**
     * The type of o must match the kind: a Bitmap for kinds 1 and 7, and a List for kinds 3 and 6.
     * Kind 2 and the fallback branch ignore o.
     */
    override fun accept(o: Any?) {
        when (kind) {
            1 -> {
                val bitmap = o as Bitmap
                fragment.updateBlendPreview(bitmap)
            }
            2 -> {
                fragment.materialAdapter?.notifyDataSetChanged()
            }
            3 -> {
                // An empty batch ends paging. A non-empty batch is appended and initialOption
                // rises by one, so the next onLoadMore sends it. For example, with initialOption 0
                // a non-empty batch arrives, initialOption becomes 1, and the next request is made
                // with 1.
                val list = o as List<MaterialDataItemBean>
                if (ListUtil.isEmpty(list)) {
                    fragment.materialAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    fragment.materialAdapter?.addData(list)
                    fragment.materialAdapter?.notifyDataSetChanged()
                    fragment.initialOption++
                    fragment.materialAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
            6 -> {
                val list = o as List<DoubleExpBlendModeBean>
                fragment.blendModeAdapter?.setList(list)
                // setList runs first so the list already holds the entries when select highlights
                // the fusion view's current mode.
                fragment.blendModeAdapter?.select(fragment.fusionView?.currentMode)

                fragment.binding?.viewLoading?.root?.visibility = View.GONE
            }
            7 -> {
                // Kind 7 applies the bitmap to the fusion view. Every other unlisted kind runs the
                // same UI reset without a bitmap: the auto icon is restored, loading is hidden and
                // views are enabled again.
                val bitmap = o as Bitmap
                fragment.fusionView?.auto(bitmap)
                fragment.binding?.layoutMask?.ivAuto?.setImageResource(R.drawable.e_de_auto_matic)
                fragment.binding?.viewLoading?.root?.visibility = View.GONE
                fragment.setViewsEnabled(true)
            }
            else -> {
                fragment.binding?.layoutMask?.ivAuto?.setImageResource(R.drawable.e_de_auto_matic)
                fragment.binding?.viewLoading?.root?.visibility = View.GONE
                fragment.setViewsEnabled(true)
            }
        }
    }

    override fun onLoadMore() {
        // Loads on the IO scheduler and delivers on the main scheduler, because the kind-3 handler
        // touches the adapter.
        val disposable = fragment.viewModel.getFusionMaterials(fragment.initialOption)
            .subscribeOn(IoSchedulers.IO)
            .observeOn(MainSchedulerProvider.getMainScheduler())
            .subscribe(DoubleExposureCallback(fragment, 3), ThemeActionFunction(29))
        // Registering the subscription lets the fragment dispose it together with its other work.
        if (disposable != null) {
            fragment.compositeDisposable.add(disposable)
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // The row is highlighted before the mode is read, and that mode is then stored and
                // also sent to the fusion view.
                fragment.blendModeAdapter?.select(position, fragment.binding?.rvBlend)
                // mode is null when the adapter or item is absent; the stored mode is then kept.
                val mode: PorterDuff.Mode? = (fragment.blendModeAdapter?.data?.get(position) as? DoubleExpBlendModeBean)?.blendMode
                fragment.blendMode = mode ?: fragment.blendMode
                fragment.fusionView?.updateBlendMode(mode)
            }
            else -> {
                val bean = fragment.materialAdapter?.getItem(position)
                // selectedPosition is stored before the click handler runs, because
                // RewardedResultCallback later reads it to pick the item.
                fragment.selectedPosition = position
                fragment.onMaterialItemClick(bean, position)
            }
        }
    }

}
