package com.sysalor.editor.bean.template;

import java.io.Serializable;

/**
 * One photo slot of a template: the area it covers, its optional background image, filter
 * material, blur amount (a number as text) and mask image.
 */
public class PhotoPuzzleBean implements Serializable {
    private FrameRectArrayBean frameRectArray;
    private String backgroundImagePath;
    private String filterMaterialId;
    private String blurFilter;
    private String maskPath;

    public FrameRectArrayBean getFrameRectArray() {
        return frameRectArray;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public String getFilterMaterialId() {
        return filterMaterialId;
    }

    public String getBlurFilter() {
        return blurFilter;
    }

    public String getMaskPath() {
        return maskPath;
    }
}
