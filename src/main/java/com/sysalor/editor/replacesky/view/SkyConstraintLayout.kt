/*
 * Lets only touches near the top of this layout drag an attached BottomSheetBehavior. On each
 * press the layout compares the touch's y, measured from its own top, with draggableAreaHeight and
 * turns dragging off for presses below it. On release or cancel dragging is turned back on, so
 * every gesture starts from a draggable sheet. Events are always passed on to the normal dispatch,
 * so children still receive them. setBehavior must be called first, since every toggle is skipped
 * while behavior is null.
 */
package com.sysalor.editor.replacesky.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.sysalor.editor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.debug.RetouchRegistry

class SkyConstraintLayout : ConstraintLayout {
    private var behavior: BottomSheetBehavior<SkyConstraintLayout>? = null
    /**
     * Height in pixels of the top strip that may start a drag; -1 makes the whole layout
     * draggable. Each constructor seeds it from the dp_43 dimension.
     */
    private var draggableAreaHeight = 0

    constructor(context: Context) : super(context) {
        draggableAreaHeight = context.resources.getDimension(R.dimen.dp_43).toInt()
        RetouchRegistry.logger.setTag("Sky")
        RetouchRegistry.logger.debug("constructor set height:${height}")
    }
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        draggableAreaHeight = context.resources.getDimension(R.dimen.dp_43).toInt()
        RetouchRegistry.logger.setTag("Sky")
        RetouchRegistry.logger.debug("constructor set height:${height}")
    }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        draggableAreaHeight = context.resources.getDimension(R.dimen.dp_43).toInt()
        RetouchRegistry.logger.setTag("Sky")
        RetouchRegistry.logger.debug("constructor set height:${height}")
    }

    fun setBehavior(behavior: BottomSheetBehavior<SkyConstraintLayout>?) {
        this.behavior = behavior
    }

    fun setDraggableAreaHeight(height: Int) {
        draggableAreaHeight = height
    }

    fun setDraggableEnable(b: Boolean) {
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val y = event.y.toInt()
        // With draggableAreaHeight 120, a press at y 80 leaves the flag as it was and a press at y
        // 200 disables dragging; y exactly 120 still counts as inside the strip.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (draggableAreaHeight == -1) {
                RetouchRegistry.logger.setTag("SkyConstraintLayout")
                RetouchRegistry.logger.debug("length == -1 isDraggable true")
                behavior?.isDraggable = true
            } else if (draggableAreaHeight < y) {
                // Touches below the drag area must not drag the bottom sheet
                behavior?.isDraggable = false
            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            RetouchRegistry.logger.setTag("SkyConstraintLayout")
            RetouchRegistry.logger.debug("action is up isDraggable false")
            // Restores dragging after each gesture, because a disabled flag would otherwise block
            // the next press inside the strip too.
            behavior?.isDraggable = true
        }
        return super.dispatchTouchEvent(event)
    }
}
