/*
 * Turns touch gestures on a DoodleView into either item editing or eraser strokes. In edit mode,
 * or when the view's pen is TEXT or BITMAP, a tap selects the topmost editable item under the
 * finger. A drag moves or rotates the selected item, or pans the canvas in edit mode, and a pinch
 * scales the item or the view. Otherwise a drag builds a new DoodleEraserPath: onScrollBegin
 * starts it, onScroll extends it while drawing a preview on the trace canvas, and onScrollEnd
 * finishes it and clears that canvas. Touch points are kept in screen coordinates and converted
 * with toX/toY only when handed to the doodle.
 */
package com.sysalor.editor.view.doodle.gesture;

import app.animation2.ViewAnimationUpdater;

import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.R;
import com.sysalor.editor.view.doodle.CopyLocation;
import com.sysalor.editor.view.doodle.DoodleEraserPath;
import com.sysalor.editor.view.doodle.DoodlePen;
import com.sysalor.editor.view.doodle.DoodleRotatableItemBase;
import com.sysalor.editor.view.doodle.DoodleView;
import com.sysalor.editor.view.doodle.core.IDoodle;
import com.sysalor.editor.view.doodle.core.IDoodleItem;
import com.sysalor.editor.view.doodle.core.IDoodlePen;
import com.sysalor.editor.view.doodle.core.IDoodleSelectableItem;
import com.sysalor.editor.view.doodle.util.DrawUtil;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

import java.util.List;

import androidx.core.content.ContextCompat;

public class DoodleOnEraserTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    /**
     * Callbacks for selection changes, and for taps that should create a new selectable item at a
     * point in doodle coordinates.
     */
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    public final DoodleView doodleView;

    /**
     * Translation captured by center() each time it restarts the scale animation.
     */
    public float savedTranslationX;
    public float savedTranslationY;

    /**
     * Latest touch point in screen coordinates. onScroll first copies it into prevTouchX/Y and
     * then reads the new point.
     */
    public float touchX;
    public float touchY;

    public float prevTouchX;
    public float prevTouchY;
    /**
     * Screen point recorded by onDown. Item drags in onScroll are measured from here and added to
     * itemStartX/Y.
     */
    public float downX;
    public float downY;
    /**
     * Focus of the previous onScale call. The boxed type lets null mark the first call after
     * onScaleBegin, when no focus delta exists yet.
     */
    public Float lastFocusX;
    public Float lastFocusY;
    public float focusX;
    public float focusY;

    // small focus movements are collected here until a larger one is applied
    public float panAccumX;
    public float panAccumY;

    public IDoodleSelectableItem selectedItem;

    public Path path;

    public DoodleEraserPath eraserItem;
    public final Paint eraserPaint = new Paint();
    /**
     * Start value for a drag: the selected item's location in doodle coordinates, or the view
     * translation when the canvas is dragged in edit mode.
     */
    public float itemStartX;
    public float itemStartY;

    /**
     * Item rotation minus the finger's angle at drag start. Adding it back in onScroll keeps the
     * item from snapping to the finger's angle.
     */
    public float rotationOffset;

    public ISelectionListener selectionListener;
    public boolean supportScaleItem = true;

    /**
     * Created on first use in center() and reused; it is cancelled before each restart.
     */
    public ValueAnimator centerAnimator;
    /**
     * Scale change carried over from onScale calls whose combined change stayed within 0.5%, so
     * that slow pinches still add up instead of being lost.
     */
    public float pendingScaleFactor = 1f;

    public DoodleOnEraserTouchGestureListener(DoodleView doodleView, ISelectionListener selectionListener) {
        super();
        this.doodleView = doodleView;

        // Resets the copy pen's source point to the bitmap centre, for example 50, 40 for a 100 by
        // 80 bitmap.
        CopyLocation copyLocation = DoodlePen.COPY.getCopyLocation();
        if (copyLocation != null) {
            copyLocation.reset();
            copyLocation.updateLocation(doodleView.getBitmap().getWidth() / 2.0f, doodleView.getBitmap().getHeight() / 2.0f);
        }
        this.selectionListener = selectionListener;
    }

    /**
     * True only when the view's pen and the given pen are both TEXT or both BITMAP. Any other pen,
     * including null, gives false.
     */
    public final boolean isSelectablePen(IDoodlePen pen) {
        if (doodleView.getPen() == DoodlePen.TEXT && pen == DoodlePen.TEXT) {
            return true;
        }

        if (doodleView.getPen() == DoodlePen.BITMAP && pen == DoodlePen.BITMAP) {
            return true;
        }

        return false;
    }

    /**
     * Deselects the previous item first, notifying the listener and telling the view it finished
     * drawing, then selects the new item and marks it for optimized drawing. Passing null only
     * clears the selection. Passing the already selected item runs both halves on that item.
     */
    public final void selectItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem lastSelectedItem = selectedItem;
        selectedItem = item;

        if (lastSelectedItem != null) {
            lastSelectedItem.setSelected(false);

            if (selectionListener != null) {
                selectionListener.onSelectedItem(doodleView, lastSelectedItem, false);
            }

            doodleView.notifyItemFinishedDrawing(lastSelectedItem);
        }

        if (selectedItem != null) {
            selectedItem.setSelected(true);

            if (selectionListener != null) {
                selectionListener.onSelectedItem(doodleView, selectedItem, true);
            }

            doodleView.markItemToOptimizeDrawing(selectedItem);
        }
    }

    /**
     * Does nothing at scale 1 or above. Otherwise it animates from the current scale to 1 over 350
     * ms, with the animator's updates going to a ViewAnimationUpdater built on this listener.
     */
    public void center() {
        // If scale < 1, animate to 1.
        if (doodleView.getDoodleScale() < 1) {
            if (centerAnimator == null) {
                centerAnimator = new ValueAnimator();
                centerAnimator.setDuration(350);
                WindowHelper.setupAnimator(centerAnimator);
                centerAnimator.addUpdateListener(new ViewAnimationUpdater(this, 10));
            }

            // Stop current animation and remember the current translation.
            centerAnimator.cancel();
            savedTranslationX = doodleView.getDoodleTranslationX();
            savedTranslationY = doodleView.getDoodleTranslationY();

            // Animate the scale from current to 1.
            centerAnimator.setFloatValues(doodleView.getDoodleScale(), 1);
            centerAnimator.start();
        }
    }

    public ISelectionListener getSelectionListener() {
        return selectionListener;
    }

    public boolean isSupportScaleItem() {
        return supportScaleItem;
    }

    /**
     * Sets the press point as both the current touch and the drag origin. Returning true keeps the
     * gesture going.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        if (event == null) {
            return false;
        }

        doodleView.setScrolling(true);

        touchX = downX = event.getX();
        touchY = downY = event.getY();

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }

        doodleView.setScrolling(true);

        focusX = detector.getFocusX();
        focusY = detector.getFocusY();

        Float lastFocusX = this.lastFocusX;
        Float lastFocusY = this.lastFocusY;

        // Skipped on the first call of a pinch, since there is no earlier focus to subtract.
        if (lastFocusX != null && lastFocusY != null) {
            float deltaX = focusX - lastFocusX;
            float deltaY = focusY - lastFocusY;

            // Movements of at most one pixel are accumulated; a larger one translates the view
            // together with the accumulated amount.
            float threshold = 1.0f;
            boolean twist = false;
            if (Math.abs(deltaX) > threshold || Math.abs(deltaY) > threshold) {
                twist = true;
            }

            if (!twist) {
                panAccumX += deltaX;
                panAccumY += deltaY;
            } else {
                // With a selected, scalable item the view is not panned, but the accumulated
                // movement is still discarded.
                if (selectedItem == null || !supportScaleItem) {
                    doodleView.setDoodleTranslationX(doodleView.getDoodleTranslationX() + deltaX + panAccumX);
                    doodleView.setDoodleTranslationY(doodleView.getDoodleTranslationY() + deltaY + panAccumY);
                }
                panAccumY = 0f;
                panAccumX = 0f;
            }
        }

        // Example: two calls each with factor 1.003. The first is within 0.005, so pending becomes
        // 1.003. The second gives 1.003 × 1.003 ≈ 1.006, which is applied, and pending resets to
        // 1.
        if (Math.abs(detector.getScaleFactor() * pendingScaleFactor - 1) > 0.005f) {
            if (selectedItem != null && supportScaleItem) {
                selectedItem.setScale(selectedItem.getScale() * detector.getScaleFactor() * pendingScaleFactor);
            } else {
                // The focus point is passed in doodle coordinates as the centre of the scaling.
                doodleView.setDoodleScale(doodleView.getDoodleScale() * detector.getScaleFactor() * pendingScaleFactor, doodleView.toX(focusX), doodleView.toY(focusY));
            }
            pendingScaleFactor = 1f;
        } else {
            pendingScaleFactor *= detector.getScaleFactor();
        }

        this.lastFocusX = focusX;
        this.lastFocusY = focusY;

        return true;
    }

    /**
     * Clears the last focus and the pending factor so that a new pinch starts without carrying
     * over state from the previous one.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        lastFocusX = null;
        lastFocusY = null;
        pendingScaleFactor = 1f;
        doodleView.setScrolling(true);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return;
        }

        doodleView.setScrolling(false);
        center();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null) {
            return false;
        }

        doodleView.setScrolling(true);

        prevTouchX = touchX;
        prevTouchY = touchY;

        touchX = e2.getX();
        touchY = e2.getY();

        if (doodleView.isEditMode() || isSelectablePen(doodleView.getPen())) {
            if (selectedItem != null) {
                // Rotation mode is set only in onScrollBegin, when the touch started on the item's
                // rotate area.
                if (selectedItem instanceof DoodleRotatableItemBase && ((DoodleRotatableItemBase) selectedItem).isRotating()) {
                    selectedItem.setItemRotate(rotationOffset + DrawUtil.computeAngle(selectedItem.getPivotX(), selectedItem.getPivotY(), doodleView.toX(touchX), doodleView.toY(touchY)));
                } else {
                    // Example: an item at x 100, with the finger moved from doodle x 200 to 230,
                    // goes to 100 + 230 − 200 = 130.
                    selectedItem.setLocation(
                            itemStartX + doodleView.toX(touchX) - doodleView.toX(downX),
                            itemStartY + doodleView.toY(touchY) - doodleView.toY(downY)
                    );
                }
            } else {
                if (doodleView.isEditMode()) {
                    // Canvas panning uses raw screen deltas added to the translation saved in
                    // onScrollBegin.
                    doodleView.setDoodleTranslation(itemStartX + touchX - downX, itemStartY + touchY - downY);
                }
            }
        } else {
            if (path != null && eraserItem != null) {
                // Each segment uses the previous point as its control point and the midpoint of
                // the previous and current points as its end, which smooths the stroke. The last
                // half step up to the finger stays outside the path.
                path.quadTo(
                        doodleView.toX(prevTouchX),
                        doodleView.toY(prevTouchY),
                        doodleView.toX((touchX + prevTouchX) / 2),
                        doodleView.toY((touchY + prevTouchY) / 2)
                );

                eraserItem.updatePath(path);

                // The trace canvas gets straight lines in the accent paint as a live preview, and
                // onScrollEnd clears it.
                Canvas traceCanvas = doodleView.getTraceCanvas();
                traceCanvas.drawLine(
                        doodleView.toX(prevTouchX),
                        doodleView.toY(prevTouchY),
                        doodleView.toX(touchX),
                        doodleView.toY(touchY),
                        eraserPaint
                );
            }
        }

        doodleView.refreshWithBackground();
        doodleView.refreshTrace();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent event) {
        if (event == null) {
            return;
        }

        doodleView.setScrolling(true);

        touchX = event.getX();
        touchY = event.getY();

        prevTouchX = touchX;
        prevTouchY = touchY;

        if (doodleView.isEditMode() || isSelectablePen(doodleView.getPen())) {
            if (selectedItem != null) {
                PointF location = selectedItem.getLocation();
                itemStartX = location.x;
                itemStartY = location.y;
                if (selectedItem instanceof DoodleRotatableItemBase && ((DoodleRotatableItemBase) selectedItem).canRotate(doodleView.toX(touchX), doodleView.toY(touchY))) {
                    ((DoodleRotatableItemBase) selectedItem).setIsRotating(true);
                    // rotationOffset is the current rotation minus the finger's angle around the
                    // pivot.
                    rotationOffset = selectedItem.getItemRotate() - DrawUtil.computeAngle(selectedItem.getPivotX(), selectedItem.getPivotY(), doodleView.toX(touchX), doodleView.toY(touchY));
                }
            } else {
                if (doodleView.isEditMode()) {
                    itemStartX = doodleView.getDoodleTranslationX();
                    itemStartY = doodleView.getDoodleTranslationY();
                }
            }
        } else {
            // The stroke width is the view's size divided by the total scale, and the feather is a
            // percentage of that width. Example: size 40, scale 2 and feather 50 give width 20 and
            // blur radius 10.
            float doodleSize = doodleView.getSize();
            float doodleScale = doodleView.getAllScale();
            float penSize = doodleSize / doodleScale;

            float eraseFeatherRatio = doodleView.getEraseFeather() / 100f;
            float eraseFeatherRadius = penSize * eraseFeatherRatio;

            eraserPaint.setStrokeWidth(penSize);
            eraserPaint.setStyle(Paint.Style.STROKE);
            eraserPaint.setStrokeCap(Paint.Cap.ROUND);
            eraserPaint.setColor(ContextCompat.getColor(doodleView.getContext(), R.color.e_app_accent));
            // A zero radius means no blur. Any other radius is raised to at least 1 for
            // BlurMaskFilter, and if building the filter throws, the paint falls back to no blur.
            if (eraseFeatherRadius == 0f) {
                eraserPaint.setMaskFilter(null);
            } else {
                try {
                    eraserPaint.setMaskFilter(new BlurMaskFilter(Math.max(eraseFeatherRadius, 1f), BlurMaskFilter.Blur.NORMAL));
                } catch (Throwable ignore) {
                    eraserPaint.setMaskFilter(null);
                }
            }

            path = new Path();
            path.moveTo(doodleView.toX(touchX), doodleView.toY(touchY));

            // The new stroke is either marked for optimized drawing or added as an item outright.
            // The redo stack is then cleared because a new edit has been made.
            eraserItem = DoodleEraserPath.toPath(doodleView, path);
            if (doodleView.isOptimizeDrawing()) {
                doodleView.markItemToOptimizeDrawing(eraserItem);
            } else {
                doodleView.addItem(eraserItem);
            }

            doodleView.clearItemRedoStack();
        }

        doodleView.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent event) {
        if (event == null) {
            return;
        }

        doodleView.setScrolling(false);

        prevTouchX = touchX;
        prevTouchY = touchY;

        touchX = event.getX();
        touchY = event.getY();

        doodleView.getTraceCanvas().drawColor(0, PorterDuff.Mode.CLEAR);

        if (doodleView.isEditMode() || isSelectablePen(doodleView.getPen())) {
            if (selectedItem instanceof DoodleRotatableItemBase) {
                ((DoodleRotatableItemBase) selectedItem).setIsRotating(false);
            }
            center();
        }

        if (eraserItem != null) {
            if (doodleView.isOptimizeDrawing()) {
                doodleView.notifyItemFinishedDrawing(eraserItem);
            }
            // Once eraserItem is null, onScroll adds nothing more to the path, even though path
            // still holds the last stroke.
            eraserItem = null;
        }

        doodleView.refresh();
        doodleView.refreshTrace();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (event == null) {
            return false;
        }

        doodleView.setScrolling(false);

        prevTouchX = touchX;
        prevTouchY = touchY;

        touchX = event.getX();
        touchY = event.getY();

        if (doodleView.isEditMode()) {
            List<IDoodleItem> items = doodleView.getAllItem();
            // Walks the items from last to first, so where items overlap, the one latest in the
            // list is selected.
            for (int i = items.size() - 1; i >= 0; i--) {
                IDoodleItem item = items.get(i);
                if (item.isDoodleEditable() && item instanceof IDoodleSelectableItem) {
                    IDoodleSelectableItem selectableItem = (IDoodleSelectableItem) item;
                    if (selectableItem.contains(doodleView.toX(touchX), doodleView.toY(touchY))) {
                        selectItem(selectableItem);

                        PointF location = selectableItem.getLocation();
                        itemStartX = location.x;
                        itemStartY = location.y;

                        doodleView.refresh();

                        return true;
                    }
                }
            }

            // A tap that hits no editable item clears any selection.
            IDoodleSelectableItem lastSelectedItem = selectedItem;
            if (lastSelectedItem != null) {
                selectItem(null);
            }
        } else {
            // With a TEXT or BITMAP pen, a tap asks the listener to create an item at the tap
            // point.
            if (isSelectablePen(doodleView.getPen())) {
                if (selectionListener != null) {
                    selectionListener.onCreateSelectableItem(
                            doodleView,
                            doodleView.toX(touchX),
                            doodleView.toY(touchY)
                    );
                }
            } else {
                // Erases a dot by replaying a tiny drag: begin, shift the event by one pixel, one
                // scroll step, end. offsetLocation changes the caller's event object.
                onScrollBegin(event);
                event.offsetLocation(1, 1);
                onScroll(event, event, 1, 1);
                onScrollEnd(event);
            }
        }

        doodleView.refresh();
        return true;
    }

    /**
     * Scrolling is turned off after the base class has handled the up or cancel event.
     */
    @Override
    public void onUpOrCancel(MotionEvent event) {
        super.onUpOrCancel(event);
        doodleView.setScrolling(false);
    }

    public void setSelectionListener(ISelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSupportScaleItem(boolean supportScaleItem) {
        this.supportScaleItem = supportScaleItem;
    }
}
