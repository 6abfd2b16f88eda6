/*
 * Two-input blend that adds a mixturePercent uniform to GLTwoInputFilter, defaulting to 0.5,
 * storing the value at construction and sending it in onInitialized once onInit has found its
 * location.
 */
package com.brarazo.gles.filter;

import android.opengl.GLES20;

public class GLMixBlendFilter extends GLTwoInputFilter {
    public int mixLocation;
    public float mix;

    public GLMixBlendFilter(String fragmentShader) {
        this(fragmentShader, 0.5f);
    }

    public GLMixBlendFilter(String fragmentShader, float mix) {
        super(fragmentShader);
        this.mix = mix;
    }

    @Override
    public void onInit() {
        super.onInit();
        mixLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setMix(mix);
    }

    public void setMix(final float mixRation) {
        this.mix = mixRation;
        setFloat(mixLocation, mixRation);
    }
}
