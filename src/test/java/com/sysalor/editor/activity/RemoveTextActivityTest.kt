package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.remove.MelnoTroFragment2
import com.sysalor.editor.fragment.remove.RemoveTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.RemoveLayer
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.io.File

/**
 * Remove text as the remove-object screen opens it: "text" sends the picture to the AI server's
 * OCR (retouch.ai.baseUrl, the stand-in here), the text blocks found open the remove-text
 * screen, a tap on a block erases it (the on-device inpainter is absent here, so the pixels stay)
 * and export hands the picture back to the remove-object screen, which takes it as its picture and
 * on export writes it over the picture file and opens the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class RemoveTextActivityTest {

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

    @Test
    fun foundTextIsTappedAwayAndThePictureHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "Project/text.png")
        file.parentFile!!.mkdirs()
        // two dark blocks of "text" on yellow: one around the middle, one near the corner
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
        Canvas(picture).apply {
            drawRect(60f, 80f, 140f, 120f, Paint().apply { color = Color.BLACK })
            drawRect(5f, 5f, 15f, 12f, Paint().apply { color = Color.BLACK })
        }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EditorServiceWrap.startMelnoTroActivity(host, Uri.fromFile(file), MelnoTroActivity.FUN_TYPE_REMOVE_OBJECT)
        val remove = Robolectric.buildActivity(MelnoTroActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val brush = remove.supportFragmentManager.fragments.filterIsInstance<MelnoTroFragment2>().single()
        waitUntil("the remove layer") { brush.autoRemoveLayer != null }

        brush.binding!!.clBottomBar.clRemoveText.performClick()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The started-activity queue is shared; the picker's start of this screen comes first.
        waitUntil("the remove-text screen") {
            generateSequence { shadowOf(remove).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == RemoveTextActivity::class.java.name }?.also { started = it } != null
        }
        assertEquals(RemoveTextActivity::class.java.name, started!!.intent.component!!.className)

        val text = Robolectric.buildActivity(RemoveTextActivity::class.java, started!!.intent).setup().get()
        val fragment = text.supportFragmentManager.findFragmentByTag("removeText") as RemoveTextFragment
        var editor: EditorView? = null
        waitUntil("the text blocks") {
            editor = find(text.window.decorView)
            editor != null && editor!!.width > 0 && fragment.binding!!.viewLoading.clLoading.visibility == View.GONE
        }
        val layer = editor!!.layers.filterIsInstance<RemoveLayer>().single()
        assertEquals(2, layer.polygonPointFs.size)

        tap(editor!!, editor!!.width / 2f, editor!!.height / 2f)
        waitUntil("the tapped block erased") { layer.polygonPointFs.size == 1 && fragment.binding!!.viewLoading.clLoading.visibility == View.GONE }
        fragment.binding!!.ivExport.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(text).resultCode)
        assertTrue(text.isFinishing)
        val output = BitmapCache.outputBitmap!!
        assertEquals(Color.YELLOW, output.getPixel(output.width / 2, output.height / 2))
        shadowOf(remove).receiveResult(started!!.intent, Activity.RESULT_OK, null)
        waitUntil("the picture taken back") { brush.autoRemoveLayer!!.bitmap === output }
        assertSame(output, brush.autoRemoveLayer!!.bitmap)

        file.delete()
        brush.binding!!.ivExport.performClick()
        var export: android.content.Intent? = null
        waitUntil("the export screen") {
            generateSequence { shadowOf(remove).nextStartedActivity }
                .firstOrNull { it.component?.className == ExportActivity::class.java.name }?.also { export = it } != null
        }
        assertEquals(10124, export!!.getIntExtra("intent_click_position", 0))
        assertEquals(Color.YELLOW, BitmapFactory.decodeFile(file.path).getPixel(100, 100))
    }

    private fun find(view: View): EditorView? = when (view) {
        is EditorView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The view takes a tap as confirmed only 150 ms of wall-clock time after the finger lifts.
        Thread.sleep(200)
    }
}
