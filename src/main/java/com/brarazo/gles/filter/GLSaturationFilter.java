/*
 * Blends each pixel between its grey value and its own colour by the saturation factor, keeping
 * alpha. The constructor stores the factor, onInit finds the saturation uniform, and onInitialized
 * sends the stored factor through setSaturation.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Saturation: mixes the colour with its luminance (0 grey, 1 leaves it, 2 doubles it).
 */
public class GLSaturationFilter extends GLFilter {
    /**
     * The three luminance weights sum to 1, so a grey pixel stays the same at any factor. mix
     * extrapolates past 1: factor 2 on a red of 0.8 with luminance 0.5 gives 0.5 + 2 * 0.3 = 1.1,
     * and the shader itself does no clamping.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float saturation;\n" +
            "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float luminance = dot(textureColor.rgb, luminanceWeighting);\n" +
            "    lowp vec3 greyScaleColor = vec3(luminance);\n" +
            "    gl_FragColor = vec4(mix(greyScaleColor, textureColor.rgb, saturation), textureColor.w);\n" +
            "}\n";

    private int saturationLocation;
    private float saturation;

    public GLSaturationFilter() {
        this(1.0f);
    }

    public GLSaturationFilter(float saturation) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.saturation = saturation;
    }

    @Override
    public void onInit() {
        super.onInit();
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setSaturation(saturation);
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(final float saturation) {
        this.saturation = saturation;
        setFloat(saturationLocation, saturation);
    }
}
