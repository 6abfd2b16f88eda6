/*
 * Enlarges the touched view to 1.3 times its size while pressed and restores it on release or
 * cancel. It does nothing while the fragment reports touching.
 */
package com.sysalor.editor.fragment.remove

import android.view.MotionEvent
import android.view.View

class BrushTouchScaleListener(val fragment: MelnoTroFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (fragment.isTouching()) {
            return false
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.scaleX = 1.3f
            v.scaleY = 1.3f
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            v.scaleX = 1f
            v.scaleY = 1f
        }
        // Returning false leaves the event to the view's own touch handling.
        return false
    }
}
