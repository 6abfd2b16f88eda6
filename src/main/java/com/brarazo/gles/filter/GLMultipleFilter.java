/*
 * Applies a chain of colour adjustments in one pass. The vertex shader supplies the four
 * neighbouring texel coordinates for sharpening. The fragment shader then runs, in a fixed order
 * on each pixel: sharpening, exposure, brightness, contrast, shadows and highlights, tint, hue,
 * temperature, vibrance, saturation, gamma, fade, grain and vignette. Every parameter has a field
 * and a uniform location; each setter stores its value and pushes it, and onInitialized replays
 * all of them plus the texel size once the locations exist.
 */
package com.brarazo.gles.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * The adjustments of the adjust screen in one pass. Neutral values: exposure, brightness,
 * highlights, shadows, tint, hue, vibrance, fade, sharpness and size 0; contrast, saturation and
 * gamma 1; temperature 5000 (kelvin); vignette from vignetteStart to 0.75 towards the vignette
 * colour (a start of 0.75 or more shows none).
 */
public class GLMultipleFilter extends GLFilter {
    /**
     * Neighbour coordinates sit one texel left, right, up and down. texelWidth and texelHeight are
     * 1/width and 1/height of the output and are set from this class.
     */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform highp float texelWidth;\n" +
            "uniform highp float texelHeight;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 leftTextureCoordinate;\n" +
            "varying highp vec2 rightTextureCoordinate;\n" +
            "varying highp vec2 topTextureCoordinate;\n" +
            "varying highp vec2 bottomTextureCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    leftTextureCoordinate = inputTextureCoordinate.xy - vec2(texelWidth, 0.0);\n" +
            "    rightTextureCoordinate = inputTextureCoordinate.xy + vec2(texelWidth, 0.0);\n" +
            "    topTextureCoordinate = inputTextureCoordinate.xy + vec2(0.0, texelHeight);\n" +
            "    bottomTextureCoordinate = inputTextureCoordinate.xy - vec2(0.0, texelHeight);\n" +
            "}";

    /**
     * Sharpening weights the centre by 1 + 4s and subtracts s times each neighbour, so s = 0 gives
     * the plain sample. Exposure multiplies by 2^e, so 1 doubles. Contrast scales around 0.5, so 2
     * turns 0.75 into 1.0. Shadows add 0.5·s·(1-L)² and highlights add 0.5·h·L², so shadows 1
     * lifts black by 0.5 and leaves white alone. Tint and hue work in YIQ as in GLLightColorFilter
     * and GLHueFilter, and temperature mixes toward an overlay with a warm colour. Vibrance with
     * (0.8, 0.4, 0.4) and 0.1 gives a factor of -0.08, dropping green and blue to 0.368.
     */
    public static final String FRAGMENT_SHADER = "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 leftTextureCoordinate;\n" +
            "varying highp vec2 rightTextureCoordinate;\n" +
            "varying highp vec2 topTextureCoordinate;\n" +
            "varying highp vec2 bottomTextureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float exposure;\n" +
            "uniform float brightness;\n" +
            "uniform float contrast;\n" +
            "uniform float highlights;\n" +
            "uniform float shadows;\n" +
            "uniform float temperature;\n" +
            "uniform float tint;\n" +
            "uniform float hueAdjust;\n" +
            "uniform float vibrance;\n" +
            "uniform float saturation;\n" +
            "uniform vec3 vignetteColor;\n" +
            "uniform vec2 vignetteCenter;\n" +
            "uniform float vignetteStart;\n" +
            "uniform float fade;\n" +
            "uniform float sharpness;\n" +
            "uniform float grain;\n" +
            "uniform float gamma;\n" +
            "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
            "const vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n" +
            "const mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
            "const mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
            "float rand(vec2 co)\n" +
            "{\n" +
            "    return fract(sin(dot(co.xy, vec2(12.9898, 78.233))) * 43758.5453);\n" +
            "}\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 source = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 color = source.rgb * (1.0 + 4.0 * sharpness)\n" +
            "        - (texture2D(inputImageTexture, leftTextureCoordinate).rgb\n" +
            "        + texture2D(inputImageTexture, rightTextureCoordinate).rgb\n" +
            "        + texture2D(inputImageTexture, topTextureCoordinate).rgb\n" +
            "        + texture2D(inputImageTexture, bottomTextureCoordinate).rgb) * sharpness;\n" +
            "    color = color * pow(2.0, exposure);\n" +
            "    color = color + vec3(brightness);\n" +
            "    color = (color - vec3(0.5)) * contrast + vec3(0.5);\n" +
            "    color = clamp(color, 0.0, 1.0);\n" +
            "    float luminance = dot(color, luminanceWeighting);\n" +
            "    color = color + vec3(shadows * 0.5 * (1.0 - luminance) * (1.0 - luminance));\n" +
            "    color = color + vec3(highlights * 0.5 * luminance * luminance);\n" +
            "    color = clamp(color, 0.0, 1.0);\n" +
            "    vec3 yiq = RGBtoYIQ * color;\n" +
            "    yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n" +
            "    float hue = atan(yiq.b, yiq.g);\n" +
            "    float chroma = sqrt(yiq.g * yiq.g + yiq.b * yiq.b);\n" +
            "    hue = hue - hueAdjust;\n" +
            "    yiq.g = chroma * cos(hue);\n" +
            "    yiq.b = chroma * sin(hue);\n" +
            "    vec3 rgb = YIQtoRGB * yiq;\n" +
            "    vec3 processed = vec3(\n" +
            "        (rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r))),\n" +
            "        (rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g))),\n" +
            "        (rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b))));\n" +
            "    color = mix(rgb, processed, temperature);\n" +
            "    float average = (color.r + color.g + color.b) / 3.0;\n" +
            "    float mx = max(color.r, max(color.g, color.b));\n" +
            "    color = mix(color, vec3(mx), (mx - average) * (-vibrance * 3.0));\n" +
            "    luminance = dot(color, luminanceWeighting);\n" +
            "    color = mix(vec3(luminance), color, saturation);\n" +
            "    color = clamp(color, 0.0, 1.0);\n" +
            "    color = pow(color, vec3(gamma));\n" +
            "    color = color * (1.0 - fade * 0.3) + vec3(fade * 0.15);\n" +
            "    color = clamp(color + vec3((rand(textureCoordinate) - 0.5) * grain), 0.0, 1.0);\n" +
            "    float d = distance(textureCoordinate, vignetteCenter);\n" +
            "    float vignette = vignetteStart < 0.75 ? smoothstep(vignetteStart, 0.75, d) : 0.0;\n" +
            "    color = mix(color, vignetteColor, vignette);\n" +
            "    gl_FragColor = vec4(color, source.a);\n" +
            "}";

    /**
     * These are the uniform locations read in onInit; each setter passes its value to the matching
     * one.
     */
    private int texelWidthLocation;
    private int texelHeightLocation;
    private int exposureLocation;
    private int brightnessLocation;
    private int contrastLocation;
    private int highlightsLocation;
    private int shadowsLocation;
    private int temperatureLocation;
    private int tintLocation;
    private int hueLocation;
    private int vibranceLocation;
    private int saturationLocation;
    private int vignetteColorLocation;
    private int vignetteCenterLocation;
    private int vignetteStartLocation;
    private int fadeLocation;
    private int sharpnessLocation;
    /**
     * Refers to the uniform named grain, the strength of the per-pixel noise.
     */
    private int sizeLocation;
    private int gammaLocation;

    private float exposure;
    private float brightness;
    private float contrast = 1.0f;
    private float highlights;
    private float shadows;
    /**
     * Kept in kelvin; the shader receives the result of GLTemperatureFilter.toShader instead.
     */
    private float temperature = 5000.0f;
    private float tint;
    private float hue;
    private float vibrance;
    private float saturation = 1.0f;
    /**
     * The colour the vignette blends toward, as three channels. The setter stores the caller's
     * array itself, so later changes to it show in getVignetteColor.
     */
    private float[] vignetteColor = new float[]{0.0f, 0.0f, 0.0f};
    /**
     * Centre in texture coordinates. The setter keeps the given object itself as well.
     */
    private PointF vignetteCenter = new PointF(0.5f, 0.5f);
    /**
     * The distance from the centre where darkening begins; smoothstep brings it to full strength
     * at 0.75. With a start of 0.25, a pixel at distance 0.5 gets a weight of 0.5.
     */
    private float vignetteStart = 0.75f;
    /**
     * Fade scales the colour by 1 - 0.3f and adds 0.15f, so at 1 black becomes 0.15 and white
     * becomes 0.85.
     */
    private float fade;
    private float sharpness;
    /**
     * Grain adds (r - 0.5) times this value to each channel, where r is a pseudo-random value from
     * the texture coordinate, so the noise spans plus or minus half the size before clamping.
     */
    private float size;
    /**
     * Applied after saturation and the clamp, as pow(color, gamma).
     */
    private float gamma = 1.0f;

    public GLMultipleFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The lookups use the program from getProgram after super.onInit; a name that does not
        // appear in the shaders gives -1.
        int program = getProgram();
        texelWidthLocation = GLES20.glGetUniformLocation(program, "texelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "texelHeight");
        exposureLocation = GLES20.glGetUniformLocation(program, "exposure");
        brightnessLocation = GLES20.glGetUniformLocation(program, "brightness");
        contrastLocation = GLES20.glGetUniformLocation(program, "contrast");
        highlightsLocation = GLES20.glGetUniformLocation(program, "highlights");
        shadowsLocation = GLES20.glGetUniformLocation(program, "shadows");
        temperatureLocation = GLES20.glGetUniformLocation(program, "temperature");
        tintLocation = GLES20.glGetUniformLocation(program, "tint");
        hueLocation = GLES20.glGetUniformLocation(program, "hueAdjust");
        vibranceLocation = GLES20.glGetUniformLocation(program, "vibrance");
        saturationLocation = GLES20.glGetUniformLocation(program, "saturation");
        vignetteColorLocation = GLES20.glGetUniformLocation(program, "vignetteColor");
        vignetteCenterLocation = GLES20.glGetUniformLocation(program, "vignetteCenter");
        vignetteStartLocation = GLES20.glGetUniformLocation(program, "vignetteStart");
        fadeLocation = GLES20.glGetUniformLocation(program, "fade");
        sharpnessLocation = GLES20.glGetUniformLocation(program, "sharpness");
        sizeLocation = GLES20.glGetUniformLocation(program, "grain");
        gammaLocation = GLES20.glGetUniformLocation(program, "gamma");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Replays every stored value so that values set before initialization, or the field
        // defaults, reach the uniforms once the locations are known.
        setExposure(exposure);
        setBrightness(brightness);
        setContrast(contrast);
        setHighlights(highlights);
        setShadows(shadows);
        setTemperature(temperature);
        setTint(tint);
        setHue(hue);
        setVibrance(vibrance);
        setSaturation(saturation);
        setVignetteColor(vignetteColor);
        setVignetteCenter(vignetteCenter);
        setVignetteStart(vignetteStart);
        setFade(fade);
        setSharpness(sharpness);
        setSize(size);
        setGamma(gamma);
        // An output size of 0 in either direction skips the texel size here; onOutputSizeChanged
        // also sets it.
        if (outputWidth != 0 && outputHeight != 0) {
            setFloat(texelWidthLocation, 1.0f / outputWidth);
            setFloat(texelHeightLocation, 1.0f / outputHeight);
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // A 1080 by 1920 output gives texel sizes of about 0.000926 and 0.000521, which is one
        // pixel in texture coordinates.
        setFloat(texelWidthLocation, 1.0f / width);
        setFloat(texelHeightLocation, 1.0f / height);
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        // Exposure -1 halves every channel before brightness is added.
        setFloat(exposureLocation, exposure);
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        // Added to every channel after exposure and before contrast.
        setFloat(brightnessLocation, brightness);
    }

    /**
     * Values below 1 pull the channels toward 0.5, and 0 gives flat grey before the later steps.
     */
    public void setContrast(float contrast) {
        this.contrast = contrast;
        setFloat(contrastLocation, contrast);
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
        // Adds 0.5·h·L² to the clamped colour, so a negative value darkens bright pixels most.
        setFloat(highlightsLocation, highlights);
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
        setFloat(shadowsLocation, shadows);
    }

    /** In kelvin, 5000 neutral. */
    public void setTemperature(float temperature) {
        this.temperature = temperature;
        setFloat(temperatureLocation, GLTemperatureFilter.toShader(temperature));
    }

    /** -100..100, 0 neutral. */
    public void setTint(float tint) {
        this.tint = tint;
        // Divided by 100 as in GLLightColorFilter, so 100 adds 0.05226 to Q.
        setFloat(tintLocation, tint / 100.0f);
    }

    /** In degrees. */
    public void setHue(float hue) {
        this.hue = hue;
        // Java's remainder keeps the sign, so -450 becomes -90, about -1.5708 radians.
        setFloat(hueLocation, hue % 360.0f * (float) Math.PI / 180.0f);
    }

    public void setVibrance(float vibrance) {
        this.vibrance = vibrance;
        // Positive values push the channels below the maximum further down, and negative values
        // pull them toward the maximum; the largest channel stays as it is.
        setFloat(vibranceLocation, vibrance);
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        // 0 gives the weighted grey level, 1 leaves the colour as it is, and values above 1 push
        // it further from grey.
        setFloat(saturationLocation, saturation);
    }

    public void setVignetteColor(float[] vignetteColor) {
        this.vignetteColor = vignetteColor;
        setFloatVec3(vignetteColorLocation, vignetteColor);
    }

    public void setVignetteCenter(PointF vignetteCenter) {
        this.vignetteCenter = vignetteCenter;
        setPoint(vignetteCenterLocation, vignetteCenter);
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
        setFloat(vignetteStartLocation, vignetteStart);
    }

    public void setFade(float fade) {
        this.fade = fade;
        setFloat(fadeLocation, fade);
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        // Also sets the weight of the neighbour samples, which land one pixel away only once the
        // texel size has been set.
        setFloat(sharpnessLocation, sharpness);
    }

    /** Film grain strength, 0 none. */
    public void setSize(float size) {
        this.size = size;
        setFloat(sizeLocation, size);
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
        setFloat(gammaLocation, gamma);
    }

    public float getExposure() {
        return exposure;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public float getHighlights() {
        return highlights;
    }

    public float getShadows() {
        return shadows;
    }

    /**
     * Returns kelvin, not the converted value.
     */
    public float getTemperature() {
        return temperature;
    }

    /**
     * Returns the -100..100 value.
     */
    public float getTint() {
        return tint;
    }

    /**
     * Returns the degrees as given, neither reduced nor converted to radians.
     */
    public float getHue() {
        return hue;
    }

    public float getVibrance() {
        return vibrance;
    }

    public float getSaturation() {
        return saturation;
    }

    public float[] getVignetteColor() {
        return vignetteColor;
    }

    public PointF getVignetteCenter() {
        return vignetteCenter;
    }

    public float getVignetteStart() {
        return vignetteStart;
    }

    public float getFade() {
        return fade;
    }

    public float getSharpness() {
        return sharpness;
    }

    /**
     * Returns the grain strength as given to setSize.
     */
    public float getSize() {
        return size;
    }

    public float getGamma() {
        return gamma;
    }
}
