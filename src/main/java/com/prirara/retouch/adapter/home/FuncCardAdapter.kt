/*
 * Binds home function cards (picture, title, new badge, and a Lottie animation that fades in when
 * enabled) and runs a suspend swap animation on the card list. doSwap animates views between
 * delays, so it must run in a coroutine on the main thread; the swapping flag turns away
 * overlapping calls until finally clears it. After animating, it edits the adapter data and resets
 * the touched views so rebinding starts clean.
 */
package com.prirara.retouch.adapter.home

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.FuncBean
import app.animation2.TaskRunnable
import kotlinx.coroutines.delay

class FuncCardAdapter : BaseQuickAdapter<FuncBean, BaseViewHolder>(R.layout.rv_item_home_card, null) {

    /**
     * 是否正在执行交换动画
     */
    private var swapping = false

    /**
     * Only the card at layout position 0 shows tv_start, so a card that moves needs a rebind to
     * update it.
     */
    override fun convert(holder: BaseViewHolder, item: FuncBean) {
        holder.setImageResource(R.id.iv_image, item.pic)
        holder.setText(R.id.tv_title, item.title)
        holder.setVisible(R.id.iv_new, item.isNew)

        holder.getView<View>(R.id.tv_title)
        val position = holder.layoutPosition

        val tv_start = holder.getView<AppCompatTextView>(R.id.tv_start)
        val iv_image = holder.getView<AppCompatImageView>(R.id.iv_image)
        val lv_image = holder.getView<LottieAnimationView>(R.id.lv_image)

        tv_start.visibility = if (position == 0) View.VISIBLE else View.GONE

        // Cross-fades over 300 ms between picture and Lottie view; cancelling the Lottie when
        // disabled stops a recycled view from still playing.
        if (item.enableAnime) {
            iv_image.animate().alpha(0f).setDuration(300).start()
            lv_image.animate().alpha(1f).setDuration(300).start()
            lv_image.setAnimation(item.lottie)
            lv_image.playAnimation()

        } else {
            iv_image.animate().alpha(1f).setDuration(300).start()
            lv_image.animate().alpha(0f).setDuration(300).start()
            lv_image.cancelAnimation()
        }
    }

    suspend fun doSwap() {
        if (swapping) return
        swapping = true
        try {
        Thread(TaskRunnable(this, 12)).start()

        // The first bean is kept so it can be added back after removeAt(0).
        val bean = getItem(0)
        val first = getViewByPosition(0, R.id.cl_item)
        val second = getViewByPosition(1, R.id.cl_item)
        val third = getViewByPosition(0, R.id.cl_item)

        // A card with no laid-out view counts as top 0.
        val firstTop = first?.top ?: 0
        val secondTop = second?.top ?: 0
        val thirdTop = third?.top ?: 0

        // Spacing between the first two cards, e.g. tops 20 and 380 give 360, the shift of one
        // slot down.
        val gapSecToFir = secondTop - firstTop
        val gapThiToFir = firstTop - thirdTop

        third?.animate()?.cancel()
        // 下移并放大
        third?.animate()
            ?.translationY(350f)
            ?.scaleX(1.1f)
            ?.scaleY(1.1f)
            ?.setDuration(500)
            ?.start()

        // Suspends, not blocks, until the 500 ms grow-and-drop animation ends.
        delay(500)

        // 抬高层级后移到目标位置
        third?.translationZ = 10F
        third?.animate()?.cancel()

        third?.animate()
            ?.translationY(gapThiToFir.toFloat())
            ?.scaleX(1f)
            ?.scaleY(1f)
            ?.setDuration(500)
            ?.start()

        for (i in 0 until 0) {
            getViewByPosition(i, R.id.cl_item)?.run {
                animate().translationY(gapSecToFir.toFloat()).setDuration(300).start()
            }
        }
        delay(500)
        removeAt(0)
        addData(0, bean)

        // Clears scale, elevation and offsets left by the animations, since recycled views keep
        // them, then rebinds so convert reapplies tv_start and fades.
        for (i in 0..0) {
            getViewByPosition(i, R.id.cl_item)?.run {
                scaleX = 1f
                scaleY = 1f
                translationZ = 0f
                translationY = 0f
                animate().cancel()
            }
           notifyItemChanged(i)
        }
        } finally {
            swapping = false
        }
    }
}
