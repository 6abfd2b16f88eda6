package com.sysalor.extend.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import app.util4.MultiTypeHelper
import com.prirara.retouch.db.bean.AiPlanInfoBean
import com.prirara.retouch.repositorys.plan.ai.AiPlanRepository
import com.prirara.retouch.ui.activity.ExportActivity
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.sysalor.editor.activity.EditorScreens
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.activity.Servers
import com.sysalor.extend.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowActivity

/**
 * Extend image as the picker opens it (jump type 12: MultiTypeHelper.openInExtendImage). A user who
 * is not VIP and has no AI credits left (a fresh install has none) gets the VIP offer on "next"
 * instead of the extension, once the frame is larger than the picture. With a credit, the AI server
 * (retouch.ai.baseUrl, the stand-in) extends it, the result screen shows the server's picture,
 * and its export writes that over the picture and opens the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ExtendImageActivityTest {

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        Servers.setAndroidId()
    }

    /** The user drags the size bar's thumb to its right end, framing more than the picture. */
    private fun widenFrame(screen: ExtendImageActivity) {
        val view = screen.binding!!.eIV
        val bar = screen.binding!!.ssb
        val y = bar.trackRect.centerY()
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.thumbCenterX, y, 0))
        for (i in 1..10) {
            val x = bar.thumbCenterX + (bar.trackRect.right + 20 - bar.thumbCenterX) * i / 10
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, bar.trackRect.right, y, 0))
        waitUntil("the frame around the picture") { view.frameRect.width() > view.imageRect.width() }
    }

    @Test
    fun nextWithoutCreditsOffersVip() {
        val file = EditorScreens.picture("extend.png", 80, 60, Color.GREEN)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        MultiTypeHelper.openInExtendImage(picker, Uri.fromFile(file))
        val start = shadowOf(picker).nextStartedActivity
        assertEquals(ExtendImageActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(ExtendImageActivity::class.java, start).setup().get()
        val view = screen.binding!!.eIV
        waitUntil("the picture") { !view.imageRect.isEmpty }
        widenFrame(screen)

        screen.binding!!.btnNext.performClick()
        var offer: ShadowActivity.IntentForResult? = null
        waitUntil("the VIP offer") {
            generateSequence { shadowOf(screen).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == VipPropagandaActivity::class.java.name }?.also { offer = it } != null
        }
        assertEquals(52000, offer!!.requestCode)
        assertEquals(101146, offer!!.intent.getIntExtra("intent_click_position", 0))
    }

    @Test
    fun withACreditTheServersExtensionIsShownThenSavedAndExported() {
        // a device online, and one AI credit, granted here as the plan the app keeps in its database
        Servers.online()
        val plans = AiPlanRepository.instance.planDao
        runBlocking(Dispatchers.IO) { plans.saveAiPlanInfo(AiPlanInfoBean().apply { setFreeTimes(1) }) }
        try {
            extendSaveAndExport()
        } finally {
            // the app's database outlives the test; no credit is left for the other test
            runBlocking(Dispatchers.IO) { plans.saveAiPlanInfo(AiPlanInfoBean()) }
        }
    }

    private fun extendSaveAndExport() {
        val file = EditorScreens.picture("extend-credit.png", 80, 60, Color.GREEN)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        MultiTypeHelper.openInExtendImage(picker, Uri.fromFile(file))
        val screen = Robolectric.buildActivity(ExtendImageActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the picture and the credit") {
            !screen.binding!!.eIV.imageRect.isEmpty && screen.binding!!.tvFreeTime.text.isNotEmpty()
        }
        widenFrame(screen)

        screen.binding!!.btnNext.performClick()
        var start: Intent? = null
        waitUntil("the result screen") { shadowOf(screen).nextStartedActivity?.also { start = it } != null }
        assertEquals(ExtendImageResultActivity::class.java.name, start!!.component!!.className)
        // the picture on a larger canvas (the picture goes as a JPEG), the new part (its corners) filled from the picture
        val extended = BitmapFactory.decodeFile(start!!.getStringExtra("path")!!)
        for (pixel in listOf(extended.getPixel(0, 0), extended.getPixel(extended.width - 1, extended.height - 1))) {
            assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 150 && Color.red(pixel) < 100 && Color.blue(pixel) < 100)
        }

        val result = Robolectric.buildActivity(ExtendImageResultActivity::class.java, start).setup().get()
        val shown = result.findViewById<ImageView>(R.id.iv)
        waitUntil("the extension on the result screen") { shown.drawable != null }
        result.findViewById<ImageView>(R.id.iv_export).performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(result).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(101146, export!!.getIntExtra("intent_click_position", 0))
        assertEquals(extended.width to extended.height, BitmapFactory.decodeFile(file.path).let { it.width to it.height })
        // the credit is spent
        waitUntil("the credit used") { runBlocking(Dispatchers.IO) { AiPlanRepository.instance.planDao.loadAiPlanInfo()!!.availableTimes() } == 0 }
    }
}
