package com.sysalor.editor.bean.template;

import java.io.Serializable;

/**
 * The mask piece of a template: its image and the area it covers.
 */
public class ImagePuzzleBean implements Serializable {
    private String imagePath;
    private FrameRectArrayBean frameRectArray;

    public String getImagePath() {
        return imagePath;
    }

    public FrameRectArrayBean getFrameRectArray() {
        return frameRectArray;
    }
}
