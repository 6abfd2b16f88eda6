/*
 * Kotlin extensions shared by the material library. They provide a log function that drops its
 * input, and rules that classify a material as free, VIP or 3D background from its adLock,
 * category and free-period date. A reified Gson parse helper and a hook that pads a view below the
 * status bar complete the set.
 */
@file:JvmName("MaterialExtKt")

package com.sysalor.material.util

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.google.gson.Gson

/**
 * Both overloads do nothing, so a log call costs only the evaluation of its arguments.
 */
fun log(tag: String = "素材库", msg: String?) {
    // 不输出任何日志
}

/**
 * The same, under the default tag.
 */
fun log(msg: String?) = log("素材库", msg)

/**
 * An empty or null freePeriodDate means not free, and "-1" means free. Any other value is read as
 * epoch milliseconds: before that time the material is free, and after it only non-VIP materials
 * stay free. A value that is neither "-1" nor a number throws NumberFormatException.
 */
fun MaterialDbBean.materialIsFree(): Boolean {
    var isFree = false
    if (!TextUtils.isEmpty(freePeriodDate)) {
        isFree = "-1" == this.freePeriodDate ||
                System.currentTimeMillis() < freePeriodDate.toLong() || !this.isVipMaterial()
    }
    return isFree
}

fun MaterialDbBean.isVipMaterial(): Boolean {
    return adLock == 9 || adLock == 4 || adLock == 1 || adLock == 2
}

fun MaterialPackageBean.isVipMaterial(): Boolean {
    return adLock == 9 || adLock == 4 || adLock == 1 || adLock == 2
}

/**
 * adLock 9 counts both as VIP and as 3D background.
 */
fun MaterialPackageBean.is3DBackground(): Boolean {
    return adLock == 8 || adLock == 9 || categoryId == MaterialCategory.B3D_BACKGROUND.categoryid
}

/**
 * Creates a new Gson on every call; T is reified, so callers pass no class argument.
 */
inline fun <reified T : Any> String.toGson(): T {
    return Gson().fromJson(this, T::class.java)
}

@RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
fun Activity?.setStatusBarTopPadding(topPaddingView: View?) {
    // Nothing happens when the activity, its window or the view is null.
    this?.window?.apply {
        topPaddingView?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val rootView = decorView
                // Runs on each inset dispatch, so the view's top padding tracks the current status
                // bar height; passing the insets on keeps the decor view's default handling.
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v,
                                                                      windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                    it.apply {
                        setFitsSystemWindows(false)
                        setPaddingRelative(0, insets.top, 0, 0)
                    }
                    ViewCompat.onApplyWindowInsets(v, windowInsets)
                }

            }
        }
    }
}
