package com.prirara.retouch.repositorys.plan.free

import com.prirara.retouch.db.AppDatabase
import com.prirara.retouch.db.bean.FreePlanInfoBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The free image credits with the plan server out of reach (its setting points at a closed port). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FreePlanRepositoryTest {

    private val database = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun serverOutOfReach() {
        System.setProperty("retouch.plan.baseUrl", "http://127.0.0.1:9/")
    }

    @After
    fun serverBack() {
        System.clearProperty("retouch.plan.baseUrl")
    }

    @Test
    fun eachUseIsCountedLocallyWhenTheServerFails() = runBlocking {
        val now = System.currentTimeMillis()
        database.freePlanDao().insertFreePlan(FreePlanInfoBean().apply {
            freeCount = 3
            planStartDate = now
            planEndDate = now + 24 * 60 * 60 * 1000L
        })
        try {
            FreePlanRepository.instance.consumeFreeTimes()
            val plan = FreePlanRepository.instance.getFreePlan()!!
            assertEquals(1, plan.useCount)
            assertEquals(2, plan.availableCount())
        } finally {
            database.openHelper.writableDatabase.delete("FreePlanInfoBean", null, null)
        }
    }

    @Test
    fun newUserGetsNoPlanWithoutTheServer() = runBlocking {
        // The database outlives a test in this JVM: start as a new user.
        database.openHelper.writableDatabase.delete("FreePlanInfoBean", null, null)
        FreePlanRepository.instance.updateFreePlan()
        assertNull(FreePlanRepository.instance.getFreePlan())
    }
}
