package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.atmosphere.AtmosphereFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import standin.StandInServers

/**
 * An atmosphere the material server stand-in serves (a green picture), downloaded and used in the
 * material centre the atmosphere screen's shop entry opens, is picked from that screen's list (the
 * screen the editor's tool strip opens);
 * export hands the picture with the atmosphere screened over it back to the editor. Back leaves the
 * adjust panel first, then closes handing nothing back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AtmosphereActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /**
     * Opens the atmosphere screen from the editor's tool strip and, from its shop entry, the material
     * centre, which downloads the stand-in's first atmosphere (a green glow) from its detail page and
     * uses it; back on the screen, taps the atmosphere in its list; returns the screen once the
     * atmosphere lies over the picture, with the row's position.
     */
    private fun openWithServedAtmosphere(): Triple<AtmosphereActivity, AtmosphereFragment, Int> {
        val themeId = "atmosphere-pack-a-theme-1"
        Servers.forgetDownloaded(themeId)
        val editor = EditorScreens.openEditor(EditorScreens.picture("atmosphere-in.png", 80, 60, Color.RED, Color.BLUE))
        val started = EditorScreens.clickTool(editor, FunItemBean.MAIN_ITEM_ATMOSPHERE)
        val screen = Robolectric.buildActivity(AtmosphereActivity::class.java, started.intent).setup()
        val atmosphere = screen.get()
        val fragment = atmosphere.supportFragmentManager.findFragmentByTag("Atmosphere") as AtmosphereFragment

        fragment.binding!!.clMaterialShop.root.performClick()
        val shop = shadowOf(atmosphere).nextStartedActivityForResult
        // the centre covers the screen until it hands back its result
        screen.pause().stop()
        val centre = EditorScreens.downloadAndUse(shop.intent, "atmosphere-pack-a")
        screen.restart()
        shadowOf(atmosphere).receiveResult(shop.intent, Activity.RESULT_OK, shadowOf(centre).resultIntent)
        screen.resume()

        var position = -1
        waitUntil("the downloaded atmosphere in the list") {
            position = fragment.materialAdapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == themeId }
            position >= 0
        }
        tapRow(atmosphere, position)
        waitUntil("the atmosphere layer") { fragment.getAtmosphereLayer() != null && fragment.editorView?.touching == false }
        return Triple(atmosphere, fragment, position)
    }

    private fun tapRow(atmosphere: AtmosphereActivity, position: Int) {
        val list = atmosphere.findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(position)
        waitUntil("the served atmosphere's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aServedAtmosphereIsScreenedOverThePictureAndHandedBack() {
        val (atmosphere, _, _) = openWithServedAtmosphere()

        BitmapCache.outputBitmap = null
        atmosphere.findViewById<View>(R.id.iv_export).performClick()
        waitUntil("the result") { atmosphere.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(atmosphere).resultCode)
        val out = Bitmap.createScaledBitmap(BitmapCache.outputBitmap!!, 80, 60, false)
        // red screened with green is yellow, blue screened with green is cyan
        val left = out.getPixel(20, 30)
        val right = out.getPixel(60, 30)
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.green(left) > 200 && Color.blue(left) < 60)
        assertTrue(Integer.toHexString(right), Color.red(right) < 60 && Color.green(right) > 200 && Color.blue(right) > 200)
    }

    /** Tapped again, the atmosphere opens its adjust panel; back leaves the panel first, then closes handing nothing back. */
    @Test
    fun backLeavesTheAdjustPanelFirstThenClosesHandingNothingBack() {
        val (atmosphere, fragment, position) = openWithServedAtmosphere()
        tapRow(atmosphere, position)
        waitUntil("the adjust panel") { fragment.binding!!.clAdjust.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding!!.ivExport.visibility)

        // a result an earlier tool left behind
        BitmapCache.outputBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        atmosphere.onBackPressed()
        assertEquals(View.GONE, fragment.binding!!.clAdjust.root.visibility)
        assertFalse(atmosphere.isFinishing)
        atmosphere.onBackPressed()
        assertTrue(atmosphere.isFinishing)
        assertNull(BitmapCache.outputBitmap)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(atmosphere).resultCode)
    }
}
