/*
 * Moves each channel relative to the pixel's largest channel, by an amount that grows with the gap
 * between that largest channel and the channel average. Alpha is left alone, and onInitialized
 * sends the stored factor through setVibrance.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Vibrance: raises the saturation of the less saturated colours more (0 leaves it).
 */
public class GLVibranceFilter extends GLFilter {
    /**
     * With vibrance 0.5 on (0.8, 0.4, 0.4), the average is 0.533 and the max 0.8, so amt = 0.267 *
     * -1.5 = -0.4. Green and blue then become 0.4 - 0.4 * 0.4 = 0.24. A grey pixel has max equal
     * to average and is never changed.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float vibrance;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float average = (color.r + color.g + color.b) / 3.0;\n" +
            "    lowp float mx = max(color.r, max(color.g, color.b));\n" +
            "    lowp float amt = (mx - average) * (-vibrance * 3.0);\n" +
            "    color.rgb = mix(color.rgb, vec3(mx), amt);\n" +
            "    gl_FragColor = color;\n" +
            "}\n";

    private int vibranceLocation;
    private float vibrance;

    public GLVibranceFilter() {
        this(0.0f);
    }

    public GLVibranceFilter(float vibrance) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.vibrance = vibrance;
    }

    @Override
    public void onInit() {
        super.onInit();
        vibranceLocation = GLES20.glGetUniformLocation(getProgram(), "vibrance");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setVibrance(vibrance);
    }

    public float getVibrance() {
        return vibrance;
    }

    public void setVibrance(final float vibrance) {
        this.vibrance = vibrance;
        setFloat(vibranceLocation, vibrance);
    }
}
