/*
 * A constraint layout whose first child is a drag handle and whose second child is content that
 * follows directly beneath it; the pair slides between the top (expanded) and the bottom
 * (collapsed). ViewDragHelper handles capture and settling. Its callback keeps the handle inside
 * the layout, re-lays out the content under the handle on every move, and on release slides the
 * handle to the top or bottom depending on the sign of the vertical velocity, then tells the
 * OnExpandListener. Touch events go through the helper, computeScroll advances the slide one frame
 * at a time, and setExpand starts the same slide from code. The child references are set in
 * onFinishInflate, so the layout needs at least two inflated children before it is measured or
 * dragged.
 */
package com.sysalor.common.view.dragconslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragConsLayout extends ConstraintLayout {

    /**
     * Child 0, the only view the helper will capture.
     */
    public View dragView;
    /**
     * Child 1, positioned under dragView whenever dragView moves.
     */
    public View contentView;
    /**
     * Set as soon as a release or a setExpand call chooses a side, not when the slide finishes.
     */
    public boolean expanded = false;
    public final ViewDragHelper dragHelper;
    public OnExpandListener expandListener;

    public DragConsLayout(Context context) {
        this(context, null);
    }

    public DragConsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragConsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (top < 0) {
                    top = 0;
                } else if (top > getMeasuredHeight() - child.getMeasuredHeight()) {
                    top = getMeasuredHeight() - child.getMeasuredHeight();
                }
                return top;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (left < 0) {
                    left = 0;
                } else if (left > getMeasuredWidth() - child.getMeasuredWidth()) {
                    left = getMeasuredWidth() - child.getMeasuredWidth();
                }
                return left;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == dragView) {
                    contentView.layout(
                            left,
                            top + dragView.getMeasuredHeight(),
                            left + contentView.getMeasuredWidth(),
                            top + dragView.getMeasuredHeight() + contentView.getMeasuredHeight()
                    );
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (yvel < 0) {
                    dragHelper.smoothSlideViewTo(dragView, 0, 0);
                } else {
                    dragHelper.smoothSlideViewTo(dragView, 0, getMeasuredHeight() - dragView.getMeasuredHeight());
                }
                // Schedules a frame so that computeScroll starts advancing the slide.
                ViewCompat.postInvalidateOnAnimation(DragConsLayout.this);
                expanded = yvel < 0;
                // The listener is told on every release, even when the state does not change.
                if (expandListener != null) {
                    expandListener.onExpand(expanded);
                }
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == dragView && dragView.getVisibility() != View.INVISIBLE;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getMeasuredWidth() - child.getMeasuredWidth();
            }
        };
        dragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the handle must be declared first and the content
        // second.
        dragView = getChildAt(0);
        contentView = getChildAt(1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures both children again with the parent's specs after the constraint pass, and
        // those measured sizes drive the clamps and slide targets.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(dragView, widthMeasureSpec, heightMeasureSpec);
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The helper decides when to steal a gesture from the children.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper first so that drags and settling stay in sync.
        dragHelper.processTouchEvent(event);
        // A down touch outside the handle while collapsed gets default handling. Any other event
        // returns true, which keeps the gesture here; while expanded, every touch is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dragHelper.findTopChildUnder((int) event.getX(), (int) event.getY()) != dragView && !expanded) {
                return super.onTouchEvent(event);
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each call advances the slide one step, and another frame is requested while it is still
        // moving.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Slides from code to the same targets that a release uses. It needs a measured layout, and it
     * notifies the listener even when the state does not change.
     */
    public void setExpand(boolean state) {
        expanded = state;
        if (state) {
            dragHelper.smoothSlideViewTo(dragView, 0, 0);
        } else {
            dragHelper.smoothSlideViewTo(dragView, 0, getMeasuredHeight() - dragView.getMeasuredHeight());
        }
        ViewCompat.postInvalidateOnAnimation(this);
        if (expandListener != null) {
            expandListener.onExpand(expanded);
        }
    }

    /**
     * Holds one listener, replacing any earlier one; null stops notifications.
     */
    public void setOnExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    /**
     * Told, when a drag is released, whether the layout is opening (true) or closing.
     */
    public interface OnExpandListener {
        void onExpand(boolean expanded);
    }
}
