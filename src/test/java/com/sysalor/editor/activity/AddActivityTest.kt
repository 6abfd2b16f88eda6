/*
 * Drives the add flow across three screens that share BitmapCache as static state. The editor's
 * tool strip starts the picker; its result makes the editor start AddActivity for result. That
 * intent then builds the add screen. The test waits for two layers and an export listener, clears
 * BitmapCache.outputBitmap, taps export and reads the pixels left there. It then hands the result
 * back to the editor and polls its base layer for the added photo's colour. The second test only
 * checks that AddLayerData.transform still yields an AddLayer when just the picture paths are set.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.prirara.retouch.ui.activity.gallery.GalleryActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.add.AddFragment
import com.sysalor.editor.view.editor.layer.AddLayer
import com.sysalor.editor.view.editor.layer.data.AddLayerData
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
 * Add a second photo: the editor strip's "add" opens the picture picker, the photo picked there
 * (its result under REQUEST_GALLERY_ADD_IMAGE) opens the add screen on the editor's picture; the
 * export tap hands the picture with the photo laid over it back into the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AddActivityTest {

    /**
     * Runs before each test.
     */
    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun addedPhotoComesBackIntoTheEditor() {
        // An 80×60 red base, larger than the 40×40 blue photo, so some red must stay uncovered.
        val editor = EditorScreens.openEditor(EditorScreens.picture("add-base.png", 80, 60, Color.RED))
        val second = EditorScreens.picture("add-second.png", 40, 40, Color.BLUE)
        // clickTool returns the start-for-result record, whose intent doubles as the request key
        // for receiveResult below.
        val picker = EditorScreens.clickTool(editor, FunItemBean.MAIN_ITEM_ADD)
        assertEquals(GalleryActivity::class.java.name, picker.intent.component!!.className)
        // receiveResult calls the editor's onActivityResult with the request code it used for the
        // picker; the data Uri points at the blue photo.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(second)))
        // The editor's response to the picker's result is a second start-for-result, taken here.
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(AddActivity::class.java.name, started.intent.component!!.className)

        val add = Robolectric.buildActivity(AddActivity::class.java, started.intent).setup().get()
        val fragment = add.supportFragmentManager.findFragmentByTag("Add") as AddFragment
        // The listener is checked too, since a tap before it is set would not export.
        waitUntil("both pictures in the add screen") {
            fragment.editorView?.layers?.size == 2 && fragment.binding!!.ivExport.hasOnClickListeners()
        }

        // Cleared so only this export can fill it.
        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        waitUntil("the add screen to close") { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val out = BitmapCache.outputBitmap!!
        val pixels = EditorScreens.pixels(out)
        assertTrue("the base picture stays", pixels.any { it == Color.RED })
        // Thresholds rather than exact blue allow for scaling or blending of the photo's pixels.
        assertTrue("the added photo is laid over it", pixels.any { Color.blue(it) > 200 && Color.red(it) < 60 })

        // The data intent is null: the combined picture has to reach the editor without it.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil("the combined picture in the editor") {
            // Layer 0 is the editor's base picture, polled until the photo's colour appears in it.
            EditorScreens.pixels(editor.editorView!!.layers[0].bitmap).any { Color.blue(it) > 200 && Color.red(it) < 60 }
        }
    }

    /** A saved add layer whose mask file was not written (empty path) still comes back, unmasked. */
    @Test
    fun anAddLayerSavedWithoutItsMaskFileStillRestores() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("add-restore.png", 80, 60, Color.RED))
        val photo = EditorScreens.picture("add-restore-photo.png", 40, 40, Color.BLUE)
        // Both picture paths name the same saved photo; no other field is set.
        val data = AddLayerData().apply { sourceBitmap = photo.path; bitmap = photo.path }
        // The `is` check also fails if transform returns null.
        assertTrue(data.transform(editor.editorView!!) is AddLayer)
    }
}
