/*
 * Exercises the database through the app's repository singletons. The second test builds a version
 * 3 file by hand and swaps out the cached instance, so that Room opens that file and migrates it.
 */
package com.prirara.retouch.db

import android.database.sqlite.SQLiteDatabase
import com.prirara.retouch.db.bean.AiPlanInfoBean
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.db.bean.VideoDataBean
import com.prirara.retouch.db.repository.ImgUseUploadRecordingRepository
import com.prirara.retouch.repositorys.AppDataInfoManager
import com.prirara.retouch.repositorys.plan.ai.AiPlanRepository
import com.prirara.retouch.repositorys.todayInTime
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import com.prirara.retouch.repositorys.video.VideoDbRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The app's Room database (AppDatabase_Impl) written and read through the DAOs its repositories
 * use: today's app data, the free plan, the AI plan, video resources and upload records.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * runBlocking on Dispatchers.IO keeps the DAO calls off the main thread, where Room refuses
     * queries by default.
     */
    @Test
    fun eachRepositoryReadsBackWhatItWrote() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()

        // A missing today row counts as 0, so the check holds whether or not a row already exists.
        val before = AppDataInfoManager.instance.getTodayData()?.numberOfEntries ?: 0
        AppDataInfoManager.instance.insertTodayAppData()
        assertEquals(before + 1, AppDataInfoManager.instance.getTodayData()!!.numberOfEntries)

        val free = FreePlanRepository.instance
        free.freePlanDao.insertFreePlan(FreePlanInfoBean().apply { freeCount = 2 })
        // addFreeTimes adds to the stored count: 2 inserted plus 3 reads back as 5.
        free.addFreeTimes(3)
        assertEquals(5, free.getFreePlan()!!.freeCount)

        val ai = AiPlanRepository.instance.planDao
        ai.saveAiPlanInfo(AiPlanInfoBean().apply { setFreeTimes(4) })
        assertEquals(4, ai.loadAiPlanInfo()!!.freeTimes)

        // The file is written so that localPath names a real file, while outro has no row at all.
        val file = File(app.filesDir, "intro.mp4").apply { writeText("v") }
        VideoDbRepository.instance.insertVideoData(listOf(VideoDataBean().apply { videoName = "intro"; localPath = file.path }))
        assertTrue(VideoDbRepository.instance.resourceExists("intro"))
        assertFalse(VideoDbRepository.instance.resourceExists("outro"))

        // No upload record has been written, so the list comes back empty; the !! fails if it is
        // null.
        assertTrue(ImgUseUploadRecordingRepository.instance.loadAllRecords()!!.isEmpty())
    }

    /** A database stored at schema version 3, where the app's migrations start, opens with its rows. */
    @Test
    fun aVersionThreeDatabaseOpensWithItsRows() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        // the process-wide instance is set aside for this test and put back after it
        val instance = AppDatabase::class.java.getDeclaredField("database").apply { isAccessible = true }
        val opened = instance.get(null)
        instance.set(null, null)
        app.deleteDatabase("app_database")
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app_database").apply { parentFile!!.mkdirs() }, null).use {
            // The three tables are created as they stood at version 3, with Room's column names
            // and primary keys.
            it.execSQL("CREATE TABLE `AppDataInfoBean` (`in_time` INTEGER NOT NULL, `number_of_entries` INTEGER NOT NULL, `show_interstitial_count` INTEGER NOT NULL, `show_native_count` INTEGER NOT NULL, `show_banner_ad_count` INTEGER NOT NULL, PRIMARY KEY(`in_time`))")
            it.execSQL("CREATE TABLE `FreePlanInfoBean` (`id` INTEGER NOT NULL, `free_count` INTEGER NOT NULL, `use_count` INTEGER NOT NULL, `is_week` INTEGER NOT NULL, `plan_start_date` INTEGER NOT NULL, `plan_end_date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `RemoteBean` (`remote_key` TEXT NOT NULL, `remote_value` TEXT, PRIMARY KEY(`remote_key`))")
            // This is one row for today's in_time with 4 entries, the count asserted after the
            // migration.
            it.execSQL("INSERT INTO AppDataInfoBean VALUES (${todayInTime()}, 4, 0, 0, 0)")
            // Setting version writes SQLite's user_version, which Room reads to choose the
            // migrations to run from 3.
            it.version = 3
        }
        try {
            // This first query opens Room on the file and runs the migrations before it reads.
            assertEquals(4, AppDataInfoManager.instance.getTodayData()?.numberOfEntries)
        } finally {
            // The migrated instance is closed and the one set aside is restored, even when the
            // assertion fails.
            AppDatabase.getDatabase(app).close()
            instance.set(null, opened)
        }
    }
}
