/*
 * LinearLayoutManager whose smoothScrollToPosition uses a custom LinearSmoothScroller. The
 * scroller derives its direction from the manager's own scroll vector, sets its speed from screen
 * density and caps the distance used for timing, so long jumps finish in bounded time.
 */
package com.sysalor.editor.manager.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollDurationLinearLayoutManager extends LinearLayoutManager {

    public ScrollDurationLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollDurationLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollDurationLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is 100 / 480 ≈ 0.208 ms, so slower than
                // the scroller's default rate.
                return 100f / displayMetrics.densityDpi;
            }

            // Caps the distance used for timing so long scrolls don't take too long
            @Override
            public final int calculateTimeForScrolling(int dx) {
                // The base class turns distance into time by multiplying by the per-pixel speed.
                // With the cap, a 5000 px scroll at 480 dpi is timed as 3000 px, giving about 625
                // ms instead of about 1042 ms.
                if (dx > 3000) {
                    dx = 3000;
                }
                return super.calculateTimeForScrolling(dx);
            }
        };
        // The target must be set before startSmoothScroll, because the scroller reads it once it
        // starts.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
