/*
 * Drives MusicSelectDialog's music list by requesting pages on load-more, consuming each page
 * result or failure, and handling item taps. As a Consumer, mode 2 treats the value as a loaded
 * page and any other mode as a load failure. onLoadMore passes dialog.pageNo, which only the
 * non-empty success path increments, so the requested page advances only after a page actually
 * arrives. Taps either toggle the selection of a downloaded item or start a download, whose start,
 * error and completion are handled by MusicDownloadStateHandler and MusicDownloadCompleteAction.
 */
package com.sysalor.editor.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.adapter.musicselect.MusicSelectAdapter
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.material.util.download.MaterialDownloadManager
import app.dispatch.ThemeActionFunction
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.chad.library.adapter.base.listener.OnItemClickListener

internal class MusicSelectCallback(
    private val dialog: MusicSelectDialog,
    private val mode: Int
) : OnLoadMoreListener,
    OnItemClickListener,
    Consumer<Any> {

    override fun onLoadMore() {
        dialog.loadMusicList(dialog.pageNo)
    }

    override fun accept(t: Any) {
        val adapter = dialog.musicAdapter
        when (mode) {
            // a page of the music list has been loaded
            2 -> {
                // The unchecked cast relies on mode 2 receiving only lists of BaseMaterial; a null
                // or empty list marks load-more as ended instead of adding rows.
                val list = t as List<BaseMaterial>?
                if (list.isNullOrEmpty()) {
                    adapter?.loadMoreModule
                        ?.loadMoreEnd()
                } else {
                    adapter?.addData(list)
                    // Re-applies the dialog's selected position to the adapter after the new rows
                    // are appended.
                    adapter?.select(dialog.selectPos)
                    // Example: if pageNo was 1 when this page was requested, it becomes 2, and the
                    // next onLoadMore asks for page 2.
                    dialog.pageNo++
                    adapter?.loadMoreModule
                        ?.loadMoreComplete()
                    // binding must be non-null here or the !! throws; on success the loading and
                    // failure views are hidden and the list is shown.
                    dialog.binding!!.apply {

                        with(dialog) { clMusicLoading.clLoading.setVisible(false) }
                        with(dialog) { clFail.setVisible(false) }
                        with(dialog) { rvMusic.setVisible(true) }
                    }
                }
            }
            // loading the music list failed
            else -> {
                // On failure the list is hidden and the failure view is shown, and load-more is
                // told the page failed so it can be retried.
                dialog.binding!!.apply {
                    with(dialog) { clMusicLoading.clLoading.setVisible(false) }
                    with(dialog) { clFail.setVisible(true) }
                    with(dialog) { rvMusic.setVisible(false) }
                }

                adapter?.loadMoreModule
                    ?.loadMoreFail()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // selectPos is set before branching, so starting a download also moves it; deselecting
        // clears it to -1.
        dialog.selectPos = position
        val musicAdapter = adapter as MusicSelectAdapter
        // position indexes the adapter's data, and the cast expects every item to be a
        // BaseMaterial.
        val materialBean = musicAdapter.data[position] as BaseMaterial

        // Tapping the selected item clears it and reports it as no longer selected.
        if (materialBean.isSelected) {
            materialBean.isSelected = false
            dialog.selectPos = -1
            dialog.messageListener?.invoke(false, materialBean, -1)
            adapter.notifyItemChanged(position)
        } else if (materialBean.exist) {
            // The pick is reported only when selectItem returns true.
            if (musicAdapter.selectItem(position, dialog.binding?.rvMusic!!)) {
                dialog.messageListener?.invoke(true, materialBean, dialog.selectPos)
            }
        } else {
            // Further taps are ignored while a download for this item is in progress, and items
            // without a package bean cannot be downloaded.
            if (materialBean.isDownloading) {
                return
            }
            val psMaterialPackageBean = materialBean.materialPackageBean
            psMaterialPackageBean ?: return
            dialog.context?.analysis(R.string.anal_dynamic_download_click)
            // The download runs on the io scheduler and delivers on the main thread, and its
            // Disposable is held in the dialog's compositeDisposable. On subscribe the row is
            // marked as downloading, the error consumer clears that flag, and completion records
            // the downloaded file and refreshes the row.
            dialog.compositeDisposable.add(
                MaterialDownloadManager.newBuilder()
                    .setMaterialPackageBean(psMaterialPackageBean)
                    .startDownload()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(
                        MusicDownloadStateHandler(
                            materialBean,
                            dialog,
                            position, 0
                        )
                    )
                    .subscribe(
                        ThemeActionFunction(22),
                        MusicDownloadStateHandler(
                            materialBean,
                            dialog,
                            position, 1
                        ),
                        MusicDownloadCompleteAction(
                            materialBean,
                            psMaterialPackageBean,
                            dialog,
                            position, 0
                        )
                    )
            )
        }
    }
}
