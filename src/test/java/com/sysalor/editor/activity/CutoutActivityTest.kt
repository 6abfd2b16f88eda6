/*
 * Drives the cut-out screen from a start that expects a result, and checks both what it returns
 * and what it caches. The consent dialog is then checked on its own. The main test builds
 * CutoutActivity from the intent recorded with request code 3002. It waits with the local waitFor
 * until the canvas has a width, taps the automatic cut, waits for the server's cut with the eraser
 * selected, draws one stroke and exports. The returned URI is read through the content resolver,
 * and the saved file is checked at the same three points as BitmapCache.outputBitmap.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.prirara.retouch.R
import com.prirara.retouch.ui.dialog.AiCutoutPermissionDialog
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.cutout.CutoutFragment
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.time.Duration

/**
 * Cut-out as the app opens it for a picture another app shares (HomeActivity: request 3002, the
 * cut saved in the app's own folder): the AI server (retouch.ai.baseUrl, the stand-in) cuts the
 * subject out, an eraser stroke takes more away, and export saves the cut and hands it back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class CutoutActivityTest {

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /**
     * As a JUnit rule it wraps every test in this class, including the dialog test that starts no
     * cut-out screen.
     */
    @get:Rule
    val crashes = BackgroundCrashes()

    /**
     * Only the Android ID is set per test. The servers were started once in the companion.
     */
    @Before
    fun setUp() {
        Servers.setAndroidId()
    }

    @Test
    fun aiCutThenEraserStrokeIsSavedAndHandedBack() {
        // a red subject on the left, on blue
        val file = Servers.picture("cutout-in.png", 80, 60, Color.BLUE, Color.RED, 4, 2, 40, 58)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startCutoutActivityForResult(picker, Uri.fromFile(file),
            cutoutOptions = CutoutOptions(false, true, true, externalPublicDirectory = "DCIM/ImageX/Materials/"), requestCode = 3002)
        val start = shadowOf(picker).nextStartedActivityForResult
        // The request code is checked on the recorded start before the screen is built from its
        // intent.
        assertEquals(3002, start.requestCode)
        // Cleared before the screen starts, so the loop at the end reads only the bitmap this
        // export caches.
        BitmapCache.outputBitmap = null

        val activity = Robolectric.buildActivity(CutoutActivity::class.java, start.intent).setup().get()
        // Waits for the fragment under tag "Cutout" and for its doodle view to have a width, since
        // the test later reads and strokes that view.
        val fragment = waitFor("the cut-out canvas") {
            (activity.supportFragmentManager.findFragmentByTag("Cutout") as? CutoutFragment)?.takeIf { (it.doodleView?.width ?: 0) > 0 }
        }
        fragment.binding!!.clAuto.performClick()
        waitFor("the server's cut, then the eraser") {
            // Both must hold: the erase control is selected and the doodle bitmap is transparent
            // at (60, 30), a background point. This shows the server's cut was applied before the
            // stroke is drawn.
            fragment.takeIf { it.binding!!.clErase.isSelected && Color.alpha(it.doodleView!!.doodleBitmap.getPixel(60, 30)) == 0 }
        }

        // The transparency checked later at (20, 30) inside the red subject is what this stroke
        // must produce.
        EditorScreens.stroke(fragment.doodleView!!)
        fragment.binding!!.ivExport.performClick()
        // takeIf turns false into null, so waitFor keeps polling until the screen is finishing
        // after export.
        waitFor("the result") { activity.isFinishing.takeIf { it } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The URI from the result intent is opened with the activity's content resolver, so the
        // check reads what the screen saved rather than a path the test assumes.
        val saved = activity.contentResolver.openInputStream(shadowOf(activity).resultIntent.data!!)!!.use { BitmapFactory.decodeStream(it) }
        for (out in listOf(saved, BitmapCache.outputBitmap!!)) {
            // near is used for the kept subject, while the two cleared points must have alpha
            // exactly 0.
            assertTrue(Servers.near(out.getPixel(20, 5), Color.RED))  // the subject, kept
            assertEquals(0, Color.alpha(out.getPixel(60, 5)))         // the background the server cut away
            assertEquals(0, Color.alpha(out.getPixel(20, 30)))        // under the eraser stroke
        }
    }

    @Test
    fun agreeingInTheAiCutoutConsentDialogAllowsTheCut() {
        // A bare AppCompatActivity supplies the supportFragmentManager that show needs, so no
        // cut-out screen is involved.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val dialog = AiCutoutPermissionDialog().apply { onResult = { results += it } }
        dialog.show(host.supportFragmentManager)
        // The main looper is paused, so it must be idled for the dialog's fragment transaction to
        // run and give requireView a view.
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        root.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        // The box is ticked before continue is tapped, and the test expects exactly one callback,
        // with true.
        root.findViewById<View>(R.id.tv_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), results)
    }

    /**
     * Polls up to 150 rounds. Each round advances the paused main looper by 200 ms of virtual
     * time, returns the first non-null value, then sleeps 50 ms of real time so background work
     * can post back. After 30 s virtual and 7.5 s real it throws, naming what was missing.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }
}
