/*
 * Holds one entry of a mixed list: its item type, an optional material package or ad view, a grid
 * span defaulting to 6, and a downloading flag.
 */
package com.sysalor.material.bean

import android.view.View

import com.sysalor.material.bean.db.MaterialPackageBean

import java.io.Serializable

data class MaterialCenterMultiple(
    var itemType: Int = 0,
    var materialPackageBean: MaterialPackageBean? = null,
    val gridSpan: Int = 6,

    var adPlacement: String = "",

    var adView: View? = null,
    var isDownloading: Boolean = false
) : Serializable
