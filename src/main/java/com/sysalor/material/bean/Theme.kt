package com.sysalor.material.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The theme endpoint's reply: one page of themes of a theme package.
 */
data class Theme(
    @SerializedName("data")
    var dataX: DataX = DataX()
) : Serializable {

    data class DataX(
        var list: List<ThemePkg.DataBean.ThemePackageListBean.ThemeListBean> = ArrayList()
    ) : Serializable
}
