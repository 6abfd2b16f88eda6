/*
 * Adds a grey noise offset to each pixel and clamps the result to 0..1, leaving alpha alone. The
 * same offset goes to all three colour channels and is scaled by size. The strength is kept in a
 * field, and onInitialized sends it through setSize to the size uniform that onInit looked up.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Film grain: adds noise of the given strength (0 none).
 */
public class GLParticlesFilter extends GLFilter {
    /**
     * The noise depends only on the texture coordinate, so the grain pattern is fixed rather than
     * changing from frame to frame. rand - 0.5 lies in -0.5..0.5, so size 0.2 moves a channel by
     * at most 0.1.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float size;\n" +
            "highp float rand(highp vec2 co)\n" +
            "{\n" +
            "    return fract(sin(dot(co.xy, vec2(12.9898, 78.233))) * 43758.5453);\n" +
            "}\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    highp float noise = rand(textureCoordinate) - 0.5;\n" +
            "    gl_FragColor = vec4(clamp(textureColor.rgb + vec3(noise * size), 0.0, 1.0), textureColor.w);\n" +
            "}\n";

    private int sizeLocation;
    private float size;

    public GLParticlesFilter() {
        this(0.0f);
    }

    public GLParticlesFilter(float size) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.size = size;
    }

    @Override
    public void onInit() {
        super.onInit();
        sizeLocation = GLES20.glGetUniformLocation(getProgram(), "size");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setSize(size);
    }

    public float getSize() {
        return size;
    }

    public void setSize(final float size) {
        this.size = size;
        setFloat(sizeLocation, size);
    }
}
