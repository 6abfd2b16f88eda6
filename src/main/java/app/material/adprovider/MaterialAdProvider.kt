/*
 * Places the ad view carried by a MaterialCenterMultiple item into a list row's FrameLayout, as
 * one view type of a multi-type adapter.
 */
package app.material.adprovider

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple

@Suppress("UNUSED_PARAMETER")
class MaterialAdProvider(
    override val itemViewType: Int,
    override val layoutId: Int,
    spanSize: Int
) : BaseItemProvider<MaterialCenterMultiple>() {

    override fun convert(helper: BaseViewHolder, item: MaterialCenterMultiple) {
        val adLayout = helper.getView<FrameLayout>(R.id.fl_ad_content)
        // When the item has no ad view, the row's container is left as it was.
        item.adView?.apply {
            try {
                // 如果已经有父布局，先移除
                parent?.let {
                    (it as ViewGroup).removeView(this)
                }
                // The ad is first detached from any old parent, since a view may have only one;
                // clearing then drops an ad left in a recycled row.
                adLayout?.removeAllViews()
                adLayout?.visibility = View.VISIBLE
                adLayout?.addView(this@apply, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
