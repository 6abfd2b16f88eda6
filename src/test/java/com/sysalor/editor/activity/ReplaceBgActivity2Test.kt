package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.fragment.replacebg.ReplaceBgAdjustFragment
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.dialog.replacebg.ReplaceBgSearchDialog
import com.sysalor.editor.view.editor.layer.BackgroundLayer2
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity
import standin.StandInServers

/**
 * Replace background as the picker opens it (EditorServiceWrap.startReplaceBgActivity), with the AI
 * server (its stand-in) cutting out a red rectangle: export saves the render over the picture
 * and opens the export screen with it; the stroke draws the cut-out's outline, and its glow style
 * spreads it. Its search shows the image search stand-in's pictures.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplaceBgActivity2Test {

    companion object {
        // The app reads the servers' addresses when it starts, before a test's @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        Servers.setAndroidId()
    }

    private fun open(name: String, color: Int): Pair<ReplaceBgActivity2, java.io.File> {
        // a red rectangle on [color], which the AI server's cut-out keeps
        val file = Servers.picture(name, 90, 60, color, Color.RED, 30, 20, 60, 40)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceBgActivity(picker, Uri.fromFile(file))
        val start = shadowOf(picker).nextStartedActivity
        assertEquals(ReplaceBgActivity2::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(ReplaceBgActivity2::class.java, start).setup().get()
        waitUntil("the background layer and the server's cut") {
            screen.backgroundLayer != null && screen.binding.clProcessLoading.visibility == View.GONE &&
                screen.materialPair?.second != null
        }
        return screen to file
    }

    /**
     * The user leaves the screen while the picture still loads: its menu fragments are added after
     * the state is saved, and the screen does not crash.
     */
    @Test
    fun leavingWhileThePictureLoadsDoesNotCrash() {
        val file = Servers.picture("replace-bg-leave.png", 90, 60, Color.BLUE, Color.RED, 30, 20, 60, 40)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceBgActivity(picker, Uri.fromFile(file))
        val start = shadowOf(picker).nextStartedActivity
        // (no step below runs the main looper, so the loading waits until the state is saved)
        val screen = Robolectric.buildActivity(ReplaceBgActivity2::class.java, start)
            .create().start().resume().pause().stop().saveInstanceState(Bundle()).get()
        waitUntil("the menu fragments") { screen.bgMaterialFragment?.isAdded == true }
    }

    /**
     * The screen's search shows what the image search stand-in finds for a word (a search that found
     * nothing leaves no no-result view behind); a picture tapped becomes the background.
     */
    @Test
    fun theSearchShowsTheSearchesPicturesAndOneBecomesTheBackground() {
        Servers.online()
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceBgActivity(picker, Uri.fromFile(EditorScreens.picture("replace-bg-search.png", 90, 60, Color.BLUE, Color.RED)))
        val screen = Robolectric.buildActivity(ReplaceBgActivity2::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the background layer") {
            screen.backgroundLayer != null && screen.binding.clProcessLoading.visibility == View.GONE
        }
        screen.findViewById<View>(R.id.cl_search).performClick()
        var dialog: ReplaceBgSearchDialog? = null
        waitUntil("the search dialog") {
            dialog = screen.supportFragmentManager.fragments.filterIsInstance<ReplaceBgSearchDialog>().firstOrNull()
            dialog?.binding != null
        }
        val search = dialog!!.binding!!
        // a word the stand-in finds nothing for shows the no-result view, which the next search takes away
        search.searchHead.etSearch.setText("zzqx")
        search.searchHead.ivSearch.performClick()
        waitUntil("the no-result view") { search.clSearchNoResult.clNoResult.visibility == View.VISIBLE }
        search.searchHead.etSearch.setText("deep")
        search.searchHead.ivSearch.performClick()
        fun listed() = dialog!!.adapter!!.data.mapNotNull { it.materialPackageBean?.materialBeans?.get(0)?.pic?.substringAfterLast('/') }
        waitUntil("the search's picture") { listed() == listOf("background-pack-b-theme-2.png") }
        assertEquals(View.GONE, search.clSearchNoResult.clNoResult.visibility)

        // (the dialog's list is not laid out here: its tap goes to the adapter's listener)
        EditorScreens.resetClickGuard()
        dialog!!.adapter!!.let { it.getOnItemClickListener()!!.onItemClick(it, search.rvSearchImg, 0) }
        val material = BackgroundLayer2::class.java.getDeclaredField("material").apply { isAccessible = true }
        // the stand-in's "Deep sea"
        waitUntil("the picture as the background") {
            ((material.get(screen.backgroundLayer) as Pair<*, *>?)?.first as Bitmap?)?.getPixel(1, 1) == 0xFF283593.toInt()
        }
    }

    /** Loading the search's next page (the list scrolled to its end) leaves no loading view over the list. */
    @Test
    fun theSearchsNextPageLeavesNoLoadingViewBehind() {
        Servers.online()
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceBgActivity(picker, Uri.fromFile(EditorScreens.picture("replace-bg-more.png", 90, 60, Color.BLUE, Color.RED)))
        val screen = Robolectric.buildActivity(ReplaceBgActivity2::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the background layer") {
            screen.backgroundLayer != null && screen.binding.clProcessLoading.visibility == View.GONE
        }
        screen.findViewById<View>(R.id.cl_search).performClick()
        var dialog: ReplaceBgSearchDialog? = null
        waitUntil("the search dialog") {
            dialog = screen.supportFragmentManager.fragments.filterIsInstance<ReplaceBgSearchDialog>().firstOrNull()
            dialog?.binding != null
        }
        val search = dialog!!.binding!!
        search.searchHead.etSearch.setText("deep")
        search.searchHead.ivSearch.performClick()
        waitUntil("the search's picture") { dialog!!.adapter!!.data.isNotEmpty() && dialog!!.page == 2 }
        // what the list's load more asks for
        dialog!!.loadPage(dialog!!.page)
        waitUntil("the next page's reply") { dialog!!.adapter!!.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(View.GONE, search.clSearchLoading.clLoading.visibility)
    }

    @Test
    fun theStrokeDrawsTheCutoutsOutlineAndItsGlowSpreadsIt() {
        val (screen, _) = open("replace-bg-outline.png", Color.BLACK)
        val before = screen.editorView!!.save()!!
        screen.binding.clAdjust.performClick()
        val adjust = screen.supportFragmentManager.fragments.first { it is ReplaceBgAdjustFragment } as ReplaceBgAdjustFragment
        waitUntil("the adjust panel") { adjust.binding != null }
        adjust.binding!!.clStroke.performClick()

        // the outline through the cut-out's edge pixels shows beside its left and top edges (the
        // cut-out is drawn over it); the far background does not change
        fun ring(out: Bitmap) = listOf(out.getPixel(29, 30), out.getPixel(45, 19))
        var solid: Bitmap? = null
        waitUntil("the outline drawn") {
            solid = screen.editorView!!.save()
            ring(solid!!).indices.all { ring(solid!!)[it] != ring(before)[it] }
        }
        assertEquals(before.getPixel(5, 5), solid!!.getPixel(5, 5))
        assertEquals(before.getPixel(85, 55), solid!!.getPixel(85, 55))
        // the glow style spreads the outline further out
        fun lit(out: Bitmap) = (15..29).count { out.getPixel(it, 30) != Color.BLACK }
        screen.binding.clStrokeOptions.performClick()
        screen.strokePopup!!.contentView.findViewById<View>(R.id.cl_fluorescence).performClick()
        waitUntil("the glow drawn") { lit(screen.editorView!!.save()!!) > lit(solid!!) }
    }

    @Test
    fun exportSavesTheRenderAndOpensTheExportScreen() {
        val (screen, file) = open("replace-bg.png", Color.BLUE)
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

    /**
     * The background tab lists the built-in backdrops (assets/replacebg) ahead of the groups the
     * material server (its stand-in) serves (a group for each tab); a tapped one goes behind the cut-out
     * subject, and shows round it.
     */
    @Test
    fun aBuiltInBackdropGoesBehindTheSubject() {
        val (screen, _) = open("replace-bg-built-in.png", Color.BLUE)
        screen.findViewById<View>(R.id.cl_background).performClick()
        val fragment = screen.bgMaterialFragment!!
        var position = -1
        waitUntil("the built-in backdrop in the list") {
            position = fragment.materialAdapter!!.data.indexOfFirst {
                it.materialPackageBean?.materialBeans?.get(0)?.pic == "replacebg/01/backdrop.jpg"
            }
            position >= 0
        }
        val list = fragment.binding!!.rvBackgroundMaterial
        list.scrollToPosition(position)
        waitUntil("the backdrop's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        waitUntil("the backdrop behind the subject") { screen.materialPair?.second == null }
        // (a JPEG of light blue #81D4FA)
        fun backdrop(c: Int) = Color.red(c) in 110..150 && Color.green(c) in 195..230 && Color.blue(c) > 235
        assertTrue(backdrop(screen.materialPair!!.first.getPixel(10, 10)))
        val out = screen.editorView!!.save()!!
        assertTrue(Integer.toHexString(out.getPixel(5, 5)), backdrop(out.getPixel(5, 5)))
        assertEquals(Color.RED, out.getPixel(45, 30))
    }
}
