/*
 * MaterialCenterActivity runs under Robolectric with the main looper paused, so none of its
 * main-thread work runs until waitFor or an explicit idle advances it. openFrameCentre starts the
 * activity the way MaterialNavigation would from a host activity, then waits until the list
 * fragment shows the two served frame packages. The tests click rows, detail pages and dialogs,
 * and check the results in three places: the activity result, the fragment manager and
 * MaterialDbRepository reads made through downloaded. Uncaught exceptions on any thread are
 * collected in crashes and turned into a failure by the next waitFor call.
 */
package com.sysalor.material.ui.activity

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.activity.Servers
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.material.ui.dialog.DownloadMaterialAdDialog
import com.sysalor.material.ui.dialog.MaterialAlertDialog
import com.sysalor.material.ui.dialog.MaterialReportDialog
import com.sysalor.material.ui.fragment.MaterialCenterManagerFragment
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterDetailFragment
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterListFragment
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.viewmodels.MaterialCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The material centre as the frame screen's shop entry opens it, against the material server
 * stand-in: it lists the stand-in's frame packages, downloads one from its detail page and hands
 * back the package pressed; manage deletes a downloaded package once the user confirms.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MaterialCenterActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /**
     * The exception handler can add to this list from background threads while waitFor reads it on
     * the test thread, hence a copy-on-write list.
     */
    private val crashes = CopyOnWriteArrayList<Throwable>()

    /**
     * This runs before each test and replaces the process-wide handler, so each test's handler
     * feeds that test instance's own crashes list.
     */
    @Before
    fun catchCrashes() {
        // The app's crash handler ends the process; here a crash fails the test instead (but
        // Firebase's session service, which has no host here, answers its client with nothing).
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions") }) crashes.add(e)
        }
    }

    /**
     * Frame comes first among the three category ids, and the test later expects the listed cards
     * to carry Frame's category id.
     */
    private fun openFrameCentre(): Pair<MaterialCenterActivity, BaseMaterialCenterListFragment> {
        val options = MaterialOptions.create {
            categoryIds = listOf(MaterialCategory.Frame.categoryid, MaterialCategory.COLORFUL_FRAME.categoryid, MaterialCategory.TEMPLATE_FRAME.categoryid)
            materialTypeApi = "BorderMaterial2022"
            toolBarTitle = "Frames"
        }
        // A plain Activity calls startForResult with request code 1. Robolectric only records the
        // intent, which nextStartedActivity hands back so the centre can be built from it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MaterialNavigation().toMaterialCenterActivity(host).setMaterialOptions(options).startForResult(host, 1)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(MaterialCenterActivity::class.java, intent).setup().get()
        // single() fails the test unless exactly one list fragment is attached.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<BaseMaterialCenterListFragment>().single()
        // Only entries with a non-empty themePackageId count, because the adapter's data also
        // holds entries without a package, or with an empty package id.
        waitFor("the served packages") { list.adapter?.data?.count { it.materialPackageBean?.themePackageId?.isNotEmpty() == true } == 2 }
        return activity to list
    }

    /**
     * Blocks the test thread on an IO read of the stored packages for a theme id. An empty list
     * means nothing is stored for it.
     */
    private fun downloaded(themeId: String) = runBlocking(Dispatchers.IO) { MaterialDbRepository.instance.getPackagesByThemeId(themeId) }

    @Test
    fun theCentreListsDownloadsAndHandsBackThePackagePressed() {
        // Called with the theme id this test downloads later, before the centre is opened.
        Servers.forgetDownloaded("frame-pack-b-theme-1")
        val (activity, list) = openFrameCentre()
        val cards = list.adapter!!.data.mapNotNull { it.materialPackageBean }.filter { it.themePackageId.isNotEmpty() }
        assertEquals(listOf("frame-pack-a", "frame-pack-b"), cards.map { it.themePackageId })
        assertEquals(MaterialCategory.Frame.categoryid, cards[0].categoryId)

        // one package downloaded before (its result waits in the queue), then the second from its detail page
        MaterialCenterViewModel(RuntimeEnvironment.getApplication()).downloadMaterial(cards[0])!!.subscribe({}, {})
        // The test waits until the package's row is in the database, so its stored state is in
        // place before the second download starts.
        waitFor("the first download") { downloaded("frame-pack-a-theme-1").isNotEmpty() }
        // The position is taken in the adapter's data, which also holds non-package entries, so it
        // is not the card's index in cards.
        val position = list.adapter!!.data.indexOfFirst { it.materialPackageBean?.themePackageId == "frame-pack-b" }
        val rows = list.binding!!.recyclerView
        rows.scrollToPosition(position)
        // A RecyclerView binds the scrolled-to row only on a layout pass. That pass runs when
        // waitFor idles the paused main looper.
        waitFor("the card's row") { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitFor("the detail page") { activity.supportFragmentManager.fragments.any { it is BaseMaterialCenterDetailFragment } }
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<BaseMaterialCenterDetailFragment>().single()
        // On the detail page, statusLiveData is 2 before the download is started and 1 once it is
        // done. The test waits for 1 together with the stored row.
        waitFor("the download offer") { detail.statusLiveData.value == 2 }
        detail.binding!!.textProgressBar.performClick()
        waitFor("the download") { downloaded("frame-pack-b-theme-1").isNotEmpty() && detail.statusLiveData.value == 1 }

        // the package's own material: the frame zip, unpacked into the frame folder
        val stored = downloaded("frame-pack-b-theme-1").single().materialBeans!!.single()
        // The folder path is the failure message, so a failed check shows which folder lacked
        // frame/FrameInfo.json.
        assertTrue(stored.picBgImage, File(stored.picBgImage!!, "frame/FrameInfo.json").exists())

        // A second click on the same bar, now in state 1, should finish the activity with
        // RESULT_OK and a MaterialResult under material_result_data.
        detail.binding!!.textProgressBar.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getSerializableExtra("material_result_data") as MaterialResult
        assertEquals("frame-pack-b-theme-1", result.themeId)
        assertEquals("frame-pack-b", result.themePackageId)
    }

    @Test
    fun manageDeletesADownloadedPackage() {
        Servers.forgetDownloaded("frame-pack-a-theme-1")
        val (activity, list) = openFrameCentre()
        val card = list.adapter!!.data.mapNotNull { it.materialPackageBean }.first { it.themePackageId == "frame-pack-a" }
        // The download is started through the view model rather than the UI, so this test only
        // exercises manage's delete.
        MaterialCenterViewModel(RuntimeEnvironment.getApplication()).downloadMaterial(card)!!.subscribe({}, {})
        waitFor("the download") { downloaded("frame-pack-a-theme-1").isNotEmpty() }

        activity.findViewById<View>(R.id.iv_manager).performClick()
        // Idling runs the fragment transaction that the manage button posted, so the manager
        // fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val manage = activity.supportFragmentManager.fragments.filterIsInstance<MaterialCenterManagerFragment>().single()
        waitFor("the downloaded package in manage") { manage.adapter?.data?.any { it.materialPackageBean?.themeId == "frame-pack-a-theme-1" } == true }
        val position = manage.adapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == "frame-pack-a-theme-1" }
        val rows = manage.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the package's row") { rows.findViewHolderForAdapterPosition(position) != null }
        val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
        (row.findViewById<View>(R.id.iv_download) ?: row.findViewById(R.id.cl_download)).performClick()
        // deleted only once the user confirms
        waitFor("the delete confirmation") { manage.parentFragmentManager.findFragmentByTag("deleteDialog")?.view != null }
        // The package must still be stored while the confirmation dialog is showing.
        assertTrue(downloaded("frame-pack-a-theme-1").isNotEmpty())
        (manage.parentFragmentManager.findFragmentByTag("deleteDialog") as MaterialAlertDialog).binding!!.tvPositive.performClick()
        waitFor("the package deleted") { downloaded("frame-pack-a-theme-1").isEmpty() }
    }

    @Test
    fun aPackageWithNoMaterialsIsListedWithoutACrash() {
        val (_, list) = openFrameCentre()
        val adapter = list.adapter!!
        val position = adapter.data.indexOfFirst { it.materialPackageBean?.themePackageId == "frame-pack-a" }
        val card = adapter.data[position]
        // The copy is inserted right after frame-pack-a, and clone keeps the listed card's
        // materials untouched. The test passes when that row binds without any crash being
        // collected.
        adapter.addData(position + 1, card.copy(materialPackageBean = card.materialPackageBean!!.clone().apply { materialBeans = mutableListOf() }))
        val rows = list.binding!!.recyclerView
        waitFor("the row of the package with no materials") { rows.findViewHolderForAdapterPosition(position + 1) != null }
    }

    @Test
    fun theReportButtonOnADetailPageShowsTheReportDialog() {
        val (activity, list) = openFrameCentre()
        // Opens the detail page straight from the list fragment rather than through a row click.
        list.openMaterialDetail(list.adapter!!.data.mapNotNull { it.materialPackageBean }.first { it.themePackageId == "frame-pack-a" }, false)
        waitFor("the detail page") { activity.supportFragmentManager.fragments.any { it is BaseMaterialCenterDetailFragment } }
        activity.supportFragmentManager.fragments.filterIsInstance<BaseMaterialCenterDetailFragment>().single().binding!!.ivReport.performClick()
        waitFor("the report dialog") { activity.supportFragmentManager.findFragmentByTag("reportDialog") is MaterialReportDialog }
    }

    @Test
    fun aPackageWithNoMaterialsOpensItsDetailPageWithoutACrash() {
        val (activity, list) = openFrameCentre()
        val card = list.adapter!!.data.mapNotNull { it.materialPackageBean }.first { it.themePackageId == "frame-pack-a" }
        // A clone with an empty materials list is used. The wait requires the detail fragment's
        // view to exist, so it fails if the fragment dies before creating it.
        list.openMaterialDetail(card.clone().apply { materialBeans = mutableListOf() }, false)
        waitFor("the detail page") { activity.supportFragmentManager.fragments.any { it is BaseMaterialCenterDetailFragment && it.view != null } }
    }

    /** The download dialog closes itself a second after setProgress, also when the app went to the background meanwhile. */
    @Test
    fun theDownloadDialogClosesItselfAfterTheAppWentToTheBackground() {
        // The controller is kept, rather than only the activity, so the test can drive the host's
        // lifecycle later.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val dialog = DownloadMaterialAdDialog()
        dialog.show(host.get().supportFragmentManager, "downloadDialog")
        // Idling commits the show transaction, so the dialog is added before setProgress starts
        // its close timer.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.setProgress()
        // Pausing, saving state and stopping mirror the app going to the background before the
        // dialog's one-second close is due.
        host.pause().saveInstanceState(Bundle()).stop()
        // Each waitFor round advances the paused looper by 100 ms, so the one-second close comes
        // due within about ten rounds.
        waitFor("the dialog to close") { !dialog.isAdded }
    }

    /**
     * Runs up to 100 rounds. Each round rethrows the first collected crash, runs main-looper work
     * due in the next 100 ms of looper time, checks done, and sleeps 100 ms of real time so
     * background network and database work can move on. That gives about ten seconds before it
     * times out.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            if (crashes.isNotEmpty()) throw AssertionError("crashed", crashes[0])
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
