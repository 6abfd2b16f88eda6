/*
 * One object serves as both an Rx consumer for three kinds of async result and the click listener
 * for the function list, with `type` fixed at construction picking which result `accept` handles.
 * Error results hide the loading view, timer ticks end the temporary preview and redraw, and any
 * other result hands a bitmap to the blur view before hiding the loading view. Item clicks change
 * the fragment's funMode, the blur view's shape, which panels are visible and the seek bar
 * position, all through shared fragment state.
 */
package com.sysalor.editor.fragment.blur

import android.graphics.Bitmap
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.TouchUtil
import com.sysalor.editor.R
import io.reactivex.functions.Consumer
import com.chad.library.adapter.base.listener.OnItemClickListener

// `type` selects which callback this instance serves: 0 = load error, 2 = preview timer, otherwise = loaded bitmap
class BlurFragmentCallback(
    val fragment: BlurFragment,
    val type: Int
) : Consumer<Any?>, OnItemClickListener {
    /**
     * The casts in each branch only assert the type; a value of another type for the configured
     * mode throws ClassCastException.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                t as Throwable?
                fragment.binding?.viewLoading?.root?.visibility = View.GONE
            }
            2 -> {
                t as Long?
                fragment.blurView?.isShowPreview = false
                fragment.blurView?.refresh()
            }
            else -> {
                // A null bitmap throws at the `!!` below, so the loading view stays visible in
                // that case.
                val bitmap = t as Bitmap?
                fragment.blurView?.auto(bitmap!!)
                fragment.binding?.viewLoading?.root?.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks within 500 ms of the previous one, or while the fragment reports a touch in
        // progress, are dropped before the selection changes.
        if (TouchUtil.isFastClick(500L) || fragment.isTouching()) return
        fragment.funAdapter?.select(position)
        when (position) {
            0 -> {
                fragment.funMode = 0
                fragment.binding?.ivMask?.visibility = View.VISIBLE
                fragment.binding?.clOptions?.visibility = View.INVISIBLE
                fragment.blurView?.setShape(2)
                // Maps the blur value onto the seek bar: the fallback 4.5 gives (4.5 - 2) * 20 =
                // 50.
                fragment.binding?.seekBar?.progress =
                    ((fragment.blurView?.blurValue ?: 4.5f) - 2f) * 20
                // Position 0 forces subMode 4, so a later switch to position 1 or 2 shows the blur
                // value.
                fragment.subMode = 4
                fragment.binding?.ivOpIcon?.setImageResource(R.drawable.e_ic_blur)
            }
            1 -> {
                fragment.blurView?.fitCenter()

                fragment.funMode = 1
                fragment.binding?.ivMask?.visibility = View.GONE
                fragment.binding?.clOptions?.visibility = View.VISIBLE
                fragment.blurView?.setShape(0)
                fragment.showPreviewTemporarily()
                // subMode 4 shows the blur value and 5 shows the transition value halved (fallback
                // 100 gives 50); any other subMode leaves the seek bar as it was.
                when (fragment.subMode) {
                    4 -> {
                        fragment.binding?.seekBar?.progress =
                            ((fragment.blurView?.blurValue ?: 4.5f) - 2f) * 20
                    }
                    5 -> {
                        fragment.binding?.seekBar?.progress =
                            (fragment.blurView?.transCircleValue ?: 100f) / 2f
                    }
                }
            }
            2 -> {
                fragment.blurView?.fitCenter()

                fragment.funMode = 2
                fragment.binding?.ivMask?.visibility = View.GONE
                fragment.binding?.clOptions?.visibility = View.VISIBLE
                fragment.blurView?.setShape(1)
                fragment.showPreviewTemporarily()
                when (fragment.subMode) {
                    4 -> {
                        fragment.binding?.seekBar?.progress =
                            ((fragment.blurView?.blurValue ?: 4.5f) - 2f) * 20
                    }
                    5 -> {
                        // This shape reads transLineValue where position 1 reads transCircleValue.
                        fragment.binding?.seekBar?.progress =
                            (fragment.blurView?.transLineValue ?: 100f) / 2f
                    }
                }
            }
        }
    }
}
