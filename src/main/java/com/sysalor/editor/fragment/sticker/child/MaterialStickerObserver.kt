/*
 * Observes two sources for the material sticker page, with `kind` choosing which one. Kind 0
 * receives the preview state and sets the progress button's text and icon. In the list state, the
 * package's `adLock` picks the ad-unlock label with an icon or the VIP label without one. Any
 * other kind receives the locally stored package: a missing package, or one that is neither free
 * nor opened by a VIP user, shows the preview, and otherwise the material list is shown.
 */
package com.sysalor.editor.fragment.sticker.child

import androidx.lifecycle.Observer
import com.sysalor.common.BaseContext
import com.sysalor.common.util.DateUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.material.bean.db.MaterialPackageBean
import app.debug.AppLog

internal class MaterialStickerObserver(
    private val fragment: MaterialStickerFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                // A null state, or one matching neither branch, leaves the button unchanged.
                val previewState = data as Int?
                if (previewState != null && previewState == fragment.previewStateShown) {
                    fragment.binding?.textProgressBar?.setText(fragment.getString(R.string.e_fp))
                    fragment.binding?.textProgressBar?.showIcon(false)
                } else if (previewState != null && previewState == fragment.listSpanCount) {
                    val materialPackage = fragment.materialPackage
                    // 广告解锁
                    if (materialPackage?.adLock == 1) {
                        fragment.binding?.textProgressBar?.setText(fragment.getString(R.string.e_pj))
                        fragment.binding?.textProgressBar?.showIcon(true)
                    } else if (materialPackage?.adLock == 2) {
                        fragment.binding?.textProgressBar?.setText(fragment.getString(R.string.a134))
                        fragment.binding?.textProgressBar?.showIcon(false)
                    }
                }
            }
            else -> {
                val materialPackageBean = data as MaterialPackageBean?
                if (materialPackageBean == null) {
                    // 未下载物料
                    AppLog.logger.log("素材不存在,显示预览")
                    fragment.showPreviewView()
                } else {
                    // Only the first material's free flag decides for the whole package, and VIP
                    // status overrides it.
                    if (materialPackageBean.materialBeans?.get(0)?.materialIsFree() == true || BaseContext.isVip()) {
                        // A missing free period date is logged as 0, which formats as the epoch.
                        AppLog.logger.log("素材存在，免费, " + DateUtil.formatDate(
                            materialPackageBean.materialBeans?.get(0)?.freePeriodDate?.toLong() ?: 0L, "yyyy-MM-dd HH:mm:ss"
                        ))
                        fragment.showMaterialList(materialPackageBean)
                    } else {
                        AppLog.logger.log("素材存在，但已过免费有效期")
                        // 过期
                        fragment.showPreviewView()
                    }
                }
            }
        }
    }
}
