/*
 * Carries one added image as a nullable gallery record and bitmap, plus horizontal and vertical
 * auxiliary line positions.
 */
package com.sysalor.editor.bean

import android.graphics.Bitmap
import com.sysalor.common.bean.GalleryImage

/**
 * 添加图片bean
 */
class PsAddPhotoBean {
    var galleryImage: GalleryImage? = null

    var bitmap: Bitmap? = null

    var auxHLines = arrayListOf<Float>()
    var auxVLines = arrayListOf<Float>()
}
