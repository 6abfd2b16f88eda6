/*
 * Runs a 3x3 convolution as a shader pass. The vertex shader computes the eight neighbour
 * coordinates one texel away, and the fragment shader weights them with a matrix built from the
 * intensity. Texel size comes from the output size, so it is set on init only if a size is already
 * known, and again on every size change. The matrix is uploaded with its own queued task, because
 * GLFilter offers no 3x3 matrix setter.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Emboss: a 3x3 relief convolution whose strength is the intensity (0 leaves the image, 1 the
 * usual relief).
 */
public class GLEmbossFilter extends GLFilter {
    /**
     * Neighbour coordinates are computed per vertex and interpolated, so the fragment shader does
     * no offset arithmetic. "Top" means a smaller v coordinate, one texelHeight away.
     */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform highp float texelWidth;\n" +
            "uniform highp float texelHeight;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 topLeftTextureCoordinate;\n" +
            "varying vec2 topRightTextureCoordinate;\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying vec2 bottomLeftTextureCoordinate;\n" +
            "varying vec2 bottomRightTextureCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    vec2 widthStep = vec2(texelWidth, 0.0);\n" +
            "    vec2 heightStep = vec2(0.0, texelHeight);\n" +
            "    vec2 widthHeightStep = vec2(texelWidth, texelHeight);\n" +
            "    vec2 widthNegativeHeightStep = vec2(texelWidth, -texelHeight);\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    leftTextureCoordinate = inputTextureCoordinate.xy - widthStep;\n" +
            "    rightTextureCoordinate = inputTextureCoordinate.xy + widthStep;\n" +
            "    topTextureCoordinate = inputTextureCoordinate.xy - heightStep;\n" +
            "    topLeftTextureCoordinate = inputTextureCoordinate.xy - widthHeightStep;\n" +
            "    topRightTextureCoordinate = inputTextureCoordinate.xy + widthNegativeHeightStep;\n" +
            "    bottomTextureCoordinate = inputTextureCoordinate.xy + heightStep;\n" +
            "    bottomLeftTextureCoordinate = inputTextureCoordinate.xy - widthNegativeHeightStep;\n" +
            "    bottomRightTextureCoordinate = inputTextureCoordinate.xy + widthHeightStep;\n" +
            "}";

    /**
     * A GLSL mat3 is indexed [column][row]. With the Java array uploaded untransposed,
     * convolutionMatrix[0] holds the first three floats, so each row of the Java array lines up
     * with the top, middle and bottom sample rows. Alpha is taken from the centre pixel only.
     */
    public static final String FRAGMENT_SHADER = "precision highp float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform mediump mat3 convolutionMatrix;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 topLeftTextureCoordinate;\n" +
            "varying vec2 topRightTextureCoordinate;\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying vec2 bottomLeftTextureCoordinate;\n" +
            "varying vec2 bottomRightTextureCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    mediump vec4 bottomColor = texture2D(inputImageTexture, bottomTextureCoordinate);\n" +
            "    mediump vec4 bottomLeftColor = texture2D(inputImageTexture, bottomLeftTextureCoordinate);\n" +
            "    mediump vec4 bottomRightColor = texture2D(inputImageTexture, bottomRightTextureCoordinate);\n" +
            "    mediump vec4 centerColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec4 leftColor = texture2D(inputImageTexture, leftTextureCoordinate);\n" +
            "    mediump vec4 rightColor = texture2D(inputImageTexture, rightTextureCoordinate);\n" +
            "    mediump vec4 topColor = texture2D(inputImageTexture, topTextureCoordinate);\n" +
            "    mediump vec4 topRightColor = texture2D(inputImageTexture, topRightTextureCoordinate);\n" +
            "    mediump vec4 topLeftColor = texture2D(inputImageTexture, topLeftTextureCoordinate);\n" +
            "    mediump vec4 resultColor = topLeftColor * convolutionMatrix[0][0] + topColor * convolutionMatrix[0][1] + topRightColor * convolutionMatrix[0][2];\n" +
            "    resultColor += leftColor * convolutionMatrix[1][0] + centerColor * convolutionMatrix[1][1] + rightColor * convolutionMatrix[1][2];\n" +
            "    resultColor += bottomLeftColor * convolutionMatrix[2][0] + bottomColor * convolutionMatrix[2][1] + bottomRightColor * convolutionMatrix[2][2];\n" +
            "    gl_FragColor = vec4(resultColor.rgb, centerColor.a);\n" +
            "}";

    private int texelWidthLocation;
    private int texelHeightLocation;
    private int convolutionMatrixLocation;
    private float intensity;

    public GLEmbossFilter() {
        this(1.0f);
    }

    public GLEmbossFilter(float intensity) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        this.intensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        texelWidthLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeight");
        convolutionMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "convolutionMatrix");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setIntensity(intensity);
        // With no size yet, outputWidth is 0 and 1/0 would give infinity, so the texel size is
        // left for onOutputSizeChanged.
        if (outputWidth != 0) {
            updateTexelSize();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Called once the size is known. Unlike onInitialized, it has no guard against a zero
        // size.
        updateTexelSize();
    }

    private void updateTexelSize() {
        // One texel in texture units. For example, a 720-pixel-wide output gives 1/720.
        setFloat(texelWidthLocation, 1.0f / outputWidth);
        setFloat(texelHeightLocation, 1.0f / outputHeight);
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(final float intensity) {
        this.intensity = intensity;
        // The weights always sum to 1 (−2i − i − i + 1 + i + i + 2i), so flat areas keep their
        // colour at any intensity and only edges gain relief. At intensity 0 only the centre
        // weight of 1 is left, which copies the input.
        final float[] matrix = new float[]{
                intensity * -2.0f, -intensity, 0.0f,
                -intensity, 1.0f, intensity,
                0.0f, intensity, intensity * 2.0f,
        };
        // The lambda reads convolutionMatrixLocation when it runs on the draw thread, not when it
        // is queued, so a call made before onInit still writes to the right location.
        runOnDraw(() -> {
            // Builds the program if it does not exist yet, so the upload never goes to program 0.
            ifNeedInit();
            GLES20.glUniformMatrix3fv(convolutionMatrixLocation, 1, false, matrix, 0);
        });
    }
}
