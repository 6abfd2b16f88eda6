package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.dialog.replacebg.ReplaceBgSearchDialog
import com.sysalor.editor.view.editor.layer.BackgroundLayer2
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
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
 * Replace background as the picker opens it (EditorServiceWrap.startReplaceBgActivity). The
 * server cutout is unreachable and the on-device engine's stand-in gives no matte, so the cutout
 * hands back the picture itself; export then saves the render over the picture and opens the
 * export screen with it. Its search shows the image search stand-in's pictures.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplaceBgActivity2Test {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    /**
     * The screen's search shows what the image search stand-in finds for a word; a picture tapped
     * becomes the background.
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
        search.searchHead.etSearch.setText("deep")
        search.searchHead.ivSearch.performClick()
        fun listed() = dialog!!.adapter!!.data.mapNotNull { it.materialPackageBean?.materialBeans?.get(0)?.pic?.substringAfterLast('/') }
        waitUntil("the search's picture") { listed() == listOf("background-pack-b-theme-2.png") }

        // (the dialog's list is not laid out here: its tap goes to the adapter's listener)
        EditorScreens.resetClickGuard()
        dialog!!.adapter!!.let { it.getOnItemClickListener()!!.onItemClick(it, search.rvSearchImg, 0) }
        val material = BackgroundLayer2::class.java.getDeclaredField("material").apply { isAccessible = true }
        // the stand-in's "Deep sea"
        waitUntil("the picture as the background") {
            ((material.get(screen.backgroundLayer) as Pair<*, *>?)?.first as Bitmap?)?.getPixel(1, 1) == 0xFF283593.toInt()
        }
    }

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
