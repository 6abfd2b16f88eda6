package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.FilterItemBean
import com.sysalor.editor.bean.FunItemTypeConstant
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.filter.FilterFragment
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.ui.activity.MaterialCenterActivity
import com.sysalor.material.util.MaterialCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import standin.StandInServers

/**
 * Filter as the editor's tool strip opens it: the picture goes on the GL view with the lookup
 * filter, the list holds a filter the material server stand-in serves (downloaded as the centre's
 * list does), the list's "more" entry opens the material centre on the filter category, where
 * lookup tables are downloaded, and export renders the picture off screen (GLImage.save through the
 * GL stand-in, which runs no shader) and hands it back to the editor as a new step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class FilterActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    /** The filter screen as the editor's tool strip opens it ([before] its start), once its list is there. */
    private fun openFilter(before: (FilterFragment) -> Unit = {}): Pair<FilterActivity, FilterFragment> {
        DeviceGl.reportGles2()
        // a filter of the material server stand-in, downloaded as the centre's list does
        val served = Servers.downloadServed("filter_shop_2022")
        val editor = EditorScreens.openEditor(EditorScreens.picture("filter-in.png", 80, 60, Color.RED, Color.BLUE))
        val started = EditorScreens.clickTool(editor, FunItemTypeConstant.FILTER)
        assertEquals(FilterActivity::class.java.name, started.intent.component!!.className)

        val filter = Robolectric.buildActivity(FilterActivity::class.java, started.intent).setup().get()
        val fragment = filter.supportFragmentManager.findFragmentByTag("Filter") as FilterFragment
        before(fragment)
        waitUntil("the served filter in the list") { fragment.adapter?.data?.any { it.themeId == served } == true }
        return filter to fragment
    }

    @Test
    fun pictureIsShownMoreOpensTheFilterMaterialCentreAndExportHandsItBack() {
        val (filter, fragment) = openFilter()
        val glImage = fragment.binding!!.glImage
        val shown = glImage.getGLImage().image
        // the picture's 4:3, to the pixel the view's size rounds it to
        assertEquals(0.75, shown.height.toDouble() / shown.width, 1.0 / shown.width)
        assertEquals(Color.RED, shown.getPixel(shown.width / 8, shown.height / 2))
        assertEquals(Color.BLUE, shown.getPixel(shown.width * 7 / 8, shown.height / 2))
        assertSame(fragment.lookupFilter, glImage.filter)

        val list = fragment.binding!!.rvFilters
        val more = fragment.adapter!!.data.indexOfFirst { it.itemType == FilterItemBean.ITEM_MATERIAL_CENTER }
        list.scrollToPosition(more)
        waitUntil("the material centre entry") { list.findViewHolderForAdapterPosition(more) != null }
        list.findViewHolderForAdapterPosition(more)!!.itemView.performClick()
        val centre = shadowOf(filter).nextStartedActivityForResult
        assertEquals(MaterialCenterActivity::class.java.name, centre.intent.component!!.className)
        val options = centre.intent.getSerializableExtra(MaterialNavigation.EXTRA_MATERIAL_OPTIONS) as MaterialOptions
        assertEquals(listOf(MaterialCategory.Filter.categoryid), options.categoryIds)
        assertEquals("filter_shop_2022", options.materialTypeApi)

        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        waitUntil("the filtered picture handed back") { filter.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        assertTrue(shadowOf(filter).resultIntent.getBooleanExtra("add_step", false))
        val out = BitmapCache.outputBitmap!!
        assertEquals(shown.width, out.width)
        assertEquals(shown.height, out.height)
        assertEquals(Color.RED, out.getPixel(out.width / 8, out.height / 2))
        assertEquals(Color.BLUE, out.getPixel(out.width * 7 / 8, out.height / 2))
    }

    /**
     * The built-in lookup tables (assets/filters/RC) are listed from the start, and a tapped one
     * becomes the table the picture is filtered through (the first inverts: black looks up white).
     * The list stays hidden: its rows render their previews through EGL (see above), so the tap goes
     * through the list's own click listener.
     */
    @Test
    fun theBuiltInTablesAreListedAndATappedOneIsChosen() {
        val (_, fragment) = openFilter { it.binding!!.rvFilters.visibility = View.GONE }
        var position = -1
        waitUntil("the built-in tables") {
            position = fragment.adapter!!.data.indexOfFirst { it.materialDbBean?.pic == "filters/RC/01.png" }
            position >= 0
        }
        assertTrue(fragment.adapter!!.data.any { it.materialDbBean?.pic == "filters/RC/02.png" })
        fragment.adapter!!.getOnItemClickListener()!!.onItemClick(fragment.adapter!!, fragment.binding!!.rvFilters, position)

        waitUntil("the table chosen") { fragment.lookupFilter.bitmap != null }
        assertEquals(Color.WHITE, fragment.lookupFilter.bitmap.getPixel(0, 0))
        assertSame(fragment.lookupFilter, fragment.binding!!.glImage.filter)
    }
}
