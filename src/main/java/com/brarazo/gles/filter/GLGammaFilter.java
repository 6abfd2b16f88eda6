/*
 * Raises each colour channel of the input texture to the power held in the gamma uniform and
 * leaves alpha as sampled. The value is kept in a field and sent again in onInitialized, so a
 * value given to the constructor reaches the shader.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Gamma: raises each channel to the power of the gamma (1 leaves it).
 */
public class GLGammaFilter extends GLFilter {
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float gamma;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(pow(textureColor.rgb, vec3(gamma)), textureColor.w);\n" +
            "}\n";

    private int gammaLocation;
    /**
     * Exponent for every channel. With 2, a channel of 0.5 becomes 0.25; with 0.5, a channel of
     * 0.25 becomes 0.5.
     */
    private float gamma;

    public GLGammaFilter() {
        this(1.0f);
    }

    public GLGammaFilter(float gamma) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.gamma = gamma;
    }

    @Override
    public void onInit() {
        super.onInit();
        gammaLocation = GLES20.glGetUniformLocation(getProgram(), "gamma");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setGamma(gamma);
    }

    public float getGamma() {
        return gamma;
    }

    public void setGamma(final float gamma) {
        this.gamma = gamma;
        setFloat(gammaLocation, gamma);
    }
}
