/*
 * An image view that turns a touch into repeated press callbacks. On touch down it reports a press
 * once at once, then a background thread reports it again about every 100 ms on the UI thread
 * while the view stays held. On release within 300 ms it also reports a quick click, and then it
 * always reports the release. A cancelled touch reports the release without the quick-click check.
 */
package com.sysalor.editor.view.longpress

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class LongPressImageView : AppCompatImageView {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var listener: OnLongIvClickListener? = null
    /**
     * Time of the latest touch down in milliseconds, compared on touch up against the 300 ms
     * quick-click limit.
     */
    var pressTime: Long = 0
    internal var pressed = false
    @Volatile
    private var pressGeneration = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onClickDown(this, false)
                isSelected = true
                pressed = true
                pressTime = System.currentTimeMillis()
                // The thread captures this press's generation and stops once the view is released
                // or a newer press begins.
                val generation = ++pressGeneration
                // Watches the press on a background thread while the view is held down
                Thread {
                    while (pressed && generation == pressGeneration) {
                        try {
                            Thread.sleep(100)
                        } catch (e: InterruptedException) {
                            break
                        }
                        // The check is repeated after the sleep because the release may have come
                        // during it.
                        if (pressed && generation == pressGeneration) {
                            // Posting runs the callback on the view's UI thread rather than the
                            // watcher thread.
                            post { listener?.onClickDown(this, false) }
                        }
                    }
                }.start()
            }
            MotionEvent.ACTION_UP -> {
                isSelected = false
                // Example: a down at 1000 and an up at 1250 differ by 250, which is within 300, so
                // a quick click is reported. This follows the initial press report and any repeats
                // that have already fired.
                if (System.currentTimeMillis() - pressTime <= 300) {
                    listener?.onClickDown(this, true)
                }
                // Clearing pressed makes the watcher thread leave its loop at its next check.
                pressed = false
                listener?.onClickUp(this)
            }
            MotionEvent.ACTION_CANCEL -> {
                isSelected = false
                pressed = false
                listener?.onClickUp(this)
            }
        }
        // Returning true consumes the whole gesture, so this view receives the later move, up and
        // cancel events.
        return true
    }

    /**
     * onClickDown is given isQuickClick false for the first and repeated press reports, and true
     * only for a short release.
     */
    interface OnLongIvClickListener {
        fun onClickDown(view: View?, isQuickClick: Boolean)
        fun onClickUp(view: View?)
    }
}
