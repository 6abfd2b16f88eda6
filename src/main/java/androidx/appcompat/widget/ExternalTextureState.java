package androidx.appcompat.widget;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * The video view's external (OES) texture: its id, whether it is valid and the EGL context that
 * owns it.
 */
public class ExternalTextureState {
    public int textureId;

    public boolean valid;

    public Object ownerContext;

    /** The texture id, making a new external texture in the current context when none is valid. */
    public int obtainTextureId() {
        if (valid && textureId > 0) {
            return textureId;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        textureId = textures[0];
        valid = textureId > 0;
        ownerContext = ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
        return textureId;
    }
}
