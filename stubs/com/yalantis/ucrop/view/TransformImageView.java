/*
 * Stand-in for uCrop's com.yalantis.ucrop.view.TransformImageView (the served uCrop lacks the
 * members this app calls): an ImageView that loads an image from a Uri off the main thread and shows
 * it through a matrix that subclasses move, scale and rotate.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /** Maps the shown bitmap's pixels to this view. */
    protected final Matrix currentMatrix = new Matrix();
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected TransformImageListener transformImageListener;
    protected Uri inputUri;
    protected Uri outputUri;
    /** The input image's size in pixels. */
    protected int originalWidth;
    protected int originalHeight;
    /** The shown bitmap is the input image divided by this. */
    protected int sampleSize = 1;
    protected Bitmap bitmap;
    private final float[] values = new float[9];

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    /**
     * Loads inputUri for display (sampled down to about the screen's size); outputUri is where a
     * crop will be written.
     */
    public void setImageUri(final Uri inputUri, Uri outputUri) {
        this.inputUri = inputUri;
        this.outputUri = outputUri;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(inputUri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                final int width = options.outWidth;
                final int height = options.outHeight;
                if (width <= 0 || height <= 0) {
                    throw new IOException("Cannot decode " + inputUri);
                }
                int sample = 1;
                while (Math.max(width, height) / sample > maxSide) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                final Bitmap decoded;
                try (InputStream in = context.getContentResolver().openInputStream(inputUri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
                if (decoded == null) {
                    throw new IOException("Cannot decode " + inputUri);
                }
                final int usedSample = sample;
                mainHandler.post(() -> onImageLoaded(decoded, width, height, usedSample));
            } catch (final Exception e) {
                mainHandler.post(() -> {
                    if (transformImageListener != null) {
                        transformImageListener.onLoadFailure(e);
                    }
                });
            }
        }).start();
    }

    private void onImageLoaded(Bitmap decoded, int width, int height, int sample) {
        bitmap = decoded;
        originalWidth = width;
        originalHeight = height;
        sampleSize = sample;
        currentMatrix.reset();
        setImageBitmap(decoded);
        setImageMatrix(currentMatrix);
        onImageSet();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    /** Called once a newly loaded bitmap is shown, before the listener hears of it. */
    protected void onImageSet() {
    }

    /** Shows currentMatrix and tells the listener of a new scale and/or angle. */
    protected void applyMatrix(boolean scaled, boolean rotated) {
        setImageMatrix(currentMatrix);
        if (transformImageListener != null) {
            if (scaled) {
                transformImageListener.onScale(getCurrentScale());
            }
            if (rotated) {
                transformImageListener.onRotate(getCurrentAngle());
            }
        }
        onMatrixChanged();
    }

    protected void onMatrixChanged() {
    }

    public float getCurrentScale() {
        currentMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        currentMatrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }
}
