/*
 * Carries one face entry's source and result paths, selection flag, template and file ids and
 * order, and is Serializable as a whole.
 */
package com.sysalor.editor.bean

import java.io.Serializable

data class DynamicFaceInfoBean(
    var path: String = "",
    var isSelect: Boolean = false,
    var resultPath: String = "",
    var templateId: String = "",
    var orderId: Int = 0,
    var fileId: String = ""
) : Serializable {
    /**
     * Prints every property in declaration order.
     */
    override fun toString(): String {
        return "DynamicFaceInfoBean(path=$path, isSelect=$isSelect, resultPath=$resultPath, templateId=$templateId, orderId=$orderId, fileId=$fileId)"
    }
}
