/*
 * Hands each frame to a FaceRenderer and draws whatever texture it returns with a pass-through
 * shader. Setters forward their values straight to the renderer. When a source bitmap is given,
 * onOutputSizeChanged scales it to the output size and stores the bytes from FaceUtil.getNV21, and
 * onDraw then passes those bytes along with the texture. onDraw saves the framebuffer binding
 * before the renderer runs and restores it before drawing, so the result lands in the target the
 * caller bound.
 */
package com.brarazo.gles.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.brarazo.gles.face.FaceRenderer;
import com.brarazo.gles.util.FaceUtil;

import java.nio.FloatBuffer;

public class GLFaceFilter extends GLFilter {

    /**
     * Shared by every forwarding method and by onDraw. Being final, it is fixed at construction.
     */
    public final FaceRenderer faceRenderer;

    public GLFaceFilter(FaceRenderer faceRenderer) {
        super("" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                "" +
                        "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
        this.faceRenderer = faceRenderer;
    }

    /**
     * Uses the same pass-through shaders as the single-argument form. The bitmap is not read here,
     * only later in onOutputSizeChanged.
     */
    public GLFaceFilter(FaceRenderer faceRenderer, Bitmap bitmap) {
        super("" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                "" +
                        "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
        this.faceRenderer = faceRenderer;
        this.sourceBitmap = bitmap;
    }

    /**
     * Stays null until onOutputSizeChanged runs with a usable bitmap. onDraw treats null and empty
     * alike and then calls the texture-only overload of onDrawFrame.
     */
    public byte[] nv21Data;

    public Bitmap sourceBitmap;

    /**
     * This method and each one below it through onHairStrengthSelectedLABS forward their arguments
     * unchanged to faceRenderer. This filter keeps none of the values.
     */
    public void setSmileIntensity(float intensity) {
        faceRenderer.setSmileIntensity(intensity);
    }

    public void setLongNoseIntensity(float intensity) {
        faceRenderer.setLongNoseIntensity(intensity);
    }

    public void setRemoveNasolabialFoldsStrength(float strength) {
        faceRenderer.setRemoveNasolabialFoldsStrength(strength);
    }

    public void setRemovePouchStrength(float strength) {
        faceRenderer.setRemovePouchStrength(strength);
    }

    public void setEyeSpaceIntensity(float intensity) {
        faceRenderer.setEyeSpaceIntensity(intensity);
    }

    public void setEyeRotateIntensity(float intensity) {
        faceRenderer.setEyeRotateIntensity(intensity);
    }

    public void setCheekbonesIntensity(float intensity) {
        faceRenderer.setCheekbonesIntensity(intensity);
    }

    public void setLowerJawIntensity(float intensity) {
        faceRenderer.setLowerJawIntensity(intensity);
    }

    public void setPhiltrumIntensity(float intensity) {
        faceRenderer.setPhiltrumIntensity(intensity);
    }

    public void onEyeBrightSelected(float eyeBright) {
        faceRenderer.onEyeBrightSelected(eyeBright);
    }

    public void onToothWhitenSelected(float toothWhiten) {
        faceRenderer.onToothWhitenSelected(toothWhiten);
    }

    public void onBlurLevelSelected(float blurLevel) {
        faceRenderer.onBlurLevelSelected(blurLevel);
    }

    public void onColorLevelSelected(float colorLevel) {
        faceRenderer.onColorLevelSelected(colorLevel);
    }

    public void onFilterLevelSelected(float filterLevel) {
        faceRenderer.onFilterLevelSelected(filterLevel);
    }

    public void onCheekThinningSelected(float cheekThinning) {
        faceRenderer.onCheekThinningSelected(cheekThinning);
    }

    public void onCheekVSelected(float cheekV) {
        faceRenderer.onCheekVSelected(cheekV);
    }

    public void onCheekNarrowSelected(float cheekNarrow) {
        faceRenderer.onCheekNarrowSelected(cheekNarrow);
    }

    public void onCheekSmallSelected(float cheekSmall) {
        faceRenderer.onCheekSmallSelected(cheekSmall);
    }

    public void onRedLevelSelected(float redLevel) {
        faceRenderer.onRedLevelSelected(redLevel);
    }

    public void onEyeEnlargeSelected(float eyeEnlarge) {
        faceRenderer.onEyeEnlargeSelected(eyeEnlarge);
    }

    public void onIntensityForeheadSelected(float intensityForehead) {
        faceRenderer.onIntensityForeheadSelected(intensityForehead);
    }

    public void onIntensityNoseSelected(float intensityNose) {
        faceRenderer.onIntensityNoseSelected(intensityNose);
    }

    public void onIntensityMouthSelected(float intensityMouth) {
        faceRenderer.onIntensityMouthSelected(intensityMouth);
    }

    public void onIntensityChinSelected(float intensityChin) {
        faceRenderer.onIntensityChinSelected(intensityChin);
    }

    public void onEyeCircleSelected(float eyeCircle) {
        faceRenderer.onEyeCircleSelected(eyeCircle);
    }

    public void onSharpenLevelSelected(float sharpenLevel) {
        faceRenderer.onSharpenLevelSelected(sharpenLevel);
    }

    public void onFilterNameSelected(String filterName) {
        faceRenderer.onFilterNameSelected(filterName);
    }

    public void onStickerSelected(String path) {
        faceRenderer.onStickerSelected(path);
    }

    public void onHairStrengthSelectedLABS(float[] backgroundColor, float[] texture, float matteGlossWeight) {
        faceRenderer.onHairStrengthSelectedLABS(backgroundColor, texture, matteGlossWeight);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Rebuilt on every size change so the bytes match the new output size. A null or recycled
        // bitmap skips the rebuild, which leaves any earlier nv21Data in place for onDraw to keep
        // using.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            nv21Data = FaceUtil.getNV21(width, height,
                    FaceUtil.scaleToFrameSize(sourceBitmap, width, height));
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Saves the framebuffer bound on entry into f[0] so it can be bound again after
        // onDrawFrame, which runs GL work of its own.
        int[] f = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, f, 0);

        int processedTextureId;
        // Picks the renderer overload, either texture only or nv21Data plus texture, both at the
        // current output size.
        if (nv21Data == null || nv21Data.length == 0) {
            processedTextureId = faceRenderer.onDrawFrame(textureId, outputWidth, outputHeight);
        } else {
            processedTextureId = faceRenderer.onDrawFrame(nv21Data, textureId, outputWidth, outputHeight);
        }

        // Restores the saved binding. The parent draw then renders the texture the renderer
        // returned, not the input texture, through the pass-through shader.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, f[0]);
        super.onDraw(processedTextureId, cubeBuffer, textureBuffer);
    }
}
