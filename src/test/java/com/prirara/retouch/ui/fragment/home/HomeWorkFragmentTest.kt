/*
 * Seeds one gallery picture and one draft folder holding preview.png and source.png, opens the
 * picture picker with jump type 1, and switches to its works tab. One test taps the draft and
 * expects MelnoTroActivity to start on the source picture, then deletes the draft through a long
 * press and a confirmation dialog. The other deletes the folder behind the screen's back and
 * expects the list to empty after a pause and resume. until() carries both tests through the
 * asynchronous loading between steps.
 */
package com.prirara.retouch.ui.fragment.home

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.R
import com.prirara.retouch.project.ProjectWorkspace
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.activity.MediaStoreStandIn
import com.prirara.retouch.ui.dialog.TipsDialog
import com.sysalor.editor.activity.MelnoTroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

/**
 * The works tab of the picture picker: it lists the drafts under files/Project, a tap continues a
 * draft in the chosen tool, and a long press then delete (confirmed) removes the draft's folder.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeWorkFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    /**
     * Each of up to 60 rounds idles 700 ms of looper time, checks the condition and sleeps 100 ms
     * of real time. It returns on the first true check and otherwise throws an AssertionError
     * naming the wait.
     */
    private fun until(what: String, condition: () -> Boolean) {
        repeat(60) {
            idle()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    private fun png(file: File) = file.outputStream().use {
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    @Test
    fun draftContinuesInTheToolAndIsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        // Both media permissions are granted up front so the picker lists pictures without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val picture = File(app.cacheDir, "IMG_1.png").also { png(it) }
        MediaStoreStandIn.register(picture)
        val draft = File(ProjectWorkspace.workSpacePath, "1700000000000").apply { mkdirs() }
        png(File(draft, "preview.png"))
        png(File(draft, "source.png"))

        val intent = Intent(app, SelectPicActivity::class.java).putExtra("extra_jump_type", 1)
        val picker = Robolectric.buildActivity(SelectPicActivity::class.java, intent).setup().get()
        until("the gallery opens") { picker.supportFragmentManager.findFragmentByTag("gallery") != null }
        picker.findViewById<View>(R.id.tv_work).performClick()
        val works = picker.supportFragmentManager.findFragmentByTag("homeWorks") as HomeWorkFragment
        // The safe calls keep the check false while the adapter or its data is not set yet.
        until("the works tab lists the draft") { works.draftAdapter?.data?.size == 1 }
        assertFalse(works.isHidden)
        val decor = picker.window.decorView
        // Without a layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val list = works.requireView().findViewById<RecyclerView>(R.id.rv_project_draft)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card_item)

        // a tap continues the draft from its source picture in the picker's tool
        card.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in started from
        // inside the wait instead of being read a second time.
        until("the tool opens") { shadowOf(picker).nextStartedActivity?.also { started = it } != null }
        assertEquals(MelnoTroActivity::class.java.name, started!!.component!!.className)
        // The tool is opened on the draft's source.png, not its preview.
        assertEquals(File(draft, "source.png").path, started!!.data!!.path)

        // a long press selects it; delete asks, and the confirmation removes the draft
        idle()
        card.performLongClick()
        idle()
        works.requireView().findViewById<View>(R.id.iv_image_delete).performClick()
        idle()
        val ask = picker.supportFragmentManager.fragments.filterIsInstance<TipsDialog>().single()
        ask.requireView().findViewById<View>(R.id.tv_sure).performClick()
        idle()
        // Confirming removes the folder from disk as well as the entry from the adapter.
        assertFalse(draft.exists())
        assertTrue(works.draftAdapter!!.data.isEmpty())
    }

    @Test
    fun draftsDeletedElsewhereLeaveTheListOnReturn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MediaStoreStandIn.register(File(app.cacheDir, "IMG_1.png").also { png(it) })
        val draft = File(ProjectWorkspace.workSpacePath, "1700000000000").apply { mkdirs() }
        png(File(draft, "preview.png"))
        png(File(draft, "source.png"))

        val intent = Intent(app, SelectPicActivity::class.java).putExtra("extra_jump_type", 1)
        // The controller is kept so the test can drive the lifecycle after setup.
        val controller = Robolectric.buildActivity(SelectPicActivity::class.java, intent).setup()
        val picker = controller.get()
        until("the gallery opens") { picker.supportFragmentManager.findFragmentByTag("gallery") != null }
        picker.findViewById<View>(R.id.tv_work).performClick()
        val works = picker.supportFragmentManager.findFragmentByTag("homeWorks") as HomeWorkFragment
        until("the works tab lists the draft") { works.draftAdapter?.data?.size == 1 }

        // the last draft goes while the user is away; back on the screen the list is empty
        draft.deleteRecursively()
        // Nothing tells the tab about the deletion except this pause and resume, after which it
        // must drop the missing draft.
        controller.pause().resume()
        until("the deleted draft leaves the list") { works.draftAdapter!!.data.isEmpty() }
    }
}
