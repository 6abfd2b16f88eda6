/*
 * Routes taps on background list items, choosing the behaviour by the mode given at construction:
 * mode 0 treats the fragment as an OnlineBgFragment, and any other mode treats it as a
 * ServiceBgFragment. Tapped items that are already on the device are selected and applied by
 * launching a block on the fragment. Missing items are downloaded through an Rx chain. The
 * consumers on that chain set the item's isDownloading flag on subscribe, clear it on error, and
 * refresh the row each time. Taps on an item whose flag is set are ignored.
 */
package com.sysalor.editor.fragment.bg

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysalor.common.analytics.analysisMaterial
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.activity.CallbackDispatcher
import com.sysalor.editor.activity.MaterialDownloadTask
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.repository.bg.ReplaceBgOnlineImageRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class BgItemClickListener(private val fragment: BaseBgFragment, private val mode: Int) :
    OnItemClickListener {

    /**
     * A null item returns early. A repeated tap that ClickUtil reports as a fast double click does
     * nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            0 -> {
                // The cast throws if mode 0 is paired with any fragment that is not an
                // OnlineBgFragment. The same holds for the ServiceBgFragment cast below.
                with(fragment as OnlineBgFragment) {
                    if (!ClickUtil.isFastDoubleClick(ITEM_CLICK_ID, 50)) {
                        // The bean is held in an ObjectRef so that the download consumers built
                        // below read and change the same BgBean through element.
                        val bean = Ref.ObjectRef<BgBean>()
                        val item = mAdapter?.getItem(position) as BgBean?
                        if (item != null) {
                            bean.element = item
                            // Item type 5 is the colour-palette entry and acts as a toggle. If it
                            // is already selected, it is deselected, its row is redrawn and the
                            // close callback runs. Otherwise the open callback runs and the item
                            // is selected.
                            if (item.itemType == 5) {
                                if (bean.element.isSelect) {
                                    bean.element.isSelect = false
                                    mAdapter?.notifyItemChanged(position)
                                    onColorPaletteClose?.invoke()
                                } else {
                                    onColorPaletteOpen?.invoke()
                                    mAdapter?.selectItem(position, recyclerView!!)
                                }
                            } else {
                                // While a download is in progress, the flag makes further taps on
                                // this item do nothing.
                                if (!bean.element.isDownloading) {
                                    if (bean.element.isExists) {
                                        // Choosing a downloaded background closes the palette
                                        // before the item is selected and applied.
                                        onColorPaletteClose?.invoke()
                                        mAdapter?.selectItem(position, recyclerView!!)
                                        launch(block = onlineBgInitViewBlock(fragment, bean))
                                    } else {
                                        // On subscribe, the consumer of kind 0 marks the bean as
                                        // downloading. Each emitted value goes to BgLoadConsumer,
                                        // whose two-argument constructor uses kind 2 (progress)
                                        // and passes position as its mode. Errors go to the
                                        // consumer of kind 1, which clears the flag. Completion
                                        // runs MaterialDownloadTask with 2.
                                        ReplaceBgOnlineImageRepository.getInstance()
                                            .download(bean.element)
                                            .doOnSubscribe(
                                                OnlineBgDownloadConsumer(
                                                    fragment,
                                                    bean,
                                                    position
                                                )
                                            )
                                            .subscribe(
                                                BgLoadConsumer(fragment, position),
                                                OnlineBgDownloadConsumer(bean, fragment, position),
                                                MaterialDownloadTask(
                                                    fragment,
                                                    bean,
                                                    position,
                                                    2
                                                )
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                with(fragment as ServiceBgFragment) {
                    // No interval is passed here, so ClickUtil's default applies. The online
                    // branch passes 50.
                    if (!ClickUtil.isFastDoubleClick(ITEM_CLICK_ID)) {
                        val item = mAdapter?.getItem(position) as BgBean? ?: return
                        // Only item type 3 is handled. Taps on other types in this fragment do
                        // nothing.
                        when (item.itemType) {
                            3 -> {
                                if (item.isExists) {
                                    val materialPackageBean = item.materialPackageBean
                                    // The analytics call gets an empty theme id when the item has
                                    // no material package.
                                    analysisMaterial(
                                        materialPackageBean?.themeId ?: "",
                                        4
                                    )
                                    // Any exception thrown while launching the block is caught and
                                    // dropped, so the tap ends with no effect.
                                    try {
                                        launch(block = serviceBgSetBitmapBlock(fragment, item))
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    // If the item has no material package, nothing is downloaded.
                                    // Otherwise the download runs on the io scheduler and its
                                    // results arrive on the main thread. ServiceBgDownloadConsumer
                                    // kinds 0 and 1 set and clear the downloading flag, and
                                    // CallbackDispatcher with 6 takes the emitted values. When the
                                    // download completes, ServiceBgApplyRunnable applies the
                                    // package.
                                    item.materialPackageBean?.let { materialPackage ->
                                        dbViewModel.startDownload(materialPackage)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnSubscribe(
                                                ServiceBgDownloadConsumer(item, fragment, position, 0)
                                            )
                                            .subscribe(
                                                CallbackDispatcher(
                                                    fragment,
                                                    position,
                                                    6
                                                ),
                                                ServiceBgDownloadConsumer(item, fragment, position, 1),
                                                ServiceBgApplyRunnable(
                                                    fragment,
                                                    materialPackage,
                                                    item,
                                                    position
                                                )
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
