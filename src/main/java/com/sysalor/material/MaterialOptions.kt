package com.sysalor.material

import app.config.AppConfig
import java.io.Serializable

class MaterialOptions private constructor() : Serializable {

    companion object

    var showVipCard: Boolean
    //存放类别数据IDs
    var categoryIds = ArrayList<Int>()

    var materialTypeApi: String = ""

    //页面标题
    var toolBarTitle: String = ""

    //是否直接打开素材包
    var singleMaterialOpenDetail = false

    var clickListItemDownload = false

    // 打印自定义的log前缀
    var analPrefix: String = ""

    /**
     * Runs after the property initializers above, so AppConfig flags override those defaults.
     */
    init {
        if (AppConfig.customUrlEnabled) {
            materialTypeApi = ""
        }
        showVipCard = if (AppConfig.trialEnabled) true else false
    }

    /**
     * True if any given id is in categoryIds; with no arguments it returns false.
     */
    fun containsMaterial(vararg categoryId: Int): Boolean {
        categoryId.forEach {
            if (categoryIds.contains(it)) return true
        }
        return false
    }

    var showAd: Boolean = true
}
