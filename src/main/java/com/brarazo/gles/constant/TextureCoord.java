package com.brarazo.gles.constant;

/**
 * Vertex and texture coordinates of a full-screen quad (triangle strip order), the texture ones
 * for each rotation of the image.
 */
public class TextureCoord {
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    public static final float[] TEXTURE_NO_ROTATION = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    public static final float[] TEXTURE_ROTATED_90 = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    public static final float[] TEXTURE_ROTATED_180 = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    public static final float[] TEXTURE_ROTATED_270 = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    /** The texture coordinates by quarter turns: 0, 90, 180 and 270 degrees. */
    public static final float[] TEXTURE_ROTATION_0 = TEXTURE_NO_ROTATION;
    public static final float[] TEXTURE_ROTATION_1 = TEXTURE_ROTATED_90;
    public static final float[] TEXTURE_ROTATION_2 = TEXTURE_ROTATED_180;
    public static final float[] TEXTURE_ROTATION_3 = TEXTURE_ROTATED_270;
}
