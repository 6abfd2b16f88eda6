package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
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
 * Replace background as the picker opens it (EditorServiceWrap.startReplaceBgActivity). The
 * server cutout is unreachable and the on-device engine's stand-in gives no matte, so the cutout
 * hands back the picture itself; export then saves the render over the picture and opens the
 * export screen with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplaceBgActivity2Test {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun exportSavesTheRenderAndOpensTheExportScreen() {
        val file = EditorScreens.picture("replace-bg.png", 90, 60, Color.BLUE, Color.RED)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceBgActivity(picker, Uri.fromFile(file))
        val start = shadowOf(picker).nextStartedActivity
        assertEquals(ReplaceBgActivity2::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(ReplaceBgActivity2::class.java, start).setup().get()
        waitUntil("the background layer") {
            screen.backgroundLayer != null && screen.binding.clProcessLoading.visibility == View.GONE
        }
        file.delete()

        screen.binding.ivExport.performClick()
        var export: ShadowActivity.IntentForResult? = null
        waitUntil("the export screen") {
            generateSequence { shadowOf(screen).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == ExportActivity::class.java.name }?.also { export = it } != null
        }
        assertEquals(10054, export!!.requestCode)
        val out = BitmapCache.outputBitmap!!
        assertEquals(90 to 60, out.width to out.height)
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(90 to 60, saved.width to saved.height)
    }
}
