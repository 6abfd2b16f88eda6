/*
 * Refreshes a template-text row from whether materialDbBean's picture is present for the package,
 * writing that result to item.isDownload before any view work. A present package hides both the
 * download icon and the animation.
 */
package com.sysalor.material.adapter.provider

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean

suspend fun updateTemplateTextDownload(
    item: MaterialPackageBean,
    helper: BaseViewHolder,
    ivDownloadView: AppCompatImageView,
    bean: MaterialCenterMultiple,
    materialDbBean: MaterialDbBean
) {
    val downloadBoo = templateTextIsDownload(item, materialDbBean)
    item.isDownload = downloadBoo
    val downloadAnimView = helper.getView<LottieAnimationView>(R.id.download_anim)
    if (downloadBoo) {
        ivDownloadView.visibility = View.GONE
        downloadAnimView.visibility = View.GONE
        downloadAnimView.cancelAnimation()
    } else {
        ivDownloadView.visibility = View.VISIBLE
        // The icon and animation take opposite visibilities: with bean.isDownloading true the
        // animation shows and plays and the icon is hidden; with false the icon shows and the
        // animation is stopped.
        downloadAnimView.visibility =
            if (!bean.isDownloading) View.GONE else View.VISIBLE
        ivDownloadView.visibility =
            if (bean.isDownloading) View.GONE else View.VISIBLE
        if (bean.isDownloading) {
            downloadAnimView.playAnimation()
        } else {
            downloadAnimView.cancelAnimation()
        }
    }
}
