/*
 * A serializable bundle of photo adjustment values: seventeen float sliders plus nested curve and
 * HSL settings. Callers read single values through getters, change them through setters, copy a
 * whole snapshot with set, and compare two snapshots field by field with equals. Each instance
 * owns its nested curve and HSL objects for its whole life. Copying goes through their own set
 * methods, so those two objects are filled in place and are never swapped for the caller's
 * objects.
 */
package com.sysalor.editor.view.editor.params;

import com.sysalor.editor.view.editor.params.curve.CurveParams;
import com.sysalor.editor.view.editor.params.hsl.HslParams;

import java.io.Serializable;

/**
 * The fixed serialVersionUID lets serialized instances stay readable while the field list keeps a
 * compatible shape.
 */
public class AdjustParams implements Serializable {
    private static final long serialVersionUID = -3341152007024079575L;
    private float auto = 0f;
    /**
     * This field is never reassigned after construction, because setCurveParams copies into it. A
     * reference obtained from getCurveParams therefore keeps tracking this object's curve.
     */
    private CurveParams curveParams = new CurveParams();//曲线
    private HslParams hslParams = new HslParams();

    private float exposure = 0f;//曝光
    private float brightness = 0f;//亮度
    /**
     * Contrast, saturation and structure start at 1 rather than 0, so their starting value is a
     * factor, not an offset.
     */
    private float contrast = 1f;//对比度
    private float highlight = 0f; //高光
    private float shadow = 0f;//阴影
    /**
     * Warmth starts at 5000 and vignette at 0.75, so neither has a zero starting point. Code that
     * resets or compares against the defaults must use these exact values.
     */
    private float warmth = 5000f;//暖冷
    private float tint = 0f;//色调
    private float hue = 0f;//色相
    private float vibrance = 0f;//自然饱和度
    private float saturation = 1f;//饱和度
    private float vignette = 0.75f;//晕影，渐晕

    private float fade = 0f;//褪色
    private float sharpen = 0f;//锐化
    private float grain = 0f;//颗粒
    private float structure = 1f;//构建
    private float depth = 0f;//深度

    public AdjustParams() {
    }

    /**
     * The fields are compared with Float.compare rather than ==. As a result, two NaN values count
     * as equal, and 0.0f and -0.0f count as different. A null argument throws NullPointerException
     * on the first field access. The nested curve and HSL objects are compared last, through their
     * own equals.
     */
    public boolean equals(AdjustParams adjustParams) {
        return Float.compare(adjustParams.auto, auto) == 0
                && Float.compare(adjustParams.exposure, exposure) == 0
                && Float.compare(adjustParams.brightness, brightness) == 0
                && Float.compare(adjustParams.contrast, contrast) == 0
                && Float.compare(adjustParams.highlight, highlight) == 0
                && Float.compare(adjustParams.shadow, shadow) == 0
                && Float.compare(adjustParams.warmth, warmth) == 0
                && Float.compare(adjustParams.tint, tint) == 0
                && Float.compare(adjustParams.hue, hue) == 0
                && Float.compare(adjustParams.vibrance, vibrance) == 0
                && Float.compare(adjustParams.saturation, saturation) == 0
                && Float.compare(adjustParams.vignette, vignette) == 0
                && Float.compare(adjustParams.fade, fade) == 0
                && Float.compare(adjustParams.sharpen, sharpen) == 0
                && Float.compare(adjustParams.grain, grain) == 0
                && Float.compare(adjustParams.structure, structure) == 0
                && Float.compare(adjustParams.depth, depth) == 0
                && curveParams.equals(adjustParams.curveParams)
                && hslParams.equals(adjustParams.hslParams);
    }

    public float getAuto() {
        return auto;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    /**
     * Returns the live nested object, not a copy, so changes made through it alter this
     * AdjustParams directly.
     */
    public CurveParams getCurveParams() {
        return curveParams;
    }

    public float getDepth() {
        return depth;
    }

    public float getExposure() {
        return exposure;
    }

    public float getFade() {
        return fade;
    }

    public float getGrain() {
        return grain;
    }

    public float getHighlight() {
        return highlight;
    }

    public HslParams getHslParams() {
        return hslParams;
    }

    public float getHue() {
        return hue;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getShadow() {
        return shadow;
    }

    public float getSharpen() {
        return sharpen;
    }

    public float getStructure() {
        return structure;
    }

    public float getTint() {
        return tint;
    }

    public float getVibrance() {
        return vibrance;
    }

    public float getVignette() {
        return vignette;
    }

    public float getWarmth() {
        return warmth;
    }

    /**
     * Copies every value from the argument into this instance. The nested curve and HSL settings
     * are copied into the existing objects, so this instance never shares them with the source.
     * Passing null throws NullPointerException.
     */
    public void set(AdjustParams adjustParams) {
        setAuto(adjustParams.auto);
        setCurveParams(adjustParams.curveParams);
        setHslParams(adjustParams.hslParams);
        setExposure(adjustParams.exposure);
        setBrightness(adjustParams.brightness);
        setContrast(adjustParams.contrast);
        setHighlight(adjustParams.highlight);
        setShadow(adjustParams.shadow);
        setWarmth(adjustParams.warmth);
        setTint(adjustParams.tint);
        setHue(adjustParams.hue);
        setVibrance(adjustParams.vibrance);
        setSaturation(adjustParams.saturation);
        setVignette(adjustParams.vignette);
        setFade(adjustParams.fade);
        setSharpen(adjustParams.sharpen);
        setGrain(adjustParams.grain);
        setStructure(adjustParams.structure);
        setDepth(adjustParams.depth);
    }

    public void setAuto(float auto) {
        this.auto = auto;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    /**
     * Delegates to the held object's set instead of replacing the reference. Anything already
     * holding getCurveParams() keeps seeing current values.
     */
    public void setCurveParams(CurveParams curveParams) {
        this.curveParams.set(curveParams);
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setFade(float fade) {
        this.fade = fade;
    }

    public void setGrain(float grain) {
        this.grain = grain;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    public void setHslParams(HslParams hslParams) {
        this.hslParams.set(hslParams);
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public void setStructure(float structure) {
        this.structure = structure;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    public void setVibrance(float vibrance) {
        this.vibrance = vibrance;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    public void setWarmth(float warmth) {
        this.warmth = warmth;
    }
}
