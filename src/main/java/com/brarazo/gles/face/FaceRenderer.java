/*
 * Declares what a face-effect renderer must answer: two per-frame draw calls that take a texture
 * id and its size, one of them also taking the frame's NV21 bytes, plus setters that pass a float
 * strength, a filter name, a sticker path or hair colour data. The interface holds no state and
 * fixes no call order. Value ranges and threading are left to the implementing class.
 */
package com.brarazo.gles.face;

/**
 * Face beautification pass of the renderer: draws a texture (optionally with the frame's NV21 data)
 * through the face effects set below and returns the processed texture.
 */
public interface FaceRenderer {
    int onDrawFrame(int textureId, int width, int height);

    /**
     * Same draw as the three-argument form, but it also hands over the frame's NV21 bytes.
     */
    int onDrawFrame(byte[] nv21, int textureId, int width, int height);

    void setSmileIntensity(float intensity);

    void setLongNoseIntensity(float intensity);

    void setRemoveNasolabialFoldsStrength(float strength);

    void setRemovePouchStrength(float strength);

    void setEyeSpaceIntensity(float intensity);

    void setEyeRotateIntensity(float intensity);

    void setCheekbonesIntensity(float intensity);

    void setLowerJawIntensity(float intensity);

    void setPhiltrumIntensity(float intensity);

    void onEyeBrightSelected(float eyeBright);

    void onToothWhitenSelected(float toothWhiten);

    void onBlurLevelSelected(float blurLevel);

    void onColorLevelSelected(float colorLevel);

    void onFilterLevelSelected(float filterLevel);

    void onCheekThinningSelected(float cheekThinning);

    void onCheekVSelected(float cheekV);

    void onCheekNarrowSelected(float cheekNarrow);

    void onCheekSmallSelected(float cheekSmall);

    void onRedLevelSelected(float redLevel);

    void onEyeEnlargeSelected(float eyeEnlarge);

    void onIntensityForeheadSelected(float intensityForehead);

    void onIntensityNoseSelected(float intensityNose);

    void onIntensityMouthSelected(float intensityMouth);

    void onIntensityChinSelected(float intensityChin);

    void onEyeCircleSelected(float eyeCircle);

    void onSharpenLevelSelected(float sharpenLevel);

    void onFilterNameSelected(String filterName);

    void onStickerSelected(String path);

    /**
     * Takes two float arrays and one weight; this signature does not fix the length of either
     * array.
     */
    void onHairStrengthSelectedLABS(float[] backgroundColor, float[] texture, float matteGlossWeight);
}
