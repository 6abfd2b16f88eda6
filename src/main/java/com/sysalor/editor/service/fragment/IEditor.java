/*
 * Declares the same ten methods, with the same signatures, as FragmentSwitchInterface, but neither
 * interface extends the other. A class must implement both to be used as either one, and a
 * signature change made in one interface is not carried over to the other.
 */
package com.sysalor.editor.service.fragment;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sysalor.editor.view.editor.layer.TextLayer2;
import com.sysalor.editor.view.editor.layer.data.TextLayerData;
import com.sysalor.editor.view.editor.params.AdjustParams;

import org.jetbrains.annotations.NotNull;

public interface IEditor {

    void replaceFragment(@NotNull Fragment fragment);

    void hideFragment();

    void addStepItem(@NotNull Bitmap bmp);

    void addStepItem(@NotNull Uri uri);

    void addStepItem(@NotNull Bitmap bmp, @NotNull AdjustParams adjustParams);

    void addStepItem(@NotNull Bitmap bmp, @NotNull AdjustParams adjustParams, boolean isSave);

    void addTextLayer(@NotNull Bitmap inputBitmap, @NotNull TextLayerData textLayerData);

    void addTextLayer(@NotNull TextLayerData textLayerData);

    void updateTextLayer(@NotNull TextLayerData textLayerData, @NotNull Bitmap bmp, @NotNull TextLayer2 textLayer);

    void addSticker(@NotNull Bitmap watermark, float saveImgScale);
}
