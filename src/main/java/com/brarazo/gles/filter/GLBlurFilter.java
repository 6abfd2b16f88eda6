/*
 * Blurs the input texture with a square Gaussian kernel. The CPU computes a normalized (2r+1)²
 * weight grid, and the fragment shader sums that many neighboring samples, each scaled by its
 * weight. onInit looks up the uniform locations. onInitialized sets one-pixel step sizes and
 * applies the stored radius. setBlurRadius rebuilds the weights and queues their upload through
 * runOnDraw.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLBlurFilter extends GLFilter {
    public static final String BLUR_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;;\n" +
            "    gl_Position = position;\n" +
            "}";

    /**
     * Weights are read in the same row-then-column order that gaussianWeights writes them. The
     * array holds 961 = 31×31 floats, so the kernel fits only for a radius of 15 or less. A radius
     * of 0 copies the input texel unchanged.
     */
    public static final String BLUR_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float widthOffset;\n" +
            "uniform highp float heightOffset;\n" +
            "uniform highp float gaussianWeights[961];\n" +
            "uniform highp int blurRadius;\n" +
            "void main() {\n" +
            "    if (blurRadius == 0){\n" +
            "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    } else {\n" +
            "        highp vec2 offset = vec2(widthOffset, heightOffset);\n" +
            "        highp vec4 sum = vec4(0.0);\n" +
            "        highp int x = 0;\n" +
            "        for (int i = -blurRadius; i <= blurRadius; i++) {\n" +
            "            for (int j = -blurRadius; j <= blurRadius; j++) {\n" +
            "                highp float weight = gaussianWeights[x];\n" +
            "                sum += (texture2D(inputImageTexture, textureCoordinate+offset*vec2(i, j))*weight);\n" +
            "                x++;\n" +
            "            }\n" +
            "        }\n" +
            "        gl_FragColor = sum;\n" +
            "    }\n" +
            "}";

    public GLBlurFilter() {
        super(BLUR_VERTEX_SHADER, BLUR_FRAGMENT_SHADER);
    }

    public int widthOffsetLocation;
    public int heightOffsetLocation;
    public int gaussianWeightsLocation;
    public int blurRadiusLocation;
    public int blurRadius;
    /**
     * When this is 0, gaussianWeights stores a sigma derived from the radius here, and later
     * radius changes keep using that stored value.
     */
    public double gaussianSigma = 3.0;
    public FloatBuffer gaussianWeightBuffer;

    public void gaussianWeights() {
        if (blurRadius == 0) {
            return;
        }

        float[] weightMatrix = new float[(2 * blurRadius + 1) * (2 * blurRadius + 1)];
        if (gaussianSigma == 0) {
            // Since 2r*0.5 is r, this is 0.8 + (r - 1)*0.3; for example, r = 2 gives 1.1.
            gaussianSigma = 0.8F + ((float) (2 * blurRadius) * 0.5F - 1) * 0.3F;
        }
        float sum = 0;
        float x,y;

        int r;
        int i = 0;
        for (r = -blurRadius; r <= blurRadius; r++) {
            for (int j = -blurRadius; j <= blurRadius; j++) {
                x = r;
                y = j;

                // coeff is the same for every cell, so the normalization below cancels it out.
                double coeff = Math.PI / 2 * Math.pow(gaussianSigma, 2);

                float val = (float) (Math.exp(-(x*x + y*y) / (2 * Math.pow(gaussianSigma, 2))) * coeff);

                weightMatrix[i] = val;
                i++;

                sum += val;
            }
        }

        // Normalizing makes the weights add up to 1. For r = 1 and sigma 3, the center is 1, the
        // edges are exp(-1/18) ≈ 0.946 and the corners are exp(-2/18) ≈ 0.895. The sum is about
        // 8.36, so the center weight is about 0.120.
        for (i = 0; i < weightMatrix.length; i++) {
            weightMatrix[i] = weightMatrix[i] / sum;
        }

        gaussianWeightBuffer = ByteBuffer.allocateDirect(weightMatrix.length*4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(weightMatrix);
        gaussianWeightBuffer.position(0);
    }

    @Override
    public void onInit() {
        super.onInit();

        // Five zeros keep gaussianWeightBuffer non-null before any radius is set, because a radius
        // of 0 leaves the buffer as it is.
        float[] blur = new float[5];
        gaussianWeightBuffer = ByteBuffer.allocateDirect(blur.length*4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(blur);
        gaussianWeightBuffer.position(0);


        widthOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "widthOffset");
        heightOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "heightOffset");
        gaussianWeightsLocation = GLES20.glGetUniformLocation(getProgram(), "gaussianWeights");
        blurRadiusLocation = GLES20.glGetUniformLocation(getProgram(), "blurRadius");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // One output pixel in texture units, for example 1/720 ≈ 0.00139 for a width of 720. A
        // zero size falls back to 1000.
        setFloat(widthOffsetLocation, 1.0f / (float) (outputWidth == 0 ? 1000 : outputWidth));
        setFloat(heightOffsetLocation, 1.0f / (float) (outputHeight == 0 ? 1000 : outputHeight));
        setBlurRadius(blurRadius);
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
        setInteger(blurRadiusLocation, radius);

        gaussianWeights();
        int mul = radius *2 + 1;
        // The locals pin the buffer built by this call for the queued task, even if a later call
        // replaces the field. mul*mul is the weight count, for example 25 for radius 2.
        final int weightsLocation = gaussianWeightsLocation;
        final FloatBuffer weights = gaussianWeightBuffer;
        // uploads the (2r+1)^2 kernel weights on the GL thread
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1fv(weightsLocation, mul * mul, weights);
            }
        });
    }
}
