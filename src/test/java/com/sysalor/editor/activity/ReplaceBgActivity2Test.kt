package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.fragment.replacebg.ReplaceBgAdjustFragment
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity
import standin.StandInServers

/**
 * Replace background as the picker opens it (EditorServiceWrap.startReplaceBgActivity), with the AI
 * server (its stand-in) cutting out a red rectangle: export saves the render over the picture
 * and opens the export screen with it; the stroke's glow style draws the cut-out's outline.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplaceBgActivity2Test {

    companion object {
        // The app reads the servers' addresses when it starts, before a test's @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @BeforeClass
        @JvmStatic
        fun startServer() {
            Servers.start(server) { path, _ ->
                when {
                    path.contains("v4/getUuid") -> json("uuid-1")
                    path.contains("v1/upload") -> json("cut-1")
                    path.contains("v4/downLoad/cut-1") -> fileList(server, "/files/cut.png")
                    path.endsWith("/files/cut.png") -> MockResponse().setBody(Buffer().write(png(cut())))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = Servers.stop(server)

        /** The server's cut: a red rectangle, the rest transparent. */
        private fun cut() = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).apply {
            for (x in 30 until 60) for (y in 20 until 40) setPixel(x, y, Color.RED)
        }
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        Servers.setAndroidId()
    }

    private fun open(name: String, color: Int): Pair<ReplaceBgActivity2, java.io.File> {
        // a red rectangle on [color], which the AI server's cut-out keeps
        val file = Servers.picture(name, 90, 60, color, Color.RED, 30, 20, 60, 40)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceBgActivity(picker, Uri.fromFile(file))
        val start = shadowOf(picker).nextStartedActivity
        assertEquals(ReplaceBgActivity2::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(ReplaceBgActivity2::class.java, start).setup().get()
        waitUntil("the background layer and the server's cut") {
            screen.backgroundLayer != null && screen.binding.clProcessLoading.visibility == View.GONE &&
                screen.materialPair?.second != null
        }
        return screen to file
    }

    @Test
    fun theStrokesGlowDrawsTheCutoutsOutline() {
        val (screen, _) = open("replace-bg-outline.png", Color.BLACK)
        screen.binding.clAdjust.performClick()
        val adjust = screen.supportFragmentManager.fragments.first { it is ReplaceBgAdjustFragment } as ReplaceBgAdjustFragment
        waitUntil("the adjust panel") { adjust.binding != null }
        adjust.binding!!.clStroke.performClick()
        val before = screen.editorView!!.save()!!
        screen.binding.clStrokeOptions.performClick()
        screen.strokePopup!!.contentView.findViewById<View>(R.id.cl_fluorescence).performClick()

        // the outline through the cut-out's edge pixels shows beside its left and top edges (the
        // cut-out is drawn over it); the far background does not change
        fun ring(out: Bitmap) = listOf(out.getPixel(29, 30), out.getPixel(45, 19))
        var after: Bitmap? = null
        waitUntil("the outline drawn") {
            after = screen.editorView!!.save()
            ring(after!!).indices.all { ring(after!!)[it] != ring(before)[it] }
        }
        assertEquals(before.getPixel(5, 5), after!!.getPixel(5, 5))
        assertEquals(before.getPixel(85, 55), after!!.getPixel(85, 55))
    }

    @Test
    fun exportSavesTheRenderAndOpensTheExportScreen() {
        val (screen, file) = open("replace-bg.png", Color.BLUE)
        file.delete()

        screen.binding.ivExport.performClick()
        var export: ShadowActivity.IntentForResult? = null
        waitUntil("the export screen") {
            generateSequence { shadowOf(screen).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == ExportActivity::class.java.name }?.also { export = it } != null
        }
        assertEquals(10054, export!!.requestCode)
        val out = BitmapCache.outputBitmap!!
        assertEquals(90 to 60, out.width to out.height)
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(90 to 60, saved.width to saved.height)
    }
}
