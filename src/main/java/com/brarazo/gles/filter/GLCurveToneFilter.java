/*
 * Remaps the red channel through up to four control points. The fragment shader replaces red with
 * the matching coordinateY1 component whenever red lies within 0.003 of a coordinateX1 component,
 * and passes green, blue and alpha through. The Java side keeps each vec4 uniform as a float array
 * and splits eight-element inputs into two vec4s. It queues every upload through runOnDraw.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class GLCurveToneFilter extends GLFilter {

    /**
     * The loop checks the points in order and compares the already replaced red, so one
     * replacement can feed the next match. Example: with X1 = (0.25, ...) and Y1 = (0.4, ...), a
     * red of 0.251 is 0.001 away and becomes 0.4, while 0.26 is left unchanged.
     */
    public static final String CURVE_TONE_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "uniform vec4 coordinateX1;\n" +
            "uniform vec4 coordinateX2;\n" +
            "uniform vec4 coordinateY1;\n" +
            "uniform vec4 coordinateY2;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     float red = textureColor[0];\n" +
            "     for (int i = 0; i < 4; i++)\n" +
            "     {" +
            "         float dis = abs(red - coordinateX1[i]);\n" +
            "         if(dis<0.003)\n" +
            "         {\n" +
            "           red = coordinateY1[i];\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "         };\n" +
            "     }\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     //gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     gl_FragColor = vec4(red,textureColor[1],textureColor[2],textureColor[3]);\n" +
            "}";

    public float[] coordinateX1Values;
    public float[] coordinateX2Values;
    public float[] coordinateY1Values;
    public float[] coordinateY2Values;
    public int coordinateX1Location;
    public int coordinateX2Location;
    public int coordinateY1Location;
    public int coordinateY2Location;

    /**
     * The vertex shader passes the position through and hands the xy of the texture coordinate to
     * the fragment shader.
     */
    public GLCurveToneFilter() {
        super("" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", CURVE_TONE_FRAGMENT_SHADER);
        // The all-zero defaults give the uniforms values before any setter runs. With them, a red
        // below 0.003 is set to 0 and other values pass through unchanged.
        coordinateX1Values = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        coordinateX2Values = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        coordinateY1Values = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        coordinateY2Values = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    }

    @Override
    public void onInit() {
        super.onInit();
        coordinateX1Location = GLES20.glGetUniformLocation(getProgram(), "coordinateX1");
        coordinateX2Location = GLES20.glGetUniformLocation(getProgram(), "coordinateX2");
        coordinateY1Location = GLES20.glGetUniformLocation(getProgram(), "coordinateY1");
        coordinateY2Location = GLES20.glGetUniformLocation(getProgram(), "coordinateY2");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queues uploads of the stored arrays, whether they hold the defaults or values from
        // earlier setter calls.
        postVec4Uniform(coordinateX1Location, coordinateX1Values = coordinateX1Values);
        postVec4Uniform(coordinateX2Location, coordinateX2Values = coordinateX2Values);
        postVec4Uniform(coordinateY1Location, coordinateY1Values = coordinateY1Values);
        postVec4Uniform(coordinateY2Location, coordinateY2Values = coordinateY2Values);
    }

    /**
     * Requires at least eight values, or it throws ArrayIndexOutOfBoundsException. The first four
     * go to coordinateX1 and the next four to coordinateX2. Copying into new arrays means later
     * edits to the caller's array do not reach the queued uploads.
     */
    public void setCoordinateX(float[] xCoordinates) {
        float[] coordinateX1 = new float[]{xCoordinates[0], xCoordinates[1], xCoordinates[2], xCoordinates[3]};
        float[] coordinateX2 = new float[]{xCoordinates[4], xCoordinates[5], xCoordinates[6], xCoordinates[7]};
        coordinateX1Values = coordinateX1;
        postVec4Uniform(coordinateX1Location, coordinateX1Values);
        coordinateX2Values = coordinateX2;
        postVec4Uniform(coordinateX2Location, coordinateX2Values);
    }

    public void setCoordinateY(float[] yCoordinates) {
        float[] coordinateY1 = new float[]{yCoordinates[0], yCoordinates[1], yCoordinates[2], yCoordinates[3]};
        float[] coordinateY2 = new float[]{yCoordinates[4], yCoordinates[5], yCoordinates[6], yCoordinates[7]};
        coordinateY1Values = coordinateY1;
        postVec4Uniform(coordinateY1Location, coordinateY1Values);
        coordinateY2Values = coordinateY2;
        postVec4Uniform(coordinateY2Location, coordinateY2Values);
    }

    /**
     * Only channel 0 has any effect and other channels are ignored; the shader remaps only red.
     */
    public void setCoordinates(int channel, float[] xCoordinates, float[] yCoordinates) {
        if (channel == 0) {
            setCoordinateX(xCoordinates);
            setCoordinateY(yCoordinates);
        }
    }

    // uploads a vec4 uniform on the GL thread
    private void postVec4Uniform(final int location, final float[] values) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // The array is wrapped when the task runs, so the upload reads its contents at
                // that moment. A count of 1 sends a single vec4.
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(values));
            }
        });
    }

}
