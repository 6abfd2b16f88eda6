/*
 * Serializable description of a text background: width, high, horizontal and single flags, a name
 * and an int array rect. toString prints every field on one line.
 */
package com.sysalor.editor.bean.textcolor;

import java.io.Serializable;
import java.util.Arrays;

public class TextStickBgBean implements Serializable {

    private int width;
    private int high;
    private boolean horizontal;
    private boolean single;
    private String name;
    private int[] rect;

    public int getHigh() {
        return high;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this bean.
     */
    public int[] getRect() {
        return rect;
    }

    public int getWidth() {
        return width;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public boolean isSingle() {
        return single;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's array without copying it; the caller's later edits reach this bean.
     */
    public void setRect(int[] rect) {
        this.rect = rect;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Arrays.toString lists rect's elements, for example "[0, 0, 10, 20]", and prints "null"
        // when rect is null. A null name comes out as 'null' inside the quotes.
        return "TextStickBgBean{" +
                "width=" + width +
                ", high=" + high +
                ", horizontal=" + horizontal +
                ", single=" + single +
                ", name='" + name + '\'' +
                ", rect=" + Arrays.toString(rect) +
                '}';
    }
}
