/*
 * Shows a picture fitted and centred in the view, with the user's zoom and pan on top, and keeps
 * the editing steps in rectList and the undone ones in removeList. The current picture is the
 * background of the newest non-mask item that has one, or else the input bitmap. Only items after
 * that item are drawn: non-mask items go straight onto the picture and mask items go into a layer
 * of their own. Each touch goes to a detector chosen from the edit mode and the pen, and those
 * detectors call back into the item, zoom and pan methods here. Changes to the steps redraw the
 * view and, when a listener is set, post a task; the first layout with a picture calls onReady
 * once.
 */
package com.sysalor.editor.view.remove;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.AnyThreadLiveData;

import com.sysalor.editor.view.gesture.ITouchDetector;
import com.sysalor.editor.view.remove.anim.BlemishRemovalAnimator;
import com.sysalor.editor.view.remove.core.IRemove;
import com.sysalor.editor.view.remove.core.IRemoveItem;
import com.sysalor.editor.view.remove.core.IRemoveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.animation2.TaskRunnable;

/**
 * The canvas of the removal screens. The picture is fitted into the view and can be zoomed and
 * panned ({@link #setScale}, {@link #setTranslation}, in the view's own translation getters);
 * strokes are kept as items in picture coordinates. A {@link RemoveItemClear} sets a new picture;
 * brush and eraser strokes after it make up the removal mask, clone-stamp strokes paint the
 * picture. Items can be undone and redone, and the listener hears of every change. Touches go to
 * the detector bound to the current pen (or the move detector in edit mode).
 */
@SuppressLint("ViewConstructor")
public class RemoveView extends View implements IRemove, BlemishRemovalAnimator.OnAnimUpdateListener {

    /**
     * Set and read by callers only; nothing in this class draws or routes touches differently per
     * mode.
     */
    public enum Mode {
        REMOVE_OBJECT,
        CLONE_STAMP,
        BLEMISH_REMOVAL
    }

    public final IRemoveListener refreshListener;
    /** The steps on the canvas, oldest first. */
    public final List<IRemoveItem> rectList = new ArrayList<>();
    /** Undone steps, most recently undone last. */
    public final List<IRemoveItem> removeList = new ArrayList<>();

    /**
     * Never replaced: it is the fallback picture when no item carries a background, and the only
     * thing drawn while showOriginal is on.
     */
    private final Bitmap inputBitmap;
    private final boolean optimizeDrawing;
    private final ITouchDetector defaultDetector;
    /**
     * One detector per pen, filled by bindTouchDetector; a pen without an entry falls back to
     * defaultDetector.
     */
    private final Map<RemovePen, ITouchDetector> detectors = new HashMap<>();
    private ITouchDetector moveDetector;
    private final AnyThreadLiveData<Boolean> longPressLiveData = new AnyThreadLiveData<>(false);
    private final BlemishRemovalAnimator blemishAnimator = new BlemishRemovalAnimator(this);

    private Mode currentMode = Mode.REMOVE_OBJECT;
    private RemovePen pen = RemovePen.BRUSH;
    private RemoveShape shape = RemoveShape.HAND_WRITE;
    private RemoveColor color;
    /**
     * Brush diameter in screen pixels; it is divided by getRealScale wherever it is needed in
     * picture units.
     */
    private float size = 50f;
    private int cloneHardness = 100;
    /**
     * Held in 0..255, though setCloneAlpha takes 0..100.
     */
    private int cloneAlpha = 255;

    /**
     * centerScale, centerX and centerY fit the whole picture into the view at zoom 1, and scale,
     * transX and transY are the user's zoom and pan on top of that, so a picture point x shows at
     * centerX + transX + x * centerScale * scale.
     */
    private float centerScale = 1f;
    private float centerX;
    private float centerY;
    private float centerWidth;
    private float centerHeight;
    private float scale = 1f;
    private float transX;
    private float transY;

    private boolean touching;
    private boolean enableOnlyScale;
    private boolean editMode;
    private boolean showOriginal;
    private boolean enableTouch = true;
    private boolean zoomerEnabled;
    private boolean drawableOutside = true;
    private boolean showSizePreview;
    private boolean ready;
    private float touchX;
    private float touchY;

    private final RectF previewRect = new RectF();
    private boolean previewOnRight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF tempRect = new RectF();

    public RemoveView(Context context, Bitmap bitmap, boolean optimizeDrawing, IRemoveListener listener,
                      ITouchDetector defaultDetector) {
        super(context);
        this.inputBitmap = bitmap;
        this.optimizeDrawing = optimizeDrawing;
        this.refreshListener = listener;
        this.defaultDetector = defaultDetector;
        // Everything this view draws is rendered in software rather than on a hardware layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    // ---- fitting, zoom and pan ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap bitmap = getBitmap();
        // With no picture, or before the view has a size, there is nothing to fit, and the old
        // values stay.
        if (bitmap == null || w == 0 || h == 0) return;
        // The smaller ratio keeps the whole picture visible: for a 1080x1920 view and a 2160x2160
        // picture, centerScale = min(0.5, 0.889) = 0.5, the picture shows at 1080x1080, and
        // centerY = (1920 - 1080) / 2 = 420.
        centerScale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        centerWidth = bitmap.getWidth() * centerScale;
        centerHeight = bitmap.getHeight() * centerScale;
        centerX = (w - centerWidth) / 2f;
        centerY = (h - centerHeight) / 2f;
        // Every size change drops the user's zoom and pan, so the whole picture is shown again.
        scale = 1f;
        transX = transY = 0f;
        // The magnifier's side depends on the view size, so it is set here, once getWidth and
        // getHeight are known.
        resetPreviewRect();
        // onReady fires only on the first layout that has a picture; later size changes only
        // refit.
        if (!ready) {
            ready = true;
            if (refreshListener != null) refreshListener.onReady(this);
        }
        refresh();
    }

    /** Picture pixels per screen pixel, fit and zoom together. */
    public float getRealScale() {
        return centerScale * scale;
    }

    public float getScale() {
        return scale;
    }

    /** Zooms to scale (0.3..8) keeping the picture point (pivotX, pivotY) where it is on screen. */
    public void setScale(float scale, float pivotX, float pivotY) {
        // The scale is clamped first. The pivot's screen position is taken at the old zoom, and
        // the pan is then solved so the pivot stays there at the new zoom: with centerX = transX =
        // 0, centerScale 1 and pivotX 100, going from zoom 1 to 2 gives screenX 100 and transX =
        // 100 - 200 = -100.
        scale = Math.max(0.3f, Math.min(8f, scale));
        float screenX = centerX + transX + pivotX * getRealScale();
        float screenY = centerY + transY + pivotY * getRealScale();
        this.scale = scale;
        transX = screenX - centerX - pivotX * getRealScale();
        transY = screenY - centerY - pivotY * getRealScale();
        refresh();
    }

    /** The pan of the picture inside the view (the view itself never moves). */
    @Override
    public float getTranslationX() {
        return transX;
    }

    @Override
    public float getTranslationY() {
        return transY;
    }

    @Override
    public void setTranslationX(float translationX) {
        transX = translationX;
        refresh();
    }

    @Override
    public void setTranslationY(float translationY) {
        transY = translationY;
        refresh();
    }

    public void setTranslation(float x, float y) {
        transX = x;
        transY = y;
        refresh();
    }

    /** Screen x to picture x. */
    public float toX(float touchX) {
        // This is the inverse of the mapping onDraw applies; a result below 0, or at or past the
        // picture width, means the touch is off the picture.
        return (touchX - centerX - transX) / getRealScale();
    }

    public float toY(float touchY) {
        return (touchY - centerY - transY) / getRealScale();
    }

    /** The picture never turns here. */
    public int getRotate() {
        return 0;
    }

    public float getRotateScale() {
        return 1f;
    }

    public float getCenterWidth() {
        return centerWidth;
    }

    public float getCenterHeight() {
        return centerHeight;
    }

    /** Where the picture is on screen. */
    public RectF getBounds() {
        // Width and height use scale alone, because centerWidth and centerHeight already include
        // centerScale.
        return new RectF(centerX + transX, centerY + transY,
                centerX + transX + centerWidth * scale, centerY + transY + centerHeight * scale);
    }

    /** The area a touched point is brought to the middle of. */
    public RectF getMovableRect() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    // ---- items, undo and redo ----

    private int topClearIndex() {
        // Scans from newest to oldest, so a later clear item hides every step before it; returns
        // -1 when no item carries a picture.
        for (int i = rectList.size() - 1; i >= 0; i--) {
            IRemoveItem item = rectList.get(i);
            if (!item.isMask() && item.getBackground() != null) return i;
        }
        return -1;
    }

    /** The newest step, or null. */
    public IRemoveItem getTopItem() {
        return rectList.isEmpty() ? null : rectList.get(rectList.size() - 1);
    }

    public void addItem(IRemoveItem item) {
        // Null is ignored. Adding an item does not clear removeList; callers that start a new
        // stroke call clearItemRedoStack themselves.
        if (item == null) return;
        rectList.add(item);
        notifyChanged();
    }

    public void clearItemRedoStack() {
        removeList.clear();
        notifyChanged();
    }

    public boolean isOptimizeDrawing() {
        return optimizeDrawing;
    }

    /** A stroke still being drawn: shown at once, reported when finished. */
    public void markItemToOptimizeDrawing(IRemoveItem item) {
        // Unlike addItem, this only redraws and does not notify, so the change reaches the
        // listener once, through notifyItemFinishedDrawing.
        if (item == null) return;
        rectList.add(item);
        refresh();
    }

    public void notifyItemFinishedDrawing(IRemoveItem item) {
        notifyChanged();
    }

    public void undo() {
        // Undo stops when one item is left, so the first step is never moved to the redo list;
        // with one item or none, nothing happens.
        if (rectList.size() > 1) {
            removeList.add(rectList.remove(rectList.size() - 1));
            notifyChanged();
        }
    }

    public void redo() {
        if (!removeList.isEmpty()) {
            // Redo takes the most recently undone step, so undoing and then redoing restores the
            // original order.
            rectList.add(removeList.remove(removeList.size() - 1));
            notifyChanged();
        }
    }

    /** Something beyond the first picture was done. */
    public boolean isModified() {
        return rectList.size() > 1;
    }

    private void notifyChanged() {
        // The view redraws first; the posted task exists only when a listener is set.
        refresh();
        if (refreshListener != null) post(new TaskRunnable(this, 5));
    }

    // ---- pictures ----

    public Bitmap getInputBitmap() {
        return inputBitmap;
    }

    /** The current picture: the newest clear item's, or the input. */
    public Bitmap getBitmap() {
        int i = topClearIndex();
        return i >= 0 ? rectList.get(i).getBackground() : inputBitmap;
    }

    private void drawItems(Canvas canvas, boolean mask) {
        // Drawing starts just past the top clear item, or at 0 when there is none, so strokes made
        // on earlier pictures are skipped. The mask flag splits one pass into the picture strokes
        // and the mask strokes.
        int start = topClearIndex() + 1;
        for (int i = start; i < rectList.size(); i++) {
            IRemoveItem item = rectList.get(i);
            if (item.isMask() == mask) item.draw(canvas);
        }
    }

    /** The marked area, opaque white on transparent, picture-sized. */
    public Bitmap getMaskBitmap() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) return null;
        // The mask has the picture's size because items draw in picture coordinates.
        Bitmap mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        drawItems(canvas, true);
        // SRC_IN keeps each pixel's alpha and replaces its colour with white, so marks of any
        // colour become white at their own opacity, and untouched pixels stay transparent.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        return mask;
    }

    /** What the user marked for removal. */
    public Bitmap getRemoveBitmap() {
        return getMaskBitmap();
    }

    /** The picture with the clone-stamp strokes painted in. */
    public Bitmap getExportBitmap() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || bitmap.isRecycled()) return null;
        // A mutable copy, so painting the clone strokes onto it leaves the current picture
        // unchanged; mask items are not drawn here.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawItems(new Canvas(out), false);
        return out;
    }

    public Bitmap save() {
        return getExportBitmap();
    }

    // ---- tools and settings ----

    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(Mode currentMode) {
        this.currentMode = currentMode;
        refresh();
    }

    public RemovePen getPen() {
        return pen;
    }

    public void setPen(RemovePen pen) {
        this.pen = pen;
        refresh();
    }

    public RemoveShape getShape() {
        return shape;
    }

    public void setShape(RemoveShape shape) {
        this.shape = shape;
    }

    public RemoveColor getColor() {
        return color;
    }

    public void setColor(RemoveColor color) {
        this.color = color;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
        refresh();
    }

    @Override
    public float getSize() {
        return size;
    }

    /** 0 (soft edge) .. 100 (hard edge). */
    public void setCloneHardness(int hardness) {
        cloneHardness = Math.max(0, Math.min(100, hardness));
    }

    public int getCloneHardness() {
        return cloneHardness;
    }

    /** Opacity of clone strokes, 0..100. */
    public void setCloneAlpha(int alpha) {
        // The value is stored as 0..255 after clamping to 0..100: 50 gives round(127.5) = 128, and
        // 100 gives 255.
        cloneAlpha = Math.round(Math.max(0, Math.min(100, alpha)) * 2.55f);
    }

    public int getCloneAlpha() {
        return cloneAlpha;
    }

    public boolean isTouching() {
        return touching;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
    }

    public boolean isEnableOnlyScale() {
        return enableOnlyScale;
    }

    public boolean getEnableOnlyScale() {
        return enableOnlyScale;
    }

    public void setEnableOnlyScale(boolean enableOnlyScale) {
        this.enableOnlyScale = enableOnlyScale;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean getShowOriginal() {
        return showOriginal;
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        refresh();
    }

    public boolean getEnableTouch() {
        return enableTouch;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    /** The magnifier that shows the area under the finger while drawing. */
    public void enableZoomer(boolean enable) {
        zoomerEnabled = enable;
        refresh();
    }

    /** Whether strokes may show outside the picture. */
    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    public boolean isShowSizePreview() {
        return showSizePreview;
    }

    /** Shows the brush size in the middle of the view while its slider moves. */
    public void enablePreviewSize(boolean enable) {
        showSizePreview = enable;
        refresh();
    }

    public AnyThreadLiveData<Boolean> getLongPressLiveData() {
        return longPressLiveData;
    }

    public void bindTouchDetector(RemovePen pen, ITouchDetector detector) {
        detectors.put(pen, detector);
    }

    public void setMoveTouchDetector(ITouchDetector detector) {
        moveDetector = detector;
    }

    /** Puts the magnifier back in its first corner. */
    public void resetPreviewRect() {
        previewOnRight = false;
        // The side is a third of the shorter view side, 360 px in a 1080x1920 view. Before layout
        // the width is 0, and onDraw skips the magnifier while the rectangle is empty.
        float side = Math.min(getWidth(), getHeight()) / 3f;
        previewRect.set(0, 0, side, side);
    }

    /** Plays the blemish ring at a picture point. */
    public void startBlemishAnimation(float x, float y) {
        // The ring is drawn inside the scaled canvas, so the brush radius is turned into picture
        // units: size 50 at a real scale of 0.5 gives a radius of 50.
        blemishAnimator.start(x, y, size / 2f / getRealScale());
    }

    @Override
    public void update() {
        invalidate();
    }

    public void refresh() {
        // postInvalidate, so refresh may be called from any thread.
        postInvalidate();
    }

    public void refreshWithBackground() {
        refresh();
    }

    public void release() {
        // Drops the detectors and all steps; afterwards getBitmap falls back to the input picture
        // and no strokes are drawn.
        detectors.clear();
        moveDetector = null;
        rectList.clear();
        removeList.clear();
    }

    // ---- touch and drawing ----

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) return false;
        touchX = event.getX();
        touchY = event.getY();
        // A touch inside the magnifier moves it to the other top corner, away from the touch.
        if (previewRect.contains(touchX, touchY)) {
            previewOnRight = !previewOnRight;
            previewRect.offsetTo(previewOnRight ? getWidth() - previewRect.width() : 0, 0);
        }
        // Edit mode takes over only when a move detector is set; otherwise the pen's detector is
        // used, then defaultDetector. If none handles the event, View's own handling gets it.
        ITouchDetector detector = editMode && moveDetector != null ? moveDetector : detectors.get(pen);
        if (detector == null) detector = defaultDetector;
        boolean handled = detector != null && detector.onTouchEvent(event);
        refresh();
        return handled || super.onTouchEvent(event);
    }

    private void drawPicture(Canvas canvas) {
        // With showOriginal on, the input is drawn alone, without any steps.
        Bitmap picture = showOriginal ? inputBitmap : getBitmap();
        if (picture == null || picture.isRecycled()) return;
        canvas.drawBitmap(picture, 0, 0, paint);
        if (showOriginal) return;
        drawItems(canvas, false);
        int count;
        // Mask items go into a layer of their own, which restoreToCount blends back, so blending
        // inside the layer touches only earlier mask marks and never the picture. Without
        // drawableOutside, the layer and the clip are limited to the picture's rectangle, so marks
        // past its edge are cut off.
        if (drawableOutside) {
            count = canvas.saveLayer(null, null);
        } else {
            tempRect.set(0, 0, picture.getWidth(), picture.getHeight());
            count = canvas.saveLayer(tempRect, null);
            canvas.clipRect(tempRect);
        }
        drawItems(canvas, true);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Translating and then scaling places picture point (x, y) at centerX + transX + x *
        // getRealScale(), the exact inverse of toX and toY.
        canvas.translate(centerX + transX, centerY + transY);
        canvas.scale(getRealScale(), getRealScale());
        drawPicture(canvas);
        if (pen == RemovePen.COPY && !showOriginal) {
            // The source marker's size is divided by the real scale so that it keeps the brush's
            // screen size at any zoom.
            RemovePen.COPY.getCopyLocation().drawItSelf(canvas, size / getRealScale());
        }
        blemishAnimator.draw(canvas);
        canvas.restore();

        // Drawn after restore, in screen pixels, so the preview shows the brush at its on-screen
        // size.
        if (showSizePreview) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color == null ? 0xBFFF9501 : color.getColor());
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, paint);
            // The paint is shared with drawBitmap, which uses its alpha, so the preview colour's
            // opacity must not carry over to the next picture draw.
            paint.setAlpha(255);
        }
        if (zoomerEnabled && touching && !showOriginal && previewRect.width() > 0) {
            drawZoomer(canvas);
        }
    }

    /** The area under the finger at twice its size, in a round window in a top corner. */
    private void drawZoomer(Canvas canvas) {
        float radius = previewRect.width() / 2f;
        Path clip = new Path();
        clip.addCircle(previewRect.centerX(), previewRect.centerY(), radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawColor(Color.BLACK);
        // The zoom is twice the current on-screen scale, and the translation puts the touched
        // picture point at the window's centre: with real scale 1, a touch at picture point (300,
        // 400) and a centre at (180, 180), the offset is (180 - 600, 180 - 800).
        float zoom = getRealScale() * 2f;
        canvas.translate(previewRect.centerX() - toX(touchX) * zoom, previewRect.centerY() - toY(touchY) * zoom);
        canvas.scale(zoom, zoom);
        drawPicture(canvas);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(previewRect.centerX(), previewRect.centerY(), radius, paint);
        // A radius of size is the brush radius size / 2 at the doubled zoom.
        canvas.drawCircle(previewRect.centerX(), previewRect.centerY(), size / 2f * 2f, paint);
    }
}
