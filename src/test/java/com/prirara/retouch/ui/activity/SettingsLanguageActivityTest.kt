/*
 * Drives SettingsLanguageActivity under a paused main looper in a fixed order. The test waits for
 * the language adapter to fill, then lays the list out at a fixed size so the Spanish row gets a
 * view holder, and taps that row. It then checks three outcomes together: the stored language
 * code, the adapter's single selected row and the activity started next. Clicks need bound view
 * holders, and those need data and a layout pass first.
 */
package com.prirara.retouch.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.R
import com.prirara.retouch.adapter.language.SettingLanguageAdapter
import com.prirara.retouch.bean.language.LanguageBean
import com.sysalor.common.util.language.LanguageConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Changing the app's language from its list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsLanguageActivityTest {

    @Test
    fun tappingALanguageStoresItAndReopensHome() {
        val activity = Robolectric.buildActivity(SettingsLanguageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as SettingLanguageAdapter
        // Polls up to 100 rounds of 100 ms looper time plus a 50 ms sleep so background loading
        // can post its result. return@repeat only skips the rest of a round, so once data arrives
        // the remaining rounds do nothing. An empty list is caught by the size assertion below.
        repeat(100) {
            if (adapter.data.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val languages = adapter.data.map { it as LanguageBean }
        assertTrue(languages.size > 1)
        val spanish = languages.indexOfFirst { it.code == "es" }
        // Spanish must start unselected, so the selection check after the tap shows that the tap
        // changed it.
        assertTrue(!languages[spanish].select)

        // A pass that measures at exactly 1080 wide by 4000 tall and then lays out makes the list
        // bind enough rows for the Spanish position. Without layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(spanish)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals("es", LanguageConfigs.getLanguageCode(RuntimeEnvironment.getApplication()))
        // The filter collects every selected index, so a selection left on the previous language
        // makes the list longer and fails the equality.
        assertEquals(listOf(spanish), adapter.data.indices.filter { (adapter.data[it] as LanguageBean).select })
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
