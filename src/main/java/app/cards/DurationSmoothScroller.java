/*
 * Smooth scroller for a RecyclerView that moves at a fixed speed per screen density and caps the
 * time of each step, taking the scroll direction from the given layout manager.
 */
package app.cards;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.prirara.retouch.manager.layoutmanager.ScrollDurationLinearLayoutManager;

public final class DurationSmoothScroller extends LinearSmoothScroller {
    public final ScrollDurationLinearLayoutManager manager;

    public DurationSmoothScroller(ScrollDurationLinearLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel is 100 divided by the density, so at 400 dpi each pixel takes
        // 0.25 ms.
        return 100f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        // Distances above 3000 pixels are timed as 3000, which bounds each step; at 400 dpi that
        // is ceil(3000 × 0.25) = 750 ms however far the jump.
        return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // The layout manager's orientation and layout direction decide which way the scroll heads.
        return manager.computeScrollVectorForPosition(targetPosition);
    }

}
