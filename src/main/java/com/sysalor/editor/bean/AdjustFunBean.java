/*
 * Describes one entry in a list of adjustment tools: an int name, an int icon, an int item type,
 * and flags for selection, VIP status and whether the entry has children, with Serializable
 * letting it pass through Java serialization.
 */
package com.sysalor.editor.bean;

import java.io.Serializable;

public class AdjustFunBean implements Serializable {
    /**
     * The ADJUST_* codes run from 1 to 19 with no gaps or duplicates; nothing here checks itemType
     * against them, so any int is accepted.
     */
    public static final int ADJUST_AUTO = 1;
    public static final int ADJUST_CURVE = 2;
    public static final int ADJUST_HSL = 3;
    public static final int ADJUST_FADE = 4;

    public static final int ADJUST_EXPOSURE = 5;
    public static final int ADJUST_BRIGHTNESS = 6;
    public static final int ADJUST_CONTRAST = 7;
    public static final int ADJUST_HIGHLIGHT = 8;
    public static final int ADJUST_SHADOW = 9;
    public static final int ADJUST_WARMTH = 10;
    public static final int ADJUST_TINT = 11;
    public static final int ADJUST_HUE = 12;
    public static final int ADJUST_VIBRANCE = 13;
    public static final int ADJUST_SATURATION = 14;
    public static final int ADJUST_VIGNETTE = 15;
    public static final int ADJUST_SHARPEN = 16;
    public static final int ADJUST_GRAIN = 17;
    public static final int ADJUST_DEPTH = 18;
    public static final int ADJUST_STRUCTURE = 19;

    /**
     * No constructor sets select or hasChild, so both start false; isVipFun is set only by the
     * four-argument constructor or setVipFun.
     */
    private boolean isVipFun;
    private boolean select;

    private boolean hasChild;

    private int name;
    private int icon;
    private int itemType;

    /**
     * Leaves name, icon and itemType at 0, which matches no ADJUST_* code, until the setters run.
     */
    public AdjustFunBean() {
    }

    public int getIcon() {
        return icon;
    }

    public int getItemType() {
        return itemType;
    }

    public int getName() {
        return name;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isVipFun() {
        return isVipFun;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setVipFun(boolean vipFun) {
        isVipFun = vipFun;
    }

    public AdjustFunBean(int name, int icon, boolean isVipFun, int itemType) {
        this.name = name;
        this.icon = icon;
        this.isVipFun = isVipFun;
        this.itemType = itemType;
    }

    /**
     * Behaves like the four-argument constructor called with false, since isVipFun keeps its
     * default.
     */
    public AdjustFunBean(int name, int icon, int itemType) {
        this.name = name;
        this.icon = icon;
        this.itemType = itemType;
    }
}
