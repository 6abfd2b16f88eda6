/*
 * Wraps a uCrop UCropView so the editor can configure and run cropping through one object. The
 * constructor caches the view's overlay and its gesture crop image view, turns rotation off, and
 * routes crop-rect and rect changes to updateSize and setNewSize. The other methods forward to the
 * cached views; each forwarded step is skipped when its view is null.
 */
package com.sysalor.editor.view.crop

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import callbacks.BooleanCallback
import callbacks.SizeChangeCallback
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView

class EditorCrop(uCropView: UCropView) {
    /**
     * 图片编辑裁剪
     */
    var uCropView: UCropView

    /**
     * 裁剪边缘的遮罩
     */
    var overlayView: OverlayView? = null

    /**
     * 图片裁剪
     */
    var gestureCropImageView: GestureCropImageView? = null

    /**
     * 裁剪宽高显示的监听器
     */
    var sizeChangeListener: SizeChangeCallback? = null

    init {
        this.uCropView = uCropView
        this.overlayView = uCropView.overlayView
        this.gestureCropImageView = uCropView.cropImageView

        // Rotation by gesture is turned off, so the user can only move and scale the image.
        gestureCropImageView?.setRotateEnabled(false)
        uCropView.setCropRectChangeListener { newCropRect -> updateSize() }
        // The rect's float width and height are truncated to whole pixels; for example, 199.7
        // becomes 199.
        uCropView.setRectChangeListener { newRect -> setNewSize(newRect.width().toInt(), newRect.height().toInt()) }
    }

    /**
     * 清除最大尺寸
     */
    @SuppressLint("Range")
    fun clearMaxSize() {
        // Both result limits are set to 0, the same as setMaxSize(0, 0).
        gestureCropImageView?.setMaxResultImageSizeX(0)
        gestureCropImageView?.setMaxResultImageSizeY(0)
    }

    /**
     * 获取裁剪框占原始大小
     */
    fun getSize(): IntArray? {
        return gestureCropImageView?.cropedSize
    }

    /**
     * 判断裁剪比例是否固定
     */
    fun isFixedCropMode(): Boolean {
        // Also false when there is no overlay, since null never equals 4.
        return overlayView?.freestyleCropMode == 4
    }

    /**
     * 重置裁剪区域大小
     */
    fun reset() {
        gestureCropImageView?.reset()
    }

    fun resetAspectRatio() {
        // Sets ratio 0 and mode 1 through setCropAspectRatio, then resets the image, in that
        // order.
        setCropAspectRatio(0F, 1)
        gestureCropImageView?.reset()
    }

    /**
     * 重置比例
     */
    fun resetSizeChange() {
        gestureCropImageView?.apply {
            // Assigning the current ratio and crop mode back to themselves runs their setters
            // again with the same values. The image is then rewrapped to the crop bounds and
            // reset.
            setTargetAspectRatio(targetAspectRatio)
            overlayView?.apply {
                freestyleCropMode = freestyleCropMode
            }
            setImageToWrapCropBounds()
            reset()
        }
    }

    fun saveImage(
        compressFormat: Bitmap.CompressFormat,
        save: BooleanCallback,
        error: BooleanCallback
    ) {
        // Always saves at quality 100 in the given format. If there is no crop view, neither
        // callback is ever invoked.
        gestureCropImageView?.cropAndSaveImage(compressFormat, 100, object : BitmapCropCallback {
            override fun onBitmapCropped(
                resultUri: Uri,
                offsetX: Int,
                offsetY: Int,
                imageWidth: Int,
                imageHeight: Int
            ) {
                // Only the result Uri is passed on; the offset and size values are dropped.
                save.invoke(resultUri)
            }

            override fun onCropFailure(t: Throwable) {
                // The failure's Throwable is passed to the error callback unchanged.
                error.invoke(t)
            }
        })
    }

    /**
     * 设置裁剪框比例
     */
    fun setCropAspectRatio(targetAspectRatio: Float, aspectRatioTag: Int) {
        // Unlike setTargetAspectRatio, this also sets the overlay's crop mode before the image is
        // rewrapped to the new bounds.
        gestureCropImageView?.targetAspectRatio = targetAspectRatio
        overlayView?.freestyleCropMode = aspectRatioTag
        gestureCropImageView?.setImageToWrapCropBounds()
    }

    /**
     * 设置裁剪边缘背景
     * @param dimmedColor int 颜色值
     */
    fun setDimmedColor(dimmedColor: Int) {
        overlayView?.setDimmedColor(dimmedColor)
    }

    /**
     * 设置图片资源
     */
    fun setImageUri(inputImageUri: Uri, outPutImageUri: Uri) {
        gestureCropImageView?.setImageUri(inputImageUri, outPutImageUri)
    }

    /**
     * 设置裁剪后图片最大高，宽
     */
    fun setMaxSize(width: Int, height: Int) {
        gestureCropImageView?.setMaxResultImageSizeX(width)
        gestureCropImageView?.setMaxResultImageSizeY(height)
    }

    /**
     * 是否显示裁剪框
     */
    fun setShowCropFrame(showCropFrame: Boolean) {
        overlayView?.setShowCropFrame(showCropFrame)
    }

    /**
     * 是否显示裁剪网格
     */
    fun setShowCropGrid(showCropGrid: Boolean) {
        overlayView?.setShowCropGrid(showCropGrid)
    }

    /**
     * 改变图片比例
     */
    fun setTargetAspectRatio(targetAspectRatio: Float) {
        gestureCropImageView?.targetAspectRatio = targetAspectRatio
        gestureCropImageView?.setImageToWrapCropBounds()
    }

    /**
     * 设置监听，此处为裁剪属性改变监听，包括旋转，图片移动等
     */
    fun setTransformImageListener(transformImageListener: TransformImageView.TransformImageListener) {
        gestureCropImageView?.setTransformImageListener(transformImageListener)
    }

    fun targetAspectRatio(): Float {
        // Falls back to 1f when there is no crop view.
        return gestureCropImageView?.targetAspectRatio ?: 1f
    }

    fun setNewSize(width: Int, height: Int) {}

    fun updateSize() {}
}
