/*
 * Runs an exposure shader pass. The exponent is stored and written as a float uniform through the
 * queued setter after init and on each change.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Exposure: multiplies the colour by 2 to the power of the exposure (0 leaves it).
 */
public class GLExposureFilter extends GLFilter {
    /**
     * Exposure 1 doubles a channel, from 0.4 to 0.8, and exposure −1 halves it, to 0.2. The
     * product is not clamped in the shader.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float exposure;\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(textureColor.rgb * pow(2.0, exposure), textureColor.w);\n" +
            "}\n";

    private int exposureLocation;
    private float exposure;

    public GLExposureFilter() {
        this(0.0f);
    }

    public GLExposureFilter(float exposure) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.exposure = exposure;
    }

    @Override
    public void onInit() {
        super.onInit();
        exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queues the stored exposure again, now with a valid location.
        setExposure(exposure);
    }

    public float getExposure() {
        return exposure;
    }

    public void setExposure(final float exposure) {
        this.exposure = exposure;
        setFloat(exposureLocation, exposure);
    }
}
