/*
 * Shifts the tint by converting each pixel to YIQ, moving the Q component by the tint and clamping
 * it, then converting back with alpha kept. The tint is stored on a -100..100 scale and sent
 * divided by 100.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Tint of the light: shifts the colour between green (-100) and magenta (100); 0 leaves it.
 */
public class GLLightColorFilter extends GLFilter {
    /**
     * The shader adds tint times 0.05226 to Q. A stored tint of 100 arrives as 1.0 and raises Q by
     * 0.05226, and Q is kept within plus or minus 0.5226.
     */
    public static final String FRAGMENT_SHADER = "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform lowp float tint;\n" +
            "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
            "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec3 yiq = RGBtoYIQ * source.rgb;\n" +
            "    yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n" +
            "    gl_FragColor = vec4(YIQtoRGB * yiq, source.a);\n" +
            "}";

    private int tintLocation;
    private float tint;

    public GLLightColorFilter() {
        this(0.0f);
    }

    public GLLightColorFilter(float tint) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.tint = tint;
    }

    @Override
    public void onInit() {
        super.onInit();
        tintLocation = GLES20.glGetUniformLocation(getProgram(), "tint");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setTint(tint);
    }

    /**
     * Returns the -100..100 value, not the scaled value sent to the shader.
     */
    public float getTint() {
        return tint;
    }

    public void setTint(final float tint) {
        this.tint = tint;
        setFloat(tintLocation, (float) (tint / 100.0));
    }
}
