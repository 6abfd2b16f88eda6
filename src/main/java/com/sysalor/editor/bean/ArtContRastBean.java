/*
 * Represents one row of a multi-type list of art texture choices, with itemType choosing between
 * the ITEM_ORIGIN, ITEM_SOFTCOLOR, ITEM_LINE and ITEM_MALL kinds. A row can carry a material id
 * with a MaterialLoadSealed icon and a corner type, a VIP flag, a gradient name with its color
 * strings and text background color, and flags for selection and showing a line. The class only
 * stores values, so callers decide which fields matter for each itemType.
 */
package com.sysalor.editor.bean;

import com.sysalor.material.bean.CornerType;
import com.sysalor.material.bean.MaterialLoadSealed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * getItemType satisfies MultiItemEntity and returns whichever ITEM_* code was stored, whether through the
 * constructor or setItemType.
 */
public class ArtContRastBean implements MultiItemEntity {
    /**
     * Codes 1 to 4; nothing in this class validates itemType against them.
     */
    public static final int ITEM_ORIGIN = 1;
    public static final int ITEM_SOFTCOLOR = 2;
    public static final int ITEM_LINE = 3;
    public static final int ITEM_MALL = 4;

    private String id;
    private int res;
    private int type;
    private int itemType;

    private String materialId;
    private MaterialLoadSealed iconImage;  //图标
    /**
     * Defaults to NONE, so getCornerType returns null only after setCornerType(null).
     */
    private CornerType cornerType = CornerType.NONE;
    private boolean isVipMaterial;

    private String softColorName;   //渐变色名字
    /**
     * setColors stores the caller's array and getColors returns that same array, so later writes
     * into it show through every holder.
     */
    private String[] colors;      //渐变色
    private int softColorTextBackgroundColor; //软色文字背景颜色

    private boolean showLine;

    private boolean isSelect;//是否选中

    /**
     * Leaves itemType at 0, which matches no ITEM_* code, until setItemType is called.
     */
    public ArtContRastBean() {
    }

    public String[] getColors() {
        return colors;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    public MaterialLoadSealed getIconImage() {
        return iconImage;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMaterialId() {
        return materialId;
    }

    public int getRes() {
        return res;
    }

    public String getSoftColorName() {
        return softColorName;
    }

    /**
     * Reads softColorTextBackgroundColor, the field written by setSoftColorTextBackgroundColor,
     * despite the different name.
     */
    public int getTextureTextBackgroundColor() {
        return softColorTextBackgroundColor;
    }

    public int getType() {
        return type;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public boolean isVipMaterial() {
        return isVipMaterial;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    public void setIconImage(MaterialLoadSealed icon) {
        iconImage = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setSoftColorName(String softColorName) {
        this.softColorName = softColorName;
    }

    public void setSoftColorTextBackgroundColor(int softColorTextBackgroundColor) {
        this.softColorTextBackgroundColor = softColorTextBackgroundColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipMaterial(boolean vipMaterial) {
        isVipMaterial = vipMaterial;
    }

    /**
     * Sets only itemType and showLine; for example, new ArtContRastBean(ITEM_LINE, true) yields
     * getItemType() 3, isShowLine() true, cornerType NONE, and every String and array field null.
     */
    public ArtContRastBean(int itemType, boolean isShowLine) {
        this.itemType = itemType;
        showLine = isShowLine;
    }
}
