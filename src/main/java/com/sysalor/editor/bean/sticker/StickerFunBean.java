/*
 * Serializable model for one item in a list: an int name, an int icon, an item type code and a
 * selection flag. The ITEM_ constants are the six type codes, 1 through 6.
 */
package com.sysalor.editor.bean.sticker;

import java.io.Serializable;

public class StickerFunBean implements Serializable {
    public static final int ITEM_STICKER = 1;
    public static final int ITEM_BLEND = 2;
    public static final int ITEM_CONVERT = 3;//转换，替换图片
    public static final int ITEM_FLIP_HORIZONTAL = 4;//翻转 左右
    public static final int ITEM_FLIP_VERTICAL = 5;//翻转 上下
    public static final int ITEM_ROTATE = 6;//旋转
    private int icon;
    private int name;
    private int itemType;
    private boolean select;

    /**
     * All ints start at 0 and select at false, so itemType 0 matches none of the ITEM_ codes until
     * setItemType is called.
     */
    public StickerFunBean() {
    }

    /**
     * Takes name before icon, the reverse of the field order; both are int, so swapped arguments
     * still compile.
     */
    public StickerFunBean(int name, int icon, int itemType, boolean select) {
        this.name = name;
        this.icon = icon;
        this.itemType = itemType;
        this.select = select;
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

    public boolean isSelect() {
        return select;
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
}
