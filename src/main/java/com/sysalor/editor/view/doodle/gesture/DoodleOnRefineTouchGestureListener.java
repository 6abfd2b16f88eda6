/*
 * Turns touch gestures on a DoodleView into one of two behaviours: in edit mode or with the TEXT
 * or BITMAP pen it selects, drags, rotates and pinch-scales items or pans the canvas, and with any
 * other pen it records a refine stroke. A stroke starts in onScrollBegin, which builds a mask of
 * the current bitmap and a DoodleRefineBitmap item sharing one Path. onScroll grows that path and
 * draws it onto the mask, and onScrollEnd passes mask, path and source bitmap to the subclass's
 * magicRefine on an IO thread, delivering the result on the main thread. Touch positions, drag
 * offsets, the selected item and pinch accumulators are fields shared across the down,
 * scroll-begin, scroll and scroll-end callbacks, which rely on that order. Running refine
 * subscriptions are disposed when the owning lifecycle is destroyed.
 */
package com.sysalor.editor.view.doodle.gesture;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.animation2.ViewAnimationUpdater;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.sysalor.editor.view.doodle.CopyLocation;
import com.sysalor.editor.view.doodle.DoodlePen;
import com.sysalor.editor.view.doodle.DoodleRefineBitmap;
import com.sysalor.editor.view.doodle.DoodleRotatableItemBase;
import com.sysalor.editor.view.doodle.DoodleView;
import com.sysalor.editor.view.doodle.core.IDoodle;
import com.sysalor.editor.view.doodle.core.IDoodleItem;
import com.sysalor.editor.view.doodle.core.IDoodlePen;
import com.sysalor.editor.view.doodle.core.IDoodleSelectableItem;
import com.sysalor.editor.view.doodle.util.DrawUtil;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

import helper.WindowHelper;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.List;

import doodle.refine.MagicRefineCallback;

/**
 * Subclasses supply the refine work through magicRefine and its before and after hooks; everything
 * else here is gesture routing.
 */
public abstract class DoodleOnRefineTouchGestureListener
        extends TouchGestureDetector.OnTouchGestureListener
        implements LifecycleObserver {

    public final DoodleView doodleView;
    public boolean supportScaleItem = true;
    public float touchX;
    public float touchY;
    /**
     * Previous screen position, used as the control point of the next smoothed stroke segment.
     */
    public float lastTouchX;

    public float lastTouchY;

    /**
     * Draws onto maskBitmap; rebound to a fresh bitmap at the start of every refine stroke.
     */
    public final Canvas maskCanvas = new Canvas();
    public final Paint pathPaint = new Paint();
    public final Paint maskPaint = new Paint();

    /**
     * Same size as sourceBitmap, and replaced for each stroke rather than reused.
     */
    public Bitmap maskBitmap;

    /**
     * Bitmap that was current when the stroke began, passed to magicRefine as its source.
     */
    public Bitmap sourceBitmap;

    /**
     * Holds every refine subscription so that detach() can dispose them together; once disposed,
     * any observer added later is disposed at once.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DoodleOnRefineTouchGestureListener(DoodleView doodleView, ISelectionListener listener) {
        this.doodleView = doodleView;

        // Re-centres the copy location on the bitmap, e.g. a 1080x720 bitmap puts it at (540,
        // 360).
        final CopyLocation copyLocation = DoodlePen.COPY.getCopyLocation();
        if (copyLocation != null) {
            copyLocation.reset();
            copyLocation.updateLocation(this.doodleView.getBitmap().getWidth() / 2.0F, this.doodleView.getBitmap().getHeight() / 2.0F);
        }

        selectionListener = listener;
        // Dividing by the total scale keeps the stroke the same width on screen in bitmap pixels,
        // e.g. size 30 at scale 2 gives a 15 px stroke.
        pathPaint.setStrokeWidth(doodleView.getSize() / doodleView.getAllScale());
        pathPaint.setColor(Color.parseColor("#C0FC5730"));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setAntiAlias(true);

        maskPaint.setAntiAlias(true);
        // With SRC_IN against white, every drawn source pixel turns white while keeping its alpha.
        maskPaint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));

    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        super.onUpOrCancel(e);
        doodleView.setScrolling(false);
    }

    public float touchDownX;
    public float touchDownY;

    @Override
    public boolean onDown(MotionEvent e) {
        if (e == null) {
            return false;
        }

        // The down position is kept separately because drags are measured from it, not from the
        // last move.
        touchX = touchDownX = e.getX();
        touchY = touchDownY = e.getY();

        doodleView.setScrolling(true);
        return true;
    }

    // True when the current pen and the given pen are both TEXT or both BITMAP.
    public final boolean isPenEditable(IDoodlePen pen) {
        if (doodleView.getPen() == DoodlePen.TEXT && pen == DoodlePen.TEXT) {
            return true;
        } else {
            // Callers pass the current pen, so in practice this is true whenever the current pen
            // is TEXT or BITMAP.
            return doodleView.getPen() == DoodlePen.BITMAP && pen == DoodlePen.BITMAP;
        }
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (e == null) {
            return;
        }

        doodleView.setScrolling(true);
        lastTouchX = touchX = e.getX();
        lastTouchY = touchY = e.getY();

        // Refine stroke branch: anything other than edit mode or a TEXT/BITMAP pen paints a mask
        // stroke.
        if (!doodleView.isEditMode() && !isPenEditable(doodleView.getPen())) {
            // Recomputed here because size or zoom may have changed since construction.
            pathPaint.setStrokeWidth(doodleView.getSize() / doodleView.getAllScale());

            sourceBitmap = doodleView.getCurrentBitmap();
            // A new mask for each stroke, so earlier strokes never leak into this refine.
            maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            maskCanvas.setBitmap(maskBitmap);
            // Black background first, so areas the source leaves transparent stay black in the
            // mask.
            maskCanvas.drawColor(Color.BLACK);
            // Paints the source's content in white over the black, giving the starting mask before
            // any stroke is drawn.
            maskCanvas.drawBitmap(doodleView.getCurrentBitmap(), 0, 0, maskPaint);

            path = new Path();
            // The path is kept in bitmap coordinates via toX/toY, so it lines up with the mask and
            // source.
            path.moveTo(doodleView.toX(touchX), doodleView.toY(touchY));
            refineItem = new DoodleRefineBitmap(doodleView,
                    null,
                    path
            );
            // In optimized mode the item is drawn as a live item; otherwise it is added to the
            // item list directly.
            if (doodleView.isOptimizeDrawing()) {
                doodleView.markItemToOptimizeDrawing(refineItem);
            } else {
                doodleView.addItem(refineItem);
            }

            // A new stroke makes earlier undone items unrecoverable.
            doodleView.clearItemRedoStack();

        } else {
            final IDoodleItem currentItem = selectedItem;
            if (currentItem != null) {
                PointF location = currentItem.getLocation();
                translateX = location.x;
                translateY = location.y;
                IDoodleSelectableItem doodleAlphaItem = selectedItem;
                // Rotation starts only if the touch lands where the item allows rotating;
                // otherwise the drag moves it from its saved location.
                if (doodleAlphaItem instanceof DoodleRotatableItemBase && ((DoodleRotatableItemBase) doodleAlphaItem).canRotate(doodleView.toX(touchX), doodleView.toY(touchY))) {
                    ((DoodleRotatableItemBase) selectedItem).setIsRotating(true);
                    // Offset between item angle and finger angle, e.g. item at 30 and finger at 90
                    // gives -60, so later moves add the new finger angle without a jump.
                    rotateDiff = selectedItem.getItemRotate() - DrawUtil.computeAngle(selectedItem.getPivotX(), selectedItem.getPivotY(), doodleView.toX(touchX), doodleView.toY(touchY));
                }
            } else if (doodleView.isEditMode()) {
                // With nothing selected, edit mode pans the whole canvas from its current
                // translation.
                translateX = doodleView.getDoodleTranslationX();
                translateY = doodleView.getDoodleTranslationY();
            }
        }
        doodleView.refresh();
    }

    public float touchCentreX;
    public float touchCentreY;

    /**
     * Boxed so null can mark that no focus has been seen yet in this pinch.
     */
    public Float lastFocusX;
    public Float lastFocusY;

    /**
     * Start position of whatever is being dragged: the item's location or the canvas translation.
     */
    public float translateX;
    public float translateY;

    /**
     * Set in onScrollBegin and added to the live finger angle while rotating.
     */
    public float rotateDiff;

    @Override
    public boolean onScroll(MotionEvent e, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null) {
            return false;
        }

        doodleView.setScrolling(true);
        lastTouchX = touchX;
        lastTouchY = touchY;
        touchX = e2.getX();
        touchY = e2.getY();

        if (doodleView.isEditMode() || isPenEditable(doodleView.getPen())) {
            if (selectedItem != null) {
                if (selectedItem instanceof DoodleRotatableItemBase && ((DoodleRotatableItemBase) selectedItem).isRotating()) {
                    // With the earlier example, the finger moving to 100 sets the item to 40.
                    selectedItem.setItemRotate(rotateDiff + DrawUtil.computeAngle(selectedItem.getPivotX(), selectedItem.getPivotY(), doodleView.toX(touchX), doodleView.toY(touchY)));
                } else {
                    // Moves the item by the finger's offset from the down point, converted to
                    // bitmap coordinates.
                    selectedItem.setLocation(translateX + doodleView.toX(touchX) - doodleView.toX(touchDownX), translateY + doodleView.toY(touchY) - doodleView.toY(touchDownY));
                }
            } else {
                if (doodleView.isEditMode()) {
                    // Canvas panning stays in screen units because doodle translation is applied
                    // on screen.
                    doodleView.setDoodleTranslation(translateX + touchX - touchDownX, translateY + touchY - touchDownY);
                }
            }
        } else {
            if (path != null && refineItem != null) {
                // The previous point is the control point and the midpoint of previous and current
                // is the end point, which smooths the stroke between move events.
                path.quadTo(doodleView.toX(lastTouchX), doodleView.toY(lastTouchY), doodleView.toX((touchX + lastTouchX) / 2), doodleView.toY((touchY + lastTouchY) / 2));
                // The whole path is redrawn onto the mask on each move, so earlier parts are
                // painted again.
                maskCanvas.drawPath(path, pathPaint);
                refineItem.updatePath(path);
            }
        }

        doodleView.refresh();
        return true;
    }

    /**
     * Current stroke path, shared with refineItem and passed to magicRefine when the stroke ends.
     */
    public Path path;

    public DoodleRefineBitmap refineItem;

    public ValueAnimator scaleAnimator;

    @Override
    public void onScrollEnd(MotionEvent e2) {
        if (e2 == null) {
            return;
        }

        doodleView.setScrolling(false);
        lastTouchX = touchX;
        lastTouchY = touchY;
        touchX = e2.getX();
        touchY = e2.getY();

        // Item and canvas drags finish by ending rotation and snapping the zoom back if needed; no
        // refine runs.
        if (doodleView.isEditMode() || isPenEditable(doodleView.getPen())) {
            if (selectedItem instanceof DoodleRotatableItemBase) {
                ((DoodleRotatableItemBase) selectedItem).setIsRotating(false);
            }
            center();
            return;
        }

        // The refine is started after every refine stroke ends, with beforeMagicRefine called first.
        beforeMagicRefine();
        // magicRefine runs on the IO scheduler and its result is handled on the main thread.
        Single<Bitmap> subscribed = magicRefine(maskBitmap, path, sourceBitmap).subscribeOn(Schedulers.io());
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        Single<Bitmap> observed = subscribed.observeOn(observeScheduler);
        // Converts the raw result before it reaches the callbacks.
        com.google.firebase.messaging.AppCallbacks resultMapper = new com.google.firebase.messaging.AppCallbacks(26);
        Single mapped = new SingleMap(observed, resultMapper);
        MagicRefineCallback onSuccess = new MagicRefineCallback(this, 0);
        MagicRefineCallback onError = new MagicRefineCallback(this, 1);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        mapped.subscribe(observer);
        // kept so that detach() can dispose the running refine
        compositeDisposable.add(observer);
    }

    /**
     * Returns the refined bitmap from the stroke mask, the path in bitmap coordinates and the
     * source bitmap.
     */
    public abstract Single<Bitmap> magicRefine(Bitmap origin, Path drawPath, Bitmap srcBitmap);

    public abstract void beforeMagicRefine();

    public abstract void afterMagicRefine();

    /**
     * Canvas translation captured when the snap-back animation starts, for use by its update
     * listener.
     */
    public float animStartTranslateX;
    public float animStartTranslateY;

    public void center() {
        // Only a zoom below 1 is animated back; zooms above 1 are left as they are.
        if (doodleView.getDoodleScale() < 1) {

            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setUpAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, 12));
            }

            // Cancelling first restarts the animation cleanly when a new gesture ends during a
            // running one.
            scaleAnimator.cancel();

            animStartTranslateX = doodleView.getDoodleTranslationX();
            animStartTranslateY = doodleView.getDoodleTranslationY();
            // Animates from the current scale to 1 over the 350 ms duration set above.
            scaleAnimator.setFloatValues(doodleView.getDoodleScale(), 1);
            scaleAnimator.start();
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) {
            return false;
        }

        doodleView.setScrolling(false);
        lastTouchX = touchX;
        lastTouchY = touchY;
        touchX = e.getX();
        touchY = e.getY();

        if (doodleView.isEditMode()) {
            List<IDoodleItem> allItem = doodleView.getAllItem();
            // Searches from the end of the list, so the last added item under the tap wins.
            for (int i = allItem.size() - 1; i >= 0; i--) {
                IDoodleItem item = allItem.get(i);
                if (item.isDoodleEditable() && item instanceof IDoodleSelectableItem) {
                    IDoodleSelectableItem selectableItem = (IDoodleSelectableItem) item;
                    if (selectableItem.contains(doodleView.toX(touchX), doodleView.toY(touchY))) {
                        setSelectedItem(selectableItem);
                        PointF location = selectableItem.getLocation();
                        translateX = location.x;
                        translateY = location.y;
                        doodleView.refresh();
                        return true;
                    }
                }
            }

            // A tap on empty space in edit mode clears the selection.
            IDoodleSelectableItem lastSelectedItem = selectedItem;
            if (lastSelectedItem != null) {
                setSelectedItem(null);
            }
        } else {
            if (isPenEditable(doodleView.getPen())) {
                if (selectionListener != null) {
                    selectionListener.onCreateSelectableItem(doodleView, doodleView.toX(touchX), doodleView.toY(touchY));
                }
            } else {
                // Replays a whole stroke at the tap point so a tap paints a dot and triggers a
                // refine.
                onScrollBegin(e);
                // Moving the event by one pixel gives onScroll a nonzero segment, e.g. a tap at
                // (100, 100) draws from there towards (100.5, 100.5).
                e.offsetLocation(1, 1);
                onScroll(e, e, 1, 1);
                onScrollEnd(e);
            }
        }

        doodleView.refresh();
        return true;
    }

    public IDoodleSelectableItem selectedItem;

    public ISelectionListener selectionListener;

    /**
     * The old item is always deselected and notified first, so passing the same item deselects and
     * then reselects it, and null just clears the selection.
     */
    public final void setSelectedItem(IDoodleSelectableItem currentItem) {
        IDoodleSelectableItem lastSelectedItem = selectedItem;
        selectedItem = currentItem;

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

    public void setSupportScaleItem(boolean b) {
        supportScaleItem = b;
    }

    public boolean isSupportScaleItem() {
        return supportScaleItem;
    }

    /**
     * Small focus moves and scale factors held back until a larger change applies them together.
     */
    public float pendingTranslateX;
    public float pendingTranslateY;
    public float pendingScale = 1;

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        // Clearing the focus stops the first onScale from treating the jump since the last pinch
        // as a move.
        lastFocusX = lastFocusY = null;
        pendingScale = 1;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }

        doodleView.setScrolling(true);
        touchCentreX = detector.getFocusX();
        touchCentreY = detector.getFocusY();
        if (lastFocusX != null && lastFocusY != null) {
            float dx = touchCentreX - lastFocusX;
            float dy = touchCentreY - lastFocusY;

            // small focus moves are collected and applied together with the next larger one
            if (Math.abs(dx) > 1 || Math.abs(dy) > 1) {
                // When an item is being scaled the canvas is not panned, and the held-back
                // movement is dropped.
                if (selectedItem != null && supportScaleItem) {
                    //nothing
                } else {
                    doodleView.setDoodleTranslationX(doodleView.getDoodleTranslationX() + dx + pendingTranslateX);
                    doodleView.setDoodleTranslationY(doodleView.getDoodleTranslationY() + dy + pendingTranslateY);
                }
                pendingTranslateY = 0;
                pendingTranslateX = 0;
            } else {
                pendingTranslateX += dx;
                pendingTranslateY += dy;
            }
        }

        // Scaling waits until the combined factor differs from 1 by more than 0.005, e.g. 1.002 is
        // held, then 1.004 gives about 1.006 and is applied.
        if (Math.abs(detector.getScaleFactor() * pendingScale - 1) > 0.005f) {
            if (selectedItem != null && supportScaleItem) {
                selectedItem.setScale(selectedItem.getScale() * detector.getScaleFactor() * pendingScale);
            } else {
                doodleView.setDoodleScale(doodleView.getDoodleScale() * detector.getScaleFactor() * pendingScale, doodleView.toX(touchCentreX), doodleView.toY(touchCentreY));
            }
            pendingScale = 1;
        } else {
            // Below the threshold the factor is multiplied into pendingScale instead of being
            // applied.
            pendingScale *= detector.getScaleFactor();
        }

        lastFocusX = touchCentreX;
        lastFocusY = touchCentreY;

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

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        // Disposing drops any refine result that has not yet arrived.
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodleView, IDoodleSelectableItem doodleItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodleView, float x, float y);
    }

    public ISelectionListener getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(ISelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
