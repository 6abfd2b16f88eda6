package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.blur.BlurFragment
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
 * Blur as the picker opens it (jump type 7: EditorServiceWrap.starBlurActivity with the picture's
 * Uri): the export tap writes the edited picture over the file and hands it to the export screen.
 * (The blur itself runs through RenderScript, which Robolectric does not run, so the picture is
 * checked for size and place, not for blur.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class BlurActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun blurredPictureIsSavedAndExported() {
        val file = EditorScreens.picture("blur-in.png", 80, 60, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.starBlurActivity(picker, Uri.fromFile(file))
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(BlurActivity::class.java.name, start.component!!.className)

        val blur = Robolectric.buildActivity(BlurActivity::class.java, start).setup().get()
        val fragment = blur.supportFragmentManager.findFragmentByTag("Blur") as BlurFragment
        waitUntil("the picture in the blur view") {
            fragment.blurView?.width?.let { it > 0 } == true &&
                fragment.binding?.viewLoading?.root?.visibility == View.GONE
        }

        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(blur).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(101131, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap
        assertNotNull(out)
        assertEquals(80, out!!.width)
        assertEquals(60, out.height)
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(80, saved.width)
        assertEquals(Color.RED, saved.getPixel(10, 30))
        assertEquals(Color.BLUE, saved.getPixel(70, 30))
    }
}
