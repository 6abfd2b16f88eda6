/*
 * Wraps a single theme list entry from the nested ThemePkg bean classes.
 */
package com.sysalor.material.bean

data class ThemeInfo(
    var theme: ThemePkg.DataBean.ThemePackageListBean.ThemeListBean
)
