/*
 * Serves QuickArtDoubleExposureActivity as load-more listener, load-failure callback,
 * activity-result callback and long-press handler, and mode only affects activity results.
 * Load-more requests fetch the page at activity.pageNo, and any Throwable passed to accept marks
 * that load as failed. A long press on an unselected type-2 material applies it if its file
 * exists. Otherwise it starts a download: DownloadStartAction in mode 0 flags the bean when the
 * download is subscribed, and MaterialDownloadTask runs on completion.
 */
package com.sysalor.editor.activity

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.editor.bean.IMaterialBean
import functional.Callback
import kotlinx.coroutines.launch
import app.adapter.listener.LoadMoreRequestListener
import app.adapter.listener.OnItemChildLongClickListener2

class QuickArtDoubleExposureListener(
    private val activity: QuickArtDoubleExposureActivity,
    private val mode: Int,
) : OnItemChildLongClickListener2,
    ActivityResultCallback<Any>,
    LoadMoreRequestListener,
    Callback<Throwable> {
    override fun onLoadMore() {
        // The page number comes from activity.pageNo.
        activity.loadMaterials(activity.pageNo)
    }

    override fun accept(t: Throwable?) {
        // The failure itself is ignored; only the load-more state is set to failed.
        activity.materialAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun onActivityResult(result: Any) {
        when (mode) {
            // In mode 1 the result must be a Uri, which ApplySelectedImageTask applies inside the
            // lifecycle scope.
            1 -> {
                activity.lifecycleScope.launch { ApplySelectedImageTask(result as Uri, activity).run() }
            }
            else -> {
                // In any other mode the result value is ignored, and save runs only for VIP users.
                if (BaseContext.isVip()) {
                    activity.save()
                }
            }
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // A null bean or an already selected bean fails the check below, so neither does anything.
        val bean = activity.materialAdapter?.getItem(position) as IMaterialBean?
        if (bean?.select == false) {
            if (bean.itemType == 2) {
                // A material whose file exists is selected and applied at once, with no download.
                if (bean.isExists) {
                    activity.materialAdapter?.select(position)
                    activity.lifecycleScope.launch {
                        activity.applyMaterial(bean)
                    }
                } else {
                    // A bean already flagged as downloading is skipped, so repeated presses do not
                    // start a second download.
                    if (!bean.isDownloading) {
                        // The item callback is empty. An error clears isDownloading and reports the
                        // failure. The third argument runs only on completion.
                        activity.viewModel.downloadDoubleExposure(bean)
                            .compose(RxSchedulers.normalSchedulers())
                            .doOnSubscribe(
                                DownloadStartAction(
                                    activity,
                                    bean,
                                    position,
                                    0
                                )
                            )
                            .subscribe(
                                { },
                                {
                                    bean.isDownloading = false
                                    activity.materialAdapter?.notifyItemChanged(position)
                                    ToastUtil.longBottom(R.string.download_fail_tips)
                                },
                                MaterialDownloadTask(activity, bean, position, 0)
                            )
                    }
                }
            }
        }
    }

}
