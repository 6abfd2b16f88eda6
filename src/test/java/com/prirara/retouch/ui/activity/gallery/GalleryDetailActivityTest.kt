/*
 * Starts GalleryDetailActivity through its companion starter from a plain host Activity, then
 * builds the detail screen from the intent the host recorded. One picture is registered with
 * MediaStoreStandIn. The screen is polled with fixed layouts until its adapter holds data, and
 * then the pager's current item and the title text are checked against that picture.
 */
package com.prirara.retouch.ui.activity.gallery

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.prirara.retouch.R
import com.prirara.retouch.ui.activity.MediaStoreStandIn
import org.junit.Assert.assertEquals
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
 * The large preview the gallery's zoom icon opens: it loads the folder's pages up to the one the
 * gallery had reached and shows the tapped picture with its place in the folder.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GalleryDetailActivityTest {

    @Test
    fun previewShowsTheTappedPicture() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "IMG_1.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaStoreStandIn.register(picture)
        val uri = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)

        // as the gallery's zoom icon opens it, after the gallery loaded its first page
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The host only records the start, so the test reads the intent back with
        // nextStartedActivity and builds the detail activity from it.
        GalleryDetailActivity.startGalleryDetail(host, 1, 40, "Pictures/", uri, null)
        val intent = shadowOf(host).nextStartedActivity
        val detail = Robolectric.buildActivity(GalleryDetailActivity::class.java, intent).setup().get()
        // Up to 40 rounds of 500 ms looper time, a fixed-size layout and a 100 ms sleep, leaving
        // as soon as the adapter has any item. If data never arrives, the loop ends quietly and
        // the asserts below fail.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val decor = detail.window.decorView
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            if (detail.adapter?.data?.isNotEmpty() == true) break
            Thread.sleep(100)
        }
        // One more looper pass after the data arrives lets the pager settle on its selected page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val pager = detail.findViewById<ViewPager2>(R.id.view_pager2)
        assertEquals(uri, detail.adapter!!.getItem(pager.currentItem).uri)
        // With one picture registered, the title reads 1/1.
        assertEquals("1/1", detail.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
