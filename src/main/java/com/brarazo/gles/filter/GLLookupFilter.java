/*
 * Maps each colour through a lookup image given as the second input. Blue chooses among 64 tiles
 * laid out 8 by 8, and red and green choose the position inside a tile. The two tiles nearest the
 * blue value are sampled and blended, and the result is mixed with the original colour by the
 * intensity uniform. Intensity is kept in a field and sent again in onInitialized.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

/**
 * Colour lookup through a square 512x512 table of 8x8 tiles (the second input), mixed with the
 * image by the intensity.
 */
public class GLLookupFilter extends GLTwoInputFilter {
    /**
     * Blue 0.5 becomes 31.5, so the lower tile 31 sits at row 3, column 7 and the upper tile 32 at
     * row 4, column 0, blended half and half. Each tile spans 0.125; the half-texel offset and the
     * span shortened by one texel keep samples inside the tile of a 512-wide table. Intensity 0
     * returns the input and 1 returns the looked-up colour, always with the input alpha.
     */
    public static final String LOOKUP_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            " varying highp vec2 textureCoordinate2;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform sampler2D inputImageTexture2; // lookup texture\n" +
            " \n" +
            " uniform lowp float intensity;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     \n" +
            "     highp float blueColor = textureColor.b * 63.0;\n" +
            "     \n" +
            "     highp vec2 quad1;\n" +
            "     quad1.y = floor(floor(blueColor) / 8.0);\n" +
            "     quad1.x = floor(blueColor) - (quad1.y * 8.0);\n" +
            "     \n" +
            "     highp vec2 quad2;\n" +
            "     quad2.y = floor(ceil(blueColor) / 8.0);\n" +
            "     quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n" +
            "     \n" +
            "     highp vec2 texPos1;\n" +
            "     texPos1.x = (quad1.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.r);\n" +
            "     texPos1.y = (quad1.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.g);\n" +
            "     \n" +
            "     highp vec2 texPos2;\n" +
            "     texPos2.x = (quad2.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.r);\n" +
            "     texPos2.y = (quad2.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.g);\n" +
            "     \n" +
            "     lowp vec4 newColor1 = texture2D(inputImageTexture2, texPos1);\n" +
            "     lowp vec4 newColor2 = texture2D(inputImageTexture2, texPos2);\n" +
            "     \n" +
            "     lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "     gl_FragColor = mix(textureColor, vec4(newColor.rgb, textureColor.w), intensity);\n" +
            " }";

    private int intensityLocation;
    private float intensity;

    public GLLookupFilter() {
        this(1.0f);
    }

    public GLLookupFilter(float intensity) {
        super(LOOKUP_FRAGMENT_SHADER);
        this.intensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setIntensity(intensity);
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        // The value goes to the shader as given.
        this.intensity = intensity;
        setFloat(intensityLocation, this.intensity);
    }
}
