/*
 * Each touch event sets or clears the local layer's original-only flag, then redraws the editor
 * view.
 */
package com.sysalor.editor.fragment.localedit

import android.view.MotionEvent
import android.view.View

// Shows only the original image while the view is pressed
class LocalEditTouchListener(val fragment: LocalEditFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                fragment.localLayer?.isOnlyShowOriginal = true
                fragment.editorView?.refresh()
            }
            
            // CANCEL is handled like UP, so an interrupted gesture does not leave only the
            // original showing.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fragment.localLayer?.isOnlyShowOriginal = false
                fragment.editorView?.refresh()
            }
        }
        // Returning true for every event, including DOWN, keeps this view receiving the gesture's
        // later MOVE and UP events.
        return true
    }
}
