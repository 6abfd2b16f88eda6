package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Copy and paste as the picker opens it (EditorServiceWrap.startPsActivity): the user copies the
 * selection in the middle of the picture, drags it to the right and pastes it there; the export
 * hands the pasted picture to the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PSActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun aCopiedRegionIsPastedElsewhereAndExported() {
        val file = EditorScreens.picture("ps.png", 400, 300, Color.BLUE, Color.RED)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startPsActivity(picker, Uri.fromFile(file))
        val start = shadowOf(picker).nextStartedActivity
        assertEquals(PSActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(PSActivity::class.java, start).setup().get()
        waitUntil("the picture") {
            screen.ptuView?.width ?: 0 > 0 && screen.addPhotoList.isNotEmpty() && !screen.isBusy()
        }
        val menu = screen.mainFragment!!.requireView()
        val canvas = screen.ptuView!!

        menu.findViewById<View>(R.id.cl_copy).performClick()
        val x = canvas.width / 2f
        val y = canvas.height / 2f
        val t = SystemClock.uptimeMillis()
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x + 6f * i, y, 0))
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x + 60f, y, 0))
        waitUntil("the end of the drag") { !screen.isBusy() }
        menu.findViewById<View>(R.id.cl_paste).performClick()
        waitUntil("the paste") { !screen.isBusy() }

        screen.binding!!.ivExport.performClick()
        var export: ShadowActivity.IntentForResult? = null
        waitUntil("the export screen") {
            generateSequence { shadowOf(screen).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == ExportActivity::class.java.name }?.also { export = it } != null
        }
        assertEquals(10123, export!!.requestCode)
        val out = BitmapCache.outputBitmap!!
        val blue = (0 until out.width).count { out.getPixel(it, out.height / 2) == Color.BLUE }
        assertTrue("the blue half did not move right: $blue of ${out.width}", blue > out.width / 2 + 5)
    }
}
