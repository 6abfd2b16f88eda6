/*
 * Refreshes a font-package row by awaiting the suspending presence check, storing the result in
 * item.isDownload, and switching the row's icon between an add icon when present and a download
 * icon when absent. When the package is absent and data.isDownloading is true, the icon is hidden
 * and the Lottie animation plays in its place; otherwise the animation is stopped and hidden.
 */
package com.sysalor.material.adapter.provider

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.MaterialPackageBean

suspend fun updateFontMaterialDownload(
    item: MaterialPackageBean,
    helper: BaseViewHolder,
    ivDownload: AppCompatImageView,
    data: MaterialCenterMultiple
) {
    val downloadBoo = fontMaterialIsDownload(item)
    if (downloadBoo) {
        item.isDownload = true
        val downloadAnimView = helper.getView<LottieAnimationView>(R.id.download_anim)
        downloadAnimView.visibility = View.GONE
        downloadAnimView.cancelAnimation()
        // A present package always shows the add icon and never the animation, whatever
        // isDownloading says.
        ivDownload.setImageResource(R.drawable.material_ic_add)
        ivDownload.visibility = View.VISIBLE
    } else {
        item.isDownload = false
        val downloadAnimView = helper.getView<LottieAnimationView>(R.id.download_anim)
        ivDownload.setImageResource(R.drawable.material_list_item_ic_download)
        downloadAnimView.visibility =
            if (!data.isDownloading) View.GONE else View.VISIBLE
        if (data.isDownloading) {
            ivDownload.visibility = View.GONE
            downloadAnimView.playAnimation()
        } else {
            ivDownload.visibility = View.VISIBLE
            downloadAnimView.cancelAnimation()
        }
    }
}
