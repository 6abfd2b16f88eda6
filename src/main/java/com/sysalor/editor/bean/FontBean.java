/*
 * Holds one font option: a title and its color, a preview string, a font file path and type, a
 * material id and source type, a loaded Typeface, a corner type, and VIP and selection flags. All
 * of these are set and read through plain accessors, and every field starts as null, 0 or false.
 */
package com.sysalor.editor.bean;

import android.graphics.Typeface;

import com.sysalor.material.bean.CornerType;

import java.io.Serializable;

public class FontBean implements Serializable {
    private boolean isSelect;

    private String title;
    /**
     * The title color is kept as a String rather than an int color like the other beans use.
     */
    private String titleColor;
    private String preview;//预览
    private String fontPath;
    /**
     * fontType and materialSourceType are plain ints with no codes defined in this class, and both
     * read 0 until set.
     */
    private int fontType;
    private String materialId;
    private int materialSourceType;
    /**
     * Nothing in this class loads the Typeface from fontPath, so it stays null even when fontPath
     * is set, until setTypeface is called.
     */
    private Typeface typeface;
    /**
     * Has no default, so getCornerType returns null until the field is set.
     */
    private CornerType cornerType;
    private boolean isVipMaterial;

    public CornerType getCornerType() {
        return cornerType;
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getFontType() {
        return fontType;
    }

    public String getMaterialId() {
        return materialId;
    }

    public int getMaterialSourceType() {
        return materialSourceType;
    }

    public String getPreview() {
        return preview;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isVipMaterial() {
        return isVipMaterial;
    }

    public void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialSourceType(int materialSourceType) {
        this.materialSourceType = materialSourceType;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setVipMaterial(boolean vipMaterial) {
        isVipMaterial = vipMaterial;
    }
}
