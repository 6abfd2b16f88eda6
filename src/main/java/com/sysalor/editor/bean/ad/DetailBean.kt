/*
 * Has the same shape as the placement record: an Int bl with des, name and type strings, all
 * read-only.
 */
package com.sysalor.editor.bean.ad

import java.io.Serializable

data class DetailBean(
    val bl: Int,
    val des: String,
    val name: String,
    val type: String
) : Serializable
