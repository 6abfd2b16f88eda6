/*
 * Touch listener for press and hold: a press posts the given TaskRunnable to the handler, and a
 * release or cancel removes any pending run of it and has the activity show the image at its
 * extendedPath.
 */
package com.sysalor.extend.ui.activity

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import app.animation2.TaskRunnable

class PressAndHoldListener(
    private val handler: Handler,
    private val callBack: TaskRunnable,
    private val activity: ExtendImageResultActivity
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                //长按,开始计时
                handler.post(callBack)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(callBack)
                activity.showResultImage(activity.extendedPath)
            }
        }
        // Returning true consumes every event, so the view's own click and long-click handling
        // never runs for this touch.
        return true
    }

}
