package standin.host;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

/**
 * Stand-in for the host's RenderScript blur intrinsic (build only; a Robolectric shadow of
 * ScriptIntrinsicBlur, listed in src/test/resources/robolectric.properties; Robolectric's own
 * RenderScript shadow makes the context, elements and allocations). forEach blurs the input
 * allocation's bitmap into the output allocation's bitmap with a Gaussian of the set radius
 * (sigma 0.4 * radius + 0.6, edges clamped), in Java. Only bitmap-backed allocations are blurred,
 * and only the input set with setInput.
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowHostBlur {
    private float radius = 5f;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        Bitmap in = bitmap(input);
        Bitmap out = bitmap(aout);
        int w = in.getWidth();
        int h = in.getHeight();
        int[] pixels = new int[w * h];
        in.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] kernel = kernel(radius);
        int[] across = pass(pixels, w, h, kernel, 1, w);
        int[] down = pass(across, w, h, kernel, w, 1);
        out.setPixels(down, 0, w, 0, 0, w, h);
    }

    /** The bitmap an allocation made from a bitmap is backed by. */
    private static Bitmap bitmap(Allocation allocation) {
        try {
            Field field = Allocation.class.getDeclaredField("mBitmap");
            field.setAccessible(true);
            return (Bitmap) field.get(allocation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float[] kernel(float radius) {
        float sigma = 0.4f * radius + 0.6f;
        int r = (int) Math.ceil(radius);
        float[] k = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            k[i + r] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += k[i + r];
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        return k;
    }

    /** One direction of the blur: step is the pixel distance along it, lineStep between lines. */
    private static int[] pass(int[] src, int w, int h, float[] k, int step, int lineStep) {
        int[] dst = new int[src.length];
        int r = k.length / 2;
        int length = step == 1 ? w : h;
        int lines = step == 1 ? h : w;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                float a = 0, red = 0, g = 0, b = 0;
                for (int j = -r; j <= r; j++) {
                    int c = src[start + Math.min(length - 1, Math.max(0, i + j)) * step];
                    float f = k[j + r];
                    a += f * (c >>> 24);
                    red += f * ((c >> 16) & 0xff);
                    g += f * ((c >> 8) & 0xff);
                    b += f * (c & 0xff);
                }
                dst[start + i * step] = (Math.round(a) << 24) | (Math.round(red) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
        return dst;
    }
}
