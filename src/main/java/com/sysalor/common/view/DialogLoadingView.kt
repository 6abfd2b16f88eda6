/*
 * Shows a compact dialog form of the loading panel: a Lottie animation with a percentage label and
 * a progress bar, with no title views cached. Attributes come from the same CommonLoadingView
 * styleable. The dialog layout is inflated once at construction. start() runs a ValueAnimator from
 * 0 to the configured maximum, and its updates feed the label and the bar. cancelAnim(), which
 * also runs on the owner's ON_DESTROY when the view is registered as an observer, hides the view
 * and stops both animations.
 */
package com.sysalor.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import helper.WindowHelper
import com.airbnb.lottie.LottieAnimationView
import com.sysalor.common.R

class DialogLoadingView : LinearLayout, LifecycleObserver {

    companion object {
        private const val DEFAULT_INT = 0
    }

    private var lottieView: LottieAnimationView? = null
    private var progressBar: ProgressBar? = null
    private var progressText: AppCompatTextView? = null

    private var progress = DEFAULT_INT
    private var animRawRes = DEFAULT_INT
    private var animator: ValueAnimator? = null

    private var animMaxValue = 100

    constructor(context: Context?) : super(context) {
        initAttributes(context?.obtainStyledAttributes(null, R.styleable.CommonLoadingView))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context?.obtainStyledAttributes(attrs, R.styleable.CommonLoadingView))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context?.obtainStyledAttributes(attrs, R.styleable.CommonLoadingView))
    }

    /**
     * Falls back to max 100, no animation and progress 0 when the array is null. The array is
     * recycled before inflation, so no attribute can be read after that point.
     */
    fun initAttributes(typedArray: TypedArray?) {
        animMaxValue =
            typedArray?.getInteger(R.styleable.CommonLoadingView_loading_anim_max_value, 100)
                ?: 100

        animRawRes = typedArray?.getResourceId(
            R.styleable.CommonLoadingView_loading_lottie_anim_raw_res, DEFAULT_INT
        ) ?: DEFAULT_INT

        progress =
            typedArray?.getInteger(R.styleable.CommonLoadingView_loading_progress, DEFAULT_INT)
                ?: DEFAULT_INT

        val message =
            typedArray?.getString(R.styleable.CommonLoadingView_android_text) ?: context.getString(
                R.string.processing_image
            )

        val subTitleMessage =
            typedArray?.getString(R.styleable.CommonLoadingView_android_text) ?: context.getString(
                R.string.processing_image
            )

        typedArray?.recycle()

        val view = LayoutInflater.from(context).inflate(
            R.layout.common_layout_lottie_processing_dialog, this, true
        )

        lottieView = view.findViewById(R.id.lottie_anim)
        progressText = view.findViewById(R.id.tv_progress)
        progressBar = view.findViewById(R.id.progress)

        if (animRawRes != 0) {
            lottieView?.setAnimation(animRawRes)
        }

        // Shows the starting value, for example "0%" with the defaults, until start() begins
        // sending updates.
        progressText?.text = "$progress%"
    }

    /**
     * When no animator exists yet, the null checks leave this only hiding the view and stopping
     * the Lottie animation.
     */
    fun cancelAnim() {
        visibility = View.GONE
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
        lottieView?.cancelAnimation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancelAnim()
    }

    /**
     * Restarts from 0 on each call. The old animator is unhooked and cancelled before a new one
     * spanning 0..animMaxValue is built, running 15 000 ms by default.
     */
    fun start(duration: Long = 1000L * 15) {
        visibility = View.VISIBLE
        lottieView?.playAnimation()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, animMaxValue)
        animator?.duration = duration
        animator?.let { WindowHelper.configureAnimator(it) }
        animator?.addUpdateListener(LoadingAnimationListener())
        animator?.start()
    }

    inner class LoadingAnimationListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(p0: ValueAnimator) {
            p0.let {
                // ofInt makes animatedValue an Int, so the cast holds. With a max of 100 the label
                // steps from "0%" to "100%".
                val value = it.animatedValue as Int
                progressText?.text = "${value}%"
                progressBar?.progress = value
            }
        }
    }
}
