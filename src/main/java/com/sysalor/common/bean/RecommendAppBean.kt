/*
 * Serializable description of a recommended theme package, with its main picture, text, materials,
 * icon and the subject and page it opens.
 */
package com.sysalor.common.bean

import androidx.annotation.DrawableRes
import com.google.gson.Gson
import java.io.Serializable

/**
 * 主题包
 */
class RecommendAppBean : Serializable {
    //主题ID
    var resultTest: String? = null

    //主题包主图
    var themePackageMainPic: String? = null

    //主题包描述
    var themePackageDescription: String? = null

    //资源路径
    var materialBeans: List<MaterialBean>? = null

    @DrawableRes
    var iconRes: Int? = null

    // 图标链接与其下载后的本地路径（未能确定时为 ""）
    var iconUrl: String? = null
    var filePath: String? = null

    // 点击后打开的专题，以及页面类型与页面 ID
    var subjectId: String? = null
    var pageType: String? = null
    var pageId: String? = null


    class MaterialBean : Serializable {
        //跳转链接
        var themeWebLink: String? = null

        //主题描述
        var themeDescription: String? = null

        override fun toString(): String {
            return Gson().toJson(this)
        }
    }

    /**
     * Gson reflects over the fields, including the nested materialBeans, and omits null ones by
     * default, so unset properties do not appear in the output.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
