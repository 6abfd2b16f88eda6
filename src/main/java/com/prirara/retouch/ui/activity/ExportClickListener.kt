/*
 * Handles every click on the export screen, with one listener per view and the int action choosing
 * the behaviour. Quality and format clicks update ExportActivity's quality, format and selected
 * views. Quality clicks also set the export button label to either the p182 or the collage_a11
 * string. The export click (action 0) logs analytics, derives a size string from sizeLevel and
 * quality, and then either saves the bitmap directly or, for other sizes, reads that label back to
 * choose between enhance and the VIP subscription screen. The label therefore acts as state shared
 * between the quality branches and the export branch.
 */
package com.prirara.retouch.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.util.AppHelpers
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.QualityUtil
import com.prirara.retouch.R
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import kotlinx.coroutines.launch

/**
 * The action is fixed at construction: 0 is export, 1 is close, 5 to 8 pick a format, and 2 to 4,
 * 9, 10 and any other value pick a quality.
 */
class ExportClickListener(
    private val activity: ExportActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // When the fast double click check returns true, the click is dropped entirely,
                // including its analytics.
                if (!ClickUtil.isFastDoubleClick()) {
                    // Logs the click position mapped through AnalyticsMap together with the export
                    // label, then logs a separate confirm event.
                    activity.analysis(AnalyticsMap.from(activity.clickPosition), resToString(R.string.anal_export_1))
                    activity.analysis(R.string.anal_export_confirm)
                    // The annotation silences the deprecation warning on analysisBean; when the
                    // bean is null, no material analytics are sent.
                    @Suppress("DEPRECATION")
                    activity.analysisBean?.let {
                        // Each material category is reported only if its field is non-empty, so an
                        // edit that used a filter and a frame but no sky sends two events.
                        if (!TextUtils.isEmpty(it.analysisAtmosphere)) {
                            activity.analysis(activity.getString(R.string.anal_edit_material), activity.getString(R.string.anal_atmosphere), it.analysisAtmosphere, activity.getString(R.string.anal_export_5))
                        }
                        if (!TextUtils.isEmpty(it.analysisFilter)) {
                            activity.analysis(activity.getString(R.string.anal_edit_material), activity.getString(R.string.anal_filter), it.analysisFilter, activity.getString(R.string.anal_export_5))
                        }
                        if (!TextUtils.isEmpty(it.analysisFrame)) {
                            activity.analysis(activity.getString(R.string.anal_edit_material), activity.getString(R.string.anal_frame), it.analysisFrame, activity.getString(R.string.anal_export_5))
                        }
                        if (!TextUtils.isEmpty(it.analysisReplaceSky)) {
                            activity.analysis(activity.getString(R.string.anal_edit_material), activity.getString(R.string.anal_replace_sky1), it.analysisReplaceSky, activity.getString(R.string.anal_export_5))
                        }
                        // The material event needs a non-empty id; the type is passed through
                        // unchecked.
                        if (!TextUtils.isEmpty(it.eventMaterialId)) {
                            activity.enjoyEventReport(resToString(R.string.anal_material_export), it.eventMaterialId, it.eventMaterialType)
                        }
                    }
                    // The size string depends on both the size level and the current quality,
                    // which the quality branches below keep updated.
                    val size = QualityUtil.qualitySize(activity.sizeLevel, activity.quality)
                    when (size) {
                        // these sizes are saved right away without the VIP check
                        "-1",
                        "-2",
                        "0" -> {
                            // With no bitmap the click does nothing more; save runs in a coroutine
                            // tied to the activity lifecycle, so it is cancelled if the activity
                            // is destroyed.
                            activity.bitmap?.let {
                                activity.lifecycleScope.launch {
                                    save(activity, size, it)
                                }
                            }
                        }
                        else -> {
                            // Branches are checked in order, with VIP status first, so a VIP user
                            // is never sent to the subscription screen even if the label shows
                            // p182.
                            when {
                                AppHelpers.getApp().isVipUser() -> {
                                    activity.enhance(size)
                                }
                                // The quality branches set this label for a non-VIP user who picks
                                // a high or ultra-high option with a visible VIP tag; the result
                                // returns under request code 6777.
                                activity.binding?.tvExport?.text == activity.getString(R.string.p182) -> {
                                    val intent = Intent(activity, VipMainSubscriptionActivity::class.java)
                                    intent.putExtra("intent_click_position", 101135)
                                    activity.startActivityForResult(intent, 6777)
                                }
                                // This branch and the fallback both call enhance, so any label
                                // other than p182 leads to enhancement.
                                activity.binding?.tvExport?.text == activity.getString(R.string.collage_a11) -> {
                                    activity.enhance(size)
                                }
                                else -> {
                                    activity.enhance(size)
                                }
                            }
                        }
                    }
                }
            }
            // Close logs two events and then goes back; unlike export, it has no double click
            // guard.
            1 -> {
                activity.analysis(AnalyticsMap.from(activity.clickPosition), resToString(R.string.anal_export_close))
                activity.analysis(R.string.anal_export_4)
                activity.onBackPressed()
            }
            // High quality chosen from its size view: the high quality view is selected alongside
            // v, and quality becomes 2.
            2 -> {
                activity.selectQuality(activity.binding?.qualityHigh)
                activity.selectQualitySize(v)
                if (AppHelpers.getApp().isVipUser()) {
                    activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                } else {
                    // For a non-VIP user, a visible VIP tag on the high option switches the button
                    // to p182, which the export branch turns into a subscription prompt.
                    if (activity.binding?.vipTagHigh?.isVisible == true) {
                        activity.binding?.tvExport?.text = activity.getString(R.string.p182)
                    } else {
                        activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                    }
                }
                activity.quality = 2
            }
            // Normal quality chosen from its quality view (3) or its size view (4); both set
            // quality to 1 and always restore the collage_a11 label, which clears any earlier
            // p182.
            3 -> {
                activity.selectQuality(v)
                activity.selectQualitySize(activity.binding?.qualityNormalSize)
                activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                activity.quality = 1
            }
            4 -> {
                activity.selectQuality(activity.binding?.qualityNormal)
                activity.selectQualitySize(v)
                activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                activity.quality = 1
            }
            // A format is picked by either the icon or the text of JPEG (5, 6) or PNG (7, 8); each
            // pair selects v plus its partner view and stores the CompressFormat name.
            5 -> {
                activity.selectFormat(v)
                activity.selectFormatStyle(activity.binding?.tvJpg)
                activity.format = Bitmap.CompressFormat.JPEG.name
            }
            6 -> {
                activity.selectFormat(activity.binding?.ivJpg)
                activity.selectFormatStyle(v)
                activity.format = Bitmap.CompressFormat.JPEG.name
            }
            7 -> {
                activity.selectFormat(v)
                activity.selectFormatStyle(activity.binding?.tvPng)
                activity.format = Bitmap.CompressFormat.PNG.name
            }
            8 -> {
                activity.selectFormat(activity.binding?.ivPng)
                activity.selectFormatStyle(v)
                activity.format = Bitmap.CompressFormat.PNG.name
            }
            // Ultra high chosen from its quality view (9) or its size view (10) sets quality to 4;
            // a click on a view that is already selected changes nothing.
            9 -> {
                if (!v.isSelected) {
                    activity.selectQuality(v)
                    activity.selectQualitySize(activity.binding?.qualityUltraHighSize)
                    if (AppHelpers.getApp().isVipUser()) {
                        activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                    } else {
                        if (activity.binding?.vipTagUltraHigh?.isVisible == true) {
                            activity.binding?.tvExport?.text = activity.getString(R.string.p182)
                        } else {
                            activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                        }
                    }
                    activity.quality = 4
                }
            }
            10 -> {
                if (!v.isSelected) {
                    activity.selectQuality(activity.binding?.qualityUltraHigh)
                    activity.selectQualitySize(v)
                    if (AppHelpers.getApp().isVipUser()) {
                        activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                    } else {
                        if (activity.binding?.vipTagUltraHigh?.isVisible == true) {
                            activity.binding?.tvExport?.text = activity.getString(R.string.p182)
                        } else {
                            activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                        }
                    }
                    activity.quality = 4
                }
            }
            else -> {
                // Any other action is the high option clicked on its quality view, mirroring
                // action 2 with the roles of v and qualityHighSize swapped.
                activity.selectQuality(v)
                activity.selectQualitySize(activity.binding?.qualityHighSize)
                if (AppHelpers.getApp().isVipUser()) {
                    activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                } else {
                    if (activity.binding?.vipTagHigh?.isVisible == true) {
                        activity.binding?.tvExport?.text = activity.getString(R.string.p182)
                    } else {
                        activity.binding?.tvExport?.text = activity.getString(R.string.collage_a11)
                    }
                }
                activity.quality = 2
            }
        }
    }
}
