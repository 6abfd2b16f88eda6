/*
 * Drives the crop screen the way an external caller starts it, and checks the exported square both
 * in memory and on disk. The recorded intent builds CropActivity. The test then waits until
 * loading is hidden and the crop view reports a width. It finds the 1:1 ratio item in the
 * adapter's data, scrolls the RecyclerView to it so a view holder exists, and clicks it.
 * BitmapCache.outputBitmap is cleared before export, so the bitmap checked afterwards can only
 * come from this export.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.CropRatioBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Crop as "open with" starts it (EditorServiceWrap.startCropActivity with the external-crop click
 * position): picking the 1:1 ratio and tapping export writes the square cut over the picture and
 * hands it to the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class CropActivityTest {

    /**
     * Unlike the AI screen tests, this class starts no servers and sets no Android ID.
     */
    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun squareRatioCutIsSavedAndExported() {
        // The later pixel checks treat the left half of this 120×60 picture as red and the right
        // half as blue.
        val file = EditorScreens.picture("crop-in.png", 120, 60, Color.RED, Color.BLUE)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The click position is supplied here and must come back unchanged on the export intent.
        EditorServiceWrap.startCropActivity(caller, Uri.fromFile(file), 101137)
        val start: Intent = shadowOf(caller).nextStartedActivity
        assertEquals(CropActivity::class.java.name, start.component!!.className)

        val activity = Robolectric.buildActivity(CropActivity::class.java, start).setup().get()
        val fragment = activity.cropFragment!!
        // The crop view reporting a positive width, with loading gone, is taken as the sign that
        // the picture is laid out and ready for a ratio change.
        waitUntil("the picture in the crop view") {
            fragment.binding?.viewLoading?.root?.visibility == View.GONE &&
                fragment.editorCrop?.getSize()?.let { it[0] > 0 } == true
        }

        val adapter = fragment.ratioAdapter!!
        // The square item is found by its data rather than a fixed index. If nothing matches,
        // indexOfFirst gives -1, no view holder ever appears, and the wait below fails by name.
        val square = adapter.data.indexOfFirst {
            it.itemType == CropRatioBean.ITEM_TYPE_CROP && it.cropType != CropRatioBean.CROP_TYPE_FREE &&
                it.width == it.height
        }
        val recycler = fragment.binding!!.rvRatios
        // A RecyclerView only binds holders for positions it has laid out, so the test scrolls
        // first and waits for the holder to exist.
        recycler.scrollToPosition(square)
        waitUntil("the 1:1 item") { recycler.findViewHolderForAdapterPosition(square) != null }
        recycler.findViewHolderForAdapterPosition(square)!!.itemView.performClick()
        // Polled because the frame change may take several looper turns. The frame counts as
        // square once getSize reports equal width and height.
        waitUntil("the square frame") { fragment.editorCrop!!.getSize()!!.let { it[0] == it[1] } }

        // Cleared so the assertions below cannot pass on a bitmap left by an earlier export.
        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") {
            // Also stops once the screen is finishing, so a crop that closes the screen ends the
            // wait at once. The assertion below then reports it instead of timing out.
            shadowOf(activity).nextStartedActivity?.also { export = it } != null || activity.isFinishing
        }
        assertNotNull("the crop failed and closed the screen", export)
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(101137, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap
        assertNotNull(out)
        // A 1:1 cut of a 120×60 picture takes the full height, giving 60×60. Centred, it spans
        // source x 30 to 89, so output x 5 is source x 35 (red) and output x 55 is source x 85
        // (blue).
        assertEquals(60, out!!.width)
        assertEquals(60, out.height)
        // the centred square takes the red half's right part and the blue half's left part
        assertEquals(Color.RED, out.getPixel(5, 30))
        assertEquals(Color.BLUE, out.getPixel(55, 30))
        // Read back from the source file to show the cut was written over it, not only kept in the
        // cache.
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(60, saved.width)
        assertEquals(60, saved.height)
    }
}
