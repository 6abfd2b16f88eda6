/*
 * Serializable holder of three strings that all default to empty; toString prints template_id
 * under the label templateId.
 */
package com.sysalor.router.bean

import java.io.Serializable

data class AnimateBean(
    var default:String = "",
    var bgm:String = "",
    var template_id:String = ""
):Serializable{
    override fun toString(): String {
        return "{ default = $default bgm = $bgm templateId = $template_id }"
    }
}
