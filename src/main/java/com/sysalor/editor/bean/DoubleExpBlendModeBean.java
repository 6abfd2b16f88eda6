/*
 * Holds one double-exposure blend choice: an int name, a PorterDuff.Mode, a mix value, a preview
 * Bitmap, a corner type and a selection flag, with no logic beyond storing them.
 */
package com.sysalor.editor.bean;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.sysalor.material.bean.CornerType;

import java.io.Serializable;

public class DoubleExpBlendModeBean implements Serializable {
    private boolean isSelect;

    private int blendName;
    private PorterDuff.Mode blendMode;
    /**
     * Has no default, so getCornerType returns null until setCornerType runs.
     */
    private CornerType cornerType;

    private Bitmap preview;

    /**
     * Starts at 0f, and setMix accepts any float, so no range is enforced here.
     */
    private float mix;

    public PorterDuff.Mode getBlendMode() {
        return blendMode;
    }

    public int getBlendName() {
        return blendName;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    public float getMix() {
        return mix;
    }

    public Bitmap getPreview() {
        return preview;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBlendMode(PorterDuff.Mode blendMode) {
        this.blendMode = blendMode;
    }

    public void setBlendName(int blendName) {
        this.blendName = blendName;
    }

    public void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    public void setMix(float mix) {
        this.mix = mix;
    }

    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
