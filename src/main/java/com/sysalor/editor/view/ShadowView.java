/*
 * A frame layout that erases a rounded rectangle from its own drawing with a CLEAR transfer mode,
 * serving as a mask with a cut-out. setLocation stores the rectangle and corner radius, and update
 * fills them from another view's window position. Each change invalidates, so onDraw redraws the
 * cut-out.
 */
package com.sysalor.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    /**
     * Empty until setLocation or update runs, so nothing is cleared before then.
     */
    public RectF rect = new RectF();
    public Paint paint;
    public Float cornerRadius = 0.0f;

    public ShadowView(Context context) {
        super(context);
        initPaint();
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(mode);
        paint.setAntiAlias(true);
        // A layout skips onDraw, and so the hole, unless told this view draws.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so child views paint over the cleared area.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    public void setLocation(RectF rect, Float cornerRadius) {
        // Keeps the passed RectF itself, so later changes to that object move the cut-out on the
        // next redraw.
        this.rect = rect;
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /**
     * Clears the hole over the anchor view (or over the content when there is no anchor), in this
     * mask's coordinates, keeping the corner radius.
     */
    public void update(View content, View anchor) {
        View target = anchor != null ? anchor : content;
        if (target == null) return;
        int[] self = new int[2];
        int[] other = new int[2];
        getLocationInWindow(self);
        target.getLocationInWindow(other);
        // Offsets are the target's window position minus this view's: self at (0, 100) and an
        // anchor at (40, 300) sized 200 by 50 give the rectangle (40, 200, 240, 250).
        float left = other[0] - self[0];
        float top = other[1] - self[1];
        setLocation(new RectF(left, top, left + target.getWidth(), top + target.getHeight()), cornerRadius);
    }
}
