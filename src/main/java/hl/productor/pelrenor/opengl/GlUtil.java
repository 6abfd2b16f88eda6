package hl.productor.pelrenor.opengl;

/**
 * OpenGL ES helpers of the engine. GL_VERSION names the ES versions in order, so a later version
 * compares greater by ordinal; GL_00000000 means not yet detected.
 */
public class GlUtil {
    public enum GL_VERSION {
        GL_00000000,
        GL_00010001,
        GL_00020000,
        GL_00030000,
        GL_00030001,
        GL_00030002
    }
}
