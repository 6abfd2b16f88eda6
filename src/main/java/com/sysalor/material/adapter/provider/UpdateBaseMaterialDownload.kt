/*
 * Refreshes one base-material list row by awaiting the IO-bound presence check, storing the result
 * on the package, then setting the download area, the title's selected state and the Lottie
 * download animation. The check runs against downloadBean, while the flag is written to item, so
 * the two may be different packages. View changes run in the caller's coroutine context after the
 * check resumes, so that context must be the main thread.
 */
package com.sysalor.material.adapter.provider

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.MaterialPackageBean

suspend fun updateBaseMaterialDownload(
    helper: BaseViewHolder,
    item: MaterialPackageBean,
    clDownload: ConstraintLayout,
    clTitleContent: ConstraintLayout,
    data: MaterialCenterMultiple,
    downloadBean: MaterialPackageBean
) {
    val downloadBoo = baseMaterialIsDownload(downloadBean)
    val downloadAnimView = helper.getView<LottieAnimationView>(R.id.download_anim)
    // Both containers are shown first in every case; only cl_download is hidden again when the
    // package is present.
    helper.setVisible(R.id.cl_title_content, true)
        .setVisible(R.id.cl_download, true)
    if (downloadBoo) {
        item.isDownload = true
        clDownload.visibility = View.GONE
        clTitleContent.isSelected = true
        downloadAnimView.visibility = View.GONE
        downloadAnimView.cancelAnimation()
        helper.setVisible(R.id.iv_download, true)
    } else {
        item.isDownload = false
        clDownload.visibility = View.VISIBLE
        clTitleContent.isSelected = false
        downloadAnimView.visibility =
            if (!data.isDownloading) View.GONE else View.VISIBLE
        // While the package is absent, data.isDownloading picks between the animation playing with
        // the download icon hidden, or the icon shown with the animation stopped.
        if (data.isDownloading) {
            helper.setVisible(R.id.iv_download, false)
            downloadAnimView.playAnimation()
        } else {
            helper.setVisible(R.id.iv_download, true)
            downloadAnimView.cancelAnimation()
        }
    }
}
