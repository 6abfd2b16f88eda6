package com.prirara.retouch.db

import com.prirara.retouch.db.bean.AiPlanInfoBean
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.db.bean.VideoDataBean
import com.prirara.retouch.db.repository.ImgUseUploadRecordingRepository
import com.prirara.retouch.repositorys.AppDataInfoManager
import com.prirara.retouch.repositorys.plan.ai.AiPlanRepository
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

    @Test
    fun eachRepositoryReadsBackWhatItWrote() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()

        val before = AppDataInfoManager.instance.getTodayData()?.numberOfEntries ?: 0
        AppDataInfoManager.instance.insertTodayAppData()
        assertEquals(before + 1, AppDataInfoManager.instance.getTodayData()!!.numberOfEntries)

        val free = FreePlanRepository.instance
        free.freePlanDao.insertFreePlan(FreePlanInfoBean().apply { freeCount = 2 })
        free.addFreeTimes(3)
        assertEquals(5, free.getFreePlan()!!.freeCount)

        val ai = AiPlanRepository.instance.planDao
        ai.saveAiPlanInfo(AiPlanInfoBean().apply { setFreeTimes(4) })
        assertEquals(4, ai.loadAiPlanInfo()!!.freeTimes)

        val file = File(app.filesDir, "intro.mp4").apply { writeText("v") }
        VideoDbRepository.instance.insertVideoData(listOf(VideoDataBean().apply { videoName = "intro"; localPath = file.path }))
        assertTrue(VideoDbRepository.instance.resourceExists("intro"))
        assertFalse(VideoDbRepository.instance.resourceExists("outro"))

        assertTrue(ImgUseUploadRecordingRepository.instance.loadAllRecords()!!.isEmpty())
    }
}
