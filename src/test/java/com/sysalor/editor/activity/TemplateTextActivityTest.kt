package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.SplashActivity
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.template.text.TemplateTextMaterialFragment
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import com.sysalor.material.viewmodels.MaterialCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A text template the material server serves (a zip of a template folder: data.json and two picture
 * layers, red beside blue), downloaded as the material centre downloads it, is applied from the
 * template screen as the text panel opens it; export hands the template's drawing back. A
 * VIP-locked one offers a user without VIP the subscription instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class TemplateTextActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    private val server = MockWebServer()

    @Before
    fun startServer() {
        fun png(color: Int) = Servers.png(300, 200, color)
        fun layer(name: String, x: Int) = """{"layerType":1,"layerName":"$name","bitmap":"card/$name/current.png",
            "matrix":[1,0,$x,0,1,800,0,0,1],"locationRect":{"left":$x,"top":800,"right":${x + 300},"bottom":1000}}"""
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { out ->
                fun put(name: String, data: ByteArray) = out.run { putNextEntry(ZipEntry(name)); write(data); closeEntry() }
                put("card/data.json", """{"layerData":[${layer("red", 600)},${layer("blue", 900)}]}""".toByteArray())
                put("card/red/current.png", png(Color.RED))
                put("card/blue/current.png", png(Color.BLUE))
            }
        }.toByteArray()
        Servers.start(server, listOf(Servers.MATERIAL)) { path, _ ->
            if (path == "/files/card.zip") MockResponse().setBody(Buffer().write(zip))
            else MockResponse().setResponseCode(404)
        }
    }

    @After
    fun stopServer() = Servers.stop(server, listOf(Servers.MATERIAL))

    /**
     * Downloads the served template (VIP-locked when [adLock] is 2) as the material centre does, opens
     * the template screen as the text panel opens it (TemplateTextActivityObj.startActivityForResult
     * with no material data) and taps the template's row.
     */
    private fun tapServedTemplate(themeId: String, adLock: Int): TemplateTextActivity {
        val served = MaterialPackageBean().apply {
            this.themeId = themeId
            categoryId = MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid
            themePackageDescription = "Card"
            this.adLock = adLock
            materialBeans = mutableListOf(MaterialDbBean().apply {
                id = "$themeId-1"
                categoryId = MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid
                themeTitle = "Card"
                this.adLock = adLock
                pic = server.url("/files/card.zip").toString()
            })
        }
        MaterialCenterViewModel(RuntimeEnvironment.getApplication()).downloadMaterial(served)
        waitUntil("the downloaded template in the material store") {
            runBlocking(Dispatchers.IO) { MaterialDbRepository.instance.getPackagesByThemeId(themeId) }.isNotEmpty()
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateTextActivity::class.java)
        val activity = Robolectric.buildActivity(TemplateTextActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_material) as TemplateTextMaterialFragment
        var position = -1
        waitUntil("the served template in the list") {
            position = fragment.adapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == themeId }
            position >= 0
        }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(position)
        waitUntil("the served template's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return activity
    }

    @Test
    fun aServedTemplateIsAppliedAndHandedBack() {
        val activity = tapServedTemplate("template-text-card", 0)
        waitUntil("the template's layers") { activity.editorView?.layers?.size == 2 && activity.findViewById<View>(R.id.iv_export).isEnabled }

        BitmapCache.outputBitmap = null
        activity.findViewById<View>(R.id.iv_export).performClick()
        waitUntil("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val out = BitmapCache.outputBitmap!!
        // trimmed to the template's drawing: red on the left, blue on the right
        assertEquals(Color.RED, out.getPixel(out.width / 4, out.height / 2))
        assertEquals(Color.BLUE, out.getPixel(out.width * 3 / 4, out.height / 2))
    }

    /**
     * From the start: the splash copies the built-in templates (assets/templatetext/gp) out of the
     * assets, the template screen lists them, and the first one's text is laid on its orange badge.
     */
    @Test
    fun aBuiltInTemplateCopiedAtTheStartLaysItsTextOn() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val copied = File(MaterialDownloadManager.getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, "templateText"), "1624522197433/data.json")
        waitUntil("the built-in templates copied") { copied.isFile }

        val activity = Robolectric.buildActivity(TemplateTextActivity::class.java, Intent(app, TemplateTextActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_material) as TemplateTextMaterialFragment
        var position = -1
        waitUntil("the built-in template in the list") {
            position = fragment.adapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == "default_template_text_1624522197433" }
            position >= 0
        }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(position)
        waitUntil("the template's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the template's text") {
            activity.editorView?.layers?.any { it is TextLayer && it.text == "Text" } == true && activity.findViewById<View>(R.id.iv_export).isEnabled
        }

        BitmapCache.outputBitmap = null
        activity.findViewById<View>(R.id.iv_export).performClick()
        waitUntil("the result") { activity.isFinishing }
        val pixels = EditorScreens.pixels(BitmapCache.outputBitmap!!)
        assertTrue("the badge", pixels.any { it == Color.rgb(0xFB, 0x8C, 0x00) })
        assertTrue("the white text on it", pixels.any { it == Color.WHITE })
    }

    /** A VIP-locked template offers a user without VIP the subscription, and is not applied. */
    @Test
    fun aVipTemplateOffersTheSubscriptionToAUserWithoutVip() {
        val activity = tapServedTemplate("template-text-vip", 2)
        var offer: Intent? = null
        waitUntil("the subscription offer") {
            shadowOf(activity).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == VipMainSubscriptionActivity::class.java.name }?.also { offer = it } != null
        }
        assertEquals(10117, offer!!.getIntExtra("intent_click_position", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, activity.editorView!!.layers.size)
    }
}
