package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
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
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.clipboard.ClipboardFragment
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers

/**
 * A background the material server stand-in serves (a green picture), downloaded as the
 * material centre downloads it and used from there (the editor opens the clipboard screen with it),
 * is put behind the picture in the background panel; export (keeping the watermark) hands the
 * picture on that background back to the editor; a VIP-locked one offers a user without VIP the
 * subscription instead. A frame the stand-in lists for the frame panel is downloaded when tapped and
 * laid round the picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
// (asset folders listed as a device lists them: the built-in backgrounds are read once for the whole run)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ClipboardActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()

        /** The colours of the stand-in's first background ("Lawn") and first frame ("Green edge"). */
        val LAWN = 0xFF43A047.toInt()
        val EDGE = 0xFF2E7D32.toInt()
    }

    /**
     * Downloads the stand-in's background at [index] of its list as the material centre does,
     * opens the editor with it as the centre's "use" does, and the background panel of the
     * clipboard screen the editor opens, which selects the material it was opened with.
     */
    private fun openWithServedBackground(index: Int): Pair<ClipboardActivity, ClipboardFragment> {
        val themeId = Servers.downloadServed("BG_store_material", index)
        val (clipboard, fragment) = openClipboard("$themeId.png", EditorMaterialJumpData(
            MaterialCategory.BIG_BACKGROUND.categoryid, themeId, "", "$themeId-1", needSelect = true))
        // the third function is the background panel
        openFunction(fragment, 2)
        // a swipe to the list's end loads the downloaded backgrounds
        val backgrounds = fragment.binding!!.layoutBg.rvBg
        backgrounds.scrollToPosition(backgrounds.adapter!!.itemCount - 1)
        return clipboard to fragment
    }

    /**
     * The clipboard screen the editor opens for a background used from the material centre (the
     * screen's only way in), on a red-and-blue picture.
     */
    private fun openClipboard(picture: String, jump: EditorMaterialJumpData): Pair<ClipboardActivity, ClipboardFragment> {
        val file = EditorScreens.picture(picture, 80, 60, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startEditor(picker, Uri.fromFile(file), jump)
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
        return clipboard to fragment
    }

    private fun openFunction(fragment: ClipboardFragment, position: Int) {
        val functions = fragment.binding!!.rvClipboardFun
        functions.scrollToPosition(position)
        waitUntil("the function list") { functions.findViewHolderForAdapterPosition(position) != null }
        functions.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Exports as a user without VIP does (asked first: keep the watermark, the second row, and save); the picture handed back. */
    private fun exportKeepingTheWatermark(clipboard: ClipboardActivity, fragment: ClipboardFragment): Bitmap {
        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        var ask: PopupWindow? = null
        waitUntil("the watermark question") { shadowOf(clipboard.application).latestPopupWindow?.also { ask = it } != null }
        (ask!!.contentView as ViewGroup).getChildAt(1).performClick()
        waitUntil("the result") { clipboard.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(clipboard).resultCode)
        return BitmapCache.outputBitmap!!
    }

    /** The editor strip's clipboard entry opens the screen on the editor's picture, with no material chosen. */
    @Test
    fun theStripOpensTheClipboardOnThePicture() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("clipboard-strip.png", 80, 60, Color.RED, Color.BLUE))
        val started = EditorScreens.clickTool(editor, FunItemBean.MAIN_ITEM_CLIPBOARD)
        assertEquals(ClipboardActivity::class.java.name, started.intent.component!!.className)
        val clipboard = Robolectric.buildActivity(ClipboardActivity::class.java, started.intent).setup().get()
        val fragment = clipboard.supportFragmentManager.findFragmentByTag("Clipboard") as ClipboardFragment
        waitUntil("the picture on its blurred background") { fragment.editorView?.layers?.size?.let { it >= 2 } == true }
    }

    @Test
    fun aServedBackgroundGoesBehindThePictureAndIsHandedBack() {
        val (clipboard, fragment) = openWithServedBackground(0)
        waitUntil("the served background applied") {
            fragment.workBitmap != null && fragment.binding?.viewLoading?.root?.visibility == View.GONE
        }
        assertEquals("background-pack-a-theme-1", fragment.backgroundAdapter!!.data[fragment.bgItemIndex].themeId)

        val out = exportKeepingTheWatermark(clipboard, fragment)
        // on a phone-sized screen the picture sits in the middle of the served background
        assertEquals(Integer.toHexString(out.getPixel(1, 1)), LAWN, out.getPixel(1, 1))
        assertEquals(LAWN, out.getPixel(out.width - 2, out.height - 2))
        assertTrue(EditorScreens.isRed(out.getPixel(out.width * 2 / 5, out.height / 2)))
        assertEquals(Color.BLUE, out.getPixel(out.width * 3 / 5, out.height / 2))
    }

    /** The first built-in background (assets/clipboard/background/Color/01, pink) goes behind the picture. */
    @Test
    fun aBuiltInBackgroundGoesBehindThePicture() {
        val (clipboard, fragment) = openClipboard("clipboard-built-in.png",
            EditorMaterialJumpData(MaterialCategory.BIG_BACKGROUND.categoryid, "no-background", "", ""))
        openFunction(fragment, 2)
        // swipes to the list's end load the built-in backgrounds after the downloaded ones
        val backgrounds = fragment.binding!!.layoutBg.rvBg
        var position = -1
        waitUntil("the built-in background in the list") {
            position = fragment.backgroundAdapter!!.data.indexOfFirst { it.materialDbBean?.pic == "clipboard/background/Color/01.webp" }
            if (position < 0) backgrounds.scrollToPosition(backgrounds.adapter!!.itemCount - 1)
            position >= 0
        }
        backgrounds.scrollToPosition(position)
        waitUntil("the background's row") { backgrounds.findViewHolderForAdapterPosition(position) != null }
        backgrounds.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the background applied") {
            fragment.workBitmap != null && fragment.bgItemIndex == position && fragment.binding?.viewLoading?.root?.visibility == View.GONE
        }

        val out = exportKeepingTheWatermark(clipboard, fragment)
        assertEquals(Integer.toHexString(out.getPixel(1, 1)), Color.rgb(0xF4, 0x8F, 0xB1), out.getPixel(1, 1))
        assertTrue(EditorScreens.isRed(out.getPixel(out.width * 2 / 5, out.height / 2)))
        assertEquals(Color.BLUE, out.getPixel(out.width * 3 / 5, out.height / 2))
    }

    /**
     * The frame panel lists the frames the server serves; a tapped one is downloaded and laid round
     * the picture, and export hands the framed picture back to the editor.
     */
    @Test
    fun aServedFrameIsDownloadedLaidRoundThePictureAndHandedBack() {
        val (clipboard, fragment) = openClipboard("clipboard-frame.png",
            EditorMaterialJumpData(MaterialCategory.BIG_BACKGROUND.categoryid, "no-background", "", ""))
        // the fourth function is the frame panel
        openFunction(fragment, 3)
        val frames = fragment.binding!!.layoutFrame.rvFrame
        var position = -1
        waitUntil("the served frame in the list") {
            position = fragment.frameAdapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == "frame-pack-a-theme-1" }
            position >= 0
        }
        frames.scrollToPosition(position)
        waitUntil("the served frame's row") { frames.findViewHolderForAdapterPosition(position) != null }
        frames.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the frame laid round the picture") { fragment.frameInfo != null && fragment.editorView?.foregroundLayer?.fBitmap != null }

        val out = exportKeepingTheWatermark(clipboard, fragment)
        // the frame's edges, the picture's red and blue halves inside
        assertEquals(Integer.toHexString(out.getPixel(1, out.height / 2)), EDGE, out.getPixel(1, out.height / 2))
        assertTrue(EditorScreens.isRed(out.getPixel(out.width * 2 / 5, out.height / 2)))
        assertEquals(Color.BLUE, out.getPixel(out.width * 3 / 5, out.height / 2))
        assertEquals(EDGE, out.getPixel(out.width - 2, out.height / 2))
    }

    /** After a background colour is picked on the colour wheel, export still asks and hands the picture back. */
    @Test
    fun exportAfterAColourFromTheWheel() {
        val (clipboard, fragment) = openClipboard("clipboard-wheel.png",
            EditorMaterialJumpData(MaterialCategory.BIG_BACKGROUND.categoryid, "no-background", "", ""))
        // the background panel's second row is the colour, which shows the colour wheel
        openFunction(fragment, 2)
        val backgrounds = fragment.binding!!.layoutBg.rvBg
        backgrounds.scrollToPosition(1)
        waitUntil("the colour row") { backgrounds.findViewHolderForAdapterPosition(1) != null }
        backgrounds.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil("the colour wheel") { fragment.colorFragment?.binding?.colorPickerView?.width?.let { it > 0 } == true }
        // a finger on the screen drawn across the wheel's colours
        val wheel = fragment.colorFragment!!.binding!!.colorPickerView
        val at = IntArray(2).also { wheel.getLocationInWindow(it) }
        val (x, y) = at[0] + wheel.width * 0.3f to at[1] + wheel.height * 0.1f
        val t = android.os.SystemClock.uptimeMillis()
        clipboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) clipboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x + 8 * i, y + 4 * i, 0))
        clipboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 40, y + 20, 0))
        waitUntil("the picked colour behind the picture") { fragment.seekBarProgress == 0 }

        exportKeepingTheWatermark(clipboard, fragment)
    }

    /** A VIP-locked background offers a user without VIP the subscription, and stays off the canvas. */
    @Test
    fun aVipBackgroundOffersTheSubscriptionToAUserWithoutVip() {
        // the stand-in's second package is a VIP-locked background
        val (clipboard, fragment) = openWithServedBackground(1)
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
