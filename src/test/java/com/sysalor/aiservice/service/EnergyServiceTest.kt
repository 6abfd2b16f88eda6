package com.sysalor.aiservice.service

import android.graphics.Bitmap
import androidx.appcompat.app.SdkStartJob
import com.sysalor.aiservice.api.ErrorCode
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * An AI job (colourise) through the AI service library as the app starts it: the library asks
 * the AI server (a MockWebServer) for its uuid, uploads the signed picture, polls while the server
 * answers "wait", then downloads the result file.
 */
@RunWith(RobolectricTestRunner::class)
class EnergyServiceTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<String>()
    private val polls = AtomicInteger()
    private var uploadBody = ""

    private fun bean(code: Int, data: String) =
        MockResponse().setBody("""{"code":$code,"currentTime":1,"data":${com.google.gson.Gson().toJson(data)},"message":"m","success":true}""")

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                requests.add(path)
                return when {
                    path.endsWith("/v4/getUuid") -> bean(0, "uuid-1")
                    path.endsWith("/v1/addColor") -> { uploadBody = request.body.readUtf8(); bean(0, "job-1") }
                    path.endsWith("/v4/downLoad/job-1") ->
                        if (polls.incrementAndGet() == 1) bean(ErrorCode.WAIT, "")
                        else bean(0, "[\"${server.url("/out/colour.png")}\"]")
                    path == "/out/colour.png" -> MockResponse().setBody(Buffer().writeUtf8("PNGDATA"))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("retouch.ai.baseUrl", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("retouch.ai.baseUrl")
        server.shutdown()
    }

    @Test
    fun colouriseUploadsSignedPollsAndDownloads() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The device's id, which the library reads as the user id through Settings.System (a device
        // answers that key from Settings.Secure; Robolectric's settings do not forward it).
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1")
        // The app's start-up job that initialises the AI service library.
        SdkStartJob(app, 3).run()

        val result = EnergyService.colorImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))

        assertEquals(requests.toString(), ErrorCode.SUCCESS, result.errorCode)
        assertEquals("PNGDATA", File(result.contentPath).readText())
        assertEquals(2, polls.get())
        assertTrue(requests.toString(), requests.indexOfFirst { it.endsWith("getUuid") } < requests.indexOfFirst { it.endsWith("addColor") })
        assertTrue(uploadBody.contains("uuid-1"))
        assertTrue(uploadBody.contains("name=\"sign\""))
    }
}
