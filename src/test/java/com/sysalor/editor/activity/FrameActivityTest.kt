package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.frame.FrameFragment
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import com.sysalor.material.ui.activity.MaterialCenterActivity
import standin.StandInServers
import java.time.Duration

/**
 * A photo frame the material server stand-in serves (a zip of FrameInfo.json and one edge tile of
 * its colour), downloaded and unpacked as the material centre does it, is picked in the frame
 * screen the editor's tool strip opens; export hands the framed picture back to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class FrameActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()

        /** The colour of the stand-in's first frame ("Green edge"). */
        val EDGE = 0xFF2E7D32.toInt()
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    /** Downloads the stand-in's first frame as the material centre does. */
    private fun downloadServedFrame() = Servers.downloadServed("BorderMaterial2022")

    /** The frame screen as the editor's tool strip opens it. */
    private fun openFrameScreen(): Pair<FrameActivity, FrameFragment> {
        val editor = EditorScreens.openEditor(EditorScreens.picture("frame-in.png", 80, 60, Color.RED, Color.BLUE))
        val started = EditorScreens.clickTool(editor, FunItemBean.MAIN_ITEM_FRAME)
        val frameScreen = Robolectric.buildActivity(FrameActivity::class.java, started.intent).setup().get()
        return frameScreen to frameScreen.supportFragmentManager.findFragmentByTag("Frame") as FrameFragment
    }

    /** Picks the frame of [themeId] in the frame screen's list and exports. */
    private fun pickAndExport(frameScreen: FrameActivity, fragment: FrameFragment, themeId: String): Bitmap {
        val list = frameScreen.findViewById<RecyclerView>(R.id.rv_frame)
        var position = -1
        waitUntil("the frame in the list") {
            position = fragment.frameAdapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == themeId }
            position >= 0
        }
        list.scrollToPosition(position)
        waitUntil("the frame's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the frame drawn") {
            fragment.getFrameLayer()?.frameType == 11 && fragment.binding?.viewLoading?.root?.visibility == View.GONE
        }

        BitmapCache.outputBitmap = null
        frameScreen.findViewById<View>(R.id.iv_export).performClick()
        waitUntil("the result") { frameScreen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(frameScreen).resultCode)
        return Bitmap.createScaledBitmap(BitmapCache.outputBitmap!!, 80, 60, false)
    }

    /**
     * From the frame screen's shop entry: the material centre lists the stand-in's frames, one is
     * downloaded from its detail page and used, and the frame screen draws it round the picture.
     */
    @Test
    fun aFrameFromTheShopIsDrawnRoundThePictureAndHandedBack() {
        Servers.forgetDownloaded("frame-pack-a-theme-1")
        val (frameScreen, fragment) = openFrameScreen()
        fragment.binding!!.clMaterialShop.root.performClick()
        val shop = shadowOf(frameScreen).nextStartedActivityForResult
        assertEquals(MaterialCenterActivity::class.java.name, shop.intent.component!!.className)

        val centre = EditorScreens.downloadAndUse(shop.intent, "frame-pack-a")
        shadowOf(frameScreen).receiveResult(shop.intent, Activity.RESULT_OK, shadowOf(centre).resultIntent)

        val out = pickAndExport(frameScreen, fragment, "frame-pack-a-theme-1")
        assertEquals(Integer.toHexString(out.getPixel(1, 30)), EDGE, out.getPixel(1, 30))
        assertEquals(Color.RED, out.getPixel(30, 30))
        assertEquals(Color.BLUE, out.getPixel(50, 30))
        assertEquals(Integer.toHexString(out.getPixel(78, 30)), EDGE, out.getPixel(78, 30))
    }

    /** The first built-in frame (assets/editorFrame/01: an orange band on each edge) goes round the picture. */
    @Test
    fun aBuiltInFrameGoesRoundThePicture() {
        val (frameScreen, fragment) = openFrameScreen()
        val out = pickAndExport(frameScreen, fragment, "editorFrame/01/icon.webp")
        val orange = Color.rgb(0xFF, 0x98, 0x00)
        for ((x, y) in listOf(1 to 30, 78 to 30, 40 to 1, 40 to 58)) assertEquals("($x, $y)", orange, out.getPixel(x, y))
        assertEquals(Color.RED, out.getPixel(20, 30))
        assertEquals(Color.BLUE, out.getPixel(60, 30))
    }

    /**
     * Used from the material centre, the editor opens the frame screen on the frame's theme; swiping
     * the list to its end (which loads more) lists that theme no more often than before.
     */
    @Test
    fun aFrameUsedFromTheMaterialCentreIsNotListedAgainOnEachSwipe() {
        val themeId = downloadServedFrame()
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startEditor(picker, Uri.fromFile(EditorScreens.picture("frame-jump.png", 80, 60, Color.RED)),
            EditorMaterialJumpData(MaterialCategory.Frame.categoryid, themeId, "", "$themeId-1"))
        val editor = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        var started: Intent? = null
        // (the started-for-result list also holds the picker's start of the editor)
        waitUntil("the frame screen") {
            shadowOf(editor).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == FrameActivity::class.java.name }
                ?.also { started = it } != null
        }
        val frameScreen = Robolectric.buildActivity(FrameActivity::class.java, started).setup().get()
        val fragment = frameScreen.supportFragmentManager.findFragmentByTag("Frame") as FrameFragment
        val list = frameScreen.findViewById<RecyclerView>(R.id.rv_frame)
        fun served() = fragment.frameAdapter!!.data.count { it.materialPackageBean?.themeId == themeId }
        waitUntil("the served frame in the list") { served() > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val listed = served()
        repeat(3) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(listed, served())
    }
}
