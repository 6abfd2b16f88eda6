package com.prirara.retouch.util

/**
 * Preference keys of the rating prompt and of the export-to-home counter.
 */
object UMEventData {
    const val SHOW_RATING_DIALOG_TIME = "show_rating_dialog_time"
    const val SHOW_RATING_DIALOG_COUNT = "show_rating_dialog_count"
    const val RATING_STAR_5 = "rating_star_5"
    const val RATING_STAR_5_TIME = "rating_star_5_time"
    // The same keys AppUseDataConfig counts the export-to-home returns under.
    const val EXPORT_TO_BACK_HOME_COUNT = "export_enter_home_count"
    const val EXPORT_TO_BACK_HOME_TIME = "last_export_enter_home_time"
}

/**
 * When the rating prompt may show: after MIN_SHOW_TIMES share-page entries, the first at least
 * MIN_SHOW_FIRST_EXPORT_DELTA_TIME ago; at most MAX_SHOW_TIMES times, MIN_SHOW_DELTA_TIME apart;
 * again after a five-star rating only once MIN_FIVE_STAR_DELTA_TIME has passed.
 */
object Rate {
    const val MIN_SHOW_TIMES = 2
    const val MIN_SHOW_FIRST_EXPORT_DELTA_TIME = 24 * 60 * 60 * 1000L
    const val MAX_SHOW_TIMES = 3
    const val MIN_SHOW_DELTA_TIME = 3 * 24 * 60 * 60 * 1000L
    const val MIN_FIVE_STAR_DELTA_TIME = 30 * 24 * 60 * 60 * 1000L

    /** Feedback a user left in the rating flow and that still waits to be shown. */
    @JvmStatic
    var mRateFeedbackData: Any? = null
}

/** Time and count of the share-page entries the rating prompt waits for. */
const val COLLAGE_SHARE_ENTER_HIGE_TIME = "collage_share_enter_time"
const val COLLAGE_SHARE_ENTER_HIGE_COUNT = "collage_share_enter_count"

/** The five-star rating only pauses the prompt for a period instead of ending it. */
const val needShowPeriod = true

/**
 * True when this time lies at least delta milliseconds back; a time never stored (below 0) never
 * does.
 */
fun Long.isSameDayInXTimeAgo(delta: Long): Boolean =
    this >= 0 && System.currentTimeMillis() - this >= delta
