/*
 * Holds one blend option for a picker: a PorterDuff.Mode, int preview and title values, a preview
 * Bitmap, a corner type and a selection flag, each stored and returned as given.
 */
package com.sysalor.editor.bean;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.sysalor.material.bean.CornerType;

import java.io.Serializable;

public class BlendBean implements Serializable {
    private boolean select;
    private int preview;
    private int title;
    /**
     * No constructor takes the mode, so it stays null until setXfermode is called.
     */
    private PorterDuff.Mode xfermode;
    private Bitmap preBitmap;
    /**
     * Unlike ArtContRastBean, this has no NONE default, so getCornerType returns null until the
     * field is set.
     */
    private CornerType cornerType;

    public CornerType getCornerType() {
        return cornerType;
    }

    public Bitmap getPreBitmap() {
        return preBitmap;
    }

    public int getPreview() {
        return preview;
    }

    public int getTitle() {
        return title;
    }

    public PorterDuff.Mode getXfermode() {
        return xfermode;
    }

    public boolean isSelect() {
        return select;
    }


    public void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    public void setPreBitmap(Bitmap preBitmap) {
        this.preBitmap = preBitmap;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setXfermode(PorterDuff.Mode xfermode) {
        this.xfermode = xfermode;
    }

}
