package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.FunItemTypeConstant
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.graffiti.GraffitiFragment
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

/**
 * Doodle from the editor's tool strip: the editor's picture opens in the graffiti screen, a
 * finger stroke paints on it, and the export tap hands the painted picture back as an editor step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class GraffitiActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun strokeDrawnInGraffitiComesBackIntoTheEditor() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("graffiti-in.png", 80, 60, Color.WHITE))
        val started = EditorScreens.clickTool(editor, FunItemTypeConstant.GRAFFITI)
        assertEquals(GraffitiActivity::class.java.name, started.intent.component!!.className)

        val graffiti = Robolectric.buildActivity(GraffitiActivity::class.java, started.intent).setup().get()
        val fragment = graffiti.supportFragmentManager.findFragmentByTag("Graffiti") as GraffitiFragment
        waitUntil("the picture in the graffiti screen") {
            fragment.editorView?.width?.let { it > 0 } == true &&
                fragment.binding?.viewLoading?.root?.visibility == View.GONE
        }
        EditorScreens.stroke(fragment.editorView!!)

        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        waitUntil("the graffiti screen to close") { graffiti.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(graffiti).resultCode)
        val painted = BitmapCache.outputBitmap!!
        assertTrue("the stroke is in the result", EditorScreens.pixels(painted).any { it != Color.WHITE })

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil("the painted picture in the editor") {
            EditorScreens.pixels(editor.editorView!!.layers[0].bitmap).any { it != Color.WHITE }
        }
    }
}
