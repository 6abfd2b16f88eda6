/*
 * Runs as an RxJava completion Action after a material download finishes, and kind picks which of
 * six screens it updates. Each branch casts the two untyped references to the types that kind
 * expects, sends analytics events, and refreshes the finished item's row at position so the list
 * shows it as downloaded. The caller must pair kind with matching objects; a mismatch throws
 * ClassCastException only when run executes, not at construction.
 */
package com.sysalor.editor.activity

import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.fragment.bg.OnlineBgFragment
import com.sysalor.editor.fragment.replacebg.ReplaceBgMaterialFragment
import com.sysalor.editor.fragment.replacebg.ReplaceStickerMaterialFragment
import com.sysalor.editor.replacesky.activity.ReplaceSkyActivity
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.material.util.MaterialCategory
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

/**
 * For kinds 0 to 4, second holds the owning screen and first holds the material. The else branch
 * reverses this, expecting the ReplaceSkyBean in second and the ReplaceSkyActivity in first.
 */
class MaterialDownloadTask(
    private val second: Any?,
    private val first: Any?,
    private val position: Int,
    private val kind: Int
) : Action {

    // Download completion of a spiral material in QuickArtSpiralActivity
    constructor(bean: IMaterialBean, activity: QuickArtSpiralActivity, position: Int)
            : this(activity, bean, position, 1)

    override fun run() {
        when (kind){
            0 -> {
                val activity = second as QuickArtDoubleExposureActivity
                activity.analysis(R.string.anal_simple_double_exp_contrast, R.string.anal_edit_photo_download_success)
                val bean = first as IMaterialBean
                activity.enjoyEventReport(
                    R.string.anal_material_download.resToString(),
                    bean.themeId.toString(),
                    bean.categoryId.toString()
                )

                // Skips only the row refresh when the activity is closing; the analytics above are
                // still sent.
                if (!activity.isFinishing) {
                    activity.materialAdapter?.notifyItemChanged(position)
                }
            }
            1 -> {
                val bean=first as IMaterialBean
                val activity=second as QuickArtSpiralActivity
                bean.apply {
                    // Unlike kind 0, events go through the application context, and the row is
                    // refreshed without an isFinishing check.
                    BaseContext.getContext().analysis(R.string.anal_simple_spiral_contrast, R.string.anal_edit_photo_download_success)

                    BaseContext.getContext().enjoyEventReport(
                        R.string.anal_material_download.resToString(),
                        themeId.toString(),
                        categoryId.toString()
                    )

                    activity.adapter?.notifyItemChanged(position)
                }
            }
            2 -> {
                val fragment=second as OnlineBgFragment
                // For kind 2 the bean arrives wrapped in a Kotlin Ref.ObjectRef, whose element
                // must be a BgBean. Only this branch and the else branch set the downloading and
                // exists flags here; kinds 0, 1, 3 and 4 leave them as they are.
                val it=first as Ref.ObjectRef<*>
                fragment.context?.analysis(R.string.anal_rp_bg, R.string.anal_bg_material, R.string.anal_download_success)
                (it.element as BgBean).isDownloading = false
                (it.element as BgBean).isExists = true
                fragment.mAdapter?.notifyItemChanged(position)
            }
            3 -> {
                val fragment=second as ReplaceBgMaterialFragment
                val bean=first as MaterialDataItemBean
                fragment.context?.analysis(R.string.anal_rp_bg, R.string.anal_bg_material, R.string.anal_download_success)

                // If materialPackageBean is null, themeId.toString() yields the text "null", and
                // the category falls back to the double-exposure category id.
                fragment.context?.enjoyEventReport(
                    R.string.anal_material_download.resToString(),
                    bean.materialPackageBean?.themeId.toString(),
                    (bean.materialPackageBean?.categoryId ?: MaterialCategory.DOUBLE_EXPOSURE.categoryid).toString()
                )

                fragment.materialAdapter?.notifyItemChanged(position)

            }
            4 -> {
                val fragment=second as ReplaceStickerMaterialFragment
                val bean=first as MaterialDataItemBean
                    // Sends the same analytics as kind 3, but for the sticker material fragment
                    // and its adapter.
                    fragment.context?.analysis(
                        R.string.anal_rp_bg,
                        R.string.anal_bg_material,
                        R.string.anal_download_success
                    )

                    fragment.context?.enjoyEventReport(
                        R.string.anal_material_download.resToString(),
                        bean.materialPackageBean?.themeId.toString(),
                        (bean.materialPackageBean?.categoryId
                            ?: MaterialCategory.DOUBLE_EXPOSURE.categoryid).toString()
                    )

                    fragment.materialAdapter?.notifyItemChanged(position)
            }
            else ->{
                val bg=second as ReplaceSkyBean
                val activity=first as ReplaceSkyActivity
                bg.apply {
                    isExists = true
                    isDownloading = false
                }
                activity.skyAdapter?.notifyItemChanged(position)

                // The event key comes from the static ReplaceSkyActivity.clickPos, read when the
                // download finishes, not from the position of this row.
                EditorLib.getContext().analysis(
                        AnalyticsMap.from(ReplaceSkyActivity.clickPos),
                        activity.getString(
                            R.string.anal_c4
                        )
                )

                EditorLib.getContext().enjoyEventReport(
                    R.string.anal_material_download.resToString(),
                    bg.themeId.toString(),
                    bg.categoryId.toString()
                )
            }
        }
    }
}
