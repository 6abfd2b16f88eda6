/*
 * Collects several callbacks for QuickArtSpiralActivity into one class, with kind selecting
 * behavior: paging, Rx consumers for load failure and the processing overlay, activity results,
 * and taps on material rows. A tap either applies an already downloaded spiral material through
 * SpiralMaterialLoader, ignores the tap while a download runs, or starts a download whose
 * completion MaterialDownloadTask handles. The click path builds new instances of this class with
 * kinds 5 and 6 to show and hide the processing overlay around material loading.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import callbacks.RxConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.clearMaterialAnalRecord
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ListUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.util.quickart.QuickArtUtils
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.material.util.MaterialCategory
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class QuickArtSpiralListener(
    private val activity: QuickArtSpiralActivity,
    private val kind: Int
) : OnLoadMoreListener, Consumer<Any>, OnItemClickListener, ActivityResultCallback<Any?>{

    /**
     * Requests more items using activity.selectedPos, which the picker path resets to 0 and
     * SpiralMaterialLoader sets to the item's adLock.
     */
    override fun onLoadMore() { activity.loadSpiralList(activity.selectedPos) }

    override fun accept(t: Any) {
        when(kind){
            // The try block keeps an exception from loadMoreFail from escaping this consumer.
            1 -> {
                try {
                    activity.adapter?.loadMoreModule?.loadMoreFail()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // onItemClick installs kind 5 as doOnSubscribe, so the overlay appears as soon as the
            // timer subscription starts.
            5 -> activity.showProcessing()
            else -> {
                // Any other kind, including 6 used as the error handler, hides the overlay and
                // stops its animation.
                activity.hideProcessing()
                activity.binding.layoutProcessing.lvProcess.cancelAnim()
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when(kind){
            // Kind 3 expects a nullable Uri; a null result leaves the screen unchanged.
            3 -> {
                val it=result as Uri?
                if(it != null){
                    activity.selectedPos = 0

                    activity.binding.layoutProcessing.root.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.e_color_1B1C21
                        )
                    )

                    val galleryImage = GalleryImage().apply { uri = it }
                    activity.galleryImage = galleryImage

                    val list = activity.viewModel.getOriginListItem(activity.galleryImage)

                    // An empty adapter receives the whole original-image list. Otherwise only
                    // entry 0 is replaced, keeping the materials after it, and list must hold at
                    // least one element.
                    if (ListUtil.isEmpty(activity.adapter!!.data)) {
                        activity.adapter?.addData(list)
                    } else {
                        activity.adapter?.setData(
                            0,
                            list[0]
                        )
                    }

                    activity.originalBitmap = QuickArtUtils.decodeBitmap(activity.galleryImage!!)

                    if (activity.originalBitmap != null) {
                        // workBitmap gets a mutable ARGB_8888 copy, so edits do not touch
                        // originalBitmap. It is assigned even when the usefulness check below
                        // fails.
                        activity.workBitmap = activity.originalBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                        if (BitmapUtil.isUseful(activity.originalBitmap)) {
                            activity.initSpiralView()
                            activity.adapter?.select(0)
                        }
                    }
                }
            }
            else -> if(BaseContext.isVip()) activity.saveImage()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item=adapter.getItem(position) as IMaterialBean?
        if(item!=null){
            // Type 2 is a downloadable spiral material. Type 3 clears the applied material and its
            // analytics record.
            when(item.type){
                2 -> {
                    // Tapping the item that is already selected does nothing.
                    if (item.select) {
                        return
                    }
                    if (item.isExists) {
                        activity.adapter!!.select(position)
                        // Waits 500 ms, then decodes the images in SpiralMaterialLoader.apply and
                        // installs them in its accept. Kind 5 shows the overlay on subscribe, and
                        // kind 6 hides it if loading fails.
                        activity.compositeDisposable.add(Single.timer(500, TimeUnit.MILLISECONDS)
                            .map(SpiralMaterialLoader(activity, item))
                            .compose(RxSchedulers.normalSingleSchedulers())
                            .doOnSubscribe(QuickArtSpiralListener(activity, 5))
                            .subscribe(SpiralMaterialLoader(item, activity), QuickArtSpiralListener(activity, 6)))

                        return
                    }
                    // Without this check, repeated taps during a download would start another
                    // download of the same item.
                    if (item.isDownloading) {
                        return
                    }
                    // When the download completes, MaterialDownloadTask refreshes this row, and
                    // the next tap takes the isExists path. A failure clears isDownloading, so a
                    // later tap retries.
                    activity.compositeDisposable.add(
                        activity.viewModel.downloadSpiralImage(item).compose(RxSchedulers.normalSchedulers())
                            .doOnSubscribe(DownloadStartAction(item, adapter, position))
                            .subscribe(RxConsumer(13), {
                                // Logs the failure, clears the downloading flag and refreshes the
                                // row, so the item no longer looks busy.
                                RxConsumer(12).accept(it)
                                item.isDownloading = false
                                adapter.notifyItemChanged(position)
                                ToastUtil.longBottom(R.string.download_fail_tips)
                            }, MaterialDownloadTask(item, activity, position))
                    )
                }
                3 -> {
                    activity.adapter!!.select(position)
                    activity.selectedPos = 0
                    activity.spiralView?.clearMaterial()
                    clearMaterialAnalRecord(MaterialCategory.SPIRAL.getName())
                }
            }
        }
    }
}
