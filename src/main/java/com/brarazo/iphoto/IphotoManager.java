package com.brarazo.iphoto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayDeque;

/**
 * Pixel operations of the photo tools, on ARGB_8888 bitmaps, done in Java (the native iphoto
 * library they were written for is not part of the app). Methods named native* change their first
 * bitmap in place.
 */
public final class IphotoManager {
    private IphotoManager() {
    }

    /** Bounds of the pixels that are not fully transparent; empty when there are none. */
    public static Rect getUsefulRect(Bitmap bitmap) {
        Rect rect = new Rect();
        if (bitmap == null || bitmap.isRecycled()) {
            return rect;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] row = new int[w];
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if ((row[x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    bottom = y;
                }
            }
        }
        if (right >= 0) {
            rect.set(left, top, right + 1, bottom + 1);
        }
        return rect;
    }

    /**
     * Softens the edge of a cut-out: the alpha channel is box-blurred with the radius (blur passes
     * of it), so the border fades out instead of ending hard. Colours stay as they are.
     */
    public static void nativeEdgeBlur(Bitmap bitmap, int radius, int blur) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable() || radius <= 0) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] alpha = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            alpha[i] = pixels[i] >>> 24;
        }
        int r = radius;
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < Math.max(1, blur); pass++) {
            boxBlur(alpha, tmp, w, h, r, true);
            boxBlur(tmp, alpha, w, h, r, false);
        }
        for (int i = 0; i < pixels.length; i++) {
            // Only lowers alpha, so the inside of the cut-out stays solid.
            int a = Math.min(pixels[i] >>> 24, alpha[i]);
            pixels[i] = (a << 24) | (pixels[i] & 0x00ffffff);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int sum = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                if (i >= 0 && i < length) {
                    sum += in[index(line, i, w, horizontal)];
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = sum / count;
                int outIndex = i - r;
                int inIndex = i + r + 1;
                if (outIndex >= 0) {
                    sum -= in[index(line, outIndex, w, horizontal)];
                    count--;
                }
                if (inIndex < length) {
                    sum += in[index(line, inIndex, w, horizontal)];
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    /**
     * Smart eraser: from the touched point (in a layer of layerWidth x layerHeight, scaled to the
     * bitmap) the connected area of similar colour (channel distance up to detectLevel) is made
     * transparent (actionType 0) or opaque again (any other actionType).
     */
    public static void nativeSmartEreasr(Bitmap bitmap, int actionType, int detectLevel, int touchX, int touchY,
                                         int layerHeight, int layerWidth) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int x0 = layerWidth > 0 ? touchX * w / layerWidth : touchX;
        int y0 = layerHeight > 0 ? touchY * h / layerHeight : touchY;
        if (x0 < 0 || y0 < 0 || x0 >= w || y0 >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int seed = pixels[y0 * w + x0];
        boolean[] visited = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y0 * w + x0);
        visited[y0 * w + x0] = true;
        while (!queue.isEmpty()) {
            int p = queue.poll();
            pixels[p] = actionType == 0 ? (pixels[p] & 0x00ffffff) : (pixels[p] | 0xff000000);
            int px = p % w;
            int py = p / w;
            int[] next = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, py > 0 ? p - w : -1, py < h - 1 ? p + w : -1};
            for (int n : next) {
                if (n >= 0 && !visited[n] && similar(seed, pixels[n], detectLevel)) {
                    visited[n] = true;
                    queue.add(n);
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static boolean similar(int a, int b, int level) {
        return Math.abs(Color.red(a) - Color.red(b)) <= level
                && Math.abs(Color.green(a) - Color.green(b)) <= level
                && Math.abs(Color.blue(a) - Color.blue(b)) <= level;
    }

    /**
     * Radical contrast: the source overlay-blended with the gradient (same size) is written into
     * the edited bitmap, mixed with the plain source by the strength (0..1).
     */
    public static void nativeGradienBlend(Bitmap source, Bitmap edited, Bitmap gradient, float strength) {
        if (source == null || edited == null || gradient == null || source.isRecycled()
                || edited.isRecycled() || gradient.isRecycled() || !edited.isMutable()) {
            return;
        }
        int w = Math.min(source.getWidth(), Math.min(edited.getWidth(), gradient.getWidth()));
        int h = Math.min(source.getHeight(), Math.min(edited.getHeight(), gradient.getHeight()));
        int[] src = new int[w];
        int[] grad = new int[w];
        int[] out = new int[w];
        float s = Math.max(0f, Math.min(1f, strength));
        for (int y = 0; y < h; y++) {
            source.getPixels(src, 0, w, 0, y, w, 1);
            gradient.getPixels(grad, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = src[x];
                int g = grad[x];
                int r = mix(Color.red(c), overlay(Color.red(c), Color.red(g)), s);
                int gg = mix(Color.green(c), overlay(Color.green(c), Color.green(g)), s);
                int b = mix(Color.blue(c), overlay(Color.blue(c), Color.blue(g)), s);
                out[x] = Color.argb(Color.alpha(c), r, gg, b);
            }
            edited.setPixels(out, 0, w, 0, y, w, 1);
        }
    }

    private static int overlay(int base, int blend) {
        return base < 128 ? (2 * base * blend / 255) : (255 - 2 * (255 - base) * (255 - blend) / 255);
    }

    private static int mix(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }

    /**
     * Exposure repair: the target gets the source with a gamma that brings its mean luminance to
     * the middle, applied strength times more strongly towards the extremes (strength 1 the plain
     * gamma).
     */
    public static void nativeExposureRepair(Bitmap target, Bitmap source, int strength) {
        if (target == null || source == null || target.isRecycled() || source.isRecycled() || !target.isMutable()) {
            return;
        }
        int w = Math.min(target.getWidth(), source.getWidth());
        int h = Math.min(target.getHeight(), source.getHeight());
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        double sum = 0;
        for (int c : pixels) {
            sum += (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255.0;
        }
        double mean = pixels.length == 0 ? 0.5 : Math.min(0.99, Math.max(0.01, sum / pixels.length));
        double gamma = Math.log(0.5) / Math.log(mean);
        gamma = Math.pow(gamma, Math.max(1, strength));
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = (int) Math.round(255.0 * Math.pow(i / 255.0, gamma));
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = Color.argb(Color.alpha(c), lut[Color.red(c)], lut[Color.green(c)], lut[Color.blue(c)]);
        }
        target.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
