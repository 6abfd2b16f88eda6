/*
 * Drives the sky replacement screen end to end against local servers that are started once per
 * class, before the app reads their addresses. Each test sets up background crash catching and the
 * device id, then opens the screen the way the picker does: a plain activity calls
 * EditorServiceWrap, and the recorded intent is used to build ReplaceSkyActivity. Progress is
 * polled with waitUntil on screen state, such as bitmapReady, the loading overlay, the sky adapter
 * and lastMaterialKey. After export, the result is read from the shared BitmapCache.outputBitmap
 * and from the picture file.
 */
package com.sysalor.editor.replacesky.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.activity.Servers
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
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
import standin.StandInServers

/**
 * Replace the sky as the picker opens it (jump type 15): the AI server (the stand-in) finds the
 * sky, whose mask the sky view takes; export writes the view's picture over the picture and opens
 * the export screen with it. A sky the material server stand-in lists is
 * downloaded with a first tap and laid in with a second. When the server fails, the screen offers
 * a retry and holds no mask.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplaceSkyActivityTest {

    companion object {
        /** The colour of the material server stand-in's first sky ("Noon sky"). */
        private val SKY = 0xFF42A5F5.toInt()

        // The app reads the servers' addresses as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        Servers.setAndroidId()
    }

    @Test
    fun theServerSkyMaskIsTakenAndTheResultSavedAndExported() {
        val file = Servers.picture("sky.png", 80, 60, Color.CYAN, Color.GREEN, 0, 30, 80, 60)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 10028 is passed as the click position; the export intent must carry it back unchanged as
        // intent_click_position.
        EditorServiceWrap.startReplaceSkyActivity(picker, Uri.fromFile(file), 10028)
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(ReplaceSkyActivity::class.java.name, start.component!!.className)
        // Under Robolectric the picker's startActivity only records the intent, so the screen is
        // built here from that recorded intent.
        val screen = Robolectric.buildActivity(ReplaceSkyActivity::class.java, start).setup().get()
        // Both conditions are needed. The failure test below shows the overlay also disappears
        // when no mask arrives, so a hidden overlay alone does not prove a mask was taken.
        waitUntil("the sky mask") {
            screen.bitmapReady && screen.activityBinding!!.clProcessLoading.visibility == View.GONE
        }

        screen.activityBinding!!.ivExport.performClick()
        var export: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in export the first
        // time it is non-null; a second read would not return it again.
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(10028, export!!.getIntExtra("intent_click_position", 0))
        // Export keeps the picture's 80 by 60 size, both in the cached output and in the file it
        // overwrites.
        val out = BitmapCache.outputBitmap!!
        assertEquals(80 to 60, out.width to out.height)
        assertEquals(80 to 60, BitmapFactory.decodeFile(file.path).let { it.width to it.height })
    }

    @Test
    fun aServedSkyPickedIsLaidInWhereTheMaskLeavesSkyAndExported() {
        // cyan sky over green ground
        val file = Servers.picture("sky-pick.png", 80, 60, Color.CYAN, Color.GREEN, 0, 30, 80, 60)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceSkyActivity(picker, Uri.fromFile(file), 10028)
        val screen = Robolectric.buildActivity(ReplaceSkyActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the sky mask") {
            screen.bitmapReady && screen.activityBinding!!.clProcessLoading.visibility == View.GONE
        }
        var position = -1
        waitUntil("the served sky in the list") {
            // The list is filled from the material server after the screen opens, so the test
            // polls for the first ITEM_MATERIAL row; indexOfFirst returns -1 until it is there.
            position = screen.skyAdapter!!.data.indexOfFirst { it.itemType == ReplaceSkyBean.ITEM_MATERIAL }
            position >= 0
        }
        val list = screen.activityBinding!!.rvSky
        // RecyclerView binds only rows near the viewport, so tap scrolls first and waits for the
        // row's holder before clicking it.
        fun tap() {
            list.scrollToPosition(position)
            waitUntil("the sky's row") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // Keeps the same bean so its isExists flag can be polled after the first tap starts the
        // download.
        val sky = screen.skyAdapter!!.data[position]
        tap()
        waitUntil("the downloaded sky") { sky.isExists }
        tap()
        // The second tap, made once the sky has downloaded, lays it in; lastMaterialKey then names
        // the served sky.
        waitUntil("the sky laid in") { screen.lastMaterialKey == "sky-pack-a-theme-1" }

        screen.activityBinding!!.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        val out = BitmapCache.outputBitmap!!
        // the mask's edge is feathered (blurred), so the sky is laid in nearly whole there
        assertTrue(Integer.toHexString(out.getPixel(20, 10)), Servers.near(out.getPixel(20, 10), SKY))
        assertTrue(Integer.toHexString(out.getPixel(60, 10)), Servers.near(out.getPixel(60, 10), SKY))
        // Rows 30 to 59 are the green ground, which the mask leaves in place, so the sky colour
        // must not appear at (20, 50).
        assertNotEquals(SKY, out.getPixel(20, 50))
        // Export overwrote the picture file, so its sky area now also reads near SKY.
        assertTrue(Servers.near(BitmapFactory.decodeFile(file.path).getPixel(20, 10), SKY))
    }

    @Test
    fun aServerFailureOffersRetryAndTakesNoMask() = Servers.failingAi { aiPaths ->
        val file = EditorScreens.picture("sky-fail.png", 80, 60, Color.CYAN, Color.GREEN)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceSkyActivity(picker, Uri.fromFile(file), 10028)
        val screen = Robolectric.buildActivity(ReplaceSkyActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the retry offer") { screen.supportFragmentManager.fragments.any { it is NetFailTipsDialog } }
        // failingAi passes in the AI paths it answered with a failure; the v4/getUuid call must be
        // among them, showing the mask request was attempted.
        assertTrue(aiPaths.toString(), aiPaths.any { it.contains("v4/getUuid") })
        // No mask is held, the loading overlay is hidden behind the retry dialog, and the screen
        // stays open for the retry.
        assertFalse(screen.bitmapReady)
        assertEquals(View.GONE, screen.activityBinding!!.clProcessLoading.visibility)
        assertFalse(screen.isFinishing)
    }
}
