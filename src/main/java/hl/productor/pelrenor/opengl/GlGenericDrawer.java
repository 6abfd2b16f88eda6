package hl.productor.pelrenor.opengl;

/**
 * Draws textures with a generic shader; ShaderType is the kind of texture a shader samples: plain
 * RGB, external OES (decoder output) or three YUV planes.
 */
public class GlGenericDrawer {
    public enum ShaderType {
        OES,
        RGB,
        YUV
    }
}
