package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.manager.RetrofitManager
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
import standin.StandInServers

/**
 * Spiral as the picker opens it (jump type 16): the subject is cut out (on the device, the server
 * cut-out being switched off by the remote config), a spiral the material server stand-in lists
 * (a green half over a dark ground) is downloaded with a first tap and laid around the subject with a second, and export
 * writes the result over the picture and opens the export screen with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class QuickArtSpiralActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        // The quick-art material requests go to the app's base URL (the material setting), through
        // one Retrofit built on first use.
        RetrofitManager.retrofit = null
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
