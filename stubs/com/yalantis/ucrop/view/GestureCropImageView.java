/*
 * Stand-in for uCrop's com.yalantis.ucrop.view.GestureCropImageView (the served uCrop lacks the
 * members this app calls): shows the image behind the crop frame, lets the user move and pinch-scale
 * it (and rotate it with two fingers when enabled), keeps it covering the frame, and crops the input
 * image at full resolution to the output Uri.
 */
package com.yalantis.ucrop.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {

    interface AspectRatioListener {
        void onAspectRatio(float aspectRatio);
    }

    /** The crop frame, in this view's coordinates (set by UCropView from the overlay). */
    private final RectF cropRect = new RectF();
    /** Width / height of the frame; 0 takes the image's own ratio. */
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private boolean rotateEnabled = true;
    /** Whether the current bitmap has been fitted to the frame once. */
    private boolean placed;
    private float lastAngle = Float.NaN;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    AspectRatioListener aspectRatioListener;
    Runnable cropChangeListener;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // In the stub, pinching scales with no upper limit, unlike uCrop, which stops
                // scaling past its maximum scale.
                currentMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix(true, false);
                return true;
            }
        });
        // The stub handles only scrolling; uCrop's double-tap zoom is absent here.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                currentMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix(false, false);
                return true;
            }
        });
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    /** The widest crop written, in pixels; 0 = no limit. */
    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    /** The tallest crop written, in pixels; 0 = no limit. */
    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** Sets the frame's ratio (0: the image's own); the overlay lays out its frame anew. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        float ratio = targetAspectRatio > 0 ? targetAspectRatio
                : bitmap != null ? originalWidth / (float) originalHeight : 0;
        if (ratio > 0 && aspectRatioListener != null) {
            aspectRatioListener.onAspectRatio(ratio);
        }
    }

    @Override
    protected void onImageSet() {
        placed = false;
        setTargetAspectRatio(targetAspectRatio);
    }

    void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (bitmap == null) {
            return;
        }
        if (placed) {
            setImageToWrapCropBounds();
        } else {
            reset();
        }
        if (cropChangeListener != null) {
            cropChangeListener.run();
        }
    }

    /** Fits the image anew: unrotated, just covering the frame, centred on it. */
    public void reset() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float scale = Math.max(cropRect.width() / width, cropRect.height() / height);
        currentMatrix.setScale(scale, scale);
        currentMatrix.postTranslate(cropRect.centerX() - width * scale / 2, cropRect.centerY() - height * scale / 2);
        placed = true;
        applyMatrix(true, true);
    }

    /** Scales the image up and/or moves it until it covers the whole frame. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        RectF bounds = frameInBitmap();
        float need = Math.max(bounds.width() / width, bounds.height() / height);
        if (need > 1) {
            currentMatrix.postScale(need, need, cropRect.centerX(), cropRect.centerY());
            bounds = frameInBitmap();
        }
        float dx = bounds.left < 0 ? bounds.left : bounds.right > width ? bounds.right - width : 0;
        float dy = bounds.top < 0 ? bounds.top : bounds.bottom > height ? bounds.bottom - height : 0;
        // In the stub, the image jumps into place at once, whereas uCrop animates this move by
        // default.
        currentMatrix.preTranslate(dx, dy);
        applyMatrix(need > 1, false);
    }

    /** The frame's bounds in the shown bitmap's pixels. */
    private RectF frameInBitmap() {
        Matrix inverse = new Matrix();
        currentMatrix.invert(inverse);
        RectF bounds = new RectF(cropRect);
        inverse.mapRect(bounds);
        return bounds;
    }

    /** The frame's bounds in the input image's pixels. */
    RectF getImageCropRect() {
        RectF bounds = frameInBitmap();
        bounds.set(bounds.left * sampleSize, bounds.top * sampleSize, bounds.right * sampleSize, bounds.bottom * sampleSize);
        return bounds;
    }

    /** The frame's width and height in the input image's pixels ({0, 0} before an image loads). */
    public int[] getCropedSize() {
        if (bitmap == null) {
            return new int[]{0, 0};
        }
        float perViewPixel = sampleSize / getCurrentScale();
        return new int[]{Math.round(cropRect.width() * perViewPixel), Math.round(cropRect.height() * perViewPixel)};
    }

    @Override
    protected void onMatrixChanged() {
        if (cropChangeListener != null) {
            cropChangeListener.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (rotateEnabled && event.getPointerCount() >= 2) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(lastAngle)) {
                currentMatrix.postRotate(angle - lastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                applyMatrix(false, true);
            }
            lastAngle = angle;
        } else {
            lastAngle = Float.NaN;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds();
        }
        return true;
    }

    /**
     * Crops the input image under the frame at its full resolution (scaled down to the max result
     * size, if set), writes it to the output Uri in compressFormat, and answers on the main thread.
     */
    public void cropAndSaveImage(final Bitmap.CompressFormat compressFormat, final int compressQuality,
                                 final BitmapCropCallback callback) {
        if (bitmap == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No image to crop"));
            return;
        }
        final Matrix matrix = new Matrix(currentMatrix);
        final RectF crop = new RectF(cropRect);
        final float perViewPixel = sampleSize / getCurrentScale();
        final RectF inImage = getImageCropRect();
        final int maxX = maxResultImageSizeX;
        final int maxY = maxResultImageSizeY;
        final int sample = sampleSize;
        final int imageWidth = originalWidth;
        final int imageHeight = originalHeight;
        final Uri input = inputUri;
        final Uri output = outputUri;
        final ContentResolver resolver = getContext().getApplicationContext().getContentResolver();
        new Thread(() -> {
            try {
                Rect region = new Rect((int) Math.floor(inImage.left), (int) Math.floor(inImage.top),
                        (int) Math.ceil(inImage.right), (int) Math.ceil(inImage.bottom));
                if (!region.intersect(0, 0, imageWidth, imageHeight)) {
                    throw new IllegalStateException("The frame is outside the image");
                }
                float fullWidth = crop.width() * perViewPixel;
                float fullHeight = crop.height() * perViewPixel;
                float factor = 1f;
                if (maxX > 0 && fullWidth > maxX) {
                    factor = Math.min(factor, maxX / fullWidth);
                }
                if (maxY > 0 && fullHeight > maxY) {
                    factor = Math.min(factor, maxY / fullHeight);
                }
                final int outWidth = Math.max(1, Math.round(fullWidth * factor));
                final int outHeight = Math.max(1, Math.round(fullHeight * factor));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (options.inSampleSize * 2 <= 1f / factor) {
                    options.inSampleSize *= 2;
                }
                Bitmap part;
                try (InputStream in = resolver.openInputStream(input)) {
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
                    part = decoder.decodeRegion(region, options);
                    decoder.recycle();
                }
                if (part == null) {
                    throw new IllegalStateException("Cannot decode " + input);
                }
                // part's pixels -> input image -> shown bitmap -> view -> frame -> output pixels
                Matrix draw = new Matrix();
                draw.setScale(region.width() / (float) part.getWidth(), region.height() / (float) part.getHeight());
                draw.postTranslate(region.left, region.top);
                draw.postScale(1f / sample, 1f / sample);
                draw.postConcat(matrix);
                draw.postTranslate(-crop.left, -crop.top);
                draw.postScale(outWidth / crop.width(), outHeight / crop.height());
                Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                new Canvas(result).drawBitmap(part, draw, new Paint(Paint.FILTER_BITMAP_FLAG));
                part.recycle();
                if ("file".equals(output.getScheme())) {
                    File parent = new File(output.getPath()).getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                }
                try (OutputStream out = resolver.openOutputStream(output)) {
                    // The stub copies no EXIF data to the written file, unlike uCrop, which copies
                    // it for JPEG output.
                    result.compress(compressFormat, compressQuality, out);
                }
                result.recycle();
                final int offsetX = region.left;
                final int offsetY = region.top;
                mainHandler.post(() -> callback.onBitmapCropped(output, offsetX, offsetY, outWidth, outHeight));
            } catch (final Throwable t) {
                mainHandler.post(() -> callback.onCropFailure(t));
            }
        }).start();
    }
}
