/*
 * Wraps a GL program id and turns GL's failure codes into exceptions; the lookups resolve names in
 * whatever program programId holds, so they need a current GL context and a linked program.
 */
package shader;

import android.opengl.GLES20;

/**
 * A linked GL program (programId, -1 when deleted) with lookups of its uniforms and attributes.
 */
public class ShaderProgram {
    public int programId = -1;

    /** Compiles a shader of the type; throws with the log when compiling fails. */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        // glCreateShader returns 0 when it fails, and glGetError gives the cause.
        if (shader == 0) {
            throw new RuntimeException("glCreateShader() failed. GLES20 error: " + GLES20.glGetError());
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[]{0};
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            // The failed shader is deleted before throwing, so no shader object is left behind.
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Compile error " + log + " in shader:\n" + source);
        }
        return shader;
    }

    public int getUniformLocation(String name) {
        int location = GLES20.glGetUniformLocation(programId, name);
        // GL returns -1 for a name that is not an active uniform, which includes one the linker
        // dropped as unused, and also when programId is -1.
        if (location < 0) {
            throw new RuntimeException("Could not locate uniform '" + name + "' in program");
        }
        return location;
    }

    public int getAttribLocation(String name) {
        int location = GLES20.glGetAttribLocation(programId, name);
        if (location < 0) {
            throw new RuntimeException("Could not locate attrib '" + name + "' in program");
        }
        return location;
    }
}
