package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.common.BaseContext
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.manager.RetrofitManager
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Spiral as the picker opens it (jump type 16): the subject is cut out (on the device, the server
 * cut-out being switched off by the remote config), a spiral the material server (a MockWebServer)
 * lists is downloaded with a first tap and laid around the subject with a second, and export
 * writes the result over the picture and opens the export screen with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class QuickArtSpiralActivityTest {

    private val server = MockWebServer()

    private fun png(bitmap: Bitmap) = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** The spiral: a black background, and in front a green left half. */
    private fun spiralZip(): ByteArray {
        val bg = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val fg = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 60) fg.setPixel(x, y, Color.GREEN)
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("bg.png")); zip.write(png(bg)); zip.closeEntry()
            zip.putNextEntry(ZipEntry("fg0.png")); zip.write(png(fg)); zip.closeEntry()
        }
        return out.toByteArray()
    }

    private fun page(): String {
        val pic = JSONObject().put("pic", server.url("/files/spiral1.zip").toString()).put("icon", server.url("/files/icon.png").toString()).put("adLock", 0)
        val app = JSONObject().put("id", "spiral-app-1").put("categoryId", MaterialCategory.SPIRAL.categoryid).put("color", "#FF0000")
            .put("picList", JSONArray().put(pic))
        val theme = JSONObject().put("themeId", "spiral-theme-1").put("themeTitle", "Spiral").put("themeDescription", "Spiral").put("appList", JSONArray().put(app))
        val pkg = JSONObject().put("themePackageId", "spiral-pkg").put("themePackageDescription", "Spirals").put("themeList", JSONArray().put(theme))
        return JSONObject().put("data", JSONObject().put("themePackageList", JSONArray().put(pkg))).toString()
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        val zip = spiralZip()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                return when {
                    path.contains("themePackage") && path.contains("currentPage=1") -> MockResponse().setBody(page())
                    path.contains("themePackage") -> MockResponse().setBody("""{"data":{"themePackageList":[]}}""")
                    path == "/files/spiral1.zip" -> MockResponse().setBody(Buffer().write(zip))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The quick-art material requests go to the app's base URL, through one Retrofit built on
        // first use.
        BaseContext.init(BaseContext.getContext(), server.url("/").toString()) {}
        RetrofitManager.retrofit = null
    }

    @After
    fun tearDown() {
        RetrofitManager.retrofit = null
        server.shutdown()
    }

    @Test
    fun aServedSpiralIsLaidAroundTheSubjectSavedAndExported() {
        val file = EditorScreens.picture("spiral.png", 80, 60, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startSpiralContrastActivity(picker, Uri.fromFile(file), 10040)
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(QuickArtSpiralActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(QuickArtSpiralActivity::class.java, start).setup().get()
        waitUntil("the cut-out") {
            screen.resultBitmap != null && screen.binding.layoutProcessing.root.visibility == View.GONE
        }
        var position = -1
        waitUntil("the served spiral in the list") {
            position = screen.adapter!!.data.indexOfFirst { it.itemType == IMaterialBean.ITEM_MATERIAL }
            position >= 0
        }
        val list = screen.binding.rvSpiralContrast
        fun tap() {
            list.scrollToPosition(position)
            waitUntil("the spiral's row") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        val spiral = screen.adapter!!.data[position]
        tap()
        waitUntil("the downloaded spiral") { spiral.isExists }
        tap()
        waitUntil("the spiral laid on") { screen.thumbBitmap != null && screen.binding.layoutProcessing.root.visibility == View.GONE }

        screen.binding.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(10040, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap!!
        assertEquals(80 to 60, out.width to out.height)
        assertEquals(Color.GREEN, out.getPixel(20, 30))
        assertEquals(Color.BLUE, out.getPixel(60, 30))
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(file.path).getPixel(20, 30))
    }
}
