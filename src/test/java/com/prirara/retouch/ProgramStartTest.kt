package com.prirara.retouch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.dialog.funguide.NewFunGuideDialog
import com.prirara.retouch.ui.activity.SplashActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.AnalyticsServer
import standin.StandInServers
import java.io.File
import java.time.Duration

/**
 * The program's start as its host runs it: the Application from the manifest, then the launcher
 * activity, which after its delay opens the home screen. Each activity reached is printed and its
 * screen saved as a PNG under target/screens (the README's start command runs this test). The
 * servers are the stand-ins of stubs/standin, started before the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ProgramStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Test
    fun appThenSplashThenHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertTrue(File(app.filesDir, "Project").isDirectory)
        assertFalse((app as App).isVipUser())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        show(splash)
        val next: Intent = startedFrom(splash)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        show(home)
        assertTrue(home.supportFragmentManager.fragments.isNotEmpty())
        // The start's work has copied the built-in text templates out of the assets.
        val templates = com.sysalor.material.util.download.MaterialDownloadManager
            .getDestFolderFile(android.os.Environment.DIRECTORY_DOWNLOADS, "templateText")
        val template = File(templates, "1624522197433/data.json")
        var waited = 0
        while (!template.isFile && waited++ < 600) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertTrue(template.isFile)
        // The start's statistics reach the analytics server.
        val events = AnalyticsServer.events.map { it.first }
        assertTrue(events.toString(), "reportActiveDevice" in events && "reportEvent" in events)
    }

    /** A new user is shown the new-function guide the material server lists; its button opens its tool's picker. */
    @Test
    fun aNewUserIsShownTheNewFunctionGuide() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, startedFrom(splash)).setup()
        // the guide comes once home has asked the material server for it
        var guide: NewFunGuideDialog? = null
        var waited = 0
        while (guide == null && waited++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            guide = home.get().supportFragmentManager.fragments.filterIsInstance<NewFunGuideDialog>().firstOrNull()
        }
        val page = guide!!.requireView()
        assertEquals("Remove objects", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        val tryIt = page.findViewById<TextView>(R.id.btnTry)
        assertEquals(app.getString(R.string.p289), tryIt.text.toString())

        // the button brings home forward with the page's tool, whose picker home then opens
        tryIt.performClick()
        var next = startedFrom(home.get())
        while (next.component == null) next = startedFrom(home.get()) // the permission requests home makes
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        home.newIntent(next)
        val picker = startedFrom(home.get())
        assertEquals(SelectPicActivity::class.java.name, picker.component!!.className)
        assertEquals(1, picker.getIntExtra("extra_jump_type", -1))
    }

    @Test
    fun fromTheBackgroundAUserWithoutVipSeesTheSplashAgain() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        setForeground(app, false)
        home.pause().stop()
        Thread.sleep(10_100) // the app measures the time away by the wall clock: more than 10 s counts
        setForeground(app, true)
        home.start().resume()

        var again = startedFrom(home.get())
        while (again.component == null) again = startedFrom(home.get()) // the permission requests home makes
        assertEquals(SplashActivity::class.java.name, again.component!!.className)
        assertTrue(again.getBooleanExtra("only_show", false))
    }

    private fun setForeground(app: android.app.Application, foreground: Boolean) {
        val process = android.app.ActivityManager.RunningAppProcessInfo().apply {
            processName = app.applicationInfo.processName
            importance = if (foreground) android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            else android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
        }
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setProcesses(listOf(process))
    }

    /** The activity's next start, waiting for its background work while the main clock runs on. */
    private fun startedFrom(activity: Activity): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    private fun show(activity: Activity) {
        println("Reached ${activity.javaClass.name}")
        val view = activity.window.decorView
        view.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved $file")
    }
}
