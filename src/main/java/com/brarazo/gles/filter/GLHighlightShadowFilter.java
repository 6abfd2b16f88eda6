/*
 * Computes a grey level from the colour and derives two corrections from power curves: a shadow
 * lift that is never negative and a highlight cut that is never positive. It then scales the RGB
 * by the ratio of the new level to the old one, so the channels keep their proportions, and keeps
 * alpha. Both values live in fields and are sent again in onInitialized.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Lightens the shadows (0 leaves them, 1 most) and darkens the highlights (1 leaves them, 0 most).
 */
public class GLHighlightShadowFilter extends GLFilter {
    /**
     * The grey level weights each channel 0.3. With shadows 0 the lift reduces to -0.76 L²,
     * clamped to 0, and with highlights 1 the cut reduces to 0.8 (1-L)², also clamped to 0, so the
     * defaults change nothing. With shadows 1, a level of 0.25 gains 0.5 - 0.19 - 0.25 = 0.06, and
     * every channel is scaled by 1.24.
     */
    public static final String FRAGMENT_SHADER = "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform lowp float shadows;\n" +
            "uniform lowp float highlights;\n" +
            "const mediump vec3 luminanceWeighting = vec3(0.3, 0.3, 0.3);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump float luminance = dot(source.rgb, luminanceWeighting);\n" +
            "    mediump float shadow = clamp((pow(luminance, 1.0/(shadows+1.0)) + (-0.76)*pow(luminance, 2.0/(shadows+1.0))) - luminance, 0.0, 1.0);\n" +
            "    mediump float highlight = clamp((1.0 - (pow(1.0-luminance, 1.0/(2.0-highlights)) + (-0.8)*pow(1.0-luminance, 2.0/(2.0-highlights)))) - luminance, -1.0, 0.0);\n" +
            "    lowp vec3 result = vec3(0.0, 0.0, 0.0) + ((luminance + shadow + highlight) - 0.0) * ((source.rgb - vec3(0.0, 0.0, 0.0))/(luminance - 0.0));\n" +
            "    gl_FragColor = vec4(result.rgb, source.a);\n" +
            "}";

    private int shadowsLocation;
    private float shadows;
    private int highlightsLocation;
    private float highlights;

    public GLHighlightShadowFilter() {
        this(0.0f, 1.0f);
    }

    public GLHighlightShadowFilter(float shadows, float highlights) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.highlights = highlights;
        this.shadows = shadows;
    }

    @Override
    public void onInit() {
        super.onInit();
        highlightsLocation = GLES20.glGetUniformLocation(getProgram(), "highlights");
        shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadows");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setHighlights(highlights);
        setShadows(shadows);
    }

    public float getHighlights() {
        return highlights;
    }

    public void setHighlights(final float highlights) {
        this.highlights = highlights;
        setFloat(highlightsLocation, highlights);
    }

    public float getShadows() {
        return shadows;
    }

    public void setShadows(final float shadows) {
        this.shadows = shadows;
        setFloat(shadowsLocation, shadows);
    }
}
