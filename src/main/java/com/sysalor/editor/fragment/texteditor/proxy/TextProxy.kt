/*
 * Exposes the text styling of an editor screen as getters and setters that forward each call to
 * the hosting Activity when it implements IText. The Activity is cast once at construction, so
 * every member reaches the same delegate. If the cast fails, setters do nothing and getters yield
 * null, except bgType, which yields 0. Setters for background type, bend value and single-line
 * mode also call limitTextBounds on the delegate after changing the style. Listener setters pass
 * callbacks straight through without keeping them here.
 */
package com.sysalor.editor.fragment.texteditor.proxy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.RectF
import callbacks.EditorCallback
import com.sysalor.editor.interfaces.IText

class TextProxy(var activity: Activity?) {

    /**
     * Captured once from the constructor argument, so assigning a new value to activity later
     * leaves this unchanged and calls keep going to the first Activity. It is null when the
     * Activity is null or does not implement IText.
     */
    private var textDelegate: IText? = activity as? IText

    /**
     * Falls back to 0 when there is no delegate, unlike the other getters, which pass null
     * through.
     */
    val bgType: Int
        get() = textDelegate?.bgType ?: 0

    /**
     * Nullable rather than defaulted, so null here means there is no delegate, not that bold is
     * off.
     */
    val isBold: Boolean?
        get() = textDelegate?.isBold

    val isItalic: Boolean?
        get() = textDelegate?.isItalic

    /**
     * The order matters: single-line mode is switched off first, then the type is set, then the
     * bounds are refit so they reflect both changes.
     */
    fun setBackgroundType(type: Int) {
        // textBendValue is nullable, so with no delegate the test null == 1f is false and this
        // branch is skipped. setSingleLine(false) runs only for a type other than 4 while the bend
        // is exactly 1f. For example, type 2 with bend 1f clears single-line mode, but type 4 with
        // bend 1f does not.
        if (type !=4 && textBendValue == 1f) {
            textDelegate?.setSingleLine(false)
        }
        textDelegate?.setType(type)
        textDelegate?.limitTextBounds()
    }

    fun setBackgroundColor(color: Int) {
        textDelegate?.setBackgroundColor(color)
    }

    val backgroundBitmap: Bitmap?
        get() = textDelegate?.backgroundBitmap

    fun setBackgroundImage(bitmap: Bitmap?, insets: RectF) {
        textDelegate?.setBackgroundImage(bitmap, insets)
    }

    fun setBackgroundShader(bitmap: Bitmap?) {
        textDelegate?.setBackgroundShader(bitmap)
    }

    val styleVertical: Boolean?
        get() = textDelegate?.styleVertical

    fun setStyleVertical(styleVertical: Boolean) {
        textDelegate?.setStyleVertical(styleVertical)
    }

    val textAlign: Int?
        get() = textDelegate?.textAlign

    fun setTextAlign(textAlign: Int) {
        textDelegate?.setTextAlign(textAlign)
    }

    val textAlpha: Int?
        get() = textDelegate?.textAlpha

    fun setTextAlpha(alpha: Int) {
        textDelegate?.setTextAlpha(alpha)
    }

    val textBackgroundAlpha: Int?
        get() = textDelegate?.textBackgroundAlpha

    val textBackgroundColor: Int?
        get() = textDelegate?.textBackgroundColor

    fun setTextBackgroundAlpha(alpha: Int) {
        textDelegate?.setTextBackgroundAlpha(alpha)
    }

    val textBendValue: Float?
        get() = textDelegate?.textBendValue

    /**
     * Takes an Int while the getter returns Float?, so the conversion between them is up to the
     * delegate. Bounds are refit afterwards, as with background type and single-line changes.
     */
    fun setTextBendValue(v: Int) {
        textDelegate?.setTextBendValue(v)
        textDelegate?.limitTextBounds()
    }

    val textColor: Int?
        get() = textDelegate?.textColor

    fun setTextColor(color: Int) {
        textDelegate?.setTextColor(color)
    }

    val textDeleteLineColor: Int?
        get() = textDelegate?.textDeleteLineColor

    val textDeleteLineAlpha: Int?
        get() = textDelegate?.textDeleteLineAlpha

    fun setTextDeleteLineColor(color: Int) {
        textDelegate?.setTextDeleteLineColor(color)
    }

    fun setTextDeleteLineAlpha(alpha: Int) {

        textDelegate?.setTextDeleteLineAlpha(alpha)
    }

    fun setTextDeleteLineState(state: Boolean) {
        textDelegate?.setTextDeleteLineState(state)
    }

    val textFontIndex: Int?
        get() = textDelegate?.textFontIndex

    fun setTextFontIndex(index: Int) {
        textDelegate?.setTextFontIndex(index)
    }

    val textGradientBitmap: Bitmap?
        get() = textDelegate?.textGradientBitmap

    fun setGradientTextColor(bmp: Bitmap?) {
        textDelegate?.setGradientTextColor(bmp)
    }

    val shadowColor: Int?
        get() = textDelegate?.shadowColor

    val textShadowRadius: Float?
        get() = textDelegate?.textShadowRadius

    fun setTextShadowColor(color: Int) {
        textDelegate?.setTextShadowColor(color)
    }

    fun setTextShadowRadius(radius: Float) {
        textDelegate?.setTextShadowRadius(radius)
    }

    fun setTextShadowState(state: Boolean) {
        textDelegate?.setTextShadowState(state)
    }

    val textShadowX: Float?
        get() = textDelegate?.textShadowX
    val textShadowY: Float?
        get() = textDelegate?.textShadowY

    fun setTextShadowX(i: Float) {
        textDelegate?.setTextShadowX(i)
    }

    fun setTextShadowY(i: Float) {
        textDelegate?.setTextShadowY(i)
    }

    val textSize: Float?
        get() = textDelegate?.textSize

    fun setTextSize(size: Float) {
        textDelegate?.setTextSize(size)
    }

    /**
     * Reads strokeColor from the delegate, so this is the value set through setTextStrokeColor.
     */
    val textOutlineColor: Int?
        get() = textDelegate?.strokeColor

    val textStrokeAlpha: Int?
        get() = textDelegate?.textStrokeAlpha

    val textStrokeWidth: Float?
        get() = textDelegate?.textStrokeWidth

    fun setTextStrokeColor(color: Int) {
        textDelegate?.setTextStrokeColor(color)
    }

    fun setTextStrokeAlpha(alpha: Int) {
        textDelegate?.setTextStrokeAlpha(alpha)
    }

    fun setTextStrokeWidth(width: Float) {
        textDelegate?.setTextStrokeWidth(width)
    }

    fun setTextStyleIndex(index: Int) {
        textDelegate?.setTextStyleIndex(index)
    }

    val textStyleIndex: Int?
        get() = textDelegate?.textStyleIndex

    val textUnderLineColor: Int?
        get() = textDelegate?.textUnderLineColor

    val textUnderLineAlpha: Int?
        get() = textDelegate?.textUnderLineAlpha

    fun setTextUnderLineColor(color: Int) {
        textDelegate?.setTextUnderLineColor(color)
    }

    fun setTextUnderLineAlpha(alpha: Int) {
        textDelegate?.setTextUnderLineAlpha(alpha)
    }

    fun setTextUnderLineState(state: Boolean) {
        textDelegate?.setTextUnderLineState(state)
    }

    val imageBgIndex: Int?
        get() = textDelegate?.imageBgIndex

    fun setImageBgIndex(index: Int) {
        textDelegate?.setImageBgIndex(index)
    }

    fun setIsBold(b: Boolean) {
        textDelegate?.setIsBold(b)
    }

    fun setIsItalic(b: Boolean) {
        textDelegate?.setIsItalic(b)
    }

    fun setRowSpacing(rowSpacing: Float) {
        textDelegate?.setRowSpacing(rowSpacing)
    }

    val rowSpacing: Float?
        get() = textDelegate?.rowSpacing

    val shaderBgIndex: Int?
        get() = textDelegate?.shaderBgIndex

    val colsSpacing: Float?
        get() = textDelegate?.colsSpacing

    val gradientDirectionIndex: Int?
        get() = textDelegate?.gradientDirectionIndex

    val gradientIndex: Int?
        get() = textDelegate?.gradientIndex

    fun setColsSpacing(colsSpacing: Float) {
        textDelegate?.setColsSpacing(colsSpacing)
    }

    fun setGradientDirectionIndex(gradientDirectionIndex: Int) {
        textDelegate?.setGradientDirectionIndex(gradientDirectionIndex)
    }

    fun setGradientIndex(gradientIndex: Int) {
        textDelegate?.setGradientIndex(gradientIndex)
    }

    fun setShaderBgIndex(shaderBgIndex: Int) {
        textDelegate?.setShaderBgIndex(shaderBgIndex)
    }

    fun setSingleLine(singleLine: Boolean) {
        textDelegate?.setSingleLine(singleLine)
        textDelegate?.limitTextBounds()//重刷重新适应边界
    }

    /**
     * Refits the bounds without any style change. Setters such as setTextSize or setRowSpacing do
     * not refit here, so calling this after them is left to the caller.
     */
    fun limitTextBounds() {
        textDelegate?.limitTextBounds()
    }

    /**
     * Each listener setter forwards its callback, including null, straight to the delegate. When
     * there is no delegate, the callback is dropped without any error.
     */
    fun setOnTextColorListener(l: EditorCallback?) {
        textDelegate?.setOnTextColorListener(l)
    }

    fun setOnStrikethroughColorListener(l: EditorCallback?) {
        textDelegate?.setOnStrikethroughColorListener(l)
    }

    fun setOnBgColorListener(l: EditorCallback?) {
        textDelegate?.setOnBgColorListener(l)
    }

    fun setOnShadowColorListener(l: EditorCallback?) {
        textDelegate?.setOnShadowColorListener(l)
    }

    fun setOnUnderLineColorListener(l: EditorCallback?) {
        textDelegate?.setOnUnderLineColorListener(l)
    }

    fun setOnStrokeColorListener(l: EditorCallback?) {
        textDelegate?.setOnStrokeColorListener(l)
    }

    /**
     * The listener receives the new type together with the vertical flag. When it is invoked
     * depends on the delegate.
     */
    fun setOnBgTypeListener(l: ((type: Int, isVertical: Boolean) -> Unit)?) {
        textDelegate?.setOnBgTypeListener(l)
    }

    /**
     * Passes the picker's starting color to the delegate and returns nothing. With no delegate, no
     * picker is shown.
     */
    fun showColorPicker(currentColor:Int){
        textDelegate?.showColorPicker(currentColor)
    }
}
