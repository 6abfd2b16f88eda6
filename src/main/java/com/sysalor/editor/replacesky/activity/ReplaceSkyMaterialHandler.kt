/*
 * Drives the sky-material list of the replace-sky screen. One class serves as the paging listener,
 * the item-click listener and, depending on its index, each RxJava consumer in the chains it
 * builds. A tap on a material that is present locks the sky view and loads its config on an io
 * thread. Consumer 0 then applies the bitmaps on the main thread, and consumer 1 unlocks the view
 * on error. Each load-more call passes materialCategory to loadMaterial. Consumer 2 appends a
 * received list and advances that counter, and the remaining role puts a footer with a clickable
 * icon in place after a failure.
 */
package com.sysalor.editor.replacesky.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import callbacks.ReplaceSkyCallbackSingle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.editor.R
import com.sysalor.editor.activity.MaterialDownloadTask
import callbacks.RxConsumer
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.editor.replacesky.bean.ReplaceSkyConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// index picks the role of this instance as a consumer: 0 applies a sky config, 1 handles its error,
// 2 receives a page of materials, any other value handles a failed page load
class ReplaceSkyMaterialHandler(
    private val activity: ReplaceSkyActivity,
    private val index: Int
) : io.reactivex.functions.Consumer<Any>, OnLoadMoreListener, OnItemClickListener {
    /**
     * Asks for the next batch using the current materialCategory, which case 2 of accept advances
     * after each non-empty batch, so repeated calls move through successive values.
     */
    override fun onLoadMore() {
        activity.loadMaterial(activity.materialCategory)
    }

    override fun accept(o: Any) {
        when (index) {
            0 -> {
                val config = o as ReplaceSkyConfig
                // All three bitmaps are taken from the config before the view receives them; the
                // tone extraction below runs only when the sky material bitmap exists.
                val skyMaterialBitmap = config.getSkyMaterialBitmap(activity)
                val filterBitmap = config.getFilterBitmap(activity)
                val colorfulBitmap = config.getColorfulBitmap(activity)
                activity.skyView?.setMtBitmap(skyMaterialBitmap, colorfulBitmap, filterBitmap, config.percent, config.getFrameXfermode())
                if (skyMaterialBitmap != null) {
                    activity.colorExtractor.extract(skyMaterialBitmap) { ToneColorLambda(activity)(it as Int) }
                }
                // After a new sky is applied, fusion and feather are reset to 50 and alpha to 100,
                // whatever values the previous material had.
                activity.skyView?.fusion(50.0f)
                activity.skyView?.feather(50.0f)
                activity.skyView?.alpha(100.0f)
            }
            1 -> {
                // Unlocking on failure lets onItemClick accept taps again, since it returns early
                // while the view is locked.
                activity.skyView?.isLock = false
            }
            2 -> {
                val datas = o as List<ReplaceSkyBean>?
                if (datas != null && datas.isNotEmpty()) {
                    // Entries with itemType 1 become tab headers; all entries, tab headers
                    // included, still go into the adapter.
                    val tabList: MutableList<ReplaceSkyBean> = mutableListOf()
                    datas.forEach {
                        if (it.itemType == 1) {
                            tabList.add(it)
                        }
                    }

                    activity.skyAdapter?.addData(datas)
                    activity.tabTitles.addAll(tabList.map { it.themePackageDescriptionName })
                    // Only the first tab of the first batch that adds titles is selected: with 3
                    // tab entries in the first batch, tabTitles has size 3, equal to tabList, so
                    // index 0 is selected; a later batch adding 2 makes the size 5, not 2, so none
                    // is.
                    tabList.forEachIndexed { index, bean ->
                        val isSelected = activity.tabTitles.size == tabList.size && index == 0
                        val tab = activity.activityBinding?.rvMaterialTab?.newTab()
                        tab?.let {
                            val tabView = LayoutInflater.from(activity).inflate(R.layout.e_rv_item_sky_tab, null)
                            val tvTitle = tabView.findViewById<AppCompatTextView>(R.id.tv_title)!!
                            tvTitle.text = bean.themePackageDescriptionName
                            tab.customView = tabView
                            tab.view.setOnClickListener(com.chad.library.adapter.base.ActionClickListener(4, activity, tab))
                            activity.activityBinding
                                ?.rvMaterialTab
                                ?.addTab(tab, isSelected)
                        }
                    }

                    activity.skyAdapter?.loadMoreModule?.loadMoreComplete()
                    // Advanced only after a non-empty batch, so an empty or failed load leaves the
                    // value for the next request unchanged.
                    activity.materialCategory++
                } else {
                    // A null or empty batch ends paging; an empty title item is appended only when
                    // the list already holds materials, so an empty list stays empty.
                    activity.skyAdapter?.loadMoreModule?.loadMoreEnd()
                    if (activity.skyAdapter?.data?.isNotEmpty() == true) {
                        activity.skyAdapter?.addData(ReplaceSkyBean.TitleItem(""))
                    }
                }
                // Runs on both branches, removing any footer that the failure case set earlier.
                activity.skyAdapter?.removeAllFooterView()
            }
            else -> {
                // On failure paging is ended and footer position 0 gets an empty view whose icon
                // has its own click handler; any exception while inflating or setting it is
                // printed, not rethrown.
                try {
                    activity.skyAdapter?.loadMoreModule?.loadMoreEnd()
                    activity.skyAdapter?.let {
                        val emptyView = LayoutInflater.from(activity).inflate(R.layout.e_rv_item_replacesky_material_empty_view, null).apply {
                            val ivIcon = findViewById<AppCompatImageView>(R.id.iv_icon)!!
                            ivIcon.setOnClickListener(com.chad.library.adapter.base.ActionClickListener(3, activity, ivIcon))
                        }
                        activity.skyAdapter?.setFooterView(emptyView, 0, LinearLayout.VERTICAL)
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position with no item does nothing; maskTool is set before the type and lock checks,
        // so it changes even for taps that are then ignored.
        activity.skyAdapter?.getItem(position)?.let { item ->
            activity.maskTool = position
            // Only items of type 2 react to a tap.
            if (item.type == 2) {
                if (activity.skyView?.isLock == true) return
                // Tapping the already selected material toggles the config panel: when the sheet
                // is expanded it marks bitmapReady and collapses it, otherwise it shows the panel.
                if (item.select) {
                    if (activity.bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        activity.bitmapReady = true
                        activity.bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        activity.showConfigPanel()
                    }
                } else {
                    val viewModel = activity.viewModelLazy

                    if (item.isExists) {
                        activity.bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                        item.adLock

                        // Locking here makes further taps return early while the config loads;
                        // consumer 1 clears the lock if loading fails.
                        activity.skyView?.isJustDrawOriginal = false
                        activity.skyView?.isLock = true
                        activity.activityBinding?.rvSky?.let { activity.skyAdapter?.select(it, position) }
                        activity.lastTabKey = item.themeTitle
                        // An item with no theme title is recorded under the built-in label.
                        if (TextUtils.isEmpty(activity.lastTabKey)) {
                            activity.lastTabKey = activity.getString(R.string.anal_built_in)
                        }
                        // doOnNext comes after the observeOn hop, so consumer 0 applies the
                        // config on the main thread, where the sky view's values may be set.
                        val skyConfigDisposable = viewModel.getSkyConfig(item)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(ReplaceSkyMaterialHandler(activity, 0))
                            .subscribe(ReplaceSkyCallbackSingle(11, item, activity), ReplaceSkyMaterialHandler(activity, 1))
                        // Kept in the activity's composite disposable together with the download
                        // chains, so they can be disposed as a group.
                        activity.compositeDisposable.add(skyConfigDisposable)
                    } else if (!item.isDownloading) {
                        // Only a material that is neither present (isExists) nor downloading
                        // starts a download, so repeated taps during a download start no second
                        // one; the three subscribe arguments receive items, the error and
                        // completion.
                        val downloadDisposable = viewModel
                            .download(item)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(ReplaceSkyDownloadCallback(item, activity, position, 0))
                            .subscribe(RxConsumer(19), ReplaceSkyDownloadCallback(item, activity, position, 1), MaterialDownloadTask(item, activity, position, 5))
                        activity.compositeDisposable.add(downloadDisposable)
                    }
                }
            }
        }
    }
}
