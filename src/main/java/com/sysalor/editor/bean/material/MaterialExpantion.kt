/*
 * Extension helpers that classify MaterialDbBean and MaterialPackageBean by their adLock and
 * categoryId values. They also send a tap to one of three callbacks according to adLock, take a
 * file name from a material's pic URL, and resolve colour resources to colour ints. The package
 * and db-bean versions of the VIP and background checks repeat the same conditions, so keeping
 * them in step means editing both.
 */
package com.sysalor.editor.bean.material

import android.content.Context

import com.sysalor.editor.util.UrlUtil
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.ump.wrap.UMPServiceWrap

import callbacks.ClickCallback

import androidx.core.content.ContextCompat

fun MaterialDbBean.materialIsFree() = true

/**
 * True for the dedicated 3D background category, or for the plain Background category when adLock
 * is 8 or 9. For example, adLock 8 in any other category gives false.
 */
fun MaterialPackageBean.is3DBackground() =
    (categoryId == MaterialCategory.B3D_BACKGROUND.categoryid
            ||
            ((adLock == 8 || adLock == 9)
                    &&
                    categoryId == MaterialCategory.Background.categoryid))


fun MaterialDbBean.isVipMaterial() = adLock == 9 || adLock == 4 || adLock == 1 || adLock == 2

/**
 * @param showRewarded 广告看一次
 * @param showVip 订阅vip或者登录才能解锁
 */
fun MaterialDbBean.showVipByAdLock(
    free: ClickCallback,
    showRewarded: ClickCallback,
    showVip: ClickCallback
) {
    // Only adLock 1 and 2 lead to a locked path. Every other value, including 4 and 9, which
    // isVipMaterial treats as VIP, falls through to free.
    when (adLock) {
        1 -> {
            // For adLock 1 the outcome depends on UMPServiceWrap.isAgree(): true opens showVip,
            // false opens showRewarded.
            if (UMPServiceWrap.isAgree()) {
                showVip.invoke()
            } else {
                showRewarded.invoke()
            }
        }
        2 -> {
            showVip.invoke()
        }
        else -> {
            free.invoke()
        }
    }
}

fun MaterialPackageBean.isVipMaterial() =
    adLock == 9 || adLock == 4 || adLock == 1 || adLock == 2

/**
 * Same shape as is3DBackground, but using the HD background category and adLock 3 or 4. Note that
 * adLock 4 also makes isVipMaterial true.
 */
fun MaterialPackageBean.isHDBackground() =
    (categoryId == MaterialCategory.HDBackground.categoryid
            ||
            ((adLock == 3 || adLock == 4)
                    &&
                    categoryId == MaterialCategory.Background.categoryid))


fun MaterialDbBean.is3DBackground() =
    (categoryId == MaterialCategory.B3D_BACKGROUND.categoryid
            ||
            ((adLock == 8 || adLock == 9)
                    &&
                    categoryId == MaterialCategory.Background.categoryid))

/**
 * A null pic is replaced by an empty string, so UrlUtil.getUrlFileName is never handed null.
 */
fun MaterialDbBean.getPicName(): String? = UrlUtil.getUrlFileName(pic ?: "")

/**
 * ContextCompat.getColor resolves the colour against the context's theme where the platform
 * supports it, and throws Resources.NotFoundException for an unknown id.
 */
fun toIntColor(colorId: Int, context: Context): Int {
    return ContextCompat.getColor(context, colorId)
}

/** The same, with the colour resource id as the receiver. */
@JvmName("resToIntColor")
fun Int.toIntColor(context: Context): Int = toIntColor(this, context)
