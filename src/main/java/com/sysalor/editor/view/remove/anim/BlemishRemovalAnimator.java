/*
 * Plays a white ring that grows and fades over 600 ms around a point. start stores the point and
 * radius and restarts the animation; each frame stores the progress and calls the listener, whose
 * redraw reaches draw.
 */
package com.sysalor.editor.view.remove.anim;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A ring that widens and fades where a blemish is being removed; each frame asks its listener to
 * redraw.
 */
public class BlemishRemovalAnimator {

    public interface OnAnimUpdateListener {
        void update();
    }

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private float radius;
    private float fraction;

    public BlemishRemovalAnimator(final OnAnimUpdateListener listener) {
        animator.setDuration(600L);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            if (listener != null) listener.update();
        });
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    /** Plays the ring at (x, y) in picture coordinates. */
    public void start(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        // Cancelling first makes a new start run from 0 at the new point, even while a ring is
        // still playing.
        animator.cancel();
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void draw(Canvas canvas) {
        if (!animator.isRunning()) return;
        // Over the run the ring grows from half the radius to 1.5 times it while its alpha falls
        // from 255 to 0; the stroke width is a sixth of the radius.
        paint.setStrokeWidth(radius / 6f);
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawCircle(x, y, radius * (0.5f + fraction), paint);
    }
}
