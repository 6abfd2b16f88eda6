/*
 * Blends an overlay bitmap onto the main input: the fragment shader mixes the overlay's RGB over
 * the input's, weighted by the overlay alpha times mixturePercent, and keeps the input's alpha.
 * The overlay is uploaded as a texture on unit 9 through runOnDraw, its coordinates come from a
 * fixed unrotated buffer, and bindExtraInputs binds both on each draw. onInitialized queues the
 * stored bitmap again and resends the mix, so values set before initialization reach the program.
 */
package com.brarazo.gles.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.brarazo.gles.constant.TextureCoord;
import com.brarazo.gles.util.GLUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLFrameFilter extends GLFilter {
    public final ByteBuffer texCoordBuffer;
    public int texCoord2Location;
    public int textureId = -1;
    public int texture2Location;
    public int mixLocation;
    public Bitmap bitmap;

    /**
     * Multiplies the overlay alpha in the shader; 1.0 lets an opaque overlay pixel fully replace
     * the input colour and 0.0 leaves the input unchanged. Example: overlay alpha 0.5 with mix 0.6
     * gives a blend factor of 0.3.
     */
    public float mix = 1.0f;

    public GLFrameFilter() {
        this("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "}",
                "varying highp vec2 textureCoordinate;\n" +
                        " varying highp vec2 textureCoordinate2;\n" +
                        "\n" +
                        " uniform sampler2D inputImageTexture;\n" +
                        " uniform sampler2D inputImageTexture2;\n" +
                        " \n" +
                        " uniform lowp float mixturePercent;\n" +
                        "\n" +
                        " void main()\n" +
                        " {\n" +
                        "   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "\n" +
                        "   gl_FragColor = vec4(mix(textureColor.rgb, textureColor2.rgb, textureColor2.a * mixturePercent), textureColor.a);\n" +
                        " }");
    }

    public GLFrameFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        // Overlay coordinates are fixed at TextureCoord.TEXTURE_ROTATION_0, eight floats for four
        // vertices in a 32-byte native-order direct buffer.
        ByteBuffer bb = ByteBuffer.allocateDirect(32);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(TextureCoord.TEXTURE_ROTATION_0);
        fb.flip();
        texCoordBuffer = bb;
    }

    @Override
    public void onInit() {
        super.onInit();
        texCoord2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        texture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        mixLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
        // Pushes the stored mix, the 1.0 default if nothing was set, into the uniform now that
        // onInit has found mixLocation.
        setMix(mix);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{
                textureId
        }, 0);
        textureId = -1;
    }

    @Override
    public final void bindExtraInputs() {
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoord2Location, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoord2Location);
        // The sampler is only pointed at unit 9 once a texture exists; until the queued upload has
        // run, the overlay texture binding is skipped for that draw.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE9);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(texture2Location, 9);
        }
    }

    /**
     * Frees the bitmap's pixels only; the uploaded texture stays in use until onDestroy or the
     * next setBitmap.
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Each queued upload deletes the previous texture and resets the id first, so
                // calling setBitmap again replaces the overlay instead of keeping the old one.
                GLES20.glDeleteTextures(1, new int[]{
                        textureId
                }, 0);
                textureId = -1;
                // Unit 9 matches the unit bindExtraInputs binds this texture to.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE9);
                textureId = GLUtil.loadTexture(bitmap, textureId, true);
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Stores the value so onInitialized can resend it, then passes it to setFloat for the
     * mixturePercent uniform.
     */
    public void setMix(final float mixRation) {
        this.mix = mixRation;
        setFloat(mixLocation, mixRation);
    }
}
