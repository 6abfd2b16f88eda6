/*
 * Runs a brightness shader pass. The offset is stored in a field and sent to GL as a uniform
 * through GLFilter's queued setFloat, both on init and whenever the setter is called.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Brightness: adds the value to each channel (-1..1, 0 leaves it).
 */
public class GLBrightnessFilter extends GLFilter {
    /**
     * The sum is not clamped here. Brightness 0.2 on a channel of 0.9 gives 1.1, which a
     * normalized colour buffer stores as 1.0.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float brightness;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4((textureColor.rgb + vec3(brightness)), textureColor.w);\n" +
            "}\n";

    private int brightnessLocation;
    private float brightness;

    public GLBrightnessFilter() {
        this(0.0f);
    }

    public GLBrightnessFilter(float brightness) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.brightness = brightness;
    }

    @Override
    public void onInit() {
        super.onInit();
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queues the stored value again, now that onInit has set the location.
        setBrightness(brightness);
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(final float brightness) {
        this.brightness = brightness;
        setFloat(brightnessLocation, brightness);
    }
}
