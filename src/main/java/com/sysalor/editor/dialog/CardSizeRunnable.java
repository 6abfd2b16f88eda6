/*
 * Posted runnable whose integer kind chooses what happens to target. Kinds 0 to 4 each belong to a
 * different dialog, and all of them treat target as a CardView, resize it to the
 * ratioWidth:ratioHeight aspect ratio within its current laid-out bounds, and make it visible. Any
 * other kind treats target as an EditorMediaCallBack and hands it the two ratio values.
 */
package com.sysalor.editor.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.obsavel.libenjoyvideoeditor.EditorMediaCallBack;

public final class CardSizeRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match kind: CardView for 0 to 4, EditorMediaCallBack otherwise, or run
     * throws ClassCastException.
     */
    public final Object target;
    public final int ratioWidth;
    public final int ratioHeight;

    public CardSizeRunnable(int ratioWidth, int ratioHeight, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    // Shrinks the view so it keeps the ratioWidth:ratioHeight aspect ratio inside its current size, then shows it.
    private void fitToRatio(View view) {
        // The size is read from the current layout, so this must run after the view has been
        // measured. A zero size gives a zero scale and collapses the other dimension to 0.
        int width = view.getWidth();
        int height = view.getHeight();
        double widthScale = width * 1.0 / ratioWidth;
        double heightScale = height * 1.0 / ratioHeight;
        // Taking the smaller scale keeps the result inside the bounds. For example, 1000x800 with
        // 16:9 gives scales 62.5 and about 88.9, so height becomes (int)(9 * 62.5 + 0.5) = 563 and
        // the width stays 1000.
        if (widthScale > heightScale) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The + 0.5 rounds to the nearest pixel before the int cast truncates. Only one
            // dimension changes, and the other keeps its current value.
            layoutParams.width = (int) (ratioWidth * heightScale + 0.5);
            view.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) (ratioHeight * widthScale + 0.5);
            view.setLayoutParams(layoutParams);
        }
        // The view is shown only after the new layout params are set.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ContRastDialog.Companion companion = ContRastDialog.Companion;
                fitToRatio((CardView) target);
                return;
            }
            case 1: {
                DoubleExposureDialog.Companion companion = DoubleExposureDialog.Companion;
                fitToRatio((CardView) target);
                return;
            }
            case 2: {
                DynamicFaceDialog.Companion companion = DynamicFaceDialog.Companion;
                fitToRatio((CardView) target);
                return;
            }
            case 3: {
                ReplaceSkyDialog.Companion companion = ReplaceSkyDialog.Companion;
                fitToRatio((CardView) target);
                return;
            }
            case 4: {
                SpiralDialog.Companion companion = SpiralDialog.Companion;
                fitToRatio((CardView) target);
                return;
            }
            default:
                // This branch runs for any kind outside 0 to 4, including negative values.
                ((EditorMediaCallBack) target).onUpdateCurrentTime(ratioWidth, ratioHeight);
                return;
        }
    }
}
