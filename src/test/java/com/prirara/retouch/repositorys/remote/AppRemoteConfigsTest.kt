package com.prirara.retouch.repositorys.remote

import android.os.Looper
import com.prirara.retouch.bean.plan.PlanStrategy
import com.prirara.retouch.db.AppDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The A/B config: fetched from its server, stored, and read back typed. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppRemoteConfigsTest {

    @Test
    fun fetchedConfigIsStoredAndReadBack() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("appMagicCutApi/v1.0.0/abtesting")) {
                    MockResponse().setBody("""{"keyInfo":[{"Benefit_Count":"7","free_plan":{"is_week":true,"free_count":5}}]}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        System.setProperty("retouch.material.baseUrl", server.url("/").toString())
        val configs = AppRemoteConfigs.instance
        try {
            val disposable = configs.loadAbTestConfigs().subscribe({}, {})
            var count = 20
            repeat(100) {
                if (count != 20) return@repeat
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
                count = runBlocking { configs.getInt("Benefit_Count", 20) }
            }
            disposable.dispose()
            assertEquals(7, count)
            val plan = runBlocking { configs.getBean("free_plan", PlanStrategy::class.java) }!!
            assertEquals(5, plan.free_count)
            assertTrue(plan.is_week)
            // A key the server did not send falls back to the caller's default.
            assertTrue(runBlocking { configs.getBoolean("subscription_manage_switch", true) })
        } finally {
            AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.delete("RemoteBean", null, null)
            System.clearProperty("retouch.material.baseUrl")
            server.shutdown()
        }
    }
}
