/*
 * Gives Room one insert statement and its binder per kind. createQuery picks the SQL text, and
 * bind fills its placeholders from the entity, cast to the bean type of that kind. The two must
 * agree, since placeholder i takes the value bound at index i; a mismatch in count or order stores
 * values in the wrong columns. Kinds outside 6 to 12 have no query.
 */
package androidx.work.impl.model

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.remote.model.AppDataEntity
import app.remote.model.RemoteBean
import com.prirara.retouch.db.bean.AiPlanInfoBean
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.db.bean.ImgUseUploadRecordingBean
import com.prirara.retouch.db.bean.VideoDataBean

/**
 * The Room insertion adapter of one table; kind selects the table (6 WorkTag, 7 ai_plan_info,
 * 8 AppDataInfoBean, 9 FreePlanInfoBean, 10 ImgUseUploadRecordingBean, 11 RemoteBean,
 * 12 VideoDataBean), as the DAOs that build it insert those rows.
 */
class TableInsertionAdapter(database: RoomDatabase?, @JvmField val kind: Int) : EntityInsertionAdapter<Any?>(database!!) {

    /**
     * Kind 6 uses INSERT OR IGNORE, so a WorkTag row that clashes with one already stored is
     * skipped. All other kinds use INSERT OR REPLACE, where the clashing row is deleted and the
     * new one written.
     */
    override fun createQuery(): String = when (kind) {
        6 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        7 -> "INSERT OR REPLACE INTO `ai_plan_info` (`id`,`free_times`,`reward_times`,`is_informed`,`used_times`,`is_week`,`start_time`,`end_time`) VALUES (?,?,?,?,?,?,?,?)"
        // Twelve columns and twelve placeholders; bind fills them 1 to 12 in the same order.
        8 -> "INSERT OR REPLACE INTO `AppDataInfoBean` (`in_time`,`number_of_entries`,`show_interstitial_count`,`show_native_count`,`show_banner_ad_count`,`show_free_trial_count`,`export_resolution_ratio_select`,`show_one_time_by_close_vip_main`,`show_one_time_by_export`,`show_vip_retain_count`,`show_splash_language`,`last_view_free_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `FreePlanInfoBean` (`id`,`free_count`,`excitation_number`,`excitation_has_notify_users`,`use_count`,`is_week`,`plan_start_date`,`plan_end_date`) VALUES (?,?,?,?,?,?,?,?)"
        10 -> "INSERT OR REPLACE INTO `ImgUseUploadRecordingBean` (`id`,`recording_date`) VALUES (?,?)"
        11 -> "INSERT OR REPLACE INTO `RemoteBean` (`remote_key`,`remote_value`) VALUES (?,?)"
        12 -> "INSERT OR REPLACE INTO `VideoDataBean` (`version_code`,`video_name`,`local_path`) VALUES (?,?,?)"
        else -> throw IllegalArgumentException("no table for kind $kind")
    }

    /**
     * Indices are 1-based. Each kind casts entity to its own bean type, so an entity of another
     * type throws ClassCastException. Int fields are widened to long because integers are bound as
     * longs.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        when (kind) {
            6 -> {
                // A WorkSpecTag binds tag, then work spec id, matching the column order tag,
                // work_spec_id.
                val tag = entity as WorkSpecTag
                statement.bindString(1, tag.tag)
                statement.bindString(2, tag.workSpecId)
            }
            7 -> {
                val plan = entity as AiPlanInfoBean
                statement.bindLong(1, plan.id.toLong())
                statement.bindLong(2, plan.freeTimes.toLong())
                statement.bindLong(3, plan.rewardTimes.toLong())
                // Booleans become 1 or 0: a plan with informed true and week false binds 1 at
                // index 4 and 0 at index 6.
                statement.bindLong(4, if (plan.informed) 1L else 0L)
                statement.bindLong(5, plan.usedTime.toLong())
                statement.bindLong(6, if (plan.week) 1L else 0L)
                // startTime and endTime are bound as they are, with no widening.
                statement.bindLong(7, plan.startTime)
                statement.bindLong(8, plan.endTime)
            }
            8 -> {
                val data = entity as AppDataEntity
                statement.bindLong(1, data.inTime)
                statement.bindLong(2, data.numberOfEntries.toLong())
                statement.bindLong(3, data.showInterstitialCount.toLong())
                statement.bindLong(4, data.showNativeCount.toLong())
                statement.bindLong(5, data.showBannerAdCount.toLong())
                statement.bindLong(6, data.showFreeTrialCount.toLong())
                statement.bindLong(7, data.exportResolutionRatioSelect.toLong())
                statement.bindLong(8, data.showOneTimeByCloseVipMain.toLong())
                statement.bindLong(9, data.showOneTimeByExport.toLong())
                statement.bindLong(10, data.showVipRetainCount.toLong())
                statement.bindLong(11, data.showSplashLanguage.toLong())
                statement.bindLong(12, data.lastViewFreeTime)
            }
            9 -> {
                val plan = entity as FreePlanInfoBean
                statement.bindLong(1, plan.id.toLong())
                statement.bindLong(2, plan.freeCount.toLong())
                statement.bindLong(3, plan.excitationNumber.toLong())
                statement.bindLong(4, if (plan.excitationHasNotifyUsers) 1L else 0L)
                statement.bindLong(5, plan.useCount.toLong())
                // isWeek goes to is_week as 1 or 0, as in kind 7.
                statement.bindLong(6, if (plan.isWeek) 1L else 0L)
                statement.bindLong(7, plan.planStartDate)
                statement.bindLong(8, plan.planEndDate)
            }
            10 -> {
                val record = entity as ImgUseUploadRecordingBean
                statement.bindLong(1, record.id.toLong())
                statement.bindLong(2, record.recordingDate)
            }
            11 -> {
                val remote = entity as RemoteBean
                val key = remote.remoteKey
                // Key and value may be null and are then bound as SQL NULL, so a RemoteBean
                // without a value is stored with remote_value NULL.
                if (key == null) statement.bindNull(1) else statement.bindString(1, key)
                val value = remote.remoteValue
                if (value == null) statement.bindNull(2) else statement.bindString(2, value)
            }
            12 -> {
                val video = entity as VideoDataBean
                // versionCode goes to index 1, matching version_code as the first column of the
                // insert.
                statement.bindLong(1, video.versionCode.toLong())
                statement.bindString(2, video.videoName)
                statement.bindString(3, video.localPath)
            }
        }
    }
}
