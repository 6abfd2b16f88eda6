/*
 * Applies per-channel tone curves through a lookup texture. Each setter stores its points,
 * computes a 256-entry curve with createCurve and hands an upload to runOnDraw. The upload fills a
 * 256x1 RGBA texture on unit 3, but only once the texture exists and all four curves are computed.
 * The shader reads each channel's new value from the matching component at that channel's
 * position. bindExtraInputs binds the texture while it exists, and onDestroy marks it -1 so later
 * uploads and binds are skipped.
 */
package com.brarazo.gles.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tone curves: control points (0..1, sorted by x) for the composite curve and for red, green and
 * blue are turned into smooth curves through the points, which map each channel through a
 * 256x1 lookup texture.
 */
public class GLToneCurveFilter extends GLFilter {
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D toneCurveTexture;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float redCurveValue = texture2D(toneCurveTexture, vec2(textureColor.r, 0.0)).r;\n" +
            "    lowp float greenCurveValue = texture2D(toneCurveTexture, vec2(textureColor.g, 0.0)).g;\n" +
            "    lowp float blueCurveValue = texture2D(toneCurveTexture, vec2(textureColor.b, 0.0)).b;\n" +
            "    gl_FragColor = vec4(redCurveValue, greenCurveValue, blueCurveValue, textureColor.a);\n" +
            "}";

    /**
     * An array because glGenTextures and glDeleteTextures take one; -1 means not yet created or
     * already deleted.
     */
    private final int[] toneCurveTexture = new int[]{-1};
    private int toneCurveTextureUniformLocation;

    private PointF[] rgbCompositeControlPoints = defaultPoints();
    private PointF[] redControlPoints = defaultPoints();
    private PointF[] greenControlPoints = defaultPoints();
    private PointF[] blueControlPoints = defaultPoints();

    private float[] rgbCompositeCurve;
    private float[] redCurve;
    private float[] greenCurve;
    private float[] blueCurve;

    public GLToneCurveFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    private static PointF[] defaultPoints() {
        return new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.5f), new PointF(1.0f, 1.0f)};
    }

    @Override
    public void onInit() {
        super.onInit();
        toneCurveTextureUniformLocation = GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glGenTextures(1, toneCurveTexture, 0);
        // Linear filtering interpolates between neighbouring table entries. Clamping to edge keeps
        // coordinates 0 and 1 on the first and last entry instead of wrapping.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setRgbCompositeControlPoints(rgbCompositeControlPoints);
        setRedControlPoints(redControlPoints);
        setGreenControlPoints(greenControlPoints);
        setBlueControlPoints(blueControlPoints);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, toneCurveTexture, 0);
        toneCurveTexture[0] = -1;
    }

    @Override
    public void bindExtraInputs() {
        if (toneCurveTexture[0] != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture[0]);
            // The sampler is set to 3 to match GL_TEXTURE3, where the lookup texture is bound.
            GLES20.glUniform1i(toneCurveTextureUniformLocation, 3);
        }
    }

    public void setRgbCompositeControlPoints(PointF[] points) {
        rgbCompositeControlPoints = points;
        rgbCompositeCurve = createCurve(points);
        updateToneCurveTexture();
    }

    public void setRedControlPoints(PointF[] points) {
        redControlPoints = points;
        redCurve = createCurve(points);
        updateToneCurveTexture();
    }

    public void setGreenControlPoints(PointF[] points) {
        greenControlPoints = points;
        greenCurve = createCurve(points);
        updateToneCurveTexture();
    }

    public void setBlueControlPoints(PointF[] points) {
        blueControlPoints = points;
        blueCurve = createCurve(points);
        updateToneCurveTexture();
    }

    public PointF[] getRgbCompositeControlPoints() {
        return rgbCompositeControlPoints;
    }

    public PointF[] getRedControlPoints() {
        return redControlPoints;
    }

    public PointF[] getGreenControlPoints() {
        return greenControlPoints;
    }

    public PointF[] getBlueControlPoints() {
        return blueControlPoints;
    }

    private void updateToneCurveTexture() {
        runOnDraw(() -> {
            if (toneCurveTexture[0] == -1 || redCurve == null || greenCurve == null
                    || blueCurve == null || rgbCompositeCurve == null) {
                return;
            }
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture[0]);
            byte[] toneCurveByteArray = new byte[256 * 4];
            // lookup returns 0..255, so a channel's result is always a valid index into the
            // composite curve. The byte cast keeps the bit pattern, so 200 becomes -56 in Java but
            // is read as 200 under GL_UNSIGNED_BYTE.
            for (int currentCurveIndex = 0; currentCurveIndex < 256; currentCurveIndex++) {
                // Each channel goes through its own curve, then through the composite curve.
                toneCurveByteArray[currentCurveIndex * 4] = (byte) lookup(rgbCompositeCurve, lookup(redCurve, currentCurveIndex));
                toneCurveByteArray[currentCurveIndex * 4 + 1] = (byte) lookup(rgbCompositeCurve, lookup(greenCurve, currentCurveIndex));
                toneCurveByteArray[currentCurveIndex * 4 + 2] = (byte) lookup(rgbCompositeCurve, lookup(blueCurve, currentCurveIndex));
                // The shader keeps the source alpha and never reads this component.
                toneCurveByteArray[currentCurveIndex * 4 + 3] = (byte) 255;
            }
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(toneCurveByteArray));
        });
    }

    private static int lookup(float[] curve, int index) {
        // Rounds a 0..1 curve value to a byte level and clamps it, e.g. 0.5 gives round(127.5) =
        // 128.
        return Math.min(Math.max(Math.round(curve[index] * 255.0f), 0), 255);
    }

    /**
     * The curve at 256 inputs (0..1 outputs): a natural cubic spline through the points; inputs
     * outside the first and last point keep their ends' values.
     */
    static float[] createCurve(PointF[] points) {
        float[] curve = new float[256];
        // With no points the curve is the identity, entry i being i / 255.
        if (points == null || points.length == 0) {
            for (int i = 0; i < 256; i++) {
                curve[i] = i / 255.0f;
            }
            return curve;
        }
        // Sorting a copy leaves the caller's array order alone. Arrays.sort on objects is stable,
        // so among points with equal x the first in the caller's order is kept. That leaves x
        // strictly increasing, so no segment width h below is zero.
        PointF[] sorted = points.clone();
        Arrays.sort(sorted, (a, b) -> Float.compare(a.x, b.x));
        ArrayList<PointF> unique = new ArrayList<>();
        for (PointF p : sorted) {
            if (unique.isEmpty() || p.x > unique.get(unique.size() - 1).x) {
                unique.add(p);
            }
        }
        int n = unique.size();
        if (n == 1) {
            Arrays.fill(curve, clamp01(unique.get(0).y));
            return curve;
        }
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = unique.get(i).x;
            y[i] = unique.get(i).y;
        }
        double[] sd = secondDerivative(x, y);
        for (int i = 0; i < 256; i++) {
            double t = i / 255.0;
            double value;
            // Inputs outside the points take the end's y: with points from x 0.2 to 0.8, every
            // input below 0.2 outputs the first point's y.
            if (t <= x[0]) {
                value = y[0];
            } else if (t >= x[n - 1]) {
                value = y[n - 1];
            } else {
                // The scan stops at the segment containing t. A t equal to an interior point stays
                // in the left segment, where both segments' formulas agree.
                int k = 0;
                while (k < n - 2 && t > x[k + 1]) {
                    k++;
                }
                double h = x[k + 1] - x[k];
                // a and b weigh the two ends and sum to 1. With zero second derivatives this is
                // plain linear interpolation, so the default points (0,0), (0.5,0.5), (1,1) map t
                // to t.
                double a = (x[k + 1] - t) / h;
                double b = (t - x[k]) / h;
                value = a * y[k] + b * y[k + 1]
                        + ((a * a * a - a) * sd[k] + (b * b * b - b) * sd[k + 1]) * (h * h) / 6.0;
            }
            curve[i] = clamp01((float) value);
        }
        return curve;
    }

    private static float clamp01(float v) {
        return Math.min(Math.max(v, 0.0f), 1.0f);
    }

    /** Second derivatives of the natural cubic spline through the points (zero at both ends). */
    private static double[] secondDerivative(double[] x, double[] y) {
        int n = x.length;
        double[] result = new double[n];
        // With two points the second derivatives stay zero, so the curve is the straight line
        // between them.
        if (n < 3) {
            return result;
        }
        double[] u = new double[n];
        // Forward sweep of a tridiagonal solve: result temporarily holds the elimination factors
        // and u the right-hand sides. Both start at zero for the natural end at index 0.
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * result[i - 1] + 2.0;
            result[i] = (sig - 1.0) / p;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6.0 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        result[n - 1] = 0.0;
        // Back substitution from the last point, fixed at zero, turns the factors into second
        // derivatives in place. Index 0 ends at zero because its factor and u are zero.
        for (int k = n - 2; k >= 0; k--) {
            result[k] = result[k] * result[k + 1] + u[k];
        }
        return result;
    }
}
