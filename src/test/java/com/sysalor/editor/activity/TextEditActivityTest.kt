package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.LayerCache
import com.sysalor.editor.fragment.texteditor.TextFontFragment
import com.sysalor.editor.fragment.texteditor.TextColorFragment
import com.sysalor.editor.fragment.texteditor.TextTabBgFragment
import com.sysalor.editor.fragment.texteditor.TextTabOutlineFragment
import com.sysalor.editor.fragment.texteditor.TextTabUnderlineFragment
import com.sysalor.editor.repository.textcolor.BgMaterialMapper
import com.sysalor.editor.repository.textcolor.TextBgRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.prirara.retouch.BackgroundCrashes
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.time.Duration

/**
 * The text editor as the editor's text tool opens it (no layer in LayerCache): typed text becomes
 * a text layer, and done hands back the layer's data and its drawn picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class TextEditActivityTest {

    companion object {
        // The app reads the servers' addresses when it starts, before a test's @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Test
    fun typedTextIsDrawnAndHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        LayerCache.layerData = null
        BitmapCache.outputBitmap = null
        val activity = Robolectric.buildActivity(TextEditActivity::class.java, Intent(app, TextEditActivity::class.java))
            .setup().get()
        waitFor("text layer") { activity.textLayer }
        idle(1600)

        activity.findViewById<EditText>(R.id.et_text).setText("Hello")
        idle(100)
        val shown = activity.textLayer!!.locationRect.width() / 2
        activity.findViewById<View>(R.id.iv_done).performClick()
        waitFor("result") { activity.isFinishing.takeIf { it } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Hello", LayerCache.layerData!!.text)
        val out = BitmapCache.outputBitmap!!
        var drawn = 0
        for (y in 0 until out.height step 2) for (x in 0 until out.width step 2) {
            if (Color.alpha(out.getPixel(x, y)) > 0) drawn++
        }
        assertTrue("drawn pixels $drawn", drawn > 10)
        // at the size it was shown at (done does not shrink it)
        assertTrue("${out.width} px wide", out.width >= shown)
    }

    /** Done trims the drawn picture to its content; content that reaches the right and bottom edges is kept whole. */
    @Test
    fun theTrimAtDoneKeepsTheLastColumnAndRow() {
        val drawn = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888)
        for (y in 5 until 8) for (x in 6 until 10) drawn.setPixel(x, y, Color.RED)
        val out = BitmapUtil.deleteBitmapUselessSpace(drawn)
        assertEquals(4, out.width)
        assertEquals(3, out.height)
        assertEquals(Color.RED, out.getPixel(3, 2))
    }

    /** The built-in font (assets/fonts, a copy of DejaVu Sans Mono) is listed, and a tapped one sets the text's typeface. */
    @Test
    fun aBuiltInFontIsListedAndSetsTheTextsTypeface() {
        LayerCache.layerData = null
        val activity = Robolectric.buildActivity(TextEditActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TextEditActivity::class.java))
            .setup().get()
        val fonts = waitFor("the font list") {
            activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? TextFontFragment }?.takeIf { it.typefaceAdapter != null }
        }
        val adapter = fonts.typefaceAdapter!!
        val position = waitFor("the built-in font in the list") {
            adapter.data.indexOfFirst { it.themeId == "localfontDejaVuSansMono.ttf" }.takeIf { it >= 0 }
        }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, fonts.requireView(), position)
        waitFor("the font on the text") { activity.textLayer?.textTypefaceData?.resourcePath?.takeIf { it == "fonts/DejaVuSansMono.ttf" } }
        assertTrue(activity.textLayer!!.typeface != android.graphics.Typeface.DEFAULT)
    }

    /** A font downloaded from the font centre (the material server stand-in's) while the text editor is open is listed in its font panel. */
    @Test
    fun aDownloadedFontIsListed() {
        val app = RuntimeEnvironment.getApplication()
        LayerCache.layerData = null
        val activity = Robolectric.buildActivity(TextEditActivity::class.java, Intent(app, TextEditActivity::class.java)).setup().get()
        val fonts = waitFor("font panel") { activity.supportFragmentManager.fragments.firstOrNull { it is TextFontFragment } as TextFontFragment? }
        Servers.forgetDownloaded("font-pack-a-theme-1")
        val themeId = Servers.downloadServed("font2022")
        waitFor("the downloaded font in the list") { fonts.typefaceAdapter?.data?.firstOrNull { it.themeId == themeId } }
    }

    /** A colour preset paints the text; the colour tabs drop their own picks (each is told false). */
    @Test
    fun aColourPresetIsApplied() {
        LayerCache.layerData = null
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TextEditActivity::class.java, Intent(app, TextEditActivity::class.java))
            .setup().get()
        waitFor("text layer") { activity.textLayer }
        activity.findViewById<View>(R.id.iv_color).performClick()
        val colors = activity.supportFragmentManager.fragments.last { it is TextColorFragment } as TextColorFragment
        // the outline and background tabs are up, listening for the preset
        waitFor("the colour tabs") {
            activity.supportFragmentManager.fragments.takeIf { f -> f.any { it is TextTabOutlineFragment } && f.any { it is TextTabBgFragment } }
        }
        // the second preset (black text), as its row's tap hands it on
        val presets = colors.listAdapter!!
        presets.getOnItemClickListener()!!.onItemClick(presets, colors.requireView(), 1)
        idle(100)
        assertEquals(Color.BLACK, activity.textLayer!!.textColor)
    }

    /** A colour preset tapped while the underline tab is up tells that tab false, which it takes without a crash. */
    @Test
    fun aColourPresetIsAppliedWhileTheUnderlineTabIsUp() {
        LayerCache.layerData = null
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TextEditActivity::class.java, Intent(app, TextEditActivity::class.java))
            .setup().get()
        waitFor("text layer") { activity.textLayer }
        activity.findViewById<View>(R.id.iv_color).performClick()
        val colors = activity.supportFragmentManager.fragments.last { it is TextColorFragment } as TextColorFragment
        colors.colorViewPager!!.setCurrentItem(5, false)
        waitFor("the underline tab") { activity.supportFragmentManager.fragments.firstOrNull { it is TextTabUnderlineFragment }?.view }
        val presets = colors.listAdapter!!
        presets.getOnItemClickListener()!!.onItemClick(presets, colors.requireView(), 1)
        idle(100)
        assertEquals(Color.BLACK, activity.textLayer!!.textColor)
    }

    /** A background the material server sends without a picture is still listed, and the list still comes. */
    @Test
    fun aBackgroundWithoutAPictureIsStillListed() {
        val items = BgMaterialMapper(TextBgRepository.getInstance(), 0)
            .apply("""[{"themeId":"bg-1","materialBeans":[{"id":"m-1"}]}]""")
        assertEquals(1, items.size)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(100) {
            idle(100)
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }
}
