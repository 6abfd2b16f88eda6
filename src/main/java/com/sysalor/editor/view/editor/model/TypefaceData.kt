package com.sysalor.editor.view.editor.model

import android.graphics.Typeface
import java.io.Serializable

/**
 * 描述: 字体数据类
 *
 * @param typeface     字体
 * @param typefaceId   字体id
 * @param resourcePath 字体路经
 * @param resourceType 字体资源类型
 * @param isVip        字体是否为VIP专属
 */
class TypefaceData(var typeface: Typeface = Typeface.DEFAULT,
                   var typefaceId: String = DEFAULT_TYPEFACE_ID,
                   var resourcePath: String = "",
                   var resourceType: Int = -1,
                   var isVip: Boolean = false) : Serializable {

    /**
     * Shared default id: TypefaceData.typefaceId and TypefaceFData.resourceId both start from this
     * value when none is given.
     */
    companion object {
        const val DEFAULT_TYPEFACE_ID = "fontdefault0001"
    }
}
