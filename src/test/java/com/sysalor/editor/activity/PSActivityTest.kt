/*
 * Drives the copy-and-paste screen through the launch path the picker uses. openPs has
 * EditorServiceWrap start it from a bare activity, rebuilds PSActivity from the recorded intent,
 * and waits for a laid-out canvas, a loaded picture and an idle screen. Each test then taps the
 * main fragment's menu entries and touches the canvas, waiting on isBusy, a toast or a fragment's
 * list between steps. Results are read from BitmapCache.outputBitmap, the intent sent to
 * ExportActivity and the favourites adapter's entries.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.prirara.retouch.ui.activity.MediaStoreStandIn
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.ps.PsFavoritesFragment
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Copy and paste as the picker opens it (EditorServiceWrap.startPsActivity): the user copies the
 * selection in the middle of the picture, drags it to the right and pastes it there; the export
 * hands the pasted picture to the export screen. A copy saved as a favourite is listed in the
 * favourites.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PSActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    /** Opens PS on [file] as the picker opens it, and waits for the picture. */
    private fun openPs(file: File): PSActivity {
        // A bare activity serves as the caller so that Robolectric records the intent
        // startPsActivity sends.
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startPsActivity(picker, Uri.fromFile(file))
        val start = shadowOf(picker).nextStartedActivity
        // The recorded intent must target PSActivity. It is then passed unchanged to buildActivity
        // so its Uri reaches the screen.
        assertEquals(PSActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(PSActivity::class.java, start).setup().get()
        waitUntil("the picture") {
            // Ready means a canvas with nonzero width, at least one entry in addPhotoList and no
            // work in progress. The touch coordinates are taken from the canvas size.
            screen.ptuView?.width ?: 0 > 0 && screen.addPhotoList.isNotEmpty() && !screen.isBusy()
        }
        return screen
    }

    @Test
    fun aCopiedRegionIsPastedElsewhereAndExported() {
        val screen = openPs(EditorScreens.picture("ps.png", 400, 300, Color.BLUE, Color.RED))
        val menu = screen.mainFragment!!.requireView()
        val canvas = screen.ptuView!!

        menu.findViewById<View>(R.id.cl_copy).performClick()
        val x = canvas.width / 2f
        val y = canvas.height / 2f
        val t = SystemClock.uptimeMillis()
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves of 6 px, one every 20 ms, carry the touch 60 px right of the centre, and the
        // UP at 240 ms ends there.
        for (i in 1..10) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x + 6f * i, y, 0))
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x + 60f, y, 0))
        // Waiting for isBusy to clear lets the drag's work finish before paste is tapped.
        waitUntil("the end of the drag") { !screen.isBusy() }
        menu.findViewById<View>(R.id.cl_paste).performClick()
        waitUntil("the paste") { !screen.isBusy() }

        screen.binding!!.ivExport.performClick()
        var export: ShadowActivity.IntentForResult? = null
        waitUntil("the export screen") {
            // Drains every intent started for a result and keeps the one aimed at ExportActivity;
            // the others taken from the queue are dropped.
            generateSequence { shadowOf(screen).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == ExportActivity::class.java.name }?.also { export = it } != null
        }
        // The export screen must be started for a result with this request code.
        assertEquals(10123, export!!.requestCode)
        val out = BitmapCache.outputBitmap!!
        // Counts exactly blue pixels across the middle row. More than half the width plus 5 is
        // required, for example over 205 of a 400-pixel row.
        val blue = (0 until out.width).count { out.getPixel(it, out.height / 2) == Color.BLUE }
        assertTrue("the blue half did not move right: $blue of ${out.width}", blue > out.width / 2 + 5)
    }

    @Test
    fun aCopiedRegionSavedAsAFavouriteIsListedInTheFavourites() {
        val file = EditorScreens.picture("ps.png", 400, 300, Color.BLUE, Color.RED)
        // the device's MediaStore, holding this picture in Pictures/
        MediaStoreStandIn.register(file)
        val screen = openPs(file)
        val menu = screen.mainFragment!!.requireView()
        menu.findViewById<View>(R.id.cl_copy).performClick()
        // The copied sticker is kept so its size can be compared with the saved favourite.
        val copied = screen.ptuView!!.sticker!!
        menu.findViewById<View>(R.id.cl_favorites).performClick()
        waitUntil("the saved notice") {
            // The favourite counts as saved once the latest toast's message reads ps_8.
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.sysalor.common.R.id.message)?.text == screen.getString(R.string.ps_8)
        }

        menu.findViewById<View>(R.id.cl_favorites_list).performClick()
        var favourites: PsFavoritesFragment? = null
        waitUntil("the favourites list") {
            // Re-read on each poll; singleOrNull gives null while there is no favourites fragment
            // or more than one.
            favourites = screen.supportFragmentManager.fragments.filterIsInstance<PsFavoritesFragment>().singleOrNull()
            favourites?.adapter?.data?.isNotEmpty() == true
        }
        // the saved copy alone (DCIM/ImageX/ps/), not the device's other picture
        val saved = screen.contentResolver.openInputStream(favourites!!.adapter!!.data.single())!!.use { BitmapFactory.decodeStream(it) }
        // Width and height are paired so that one assertion checks both dimensions.
        assertEquals(copied.width to copied.height, saved.width to saved.height)
    }
}
