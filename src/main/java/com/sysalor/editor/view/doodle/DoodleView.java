/*
 * The source bitmap is never changed. The cutout is that source with every item in items applied
 * in order, and undo and redo move items between items and redoItems and replay the rest. A step
 * in progress (drawingItem) is applied only to a copy for display, until notifyItemFinishedDrawing
 * commits it. Screen and picture coordinates are linked by screen = centerX + transX + picture *
 * centerScale * scale, which onDraw uses forward and toX/toY use backward. onSizeChanged sets the
 * fit and resets zoom and pan, and it fires onReady only the first time it sees a non-zero size.
 */
package com.sysalor.editor.view.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.sysalor.editor.view.doodle.core.IDoodle;
import com.sysalor.editor.view.doodle.core.IDoodleItem;
import com.sysalor.editor.view.doodle.core.IDoodlePen;
import com.sysalor.editor.view.gesture.ITouchDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cutout canvas. It shows the cutout of the source picture (the doodle bitmap) fitted into the
 * view, zoomed and panned by the gestures. Every change to the cutout is an item (a new cutout, an
 * eraser or restore stroke, a refined or smart-erased cutout) that can be undone and redone; a
 * trace layer holds lasso marks and stroke previews. Touches go to the detector bound to the
 * current pen (the default one in lasso mode, the move one in edit mode), moved up by the touch
 * offset so the finger does not hide the brush.
 */
@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {

    public enum Mode {
        PEN,
        ERASER,
        REFINE,
        CUTOUT
    }

    /**
     * Every recompute starts from a fresh copy of this bitmap.
     */
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private ITouchDetector defaultDetector;
    private ITouchDetector moveDetector;
    private final Map<IDoodlePen, ITouchDetector> detectors = new HashMap<>();

    /**
     * items is applied first to last; redoItems is a stack whose top is its last entry.
     */
    private final List<IDoodleItem> items = new ArrayList<>();
    private final List<IDoodleItem> redoItems = new ArrayList<>();
    /**
     * Not in items: it appears only as a preview until it is finished.
     */
    private IDoodleItem drawingItem;
    /**
     * The source with all committed items applied; addItem extends it by one item at a time, while
     * recompute rebuilds it by replaying every item.
     */
    private Bitmap committedBitmap;
    /**
     * The bitmap that is drawn: the same object as committedBitmap, or a copy with drawingItem
     * applied.
     */
    private Bitmap doodleBitmap;
    /**
     * Same size as the source and drawn over the cutout; clearCutoutTrace wipes it.
     */
    private final Bitmap tracesBitmap;
    private final Canvas traceCanvas;

    private Mode mode = Mode.PEN;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private DoodleColor color = new DoodleColor(0xFFFF9501);
    /**
     * In screen pixels: items divide it by getAllScale, and the brush circle has radius size / 2
     * on screen.
     */
    private float size = 40f;
    private float touchOffset;
    private float eraseFeather;
    private float restoreAlpha = 255f;
    private float smartEraserRadius = 70f;
    private float smartEraserBrushSize = 40f;
    private boolean optimizeDrawing;
    private boolean showSourceBitmap;
    private boolean scrolling;
    private boolean editMode;
    private boolean zoomerEnabled;
    /**
     * When false, drawContent clips to the picture's bounds.
     */
    private boolean drawableOutside = true;
    private boolean ready;
    /**
     * These bound only the user zoom in setDoodleScale, which multiplies centerScale.
     */
    private float doodleMinScale = 0.25f;
    private float doodleMaxScale = 5f;

    /**
     * centerScale fits the picture into the view; centerX and centerY centre it. scale and
     * transX/transY are the user's zoom and pan, with the pan in screen pixels.
     */
    private float centerScale = 1f;
    private float centerX;
    private float centerY;
    private float centerWidth;
    private float centerHeight;
    private float scale = 1f;
    private float transX;
    private float transY;
    private float touchX;
    private float touchY;
    /**
     * The zoomer window: a square a third of the view's shorter side, in one top corner.
     */
    private final RectF previewRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** True while a finger is on the canvas. */
    private final MutableLiveData<Boolean> isTouchLiveData = new MutableLiveData<>(false);

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener,
                      ITouchDetector defaultDetector) {
        super(context);
        this.bitmap = bitmap;
        this.optimizeDrawing = optimizeDrawing;
        this.listener = listener;
        this.defaultDetector = defaultDetector;
        // A mutable copy, so steps never touch the source.
        committedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        doodleBitmap = committedBitmap;
        tracesBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        traceCanvas = new Canvas(tracesBitmap);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    // ---- fitting, zoom and pan ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is ignored, since it would give a zero fit scale.
        if (w == 0 || h == 0) return;
        // A 1000x500 picture in a 500x500 view gives centerScale 0.5, a 500x250 fit, centerX 0 and
        // centerY 125.
        centerScale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        centerWidth = bitmap.getWidth() * centerScale;
        centerHeight = bitmap.getHeight() * centerScale;
        centerX = (w - centerWidth) / 2f;
        centerY = (h - centerHeight) / 2f;
        // Each new size resets the zoom and pan to the fitted view.
        scale = 1f;
        transX = transY = 0f;
        resetPreviewRect();
        if (!ready) {
            ready = true;
            if (listener != null) listener.onReady(this);
        }
        refresh();
    }

    @Override
    public float getAllScale() {
        return centerScale * scale;
    }

    public float getRealScacle() {
        return getAllScale();
    }

    public float getDoodleScale() {
        return scale;
    }

    /** Zooms (within the min and max scale) keeping the picture point (pivotX, pivotY) in place. */
    public void setDoodleScale(float scale, float pivotX, float pivotY) {
        // The scale is clamped, then the pan is solved so the pivot stays put. With centerScale 1,
        // pivotX 100, centerX 0 and transX 0, going from scale 1 to 2 puts the pivot at screen x
        // 100, so transX becomes 100 - 200 = -100.
        scale = Math.max(doodleMinScale, Math.min(doodleMaxScale, scale));
        float screenX = centerX + transX + pivotX * getAllScale();
        float screenY = centerY + transY + pivotY * getAllScale();
        this.scale = scale;
        transX = screenX - centerX - pivotX * getAllScale();
        transY = screenY - centerY - pivotY * getAllScale();
        refresh();
    }

    public float getDoodleTranslationX() {
        return transX;
    }

    public float getDoodleTranslationY() {
        return transY;
    }

    public void setDoodleTranslationX(float x) {
        transX = x;
        refresh();
    }

    public void setDoodleTranslationY(float y) {
        transY = y;
        refresh();
    }

    public void setDoodleTranslation(float x, float y) {
        transX = x;
        transY = y;
        refresh();
    }

    public float getDoodleMinScale() {
        return doodleMinScale;
    }

    public void setDoodleMinScale(float doodleMinScale) {
        this.doodleMinScale = doodleMinScale;
    }

    public float getDoodleMaxScale() {
        return doodleMaxScale;
    }

    public void setDoodleMaxScale(float doodleMaxScale) {
        this.doodleMaxScale = doodleMaxScale;
    }

    /**
     * The inverse of onDraw's translate and scale, giving picture coordinates.
     */
    public float toX(float touchX) {
        return (touchX - centerX - transX) / getAllScale();
    }

    public float toY(float touchY) {
        return (touchY - centerY - transY) / getAllScale();
    }

    /** The picture never turns here. */
    public int getDoodleRotation() {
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

    public RectF getDoodleBounds() {
        return new RectF(centerX + transX, centerY + transY,
                centerX + transX + centerWidth * scale, centerY + transY + centerHeight * scale);
    }

    public RectF getMovableRect() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    // ---- items ----

    public List<IDoodleItem> getAllItem() {
        // A copy, so callers cannot change the steps.
        return new ArrayList<>(items);
    }

    /**
     * The item is applied to a copy, so the previous committed bitmap is left as it was. The redo
     * stack is not touched here; setMaskBitmap clears it first.
     */
    public void addItem(IDoodleItem item) {
        if (item == null) return;
        items.add(item);
        committedBitmap = item.apply(committedBitmap.copy(Bitmap.Config.ARGB_8888, true));
        refreshDoodleBitmap(true);
        notifyChanged();
    }

    public boolean isOptimizeDrawing() {
        return optimizeDrawing;
    }

    public void setOptimizeDrawing(boolean optimizeDrawing) {
        this.optimizeDrawing = optimizeDrawing;
    }

    /** A step still being made: shown over the finished ones until {@link #notifyItemFinishedDrawing}. */
    public void markItemToOptimizeDrawing(IDoodleItem item) {
        // Only one step is previewed; a new one replaces the old.
        drawingItem = item;
        refreshDoodleBitmap(true);
    }

    public void notifyItemFinishedDrawing(IDoodleItem item) {
        if (item == null) return;
        // If some other item was in progress, it stays as the preview while this one is committed.
        if (drawingItem == item) drawingItem = null;
        addItem(item);
    }

    public void clearItemRedoStack() {
        redoItems.clear();
        notifyChanged();
    }

    public void undo() {
        if (items.isEmpty()) return;
        // The last step goes to the top of redoItems; the cutout is then rebuilt from the source
        // with what remains.
        redoItems.add(items.remove(items.size() - 1));
        rebuild();
    }

    public void redo() {
        if (redoItems.isEmpty()) return;
        items.add(redoItems.remove(redoItems.size() - 1));
        rebuild();
    }

    private void rebuild() {
        recompute();
        notifyChanged();
    }

    private void recompute() {
        Bitmap cutout = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Each item gets the previous item's output, so the cost grows with the number of steps.
        for (IDoodleItem item : items) cutout = item.apply(cutout);
        committedBitmap = cutout;
        refreshDoodleBitmap(true);
    }

    /** An item changed while or after it was drawn: the cutout is worked out again. */
    public void onItemChanged(IDoodleItem item) {
        // A committed item that is not in progress may affect every later step, so all are
        // replayed; otherwise only the shown bitmap is refreshed.
        if (item != drawingItem && items.contains(item)) {
            recompute();
        } else {
            refreshDoodleBitmap(false);
        }
    }

    public boolean isModified() {
        return !items.isEmpty();
    }

    private void notifyChanged() {
        // The listener gets two flags: whether undo is possible and whether redo is possible.
        if (listener != null) listener.onRefresh(!items.isEmpty(), !redoItems.isEmpty());
    }

    /** Recomputes the shown cutout from the finished steps and the one being made. */
    public void refreshDoodleBitmap(boolean force) {
        if (drawingItem != null) {
            // Applied to a copy, so the committed cutout stays clean for the next change.
            doodleBitmap = drawingItem.apply(committedBitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else {
            doodleBitmap = committedBitmap;
        }
        refresh();
    }

    // ---- pictures ----

    /** The source picture. */
    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The cutout as shown now. */
    public Bitmap getDoodleBitmap() {
        return doodleBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return doodleBitmap;
    }

    /**
     * Cuts the source with a mask (white or opaque is kept) and adds that as a new step.
     */
    public void setMaskBitmap(Bitmap mask) {
        // A null or recycled mask is ignored.
        if (mask == null || mask.isRecycled()) return;
        Bitmap cutout = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(cutout);
        Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The matrix zeroes the colour and sets alpha to the mask's luminance, ignoring the mask's
        // own alpha. White gives alpha 255 and the pixel is kept; black gives 0 and it is cut; mid
        // grey 128 gives about half.
        maskPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0})));
        // DST_IN keeps the cutout scaled by that alpha; the mask is stretched to the cutout's
        // size.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, new RectF(0, 0, cutout.getWidth(), cutout.getHeight()), maskPaint);
        DoodleCutoutBitmap item = new DoodleCutoutBitmap(this, cutout);
        clearItemRedoStack();
        addItem(item);
    }

    public Canvas getTraceCanvas() {
        return traceCanvas;
    }

    /** A copy of the lasso marks. */
    public Bitmap getTracesBitmap() {
        // An immutable snapshot; later marks do not show in it.
        return tracesBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void clearCutoutTrace() {
        tracesBitmap.eraseColor(Color.TRANSPARENT);
        refresh();
    }

    public void refreshTrace() {
        refresh();
    }

    /** Hands the cutout to the listener. */
    public void save() {
        // An immutable copy, or null when there is no cutout bitmap; the callback passed does
        // nothing.
        Bitmap out = doodleBitmap == null ? null : doodleBitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (listener != null) listener.onSaved(this, out, () -> { });
    }

    public void release() {
        // Detectors and steps are dropped, so undo, redo and touches do nothing after this; the
        // bitmaps are kept.
        detectors.clear();
        moveDetector = null;
        defaultDetector = null;
        items.clear();
        redoItems.clear();
    }

    // ---- tools ----

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        refresh();
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    public void setPen(IDoodlePen pen) {
        this.pen = pen;
        refresh();
    }

    public DoodleShape getShape() {
        return shape;
    }

    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    public DoodleColor getColor() {
        return color;
    }

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    @Override
    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
        refresh();
    }

    public float getTouchOffset() {
        return touchOffset;
    }

    /** How far above the finger strokes land, in screen pixels. */
    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
    }

    public float getEraseFeather() {
        return eraseFeather;
    }

    public void setEraseFeather(float eraseFeather) {
        this.eraseFeather = eraseFeather;
    }

    public float getRestoreAlpha() {
        return restoreAlpha;
    }

    public void setRestoreAlpha(float restoreAlpha) {
        this.restoreAlpha = restoreAlpha;
    }

    public float getSmartEraserRadius() {
        return smartEraserRadius;
    }

    public void setSmartEraserRadius(float radius) {
        smartEraserRadius = radius;
    }

    public float getSmartEraserBrushSize() {
        return smartEraserBrushSize;
    }

    public void setSmartEraserBrushSize(float brushSize) {
        smartEraserBrushSize = brushSize;
    }

    public boolean isShowSourceBitmap() {
        return showSourceBitmap;
    }

    /** Shows the source faintly under the cutout, to see what restoring brings back. */
    public void setShowSourceBitmap(boolean showSourceBitmap) {
        this.showSourceBitmap = showSourceBitmap;
        refresh();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void enableZoomer(boolean enable) {
        zoomerEnabled = enable;
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    public MutableLiveData<Boolean> getIsTouchLiveData() {
        return isTouchLiveData;
    }

    public void setDefaultTouchDetector(ITouchDetector detector) {
        defaultDetector = detector;
    }

    public void setMoveTouchDetector(ITouchDetector detector) {
        moveDetector = detector;
    }

    public void bindTouchDetector(IDoodlePen pen, ITouchDetector detector) {
        detectors.put(pen, detector);
    }

    public void resetPreviewRect() {
        float side = Math.min(getWidth(), getHeight()) / 3f;
        previewRect.set(0, 0, side, side);
    }

    @Override
    public void refresh() {
        // postInvalidate can be called from any thread.
        postInvalidate();
    }

    public void refreshWithBackground() {
        refresh();
    }

    // ---- touch and drawing ----

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only down, up and cancel change the value; moves leave it as it is.
            isTouchLiveData.setValue(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTouchLiveData.setValue(false);
        }
        if (previewRect.contains(touchX, touchY - touchOffset)) {
            // When the brush point enters the zoomer window, the window hops to the other top
            // corner, left edge 0 or right edge.
            previewRect.offsetTo(previewRect.left > 0 ? 0 : getWidth() - previewRect.width(), 0);
        }
        ITouchDetector detector;
        // Edit mode with a move detector gets raw coordinates. Otherwise PEN mode always uses the
        // default detector, and other modes use the pen's bound detector, falling back to the
        // default.
        if (editMode && moveDetector != null) {
            detector = moveDetector;
        } else {
            detector = mode == Mode.PEN ? null : detectors.get(pen);
            if (detector == null) detector = defaultDetector;
            // Strokes land above the finger by the touch offset.
            event.offsetLocation(0, -touchOffset);
        }
        // With no detector the event goes to View.onTouchEvent.
        boolean handled = detector != null && detector.onTouchEvent(event);
        refresh();
        return handled || super.onTouchEvent(event);
    }

    private void drawContent(Canvas canvas) {
        // The source is drawn at alpha 100 under the cutout, then paint's alpha is set back to
        // full.
        if (showSourceBitmap) {
            paint.setAlpha(100);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            paint.setAlpha(255);
        }
        int count = -1;
        if (!drawableOutside) {
            count = canvas.save();
            // The canvas is already in picture coordinates here, so the clip is the picture's own
            // size.
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        // The cutout is drawn first, then the step in progress, then the traces on top.
        if (doodleBitmap != null && !doodleBitmap.isRecycled()) canvas.drawBitmap(doodleBitmap, 0, 0, paint);
        if (drawingItem != null) drawingItem.drawPreview(canvas);
        canvas.drawBitmap(tracesBitmap, 0, 0, paint);
        if (count >= 0) canvas.restoreToCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Translate, then scale, so picture point p lands at centerX + transX + p * allScale,
        // matching toX/toY.
        canvas.translate(centerX + transX, centerY + transY);
        canvas.scale(getAllScale(), getAllScale());
        drawContent(canvas);
        canvas.restore();
        if (scrolling) {
            // The brush where the stroke lands, above the finger.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3f);
            paint.setColor(Color.WHITE);
            // Screen coordinates, at the offset point where strokes land.
            canvas.drawCircle(touchX, touchY - touchOffset, size / 2f, paint);
            if (zoomerEnabled && previewRect.width() > 0) drawZoomer(canvas);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /** The area under the brush at twice its size, in a round window in a top corner. */
    private void drawZoomer(Canvas canvas) {
        float radius = previewRect.width() / 2f;
        Path clip = new Path();
        clip.addCircle(previewRect.centerX(), previewRect.centerY(), radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawColor(Color.GRAY);
        float zoom = getAllScale() * 2f;
        // The zoom is twice the current total scale. The translate puts the brush's picture point
        // at the window's centre, so the area around it shows at double size.
        canvas.translate(previewRect.centerX() - toX(touchX) * zoom, previewRect.centerY() - toY(touchY - touchOffset) * zoom);
        canvas.scale(zoom, zoom);
        drawContent(canvas);
        canvas.restore();
        // The outline uses the paint still set up by onDraw, a white 3 px stroke.
        canvas.drawCircle(previewRect.centerX(), previewRect.centerY(), radius, paint);
    }
}
