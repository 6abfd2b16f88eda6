/*
 * Runs one of several actions, chosen by kind, against an untyped target whose class depends on
 * that kind. Kind 1 sets a sky bean's picture source from its first material. Kind 2 reports a
 * finished download to the download manager. Kind 0 refreshes the material list, and every other
 * kind hides the tutorial loading view and hands over the video address.
 */
package com.sysalor.editor.fragment.doubleexposure

import android.view.View
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.ui.fragment.material.detail.TutorialDetailFragment
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import io.reactivex.functions.Action

/**
 * 按 kind 执行不同操作的 Action 集合
 */
class DoubleExposureRunnable(
    val target: Any?,
    val kind: Int
) : Action {
    override fun run() {
        when (kind) {
            1 -> {
                // The first material of the package is used. For the sky template category its
                // picBgImage is chosen, and for any other category its pic. The package, its
                // material list and the chosen field must all be non-null.
                val skyBean = target as ReplaceSkyBean
                val picMaterialLoadSealed: MaterialLoadSealed =
                    when (skyBean.materialPackageBean!!.categoryId) {
                        MaterialCategory.SKY_TEMPLATE_MATERIAL.categoryid -> {
                            MaterialLoadSealed.FileMaterial(
                                skyBean.materialPackageBean!!.materialBeans!![0].picBgImage!!
                            )
                        }
                        else -> {
                            MaterialLoadSealed.FileMaterial(
                                skyBean.materialPackageBean!!.materialBeans!![0].pic!!
                            )
                        }
                    }
                skyBean.picMaterialLoadSealed = picMaterialLoadSealed
            }
            2 -> {
                val manager = target as MaterialDownloadManager.Builder
                MaterialDownloadManager.Builder.onDownloadSuccess(manager)
            }
            0 -> {
                val fragment = target as DoubleExposureFragment
                fragment.materialAdapter?.notifyDataSetChanged()
            }
            else -> {
                // The loading view is hidden even when there is no package value. A video address
                // is set only when packageLiveData holds a package, and it is null when that
                // package has no material list.
                val fragment = target as TutorialDetailFragment
                fragment.binding2?.clLoading?.visibility = View.GONE
                val materialPackageBean = fragment.packageLiveData.value
                if (materialPackageBean != null) {
                    fragment.setVideoUrl(
                        materialPackageBean.materialBeans?.get(0)?.pic
                    )
                }
            }
        }
    }

}
