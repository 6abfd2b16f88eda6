package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import java.time.Duration
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.clipboard.ClipboardFragment
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.viewmodels.MaterialCenterViewModel
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.ByteArrayOutputStream

/**
 * A background the material server serves (a green picture, MockWebServer), downloaded as the
 * material centre downloads it and used from there (the editor opens the clipboard screen with it),
 * is put behind the picture in the background panel; export (keeping the watermark) hands the
 * picture on that background back to the editor; a VIP-locked one offers a user without VIP the
 * subscription instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ClipboardActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    private val server = MockWebServer()

    @Before
    fun startServer() {
        val green = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        val png = ByteArrayOutputStream().also { green.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/files/lawn.png") MockResponse().setBody(Buffer().write(png))
                else MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty("retouch.material.baseUrl", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("retouch.material.baseUrl")
        server.shutdown()
    }

    /**
     * Downloads the served background (VIP-locked when [adLock] is 2) as the material centre does,
     * opens the editor with it as the centre's "use" does, and the background panel of the
     * clipboard screen the editor opens, which selects the material it was opened with.
     */
    private fun openWithServedBackground(themeId: String, adLock: Int): Pair<ClipboardActivity, ClipboardFragment> {
        val served = MaterialPackageBean().apply {
            this.themeId = themeId
            this.adLock = adLock
            categoryId = MaterialCategory.BIG_BACKGROUND.categoryid
            themePackageDescription = "Lawn"
            materialBeans = mutableListOf(MaterialDbBean().apply {
                id = "$themeId-1"
                this.adLock = adLock
                categoryId = MaterialCategory.BIG_BACKGROUND.categoryid
                themeTitle = "Lawn"
                pic = server.url("/files/lawn.png").toString()
            })
        }
        MaterialCenterViewModel(RuntimeEnvironment.getApplication()).downloadMaterial(served)
        waitUntil("the downloaded background in the material store") {
            runBlocking(Dispatchers.IO) { MaterialDbRepository.instance.getPackagesByThemeId(themeId) }.isNotEmpty()
        }

        val file = EditorScreens.picture("$themeId.png", 80, 60, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startEditor(picker, Uri.fromFile(file), EditorMaterialJumpData(
            MaterialCategory.BIG_BACKGROUND.categoryid, themeId, "", "$themeId-1", needSelect = true))
        val editor = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        var started: Intent? = null
        // (the started-for-result list also holds the picker's start of the editor)
        waitUntil("the clipboard screen") {
            shadowOf(editor).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == ClipboardActivity::class.java.name }
                ?.also { started = it } != null
        }
        val clipboard = Robolectric.buildActivity(ClipboardActivity::class.java, started).setup().get()
        val fragment = clipboard.supportFragmentManager.findFragmentByTag("Clipboard") as ClipboardFragment
        waitUntil("the picture on its blurred background") { fragment.editorView?.layers?.size?.let { it >= 2 } == true }

        // the third function is the background panel
        val functions = fragment.binding!!.rvClipboardFun
        functions.scrollToPosition(2)
        waitUntil("the function list") { functions.findViewHolderForAdapterPosition(2) != null }
        functions.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // a swipe to the list's end loads the downloaded backgrounds
        val backgrounds = fragment.binding!!.layoutBg.rvBg
        backgrounds.scrollToPosition(backgrounds.adapter!!.itemCount - 1)
        return clipboard to fragment
    }

    @Test
    fun aServedBackgroundGoesBehindThePictureAndIsHandedBack() {
        val (clipboard, fragment) = openWithServedBackground("background-lawn", 0)
        waitUntil("the served background applied") {
            fragment.workBitmap != null && fragment.binding?.viewLoading?.root?.visibility == View.GONE
        }
        assertEquals("background-lawn", fragment.backgroundAdapter!!.data[fragment.bgItemIndex].themeId)

        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        // a user without VIP is asked first: keep the watermark (the second row) and save
        var ask: PopupWindow? = null
        waitUntil("the watermark question") { shadowOf(clipboard.application).latestPopupWindow?.also { ask = it } != null }
        (ask!!.contentView as ViewGroup).getChildAt(1).performClick()
        waitUntil("the result") { clipboard.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(clipboard).resultCode)
        val out = BitmapCache.outputBitmap!!
        // on a phone-sized screen the picture sits in the middle of the served background
        assertEquals(Integer.toHexString(out.getPixel(1, 1)), Color.GREEN, out.getPixel(1, 1))
        assertEquals(Color.GREEN, out.getPixel(out.width - 2, out.height - 2))
        assertTrue(EditorScreens.isRed(out.getPixel(out.width * 2 / 5, out.height / 2)))
        assertEquals(Color.BLUE, out.getPixel(out.width * 3 / 5, out.height / 2))
    }

    /** A VIP-locked background offers a user without VIP the subscription, and stays off the canvas. */
    @Test
    fun aVipBackgroundOffersTheSubscriptionToAUserWithoutVip() {
        val (clipboard, fragment) = openWithServedBackground("background-vip", 2)
        var offer: Intent? = null
        waitUntil("the subscription offer") {
            shadowOf(clipboard).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == VipMainSubscriptionActivity::class.java.name }?.also { offer = it } != null
        }
        assertEquals(10091, offer!!.getIntExtra("intent_click_position", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(fragment.workBitmap)
    }
}
