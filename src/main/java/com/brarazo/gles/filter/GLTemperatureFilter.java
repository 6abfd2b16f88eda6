/*
 * Warms or cools the image by blending each pixel towards, or away from, an overlay with a fixed
 * warm colour. setTemperature converts kelvin with toShader before sending the value to the
 * temperature uniform. The field therefore keeps kelvin while the shader sees a mix factor, and
 * onInitialized resends the stored kelvin.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * White balance by colour temperature in kelvin (5000 leaves the image; lower is cooler, higher
 * warmer).
 */
public class GLTemperatureFilter extends GLFilter {
    /**
     * Each channel is overlaid with warmFilter: below 0.5 it is multiplied by 2 * w, above it is
     * screened. A negative mix factor extrapolates away from that overlay, which is what cools the
     * image. Red 0.4 becomes 0.744 when processed, giving 0.503 at factor 0.3 and 0.262 at factor
     * -0.4.
     */
    public static final String FRAGMENT_SHADER = "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform lowp float temperature;\n" +
            "const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n" +
            "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
            "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec3 yiq = RGBtoYIQ * source.rgb;\n" +
            "    lowp vec3 rgb = YIQtoRGB * yiq;\n" +
            "    lowp vec3 processed = vec3(\n" +
            "        (rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r))),\n" +
            "        (rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g))),\n" +
            "        (rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b))));\n" +
            "    gl_FragColor = vec4(mix(rgb, processed, temperature), source.a);\n" +
            "}";

    private int temperatureLocation;
    private float temperature;

    public GLTemperatureFilter() {
        this(5000.0f);
    }

    public GLTemperatureFilter(float temperature) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.temperature = temperature;
    }

    @Override
    public void onInit() {
        super.onInit();
        temperatureLocation = GLES20.glGetUniformLocation(getProgram(), "temperature");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setTemperature(temperature);
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(final float temperature) {
        this.temperature = temperature;
        setFloat(temperatureLocation, toShader(temperature));
    }

    /** Kelvin to the shader's warm mix: 0 at 5000 K, per 1000 K a fifth below and a tenth above. */
    static float toShader(float temperature) {
        // The slope below 5000 K is larger: 4000 K gives -0.4 and 3000 K gives -0.8, while 6000 K
        // gives 0.06 and 10000 K gives 0.3.
        return temperature < 5000 ? (float) (0.0004 * (temperature - 5000.0)) : (float) (0.00006 * (temperature - 5000.0));
    }
}
