/*
 * Blends each pixel towards a colour by its distance from a centre point, measured in texture
 * coordinates. A pixel is unchanged up to vignetteStart, fully the colour from vignetteEnd, and
 * follows a smoothstep in between. The four settings are kept in fields, sent by their setters to
 * their uniforms and resent together by onInitialized.
 */
package com.brarazo.gles.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * Darkens the edges towards the vignette colour, from vignetteStart to vignetteEnd (distances from
 * the centre in texture units).
 */
public class GLVignetteFilter extends GLFilter {
    /**
     * If start is not below end, the factor is 0 and the image is left alone. Distances are in
     * texture units, so on a non-square output the shape is an ellipse in pixels. With the
     * defaults, a corner at distance 0.707 gives (0.707 - 0.3) / 0.45 = 0.90, smoothstep 0.97,
     * almost fully black.
     */
    public static final String FRAGMENT_SHADER = "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform lowp vec2 vignetteCenter;\n" +
            "uniform lowp vec3 vignetteColor;\n" +
            "uniform highp float vignetteStart;\n" +
            "uniform highp float vignetteEnd;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 sourceImageColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float d = distance(textureCoordinate, vec2(vignetteCenter.x, vignetteCenter.y));\n" +
            "    lowp float percent = vignetteStart < vignetteEnd ? smoothstep(vignetteStart, vignetteEnd, d) : 0.0;\n" +
            "    gl_FragColor = vec4(mix(sourceImageColor.rgb, vignetteColor, percent), sourceImageColor.a);\n" +
            "}";

    private int vignetteCenterLocation;
    /**
     * The centre and colour are held by reference, not copied, so the getters return the caller's
     * own objects.
     */
    private PointF vignetteCenter;
    private int vignetteColorLocation;
    /**
     * Red, green and blue, sent as a vec3.
     */
    private float[] vignetteColor;
    private int vignetteStartLocation;
    private float vignetteStart;
    private int vignetteEndLocation;
    private float vignetteEnd;

    public GLVignetteFilter() {
        this(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
    }

    public GLVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    @Override
    public void onInit() {
        super.onInit();
        vignetteCenterLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        vignetteColorLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteColor");
        vignetteStartLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        vignetteEndLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setVignetteCenter(vignetteCenter);
        setVignetteColor(vignetteColor);
        setVignetteStart(vignetteStart);
        setVignetteEnd(vignetteEnd);
    }

    public PointF getVignetteCenter() {
        return vignetteCenter;
    }

    public void setVignetteCenter(final PointF vignetteCenter) {
        this.vignetteCenter = vignetteCenter;
        setPoint(vignetteCenterLocation, this.vignetteCenter);
    }

    public float[] getVignetteColor() {
        return vignetteColor;
    }

    public void setVignetteColor(final float[] vignetteColor) {
        this.vignetteColor = vignetteColor;
        setFloatVec3(vignetteColorLocation, this.vignetteColor);
    }

    public float getVignetteStart() {
        return vignetteStart;
    }

    public void setVignetteStart(final float vignetteStart) {
        this.vignetteStart = vignetteStart;
        setFloat(vignetteStartLocation, this.vignetteStart);
    }

    public float getVignetteEnd() {
        return vignetteEnd;
    }

    public void setVignetteEnd(final float vignetteEnd) {
        this.vignetteEnd = vignetteEnd;
        setFloat(vignetteEndLocation, this.vignetteEnd);
    }
}
