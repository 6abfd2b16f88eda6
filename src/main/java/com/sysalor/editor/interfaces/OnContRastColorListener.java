/*
 * Callback that receives a picked two-color gradient: start color, end color, gradient type and
 * position.
 */
package com.sysalor.editor.interfaces;

public interface OnContRastColorListener {
void onClickColor(int startColor, int endColor, int gradientType, float position);
}
