package com.sysalor.extend.ui.activity

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import app.util4.MultiTypeHelper
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.sysalor.editor.activity.EditorScreens
import com.sysalor.editor.activity.EditorScreens.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity

/**
 * Extend image as the picker opens it (jump type 12: MultiTypeHelper.openInExtendImage). A user who
 * is not VIP and has no AI credits left (a fresh install has none) gets the VIP offer on "next"
 * instead of the extension, once the frame is larger than the picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ExtendImageActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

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

        // the user drags the size bar's thumb to its right end, framing more than the picture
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

        screen.binding!!.btnNext.performClick()
        var offer: ShadowActivity.IntentForResult? = null
        waitUntil("the VIP offer") {
            generateSequence { shadowOf(screen).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == VipPropagandaActivity::class.java.name }?.also { offer = it } != null
        }
        assertEquals(52000, offer!!.requestCode)
        assertEquals(101146, offer!!.intent.getIntExtra("intent_click_position", 0))
    }
}
