/*
 * Shows a list of drawable resource ids as promotion images, one per row, each loaded with Glide.
 * Every row's height is a fixed fraction of the screen width.
 */
package com.prirara.retouch.adapter.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.DimenUtil
import com.prirara.retouch.App
import com.prirara.retouch.R

import kotlin.math.ceil

class PromotionAutoLoopAdapter: RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Must be set before the adapter is used; an empty list gives zero rows.
     */
    lateinit var images: List<Int>


    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The index wraps by the list size, which equals the item count here, so each position
        // maps to its own image.
        val res = images[position % images.size]
        // Row height is screen width times this factor, rounded up: about 981 px on a 1080 px wide
        // screen.
        val x = DimenUtil.getScreenWidth(App.instance) * 0.90833336f
        // The cast needs a ConstraintLayout parent; any layout or load failure is printed and the
        // row is left as is instead of failing the bind.
        try {
            val imageView = holder.getView<View>(R.id.iv_image)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = ceil(x).toInt()
            imageView.layoutParams = layoutParams

            Glide.with(holder.itemView.context).load(res).into(holder.getView<ImageView>(R.id.iv_image))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_promotion_auto_loop_item, parent, false)
        return BaseViewHolder(inflate)
    }
}
