/*
 * Runs a contrast shader pass. The factor is kept in a field and written as a uniform through the
 * queued setFloat after init and on every change.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Contrast: scales the distance of each channel from mid grey (0..4, 1 leaves it).
 */
public class GLContrastFilter extends GLFilter {
    /**
     * Contrast 2 moves 0.7 to 0.9 and 0.3 to 0.1. Contrast 0 turns every pixel into flat grey 0.5.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float contrast;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(((textureColor.rgb - vec3(0.5)) * contrast + vec3(0.5)), textureColor.w);\n" +
            "}\n";

    private int contrastLocation;
    private float contrast;

    public GLContrastFilter() {
        this(1.0f);
    }

    public GLContrastFilter(float contrast) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.contrast = contrast;
    }

    @Override
    public void onInit() {
        super.onInit();
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queues the stored factor now that the location is known.
        setContrast(contrast);
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(final float contrast) {
        this.contrast = contrast;
        setFloat(contrastLocation, contrast);
    }
}
