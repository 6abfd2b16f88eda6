/*
 * Runs a two-input shader pass. The first texture is the photo to trace and the second input,
 * given as a bitmap, is the paper. The pen colour and the sampling step are uniforms. The step is
 * recomputed from lineSize and the output size whenever either changes, and is skipped until the
 * size is known.
 */
package com.brarazo.gles.filter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

/**
 * Ballpoint sketch: the image's edges (a Sobel filter over its luminance, sampled lineSize pixels
 * apart) are drawn in the pen colour onto the paper bitmap.
 */
public class GLBallpointDrawingFilter extends GLTwoInputFilter {
    /**
     * Each Sobel term compares opposite rows or columns of the 3x3 luminance neighbourhood. A hard
     * step from black on the top row to white on the bottom row gives h = 4. The magnitude is
     * doubled and clamped, so any gradient of 0.5 or more draws the full pen colour.
     */
    public static final String FRAGMENT_SHADER = "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform vec2 texelStep;\n" +
            "uniform vec3 penColor;\n" +
            "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "float lum(vec2 offset)\n" +
            "{\n" +
            "    return dot(texture2D(inputImageTexture, textureCoordinate + offset * texelStep).rgb, W);\n" +
            "}\n" +
            "void main()\n" +
            "{\n" +
            "    float tl = lum(vec2(-1.0, -1.0));\n" +
            "    float t = lum(vec2(0.0, -1.0));\n" +
            "    float tr = lum(vec2(1.0, -1.0));\n" +
            "    float l = lum(vec2(-1.0, 0.0));\n" +
            "    float r = lum(vec2(1.0, 0.0));\n" +
            "    float bl = lum(vec2(-1.0, 1.0));\n" +
            "    float b = lum(vec2(0.0, 1.0));\n" +
            "    float br = lum(vec2(1.0, 1.0));\n" +
            "    float h = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\n" +
            "    float v = -bl - 2.0 * l - tl + br + 2.0 * r + tr;\n" +
            "    float edge = clamp(length(vec2(h, v)) * 2.0, 0.0, 1.0);\n" +
            "    vec4 paper = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    gl_FragColor = vec4(mix(paper.rgb, penColor, edge), 1.0);\n" +
            "}";

    private int texelStepLocation;
    private int penColorLocation;
    private float lineSize = 1.0f;
    private int color = Color.BLACK;

    public GLBallpointDrawingFilter() {
        super(FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        texelStepLocation = GLES20.glGetUniformLocation(getProgram(), "texelStep");
        penColorLocation = GLES20.glGetUniformLocation(getProgram(), "penColor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored colour and step once the locations from onInit are known.
        setColor(color);
        updateTexelStep();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        updateTexelStep();
    }

    private void updateTexelStep() {
        // Before any output size is set, width and height are 0 and the division would give
        // infinity, so the step is not sent until onOutputSizeChanged supplies a size.
        if (outputWidth > 0 && outputHeight > 0) {
            // The step is lineSize pixels expressed in texture units. For example, lineSize 2 on a
            // 1080 by 1920 output gives (2/1080, 2/1920).
            setFloatVec2(texelStepLocation, new float[]{lineSize / outputWidth, lineSize / outputHeight});
        }
    }

    /** Width of the lines in pixels. */
    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
        updateTexelStep();
    }

    /** The pen colour (an ARGB int; alpha is ignored). */
    public void setColor(int color) {
        this.color = color;
        // Each channel byte becomes a value from 0 to 1. For example, 0xFF336699 becomes (0.2,
        // 0.4, 0.6).
        setFloatVec3(penColorLocation, new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f});
    }

    /** The sheet the lines are drawn on. */
    public void setPaper(Bitmap paper) {
        setBitmap(paper);
    }
}
