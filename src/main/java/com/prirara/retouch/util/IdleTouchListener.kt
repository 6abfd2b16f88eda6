/*
 * Fires the settings long-click handler once a finger has rested on the view for 15 seconds
 * without drifting far. A press schedules the task on the shared handler, and leaving the press
 * area, lifting or cancelling removes it. The listener never consumes events, so the view's own
 * touch handling still runs.
 */
package com.prirara.retouch.util

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.prirara.retouch.ui.activity.settings.SettingsLongClickListener
import kotlin.math.abs

class IdleTouchListener(
    private val handler: Handler,
    settingsListener: SettingsLongClickListener,
    view: View
) : View.OnTouchListener {
    private val timeoutMillis: Long = 15 * 1000
    private val timeoutTask = Runnable { settingsListener.onLongClick(view) }

    private var downX = 0
    private var downY = 0

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val curX = event.x.toInt()
        val curY = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clears any task still pending, so a new press restarts the 15 s timer instead of
                // queuing a second one.
                handler.removeCallbacks(timeoutTask)
                downX = curX
                downY = curY
                handler.postDelayed(timeoutTask, timeoutMillis)
            }

            MotionEvent.ACTION_MOVE -> {
                val disX = abs(downX - curX)
                val disY = abs(downY - curY)
                // Pressing at (100,100) and moving to (140,160) gives disY 60, which cancels the
                // timer. Moving back later does not schedule it again.
                if (disX > 50 || disY > 50) {
                    handler.removeCallbacks(timeoutTask)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(timeoutTask)
            }
        }
        return false
    }
}
