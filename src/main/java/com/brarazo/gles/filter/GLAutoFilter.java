/*
 * Runs a colour-balance shader pass. The average colour is stored and sent to the program as a
 * uniform, and the mix is a float uniform. Both reach GL only through GLFilter's queued setters,
 * which run on the next draw.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Automatic colour balance: scales each channel so that the image's average colour (set through
 * setAvgRGB, 0..1 per channel) becomes neutral grey at its own brightness; the mix (0..1) blends
 * the balanced image over the original.
 */
public class GLAutoFilter extends GLFilter {
    /**
     * The gain is grey divided by the average. For an average of (0.6, 0.5, 0.4), grey is 0.5 and
     * the gain is (0.83, 1.0, 1.25). The max() keeps a channel with an average of 0 from dividing
     * by zero.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp vec3 avgRGB;\n" +
            "uniform lowp float mixturePercent;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    highp float grey = (avgRGB.r + avgRGB.g + avgRGB.b) / 3.0;\n" +
            "    highp vec3 gain = vec3(grey) / max(avgRGB, vec3(0.001));\n" +
            "    lowp vec3 balanced = clamp(color.rgb * gain, 0.0, 1.0);\n" +
            "    gl_FragColor = vec4(mix(color.rgb, balanced, mixturePercent), color.a);\n" +
            "}";

    private int avgRGBLocation;
    private int mixLocation;
    /**
     * Mid grey as the default gives a gain of 1 on every channel, so until a real average is set
     * the balanced image equals the input.
     */
    private float[] avgRGB = new float[]{0.5f, 0.5f, 0.5f};
    private float mix;

    public GLAutoFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        avgRGBLocation = GLES20.glGetUniformLocation(getProgram(), "avgRGB");
        mixLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored values now that onInit has filled in the uniform locations. A setter
        // called earlier queued the location the field held at that time.
        setAvgRGB(avgRGB);
        setMix(mix);
    }

    public float[] getAvgRGB() {
        return avgRGB;
    }

    public void setAvgRGB(float[] avgRGB) {
        // Keeps the caller's array itself, not a copy.
        this.avgRGB = avgRGB;
        setFloatVec3(avgRGBLocation, avgRGB);
    }

    public float getMix() {
        return mix;
    }

    public void setMix(float mix) {
        this.mix = mix;
        setFloat(mixLocation, mix);
    }
}
