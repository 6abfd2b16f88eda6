package com.prirara.retouch.ui.fragment.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.R
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.activity.settings.SettingsActivity
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * The home screen as the launcher's forward opens it: the tool grid under the banner, the tools'
 * storage-permission request and the picker they open, the more-tools sheet, the gear and the VIP icon.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeFragmentTest {

    private fun home(): HomeActivity {
        // a fresh start: no push or deep link left behind by earlier tests in this JVM
        HomeActivity.pushExtras = null
        com.prirara.retouch.util.deeplink.DeepLinkUtil.deepLinkIntent = null
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle()
        layout(home)
        // the start asks for the notification permission; the user turns it down
        answer(home, startedPermissionRequest(home)!!, false)
        return home
    }

    private fun startedPermissionRequest(home: HomeActivity): Intent? {
        while (true) {
            val started = shadowOf(home).nextStartedActivity ?: return null
            if (started.action == "android.content.pm.action.REQUEST_PERMISSIONS") return started
        }
    }

    /** The system's permission screen answering the request it was started with. */
    private fun answer(home: HomeActivity, request: Intent, granted: Boolean) {
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        val result = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        shadowOf(home).receiveResult(request, android.app.Activity.RESULT_OK, result)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun layout(home: HomeActivity) {
        val view = home.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun item(grid: RecyclerView, position: Int): View =
        grid.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun toolAsksStoragePermissionThenOpensPicker() {
        val home = home()
        val grid = home.findViewById<RecyclerView>(R.id.rvFunction)
        assertEquals(6, grid.adapter!!.itemCount)
        // three tools a row below the banner, all on screen
        assertTrue(item(grid, 0).height > 0)
        assertTrue(item(grid, 3).top > item(grid, 0).top)
        assertTrue(grid.top >= home.findViewById<View>(R.id.banner).bottom)

        item(grid, 0).performClick()
        idle()
        val request = startedPermissionRequest(home)!!
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
            request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList())
        assertNull(shadowOf(home).nextStartedActivity)

        answer(home, request, true)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SelectPicActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("extra_jump_type", -1))
        // one picker for the two permissions granted together
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun moreSheetGearAndVip() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val home = home()
        home.findViewById<View>(R.id.ivSetting).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        idle()
        home.findViewById<View>(R.id.ivVip).performClick()
        assertEquals(VipMainSubscriptionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // the grid's last entry opens the sheet of every tool; its tools open the picker with their type
        val grid = home.findViewById<RecyclerView>(R.id.rvFunction)
        item(grid, 5).performClick()
        idle()
        val more = home.supportFragmentManager.findFragmentByTag("more") as HomeMoreFragment
        layout(home)
        val sheet = more.requireView().findViewById<RecyclerView>(R.id.rvFunction)
        assertEquals(13, sheet.adapter!!.itemCount)
        item(sheet, 2).performClick()
        idle()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SelectPicActivity::class.java.name, started.component!!.className)
        assertEquals(8, started.getIntExtra("extra_jump_type", -1))

        // its back arrow puts the home tools back
        more.requireView().findViewById<View>(R.id.ivBack).performClick()
        idle()
        assertNull(home.supportFragmentManager.findFragmentByTag("more"))
        assertTrue(home.supportFragmentManager.fragments.any { it is HomeFragment })
    }
}
