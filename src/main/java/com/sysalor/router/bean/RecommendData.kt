/*
 * Describes one recommended material by its cache file name, ID, image path and VIP flag, and can
 * check the image path on disk.
 */
package com.sysalor.router.bean

import androidx.annotation.Keep
import java.io.File
import java.io.Serializable

/**
 * 图片相关
 *
 */
@Keep
data class RecommendData(
    var cacheFileName: String = "",//缓存文件名字
    var showRecommendData: Boolean = false,//是否展示该推荐素材
    var appListBeanId: String = "",//素材ID
    var pic: String = "",//素材图片路径
    var vipMaterial: Boolean = false,//该素材是否是VIP图片
) : Serializable {
    /**
     * An empty pic returns false without touching the file system; otherwise the result comes from
     * File(pic).exists(), so a path that is not a local file gives false.
     */
    fun localImageExists(): Boolean {
        if (pic.isNullOrEmpty()) {
            return false
        }
        return File(pic).exists()
    }

    override fun toString(): String {
        return "RecommendData(cacheFileName=$cacheFileName, showRecommendData=$showRecommendData, appListBeanId=$appListBeanId, pic=$pic, vipMaterial=$vipMaterial)"
    }
}
