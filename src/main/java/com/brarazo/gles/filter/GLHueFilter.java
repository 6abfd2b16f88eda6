/*
 * Rotates hue by converting each pixel to YIQ, turning the I/Q vector by the uniform angle while
 * keeping its length and luma, and converting back. The sampled alpha stays in place because only
 * r, g and b are overwritten. The angle is stored in degrees and sent in radians by setHue.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Hue: turns the hue by the angle in degrees (0 leaves it).
 */
public class GLHueFilter extends GLFilter {
    /**
     * The constants have 0 in w, so alpha plays no part in the conversion. The angle is subtracted
     * from the atan angle of Q over I.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform mediump float hueAdjust;\n" +
            "const highp vec4 kRGBToYPrime = vec4(0.299, 0.587, 0.114, 0.0);\n" +
            "const highp vec4 kRGBToI = vec4(0.595716, -0.274453, -0.321263, 0.0);\n" +
            "const highp vec4 kRGBToQ = vec4(0.211456, -0.522591, 0.31135, 0.0);\n" +
            "const highp vec4 kYIQToR = vec4(1.0, 0.9563, 0.6210, 0.0);\n" +
            "const highp vec4 kYIQToG = vec4(1.0, -0.2721, -0.6474, 0.0);\n" +
            "const highp vec4 kYIQToB = vec4(1.0, -1.1070, 1.7046, 0.0);\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    highp float YPrime = dot(color, kRGBToYPrime);\n" +
            "    highp float I = dot(color, kRGBToI);\n" +
            "    highp float Q = dot(color, kRGBToQ);\n" +
            "    highp float hue = atan(Q, I);\n" +
            "    highp float chroma = sqrt(I * I + Q * Q);\n" +
            "    hue += (-hueAdjust);\n" +
            "    Q = chroma * sin(hue);\n" +
            "    I = chroma * cos(hue);\n" +
            "    highp vec4 yIQ = vec4(YPrime, I, Q, 0.0);\n" +
            "    color.r = dot(yIQ, kYIQToR);\n" +
            "    color.g = dot(yIQ, kYIQToG);\n" +
            "    color.b = dot(yIQ, kYIQToB);\n" +
            "    gl_FragColor = color;\n" +
            "}\n";

    private int hueLocation;
    private float hue;

    public GLHueFilter() {
        this(0.0f);
    }

    public GLHueFilter(float hue) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.hue = hue;
    }

    @Override
    public void onInit() {
        super.onInit();
        hueLocation = GLES20.glGetUniformLocation(getProgram(), "hueAdjust");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setHue(hue);
    }

    /**
     * Returns the degrees as given, not reduced modulo 360.
     */
    public float getHue() {
        return hue;
    }

    public void setHue(final float hue) {
        this.hue = hue;
        // Degrees are reduced with Java's remainder, which keeps the sign, and then converted to
        // radians. For example, 450 gives 90 and about 1.5708, and -90 gives about -1.5708.
        setFloat(hueLocation, hue % 360.0f * (float) Math.PI / 180.0f);
    }
}
