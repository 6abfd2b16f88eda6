package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.cache.BitmapCache
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.R
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.fragment.EditorHomeFragment
import com.sysalor.editor.fragment.crop.CropFunItemFragment
import com.sysalor.editor.fragment.crop.CropMainFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import com.sysalor.editor.activity.EditorScreens.waitUntil

/**
 * The main editor as the picker opens it (EditorServiceWrap.startEditor with the picture's file Uri):
 * the picture becomes the editor's background layer, the export button hands the drawn picture to
 * the export screen, and the crop panel from its tool strip turns it, handing the turned picture
 * back as the editor's new step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class EditorActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun pictureOpensInTheEditorAndExportHandsItOn() {
        val file = EditorScreens.picture("editor-in.png", 80, 60, Color.RED)

        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startEditor(picker, Uri.fromFile(file))
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, start.component!!.className)

        val editor = Robolectric.buildActivity(EditorActivity::class.java, start).setup().get()
        // loaded: for a user without VIP the watermark layer follows the picture
        waitUntil("the picture and the watermark") {
            editor.editorView?.layers?.any { it is com.sysalor.editor.view.editor.layer.WatermarkLayer } == true
        }
        val background = editor.editorView!!.layers[0].bitmap!!
        assertEquals(Color.RED, background.getPixel(background.width / 2, background.height / 2))
        assertTrue(editor.supportFragmentManager.fragments.any { it is EditorHomeFragment })

        BitmapCache.outputBitmap = null
        editor.binding!!.ivExport.performClick()
        // a user without VIP is asked first: keep the watermark (the second row) and save
        var ask: android.widget.PopupWindow? = null
        waitUntil("the watermark question") {
            shadowOf(editor.application).latestPopupWindow?.also { ask = it } != null
        }
        (ask!!.contentView as android.view.ViewGroup).getChildAt(1).performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(editor).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(10048, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap
        assertNotNull(out)
        assertEquals(80.0 / 60.0, out!!.width.toDouble() / out.height, 0.05)
        assertEquals(Color.RED, out.getPixel(out.width / 2, out.height / 2))
    }

    @Test
    fun stripCropTurnsThePictureInTheEditor() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-crop-in.png", 80, 60, Color.RED, Color.BLUE))
        val before = editor.editorView!!.layers[0].bitmap
        assertTrue(before.width > before.height)
        assertTrue(EditorScreens.isRed(before.getPixel(before.width / 4, before.height / 2)))

        EditorScreens.clickStripItem(editor, FunItemBean.MAIN_ITEM_CROP)
        var crop: CropMainFragment? = null
        waitUntil("the crop panel") {
            crop = editor.supportFragmentManager.findFragmentByTag("CropMainFragment") as CropMainFragment?
            crop?.gestureView != null && crop!!.childFragmentManager.fragments.any { it is CropFunItemFragment && it.view != null }
        }
        val tools = crop!!.childFragmentManager.fragments.first { it is CropFunItemFragment }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rotate = 4 // the fifth tool, type 105
        tools.scrollToPosition(rotate)
        waitUntil("the rotate tool") { tools.findViewHolderForAdapterPosition(rotate) != null }
        tools.findViewHolderForAdapterPosition(rotate)!!.itemView.performClick()
        crop!!.binding!!.ivBack.performClick()

        waitUntil("the turned picture in the editor") {
            editor.editorView!!.layers[0].bitmap.let { it.height > it.width }
        }
    }
}

