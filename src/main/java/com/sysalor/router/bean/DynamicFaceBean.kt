/*
 * Serializable list of OrderBean entries; toString prints only the list's elements.
 */
package com.sysalor.router.bean

import java.io.Serializable

/**
 * 动态表情需要的参数
 */
data class DynamicFaceBean(
    var animatelist:ArrayList<OrderBean> = arrayListOf()
):Serializable{
    override fun toString(): String {
        return animatelist.toString()
    }
}
