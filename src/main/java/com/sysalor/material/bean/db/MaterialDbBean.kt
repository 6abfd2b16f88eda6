/*
 * Holds one material item that belongs to a stored material package. Gson reads and writes it as
 * JSON, and Java serialization passes it around. Beside the data fields, it implements the
 * cornerType and isSelect properties of StatusEntity. It also keeps a load state that is never
 * serialized.
 */
package com.sysalor.material.bean.db

import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.common.bean.StatusEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 文件描述：数据库素材包下的素材
 */
class MaterialDbBean : Serializable, StatusEntity {
    var categoryId: Int? = null
    var id: String? = null
    var fileId: String = ""
    var resType = 0
    var fileSize = 0f
    var iconPath: String? = null
    var banner: String? = null

    /**
     * Gson reads this value from either the downNum key or the lowercase downnum key, and always
     * writes it as downNum.
     */
    @SerializedName(value = "downNum", alternate = ["downnum"])
    var downNum = 0
    var completeNum = 0
    var likeNum = 0

    var freePeriodDate: String = "-1"
    var themeName: String? = null
    var themeTitle: String? = ""
    var themeDescription: String? = null
    var themeWebLink: String? = null
    var isNew = false
    var showIcon: String? = null
    var thumbnailIcon: String? = null
    var pic: String? = null
    var picWidth = 0f
    var picHeight = 0f
    var titleBgColor: String? = null
    var isNoWatermark = false
    var fusionParameter = "2"
    var adLock = 0
    var idName: String? = null
    var picBgImage: String? = null
    var picFgImage: String? = null
    var bz = ""
    var favor = 0

    /**
     * This field is read from cancelFavor or cancelfavor, and is written as cancelFavor.
     */
    @SerializedName(value = "cancelFavor", alternate = ["cancelfavor"])
    var cancelFavor = 0

    @Expose(serialize = false)
    override var cornerType = CornerType.ALL

    override var isSelect = false

    @Expose(serialize = false, deserialize = false)
    @Transient
    var materialLoadSealed: MaterialLoadSealed? = null
}
