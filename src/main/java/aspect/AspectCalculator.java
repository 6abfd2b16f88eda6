package aspect;

import size.OutSize;

/**
 * An output size for a width and a height-to-width ratio, both sides even; swap exchanges them.
 */
public class AspectCalculator {
    public final OutSize outSize;

    public AspectCalculator(int width, double heightRatio, boolean swap) {
        int w = width & ~1;
        int h = ((int) Math.round(width * heightRatio)) & ~1;
        outSize = swap ? new OutSize(h, w) : new OutSize(w, h);
    }
}
