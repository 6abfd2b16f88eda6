package com.sysalor.editor.interfaces;

/**
 * Having a single abstract method, this can be implemented with a lambda.
 */
public interface OnContRastColorListener {
void onClickColor(int i, int i2, int i3, float f);
}
