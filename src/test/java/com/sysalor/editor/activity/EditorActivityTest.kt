package com.sysalor.editor.activity

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.R
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.fragment.crop.CropFunItemFragment
import com.sysalor.editor.fragment.crop.CropMainFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import com.sysalor.editor.activity.EditorScreens.waitUntil

/**
 * The main editor as the picker opens it (EditorServiceWrap.startEditor with the picture's file Uri):
 * the picture becomes the editor's background layer, and the crop panel from its tool strip turns
 * it, handing the turned picture back as the editor's new step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class EditorActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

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

