/*
 * Stand-in for uCrop's com.yalantis.ucrop.view.OverlayView (the served uCrop lacks the members this
 * app calls): the crop frame drawn over the image, with the dimmed surround and a 3x3 grid; the user
 * drags its corners to resize it.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {

    interface CropRectListener {
        void onCropRectChanged(RectF cropRect);
    }

    /*
     * freestyleCropMode, as the app sets it: 1 = free (corners drag to any shape, set with ratio
     * 0), 4 = fixed ratio (corners drag keeping the ratio); 0 = the frame stays as laid out by its
     * ratio and only the image moves. Any other value drags keeping the ratio.
     */
    private int freestyleCropMode;
    private float targetAspectRatio;
    private final RectF cropViewRect = new RectF();
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimmedPath = new Path();
    private final float margin;
    private final float touchArea;
    private final float minSize;
    /** The dragged corner: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; -1 none. */
    private int dragCorner = -1;
    CropRectListener cropRectListener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        margin = 16 * density;
        touchArea = 24 * density;
        minSize = 48 * density;
        dimmedPaint.setColor(0x8C000000);
        dimmedPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
        dimmedPath.setFillType(Path.FillType.EVEN_ODD);
    }

    public int getFreestyleCropMode() {
        return freestyleCropMode;
    }

    public void setFreestyleCropMode(int freestyleCropMode) {
        this.freestyleCropMode = freestyleCropMode;
    }

    public void setDimmedColor(int dimmedColor) {
        dimmedPaint.setColor(dimmedColor);
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        layoutFrame();
    }

    /** The largest frame of the target ratio, centred inside the margins. */
    private void layoutFrame() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF area = new RectF(margin, margin, getWidth() - margin, getHeight() - margin);
        if (targetAspectRatio > 0) {
            float width = Math.min(area.width(), area.height() * targetAspectRatio);
            float height = width / targetAspectRatio;
            cropViewRect.set(area.centerX() - width / 2, area.centerY() - height / 2,
                    area.centerX() + width / 2, area.centerY() + height / 2);
        } else {
            cropViewRect.set(area);
        }
        onFrameChanged();
    }

    private void onFrameChanged() {
        invalidate();
        if (cropRectListener != null) {
            cropRectListener.onCropRectChanged(new RectF(cropViewRect));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        dimmedPath.reset();
        dimmedPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimmedPath.addRect(cropViewRect, Path.Direction.CW);
        canvas.drawPath(dimmedPath, dimmedPaint);
        if (showCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / 3;
                float y = cropViewRect.top + cropViewRect.height() * i / 3;
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The stub grabs only corners; uCrop also moves the whole frame when the touch
                // falls inside it.
                dragCorner = freestyleCropMode == 0 || cropViewRect.isEmpty() ? -1 : cornerAt(event.getX(), event.getY());
                // Away from a corner the touch goes on to the image below.
                return dragCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0 && event.getPointerCount() == 1) {
                    dragCornerTo(event.getX(), event.getY());
                }
                return dragCorner >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragged = dragCorner >= 0;
                dragCorner = -1;
                return dragged;
            default:
                return dragCorner >= 0;
        }
    }

    private int cornerAt(float x, float y) {
        float[] xs = {cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left};
        float[] ys = {cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - xs[i]) <= touchArea && Math.abs(y - ys[i]) <= touchArea) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the dragged corner; the opposite one stays, inside the margins and above the minimum size. */
    private void dragCornerTo(float x, float y) {
        boolean left = dragCorner == 0 || dragCorner == 3;
        boolean top = dragCorner == 0 || dragCorner == 1;
        float anchorX = left ? cropViewRect.right : cropViewRect.left;
        float anchorY = top ? cropViewRect.bottom : cropViewRect.top;
        float maxWidth = left ? anchorX - margin : getWidth() - margin - anchorX;
        float maxHeight = top ? anchorY - margin : getHeight() - margin - anchorY;
        float width = Math.min(Math.abs(x - anchorX), maxWidth);
        float height = Math.min(Math.abs(y - anchorY), maxHeight);
        // In the stub, only mode 1 drags freely; uCrop's mode 2 (free with pass-through) also
        // drags freely, while here it keeps the ratio.
        if (freestyleCropMode != 1 && targetAspectRatio > 0) {
            if (width / height > targetAspectRatio) {
                width = height * targetAspectRatio;
            } else {
                height = width / targetAspectRatio;
            }
        }
        if (width < minSize || height < minSize) {
            return;
        }
        cropViewRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
        onFrameChanged();
    }
}
