package com.sysalor.editor.view.editor.model

import android.graphics.Bitmap
import android.graphics.RectF
import java.io.Serializable

/**
 *拼图模型
 *
 * @param sourceBitmap 原图
 * @param bitmap       内容位图
 * @param maskBitmap   遮罩位图
 * @param frameRect    绘制区域
 */
class PuzzleData(var sourceBitmap: Bitmap, var bitmap: Bitmap, var maskBitmap: Bitmap, var frameRect: RectF) : Serializable
