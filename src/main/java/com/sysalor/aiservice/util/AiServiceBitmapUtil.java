/*
 * Decodes, resizes, crops and composites Android bitmaps. Each decode method first reads only the
 * image bounds and passes them to calculateInSampleSize. That method picks a downsampling factor
 * from the requested size, device RAM and SDK level, and then the real decode runs. Every method
 * except extractBitmap0 catches any Throwable and returns null, the input bitmap, false or a
 * sample size of 2 instead of throwing, so callers must check results, for example with isUseful.
 */
package com.sysalor.aiservice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;

import com.sysalor.aiservice.AIServiceLib;

public class AiServiceBitmapUtil {
    /**
     * The first decodeFile call only fills outWidth and outHeight without allocating pixels. It
     * relies on AIServiceLib.getContext() being set, and returns null on any failure.
     */
    public static Bitmap decodePath(String path, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(AIServiceLib.getContext(), options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Same two-pass decode as decodePath, but the target size is the screen size in pixels
     * reported by AiServiceUtil.
     */
    public static Bitmap decodeFile(Context context, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(context, options, (int) AiServiceUtil.getWidthInPx(context), (int) AiServiceUtil.getHeightInPx(context));
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Bitmap decodeResource(Context context, int resId) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            options.inSampleSize = calculateInSampleSize(context, options, (int) AiServiceUtil.getWidthInPx(context), (int) AiServiceUtil.getHeightInPx(context));
            options.inJustDecodeBounds = false;
            // These two flags only matter on older Android releases; newer ones ignore them.
            options.inInputShareable = true;
            options.inPurgeable = true;
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Computes a pixel budget of reqWidth times reqHeight times a factor. The factor is 1.5 on
     * devices with SDK 29 or higher and a RAM figure of at least 7168; otherwise it is 0.4 up to
     * SDK 25, 0.7 for SDK 26 and 27, and 1.0 above that. The method then grows the sample size by
     * 10 percent until the area divided by its square fits the budget, and rounds to the nearest
     * int.
     */
    public static int calculateInSampleSize(Context context, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        try {
            // Allowed pixel budget depends on device RAM and Android version
            float factor = 1.0f;
            float ramMemory;
            if (AiServiceUtil.getRamMemory(context) < 7168.0f || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // ramMemory briefly holds the SDK level here, then is reused for the pixel budget
                // below.
                ramMemory = (float) Build.VERSION.SDK_INT;
                if (ramMemory <= 25.0f) {
                    factor = 0.4f;
                } else if (ramMemory < 28.0f) {
                    factor = 0.7f;
                }
            } else {
                factor = 1.5f;
            }
            float height = (float) options.outHeight;
            float width = (float) options.outWidth;
            ramMemory = ((float) (reqWidth * reqHeight)) * factor;
            float sourceArea = height * width;
            // A budget of zero or less, for example from a zero requested size, falls back to 2,
            // the same as any exception.
            if (ramMemory <= 0.0f) {
                return 2;
            }
            if (sourceArea <= ramMemory) {
                return 1;
            }
            float sampleSize = 1.0f;
            while (true) {
                if ((sourceArea / sampleSize) / sampleSize > ramMemory) {
                    sampleSize *= 1.1f;
                } else {
                    // Example: a 4000x3000 source, a 1080x1920 request and factor 1.0 need a
                    // sample size of at least 2.41. The loop stops at 1.1^10 ≈ 2.59, which rounds
                    // to 3, and the decoder itself rounds that down to the power of two 2.
                    return (int) (sampleSize + 0.5d);
                }
            }
        } catch (Throwable e) {
            return 2;
        }
    }

    /**
     * A rect reaching outside the bitmap makes createBitmap throw, and the original bitmap comes
     * back uncropped, so callers cannot tell the two outcomes apart.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect rect) {
        try {
            return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        } catch (Throwable e) {
            return bitmap;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        try {
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY);
            // Filtering is off, so scaling uses nearest-neighbour sampling.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        } catch (Throwable e) {
            return bitmap;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float targetWidth = ((float) maxWidth) * 1.0f;
            float sourceWidth = ((float) width) * 1.0f;
            float targetHeight = ((float) maxHeight) * 1.0f;
            float sourceHeight = ((float) height) * 1.0f;
            // The smaller ratio keeps the aspect ratio inside the box, and it also enlarges small
            // images. Example: a 2000x1000 bitmap into a 1000x1000 box gets min(0.5, 1.0) = 0.5
            // and becomes 1000x500.
            float min = Math.min(targetWidth / sourceWidth, targetHeight / sourceHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(min, min);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } catch (Throwable e) {
            return bitmap;
        }
    }

    /**
     * Copies bitmap onto a new ARGB canvas, then draws overlay stretched into rect with SRC_IN.
     * The overlay therefore only shows where the copied pixels already have alpha, and fully
     * transparent areas stay empty.
     */
    public static Bitmap fixBitmap(Bitmap bitmap, Bitmap overlay, Rect rect) {
        try {
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(overlay, null, rect, paint);
            return result;
        } catch (Throwable e) {
            return bitmap;
        }
    }

    public static Bitmap extractBitmap0(Bitmap bitmap, Bitmap mask) {
        if (isUseful(bitmap) && isUseful(mask)) {
            // The loop runs over the mask's length and indexes the bitmap with it. The mask must
            // therefore have no more pixels than the bitmap, and nothing here catches an
            // out-of-bounds index.
            int[] pixels = new int[(bitmap.getWidth() * bitmap.getHeight())];
            int[] maskPixels = new int[(mask.getWidth() * mask.getHeight())];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            mask.getPixels(maskPixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());
            // Alpha comes from the inverted red channel of the mask
            for (int i = 0; i < maskPixels.length; i++) {
                int red = Color.red(maskPixels[i]);
                int pixelRed = Color.red(pixels[i]);
                int green = Color.green(pixels[i]);
                // Example: a white mask pixel (red 255) makes the result fully transparent, and a
                // black one (red 0) keeps it opaque; RGB comes unchanged from the source.
                pixels[i] = Color.argb(255 - red, pixelRed, green, Color.blue(pixels[i]));
            }
            bitmap = Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // If either bitmap fails isUseful, the input bitmap is returned untouched.
        return bitmap;
    }

    public static Bitmap createBitmap(Bitmap bitmap) {
        try {
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.save();
            // Clearing to colour 0 leaves fully transparent pixels wherever the drawn bitmap has
            // none; the save and restore pair changes nothing in between.
            canvas.drawColor(0);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            canvas.restore();
            return result;
        } catch (Throwable e) {
            return bitmap;
        }
    }

    public static boolean isUseful(Bitmap bitmap) {
        try {
            // Also rejects bitmaps with a zero size or an unknown config, and treats any exception
            // as not usable.
            if (!(bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || bitmap.getConfig() == null)) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Safe to call with null or an already recycled bitmap; errors are only printed.
     */
    public static void recycle(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
