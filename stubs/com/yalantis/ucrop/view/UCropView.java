/*
 * Stand-in for uCrop's com.yalantis.ucrop.view.UCropView (the served uCrop lacks the members this
 * app calls): the crop widget of the layouts; it stacks a GestureCropImageView under an OverlayView,
 * keeps the two in step and reports changes of the crop.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {

    /** The frame moved or was resized; newCropRect is in this view's coordinates. */
    public interface CropRectChangeListener {
        void onCropRectChanged(RectF newCropRect);
    }

    /** The crop changed (frame or image); newRect is the cropped area in the input image's pixels. */
    public interface RectChangeListener {
        void onRectChanged(RectF newRect);
    }

    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;
    private CropRectChangeListener cropRectChangeListener;
    private RectChangeListener rectChangeListener;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(cropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.cropRectListener = cropRect -> {
            cropImageView.setCropRect(cropRect);
            if (cropRectChangeListener != null) {
                cropRectChangeListener.onCropRectChanged(cropRect);
            }
        };
        cropImageView.aspectRatioListener = overlayView::setTargetAspectRatio;
        cropImageView.cropChangeListener = () -> {
            if (rectChangeListener != null) {
                rectChangeListener.onRectChanged(cropImageView.getImageCropRect());
            }
        };
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    public void setCropRectChangeListener(CropRectChangeListener cropRectChangeListener) {
        this.cropRectChangeListener = cropRectChangeListener;
    }

    public void setRectChangeListener(RectChangeListener rectChangeListener) {
        this.rectChangeListener = rectChangeListener;
    }
}
