package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.photomask.PhotoMaskFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.time.Duration

/**
 * The photo mask screen as the editor opens it (the picture in BitmapCache.inputBitmap): the first
 * built-in shape (assets/shape/Basic) is laid over the picture as a mask, the half-white fill
 * outside the shape, and export hands the masked picture back; the shape's menu opens the
 * patterns the material server stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PhotoMaskActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /** Opens the screen as the editor does, with a blue picture, and taps the first built-in shape. */
    private fun openWithFirstShape(): PhotoMaskActivity {
        val app = RuntimeEnvironment.getApplication()
        val input = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        input.eraseColor(Color.BLUE)
        BitmapCache.inputBitmap = input
        BitmapCache.outputBitmap = null
        val activity = Robolectric.buildActivity(PhotoMaskActivity::class.java, Intent(app, PhotoMaskActivity::class.java))
            .setup().get()
        val fragment = fragment(activity)
        assertNotNull("no shape listed", fragment.shapeAdapter!!.getItem(0).materialPackageBean)
        val shapes = activity.findViewById<RecyclerView>(R.id.rv_shape)
        waitFor("the first shape's row") { shapes.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        waitFor("the shape layer") { fragment.getShapeLayer() }
        return activity
    }

    private fun fragment(activity: PhotoMaskActivity) =
        activity.supportFragmentManager.findFragmentByTag("PhotoMask") as PhotoMaskFragment

    @Test
    fun theFirstShapeMasksThePictureAndIsHandedBack() {
        val activity = openWithFirstShape()

        activity.findViewById<View>(R.id.iv_export).performClick()
        waitFor("the result") { activity.isFinishing.takeIf { it } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val out = Bitmap.createScaledBitmap(BitmapCache.outputBitmap!!, 200, 200, false)
        // the (opaque) shape sits in the middle and keeps the picture; the fill covers the rest
        assertEquals(Color.BLUE, out.getPixel(100, 100))
        val corner = out.getPixel(10, 10)
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 100 && Color.green(corner) > 100 && Color.blue(corner) > 200)
    }

    /**
     * The chosen shape tapped again opens its menu; the menu's pattern entry (its second) opens the
     * pattern panel, which lists the patterns the material server stand-in serves. A pattern whose
     * file the server lacks stops showing its download once the download fails.
     */
    @Test
    fun theShapeMenuOpensThePatternsTheServerServes() {
        val activity = openWithFirstShape()
        val fragment = fragment(activity)
        val shapes = activity.findViewById<RecyclerView>(R.id.rv_shape)
        waitFor("the chosen shape's row") { shapes.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        assertEquals(View.VISIBLE, fragment.binding!!.includeShapeFun.root.visibility)
        assertEquals(View.GONE, fragment.binding!!.includeShapePattern.root.visibility)
        val menu = activity.findViewById<RecyclerView>(R.id.photo_mask_menu_recycler_view)
        menu.scrollToPosition(1)
        waitFor("the menu's pattern entry") { menu.findViewHolderForAdapterPosition(1) }.itemView.performClick()

        assertEquals(View.VISIBLE, fragment.binding!!.includeShapePattern.root.visibility)
        val served = waitFor("the served pattern in the panel") {
            fragment.patternAdapter!!.data.firstOrNull { it.materialPackageBean?.themeId == "pattern-pack-a-theme-1" }
        }
        val file = served.materialPackageBean!!.materialBeans!![0]
        file.pic = file.pic!!.substringBeforeLast('/') + "/missing.png"
        val position = fragment.patternAdapter!!.data.indexOf(served)
        val patterns = fragment.binding!!.includeShapePattern.rvBg
        patterns.scrollToPosition(position)
        // tapped until the row takes the tap (a page the list loads meanwhile can hold it back)
        waitFor("the pattern's download") {
            EditorScreens.resetClickGuard()
            patterns.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
            served.isDownloading.takeIf { it }
        }
        waitFor("the failed download over") { (!served.isDownloading).takeIf { it } }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(100) {
            idle(100)
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }
}
