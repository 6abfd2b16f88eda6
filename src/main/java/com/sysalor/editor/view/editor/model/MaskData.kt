package com.sysalor.editor.view.editor.model

import android.graphics.Bitmap
import android.graphics.RectF
import java.io.Serializable

/**
 * 蒙版模型
 *
 * @param maskBitmap 位图
 * @param frameRect  绘制区域
 */
class MaskData(var maskBitmap: Bitmap, var frameRect: RectF) : Serializable
