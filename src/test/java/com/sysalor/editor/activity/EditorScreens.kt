package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.TouchUtil
import com.sysalor.editor.R
import com.sysalor.editor.fragment.EditorHomeFragment
import com.sysalor.material.ui.activity.MaterialCenterActivity
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterDetailFragment
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterListFragment
import org.junit.Assert.assertEquals
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowActivity
import android.graphics.Color
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Collections

/**
 * What the editing-screen tests share: a small picture file, and a wait that runs the main clock
 * while the screens' IO work finishes. The app's crash handler ends the process on a background
 * throwable; the tests keep such throwables and fail with them instead.
 */
internal object EditorScreens {
    val crashes: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    /**
     * The double-click guards (ClickUtil per view id, TouchUtil for list taps) keep their last click
     * time for the whole JVM, while Robolectric starts every test's clock afresh; an earlier test's
     * click must not swallow this test's first one.
     */
    fun resetClickGuard() {
        (ClickUtil::class.java.getDeclaredField("lastClickTimes").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        TouchUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    }

    fun catchBackgroundCrashes() {
        resetClickGuard()
        crashes.clear()
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            e.printStackTrace()
            // Firebase sessions' service client has no bound service under Robolectric
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions") }) crashes.add(e)
        }
    }

    /** A PNG of the given size, left half [left], right half [right]. */
    fun picture(name: String, width: Int, height: Int, left: Int, right: Int = left): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) {
            bitmap.setPixel(x, y, if (x < width / 2) left else right)
        }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * The material centre a screen's shop button started, as a user goes through it: the package's
     * card, its detail page, download, then "use"; the centre finishes with RESULT_OK.
     */
    fun downloadAndUse(shop: Intent, packageId: String): MaterialCenterActivity {
        val centre = Robolectric.buildActivity(MaterialCenterActivity::class.java, shop).setup().get()
        val cards = centre.supportFragmentManager.fragments.filterIsInstance<BaseMaterialCenterListFragment>().single()
        var card = -1
        waitUntil("the stand-in's $packageId") {
            card = cards.adapter!!.data.indexOfFirst { it.materialPackageBean?.themePackageId == packageId }
            card >= 0
        }
        val rows = cards.binding!!.recyclerView
        rows.scrollToPosition(card)
        waitUntil("the card's row") { rows.findViewHolderForAdapterPosition(card) != null }
        resetClickGuard() // the shop button's tap, or an earlier test's, must not swallow the card's
        rows.findViewHolderForAdapterPosition(card)!!.itemView.performClick()
        downloadAndUseOnDetail(centre)
        return centre
    }

    /** A material centre's detail page, once a card was tapped: download, then "use"; the centre finishes with RESULT_OK. */
    fun downloadAndUseOnDetail(centre: FragmentActivity) {
        waitUntil("the detail page") { centre.supportFragmentManager.fragments.any { it is BaseMaterialCenterDetailFragment } }
        val detail = centre.supportFragmentManager.fragments.filterIsInstance<BaseMaterialCenterDetailFragment>().single()
        waitUntil("the download offer") { detail.statusLiveData.value == 2 }
        detail.binding!!.textProgressBar.performClick()
        waitUntil("the download") { detail.statusLiveData.value == 1 }
        detail.binding!!.textProgressBar.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(centre).resultCode)
    }

    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(240) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            crashes.firstOrNull()?.let { throw AssertionError("crashed while waiting for $what", it) }
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The editor as the picker opens it, once the picture is its background layer. */
    fun openEditor(file: File): EditorActivity {
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startEditor(picker, Uri.fromFile(file))
        val start: Intent = shadowOf(picker).nextStartedActivity
        val editor = Robolectric.buildActivity(EditorActivity::class.java, start).setup().get()
        waitUntil("the editor's background layer") {
            editor.editorView?.layers?.isNotEmpty() == true && editor.binding!!.clLoading.root.visibility != View.VISIBLE &&
                editor.supportFragmentManager.fragments.any { it is EditorHomeFragment && it.funAdapter != null }
        }
        return editor
    }

    /** Taps the tool of [itemType] in the editor's tool strip. */
    fun clickStripItem(editor: EditorActivity, itemType: Int) {
        val home = editor.supportFragmentManager.fragments.first { it is EditorHomeFragment } as EditorHomeFragment
        val position = home.funAdapter!!.data.indexOfFirst { it.itemType == itemType }
        val strip = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        strip.scrollToPosition(position)
        waitUntil("tool $itemType in the strip") { strip.findViewHolderForAdapterPosition(position) != null }
        strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps the tool of [itemType] in the editor's tool strip and returns the screen it starts. */
    fun clickTool(editor: EditorActivity, itemType: Int): ShadowActivity.IntentForResult {
        clickStripItem(editor, itemType)
        var started: ShadowActivity.IntentForResult? = null
        waitUntil("the screen of tool $itemType") {
            shadowOf(editor).nextStartedActivityForResult?.also { started = it } != null
        }
        return started!!
    }

    /** A finger drawn across [view] from left to right through its middle. */
    fun stroke(view: View) {
        val y = view.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) {
            val event = MotionEvent.obtain(start, start + t, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, view.width * 0.2f, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, view.width * (0.2f + 0.06f * i), 20L * i)
        send(MotionEvent.ACTION_UP, view.width * 0.8f, 240)
    }

    fun pixels(bitmap: Bitmap): IntArray =
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    fun isRed(color: Int) = Color.red(color) > 200 && Color.green(color) < 60 && Color.blue(color) < 60
}
