/*
 * Shows a loading panel made of a Lottie animation, a title, a subtitle and a percentage label
 * with a progress bar, which a ValueAnimator drives from 0 up to a configurable maximum. Each
 * constructor reads the CommonLoadingView styleable into fields, then inflates the layout and
 * fills the child views once. Callers show and run the panel with start() and hide and stop it
 * with cancelAnim(). If the view is registered as a lifecycle observer, the owner's ON_DESTROY
 * also calls cancelAnim(). Each start() replaces the animator, so only one drives the label at a
 * time.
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

class CommonLoadingView : LinearLayout, LifecycleObserver {

    companion object {
        private const val DEFAULT_INT = 0
    }

    private var lottieView: LottieAnimationView? = null
    private var progressBar: ProgressBar? = null
    private var titleText: AppCompatTextView? = null
    private var subTitleText: AppCompatTextView? = null
    private var progressText: AppCompatTextView? = null

    private var progress = DEFAULT_INT
    private var animRawRes = DEFAULT_INT
    private var animator: ValueAnimator? = null

    /**
     * Upper end of the animator range. The label prints the raw value plus "%", so with a max of
     * 200 it counts up to "200%".
     */
    private var animMaxValue = 100

    private var message: String = ""
    private var subTitleMessage: String = ""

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
     * Reads each attribute with a fallback, recycles the array before inflating, then caches the
     * child views and sets their first text. A null typed array, as when the constructor's context
     * is null, leaves every field at its fallback: max 100, no animation, progress 0 and the
     * processing_image string. Each call inflates another copy of the layout into this view, so it
     * is meant to run once per instance.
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

        message =
            typedArray?.getString(R.styleable.CommonLoadingView_android_text) ?: context.getString(
                R.string.processing_image
            )

        subTitleMessage =
            typedArray?.getString(R.styleable.CommonLoadingView_android_text) ?: context.getString(
                R.string.processing_image
            )

        typedArray?.recycle()

        val view = LayoutInflater.from(context).inflate(
            R.layout.common_layout_lottie_processing, this, true
        )

        lottieView = view.findViewById(R.id.lottie_anim)
        titleText = view.findViewById(R.id.zoom_text)
        subTitleText = view.findViewById(R.id.zoom_text_subtitle)
        progressText = view.findViewById(R.id.tv_progress)
        progressBar = view.findViewById(R.id.progress)

        // A resource id of 0 means the attribute was not set, so setAnimation is skipped.
        if (animRawRes != 0) {
            lottieView?.setAnimation(animRawRes)
        }

        progressText?.text = "$progress%"
        titleText?.text = message
        subTitleText?.text = subTitleMessage
    }

    /**
     * Hides the view and detaches the update listener before cancelling, so no later frame
     * rewrites the label. It then drops the animator so the next start() builds a new one.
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

    fun setMessage(message: String) {
        titleText?.text = message
    }

    fun setSubTitleMessage(subTitle: String) {
        subTitleText?.text = subTitle
    }

    /**
     * The default duration is 15 000 ms. Any previous animator is unhooked and cancelled first, so
     * calling start() twice restarts the count from 0 instead of leaving two animators writing the
     * same label.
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

    /**
     * Copies each animated integer to both the label and the bar. The bar's maximum is not set
     * here, so it comes from the layout rather than from animMaxValue.
     */
    inner class LoadingAnimationListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(p0: ValueAnimator) {
            p0.let {
                val value = it.animatedValue as Int
                progressText?.text = "${value}%"
                progressBar?.progress = value
            }
        }
    }
}
