package app.remote.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day's usage record, a row of AppDataInfoBean: how often the app was entered and how often
 * each prompt and ad was shown that day.
 */
@Entity(tableName = "AppDataInfoBean")
data class AppDataEntity(
    @PrimaryKey
    @ColumnInfo(name = "in_time")
    var inTime: Long = 0L,
    @ColumnInfo(name = "number_of_entries")
    var numberOfEntries: Int = 0,
    @ColumnInfo(name = "show_interstitial_count")
    var showInterstitialCount: Int = 0,
    @ColumnInfo(name = "show_native_count")
    var showNativeCount: Int = 0,
    @ColumnInfo(name = "show_banner_ad_count")
    var showBannerAdCount: Int = 0,
    @ColumnInfo(name = "show_free_trial_count")
    var showFreeTrialCount: Int = 0,
    @ColumnInfo(name = "export_resolution_ratio_select")
    var exportResolutionRatioSelect: Int = 0,
    @ColumnInfo(name = "show_one_time_by_close_vip_main")
    var showOneTimeByCloseVipMain: Int = 0,
    @ColumnInfo(name = "show_one_time_by_export")
    var showOneTimeByExport: Int = 0,
    @ColumnInfo(name = "show_vip_retain_count")
    var showVipRetainCount: Int = 0,
    @ColumnInfo(name = "show_splash_language")
    var showSplashLanguage: Int = 0,

    /** When the free-trial offer was last shown, in ms. */
    @ColumnInfo(name = "last_view_free_time")
    var lastViewFreeTime: Long = 0L,
)
