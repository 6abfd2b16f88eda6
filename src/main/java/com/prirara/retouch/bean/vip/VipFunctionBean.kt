/*
 * Serializable pair of Int values: an image resource ID and a title.
 */
package com.prirara.retouch.bean.vip

import java.io.Serializable

data class VipFunctionBean(
    var imageResId: Int,
    var title: Int
) : Serializable
