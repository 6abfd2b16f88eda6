package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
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
import org.robolectric.shadows.ShadowActivity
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

    /** The editor's picture (white) opened in the graffiti screen from the tool strip. */
    private fun openGraffiti(): Triple<EditorActivity, ShadowActivity.IntentForResult, GraffitiActivity> {
        val editor = EditorScreens.openEditor(EditorScreens.picture("graffiti-in.png", 80, 60, Color.WHITE))
        val started = EditorScreens.clickTool(editor, FunItemTypeConstant.GRAFFITI)
        assertEquals(GraffitiActivity::class.java.name, started.intent.component!!.className)
        val graffiti = Robolectric.buildActivity(GraffitiActivity::class.java, started.intent).setup().get()
        waitUntil("the picture in the graffiti screen") {
            fragment(graffiti).editorView?.width?.let { it > 0 } == true &&
                fragment(graffiti).binding?.viewLoading?.root?.visibility == View.GONE
        }
        return Triple(editor, started, graffiti)
    }

    private fun fragment(graffiti: GraffitiActivity) = graffiti.supportFragmentManager.findFragmentByTag("Graffiti") as GraffitiFragment

    /** A stroke, then the export tap: the painted picture the screen hands back. */
    private fun strokeAndExport(graffiti: GraffitiActivity): Bitmap {
        EditorScreens.stroke(fragment(graffiti).editorView!!)
        BitmapCache.outputBitmap = null
        fragment(graffiti).binding!!.ivExport.performClick()
        waitUntil("the graffiti screen to close") { graffiti.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(graffiti).resultCode)
        return BitmapCache.outputBitmap!!
    }

    @Test
    fun strokeDrawnInGraffitiComesBackIntoTheEditor() {
        val (editor, started, graffiti) = openGraffiti()
        val painted = strokeAndExport(graffiti)
        assertTrue("the stroke is in the result", EditorScreens.pixels(painted).any { it != Color.WHITE })

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil("the painted picture in the editor") {
            EditorScreens.pixels(editor.editorView!!.layers[0].bitmap).any { it != Color.WHITE }
        }
    }

    /** The first built-in brush (assets/graffiti/01, a red dot) stamps its shape along the stroke. */
    @Test
    fun aBuiltInBrushStampsItsShapeAlongTheStroke() {
        val (_, _, graffiti) = openGraffiti()
        val fragment = fragment(graffiti)
        val list = fragment.binding!!.rvGraffiti
        var position = -1
        waitUntil("the built-in brush in the list") {
            position = fragment.materialAdapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == "graffiti/01/icon.webp" }
            position >= 0
        }
        list.scrollToPosition(position)
        waitUntil("the brush's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the brush's stamps") { fragment.graffitiLayer?.patterns?.isNotEmpty() == true }

        assertTrue("red dots in the result", EditorScreens.pixels(strokeAndExport(graffiti)).any(EditorScreens::isRed))
    }

    /** A colour picked while the eraser is on stays the pen's colour: the eraser stroke paints nothing. */
    @Test
    fun aColourPickedWithTheEraserOnDoesNotPaint() {
        val (_, _, graffiti) = openGraffiti()
        val fragment = fragment(graffiti)
        waitUntil("the colour picker") { fragment.colorFragment != null }
        fragment.binding!!.ivBrushEraser.performClick()
        fragment.colorFragment!!.onColorChangedListener!!.invoke(Color.RED)

        assertTrue("no red in the result", EditorScreens.pixels(strokeAndExport(graffiti)).none(EditorScreens::isRed))
    }
}
