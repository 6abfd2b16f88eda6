/*
 * Wraps an ISurfaceView whose GLImage does the drawing, while this view holds the filter, zoom and
 * pan state. Zoom and pan are applied as view transforms of the surface, not inside GL. onMeasure
 * fits the surface to the aspect ratio and onLayout centres it; until setAspectRatio gives a
 * non-zero ratio, the surface is measured the way the frame layout would measure it. Touches go
 * first to the TouchDetector, whose listener is given this view. onLongPress, onUpOrCancel and
 * onSingleTapConfirmed are the public entry points such a listener can call, and getScale,
 * getTransX and getTransY expose the current transform.
 */
package com.brarazo.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarazo.gles.filter.GLFilter;
import com.brarazo.gles.gesture.OnTouchGestureListener;
import com.brarazo.gles.view.ISurfaceView;
import com.sysalor.editor.view.gesture.TouchDetector;

/**
 * Shows an image through a GL filter in an ISurfaceView, sized to the image's aspect ratio and
 * centred. Pinch and drag zoom and move the picture; a long press shows it without the filter
 * until the finger is lifted; a single tap is a click.
 */
public class GLImageView extends FrameLayout {
    public final ISurfaceView surfaceView;
    private final GLImage glImage;
    private final TouchDetector touchDetector;
    private GLFilter filter;
    /**
     * Zero means no ratio is set yet, and onMeasure then leaves the surface to the frame layout's
     * own measuring.
     */
    private float ratio = 0.0f;
    private float scale = 1.0f;
    private float transX;
    private float transY;
    /**
     * True while a long press shows the plain GLFilter. setFilter then only stores the new filter
     * so the press is not interrupted, and onUpOrCancel puts the stored one back.
     */
    private boolean showingOriginal;

    public GLImageView(Context context) {
        this(context, null);
    }

    public GLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new ISurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        glImage = new GLImage(context);
        glImage.setGLSurfaceView(surfaceView);
        // The gesture listener receives this view, which lets it call the zoom, pan, long-press
        // and tap methods below.
        touchDetector = new TouchDetector(context, new OnTouchGestureListener(this));
        touchDetector.setIsLongpressEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0.0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int newHeight;
            int newWidth;
            // Fits the largest box of the ratio inside the offered size. With 1080x1920 offered
            // and ratio 0.75, 1080/0.75 = 1440 is below 1920, so the surface is 1080x1440. With
            // ratio 2 on 1080x400, 540 is not below 400, so the surface is 800x400.
            if (width / ratio < height) {
                newWidth = width;
                newHeight = Math.round(width / ratio);
            } else {
                newHeight = height;
                newWidth = Math.round(height * ratio);
            }
            // The frame is measured first, which also measures its child. The surface is then
            // measured again at the exact fitted size, so that size is the one used in layout.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            surfaceView.measure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = surfaceView.getMeasuredWidth();
        int h = surfaceView.getMeasuredHeight();
        // Centres the surface in the frame; in the 1080x1920 example it sits at top (1920-1440)/2
        // = 240. Scale and translation are applied on top of this layout.
        int l = (right - left - w) / 2;
        int t = (bottom - top - h) / 2;
        surfaceView.layout(l, t, l + w, t + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures the detector consumes are not passed on to the frame layout.
        return touchDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public GLImage getGLImage() {
        return glImage;
    }

    /** Width divided by height of the shown image; the surface keeps this ratio. */
    public void setAspectRatio(float ratio) {
        this.ratio = ratio;
        // The layout request climbs to this frame, whose onMeasure reads the new ratio.
        surfaceView.requestLayout();
    }

    public void setFilter(GLFilter filter) {
        this.filter = filter;
        if (!showingOriginal) {
            glImage.setFilter(filter);
        }
    }

    public GLFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        glImage.setImage(bitmap);
    }

    public void setScaleType(int scaleType) {
        glImage.setScaleType(scaleType);
    }

    public void requestRender() {
        surfaceView.requestRender();
    }

    public void onPause() {
        surfaceView.onPause();
    }

    public void onResume() {
        surfaceView.onResume();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Zoom is a view transform of the surface about its centre, so no GL frame is redrawn for
        // it.
        surfaceView.setScaleX(scale);
        surfaceView.setScaleY(scale);
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    public void setTranslation(float transX, float transY) {
        this.transX = transX;
        this.transY = transY;
        surfaceView.setTranslationX(transX);
        surfaceView.setTranslationY(transY);
    }

    /** Shows the image without the filter while pressed. */
    public void onLongPress() {
        // Without a filter there is nothing to hide, and a repeated long press leaves the state as
        // it is.
        if (filter != null && !showingOriginal) {
            showingOriginal = true;
            // The chosen filter stays in the field for onUpOrCancel to restore.
            glImage.setFilter(new GLFilter());
        }
    }

    public void onUpOrCancel() {
        if (showingOriginal) {
            showingOriginal = false;
            // If setFilter(null) was called during the press, the plain filter stays on.
            if (filter != null) {
                glImage.setFilter(filter);
            }
        }
    }

    public void onSingleTapConfirmed() {
        // Routes the confirmed tap to the view's click listener.
        performClick();
    }
}
