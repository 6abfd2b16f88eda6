package com.prirara.retouch.util

import com.prirara.retouch.R
import com.prirara.retouch.bean.permission.PermissionBean

private val storagePermissionBean by lazy {
    PermissionBean(
        "storage",
        PermissionUtil.getPermissions("storage").toMutableList(),
        R.drawable.ic_gallery_album,
        R.string.a099,
        R.string.allow
    )
}

/** The one shared "storage" bean the permission dialogs show; its permissions follow the SDK level. */
val PermissionBean.Companion.storagePermission: PermissionBean
    get() = storagePermissionBean
