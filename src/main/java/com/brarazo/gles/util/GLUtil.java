/*
 * Loads bitmaps into GL textures, compiles and links shader programs, mirrors bitmaps and builds
 * texture coordinate arrays for a rotation and flips. The GL calls act on the context current on
 * the calling thread. loadProgram builds on loadShader, and both return 0 on failure.
 * getTextureCoordWithRotation picks a TextureCoord array, then for each flip copies it with the x
 * or y values swapped through the private flip(float).
 */
package com.brarazo.gles.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.brarazo.gles.constant.TextureCoord;

/**
 * Texture, shader and coordinate helpers for the GL filters.
 */
public class GLUtil {
    public static final int NO_TEXTURE = -1;

    /**
     * Uploads the bitmap into the texture (a new one when usedTexId is NO_TEXTURE, otherwise
     * replacing the pixels of usedTexId) and returns the texture id; recycle drops the bitmap after.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        // glGenTextures writes into an array, and the reused id goes into the same slot, so both
        // branches can return textures[0].
        int[] textures = new int[1];
        if (usedTexId == NO_TEXTURE) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            // Filtering and clamping are set only on creation; a reused texture keeps the
            // parameters it already has.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            // texSubImage2D replaces pixels without reallocating, so the bitmap must fit within
            // the size the texture was first given.
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textures[0] = usedTexId;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    public static int loadShader(String source, int type) {
        int[] compiled = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A status of 0 means the compile failed; the log is written and 0 returned, a name GL
        // never gives a shader.
        if (compiled[0] == 0) {
            Log.d("GLUtil", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
            return 0;
        }
        return shader;
    }

    /** Links a program from the two shaders; 0 when either fails. */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        int[] link = new int[1];
        int vertexShader = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vertexShader == 0) {
            Log.d("GLUtil", "Vertex Shader Failed");
            return 0;
        }
        int fragmentShader = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShader == 0) {
            Log.d("GLUtil", "Fragment Shader Failed");
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, link, 0);
        if (link[0] <= 0) {
            Log.d("GLUtil", "Linking Failed");
            return 0;
        }
        // Shaders are deleted only after a successful link; while attached, GL keeps them until
        // the program lets go.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    /** A mirror image of the bitmap: horizontally, or vertically when vertical. */
    public static Bitmap flip(Bitmap bitmap, boolean vertical) {
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.postScale(1f, -1f);
        } else {
            matrix.postScale(-1f, 1f);
        }
        // The -1 scale mirrors about the origin; createBitmap shifts the result back into a new
        // bitmap and leaves the input untouched.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Texture coordinates for a rotation in degrees (0, 90, 180, 270) and the flips. */
    public static float[] getTextureCoordWithRotation(int rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] rotated;
        // Folds negatives and values past 360 into range: -90 gives 270, 450 gives 90, and any
        // other angle, such as 45, means no rotation.
        switch (((rotation % 360) + 360) % 360) {
            case 90:
                rotated = TextureCoord.TEXTURE_ROTATED_90;
                break;
            case 180:
                rotated = TextureCoord.TEXTURE_ROTATED_180;
                break;
            case 270:
                rotated = TextureCoord.TEXTURE_ROTATED_270;
                break;
            default:
                rotated = TextureCoord.TEXTURE_NO_ROTATION;
                break;
        }
        // Even indexes hold x and odd ones y. A fresh array is built so the shared constant is not
        // changed.
        if (flipHorizontal) {
            rotated = new float[]{
                    flip(rotated[0]), rotated[1],
                    flip(rotated[2]), rotated[3],
                    flip(rotated[4]), rotated[5],
                    flip(rotated[6]), rotated[7],
            };
        }
        if (flipVertical) {
            rotated = new float[]{
                    rotated[0], flip(rotated[1]),
                    rotated[2], flip(rotated[3]),
                    rotated[4], flip(rotated[5]),
                    rotated[6], flip(rotated[7]),
            };
        }
        // With no flip this is the TextureCoord constant itself, so writing into it alters every
        // later result.
        return rotated;
    }

    /**
     * Maps 0 to 1 and any other value to 0, so it only mirrors coordinates that are exactly 0 or
     * 1.
     */
    private static float flip(float i) {
        return i == 0.0f ? 1.0f : 0.0f;
    }
}
