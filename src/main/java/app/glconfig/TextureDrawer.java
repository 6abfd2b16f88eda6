package app.glconfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import hl.productor.pelrenor.opengl.GlGenericDrawer;
import rendering.RotationState;
import shader.ShaderProgram;

/**
 * Draws a texture over the whole viewport as a four-vertex triangle strip: the program built for
 * the current shader type, its attribute and uniform locations, and the rotation it draws with.
 */
public class TextureDrawer {
    /** Full-viewport quad in strip order: bottom left, bottom right, top left, top right. */
    public static final FloatBuffer vertexCoords = floatBuffer(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});

    /** Texture coordinates of the same four corners. */
    public static final FloatBuffer texCoords = floatBuffer(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});

    public GlGenericDrawer.ShaderType shaderType;

    public final RotationState rotationState;

    public ShaderProgram program;

    public int texMatrixLocation = -1;

    public int positionLocation = -1;

    public int texCoordLocation = -1;

    public TextureDrawer(RotationState rotationState) {
        this.rotationState = rotationState;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
