/*
 * Adds a second image, taken from a bitmap, to each draw on texture unit 3, with its own
 * coordinates built by setRotation. setBitmap records the bitmap and hands the texture upload to
 * runOnDraw, and onInitialized repeats this for a stored bitmap. bindExtraInputs then binds the
 * texture, the sampler and the coordinate attribute before each draw.
 */
package com.brarazo.gles.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.brarazo.gles.util.GLUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A filter with a second input, a bitmap, sampled as inputImageTexture2 with its own coordinates
 * (inputTextureCoordinate2).
 */
public class GLTwoInputFilter extends GLFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n" +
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
            "}";

    private int filterSecondTextureCoordinateAttribute;
    private int filterInputTextureUniform2;
    /**
     * GL name of the uploaded bitmap texture: NO_TEXTURE until the first upload runs, and again
     * after onDestroy.
     */
    private int filterSourceTexture2 = GLUtil.NO_TEXTURE;
    private ByteBuffer texture2CoordinatesBuffer;
    private Bitmap bitmap;

    public GLTwoInputFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public GLTwoInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        // Builds the coordinate buffer at once, so bindExtraInputs has one to read even if
        // setRotation is never called.
        setRotation(0, false, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        filterSecondTextureCoordinateAttribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        filterInputTextureUniform2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(filterSecondTextureCoordinateAttribute);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        // A recycled bitmap is ignored, and the previous bitmap and texture stay. Null clears the
        // field but leaves the existing texture in place.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        if (this.bitmap == null) {
            return;
        }
        // A new bitmap replaces the texture of the previous one.
        runOnDraw(() -> {
            // Checked again because the bitmap can be recycled before the upload runs. The lambda
            // uses the parameter, not the field.
            if (bitmap.isRecycled()) {
                return;
            }
            if (filterSourceTexture2 != GLUtil.NO_TEXTURE) {
                GLES20.glDeleteTextures(1, new int[]{filterSourceTexture2}, 0);
            }
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            filterSourceTexture2 = GLUtil.loadTexture(bitmap, GLUtil.NO_TEXTURE, false);
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Only the Java bitmap is freed; a texture already uploaded from it stays until the next
     * setBitmap or onDestroy.
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{filterSourceTexture2}, 0);
        filterSourceTexture2 = GLUtil.NO_TEXTURE;
    }

    @Override
    public void bindExtraInputs() {
        GLES20.glEnableVertexAttribArray(filterSecondTextureCoordinateAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterSourceTexture2);
        GLES20.glUniform1i(filterInputTextureUniform2, 3);

        // glVertexAttribPointer reads from the buffer's position, so it is reset to the start.
        texture2CoordinatesBuffer.position(0);
        GLES20.glVertexAttribPointer(filterSecondTextureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, texture2CoordinatesBuffer);
    }

    public void setRotation(final int rotation, final boolean flipHorizontal, final boolean flipVertical) {
        float[] buffer = GLUtil.getTextureCoordWithRotation(rotation, flipHorizontal, flipVertical);
        // 32 bytes hold eight floats in native order, as GL reads them raw. fb.put throws
        // BufferOverflowException if the array is longer. bb is kept rather than fb, and fb.flip
        // does not move bb's position.
        ByteBuffer bb = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(buffer);
        fb.flip();
        texture2CoordinatesBuffer = bb;
    }
}
