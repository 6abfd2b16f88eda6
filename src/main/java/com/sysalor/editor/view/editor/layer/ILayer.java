package com.sysalor.editor.view.editor.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysalor.editor.view.editor.params.AdjustParams;

import org.jetbrains.annotations.NotNull;

public interface ILayer {
    void delete();

    /**
     * Gesture methods take the previous and the current touch point of one move step. Callers pass
     * both points, not a precomputed delta.
     */
    void translate(@NotNull PointF last, @NotNull PointF cur);

    void scale(@NotNull PointF last, @NotNull PointF cur);

    void ghost(@NotNull PointF last, @NotNull PointF cur);

    void flip();

    void rotate(@NotNull PointF last, @NotNull PointF cur);

    void rotateAndScale(@NotNull PointF last, @NotNull PointF cur);

    /**
     * Same as the two-point form, but the caller supplies the touchSlop threshold instead of
     * leaving it to the implementation.
     */
    void rotateAndScale(@NotNull PointF last, @NotNull PointF cur, float touchSlop);

    /**
     * The intelligent flag selects a second scaling behaviour; the two-point overload leaves the
     * choice to the implementation.
     */
    void scale(@NotNull PointF last, @NotNull PointF cur, boolean intelligent);

    void stretch(@NotNull PointF last, @NotNull PointF cur);

    void translateShape(@NotNull PointF last, @NotNull PointF cur);

    void scaleShape(@NotNull PointF last, @NotNull PointF cur, boolean intelligent);

    void scaleShape(@NotNull PointF last, @NotNull PointF cur);

    void rotateAndScaleShape(@NotNull PointF last, @NotNull PointF cur);

    void auto(@NotNull Bitmap bitmap);

    void edit();

    void editMask();

    void deleteShape();

    void changePerspective(@NotNull PointF leftTop, @NotNull PointF rightBottom);

    boolean detectInEditMaskRect(float x, float y);

    boolean detectInLocationRect(float x, float y);

    void detectInTouchRect(float x, float y);

    /**
     * Returns an int rather than a boolean, so callers must follow the implementation's encoding
     * of which point, if any, was hit.
     */
    int detectInControlPoint(float x, float y);

    boolean detectInFlipRect(float x, float y);

    boolean detectInRotateRect(float x, float y);

    boolean detectInStretchHandle(float x, float y);

    boolean detectInEditRect(float x, float y);

    boolean detectInDoubleClickRect(float x, float y);

    boolean detectInDeleteRect(float x, float y);

    boolean detectInDeleteWatermarkRect(float x, float y);

    boolean detectInCopyRect(float x, float y);

    boolean detectInQuadrilateral(float x, float y);

    boolean detectInZoomRect(float x, float y);

    boolean detectInShapeRect(float x, float y);

    boolean detectInShapeDeleteRect(float x, float y);

    boolean detectInShapeScaleXHandle(float x, float y);

    boolean detectInShapeScaleYHandle(float x, float y);

    boolean detectInShapeRotateRect(float x, float y);

    boolean detectInShapeZoomRect(float x, float y);

    boolean detectInShapeReverse(float x, float y);

    boolean detectInScaleHandle(float x, float y);

    boolean detectInScaleXHandle(float x, float y);

    boolean detectInScaleYHandle(float x, float y);

    /**
     * Takes both the down point and the current point, so the check can depend on the whole
     * gesture rather than on one position.
     */
    boolean inLimitArea(@NotNull PointF down, @NotNull PointF cur);

    void select();

    boolean detectInToolBoxCopy(float x, float y);

    boolean detectInToolBoxFlip(float x, float y);

    void setAdjustParams(@NotNull AdjustParams adjustParams);

    void draw(@NotNull Canvas canvas);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    boolean isShowQuadrilateral();

    void setShowQuadrilateral(boolean showQuadrilateral);

    boolean isShowLocation();

    void setShowLocation(boolean showLocation);

    @NotNull
    RectF getLocationRect();

    void setLocationRect(@NotNull RectF rectF);

    @NotNull
    Canvas getCanvas();

    void setCanvas(@NotNull Canvas canvas);

    @NotNull
    Paint getLayerPaint();

    void setLayerPaint(@NotNull Paint layerPaint);

    @NotNull
    Paint getMaskPaint();

    void setMaskPaint(@NotNull Paint maskPaint);

    @NotNull
    Paint getLocationPaint();

    void setLocationPaint(@NotNull Paint locationPaint);

    @NotNull
    AdjustParams getAdjustParams();


    @NotNull
    Quadrilateral getQuadrilateral();

    void setQuadrilateral(@NotNull Quadrilateral quadrilateral);

    @NotNull
    RectF getShapeRect();

    void setShapeRect(@NotNull RectF shapeRect);

    float getRotateAngle();

    void setRotateAngle(float rotateAngle);

    @NotNull
    Paint getShapePaint();

    void setShapePaint(@NotNull Paint shapePaint);

    float getLastAngle();

    void setLastAngle(float lastAngle);

    float getShapeRotateAngle();

    void setShapeRotateAngle(float shapeRotateAngle);

    @NotNull
    Paint getShapeMaskPaint();

    void setShapeMaskPaint(@NotNull Paint shapeMaskPaint);

    int getBlendMode();

    void setBlendMode(int blendMode);

    @NotNull
    Paint getBlendPaint();

    void setBlendPaint(@NotNull Paint blendPaint);

    @NotNull
    Paint getTonePaint();

    void setTonePaint(@NotNull Paint tonePaint);
}
