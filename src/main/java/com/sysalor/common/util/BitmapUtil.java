/*
 * Static helpers for Android Bitmap work: decoding from files, content URIs, assets, resources and
 * byte arrays; resizing, rotating, flipping and cropping; compositing and masking; per-pixel
 * edits; and writing bitmaps to disk. Most decoders use two passes. A bounds-only decode fills
 * BitmapFactory.Options, calculateInSampleSize turns those sizes and a target (explicit, fixed, or
 * DimenUtil's screen size) into a power-of-two sample size, and a second decode reads the pixels.
 * URI decoders reopen the stream for each pass through decodeUriStream. Orientation-correcting
 * variants then pass the degree from ExifInterfaceUtil to rotateBitmap. The class keeps no state,
 * but several methods recycle their inputs (the isRecycler flags, and always in cropTransparent),
 * and most failures are swallowed and reported as null, the input, "" or PNG.
 */
package com.sysalor.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;


import app.debug.RetouchRegistry;

import com.sysalor.common.BaseContext;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Has no fields and only static methods; each call works on its arguments plus the platform
 * services and helpers it queries.
 */
public class BitmapUtil {
    /**
     * Binarize the bitmap: transparent pixels become black, all others white
     * @param srcBm source image
     * @return binarized bitmap, or null on failure
     */
    public static Bitmap binaryBitmap(Bitmap srcBm) {
        // Only a pixel whose ARGB int is exactly zero becomes opaque black; a fully transparent
        // pixel that still carries color bits, such as 0x00FFFFFF, is non-zero and turns white.
        // The result is a new opaque ARGB_8888 bitmap, the source is not changed, and any
        // Throwable, a null source included, yields null.
        try {
            int srcWidth = srcBm.getWidth();
            int srcHeight = srcBm.getHeight();
            int[] newPx = new int[srcWidth * srcHeight];

            srcBm.getPixels(newPx, 0, srcWidth, 0, 0, srcWidth, srcHeight);

            for (int i = 0; i < newPx.length; i++) {
                if (newPx[i] == 0x00000000) {
                    newPx[i] = Color.BLACK;
                } else {
                    newPx[i] = Color.WHITE;
                }
            }
            Bitmap copybitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            copybitmap.setPixels(newPx, 0, srcWidth, 0, 0, srcWidth, srcHeight);

            return copybitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The padding is the total added to each dimension, not a per-side amount: a 100x100 bitmap
     * with padding 20 becomes 120x120 with the source drawn at (10, 10) and a transparent border.
     * An odd value splits as a float offset, so 5 draws the source at (2.5, 2.5).
     */
    public static Bitmap bitmapPadding(Bitmap bitmap, int bitmapPadding) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth() + bitmapPadding,
                bitmap.getHeight() + bitmapPadding,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(bitmap, bitmapPadding / 2f, bitmapPadding / 2f, null);
        return outBitmap;
    }

    /**
     * Calculate an sampling rate. The purpose of this function is to decode the picture,
     * the obtained compressed image is closer to the width and height of the display object
     *
     * @param bitmap Bitmap image
     * @return float sampling scale
     */
    public static float calculateInSampleScale(Bitmap bitmap, float maxWidth, float maxHeight) {
        // Returns a float divisor n such that dividing both sides of the already decoded bitmap by
        // n keeps its pixel count within maxWidth*maxHeight times a device factor; unlike
        // calculateInSampleSize the result is not a power of two.
        float scale = 1.0f;

        float mh = maxHeight;
        float mw = maxWidth;

        float memory = 1;

        int sdk = Build.VERSION.SDK_INT;

        // The factor depends on the API level and on the value MemoryUtil.getRamMemory returns:
        // API 29 and up with at least 7*1024 gets 1.5, API 25 and below 0.4, API 26 and 27 get
        // 0.7, and every other case (API 28, or API 29 and up under the threshold) gets 1.
        float ram = MemoryUtil.getRamMemory(BaseContext.getContext());
        if (sdk >= 29 && ram >= 7 * 1024) {
            memory = 1.5f;
        } else if (sdk <= 25) {
            memory = 0.4f;
        } else if (sdk < 28) {
            memory = 0.7f;
        } else if (sdk >= 28) {
            memory = 1f;
        }

        // With maxWidth = maxHeight = 1000 and factor 1 the budget is 1,000,000 pixels.
        float max = mh * mw * memory;

        float size = bitmap.getHeight() * bitmap.getWidth();

        //(w/n)*(h/n) = max
        //size/(n*n) = max
        //size/max = n*n

        //n*n > size/max -> scale = n

        if (max <= 0) {
            // A non-positive budget returns a fixed 2 before the loop, since size/(n*n) would stay
            // above such a budget for any n and the loop would never end.
            return 2.0f;
        }

        // Already within the budget, so no reduction is needed.
        if (size <= max) {
            return 1.0f;
        }

        // Grows n by 10% per pass until size/n^2 fits. A 4000x3000 bitmap (12,000,000 pixels)
        // against 1,000,000 needs n^2 of at least 12. 1.1^13 is about 3.45 and squares to about
        // 11.9, so the loop stops at 1.1^14, about 3.80. The result can exceed the exact root by
        // up to 10%.
        while (true) {
            if ((size / (scale * scale)) > max) {
                scale *= 1.1f;
            } else {
                break;
            }
        }

        return scale;
    }

    /**
     * Calculate an sampling rate. The purpose of this function is to decode the picture,
     * the obtained compressed image is closer to the width and height of the display object
     *
     * @param options Bitmap.Options for the image
     * @param reqWidth  int target width
     * @param reqHeight int target height
     * @return int sampling size
     */
    public static int calculateInSampleSize(Context context, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //Raw image height and width
        int inSampleSize = 1;
        // Doubles the sample size while both half dimensions, divided by it, still reach the
        // request, so the decode stays at least reqWidth x reqHeight. For 4000x3000 and 500x500
        // the halves are 2000 and 1500: size 1 and size 2 pass, and at size 4 1500/4 = 375 is
        // below 500, so the result is 4 and the decode is 1000x750.
        try {
            final int height = options.outHeight;
            final int width = options.outWidth;
            // A source that does not exceed the request on either side, including zero sizes from
            // options with no bounds, keeps 1.
            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;
                while ((halfHeight / inSampleSize) >= reqHeight &&
                        (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        } catch (Throwable e) {
            // With a zero request the condition holds on every pass until the doubling overflows
            // to 0 and the division throws; the catch then gives back 1.
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * Calculate a sampling rate against the screen size
     *
     * @param options Bitmap.Options for the image
     * @return int sampling size
     */
    public static int calculateInSampleSize(Context context, BitmapFactory.Options options) {
        // Uses the same doubling rule as the four-argument overload, with the target taken from
        // DimenUtil's screen width and height and width compared with width regardless of
        // orientation.
        int inSampleSize = 1;
        try {
            final int reqWidth = DimenUtil.getScreenWidth(context);
            final int reqHeight = DimenUtil.getScreenHeight(context);
            //Raw image height and width
            final int height = options.outHeight;
            final int width = options.outWidth;
            // On a 1080x1920 target, a 4000x3000 image enters the branch because 3000 > 1920, but
            // its half height 1500 is already below 1920, so it keeps 1.
            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;
                while ((halfHeight / inSampleSize) >= reqHeight &&
                        (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        } catch (Throwable e) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * toolimagecompose new picture Attention: a background shape of the interior, a smaller picture (planar body) in a larger image (background)
     * If there are multiple nested, you can compose one by one
     *
     * @param bg         bottom picture
     * @param fg         top-level image, note it will not change ths color and opacity, b directly composite top to bottom
     * @param isRecycler whether to recycle both source bitmaps
     * @return Bitmap image after compositing
     */
    public static Bitmap composeBitmap(Bitmap bg, Bitmap fg, boolean isRecycler) {
        // The output has the background's size, and the foreground is centered: a 100x50
        // foreground on a 200x200 background lands at (50, 75). A foreground larger than the
        // background gets negative offsets and is clipped on every side.
        Bitmap bmp = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Matrix m = new Matrix();

        // reset followed by postScale(1, 1) leaves an identity matrix, so the background is drawn
        // 1:1 at the origin.
        m.reset();
        m.postScale(1, 1);
        canvas.drawBitmap(bg, m, null);

        float xOffset = (bg.getWidth() - fg.getWidth()) / 2f;
        float yOffset = (bg.getHeight() - fg.getHeight()) / 2f;

        canvas.drawBitmap(fg, xOffset, yOffset, null);

        // Recycling comes after both draws because the canvas reads the sources inside drawBitmap;
        // afterwards the caller's bg and fg references can no longer be drawn.
        if (isRecycler) {
            bg.recycle();
            fg.recycle();
        }

        return bmp;
    }

    /**
     * centerX and centerY are given in a reference space of scalingWidth x scalingHeight and
     * mapped into the bitmap's pixels by per-axis ratios, and the frame is scaled by the same
     * ratios. A 1000x800 bitmap with a 500x400 reference gives ratios of 2, a 100x100 frame
     * becomes 200x200, and center (250, 200) maps to (500, 400), so the frame's top-left is (400,
     * 300).
     */
    public static Bitmap composeBitmapTemplateAndFrame(Bitmap bitmap, Bitmap frame, float centerX, float centerY, float scalingWidth, float scalingHeight) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        float srcScaleW = srcWidth / scalingWidth;
        float srcScaleH = srcHeight / scalingHeight;

        Bitmap mask = null;

        try {
            // An allocation failure such as OutOfMemoryError is caught here, leaving mask null,
            // and the method returns null.
            mask = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (mask != null) {
            Canvas canvas = new Canvas(mask);

            // Angle 0 becomes postRotate(360) inside rotateAndScaleBitmap, a full turn, so only
            // the scaling changes the frame; the frame itself is not recycled.
            Bitmap transBitmap = rotateAndScaleBitmap(frame, srcScaleW, srcScaleH, 0, false);

            float pointX = srcScaleW * centerX;
            float pointY = srcScaleH * centerY;

            float left = pointX - transBitmap.getWidth() / 2f;
            float top = pointY - transBitmap.getHeight() / 2f;

            // The frame is drawn first and the bitmap over it, so opaque bitmap pixels hide the
            // frame and the frame shows only through the bitmap's transparent areas.
            canvas.drawBitmap(transBitmap, left, top, null);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        return mask;
    }

    /**
     * Replication pictures, copy the bitmap option
     *
     * @param bitmap
     * @return
     */
    public static Bitmap copy(Bitmap bitmap) {
        // Returns a mutable copy in the source's config; if copying throws, the same reference
        // comes back, so callers cannot count on a distinct or mutable object.
        try {
            bitmap = bitmap.copy(bitmap.getConfig(), true);
        } catch (Throwable ignored) {
        }

        return bitmap;
    }

    public static Bitmap createBitmap(int width, int height, int color) {
        // Non-positive sizes return null instead of letting Bitmap.createBitmap throw
        // IllegalArgumentException.
        if (width <= 0 || height <= 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        // Drawn with the default SRC_OVER blend onto a transparent bitmap, so every pixel ends up
        // as the given color, alpha included.
        canvas.drawRect(0, 0, width, height, paint);
        return bitmap;
    }

    /**
     * Gradient color generated Bitmap.
     * @param width Bitmap width
     * @param height Bitmap height
     * @param colors gradient color value, from left to right, color values.
     * @param stops colors corresponding to the array position of the gradient color can be null.
     * @param orientation gradient direction: 1 left to right, 2 top to bottom, 3 right to left, 4 bottom to top,
     *                    5 top-left to bottom-right, 6 bottom-right to top-left, 7 bottom-left to top-right,
     *                    8 top-right to bottom-left; any other value draws without a gradient
     * @return
     */
    public static Bitmap createGradientBitmap(int width, int height,
                                              int colors[], float stops[], int orientation) {
        Bitmap bitmap;
        Canvas canvas;
        Paint paint = new Paint();
        Shader mShader = null;
        Rect mRect = null;

        // width and height must be positive, or Bitmap.createBitmap throws; nothing here catches
        // it.
        mRect = new Rect(0, 0, width, height);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.TRANSPARENT);// Clear 0 background color

        // Each case puts the gradient's start and end points on the bitmap's edges or corners:
        // case 1 runs from x = 0 to x = width along y = 0, and case 6 runs from (width, height)
        // back to (0, 0). colors needs at least two entries, and stops, when not null, must match
        // its length, or LinearGradient throws.
        switch (orientation) {
            case 1:
                mShader = new LinearGradient(0, 0, width, 0, colors, stops, TileMode.MIRROR);
                break;
            case 2:
                mShader = new LinearGradient(0, 0, 0, height, colors, stops, TileMode.MIRROR);
                break;
            case 3:
                mShader = new LinearGradient(width, 0, 0, 0, colors, stops, TileMode.MIRROR);
                break;
            case 4:
                mShader = new LinearGradient(0, height, 0, 0, colors, stops, TileMode.MIRROR);
                break;
            case 5:
                mShader = new LinearGradient(0, 0, width, height, colors, stops, TileMode.MIRROR);
                break;
            case 6:
                mShader = new LinearGradient(width, height, 0, 0, colors, stops, TileMode.MIRROR);
                break;
            case 7:
                mShader = new LinearGradient(0, height, width, 0, colors,
                        stops, TileMode.MIRROR);
                break;
            case 8:
                mShader = new LinearGradient(width, 0, 0, height, colors,
                        stops, TileMode.MIRROR);
                break;
        }
        // For an orientation outside 1 to 8 the shader stays null, and the rectangle is filled
        // with the Paint's default color, opaque black.
        paint.setShader(mShader);
        canvas.drawRect(mRect, paint);
        return bitmap;
    }

    /**
     * Make a mask
     *
     * @param width    mask width
     * @param height   mask height
     * @param viewRect rectanglelist
     * @return mask
     */
    public static Bitmap createMask(int width, int height, List<Rect> viewRect) {
        Bitmap maskBitmap = null;
        try {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(maskBitmap);
            // Black marks the excluded area and white the given rectangles, the layout getRoi
            // reads back. getRoi returns the bounds of every non-black pixel, so with this mask it
            // gives the bounding box of the rectangles, clipped to the bitmap.
            c.drawColor(Color.BLACK);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            // Overlapping or duplicate rectangles just repaint white, and an empty list leaves the
            // mask all black. A null list throws inside the try, so the method returns null.
            for (Rect rec : viewRect) {
                c.drawRect(rec, paint);
            }
        } catch (Throwable e) {
            maskBitmap = null;
        }
        return maskBitmap;
    }

    /**
     * Returns a new modifiable bitmap
     *
     * @param bitmap
     * @return
     */
    public static Bitmap createdBitmap(Bitmap bitmap) {
        Bitmap mutableBitmap = null;
        try {
            // The copy is always ARGB_8888 and mutable, whatever the source's config, and is drawn
            // 1:1 at the origin. If allocation fails the result is null; if only the drawing
            // fails, the blank bitmap is returned.
            mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mutableBitmap);
            canvas.drawColor(0x00000000);
            canvas.drawBitmap(bitmap, 0, 0, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mutableBitmap;
    }

    public static Bitmap cropBitmap(Bitmap bitmap, Rect r) {
        try {
            // The rectangle must lie inside the bitmap. If it does not, createBitmap throws and
            // the original bitmap is returned unchanged.
            bitmap = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        } catch (Throwable ignored) {
        }
        return bitmap;
    }

    /**
     * Crop transparent to remove external transparent png files
     * @param bitmap image
     * @return cropped Bitmap
     */
    public static Bitmap cropTransparent(Bitmap bitmap) {
        // Four scans find the tight bounds of pixels whose ARGB int is non-zero: the first such
        // row from the top, the last from the bottom, the first column from the left and the last
        // from the right, with right and bottom exclusive. In a 10x10 bitmap whose only non-zero
        // pixel is at (3, 4), top = 4, bottom = 5, left = 3 and right = 4, giving a 1x1 result.
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        // The defaults cover the whole bitmap, so an all-zero bitmap finds no pixel, keeps these
        // bounds and is copied at full size.
        int top = 0, left = 0, right = w, bottom = h;
        int[] pixs = new int[w * h];
        int X = 0, Y = 0;
        boolean isStop;
        bitmap.getPixels(pixs, 0, w, 0, 0, w, h);
        isStop = false;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = pixs[w * y + x]; //Color value stored in the pixels array
                if (pixel != 0) {  //When pixels are not transparent
                    top = y;        //Get the y coordinate at the top of the picture
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        isStop = false;
        for (int y = h - 1; y >= 0; y--) {
            for (int x = 0; x < w; x++) {
                int pixel = pixs[w * y + x];
                if (pixel != 0) {  //When pixels are not transparent
                    bottom = y + 1;     //Get the y coordinates below the picture
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        isStop = false;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int pixel = pixs[w * y + x];
                if (pixel != 0) {  //When pixels are not transparent
                    left = x;        //Get left x coordinate
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        isStop = false;
        for (int x = w - 1; x >= 0; x--) {
            for (int y = 0; y < h; y++) {
                int pixel = pixs[w * y + x];
                if (pixel != 0) {  //When pixels are not transparent
                    right = x + 1;        //Get x coordinates on the right
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        X = right - left;    //The new bitmap width after clipping
        Y = bottom - top;   //After clipping, the new bitmap height
        int[] newPixs = new int[X * Y];   //Store color values
        // Reads only the bounded rectangle with stride X, so newPixs is packed row by row for the
        // new X x Y bitmap.
        bitmap.getPixels(newPixs, 0, X, left, top, X, Y);// read the cropped region
        // The source is recycled on every path that reaches here, even when nothing was cropped,
        // so the caller's reference must not be used afterwards.
        bitmap.recycle();   //The bitmap has already been cropped and should be recycled!
        /*  Create and return a bitmap */
        bitmap = Bitmap.createBitmap(newPixs, X, Y, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * Remove the transparent border of the bitmap, returning the source bitmap on failure
     * @param bitmap image
     * @return cropped Bitmap
     */
    public static Bitmap deleteBitmapUselessSpace(Bitmap bitmap) {
        // Uses the same four-scan bounding box and source recycling as cropTransparent, wrapped in
        // a try: any Throwable hands back the source reference instead of propagating.
        try {
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            int top = 0, left = 0, right = w, bottom = h;
            int[] pixs = new int[w * h];
            int X = 0, Y = 0;
            boolean isStop;
            bitmap.getPixels(pixs, 0, w, 0, 0, w, h);
            isStop = false;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = pixs[w * y + x];
                    if (pixel != 0) {
                        top = y;
                        isStop = true;
                        break;
                    }
                }
                if (isStop) {
                    break;
                }
            }
            isStop = false;
            for (int y = h - 1; y >= 0; y--) {
                for (int x = 0; x < w; x++) {
                    int pixel = pixs[w * y + x];
                    if (pixel != 0) {
                        bottom = y + 1;
                        isStop = true;
                        break;
                    }
                }
                if (isStop) {
                    break;
                }
            }
            isStop = false;
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    int pixel = pixs[w * y + x];
                    if (pixel != 0) {
                        left = x;
                        isStop = true;
                        break;
                    }
                }
                if (isStop) {
                    break;
                }
            }
            isStop = false;
            for (int x = w - 1; x >= 0; x--) {
                for (int y = 0; y < h; y++) {
                    int pixel = pixs[w * y + x];
                    if (pixel != 0) {
                        right = x + 1;
                        isStop = true;
                        break;
                    }
                }
                if (isStop) {
                    break;
                }
            }
            X = right - left;
            Y = bottom - top;
            int[] newPixs = new int[X * Y];
            bitmap.getPixels(newPixs, 0, X, left, top, X, Y);
            bitmap.recycle();
            return Bitmap.createBitmap(newPixs, X, Y, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            return bitmap;
        }
    }

    /**
     * According to the direction decode unusual bitmap
     * @param context
     * @param uri
     * @return
     */
    public static Bitmap decodeAndCorrectDirection(Context context, Uri uri) {
        // Decodes with the screen-based sample size, then rotates only for a positive degree from
        // ExifInterfaceUtil; the unrotated bitmap is not recycled, because rotateBitmap gets
        // false.
        Bitmap bitmap = decodeUri(context, uri);
        int degree = ExifInterfaceUtil.getDegree(context, uri);
        if (degree > 0) {
            return rotateBitmap(bitmap, degree, false);
        } else {
            return bitmap;
        }
    }

    /**
     * Same steps as the two-argument version, but sampled against plannedx x plannedy through
     * calculateInSampleSize's doubling rule.
     */
    public static Bitmap decodeAndCorrectDirection(Context context, Uri uri, int plannedx, int plannedy) {
        Bitmap bitmap = decodeUri(context, uri, plannedx, plannedy);
        int degree = ExifInterfaceUtil.getDegree(context, uri);
        if (degree > 0) {
            return rotateBitmap(bitmap, degree, false);
        } else {
            return bitmap;
        }
    }

    /**
     * According to the direction decode unusual bitmap
     * @param context
     * @param uri
     * @return
     */
    public static Bitmap decodeUriAndCorrectDirection(Context context, Uri uri) {
        // Same steps and result as decodeAndCorrectDirection(Context, Uri).
        Bitmap bitmap = decodeUri(context, uri);
        int degree = ExifInterfaceUtil.getDegree(context, uri);
        if (degree > 0) {
            return rotateBitmap(bitmap, degree, false);
        } else {
            return bitmap;
        }
    }

    /**
     * Same steps and result as decodeAndCorrectDirection(Context, Uri, int, int).
     */
    public static Bitmap decodeUriAndCorrectDirection(Context context, Uri uri, int plannedx, int plannedy) {
        Bitmap bitmap = decodeUri(context, uri, plannedx, plannedy);
        int degree = ExifInterfaceUtil.getDegree(context, uri);
        if (degree > 0) {
            return rotateBitmap(bitmap, degree, false);
        } else {
            return bitmap;
        }
    }

    /**
     * Parsing an asset file
     *
     * @param fileName
     * @return
     */
    public static Bitmap decodeAsset(Context context, String fileName) {
        // The stream is closed in finally, before the catch runs, so it is released whether
        // decoding succeeds, returns null for undecodable data or throws. A missing asset makes
        // open throw, and the method returns null.
        try {
            InputStream is = context.getAssets().open(fileName);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                return bitmap;
            } finally {
                closeQuietly(is);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parsing an asset file
     *
     * @param fileName
     * @return
     */
    public static Bitmap decodeFromAsset(Context context, String fileName) {
        // Same full-size asset decode as decodeAsset, returning null on failure.
        try {
            InputStream is = context.getAssets().open(fileName);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                return bitmap;
            } finally {
                closeQuietly(is);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parse the file
     *
     * @return
     */
    public static Bitmap decodeBitmap(Context context, String path) {
        Bitmap bitmap = null;
        try {
            // From API 26 (Android O) the file is sampled against a fixed 2100x2100 request;
            // earlier versions sample against the screen size through decodeFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bitmap = decodePath(path, 2100, 2100);
            } else {
                bitmap = decodeFile(context, path);
            }
            int screenWidth = DimenUtil.getScreenWidth(context);
            int screenHeight = DimenUtil.getScreenHeight(context);
            if( isUseful(bitmap) ){
                // The image is enlarged only when both sides are under the screen size. newHeight
                // keeps the aspect ratio at screen width, and scaleBitmap(Bitmap, int, int) then
                // picks the larger of the two ratios. A 540x960 image on a 1080x1920 screen gives
                // newHeight 1920 and scale 2, so it becomes 1080x1920.
                if(bitmap.getWidth() < screenWidth && bitmap.getHeight() < screenHeight){
                    int newHeight = (int) ((bitmap.getHeight() / (float)bitmap.getWidth()) * screenWidth);
                    bitmap = scaleBitmap(bitmap,screenWidth,newHeight);

                }
                // The rotation recycles the unrotated bitmap; with degree 0 rotateBitmap returns
                // the same object. An unusable decode or any Throwable ends in null.
                return rotateBitmap(bitmap, ExifInterfaceUtil.getDegree(path), true);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
    /**
     * Parse the file
     * @param context
     * @param path
     * @return
     */
    public static Bitmap getDecodeBitmap(Context context, String path) {
        // Same steps and result as decodeBitmap(Context, String).
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bitmap = decodePath(path, 2100, 2100);
            } else {
                bitmap = decodeFile(context, path);
            }
            int screenWidth = DimenUtil.getScreenWidth(context);
            int screenHeight = DimenUtil.getScreenHeight(context);
            if( isUseful(bitmap) ){
                if(bitmap.getWidth() < screenWidth && bitmap.getHeight() < screenHeight){
                    int newHeight = (int) ((bitmap.getHeight() / (float)bitmap.getWidth()) * screenWidth);
                    bitmap = scaleBitmap(bitmap,screenWidth,newHeight);

                }
                return rotateBitmap(bitmap, ExifInterfaceUtil.getDegree(path), true);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Bitmap decodeBitmapRealSize(Context context, String path) {
        Bitmap decodeBitmap = null;
        try {
            // No sampling and no orientation fix: the image is decoded at its full pixel size, and
            // failures, an OutOfMemoryError on a large file included, end in null.
            decodeBitmap = BitmapFactory.decodeFile(path);
            return decodeBitmap;
        } catch (Throwable e) {
        }
        return null;
    }
    public static Bitmap getDecodeBitmapRealSize(Context context, String path) {
        Bitmap decodeBitmap = null;
        try {
            // Same full-size decode as decodeBitmapRealSize.
            decodeBitmap = BitmapFactory.decodeFile(path);
            return decodeBitmap;
        } catch (Throwable e) {
        }
        return null;
    }

    public static Bitmap decodeBitmapSourceSize(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            ContentResolver cr = context.getContentResolver();
            // Decodes the whole stream with default options, so no sampling is applied.
            InputStream inputStream = cr.openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                closeQuietly(inputStream);
            }

            // The rotation recycles the unrotated bitmap. A Throwable after decoding returns
            // whatever was last assigned to bitmap, which may be the unrotated image.
            float degree = ExifInterfaceUtil.getDegree(context, uri);
            if (degree > 0) {
                bitmap = rotateBitmap(bitmap, degree, true);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getDecodeBitmapSourceSize(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            ContentResolver cr = context.getContentResolver();
            InputStream inputStream = cr.openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                closeQuietly(inputStream);
            }
            // Same full-size decode and rotation as decodeBitmapSourceSize.
            float degree = ExifInterfaceUtil.getDegree(context, uri);
            if (degree > 0) {
                bitmap = rotateBitmap(bitmap, degree, true);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Parse the byte array
     *
     * @param bytes
     * @return
     */
    public static Bitmap decodeByte(Context context, byte[] bytes) {
        // Makes two passes over the same array: bounds only, then a decode with the screen-based
        // sample size. There is no try, so a null array throws at bytes.length.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = calculateInSampleSize(context, options);
        options.inJustDecodeBounds = false;

        // The platform ignores inInputShareable and inPurgeable from API 21 on.
        options.inInputShareable = true;
        options.inPurgeable = true;

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Parsing the file
     *
     * @param context   content
     * @param pathName  file name
     * @return
     */
    public static Bitmap decodeFile(Context context, String pathName) {
        // Bounds pass, screen-based sample size, then the pixel decode; BitmapFactory.decodeFile
        // returns null for a missing or undecodable file instead of throwing.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(context, options);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Parsing the file
     *
     * @param context   content
     * @param pathName  file name
     * @return
     */
    public static Bitmap decodeFile(Context context, String pathName, float reqWidth, float reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // -1 is a sentinel that means DimenUtil.getWidthInPx or getHeightInPx; any other value is
        // truncated to int for the sampling rule.
        if (reqWidth == -1) {
            reqWidth = DimenUtil.getWidthInPx(context);
        }
        if (reqHeight == -1) {
            reqHeight = DimenUtil.getHeightInPx(context);
        }
        options.inSampleSize = calculateInSampleSize(context, options, (int) reqWidth, (int) reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Parse the file
     * Sets options.inMutable to true
     *
     * @param context   content
     * @param pathName  file name
     * @return
     */
    public static Bitmap decodeFile(Context context, String pathName, BitmapFactory.Options options) {
        // The caller's options object is changed: inMutable is forced on, any preset inSampleSize
        // is replaced, and on return it holds this file's bounds and sample size, so it has to be
        // reset before reuse for another file.
        options.inMutable = true;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(context, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Parse the file with the sampling size for the requested width and height
     * @param path
     * @param reqWidth
     * @param reqHeight
     * @return the bitmap, or null on failure
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        // Same sampling as decodePath(String, int, int), with BaseContext supplying the context
        // and any Throwable returning null.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(BaseContext.getContext(), options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Parse a uri picture and correct its direction
     * @param context
     * @param uri
     * @return
     */
    public static Bitmap decodeFile(Context context, Uri uri) {
        Bitmap bitmap = null;
        // From API 26 the request is a fixed 2000x2000; earlier versions sample against the
        // screen. The result is rotated, recycling the unrotated bitmap, only when the reported
        // degree is positive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bitmap = decodeUri(context, uri, 2000, 2000);
        } else {
            bitmap = decodeUri(context, uri);
        }
        float degree = ExifInterfaceUtil.getDegree(context, uri);
        if (degree > 0) {
            bitmap = rotateBitmap(bitmap, degree, true);
        }
        return bitmap;
    }

    /**
     * A plain sampled decode with no orientation correction.
     */
    public static Bitmap decodeFile(Context context, Uri uri, int reqWidth, int reqHeight) {
        return decodeUri(context, uri, reqWidth, reqHeight);
    }

    /**
     * Parse a uri picture
     *
     * @param uri
     * @return
     */
    public static Bitmap decodeUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                options.outConfig = Bitmap.Config.ARGB_8888;
            }

            // ARGB_8888 is preferred for both passes, so the pixel decode asks for 32-bit pixels.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Each decodeUriStream call opens a fresh stream. The second pass needs one because
            // the bounds pass reads and closes the first.
            decodeUriStream(context, uri, options);
            options.inSampleSize = calculateInSampleSize(context, options);
            options.inJustDecodeBounds = false;
            bitmap = decodeUriStream(context, uri, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Parse a uri picture and correct its direction, falling back to
     * decodeAndCorrectDirection on failure
     *
     * @param context
     * @param uri
     * @return
     */
    public static Bitmap decodeSource(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                options.outConfig = Bitmap.Config.ARGB_8888;
            }

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            decodeUriStream(context, uri, options);
            options.inSampleSize = calculateInSampleSize(context, options);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decodeUriStream(context, uri, options);
            int degree = ExifInterfaceUtil.getDegree(context, uri);
            // The rotation does not recycle the decoded source.
            if (degree > 0) {
                return rotateBitmap(bitmap, degree, false);
            }
            return bitmap;
        } catch (Throwable e) {
            // Any Throwable, an OutOfMemoryError from the pixel pass included, falls back to
            // decodeAndCorrectDirection, which decodes again through decodeUri with its own catch.
            return decodeAndCorrectDirection(context, uri);
        }
    }

    /**
     * Parse the file at full size and correct its direction, falling back to
     * decodeAndCorrectDirection on failure
     *
     * @param context
     * @param path
     * @return
     */
    public static Bitmap decodeSource(Context context, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The sample size is fixed at 1, so the pixel pass decodes at full resolution whatever
            // the bounds pass found.
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int degree = ExifInterfaceUtil.getDegree(path);
            if (degree > 0) {
                return rotateBitmap(bitmap, degree, false);
            }
            return bitmap;
        } catch (Throwable e) {
            // On failure, for example an OutOfMemoryError at full size, the method falls back to
            // the screen-sampled decodeAndCorrectDirection(Context, String).
            return decodeAndCorrectDirection(context, path);
        }
    }

    /**
     * Read only the bounds of a uri picture
     * @param context
     * @param uri
     * @return options holding the picture's size and mime type
     */
    public static BitmapFactory.Options decodeOption(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            // Afterwards only outWidth, outHeight and outMimeType carry information. A failed open
            // is caught, and the options come back as constructed.
            decodeUriStream(context, uri, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Read only the bounds of a file
     * @param path
     * @return options holding the picture's size and mime type
     */
    public static BitmapFactory.Options decodeOption(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // decodeFile does not throw for an unreadable file, so callers should check the out sizes
        // before using them.
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Resolution for high-resolution pictures
     * @param context
     * @param uri
     * @param plannedx
     * @param plannedy
     * @param inPreferredConfig ARGB_8888
     * @return
     */
    public static Bitmap decodeUri(Context context, Uri uri, int plannedx, int plannedy, Bitmap.Config inPreferredConfig) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            decodeUriStream(context, uri, options);
            options.inSampleSize = calculateInSampleSize(context, options, plannedx, plannedy);
            options.inJustDecodeBounds = false;
            // The preferred config applies only to the pixel pass; null leaves the choice to the
            // decoder.
            options.inPreferredConfig = inPreferredConfig;
            bitmap = decodeUriStream(context, uri, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable returns its own bitmap, not a copy, so recycling the result also
        // affects the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, is rasterized
        // at 1x1; any other drawable is drawn at its intrinsic size over the whole canvas.
        int width = drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Erodes the shape's opaque area against transparency: a non-zero pixel is cleared when some
     * pixel at offset (±k, ±j), with 0 <= j, k <= scalingSize, is exactly zero. Opaque shapes
     * shrink by up to scalingSize pixels from each transparent boundary, and pixels that start at
     * zero stay zero.
     */
    public static Bitmap erodeBitmap(Bitmap sourceBm, int scalingSize) {
        Bitmap copyBitmap;
        try {
            int srcWidth = sourceBm.getWidth();// get the width of the original image
            int srcHeight = sourceBm.getHeight();// get the height of the original image

            int[] oldPx = new int[srcWidth * srcHeight];//stores the original image pixel array
            int[] newPx = new int[srcWidth * srcHeight];//stores eroded pixel array
            sourceBm.getPixels(oldPx, 0, srcWidth, 0, 0, srcWidth, srcHeight);

            for (int y = 0; y < srcHeight; y++) {
                for (int x = 0; x < srcWidth; x++) {
                    int i = y * srcWidth + x;

                    int pixel = oldPx[i];

                    if (pixel == 0x00000000) {

                        newPx[i] = 0x00000000;

                    } else {
                        newPx[i] = pixel;
                        // Work per pixel grows with (scalingSize + 1)^2. The break leaves only the
                        // k loop, but once newPx[i] is zero no later test sets it back.
                        for (int j = 0; j <= scalingSize; j++) {
                            for (int k = 0; k <= scalingSize; k++) {
                                int marginH = y + j;
                                int marginH2 = y - j;
                                int marginW = x + k;
                                int marginW2 = x - k;
                                // neighbours outside the image are skipped
                                if (marginH < srcHeight && marginH2 >= 0 && marginW < srcWidth && marginW2 >= 0) {
                                    if (oldPx[marginH * srcWidth + marginW] == 0x00000000 ||
                                            oldPx[marginH * srcWidth + marginW2] == 0x00000000 ||
                                            oldPx[marginH2 * srcWidth + marginW] == 0x00000000 ||
                                            oldPx[marginH2 * srcWidth + marginW2] == 0x00000000) {
                                        newPx[i] = 0x00000000;
                                        break;
                                    }
                                }
                            }
                        }

                    }

                }
            }

            copyBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            copyBitmap.setPixels(newPx, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        } catch (Throwable e) {
            // On any Throwable, including failure to allocate the two pixel arrays, the source
            // itself is returned.
            copyBitmap = sourceBm;
        }
        return copyBitmap;
    }

    /**
     * Mask processing
     *
     * @param bmpSrc
     * @param bmpMask
     * @return
     */
    public static Bitmap extractBitmap(Bitmap bmpSrc, Bitmap bmpMask) {
        // Returns the source unchanged when either bitmap is null, recycled, empty or of unknown
        // config.
        if(!isUseful(bmpSrc)||!isUseful(bmpMask)) return bmpSrc;
        int[] pixSrc = new int[bmpSrc.getWidth() * bmpSrc.getHeight()];
        int[] pixMask = new int[bmpMask.getWidth() * bmpMask.getHeight()];
        bmpSrc.getPixels(pixSrc, 0, bmpSrc.getWidth(), 0, 0, bmpSrc.getWidth(), bmpSrc.getHeight());
        bmpMask.getPixels(pixMask, 0, bmpMask.getWidth(), 0, 0, bmpMask.getWidth(), bmpMask.getHeight());
        // Pixels are paired by flat index, which is the same (x, y) in both bitmaps only when they
        // share a width, and the loop runs over the mask's length. Each result pixel keeps the
        // source's RGB and takes the mask's alpha, so a red source pixel under a mask pixel of
        // alpha 128 becomes half-transparent red; the mask's own color is ignored.
        for (int i = 0; i < pixMask.length; i++) {
            int alpha = Color.alpha(pixMask[i]);
            int r = Color.red(pixSrc[i]);
            int g = Color.green(pixSrc[i]);
            int b = Color.blue(pixSrc[i]);
            pixSrc[i] = Color.argb(alpha, r, g, b);
        }
        return Bitmap.createBitmap(pixSrc, bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.ARGB_8888);

    }

    public static Bitmap fixBitmap(Bitmap srcBitmap, Bitmap maskBitmap, Rect rect) {
        Bitmap bmp = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();

        canvas.drawBitmap(srcBitmap, 0, 0, null);

        // SRC_IN keeps the incoming mask pixels only where srcBitmap already put alpha. Inside
        // rect each pixel becomes the mask's pixel weighted by the existing alpha, so transparent
        // parts of the mask clear the copy there; outside rect the copy of srcBitmap is untouched.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // A null source rectangle means the whole mask is stretched to fill rect.
        canvas.drawBitmap(maskBitmap, null, rect, paint);

        return bmp;
    }

    public static Bitmap fixServiceBitmap(Bitmap srcBitmap, Bitmap maskBitmap, Rect rect) {
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            // Same SRC_IN masking as fixBitmap, with a NORMAL BlurMaskFilter of radius 5 on the
            // mask paint. On any Throwable the source bitmap itself is returned instead of a new
            // one.
            paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

            canvas.drawBitmap(srcBitmap, 0, 0, null);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(maskBitmap, null, rect, paint);
        } catch (Throwable e) {
            bmp = srcBitmap;
        }

        return bmp;
    }
    /**
     * Image flip
     * @param bitmap source image
     * @param desc  0 flips horizontally, any other value vertically
     * @return
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int desc) {
        // An unusable bitmap is returned as is. Scaling one axis by -1 mirrors the image, and
        // createBitmap shifts the result back into positive coordinates, so the output keeps the
        // source's size.
        if (isUseful(bitmap)) {
            Matrix matrix = new Matrix();
            switch (desc) {
                case 0:
                    matrix.postScale(-1, 1);   // horizontalflip
                    break;

                default:
                    matrix.postScale(1, -1);   // verticalflip
                    break;
            }

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    public static CompressFormat getCompressFormat(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();
        // Only a MIME type whose extension is jpeg or jpg, in any case, maps to JPEG; anything
        // else, WebP or a type with no known extension included, maps to PNG.
        String type = cr.getType(uri);
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (TextUtils.isEmpty(ext))
            return CompressFormat.PNG;
        if ("jpeg".equalsIgnoreCase(ext) || "jpg".equalsIgnoreCase(ext))
            return CompressFormat.JPEG;
        return CompressFormat.PNG;
    }

    /**
     * Returns the compress format matching the uri's mime type
     * @param context
     * @param uri
     * @return
     */
    public static CompressFormat getCompressFormatByUri(Context context, Uri uri) {
        // Same MIME-to-format mapping as getCompressFormat.
        ContentResolver cr = context.getContentResolver();
        String type = cr.getType(uri);
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (TextUtils.isEmpty(ext)) {
            return CompressFormat.PNG;
        } else {
            if("jpeg".equals(ext.toLowerCase()) || "jpg".equals(ext.toLowerCase())){
                return CompressFormat.JPEG;
            }else{
                return CompressFormat.PNG;
            }
        }
    }

    /**
     * Returns the compress format matching the uri's mime type, PNG on failure
     * @param context
     * @param uri
     * @return
     */
    public static CompressFormat decodeFormat(Context context, Uri uri) {
        // Same MIME-to-format mapping, with any Throwable also mapped to PNG.
        try {
            ContentResolver cr = context.getContentResolver();
            String type = cr.getType(uri);
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (TextUtils.isEmpty(ext)) {
                return CompressFormat.PNG;
            } else {
                if("jpeg".equals(ext.toLowerCase()) || "jpg".equals(ext.toLowerCase())){
                    return CompressFormat.JPEG;
                }else{
                    return CompressFormat.PNG;
                }
            }
        } catch (Throwable e) {
            return CompressFormat.PNG;
        }
    }

    public static String getMimeType(String path) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);
        option.inJustDecodeBounds = false;
        String imagePrefix = "image/";
        // Strips the image/ prefix, so image/png becomes png and image/jpeg becomes jpeg.
        return option.outMimeType.replace(imagePrefix, "");
    }

    public static BitmapDrawable getOriginalDrawable(Context context, int resid) {
        // Decodes through decodeResource(Resources, int), which matches the target density to the
        // resource's own density.
        Bitmap bitmap = decodeResource(context.getResources(), resid);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Returns the bounding box of every pixel that is not opaque black (0xFF000000), found with
     * the same four scans as cropTransparent, with right and bottom exclusive; transparent pixels
     * count as non-black. For a createMask result with rects (10, 10, 20, 20) and (50, 5, 60, 15)
     * it returns (10, 5, 60, 20). An all-black bitmap keeps the defaults and returns (0, 0, w, h).
     */
    public static Rect getRoi(Bitmap bitmap) {
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        int top = 0, left = 0, right = w, bottom = h;
        int[] pixs = new int[w * h];
        boolean isStop;
        bitmap.getPixels(pixs, 0, w, 0, 0, w, h);
        isStop = false;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = pixs[w * y + x]; //Color value stored in the pixels array
                if (pixel != Color.BLACK) {  //When pixels are not black
                    top = y;        //Get the y coordinate at the top of the picture
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        isStop = false;
        for (int y = h - 1; y >= 0; y--) {
            for (int x = 0; x < w; x++) {
                int pixel = pixs[w * y + x];
                if (pixel != Color.BLACK) {  //When pixels are not black
                    bottom = y + 1;     //Get the y coordinates below the picture
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        isStop = false;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int pixel = pixs[w * y + x];
                if (pixel != Color.BLACK) {  //When pixels are not black
                    left = x;        //Get left x coordinate
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        isStop = false;
        for (int x = w - 1; x >= 0; x--) {
            for (int y = 0; y < h; y++) {
                int pixel = pixs[w * y + x];
                if (pixel != Color.BLACK) {  //When pixels are not black
                    right = x + 1;        //Get x coordinates on the right
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        return new Rect(left, top, right, bottom);
    }
    /**
     * Get back to the cache drawing bitmap
     * @param v view
     * @return bitmap
     */
    public static Bitmap getViewBitmap(View v) {
        // The returned bitmap belongs to the view's drawing cache, which stays enabled after this
        // call, and it can be null when the view has no size.
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * Formats a file size for display
     * @param size
     * @return
     */
    public static String getNetFileSizeDescription(long size) {
        StringBuffer bytes = new StringBuffer();
        // From 1024 up, the size is shown with one decimal in base-1024 units: 1536 gives 1.5KB
        // and 1048576 gives 1.0MB. DecimalFormat rounds half-even, so 1048575 bytes (1023.999 KB)
        // prints as 1024.0KB.
        DecimalFormat format = new DecimalFormat("###.0");
        if (size >= 1024 * 1024 * 1024) {
            double i = (size / (1024.0 * 1024 * 1024));
            bytes.append(format.format(i)).append("GB");
        } else if (size >= 1024 * 1024) {
            double i = (size / (1024.0 * 1024));
            bytes.append(format.format(i)).append("MB");
        } else if (size >= 1024) {
            double i = (size / (1024.0));
            bytes.append(format.format(i)).append("KB");
        } else if (size <= 0) {
            bytes.append("0B");
        } else {
            bytes.append((int) size).append("B");
        }
        return bytes.toString();
    }

    /**
     * Check whether the bitmap image is empty
     *
     * @param bitmap
     * @return
     */
    public static boolean isBitmapEmpty(Bitmap bitmap) {

        try {

            if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                return true;
            }

            // scaleBitmap(Bitmap, int, int) scales so that both sides reach at least 640 while
            // keeping the ratio, so 100x50 becomes 1280x640. Every pixel of that copy is then
            // tested, and the first non-zero ARGB int returns false.
            Bitmap newBitmap = scaleBitmap(bitmap, 640, 640);

            for (int i = 0; i < newBitmap.getWidth(); i++) {
                for (int j = 0; j < newBitmap.getHeight(); j++) {
                    int color = newBitmap.getPixel(i, j);
                    if (color != 0) {
                        return false;
                    }
                }
            }

        } catch (Throwable e) {
            // Any Throwable, a null bitmap included, ends in true, the same answer as for an empty
            // image.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Check whether the bitmap is available
     * @param bitmap
     * @return
     */
    public static boolean isUseful(Bitmap bitmap) {
        // All five checks are needed before pixel access: non-null, not recycled, positive sizes,
        // and a config that getConfig can report (it returns null for internal formats with no
        // public Config).
        if (bitmap != null && !bitmap.isRecycled()  && bitmap.getWidth()>0&&bitmap.getHeight()>0&& bitmap.getConfig() != null) {
            return true;
        }
        return false;
    }

    /**
     * Recycling method
     * @param bitmap
     */
    public static void recycle(Bitmap bitmap) {
        // Null-safe and safe to call twice, because the isRecycled check skips a bitmap that is
        // already recycled.
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
        }

    }

    /**
     * Resize a fixed scale, may cause deformation
     *
     * @param bitmap
     *            original image
     * @param w
     *            target width
     * @param h
     *            target height
     * @return target bitmap
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        // Scales each axis on its own with filtering on, so the aspect ratio is not kept: resizing
        // 200x100 to 100x100 uses scaleX 0.5 and scaleY 1. Nothing is caught, and the source is
        // not recycled.
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleX = (w * 1.0F) / oldWidth;
        float scaleY = (h * 1.0F) / oldHeight;
        matrix.postScale(scaleX, scaleY);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth,
                oldHeight, matrix, true);
        return newBitmap;
    }

    /**
     * Zoom, rotate
     * @param bitmap Bitmap
     * @param scaleX ScaleX
     * @param scaleY ScaleY
     * @param angle Rotation angle
     * @return The converted Bitmap
     */
    public static Bitmap rotateAndScaleBitmap(Bitmap bitmap, float scaleX, float scaleY, float angle, boolean isRecycler) {
        Bitmap result = null;

        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            Matrix matrix = new Matrix();

            matrix.postScale(scaleX, scaleY);
            // The rotation applied is 360 - (angle % 360), the opposite of Matrix's
            // clockwise-positive direction, so angle 90 turns the bitmap 90 degrees
            // counter-clockwise. Java's % keeps the sign, so -30 becomes 390, a 30-degree
            // clockwise turn. Scale comes before rotation, and createBitmap then shifts the result
            // into positive coordinates.
            matrix.postRotate(360 - (angle % 360));

            result = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

            // The source is recycled only when a different bitmap came back and it is still alive,
            // because createBitmap may return the source object itself.
            if (isRecycler && result != null) {
                if (!bitmap.equals(result) && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // On failure the unrecycled input is returned, or null when the input was null.
            result = bitmap;
        }

        return result;
    }

    /**
     * Returns a rotated bitmap
     *
     * @param bitmap
     * @param angle
     * @param isRecycler whether to recycle the source bitmap
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle, boolean isRecycler) {
        // Angle 0 or a null bitmap returns the input untouched, so isRecycler has no effect then.
        if (angle != 0f && bitmap != null) {
            Matrix m = new Matrix();
            // The pivot is the centre, but createBitmap recomputes the bounds of the rotated
            // image. A 100x50 bitmap rotated by 90 comes back 50x100, and a 45-degree turn
            // enlarges the bitmap to hold the corners, leaving the added area transparent.
            m.setRotate(angle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            Bitmap tempBmp = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    m,
                    true);
            // With isRecycler true, the caller's original reference can no longer be drawn after
            // this call.
            if (isRecycler) {
                bitmap.recycle();
            }
            bitmap = tempBmp;
        }
        return bitmap;
    }

    /**
     * Save the bitmap
     * @param picBm
     * @param picName
     * @return
     */
    public static String saveBitmap(Bitmap picBm, String picName) {

        String saveFile = "";

        try {
            // Returns picName on success and "" on any failure. A path with no parent directory
            // makes getParentFile() null and fails the same way.
            File file = new File(picName);
            file.getParentFile().mkdirs();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                picBm.compress(CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                // The stream is closed in finally, so the file handle is released even when
                // compress throws, before the catch returns "".
                bos.close();
            }
            saveFile = picName;
        } catch (Throwable e) {
            saveFile = "";
            e.getMessage();
        }
        return saveFile;
    }

    /**
     * Scale the bitmap
     **/
    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        // Factors apply per axis without filtering (the false argument), so enlarging repeats
        // pixels; on any Throwable the input is returned.
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);
            bitmap = dstbmp;
        } catch (Throwable ignored) {
        }

        return bitmap;
    }

    /**
     * Scale the bitmap keeping its ratio so that it covers the given width and height
     * @param bitmap
     * @param w
     * @param h
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        try {
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();
            // The larger ratio makes the result cover w x h while keeping the aspect ratio, so one
            // side can exceed its target: 400x300 into 200x200 picks max(0.5, 0.667) and yields
            // about 267x200.
            float scale = Math.max((w * 1.0F) / oldWidth, (h * 1.0F) / oldHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, false);
        } catch (Throwable e) {
            // The failure is passed to RetouchRegistry.lock.debug and the input bitmap is
            // returned.
            RetouchRegistry.lock.debug(e);
            return bitmap;
        }
    }

    public static Bitmap scaleBitmapNew(Bitmap src, int maxWidth, int maxHeight) {
        // Returns src untouched for a null input or non-positive limits.
        if (src == null || maxWidth <= 0 || maxHeight <= 0) {
            return src;
        }
        try {
            int width = src.getWidth();
            int height = src.getHeight();
            float scaleW = maxWidth / (float) width;
            float scaleH = maxHeight / (float) height;
            // The smaller ratio fits the whole image inside maxWidth x maxHeight with its aspect
            // ratio kept, and it scales up as well as down: 4000x3000 into 1000x1000 gives 0.25
            // and 1000x750, while 500x250 gives 2 and 1000x500.
            float scale = Math.min(scaleW, scaleH);
            if (scale > 1) {
                scale = Math.min(scaleW, scaleH);
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, width, height,
                    matrix, false);
            // The source is not recycled; on failure the error goes to RetouchRegistry.lock.debug
            // and src is returned.
            src = bitmap;
        } catch (Throwable e) {
            RetouchRegistry.lock.debug(e);
        }

        return src;
    }

    /**
     *
     * Zoom the picture size <br/>
     *
     * Rule: in portrait, a width below 720 is enlarged to 720 <br/>
     *       in landscape, a height below 1080 is enlarged to 1080 <br/>
     *       that side above 2000 is reduced to 2000
     *
     * @param bitmap
     * @return
     */
    public static Bitmap scaleToLimit(Bitmap bitmap) {
        Bitmap dstbmp = bitmap;
        try {
            // Portrait and square images are limited by width, landscape images by height, each
            // through scaleBitmap(Bitmap, float, float) with one uniform factor. A 600x800
            // portrait image is under 720 wide, so factor 1.2 gives 720x960; a 3000x1500 landscape
            // image has a height of 1500, inside 1080 to 2000, and is returned as is.
            if(bitmap.getWidth() <= bitmap.getHeight()) {
                if (bitmap.getWidth() < 720) {
                    float fw = 720 / (float)bitmap.getWidth();
                    return  scaleBitmap(bitmap,fw,fw);
                }else if(bitmap.getWidth() > 2000){
                    float fw = 2000 / (float)bitmap.getWidth();
                    return  scaleBitmap(bitmap,fw,fw);
                }
            }else{
                if(bitmap.getHeight() < 1080){
                    float fw = 1080 / (float)bitmap.getHeight();
                    return  scaleBitmap(bitmap,fw,fw);
                }else if(bitmap.getHeight()> 2000){
                    float fw = 2000 / (float)bitmap.getHeight();
                    return scaleBitmap(bitmap,fw,fw);
                }
            }
        } catch (Throwable ignored) {
        }
        // Images already in range, and any Throwable, return the input reference.
        return dstbmp;
    }

    /**
     * Zoom, distortion
     * @param bitmap
     * @param w
     * @param h
     * @return
     */
    public static Bitmap scaleXYBitmap(Bitmap bitmap, int w, int h) {
        Bitmap newBitmap;

        // Per-axis factors without filtering give an output of about w x h after rounding, so the
        // aspect ratio may change; on failure the input is returned.
        try {
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();

            Matrix matrix = new Matrix();
            float scaleX = (w * 1.0F) / oldWidth;
            float scaleY = (h * 1.0F) / oldHeight;
            matrix.postScale(scaleX, scaleY);

            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight,
                    matrix, false);
        } catch (Throwable e) {
            newBitmap = bitmap;
        }
        return newBitmap;
    }

    /**
     * Replace the bitmap color
     * @param srcBm
     * @param color
     * @return
     */
    public static Bitmap tintBitmap(Bitmap srcBm, int color) {

        try {

            int srcWidth = srcBm.getWidth();
            int srcHeight = srcBm.getHeight();
            int[] newPx = new int[srcWidth * srcHeight];

            srcBm.getPixels(newPx, 0, srcWidth, 0, 0, srcWidth, srcHeight);

            // Every pixel whose ARGB int is non-zero is replaced by color, alpha included, so
            // anti-aliased edges lose their partial transparency; only exact-zero pixels stay
            // clear. The method returns a new bitmap, or null on failure.
            for (int i = 0; i < newPx.length; i++) {

                if (newPx[i] == 0x00000000) {

                    newPx[i] = 0x00000000;

                } else {
                    newPx[i] = color;
                }
            }
            Bitmap copybitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            copybitmap.setPixels(newPx, 0, srcWidth, 0, 0, srcWidth, srcHeight);

            return copybitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap cropBitmap(Bitmap bitmap, RectF r) {
        // Each value is truncated on its own: (10.7, 5.2, 50.9, 20.1) becomes x 10, y 5, width 40
        // and height 14 (from 40.2 and 14.9). Unlike the Rect overload nothing is caught, so an
        // out-of-range rect throws to the caller.
        return Bitmap.createBitmap(bitmap, (int)r.left,(int)r.top,(int)r.width(),(int)r.height());
    }
    /**
     * According to the direction decode unusual bitmap
     * @param context
     * @param path
     * @return
     */
    public static Bitmap decodeAndCorrectDirection(Context context, String path) {
        // Screen-sampled decode through decodeFile(Context, String), rotated without recycling
        // when ExifInterfaceUtil.getDegree(path) is positive.
        Bitmap bitmap = decodeFile(context, path);
        int degree = ExifInterfaceUtil.getDegree(path);
        if (degree > 0) {
            return rotateBitmap(bitmap, degree, false);
        } else {
            return bitmap;
        }
    }

    /**
     * According to the direction decode unusual bitmap
     * @param context
     * @param path
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeAndCorrectDirection(Context context, String path, int reqWidth, int reqHeight) {
        // Int arguments resolve to decodeFile(Context, String, int, int), where -1 for either size
        // means the screen size.
        Bitmap bitmap = decodeFile(context, path, reqWidth, reqHeight);
        int degree = ExifInterfaceUtil.getDegree(path);
        if (degree > 0) {
            return rotateBitmap(bitmap, degree, false);
        } else {
            return bitmap;
        }
    }

    public static Bitmap decodeFile(Context context, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);

        // -1 selects DimenUtil.getWidthInPx or getHeightInPx, truncated to int.
        if(reqWidth == -1){
            reqWidth = (int) DimenUtil.getWidthInPx(context);
        }
        if(reqHeight == -1){
            reqHeight = (int)DimenUtil.getHeightInPx(context);
        }
        options.inSampleSize = calculateInSampleSize(context, options, reqWidth,reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Parse the file
     * @param path
     * @param reqWidth
     * @param reqHeigth
     * @return
     */
    public static Bitmap decodePath(String path, final int reqWidth, final int reqHeigth) {
        Bitmap bitmap = null;
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path,options);

            // With the 2100x2100 request that decodeBitmap uses, an 8000x6000 file has halves 4000
            // and 3000, passes at size 1, then stops at 2 because 3000/2 = 1500 is below 2100, so
            // it decodes at 4000x3000. Any Throwable returns null.
            options.inSampleSize = calculateInSampleSize( BaseContext.getContext(), options, reqWidth,reqHeigth);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }catch (Throwable e){

        }
        return bitmap;
    }

    /**
     * Parse the file with the sampling size for the screen
     * @param context
     * @param path
     * @return
     */
    public static Bitmap decodePath(Context context, String path) {
        // Same screen-sampled decode as decodeFile(Context, String), except that any Throwable
        // returns null.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(context, options);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Bitmap decodeResource(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // BitmapFactory.decodeResource applies density scaling after sampling, so the final size
        // can differ from the sampled size by the ratio of screen density to resource density.
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = calculateInSampleSize(context, options);
        options.inJustDecodeBounds = false;

        options.inInputShareable = true;
        options.inPurgeable = true;

        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static Bitmap decodeResource(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // Samples against reqWidth x reqHeight instead of the screen; the purgeable flags below
        // have no effect from API 21 on.
        options.inSampleSize = calculateInSampleSize(context, options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        options.inInputShareable = true;
        options.inPurgeable = true;

        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static Bitmap decodeResource(Resources res, int resId) {
        TypedValue value = new TypedValue();
        res.getValue(resId, value, true);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The target density is set to the density recorded for the resource value, which
        // BitmapFactory also uses as the source density. For a density-qualified resource the
        // pixel size is therefore kept: a 100x100 xhdpi image stays 100x100 on an xxhdpi screen
        // instead of becoming 150x150.
        opts.inTargetDensity = value.density;

        return BitmapFactory.decodeResource(res, resId, opts);
    }

    public static Bitmap decodeResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // Same two-pass decode on a Resources object, sampled against a request size instead of
        // the screen.
        options.inSampleSize = calculateInSampleSize(BaseContext.getContext(), options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Decode a uri picture sampled to the requested size
     * @param context
     * @param uri
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap getDecodeBitmap(Context context,Uri uri,int reqWidth, int reqHeight) {
        Bitmap bitmap =null;
        // Delegates to decodeUri(Context, Uri, int, int), with no orientation correction.
        bitmap = BitmapUtil.decodeUri(context,uri,reqWidth,reqHeight);
        return bitmap;
    }


    /**
     * Decode a uri picture sampled to the requested size
     * @param context
     * @param uri
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass and the pixel pass each open a new stream through decodeUriStream;
            // any failure, a URI that cannot be opened included, returns null.
            decodeUriStream(context, uri, options);
            options.inSampleSize = calculateInSampleSize(context, options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            bitmap = decodeUriStream(context, uri, options);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getDecodeBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        // Same steps as decodeFile(Context, Uri): a fixed 2000x2000 request from API 26,
        // screen-based sampling before that, then rotation with recycling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bitmap = decodeUri(context,uri, 2000,2000);
        } else {
            bitmap = decodeUri(context,uri);
        }
        float degree = ExifInterfaceUtil.getDegree(context, uri);
        if (degree > 0) {
            bitmap = rotateBitmap(bitmap, degree, true);
        }
        return bitmap;
    }

    /**
     * Save the bitmap
     * @param b
     * @param path
     * @param format
     * @param quality
     * @return
     */
    public static String saveBitmap(Bitmap b, String path, CompressFormat format, int quality) {
        String save = "";
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));
            // quality (0 to 100) matters only for lossy formats such as JPEG; the method returns
            // path on success and "" on failure.
            b.compress(format, quality, fos);
            fos.flush();
            fos.close();
            save = path;
        } catch (Throwable e) {
            save = "";
            e.printStackTrace();
        }

        return save;
    }

    /**
     * Scale the foreground relative to the background and draw it over the background,
     * centered at the given point
     * @param background
     * @param foreground
     * @param centerX
     * @param centerY
     * @param scalingWidth
     * @param scalingHeight
     * @return
     */
    public static Bitmap composeBitmap(Bitmap background, Bitmap foreground,
                                       float centerX, float centerY,
                                       float scalingWidth, float scalingHeight) {
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();

        // As in composeBitmapTemplateAndFrame, centerX and centerY are in a scalingWidth x
        // scalingHeight reference space, but here the background is drawn first and the scaled
        // foreground on top. A 1080x1920 background with a 540x960 reference gives ratios of 2, so
        // a 100x100 foreground becomes 200x200, and center (270, 480) puts its top-left at (440,
        // 860).
        float bgScaleW = bgWidth / scalingWidth;
        float bgScaleH = bgHeight / scalingHeight;
        float maxScale = Math.max(bgScaleW, bgScaleH);

        Bitmap transBitmap = rotateAndScaleBitmap(foreground, bgScaleW, bgScaleH, 0, false);

        Bitmap mask = null;

        try {
            mask = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // When transBitmap is null, which happens for a null foreground, a transparent bitmap of
        // the background's size is returned with nothing drawn; a failed allocation returns null.
        if (transBitmap != null && mask != null) {
            Canvas canvas = new Canvas(mask);

            float left = centerX * bgScaleW - transBitmap.getWidth() / 2f;
            float top = centerY * bgScaleH - transBitmap.getHeight() / 2f;

            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawBitmap(transBitmap, left, top, null);
        }
        return mask;
    }

    /**
     * Return a bitmap filled with the given color
     * @param width
     * @param height
     * @param color
     * @return
     */
    public static Bitmap createdBitmap(int width, int height,int color) {
        // Gives the same result as createBitmap(int, int, int): null for non-positive sizes,
        // otherwise a bitmap filled with color.
        if(width<=0 || height<=0){
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0, 0, width, height, paint);
        canvas.save();
        return bitmap;
    }


    /**
     * Copy pastebitmap
     * @param bitmap
     * @return
     */
    public static Bitmap createBitmap(Bitmap bitmap) {
        // Same copy as createdBitmap(Bitmap) but without the try, so allocation failures reach the
        // caller.
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawColor(0x00000000);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return mutableBitmap;
    }

    public static Bitmap createBitmap(Bitmap bg,int color) {
        Bitmap bitmap = null;
        try{
            bitmap =   Bitmap.createBitmap(bg.getWidth(),bg.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The color is painted first and bg over it with SRC_OVER, which flattens bg's
            // transparency onto that color: a fully transparent pixel shows the color and a
            // half-transparent one blends with it. On failure bg itself is returned.
            canvas.drawColor(color);
            canvas.drawBitmap(bg, 0, 0, null);
        }catch (Throwable e){
            e.printStackTrace();
            bitmap = bg;
        }

        return bitmap;
    }

    private static Bitmap decodeUriStream(Context context, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        // Opens a new stream on every call, because a stream consumed by a bounds-only decode
        // cannot be read again. openInputStream throws FileNotFoundException for a URI that cannot
        // be opened, and each caller here catches it.
        InputStream is = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            // Closed in finally even when decoding throws.
            closeQuietly(is);
        }
    }

    /**
     * Accepts null and swallows any error from close, so it can run in finally without masking the
     * decode's own result or exception.
     */
    private static void closeQuietly(InputStream is) {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch (Throwable ignored) {
        }
    }
}
