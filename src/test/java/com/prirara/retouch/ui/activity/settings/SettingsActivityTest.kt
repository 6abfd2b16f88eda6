/*
 * Drives SettingsActivity under a paused main looper, clicking rows and reading each started
 * intent from the activity shadow in start order. The idle helper runs fixed rounds of looper
 * time, while waitFor polls until a value appears; waitFor is used where a start or dialog comes
 * later. Two tests cover the version row's long press: with no vip_test_account config, no
 * TemporaryVipDialog appears. With one served by MockWebServer, the dialog appears but rejects a
 * wrong password. Another test feeds IdleTouchListener a down and a cancel and counts any timed
 * message.
 */
package com.prirara.retouch.ui.activity.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.prirara.retouch.db.AppDatabase
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import com.prirara.retouch.ui.activity.SettingsLanguageActivity
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.prirara.retouch.ui.dialog.TemporaryVipDialog
import com.prirara.retouch.util.IdleTouchListener
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/**
 * The settings screen as the user taps it: each row opens its screen or page, and the hidden
 * test-account dialog stays shut while the remote config names no test account.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsActivityTest {

    @Test
    fun rowsOpenTheirScreens() {
        // The device has a browser for web links.
        val app = RuntimeEnvironment.getApplication()
        // Registering an activity with an https ACTION_VIEW filter gives the link rows' intents
        // somewhere to resolve; the component name itself is arbitrary.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        val shadow = shadowOf(settings)

        // nextStartedActivity pops starts in order, so an extra or missing start from any row
        // shifts every later check.
        settings.findViewById<View>(R.id.cl_feedback).performClick()
        assertEquals(FeedbackWebActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.cl_select_language).performClick()
        assertEquals(SettingsLanguageActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.cl_privacy_policy).performClick()
        val privacy = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // The opened address must equal the privacy_url string resource exactly and use https.
        assertEquals(settings.getString(R.string.privacy_url), privacy.dataString)
        assertEquals("https", privacy.data!!.scheme)
        settings.findViewById<View>(R.id.cl_user_agreement).performClick()
        val terms = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(settings.getString(R.string.terms_of_service_url), terms.dataString)

        // A non-VIP user sees the VIP card; it opens the propaganda screen with its click position.
        val card = settings.findViewById<View>(R.id.cl_vip_card)
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        val vip = shadow.nextStartedActivity
        assertEquals(VipPropagandaActivity::class.java.name, vip.component!!.className)
        // Reading with a default of 0 means a missing intent_click_position extra fails the check
        // for 10013.
        assertEquals(10013, vip.getIntExtra("intent_click_position", 0))

        // Without a stored purchase the manage row opens the store's general subscriptions list.
        settings.findViewById<View>(R.id.cl_manage_subscription).performClick()
        // The manage row's start may come after the click returns, so waitFor polls until
        // nextStartedActivity is non-null.
        val manage = waitFor { shadow.nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals("https://play.google.com/store/account/subscriptions", manage.dataString)
    }

    @Test
    fun versionLongPressWithoutTestAccountOpensNoVipDialog() {
        // Neither the stored A/B config nor its defaults give test-account credentials.
        assertEquals("", runBlocking { AppRemoteConfigs.instance.getString("vip_test_account", "") })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        settings.findViewById<View>(R.id.cl_version).performLongClick()
        idle()
        // Requires both no dialog fragment and no VIP status, so a long press that granted VIP
        // without showing a dialog also fails.
        assertTrue(settings.supportFragmentManager.fragments.none { it is TemporaryVipDialog })
        assertFalse((RuntimeEnvironment.getApplication() as App).isVipUser())
    }

    @Test
    fun cancelledTouchOnLanguageRowStartsNoTimedReset() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        val row = settings.findViewById<View>(R.id.cl_select_language)
        // Counts the hold's timed action instead of running it (it would reset the free plan).
        var fired = 0
        // dispatchMessage is overridden to count instead of handle, so any message scheduled on
        // this handler is counted when the looper reaches it and nothing runs.
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun dispatchMessage(msg: Message) {
                fired++
            }
        }
        // The listener gets this handler, so any timed action it schedules lands in the counter
        // above.
        val touch = IdleTouchListener(handler, SettingsLongClickListener(settings), row)
        // The system cancels the touch (a parent takes the gesture): no hold, so 15 s later nothing fires.
        touch.onTouch(row, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // The cancel arrives 20 ms after the down. Idling 16 s of looper time then dispatches
        // every message due in that span, so a timer left running from the down would be counted.
        touch.onTouch(row, MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(0, fired)
    }

    @Test
    fun testAccountDialogRejectsWrongCredentials() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // Only the abtesting path gets a body: a keyInfo list whose vip_test_account entry
            // holds the account tester and the password secret. Every other request gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("appMagicCutApi/v1.0.0/abtesting")) {
                    MockResponse().setBody("""{"keyInfo":[{"vip_test_account":{"account":"tester","pwd":"secret"}}]}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        // The base URL property points at this server's root before the config load starts; the
        // finally block clears it.
        System.setProperty("retouch.material.baseUrl", server.url("/").toString())
        val configs = AppRemoteConfigs.instance
        try {
            // Subscribing with empty handlers starts the load and ignores any error. waitFor then
            // polls the stored value until it is non-empty, and only after that is the
            // subscription disposed.
            val disposable = configs.loadAbTestConfigs().subscribe({}, {})
            waitFor { runBlocking { configs.getString("vip_test_account", "") }.takeIf { it.isNotEmpty() } }
            disposable.dispose()

            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            idle()
            settings.findViewById<View>(R.id.cl_version).performLongClick()
            val dialog = waitFor { settings.supportFragmentManager.fragments.firstOrNull { it is TemporaryVipDialog } }
            val view = dialog.requireView()
            view.findViewById<EditText>(R.id.et_account).setText("tester")
            // The account matches the served one but the password does not.
            view.findViewById<EditText>(R.id.et_pwd).setText("guess")
            view.findViewById<View>(R.id.tv_confirm).performClick()
            idle()
            assertFalse((RuntimeEnvironment.getApplication() as App).isVipUser())
            // After confirming the wrong credentials, the dialog must still be added and VIP must
            // stay off.
            assertTrue(dialog.isAdded)
        } finally {
            // These cleanup steps run even when an assertion fails: they delete every RemoteBean
            // row, clear the property and stop the server, so later tests in the same JVM start
            // without this configuration.
            AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.delete("RemoteBean", null, null)
            System.clearProperty("retouch.material.baseUrl")
            server.shutdown()
        }
    }

    /**
     * Five rounds of 200 ms looper time with 50 ms sleeps, for work that posts back to the main
     * thread; no condition is checked.
     */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    /**
     * Polls up to 100 rounds of 100 ms looper time and a 50 ms sleep, returning the first non-null
     * value. Null means "not yet", so a producer that stays null ends in an AssertionError.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }
}
