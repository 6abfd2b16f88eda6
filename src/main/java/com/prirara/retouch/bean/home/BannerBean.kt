/*
 * Serializable banner record holding a title, a resource id and a type code.
 */
package com.prirara.retouch.bean.home

import java.io.Serializable

data class BannerBean(var title: String, var resId: Int, var type: Int) : Serializable
