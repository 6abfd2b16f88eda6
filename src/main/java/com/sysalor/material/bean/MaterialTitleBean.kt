/*
 * A serializable record pairing a title name with a theme package id and a category id.
 */
package com.sysalor.material.bean

import java.io.Serializable

data class MaterialTitleBean(
    var titleName: String,
    var themePackageId: String,
    var categoryId: Int,
) : Serializable
