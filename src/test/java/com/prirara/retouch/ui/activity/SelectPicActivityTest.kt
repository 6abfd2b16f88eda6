package com.prirara.retouch.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.R
import com.prirara.retouch.db.AppDatabase
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import com.prirara.retouch.ui.fragment.gallery.GalleryFragment
import com.sysalor.editor.activity.MelnoTroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import android.provider.Settings
import kotlinx.coroutines.runBlocking
import standin.StandInServers
import java.io.File
import java.time.Duration

/**
 * The picture picker as a home tool opens it: the gallery lists the device's pictures, and a tap on
 * one, with a free credit left on the plan server (its stand-in), copies it into a workspace, spends
 * the credit there and opens the tool of the jump type; with no credit left (and no VIP) the tool
 * stays shut.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SelectPicActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Runs the main looper while background work (IO, Rx) finishes, until the condition holds. */
    private fun until(what: String, condition: () -> Boolean) {
        repeat(60) {
            idle()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    private fun freeCredits(free: Int, used: Int) {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO FreePlanInfoBean (id, free_count, excitation_number, excitation_has_notify_users, use_count, is_week, plan_start_date, plan_end_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(0, free, 0, 1, used, 0, 0, Long.MAX_VALUE))
    }

    private fun usedCredits(): Int =
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.readableDatabase
            .query("SELECT use_count FROM FreePlanInfoBean WHERE id = ?", arrayOf<Any>(0)).use { it.moveToFirst(); it.getInt(0) }

    /** Opens the picker as the home grid's first tool starts it, and taps the listed picture. */
    private fun openPickerAndTapThePicture(): SelectPicActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val picture = File(app.cacheDir, "IMG_1.png")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaStoreStandIn.register(picture)

        val intent = Intent(app, SelectPicActivity::class.java).putExtra("extra_jump_type", 1)
        val picker = Robolectric.buildActivity(SelectPicActivity::class.java, intent).setup().get()
        until("the gallery lists the picture") {
            (picker.supportFragmentManager.findFragmentByTag("gallery") as GalleryFragment?)?.adapter?.data?.size == 1
        }
        val grid = picker.supportFragmentManager.findFragmentByTag("gallery")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val decor = picker.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return picker
    }

    @Test
    fun fromTheStartACreditOnThePlanServerOpensTheToolAndIsSpentThere() {
        val app = RuntimeEnvironment.getApplication()
        // A new device: no plan on this phone or on the plan server.
        val androidId = java.lang.Long.toHexString(System.nanoTime())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        AppDatabase.getDatabase(app).openHelper.writableDatabase.delete("FreePlanInfoBean", null, null)
        // A reward credit, granted here by the test as a rewarded video would grant it, on the server.
        runBlocking { PlanServiceRepository.instance.addRewardTimes("1") }

        // The start brings this device's plan from the plan server.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        until("the plan from the server") { runBlocking { FreePlanRepository.instance.getFreePlan() }?.availableCount() == 1 }

        val picker = openPickerAndTapThePicture()
        var started: Intent? = null
        // the started-activity queue is the app's: the splash's start of home may come first
        until("the tool opens") {
            started = generateSequence { shadowOf(picker).nextStartedActivity }
                .firstOrNull { it.component?.className == MelnoTroActivity::class.java.name }
            started != null
        }
        assertEquals(1, started!!.getIntExtra("intent_remove_fun_type", -1))
        val copy = File(started!!.data!!.path!!)
        assertTrue(copy.isFile)
        assertTrue(copy.path.startsWith(app.filesDir.path))
        until("the plan server counts the use") { runBlocking { PlanServiceRepository.instance.getUsedInfo() }?.imgNumber == 1 }
        until("no credit is left") { usedCredits() == 1 }
    }

    @Test
    fun withNoCreditLeftNoToolOpens() {
        freeCredits(3, 3)
        val picker = openPickerAndTapThePicture()

        repeat(10) { idle(); Thread.sleep(100) }
        val started = generateSequence { shadowOf(picker).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), MelnoTroActivity::class.java.name in started)
        assertFalse(picker.isFinishing)
        assertEquals(3, usedCredits())
    }
}
