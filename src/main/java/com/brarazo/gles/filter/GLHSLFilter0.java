/*
 * Adjusts hue, saturation and lightness per hue range in one fragment pass. Each pixel is
 * converted to HSL, and the adjustments of all eight ranges are summed with weights that fall off
 * with hue distance and scale with saturation. The shifted HSL is then converted back to RGB,
 * keeping the sampled alpha. Three eight-slot arrays on the Java side hold the values; each setter
 * writes one slot and sends the whole array again, and onInitialized sends all three.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Hue, saturation and lightness per colour range. Channels 1..8 are red, orange, yellow, green,
 * cyan, blue, purple and magenta; each adjustment runs -0.5..0.5 (0 leaves the range). A pixel takes
 * the adjustments of the ranges near its hue, weighted by closeness.
 */
public class GLHSLFilter0 extends GLFilter {
    /**
     * The range centres in degrees are 0, 30, 60, 120, 180, 240, 280 and 320, and channel n of the
     * setters is index n-1. The weight is 1 - distance/40, clamped to 0..1, times saturation, with
     * distance measured around the circle. At full saturation, hue 350 is 10 from centre 0 and
     * gets 0.75, and hue 15 gets 0.625 from both 0 and 30. Grey pixels have saturation 0 and are
     * unchanged. At full weight, 0.5 turns hue by 30 degrees, doubles saturation and adds 0.25
     * lightness, while -0.5 removes saturation.
     */
    public static final String FRAGMENT_SHADER = "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float hueAdjust[8];\n" +
            "uniform float satAdjust[8];\n" +
            "uniform float lumAdjust[8];\n" +
            "float center(int i)\n" +
            "{\n" +
            "    if (i == 0) return 0.0;\n" +
            "    if (i == 1) return 30.0;\n" +
            "    if (i == 2) return 60.0;\n" +
            "    if (i == 3) return 120.0;\n" +
            "    if (i == 4) return 180.0;\n" +
            "    if (i == 5) return 240.0;\n" +
            "    if (i == 6) return 280.0;\n" +
            "    return 320.0;\n" +
            "}\n" +
            "vec3 rgb2hsl(vec3 c)\n" +
            "{\n" +
            "    float mx = max(c.r, max(c.g, c.b));\n" +
            "    float mn = min(c.r, min(c.g, c.b));\n" +
            "    float l = (mx + mn) / 2.0;\n" +
            "    float h = 0.0;\n" +
            "    float s = 0.0;\n" +
            "    float d = mx - mn;\n" +
            "    if (d > 0.00001) {\n" +
            "        s = l > 0.5 ? d / (2.0 - mx - mn) : d / (mx + mn);\n" +
            "        if (mx == c.r) h = (c.g - c.b) / d + (c.g < c.b ? 6.0 : 0.0);\n" +
            "        else if (mx == c.g) h = (c.b - c.r) / d + 2.0;\n" +
            "        else h = (c.r - c.g) / d + 4.0;\n" +
            "        h *= 60.0;\n" +
            "    }\n" +
            "    return vec3(h, s, l);\n" +
            "}\n" +
            "float hue2rgb(float p, float q, float t)\n" +
            "{\n" +
            "    if (t < 0.0) t += 1.0;\n" +
            "    if (t > 1.0) t -= 1.0;\n" +
            "    if (t < 1.0 / 6.0) return p + (q - p) * 6.0 * t;\n" +
            "    if (t < 0.5) return q;\n" +
            "    if (t < 2.0 / 3.0) return p + (q - p) * (2.0 / 3.0 - t) * 6.0;\n" +
            "    return p;\n" +
            "}\n" +
            "vec3 hsl2rgb(vec3 hsl)\n" +
            "{\n" +
            "    float h = hsl.x / 360.0;\n" +
            "    if (hsl.y <= 0.0) return vec3(hsl.z);\n" +
            "    float q = hsl.z < 0.5 ? hsl.z * (1.0 + hsl.y) : hsl.z + hsl.y - hsl.z * hsl.y;\n" +
            "    float p = 2.0 * hsl.z - q;\n" +
            "    return vec3(hue2rgb(p, q, h + 1.0 / 3.0), hue2rgb(p, q, h), hue2rgb(p, q, h - 1.0 / 3.0));\n" +
            "}\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 hsl = rgb2hsl(color.rgb);\n" +
            "    float dh = 0.0;\n" +
            "    float ds = 0.0;\n" +
            "    float dl = 0.0;\n" +
            "    for (int i = 0; i < 8; i++) {\n" +
            "        float dist = abs(hsl.x - center(i));\n" +
            "        dist = min(dist, 360.0 - dist);\n" +
            "        float w = clamp(1.0 - dist / 40.0, 0.0, 1.0) * hsl.y;\n" +
            "        dh += hueAdjust[i] * w;\n" +
            "        ds += satAdjust[i] * w;\n" +
            "        dl += lumAdjust[i] * w;\n" +
            "    }\n" +
            "    hsl.x = mod(hsl.x + dh * 60.0 + 360.0, 360.0);\n" +
            "    hsl.y = clamp(hsl.y * (1.0 + ds * 2.0), 0.0, 1.0);\n" +
            "    hsl.z = clamp(hsl.z + dl * 0.5, 0.0, 1.0);\n" +
            "    gl_FragColor = vec4(hsl2rgb(hsl), color.a);\n" +
            "}";

    private int hueLocation;
    private int satLocation;
    private int lumLocation;
    /**
     * Slot i holds the adjustment for channel i+1. The arrays never change size, matching the
     * eight-element uniforms.
     */
    private final float[] hue = new float[8];
    private final float[] sat = new float[8];
    private final float[] lum = new float[8];

    public GLHSLFilter0() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        hueLocation = GLES20.glGetUniformLocation(getProgram(), "hueAdjust");
        satLocation = GLES20.glGetUniformLocation(getProgram(), "satAdjust");
        lumLocation = GLES20.glGetUniformLocation(getProgram(), "lumAdjust");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Copies are sent, so the array handed to setFloatArray is not altered by later setter
        // calls.
        setFloatArray(hueLocation, hue.clone());
        setFloatArray(satLocation, sat.clone());
        setFloatArray(lumLocation, lum.clone());
    }

    /** Channel 1..8; values outside are ignored. */
    public void setHue(int channel, float value) {
        if (channel < 1 || channel > 8) {
            return;
        }
        // Channel 3 writes slot 2, the range centred at 60 degrees.
        hue[channel - 1] = value;
        setFloatArray(hueLocation, hue.clone());
    }

    public void setSat(int channel, float value) {
        // Uses the same 1..8 rule as setHue; any other channel leaves both the array and the
        // uniform untouched.
        if (channel < 1 || channel > 8) {
            return;
        }
        sat[channel - 1] = value;
        setFloatArray(satLocation, sat.clone());
    }

    public void setLum(int channel, float value) {
        // Uses the same 1..8 rule. A value of 0.5 here moves a full-weight pixel's lightness up by
        // 0.25.
        if (channel < 1 || channel > 8) {
            return;
        }
        lum[channel - 1] = value;
        setFloatArray(lumLocation, lum.clone());
    }
}
