package com.sysalor.editor.replacesky.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.activity.Servers
import com.sysalor.editor.activity.Servers.fileList
import com.sysalor.editor.activity.Servers.json
import com.sysalor.editor.activity.Servers.png
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.util.Collections

/**
 * Replace the sky as the picker opens it (jump type 15): the AI server (a MockWebServer) finds the
 * sky, whose mask the sky view takes; export writes the view's picture over the picture and opens
 * the export screen with it. A sky the material server (the same MockWebServer) lists is
 * downloaded with a first tap and laid in with a second. When the server fails, the screen offers
 * a retry and holds no mask.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplaceSkyActivityTest {

    companion object {
        private val server = MockWebServer()
        private val paths: MutableList<String> = Collections.synchronizedList(ArrayList())
        @Volatile
        private var failing = false

        /** The server's sky mask: black in the top half (kept in front), white (the sky) below. */
        private fun maskPng(): ByteArray {
            val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)
            for (x in 0 until 80) for (y in 0 until 60) bitmap.setPixel(x, y, if (y < 30) Color.BLACK else Color.WHITE)
            return png(bitmap)
        }

        /** One sky theme of the "SkyMaterial2022" list: a single magenta picture. */
        private fun skyPage(): String {
            val pic = JSONObject().put("pic", server.url("/files/sky1.png").toString()).put("icon", server.url("/files/sky1-icon.png").toString())
                .put("adLock", 0).put("iconWidth", "10").put("iconHeight", "10")
            val app = JSONObject().put("id", "sky-app-1").put("categoryId", MaterialCategory.SKY_IMAGE.categoryid).put("name", "Magenta")
                .put("color", "#FF0000").put("mulPara", JSONObject()).put("picList", JSONArray().put(pic))
            val theme = JSONObject().put("themeId", "sky-theme-0001").put("themeTitle", "Magenta").put("themeDescription", "Magenta")
                .put("themeImage", "").put("themeAdLock", 0).put("appList", JSONArray().put(app))
            val pkg = JSONObject().put("themePackageId", "sky-pkg").put("themePackageType", MaterialCategory.SKY_IMAGE.categoryid)
                .put("themePackageDescription", "Skies").put("themePackageMainPic", "").put("themePackageStyle", 4).put("themeList", JSONArray().put(theme))
            return JSONObject().put("data", JSONObject().put("themePackageList", JSONArray().put(pkg))).toString()
        }

        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Servers.start(server, listOf(Servers.AI, Servers.MATERIAL)) { path, request ->
                paths.add(path)
                when {
                    failing -> MockResponse().setResponseCode(500)
                    path.contains("v4/getUuid") -> json("uuid-1")
                    path.contains("v3/replaceSky") -> json("job-1")
                    path.contains("v4/downLoad/job-1") -> fileList(server, "/files/result.png")
                    path.endsWith("/files/result.png") -> MockResponse().setBody(Buffer().write(maskPng()))
                    path.contains("themePackage") && Regex("currentPage=1(&|$)").containsMatchIn(request.body.clone().readUtf8()) ->
                        MockResponse().setBody(skyPage())
                    path.contains("themePackage") -> MockResponse().setBody("""{"data":{"themePackageList":[]}}""")
                    path.endsWith("/files/sky1.png") || path.endsWith("/files/sky1-icon.png") ->
                        MockResponse().setBody(Buffer().write(png(80, 60, Color.MAGENTA)))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = Servers.stop(server, listOf(Servers.AI, Servers.MATERIAL))
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        Servers.setAndroidId()
    }

    @Test
    fun theServerSkyMaskIsTakenAndTheResultSavedAndExported() {
        failing = false
        val file = EditorScreens.picture("sky.png", 80, 60, Color.CYAN, Color.GREEN)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceSkyActivity(picker, Uri.fromFile(file), 10028)
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(ReplaceSkyActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(ReplaceSkyActivity::class.java, start).setup().get()
        waitUntil("the sky mask") {
            screen.bitmapReady && screen.activityBinding!!.clProcessLoading.visibility == View.GONE
        }
        assertTrue(paths.toString(), paths.any { it.contains("v3/replaceSky") })

        screen.activityBinding!!.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(10028, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap!!
        assertEquals(80 to 60, out.width to out.height)
        assertEquals(80 to 60, BitmapFactory.decodeFile(file.path).let { it.width to it.height })
    }

    @Test
    fun aServedSkyPickedIsLaidInWhereTheMaskLeavesSkyAndExported() {
        failing = false
        val file = EditorScreens.picture("sky-pick.png", 80, 60, Color.CYAN, Color.GREEN)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceSkyActivity(picker, Uri.fromFile(file), 10028)
        val screen = Robolectric.buildActivity(ReplaceSkyActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the sky mask") {
            screen.bitmapReady && screen.activityBinding!!.clProcessLoading.visibility == View.GONE
        }
        var position = -1
        waitUntil("the served sky in the list") {
            position = screen.skyAdapter!!.data.indexOfFirst { it.itemType == ReplaceSkyBean.ITEM_MATERIAL }
            position >= 0
        }
        val list = screen.activityBinding!!.rvSky
        fun tap() {
            list.scrollToPosition(position)
            waitUntil("the sky's row") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        val sky = screen.skyAdapter!!.data[position]
        tap()
        waitUntil("the downloaded sky") { sky.isExists }
        tap()
        waitUntil("the sky laid in") { screen.lastMaterialKey == "sky-theme-0001" }

        screen.activityBinding!!.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        val out = BitmapCache.outputBitmap!!
        // the mask's edge is feathered (blurred), so the sky is laid in nearly whole there
        fun sky(c: Int) = Color.red(c) > 200 && Color.green(c) < 40 && Color.blue(c) > 200
        assertTrue(Integer.toHexString(out.getPixel(20, 50)), sky(out.getPixel(20, 50)))
        assertTrue(Integer.toHexString(out.getPixel(60, 50)), sky(out.getPixel(60, 50)))
        assertNotEquals(Color.MAGENTA, out.getPixel(20, 10))
        assertTrue(sky(BitmapFactory.decodeFile(file.path).getPixel(20, 50)))
    }

    @Test
    fun aServerFailureOffersRetryAndTakesNoMask() {
        failing = true
        val file = EditorScreens.picture("sky-fail.png", 80, 60, Color.CYAN, Color.GREEN)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceSkyActivity(picker, Uri.fromFile(file), 10028)
        val screen = Robolectric.buildActivity(ReplaceSkyActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the retry offer") { screen.supportFragmentManager.fragments.any { it is NetFailTipsDialog } }
        assertTrue(paths.toString(), paths.any { it.contains("v4/getUuid") })
        assertFalse(screen.bitmapReady)
        assertEquals(View.GONE, screen.activityBinding!!.clProcessLoading.visibility)
        assertFalse(screen.isFinishing)
    }
}
