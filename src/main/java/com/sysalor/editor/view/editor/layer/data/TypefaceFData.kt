package com.sysalor.editor.view.editor.layer.data

import com.sysalor.editor.view.editor.model.TypefaceData
import java.io.Serializable

/**
 * 描述: 字体数据类
 *
 * @param resourcePath 字体路经
 * @param resourceType 字体资源类型
 * @param isVip        字体是否为VIP专属
 * @param resourceId   string类型的唯一标识，默认为 "fontdefault0001"
 */
class TypefaceFData( var resourcePath: String = "",
                     var resourceType: Int = -1,
                     var isVip: Boolean = false,
                     var resourceId: String =  TypefaceData.DEFAULT_TYPEFACE_ID) : Serializable
