/*
 * Extends the base filter so its program samples three extra images besides the main input, each
 * with its own texture, sampler uniform and texture-coordinate attribute. Bitmaps given to the
 * setters are stored in fields and uploaded as GL textures later through runOnDraw, and
 * onInitialized queues any bitmaps set before initialization. On each draw, bindExtraInputs binds
 * each texture to its own unit, points its sampler at that unit and feeds the coordinate buffer
 * built by setRotation. onDestroy deletes the three textures and resets their ids to -1, so a
 * later setter call can upload again.
 */
package com.brarazo.gles.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.brarazo.gles.util.GLUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLFourInputFilter extends GLFilter {
    public Bitmap bitmap2;
    /**
     * -1 means no GL texture exists yet for this input, and the queued upload only creates one
     * while the id is still -1.
     */
    public int texture2Id = -1;
    public int texture2Location;
    public int texCoord2Location;
    /**
     * Direct native-order buffer of eight floats, two coordinates for each of four vertices,
     * rebuilt whenever setRotation runs.
     */
    public ByteBuffer texCoord2Buffer;

    public Bitmap bitmap3;
    public ByteBuffer texCoord3Buffer;
    public int texture3Id = -1;
    public int texture3Location;
    public int texCoord3Location;
    public Bitmap bitmap4;
    public int texCoord4Location;
    public ByteBuffer texCoord4Buffer;
    public int texture4Id = -1;
    public int texture4Location;

    /**
     * The vertex shader passes each of the four coordinate attributes through as a varying, so the
     * caller's fragment shader can read textureCoordinate to textureCoordinate4 and sample
     * inputImageTexture2 to inputImageTexture4, the names onInit looks up.
     */
    public GLFourInputFilter(String fragmentShader) {
        this("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "attribute vec4 inputTextureCoordinate2;\n" +
                "attribute vec4 inputTextureCoordinate3;\n" +
                "attribute vec4 inputTextureCoordinate4;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinate2;\n" +
                "varying vec2 textureCoordinate3;\n" +
                "varying vec2 textureCoordinate4;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                "    textureCoordinate3 = inputTextureCoordinate3.xy;\n" +
                "    textureCoordinate4 = inputTextureCoordinate4.xy;\n" +
                "}", fragmentShader);
    }

    public GLFourInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        // Builds the three extra coordinate buffers unrotated and unflipped, because
        // bindExtraInputs reads them on every draw and they must exist before the first one.
        setRotation(0, false, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        // A name that the linked program does not use comes back as -1 from these lookups.
        texCoord2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        texture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");

        GLES20.glEnableVertexAttribArray(texCoord2Location);

        texCoord3Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate3");
        texture3Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture3");

        GLES20.glEnableVertexAttribArray(texCoord3Location);

        texCoord4Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate4");
        texture4Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture4");

        GLES20.glEnableVertexAttribArray(texCoord4Location);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Bitmaps assigned before initialization are queued again through their setters so the
        // upload runs on a later draw; recycled ones are skipped.
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            setBitmap2(bitmap2);
        }
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            setBitmap3(bitmap3);
        }
        if (bitmap4 != null && !bitmap4.isRecycled()) {
            setBitmap4(bitmap4);
        }
    }

    @Override
    public final void bindExtraInputs() {
        // bind input texture
        GLES20.glEnableVertexAttribArray(texCoord2Location);
        // Each extra input gets its own texture unit (3, 6 and 9), and its sampler uniform is set
        // to that same number so the shader reads the texture bound here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
        GLES20.glUniform1i(texture2Location, 3);

        GLES20.glEnableVertexAttribArray(texCoord3Location);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture3Id);
        GLES20.glUniform1i(texture3Location, 6);

        GLES20.glEnableVertexAttribArray(texCoord4Location);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE9);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture4Id);
        GLES20.glUniform1i(texture4Location, 9);

        // Position is reset to 0 before each glVertexAttribPointer, which reads from the buffer's
        // current position; two floats per vertex, tightly packed with stride 0.
        texCoord2Buffer.position(0);
        GLES20.glVertexAttribPointer(texCoord2Location, 2, GLES20.GL_FLOAT, false, 0, texCoord2Buffer);
        texCoord3Buffer.position(0);
        GLES20.glVertexAttribPointer(texCoord3Location, 2, GLES20.GL_FLOAT, false, 0, texCoord3Buffer);
        texCoord4Buffer.position(0);
        GLES20.glVertexAttribPointer(texCoord4Location, 2, GLES20.GL_FLOAT, false, 0, texCoord4Buffer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{texture2Id}, 0);
        // Resetting to -1 lets a later setBitmap2 upload a fresh texture, since its runnable only
        // loads while the id is -1.
        texture2Id = -1;

        GLES20.glDeleteTextures(1, new int[]{texture3Id}, 0);
        texture3Id = -1;

        GLES20.glDeleteTextures(1, new int[]{texture4Id}, 0);
        texture4Id = -1;
    }

    public void setRotation(final int rotation,
                            final boolean flipHorizontal, final boolean flipVertical) {
        // Each input gets its own direct buffer in native byte order so GL can read it from native
        // memory; 32 bytes hold the eight floats of four vertices.
        float[] buffer = GLUtil.getTextureCoordWithRotation(rotation, flipHorizontal, flipVertical);

        ByteBuffer bb = ByteBuffer.allocateDirect(32);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(buffer);
        fb.flip();
        texCoord2Buffer = bb;

        buffer = GLUtil.getTextureCoordWithRotation(rotation, flipHorizontal, flipVertical);
        bb = ByteBuffer.allocateDirect(32);
        bb.order(ByteOrder.nativeOrder());
        fb = bb.asFloatBuffer();
        fb.put(buffer);
        fb.flip();
        texCoord3Buffer = bb;

        buffer = GLUtil.getTextureCoordWithRotation(rotation, flipHorizontal, flipVertical);
        bb = ByteBuffer.allocateDirect(32);
        bb.order(ByteOrder.nativeOrder());
        fb = bb.asFloatBuffer();
        fb.put(buffer);
        fb.flip();
        texCoord4Buffer = bb;
    }

    /**
     * Frees the pixels of each extra bitmap that is still live and clears the field; textures
     * already uploaded stay in GL until onDestroy.
     */
    public void recycleBitmap() {
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
            bitmap2 = null;
        }
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            bitmap3.recycle();
            bitmap3 = null;
        }
        if (bitmap4 != null && !bitmap4.isRecycled()) {
            bitmap4.recycle();
            bitmap4 = null;
        }
        System.gc();
    }

    public void setBitmap2(final Bitmap bitmap2) {
        // A recycled bitmap is refused and the previous one stays in place; null clears the field
        // without queuing anything.
        if (bitmap2 != null && bitmap2.isRecycled()) {
            return;
        }
        this.bitmap2 = bitmap2;
        if (this.bitmap2 == null) {
            return;
        }
        // The upload is deferred to the draw queue, and the runnable only loads when no texture
        // exists yet, so an existing texture for this input is kept as it is.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (texture2Id == -1) {
                    // The bitmap may have been recycled between queuing and drawing, so it is
                    // checked again before the upload.
                    if (bitmap2.isRecycled()) {
                        return;
                    }
                    // Selects unit 3, the unit bindExtraInputs uses for this input, before
                    // loadTexture creates the texture.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    texture2Id = GLUtil.loadTexture(bitmap2, -1, false);
                }
            }
        });
    }

    public Bitmap getBitmap2() {
        return bitmap2;
    }

    /**
     * Same refusal rules and deferred, load-once upload as setBitmap2, for the third input.
     */
    public void setBitmap3(final Bitmap bitmap3) {
        if (bitmap3 != null && bitmap3.isRecycled()) {
            return;
        }
        this.bitmap3 = bitmap3;
        if (this.bitmap3 == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (texture3Id == -1) {
                    if (bitmap3.isRecycled()) {
                        return;
                    }
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                    texture3Id = GLUtil.loadTexture(bitmap3, -1, false);
                }
            }
        });
    }

    public Bitmap getBitmap3() {
        return bitmap3;
    }

    /**
     * Same refusal rules and deferred, load-once upload as setBitmap2, for the fourth input.
     */
    public void setBitmap4(final Bitmap bitmap4) {
        if (bitmap4 != null && bitmap4.isRecycled()) {
            return;
        }
        this.bitmap4 = bitmap4;
        if (this.bitmap4 == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (texture4Id == -1) {
                    if (bitmap4.isRecycled()) {
                        return;
                    }
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                    texture4Id = GLUtil.loadTexture(bitmap4, -1, false);
                }
            }
        });
    }

    public Bitmap getBitmap4() {
        return bitmap4;
    }
}
