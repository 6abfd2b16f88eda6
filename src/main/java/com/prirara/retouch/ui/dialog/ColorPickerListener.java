/*
 * Keeps a ColorPickerDialog's selected color in sync from two sources: the palette and a list of
 * color strings. Each choice is written into the dialog's fields and pushed through its
 * colorLiveData.
 */
package com.prirara.retouch.ui.dialog;

import android.graphics.Color;
import android.view.View;

import com.sysalor.common.util.ColorUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.listener.OnItemChildLongClickListener2;
import picker.ColorChangeListener;

public final class ColorPickerListener implements ColorChangeListener, OnItemChildLongClickListener2 {

    public final ColorPickerDialog dialog;

    public ColorPickerListener(ColorPickerDialog lineColorDialog) {
        this.dialog = lineColorDialog;
    }

    // 调色板颜色选择事件
    @Override
    public void onColorChanged(int color) {
        dialog.selectedColor = color;
        dialog.colorValueText.setText(ColorUtil.getHexString(color));
        dialog.colorLiveData.k(color);
    }

    // 颜色列表选择事件
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The list item must be a string that Color.parseColor accepts, such as "#FF0000".
        // Otherwise it throws IllegalArgumentException.
        dialog.selectedColor = Color.parseColor((String) adapter.getItem(position));
        dialog.colorPicker.setColor(dialog.selectedColor);
        dialog.colorLiveData.k(dialog.selectedColor);
    }
}
