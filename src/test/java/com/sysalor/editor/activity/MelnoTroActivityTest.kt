package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.prirara.retouch.db.bean.AiPlanInfoBean
import com.prirara.retouch.repositorys.plan.ai.AiPlanRepository
import com.prirara.retouch.repositorys.plan.ai.AiPlanServiceRepository
import com.prirara.retouch.repositorys.plan.ai.resetAllInfo
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.bean.remove.RemoveSmartBean
import com.sysalor.editor.fragment.remove.MelnoTroFragment
import com.sysalor.editor.fragment.remove.MelnoTroFragment2
import com.sysalor.editor.fragment.remove.RemoveSmartFragment
import com.sysalor.editor.R
import com.sysalor.editor.view.remove.RemovePen
import com.sysalor.editor.view.remove.RemoveShape
import com.sysalor.editor.view.ShadowView
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.prirara.retouch.BackgroundCrashes
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.io.File
import java.time.Duration
import kotlin.math.abs

/**
 * Remove object (fun type 1), blemish removal (2) and clone stamp (3) as the picker opens them. For
 * remove object the user brushes over the object and taps remove: offline (Robolectric reports no
 * network) the on-device inpainter fills it from its surroundings, online the AI server
 * (retouch.ai.baseUrl, the stand-in) does; AI removal needs VIP or an AI credit.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class MelnoTroActivityTest {

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    /**
     * Offline, the on-device inpainter fills the brushed red spot from the yellow around it; the
     * trace is cleared, and export writes the picture over its file and opens the export screen.
     */
    @Test
    fun anOfflineRemovalFillsTheObjectAndIsExported() {
        val (activity, fragment) = open()
        val editorView = waitFor("editor view") { find(activity.window.decorView)?.takeIf { it.width > 0 } }
        val layer = waitFor("remove layer") { fragment.autoRemoveLayer }
        assertEquals(Color.RED, layer.bitmap.getPixel(100, 100))

        drag(editorView, editorView.width * 0.3f, editorView.height * 0.5f, editorView.width * 0.7f, editorView.height * 0.5f)
        fragment.binding!!.clNormalRemove.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("removal not started", View.VISIBLE, fragment.binding!!.clRemoveLoading.visibility)
        waitFor("end of removal") { (fragment.binding!!.clRemoveLoading.visibility == View.GONE).takeIf { it } }

        assertEquals(Color.YELLOW, layer.bitmap.getPixel(100, 100))
        val trace = layer.maskTraceBitmap!!
        assertTrue("the trace was kept", (0 until trace.width).all { trace.getPixel(it, trace.height / 2) == 0 })
        fragment.binding!!.ivExport.performClick()
        val export = waitFor("export screen") {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ExportActivity::class.java.name }
        }
        assertEquals(10124, export.getIntExtra("intent_click_position", 0))
        val saved = BitmapFactory.decodeFile(File(RuntimeEnvironment.getApplication().filesDir, "Project/remove.png").path)
        assertEquals(Color.YELLOW, saved.getPixel(100, 100))
    }

    /**
     * Online, with one AI credit (granted here as today's plan the app keeps in its database, the
     * plan server starting this device afresh), AI removal shows the on-device fill first, then the
     * AI server's picture (the red spot filled from the yellow around it), which export saves; the
     * credit is spent.
     */
    @Test
    fun aiRemovalWithACreditIsSavedAndExported() {
        online()
        val plans = AiPlanRepository.instance.planDao
        runBlocking(Dispatchers.IO) {
            AiPlanServiceRepository.instance.resetAllInfo()
            plans.saveAiPlanInfo(AiPlanInfoBean().apply { setFreeTimes(1); setEndTime(Long.MAX_VALUE) })
        }
        try {
            val (activity, fragment) = open()
            val editorView = waitFor("editor view") { find(activity.window.decorView)?.takeIf { it.width > 0 } }
            val layer = waitFor("remove layer") { fragment.autoRemoveLayer }

            drag(editorView, editorView.width * 0.3f, editorView.height * 0.5f, editorView.width * 0.7f, editorView.height * 0.5f)
            fragment.binding!!.clAiRemove.performClick()
            waitFor("the server's picture") { (!fragment.isProcessing() && Servers.near(layer.bitmap.getPixel(100, 100), Color.YELLOW)).takeIf { it } }

            fragment.binding!!.ivExport.performClick()
            val export = waitFor("export screen") {
                generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ExportActivity::class.java.name }
            }
            assertEquals(10124, export.getIntExtra("intent_click_position", 0))
            val saved = BitmapFactory.decodeFile(File(RuntimeEnvironment.getApplication().filesDir, "Project/remove.png").path)
            assertTrue(Servers.near(saved.getPixel(100, 100), Color.YELLOW))
            waitFor("the credit used") { (runBlocking(Dispatchers.IO) { plans.loadAiPlanInfo()!!.availableTimes() } == 0).takeIf { it } }
        } finally {
            // the app's database outlives the test; no credit is left for the other tests
            runBlocking(Dispatchers.IO) { plans.saveAiPlanInfo(AiPlanInfoBean()) }
        }
    }

    /**
     * Online, a user who is not VIP and has no AI credits left (a fresh install has none) gets the
     * subscription offer instead of the AI removal.
     */
    @Test
    fun aiRemovalWithoutCreditsOffersTheSubscription() {
        online()
        val (activity, fragment) = open()
        waitFor("remove layer") { fragment.autoRemoveLayer }

        fragment.binding!!.clAiRemove.performClick()
        val offer = waitFor("subscription offer") { shadowOf(activity).nextStartedActivity }

        assertEquals(VipMainSubscriptionActivity::class.java.name, offer.component!!.className)
        assertEquals(10048, offer.getIntExtra("intent_click_position", 0))
    }

    /**
     * Online, the brushed object goes to the AI server's inpainting, whose patch (the red spot
     * filled from the yellow around it) replaces the brushed area; export writes the picture over
     * its file and opens the export screen.
     */
    @Test
    fun anOnlineRemovalIsSavedAndExported() {
        online()
        val (activity, fragment) = open()
        val editorView = waitFor("editor view") { find(activity.window.decorView)?.takeIf { it.width > 0 } }
        val layer = waitFor("remove layer") { fragment.autoRemoveLayer }

        drag(editorView, editorView.width * 0.3f, editorView.height * 0.5f, editorView.width * 0.7f, editorView.height * 0.5f)
        fragment.binding!!.clNormalRemove.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("end of removal") { (fragment.binding!!.clRemoveLoading.visibility == View.GONE).takeIf { it } }
        assertTrue(Servers.near(layer.bitmap.getPixel(layer.bitmap.width / 2, layer.bitmap.height / 2), Color.YELLOW))
        assertEquals(Color.YELLOW, layer.bitmap.getPixel(layer.bitmap.width / 2, 5))

        fragment.binding!!.ivExport.performClick()
        val export = waitFor("export screen") {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ExportActivity::class.java.name }
        }
        assertEquals(10124, export.getIntExtra("intent_click_position", 0))
        val saved = BitmapFactory.decodeFile(File(RuntimeEnvironment.getApplication().filesDir, "Project/remove.png").path)
        assertTrue(Servers.near(saved.getPixel(saved.width / 2, saved.height / 2), Color.YELLOW))
    }

    /**
     * Clone stamp (fun type 3) as the picker opens it: a stroke paints the picture copied from the
     * source point (at first the picture's centre), and export writes the result over the picture
     * and opens the export screen.
     */
    @Test
    fun aCloneStampStrokeIsSavedAndExported() {
        val file = EditorScreens.picture("clone.png", 200, 100, Color.RED, Color.GREEN)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EditorServiceWrap.startMelnoTroActivity(host, Uri.fromFile(file), MelnoTroActivity.FUN_TYPE_CLONE_STAMP)
        val activity = Robolectric.buildActivity(MelnoTroActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MelnoTroFragment>().single()
        val view = waitFor("clone stamp") { fragment.removeView?.takeIf { it.width > 0 && it.topItem != null && it.pen == RemovePen.COPY } }

        // From 20% to 80% of the width through the middle: the red left half gets the green copied
        // from right of the centre.
        EditorScreens.stroke(view)
        idle(500)
        fragment.binding!!.ivExport.performClick()
        val export = waitFor("export screen") { shadowOf(activity).nextStartedActivity }

        assertEquals(ExportActivity::class.java.name, export.component!!.className)
        assertEquals(10126, export.getIntExtra("intent_click_position", 0))
        val saved = BitmapFactory.decodeFile(file.path)
        assertTrue("nothing was cloned", (60 until 90).all { Color.green(saved.getPixel(it, 50)) > 200 && Color.red(saved.getPixel(it, 50)) < 60 })
        assertEquals(Color.RED, saved.getPixel(10, 50))
    }

    /**
     * Blemish removal: a tap on a red spot fills it from the green around it, and export writes
     * the result over the picture and opens the export screen.
     */
    @Test
    fun aTappedBlemishIsFilledAndExported() {
        val file = EditorScreens.picture("blemish.png", 200, 100, Color.GREEN)
        val picture = BitmapFactory.decodeFile(file.path).copy(Bitmap.Config.ARGB_8888, true)
        Canvas(picture).drawRect(97f, 47f, 103f, 53f, Paint().apply { color = Color.RED })
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EditorServiceWrap.startMelnoTroActivity(host, Uri.fromFile(file), MelnoTroActivity.FUN_TYPE_BLEMISH_REMOVAL)
        val activity = Robolectric.buildActivity(MelnoTroActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MelnoTroFragment>().single()
        val view = waitFor("blemish brush") { fragment.removeView?.takeIf { it.width > 0 && it.topItem != null && it.pen == RemovePen.BLEMISH_BRUSH } }
        val steps = view.rectList.size

        val spot = view.bounds
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, spot.centerX(), spot.centerY(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, spot.centerX(), spot.centerY(), 0))
        waitFor("the blemish removed") { (view.rectList.size > steps).takeIf { it } }
        assertEquals(Color.GREEN, view.bitmap!!.getPixel(100, 50))

        fragment.binding!!.ivExport.performClick()
        val export = waitFor("export screen") { shadowOf(activity).nextStartedActivity }
        assertEquals(ExportActivity::class.java.name, export.component!!.className)
        assertEquals(10125, export.getIntExtra("intent_click_position", 0))
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(file.path).getPixel(100, 50))
    }

    /**
     * Smart remove as the user reaches it: the remove-object screen's Smart cell shows the screen
     * with the smart button, whose tap sends the picture to the AI server's object detection (the
     * stand-in finds the red square on the yellow); the smart-remove screen opens with its box,
     * the user selects it, removes it (the server fills it from around it) and saves, and the
     * picture handed back becomes the top layer, the object gone.
     */
    @Test
    fun smartRemoveDetectsTheObjectRemovesItAndTakesBackTheResult() {
        online()
        // (the app blends the server's patch in through a 5-pixel blur: a larger spot than the others')
        val (activity, fragment) = openSmartButtonsScreen(spot = 30f)
        val view = fragment.removeView!!

        fragment.binding!!.clBottom.clRemoveSmart.performClick()
        // (the started list also holds the host's start of this screen)
        val started = waitFor("the smart-remove screen") {
            shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component?.className == RemoveSmartActivity::class.java.name }
        }
        val box = (started.intent.getSerializableExtra("removeSmart") as RemoveSmartBean).box.single()
        assertTrue("box $box", box.zip(listOf(70, 70, 130, 130)).all { (a, b) -> abs(a - b) <= 1 })

        val smart = Robolectric.buildActivity(RemoveSmartActivity::class.java, started.intent).setup().get()
        val screen = smart.supportFragmentManager.fragments.filterIsInstance<RemoveSmartFragment>().single()
        val item = waitFor("the detected object") { screen.binding!!.rvRemoveSmart.findViewHolderForAdapterPosition(0) }
        waitFor("the picture to remove from") { (screen.binding!!.viewLoading.root.visibility == View.GONE).takeIf { it } }
        item.itemView.performClick()
        idle(600)
        screen.binding!!.clMakeSmartRemove.performClick()
        // (the list empties before the layer takes the new picture; the loading view goes when it has)
        waitFor("the object removed") { (screen.binding!!.rvRemoveSmart.adapter!!.itemCount == 0 && screen.binding!!.viewLoading.root.visibility == View.GONE).takeIf { it } }
        idle(600)
        screen.binding!!.ivExport.performClick()
        assertTrue(smart.isFinishing)

        val before = view.topItem
        shadowOf(activity).receiveResult(started.intent, shadowOf(smart).resultCode, shadowOf(smart).resultIntent)
        waitFor("the result on top") { view.topItem?.takeIf { it !== before } }
        assertEquals(View.GONE, fragment.binding!!.viewScanLoading.visibility)
        assertTrue(Servers.near(view.bitmap!!.getPixel(100, 100), Color.YELLOW))
    }

    /**
     * On the smart button's screen (the Smart cell's), the brushed red spot is removed by Go (the
     * on-device inpainter, offline, fills it from the yellow around it), and export saves that.
     */
    @Test
    fun goRemovesTheBrushedSpotOnTheSmartButtonsScreen() {
        val (activity, fragment) = openSmartButtonsScreen()
        val view = fragment.removeView!!

        EditorScreens.stroke(view)
        idle(500)
        fragment.binding!!.clGo.performClick()
        waitFor("the spot removed") { Servers.near(view.bitmap!!.getPixel(100, 100), Color.YELLOW).takeIf { it } }
        fragment.binding!!.ivExport.performClick()
        waitFor("export screen") {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ExportActivity::class.java.name }
        }
        val saved = BitmapFactory.decodeFile(File(RuntimeEnvironment.getApplication().filesDir, "Project/remove.png").path)
        assertTrue(Servers.near(saved.getPixel(100, 100), Color.YELLOW))
    }

    /** A rectangle drawn on the smart button's screen follows the finger: dragged corner to corner, it marks the middle. */
    @Test
    fun aRectangleDrawnCornerToCornerMarksTheMiddle() {
        val (_, fragment) = openSmartButtonsScreen()
        val view = fragment.removeView!!
        view.setShape(RemoveShape.RECT)
        drag(view, view.width * 0.2f, view.height * 0.2f, view.width * 0.8f, view.height * 0.8f)
        assertTrue(Color.alpha(view.maskBitmap!!.getPixel(100, 100)) > 0)
    }

    /** The remove guide's mask, drawn in its layout as the guide shows it, clears the hole it is given. */
    @Test
    fun theRemoveGuidesMaskClearsItsHole() {
        val context = RuntimeEnvironment.getApplication()
        val layout = FrameLayout(context)
        val mask = ShadowView(context)
        layout.addView(mask, 40, 40)
        layout.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 40, 40)
        mask.setLocation(RectF(10f, 10f, 30f, 30f), 4f)
        val screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        layout.draw(Canvas(screen))
        assertEquals(0, Color.alpha(screen.getPixel(20, 20)))
        assertEquals(Color.BLACK, screen.getPixel(2, 2))
    }

    /** Opens the screen as the picker does ([open]) and taps its Smart cell, which shows the screen with the smart button. */
    private fun openSmartButtonsScreen(spot: Float = 4f): Pair<MelnoTroActivity, MelnoTroFragment> {
        val (activity, brush) = open(spot)
        waitFor("remove layer") { brush.autoRemoveLayer }
        brush.binding!!.clBottomBar.root.findViewById<View>(R.id.clRemoveSmart).performClick()
        val fragment = waitFor("the smart button's screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<MelnoTroFragment>().singleOrNull()
        }
        waitFor("the picture") { fragment.removeView?.takeIf { it.width > 0 && it.topItem != null } }
        return activity to fragment
    }

    /** Opens the screen as the picker does, on a yellow 200x200 picture with a red spot at its centre ([spot] from it to each side). */
    private fun open(spot: Float = 4f): Pair<MelnoTroActivity, MelnoTroFragment2> {
        val app = RuntimeEnvironment.getApplication()
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.YELLOW)
        Canvas(picture).drawRect(100 - spot, 100 - spot, 100 + spot, 100 + spot, Paint().apply { color = Color.RED })
        val file = File(app.filesDir, "Project/remove.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EditorServiceWrap.startMelnoTroActivity(host, Uri.fromFile(file), MelnoTroActivity.FUN_TYPE_REMOVE_OBJECT)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MelnoTroActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MelnoTroActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<MelnoTroFragment2>().single()
    }

    private fun online() {
        Servers.online()
        Servers.setAndroidId()
    }

    private fun find(view: View): EditorView? = when (view) {
        is EditorView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x1, y1, 0))
        idle(100)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(400) {
            idle(100)
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no $what")
    }
}
