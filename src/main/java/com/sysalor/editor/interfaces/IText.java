/*
 * Contract between text-editing panels and the view that renders an editable text layer. Most
 * properties come as a setter paired with a getter, covering font, style, size, alpha, color,
 * alignment, gradient, stroke, underline, strikethrough, background, shadow, bold, italic,
 * spacing, orientation and bend. Most getters return boxed, nullable values, so a panel must
 * handle a null result when the property cannot be read from the implementation. Color-related
 * setters pair with listener registrations that let the implementation report picked values back
 * to the panel. Passing null to a registration method is allowed by its signature.
 */
package com.sysalor.editor.interfaces;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface  IText {

    void setType(int i);

    void setTextFontIndex(int i);

    @Nullable
    Integer getTextFontIndex();
    void setTextStyleIndex(int i);

    @Nullable
    Integer getTextStyleIndex();

    void setTextSize(float value);

    @Nullable
    Float getTextSize();

    void setTextAlpha(int i);

    @Nullable
    Integer getTextAlpha();

    void setTextColor(int i);

    @Nullable
    Integer getTextColor();

    void setTextAlign(int i);

    @Nullable
    Integer getTextAlign();

    @Nullable
    Integer getGradientIndex();

    void setGradientIndex(int i );

    @Nullable
    Integer getGradientDirectionIndex();

    void setGradientDirectionIndex(int i );

    /**
     * The callback receives two Integer values and returns Unit, matching Kotlin's (Int, Int) ->
     * Unit. The same shape is used by the stroke, underline, strikethrough, background and shadow
     * color listeners.
     */
    void setOnTextColorListener(@Nullable Function2<? super Integer, ? super Integer, Unit> callback);

    void setTextStrokeWidth(float value);

    @Nullable
    Float getTextStrokeWidth();

    void setTextStrokeAlpha(int i);

    @Nullable
    Integer getTextStrokeAlpha();

    void setTextStrokeColor(int i);

    /**
     * Unlike its setter setTextStrokeColor, this getter drops the Text prefix from its name.
     */
    @Nullable
    Integer getStrokeColor();

    void setOnStrokeColorListener(@Nullable Function2<? super Integer, ? super Integer, Unit> callback);

    void setTextUnderLineAlpha(int i);

    @Nullable
    Integer getTextUnderLineAlpha();

    void setTextUnderLineColor(int i);

    @Nullable
    Integer getTextUnderLineColor();

    void setTextUnderLineState(boolean z);


    void setOnUnderLineColorListener(@Nullable Function2<? super Integer, ? super Integer, Unit> callback);

    void setTextDeleteLineAlpha(int i);

    @Nullable
    Integer getTextDeleteLineAlpha();

    void setTextDeleteLineColor(int i);

    @Nullable
    Integer getTextDeleteLineColor();

    void setTextDeleteLineState(boolean z);

    void setOnStrikethroughColorListener(@Nullable Function2<? super Integer, ? super Integer, Unit> callback);

    void setBackgroundColor(int i);

    @Nullable
    Integer getTextBackgroundColor();

    void setOnBgColorListener(@Nullable Function2<? super Integer, ? super Integer, Unit> callback);

    /**
     * Returns a primitive int, unlike most getters in this interface, so implementations must
     * always supply a value.
     */
    int getBgType();

    /**
     * The bitmap may be null, but the RectF is required non-null.
     */
    void setBackgroundImage(@Nullable Bitmap bitmap, @NotNull RectF rectF);

    void setImageBgIndex(int index);

    @Nullable
    Integer getImageBgIndex();

    void setTextBackgroundAlpha(int i);

    @Nullable
    Integer getTextBackgroundAlpha();

    /**
     * Unlike the color listeners, the second callback argument here is a Boolean rather than an
     * Integer.
     */
    void setOnBgTypeListener(@Nullable Function2<? super Integer, ? super Boolean, Unit> callback);

    @Nullable
    Bitmap getTextGradientBitmap();

    void setShaderBgIndex(int index);

    @Nullable
    Integer getShaderBgIndex();

    @Nullable
    Bitmap getBackgroundBitmap();

    void setBackgroundShader(@Nullable Bitmap bitmap);

    void setTextShadowState(boolean z);

    void setTextShadowColor(int i);

    @Nullable
    Integer getShadowColor();

    void setTextShadowRadius(float value);

    @Nullable
    Float getTextShadowRadius();

    void setTextShadowX(float value);

    @Nullable
    Float getTextShadowX();

    void setTextShadowY(float value);

    @Nullable
    Float getTextShadowY();

    void setOnShadowColorListener(@Nullable Function2<? super Integer, ? super Integer, Unit> callback);

    void setIsBold(boolean z);

    void setIsItalic(boolean z);

    void setSingleLine(boolean z);

    void setRowSpacing(float value);

    void setColsSpacing(float value);

    @Nullable
    Boolean isItalic();

    @Nullable
    Boolean isBold();

    @Nullable
    Float getColsSpacing();

    @Nullable
    Float getRowSpacing();

    void setStyleVertical(boolean z);

    @Nullable
    Boolean getStyleVertical();

    /**
     * The bend is set as an int, but getTextBendValue returns a primitive float, so callers
     * reading it back must convert.
     */
    void setTextBendValue(int i);

    float getTextBendValue();

    void scaleTextLayer(int i);

    void showColorPicker(int i);

    void limitTextBounds();

    void setGradientTextColor(@Nullable Bitmap bitmap);
}
