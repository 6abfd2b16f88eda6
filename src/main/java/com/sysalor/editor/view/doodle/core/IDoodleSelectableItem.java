package com.sysalor.editor.view.doodle.core;

import android.graphics.PointF;

/**
 * An item the user can select, move, rotate and scale.
 */
public interface IDoodleSelectableItem extends IDoodleItem {
    boolean contains(float x, float y);

    void setSelected(boolean selected);

    void setLocation(float x, float y);

    float getPivotX();

    float getPivotY();

    float getItemRotate();

    void setItemRotate(float degrees);

    float getScale();

    void setScale(float scale);
}
