/*
 * The base class every filter in this package extends. It builds the program lazily on the GL
 * thread, holds the attribute and texture uniform locations, and draws the shared full-screen
 * quad. Setters from any thread add closures to a locked queue. onDraw selects the program first
 * and then drains the queue, so each uniform write lands on this filter's program. destroy clears
 * the initialized flag, so the next ifNeedInit builds a fresh program.
 */
package com.brarazo.gles.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.brarazo.gles.util.GLUtil;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * A GL filter: a shader program drawn over the input texture. Without shaders it copies the input.
 * Uniform changes are queued and applied on the GL thread before the next draw; subclasses hook
 * onInit (locations), onInitialized (initial values), bindExtraInputs (before the draw call) and
 * onDestroy.
 */
public class GLFilter {
    public static final String NO_FILTER_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    /**
     * Uniform writes waiting for the GL thread, run in the order they were queued. The list is its
     * own lock.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private final String vertexShader;
    private final String fragmentShader;
    private int glProgId;
    private int glAttribPosition;
    private int glUniformTexture;
    private int glAttribTextureCoordinate;
    /**
     * Public and set only by onOutputSizeChanged. Until that call it is 0, which subclasses test
     * before dividing by it.
     */
    public int outputWidth;
    public int outputHeight;
    private boolean isInitialized;

    public GLFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GLFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    private void init() {
        // onInit must come first so that the uniform locations exist when onInitialized sends the
        // initial values.
        onInit();
        onInitialized();
    }

    public void onInit() {
        glProgId = GLUtil.loadProgram(vertexShader, fragmentShader);
        glAttribPosition = GLES20.glGetAttribLocation(glProgId, "position");
        glUniformTexture = GLES20.glGetUniformLocation(glProgId, "inputImageTexture");
        glAttribTextureCoordinate = GLES20.glGetAttribLocation(glProgId, "inputTextureCoordinate");
        // Set at the end of the base onInit, before a subclass's own onInit looks up its extra
        // locations.
        isInitialized = true;
    }

    public void onInitialized() {
    }

    public void ifNeedInit() {
        if (!isInitialized) {
            init();
        }
    }

    public final void destroy() {
        // Clearing the flag lets a later ifNeedInit rebuild the program after deletion.
        isInitialized = false;
        GLES20.glDeleteProgram(glProgId);
        onDestroy();
    }

    public void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The program must be in use before the queued glUniform calls run, because uniforms are
        // written to the current program.
        GLES20.glUseProgram(glProgId);
        runPendingOnDrawTasks();
        // A filter whose program was never built draws nothing. Any queued setter has just called
        // ifNeedInit, so one pending task is enough to build the program here.
        if (!isInitialized) {
            return;
        }

        // glVertexAttribPointer reads from the buffer's current position, so it is rewound to
        // start at vertex 0.
        cubeBuffer.position(0);
        // Two floats per vertex, tightly packed (stride 0), matching the x,y pairs of the quad
        // arrays.
        GLES20.glVertexAttribPointer(glAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(glAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(glAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(glAttribTextureCoordinate);
        // With NO_TEXTURE, unit 0 and the sampler uniform are left as they were.
        if (textureId != GLUtil.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(glUniformTexture, 0);
        }
        // Runs after unit 0 is set, so a subclass can bind further textures to other units just
        // before the draw.
        bindExtraInputs();
        // Four vertices as a triangle strip make the full-screen quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(glAttribPosition);
        GLES20.glDisableVertexAttribArray(glAttribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Binds the filter's further inputs (textures, coordinates) right before the draw call. */
    public void bindExtraInputs() {
    }

    protected void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                // The loop runs while the lock is held. Java locks are reentrant, so a task that
                // queues another task on this thread has it run in the same loop.
                runOnDraw.removeFirst().run();
            }
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getProgram() {
        return glProgId;
    }

    public int getAttribPosition() {
        return glAttribPosition;
    }

    public int getAttribTextureCoordinate() {
        return glAttribTextureCoordinate;
    }

    public int getUniformTexture() {
        return glUniformTexture;
    }

    protected void setInteger(final int location, final int intValue) {
        // The location argument is taken when the setter is called. The value is written on the
        // next draw, after ifNeedInit.
        runOnDraw(() -> {
            ifNeedInit();
            GLES20.glUniform1i(location, intValue);
        });
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(() -> {
            ifNeedInit();
            GLES20.glUniform1f(location, floatValue);
        });
    }

    protected void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(() -> {
            ifNeedInit();
            GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
        });
    }

    protected void setFloatVec3(final int location, final float[] arrayValue) {
        runOnDraw(() -> {
            ifNeedInit();
            GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue));
        });
    }

    protected void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(() -> {
            ifNeedInit();
            GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
        });
    }

    protected void setFloatArray(final int location, final float[] arrayValue) {
        runOnDraw(() -> {
            ifNeedInit();
            // The uniform array size is the Java array's length, so it should match the length
            // declared in the shader.
            GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue));
        });
    }

    protected void setPoint(final int location, final PointF point) {
        runOnDraw(() -> {
            ifNeedInit();
            // point.x and point.y are read when the task runs, so changes made to the PointF
            // before the draw are what gets sent.
            GLES20.glUniform2fv(location, 1, new float[]{point.x, point.y}, 0);
        });
    }

    protected void setUniformMatrix4f(final int location, final float[] matrix) {
        runOnDraw(() -> {
            ifNeedInit();
            GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
        });
    }

    /**
     * May be called from any thread. The lock guards only the list, not the GL state.
     */
    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }
}
