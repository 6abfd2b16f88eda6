/*
 * End-to-end Robolectric tests that open the editor activity from a bare picker activity and drive
 * it through the UI: export, crop, undo and redo, text, emoji stickers, text options, and
 * restoring layers from saved data. Each test writes a small PNG, starts the editor from it, then
 * taps views and checks the editor's layer list, undo stack and bitmaps. The main looper is
 * paused, so every step that waits on loading or IO goes through EditorScreens.waitUntil. That
 * wait runs the main clock and fails on any background throwable that setUp records.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.cache.BitmapCache
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.R
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.bean.FunItemTypeConstant
import com.sysalor.editor.fragment.EditorHomeFragment
import com.sysalor.editor.fragment.EditorTextFragment
import com.sysalor.editor.fragment.TextOptionClickListener
import com.sysalor.editor.fragment.crop.CropFunItemFragment
import com.sysalor.editor.fragment.crop.CropMainFragment
import com.sysalor.editor.fragment.sticker.child.EmojiStickerFragment
import com.sysalor.editor.fragment.textlayer.TextEditFragment
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.layer.TextLayer2
import com.sysalor.editor.view.editor.layer.data.BackgroundLayerData
import com.sysalor.editor.view.editor.model.TypefaceData
import com.sysalor.editor.view.editor.layer.data.ImageLayerData
import java.io.File
import com.sysalor.editor.view.editor.layer.data.StickerLayerData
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
import java.time.Duration

/**
 * The main editor as the picker opens it (EditorServiceWrap.startEditor with the picture's file Uri):
 * the picture becomes the editor's background layer, the export button hands the drawn picture to
 * the export screen, and the crop panel from its tool strip turns it, handing the turned picture
 * back as the editor's new step. A tool's picture taken as a step is undone and redone from the top
 * bar, and text written from the strip's text tool lies on the picture as a text layer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class EditorActivityTest {

    /**
     * Runs before each test. The click guards keep their last click time for the whole JVM, so
     * they are reset here, along with the recorded crashes, or an earlier test's click or crash
     * would leak into this one.
     */
    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun pictureOpensInTheEditorAndExportHandsItOn() {
        // An 80x60 all-red picture: wider than tall, with a 4:3 aspect ratio that the export check
        // below relies on.
        val file = EditorScreens.picture("editor-in.png", 80, 60, Color.RED)

        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startEditor(picker, Uri.fromFile(file))
        // Robolectric records the start instead of launching it, so the intent is read back and
        // the editor is built from it by hand.
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, start.component!!.className)

        val editor = Robolectric.buildActivity(EditorActivity::class.java, start).setup().get()
        // loaded: for a user without VIP the watermark layer follows the picture
        waitUntil("the picture and the watermark") {
            // Waiting for the watermark layer rather than any layer makes sure loading has gone
            // past the background picture.
            editor.editorView?.layers?.any { it is com.sysalor.editor.view.editor.layer.WatermarkLayer } == true
        }
        // Layer 0 is the background, which holds the opened picture.
        val background = editor.editorView!!.layers[0].bitmap!!
        assertEquals(Color.RED, background.getPixel(background.width / 2, background.height / 2))
        assertTrue(editor.supportFragmentManager.fragments.any { it is EditorHomeFragment })

        // Cleared first so that only this export can satisfy the not-null check below, not a
        // bitmap left by an earlier test.
        BitmapCache.outputBitmap = null
        editor.binding!!.ivExport.performClick()
        // a user without VIP is asked first: keep the watermark (the second row) and save
        var ask: android.widget.PopupWindow? = null
        waitUntil("the watermark question") {
            // The popup is captured inside the predicate so the click below uses the exact window
            // that was seen.
            shadowOf(editor.application).latestPopupWindow?.also { ask = it } != null
        }
        (ask!!.contentView as android.view.ViewGroup).getChildAt(1).performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(editor).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        // The export intent must carry this exact click-position extra; the default of 0 would
        // fail the check.
        assertEquals(10048, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap
        assertNotNull(out)
        // The output may be scaled but must keep the shape: 80/60 ≈ 1.333, so 160x120 passes,
        // while a turned 60x80 (0.75) fails.
        assertEquals(80.0 / 60.0, out!!.width.toDouble() / out.height, 0.05)
        assertEquals(Color.RED, out.getPixel(out.width / 2, out.height / 2))
    }

    @Test
    fun stripCropTurnsThePictureInTheEditor() {
        // Left half red, right half blue, so a turn moves the red side and changes which side is
        // longer.
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-crop-in.png", 80, 60, Color.RED, Color.BLUE))
        val before = editor.editorView!!.layers[0].bitmap
        assertTrue(before.width > before.height)
        // x = width/4 lies in the left half, so before the crop the pixel there must be red.
        assertTrue(EditorScreens.isRed(before.getPixel(before.width / 4, before.height / 2)))

        EditorScreens.clickStripItem(editor, FunItemBean.MAIN_ITEM_CROP)
        var crop: CropMainFragment? = null
        waitUntil("the crop panel") {
            // The panel counts as ready only when its gesture view exists and the tool list
            // fragment has a view to search.
            crop = editor.supportFragmentManager.findFragmentByTag("CropMainFragment") as CropMainFragment?
            crop?.gestureView != null && crop!!.childFragmentManager.fragments.any { it is CropFunItemFragment && it.view != null }
        }
        val tools = crop!!.childFragmentManager.fragments.first { it is CropFunItemFragment }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rotate = 4 // the fifth tool, type 105
        // A RecyclerView only has holders for laid-out rows, so it is scrolled first and the
        // holder is awaited before the click.
        tools.scrollToPosition(rotate)
        waitUntil("the rotate tool") { tools.findViewHolderForAdapterPosition(rotate) != null }
        tools.findViewHolderForAdapterPosition(rotate)!!.itemView.performClick()
        // Leaving the crop panel is what hands the turned picture back to the editor.
        crop!!.binding!!.ivBack.performClick()

        waitUntil("the turned picture in the editor") {
            // A quarter turn of 80x60 gives 60x80, so height > width shows the turn reached the
            // background layer.
            editor.editorView!!.layers[0].bitmap.let { it.height > it.width }
        }
    }

    @Test
    fun undoRestoresThePictureBeforeAToolsStepAndRedoBringsItBack() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-undo-in.png", 80, 60, Color.RED))
        val view = editor.editorView!!
        fun centre() = view.layers[0].bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        // Opening the picture alone leaves exactly one step on the undo stack.
        waitUntil("the starting step") { view.undoStack.size == 1 }

        // a tool (graffiti here) hands back its picture, which the editor takes as its next step
        val started = EditorScreens.clickTool(editor, FunItemTypeConstant.GRAFFITI)
        // The tool's picture comes back through BitmapCache.outputBitmap, so a blue 80x60 bitmap
        // is put there before the result arrives.
        BitmapCache.outputBitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // Delivers RESULT_OK for the started intent straight to the editor, without running the
        // graffiti screen.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null)
        // Also waits for stepsSaved, because undo refuses while a step's files are still being
        // written, as the next test shows.
        waitUntil("the tool's step, stored") { view.undoStack.size == 2 && centre() == Color.BLUE && stepsSaved(view) }

        editor.binding!!.ivUndo.performClick()
        // Red in the centre means undo brought back the first step's picture.
        waitUntil("the picture before the step") { centre() == Color.RED }
        editor.binding!!.ivRedo.performClick()
        waitUntil("the tool's picture again") { centre() == Color.BLUE }
    }

    /** An undo that must wait for the earlier step's files keeps the step, so the retry undoes just that one step. */
    @Test
    fun undoWaitingForTheEarlierStepKeepsTheStep() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-undo-wait.png", 80, 60, Color.RED))
        val view = editor.editorView!!
        waitUntil("the starting step") { view.undoStack.size == 1 }
        val started = EditorScreens.clickTool(editor, FunItemTypeConstant.GRAFFITI)
        BitmapCache.outputBitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil("the tool's step, stored") { view.undoStack.size == 2 && stepsSaved(view) }

        val start = view.undoStack[0].layersData[0]
        // Marks the first step's background as not yet written, which is the state undo has to
        // wait on.
        start.bitmapSaved = false // still being written
        // The refused undo returns -1 and, as the next line checks, keeps both steps, so a retry
        // still has the tool's step to undo.
        assertEquals(-1, view.undo())
        assertEquals(2, view.undoStack.size)
        start.bitmapSaved = true
        // Once the file counts as written, the same call returns 1 and pops one step, leaving 1 on
        // the stack.
        assertEquals(1, view.undo())
        assertEquals(1, view.undoStack.size)
    }

    @Test
    fun textFromTheStripLiesOnThePictureAsATextLayer() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-text-in.png", 80, 60, Color.RED))
        val started = EditorScreens.clickTool(editor, FunItemTypeConstant.TEXT)
        assertEquals(TextEditActivity::class.java.name, started.intent.component!!.className)

        val text = Robolectric.buildActivity(TextEditActivity::class.java, started.intent).setup().get()
        waitUntil("the text editor") { text.textLayer != null }
        // Advances the paused main clock by 1.6 s so delayed work in the text screen runs before
        // typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        text.findViewById<EditText>(R.id.et_text).setText("Hello")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        text.findViewById<View>(R.id.iv_done).performClick()
        // Done finishes the text screen; its result is then delivered by hand with null data.
        waitUntil("the text editor to close") { text.isFinishing }

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null)
        var layer: TextLayer2? = null
        waitUntil("the text layer") {
            editor.editorView!!.layers.firstNotNullOfOrNull { it as? TextLayer2 }?.also { layer = it } != null
        }
        assertEquals("Hello", layer!!.data!!.text)
        // An index above 0 means the text lies over the background layer, not in its place.
        assertTrue(editor.editorView!!.layers.indexOf(layer) > 0)
    }

    /** A built-in emoji (assets/emoji/Shapes/01, a yellow disc) tapped in the sticker panel goes on the picture. */
    @Test
    fun aBuiltInEmojiGoesOnThePictureAsASticker() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-emoji-in.png", 80, 60, Color.RED))
        EditorScreens.clickStripItem(editor, FunItemTypeConstant.STICKER)
        var emoji: EmojiStickerFragment? = null
        waitUntil("the emoji page") {
            emoji = editor.supportFragmentManager.findFragmentByTag("stickerDialog")?.childFragmentManager?.fragments
                ?.firstNotNullOfOrNull { it as? EmojiStickerFragment }
            emoji?.allEmojiAdapter?.data?.isNotEmpty() == true
        }
        val adapter = emoji!!.allEmojiAdapter!!
        // The adapter position counts header rows before the data, so with one header and the
        // emoji at data index 3 the cell is at position 4.
        val position = adapter.headerLayoutCount +
            adapter.data.indexOfFirst { (it.materialLoadSealed as? MaterialLoadSealed.AssetsMaterial)?.fileName == "emoji/Shapes/01.webp" }
        val list = emoji!!.requireView().findViewById<RecyclerView>(R.id.all_emoji_recycler_view)
        list.scrollToPosition(position)
        waitUntil("the emoji's cell") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        var sticker: StickerLayer? = null
        waitUntil("the emoji on the picture") {
            editor.editorView!!.layers.firstNotNullOfOrNull { it as? StickerLayer }?.also { sticker = it } != null
        }
        // Scans every sticker pixel for this exact colour, so any drawn part of the disc passes.
        assertTrue(EditorScreens.pixels(sticker!!.bitmap).any { it == Color.rgb(0xFD, 0xD8, 0x35) })
    }

    /** Done in a text layer's edit dialog keeps the layer's font when no other font is picked. */
    @Test
    fun doneInTheTextEditDialogKeepsTheLayersFont() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-font-in.png", 80, 60, Color.RED))
        val font = Typeface.createFromAsset(editor.assets, "fonts/DejaVuSansMono.ttf")
        val layer = TextLayer(editor.editorView!!).apply {
            text = "Hi"
            // The layer starts with this font, so a Done that reset it would change resourcePath
            // and the typeface below.
            textTypefaceData = TypefaceData(font, "localfontDejaVuSansMono.ttf", "fonts/DejaVuSansMono.ttf", 0)
        }
        editor.editorView!!.addLayer(layer)
        val dialog = TextEditFragment.newInstance(true)
        dialog.show(editor.supportFragmentManager, "TextEditDialog")
        waitUntil("the edit dialog") { dialog.binding != null }
        dialog.binding!!.ivDone.performClick()
        // The dialog counts as closed once its binding is released or it is no longer added.
        waitUntil("the dialog to close") { dialog.binding == null || !dialog.isAdded }
        assertEquals("fonts/DejaVuSansMono.ttf", layer.textTypefaceData.resourcePath)
        // Identity, not equality: the layer must keep the very Typeface object it had, not a
        // reloaded one.
        assertTrue(layer.typeface === font)
    }

    /** Alpha picked in a masked text layer's options shows the mask's alpha (0 to 255) on the seek bar's 0 to 100. */
    @Test
    fun aTextLayersMaskAlphaShowsOnTheSeekBarsScale() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-alpha-in.png", 80, 60, Color.RED))
        val view = editor.editorView!!
        // 127.5 of the 0–255 alpha range maps to 127.5 / 255 × 100 = 50 on the seek bar.
        view.maskEraserAlpha = 127.5f
        val fragment = EditorTextFragment().apply {
            editorActivity = editor
            editorView = view
            textLayer = TextLayer(view).apply { mode = 3 }
        }
        // The listener is invoked directly with a null view, so the option runs without any tap on
        // its row.
        TextOptionClickListener(fragment, 2).onClick(null)
        assertEquals(50f, editor.seekBarOptSize!!.progress, 0.01f)
    }

    /** An image layer whose saved picture file is gone still comes back, with a placeholder picture. */
    @Test
    fun anImageLayerWhosePictureFileIsGoneStillRestores() {
        val editor = EditorScreens.openEditor(EditorScreens.picture("editor-gone-in.png", 80, 60, Color.RED))
        // The path points into the cache directory, but no test writes that file, so restoring
        // must cope with an absent picture.
        val data = ImageLayerData().apply { bitmap = File(editor.cacheDir, "gone.png").path }
        assertNotNull(data.transform(editor.editorView!!).bitmap)
    }

    /** A sticker step whose saved mask (or picture too) is gone comes back as a sticker instead of crashing. */
    @Test
    fun aStickerStepWhoseFilesAreGoneComesBack() {
        val picture = EditorScreens.picture("editor-sticker-gone-in.png", 80, 60, Color.RED)
        val editor = EditorScreens.openEditor(picture)
        val gone = File(editor.cacheDir, "gone-sticker.png").path
        // First pass: the sticker picture exists and only the mask is absent; second pass: both
        // files are absent.
        for (image in listOf(picture.path, gone)) {
            val data = StickerLayerData().apply { bitmap = image; maskBitmap = gone }
            assertTrue(data.transform(editor.editorView!!) is StickerLayer)
        }
    }

    /** Undo takes a step back only once the step's pictures are written out. */
    private fun stepsSaved(view: EditorView) = view.undoStack.all { step ->
        step.layersData.all { it.bitmapSaved && (it !is BackgroundLayerData || it.sourceSaved) }
    }
}
