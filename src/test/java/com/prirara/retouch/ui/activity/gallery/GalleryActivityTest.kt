/*
 * Opens GalleryActivity with gallery options after granting media read permissions and registering
 * one 40 by 40 PNG with MediaStoreStandIn. It then taps the first cell of the grid and checks that
 * the activity finishes with RESULT_OK. Every wait goes through until, which runs the paused main
 * looper and sleeps between checks so the gallery's background query can land. The second test
 * recreates the activity once the grid shows the picture, so the click is served by pages rebuilt
 * from saved state.
 */
package com.prirara.retouch.ui.activity.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryOptions
import com.prirara.retouch.ui.activity.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

/**
 * The picker other screens open (as the gallery service starts it): a folder tab lists the
 * device's pictures and a tap returns the picture's Uri to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GalleryActivityTest {

    /**
     * Makes up to 60 rounds, each running 500 ms of looper time, then checking, then sleeping 100
     * ms. It returns on the first true result and otherwise throws with the given label.
     */
    private fun until(what: String, condition: () -> Boolean) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun tappedPictureIsReturnedAsTheResult() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val picture = File(app.cacheDir, "IMG_1.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaStoreStandIn.register(picture)

        // The extras pass options built with false and an intent_click_position of 5; the test
        // does not check the position afterwards.
        val intent = Intent(app, GalleryActivity::class.java)
            .putExtra("extra_gallery_options", GalleryOptions(false))
            .putExtra("intent_click_position", 5)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        var grid: RecyclerView? = null
        until("a folder tab lists the picture") {
            // The decor is measured and laid out on every round because the tab's RecyclerView
            // only creates view holders during layout. A grid whose data arrived after the last
            // layout would otherwise show no holder at position 0.
            val decor = gallery.window.decorView
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            // The grid is found across all fragments, taking the first one whose view contains
            // recycler_view, because the folder tab is not looked up by tag or id here.
            grid = gallery.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) }
            grid?.findViewHolderForAdapterPosition(0) != null
        }
        grid!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(gallery.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        // With a single registered picture, the result must carry the images content Uri with id 1
        // appended.
        assertEquals(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
            shadowOf(gallery).resultIntent.data)
    }

    @Test
    fun aPictureTappedAfterRotationIsReturned() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val picture = File(app.cacheDir, "IMG_1.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaStoreStandIn.register(picture)

        val intent = Intent(app, GalleryActivity::class.java).putExtra("extra_gallery_options", GalleryOptions(false))
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup()
        // Takes the activity as a parameter because recreate() returns a new instance, and the
        // grid must be found and laid out on that instance.
        val grid = { gallery: GalleryActivity ->
            val decor = gallery.window.decorView
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            gallery.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        }
        until("a folder tab lists the picture") { grid(controller.get())?.findViewHolderForAdapterPosition(0) != null }
        // the pages come back from the saved state, not from the adapter
        val gallery = controller.recreate().get()
        // Waits again on the new instance: its tab must rebuild the list before position 0 has a
        // view holder.
        until("the restored tab lists the picture") { grid(gallery)?.findViewHolderForAdapterPosition(0) != null }
        grid(gallery)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // After recreation, only finishing and RESULT_OK are checked, not the returned Uri.
        assertTrue(gallery.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
    }
}
