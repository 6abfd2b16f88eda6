/*
 * Stores twenty-four float adjustments, a hue, a saturation and a luminance value for each of
 * eight channels, all starting at 0. The accessors store and return values unchanged, with no
 * clamping. set copies every value from another instance. equals and hashCode both compare through
 * values(), which lays the fields out in one fixed order, so the two stay consistent. Any new
 * field has to appear in both set and values() to take part in copying and comparison.
 */
package com.sysalor.editor.view.editor.params.hsl;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Hue, saturation and luminance shifts for the eight colour channels (suffixes 1..8), each 0 when
 * untouched.
 */
public class HslParams implements Serializable {
    /**
     * Fixed, so deserialization checks this value rather than one computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Hue shifts for channels 1 to 8; values() places them at indices 0 to 7.
     */
    private float hueAdjust1 = 0f;
    private float hueAdjust2 = 0f;
    private float hueAdjust3 = 0f;
    private float hueAdjust4 = 0f;
    private float hueAdjust5 = 0f;
    private float hueAdjust6 = 0f;
    private float hueAdjust7 = 0f;
    private float hueAdjust8 = 0f;
    /**
     * Saturation shifts; values() places them at indices 8 to 15, so satAdjust3 sits at index 10.
     */
    private float satAdjust1 = 0f;
    private float satAdjust2 = 0f;
    private float satAdjust3 = 0f;
    private float satAdjust4 = 0f;
    private float satAdjust5 = 0f;
    private float satAdjust6 = 0f;
    private float satAdjust7 = 0f;
    private float satAdjust8 = 0f;
    /**
     * Luminance shifts, placed at indices 16 to 23 of values().
     */
    private float lumAdjust1 = 0f;
    private float lumAdjust2 = 0f;
    private float lumAdjust3 = 0f;
    private float lumAdjust4 = 0f;
    private float lumAdjust5 = 0f;
    private float lumAdjust6 = 0f;
    private float lumAdjust7 = 0f;
    private float lumAdjust8 = 0f;

    /**
     * There is no range check: any float, including NaN or a negative value, is stored and
     * returned as given.
     */
    public float getHueAdjust1() {
        return hueAdjust1;
    }

    public void setHueAdjust1(float hueAdjust1) {
        this.hueAdjust1 = hueAdjust1;
    }

    public float getHueAdjust2() {
        return hueAdjust2;
    }

    public void setHueAdjust2(float hueAdjust2) {
        this.hueAdjust2 = hueAdjust2;
    }

    public float getHueAdjust3() {
        return hueAdjust3;
    }

    public void setHueAdjust3(float hueAdjust3) {
        this.hueAdjust3 = hueAdjust3;
    }

    public float getHueAdjust4() {
        return hueAdjust4;
    }

    public void setHueAdjust4(float hueAdjust4) {
        this.hueAdjust4 = hueAdjust4;
    }

    public float getHueAdjust5() {
        return hueAdjust5;
    }

    public void setHueAdjust5(float hueAdjust5) {
        this.hueAdjust5 = hueAdjust5;
    }

    public float getHueAdjust6() {
        return hueAdjust6;
    }

    public void setHueAdjust6(float hueAdjust6) {
        this.hueAdjust6 = hueAdjust6;
    }

    public float getHueAdjust7() {
        return hueAdjust7;
    }

    public void setHueAdjust7(float hueAdjust7) {
        this.hueAdjust7 = hueAdjust7;
    }

    public float getHueAdjust8() {
        return hueAdjust8;
    }

    public void setHueAdjust8(float hueAdjust8) {
        this.hueAdjust8 = hueAdjust8;
    }

    public float getSatAdjust1() {
        return satAdjust1;
    }

    public void setSatAdjust1(float satAdjust1) {
        this.satAdjust1 = satAdjust1;
    }

    public float getSatAdjust2() {
        return satAdjust2;
    }

    public void setSatAdjust2(float satAdjust2) {
        this.satAdjust2 = satAdjust2;
    }

    public float getSatAdjust3() {
        return satAdjust3;
    }

    public void setSatAdjust3(float satAdjust3) {
        this.satAdjust3 = satAdjust3;
    }

    public float getSatAdjust4() {
        return satAdjust4;
    }

    public void setSatAdjust4(float satAdjust4) {
        this.satAdjust4 = satAdjust4;
    }

    public float getSatAdjust5() {
        return satAdjust5;
    }

    public void setSatAdjust5(float satAdjust5) {
        this.satAdjust5 = satAdjust5;
    }

    public float getSatAdjust6() {
        return satAdjust6;
    }

    public void setSatAdjust6(float satAdjust6) {
        this.satAdjust6 = satAdjust6;
    }

    public float getSatAdjust7() {
        return satAdjust7;
    }

    public void setSatAdjust7(float satAdjust7) {
        this.satAdjust7 = satAdjust7;
    }

    public float getSatAdjust8() {
        return satAdjust8;
    }

    public void setSatAdjust8(float satAdjust8) {
        this.satAdjust8 = satAdjust8;
    }

    public float getLumAdjust1() {
        return lumAdjust1;
    }

    public void setLumAdjust1(float lumAdjust1) {
        this.lumAdjust1 = lumAdjust1;
    }

    public float getLumAdjust2() {
        return lumAdjust2;
    }

    public void setLumAdjust2(float lumAdjust2) {
        this.lumAdjust2 = lumAdjust2;
    }

    public float getLumAdjust3() {
        return lumAdjust3;
    }

    public void setLumAdjust3(float lumAdjust3) {
        this.lumAdjust3 = lumAdjust3;
    }

    public float getLumAdjust4() {
        return lumAdjust4;
    }

    public void setLumAdjust4(float lumAdjust4) {
        this.lumAdjust4 = lumAdjust4;
    }

    public float getLumAdjust5() {
        return lumAdjust5;
    }

    public void setLumAdjust5(float lumAdjust5) {
        this.lumAdjust5 = lumAdjust5;
    }

    public float getLumAdjust6() {
        return lumAdjust6;
    }

    public void setLumAdjust6(float lumAdjust6) {
        this.lumAdjust6 = lumAdjust6;
    }

    public float getLumAdjust7() {
        return lumAdjust7;
    }

    public void setLumAdjust7(float lumAdjust7) {
        this.lumAdjust7 = lumAdjust7;
    }

    public float getLumAdjust8() {
        return lumAdjust8;
    }

    public void setLumAdjust8(float lumAdjust8) {
        this.lumAdjust8 = lumAdjust8;
    }

    /** Copies every value of the other; null leaves this unchanged. */
    public void set(HslParams other) {
        // Null is ignored rather than resetting the values to 0; the floats are copied one by one,
        // so the two instances share no state afterwards.
        if (other == null) return;
        hueAdjust1 = other.hueAdjust1;
        hueAdjust2 = other.hueAdjust2;
        hueAdjust3 = other.hueAdjust3;
        hueAdjust4 = other.hueAdjust4;
        hueAdjust5 = other.hueAdjust5;
        hueAdjust6 = other.hueAdjust6;
        hueAdjust7 = other.hueAdjust7;
        hueAdjust8 = other.hueAdjust8;
        satAdjust1 = other.satAdjust1;
        satAdjust2 = other.satAdjust2;
        satAdjust3 = other.satAdjust3;
        satAdjust4 = other.satAdjust4;
        satAdjust5 = other.satAdjust5;
        satAdjust6 = other.satAdjust6;
        satAdjust7 = other.satAdjust7;
        satAdjust8 = other.satAdjust8;
        lumAdjust1 = other.lumAdjust1;
        lumAdjust2 = other.lumAdjust2;
        lumAdjust3 = other.lumAdjust3;
        lumAdjust4 = other.lumAdjust4;
        lumAdjust5 = other.lumAdjust5;
        lumAdjust6 = other.lumAdjust6;
        lumAdjust7 = other.lumAdjust7;
        lumAdjust8 = other.lumAdjust8;
    }

    private float[] values() {
        // Builds a new 24-element array on each call, in hue, saturation, luminance order, with
        // channels 1 to 8 inside each group.
        return new float[]{hueAdjust1, hueAdjust2, hueAdjust3, hueAdjust4, hueAdjust5, hueAdjust6, hueAdjust7, hueAdjust8, satAdjust1, satAdjust2, satAdjust3, satAdjust4, satAdjust5, satAdjust6, satAdjust7, satAdjust8, lumAdjust1, lumAdjust2, lumAdjust3, lumAdjust4, lumAdjust5, lumAdjust6, lumAdjust7, lumAdjust8};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HslParams)) return false;
        // Arrays.equals on floats compares bit patterns as Float.equals does, so NaN equals NaN
        // while 0.0f and -0.0f count as different.
        return Arrays.equals(values(), ((HslParams) o).values());
    }

    @Override
    public int hashCode() {
        // Uses the same array as equals, so equal instances give equal hashes; for example, two
        // fresh instances both hash an array of 24 zeros.
        return Arrays.hashCode(values());
    }
}
