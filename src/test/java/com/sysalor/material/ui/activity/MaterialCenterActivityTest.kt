package com.sysalor.material.ui.activity

import android.app.Activity
import android.os.Looper
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterListFragment
import com.sysalor.material.util.MaterialCategory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The material centre as the sticker panel opens it, listing the theme packages the material
 * server (a MockWebServer) answers.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MaterialCenterActivityTest {

    private val server = MockWebServer()
    private val paths = CopyOnWriteArrayList<String>()

    private val themePackages = """
        {"data":{"themePackageList":[{"themePackageId":"p1","themePackageType":1,"themePackageDescription":"d",
        "themePackageMainPic":"","themePackageStyle":4,"themeList":[{"themeId":"t1","themeTitle":"Hearts",
        "themeImage":"","themeAdLock":0,"appList":[{"id":"m1","categoryId":1,"name":"heart","mulPara":{},
        "picList":[{"pic":"","icon":"","iconWidth":"10","iconHeight":"10"}]}]}]}]}}
    """.trimIndent()

    private val crashes = CopyOnWriteArrayList<Throwable>()

    @Before
    fun startServer() {
        // The app's crash handler ends the process; here a crash fails the test instead (but
        // Firebase's session service, which has no host here, answers its client with nothing).
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions") }) crashes.add(e)
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.path!!)
                // The first page holds one theme package; later pages are empty.
                return if (request.path!!.contains("themePackage") && request.requestUrl!!.queryParameter("currentPage") == "1")
                    MockResponse().setBody(themePackages)
                else if (request.path!!.contains("themePackage")) MockResponse().setBody("{\"data\":{\"themePackageList\":[]}}")
                else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("retouch.material.baseUrl", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("retouch.material.baseUrl")
        server.shutdown()
    }

    @Test
    fun stickerCentreListsTheServersThemePackages() {
        val options = MaterialOptions.create().run {
            addCategoryId(MaterialCategory.Sticker.categoryid)
            materialTypeApi = "Stickers_polish_ver"
            toolBarTitle = "Stickers"
            buildOptions()
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MaterialNavigation().toMaterialCenterActivity(host).setMaterialOptions(options).startForResult(host, 1)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MaterialCenterActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(MaterialCenterActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<BaseMaterialCenterListFragment>().single()
        waitFor(activity) { list.adapter?.data?.isNotEmpty() == true }

        val bean = list.adapter!!.data.mapNotNull { it.materialPackageBean }.single { it.themeId.isNotEmpty() }
        assertEquals("t1", bean.themeId)
        assertEquals("p1", bean.themePackageId)
        assertTrue(paths.toString(), paths.any { it.contains("themePackage") && it.contains("type=Stickers_polish_ver") && it.contains("currentPage=1") })
    }

    private fun waitFor(activity: Activity, done: () -> Boolean) {
        repeat(100) {
            if (crashes.isNotEmpty()) throw AssertionError("crashed", crashes[0])
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("${activity.javaClass.simpleName} showed nothing; requests: $paths")
    }
}
