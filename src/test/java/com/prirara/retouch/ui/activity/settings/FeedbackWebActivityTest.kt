/*
 * Exercises FeedbackWebActivity's WebView through Robolectric's WebView shadow. The first test
 * reads the URL loaded at start, fires the client's error callback to show the no-network layer,
 * and checks that the retry button hides it and loads the same URL again. The second test calls
 * the chrome client's file chooser directly, answers the chooser it started with a file Uri, and
 * checks that the page's ValueCallback receives exactly that Uri.
 */
package com.prirara.retouch.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.prirara.retouch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** The feedback chat page: its address, the offline layer and its retry, and picture upload. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedbackWebActivityTest {

    @Test
    fun chatLoadsAndRetriesAfterAnError() {
        val activity = Robolectric.buildActivity(FeedbackWebActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.web)
        // lastLoadedUrl is what the shadow recorded from loadUrl during setup; it is kept to
        // compare against the reload after retry.
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("https://manage.feedback.example/appChatApi/mobileIm?user="))
        assertTrue(url, url.contains("&ver=1"))

        // Calling the client's onReceivedError directly, with null request and error, simulates a
        // failed page load.
        shadowOf(web).webViewClient.onReceivedError(web, null, null)
        val noNet = activity.findViewById<View>(R.id.cl_no_net)
        assertEquals(View.VISIBLE, noNet.visibility)

        // Loading about:blank first overwrites lastLoadedUrl, so the later equality shows that the
        // retry button itself loaded the chat URL again.
        web.loadUrl("about:blank")
        activity.findViewById<View>(R.id.btn_no_net).performClick()
        assertEquals(View.GONE, noNet.visibility)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun pickedPictureIsHandedToThePage() {
        val activity = Robolectric.buildActivity(FeedbackWebActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.web)
        var answer: Array<Uri>? = null
        val callback = ValueCallback<Array<Uri>?> { answer = it }
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        // Returning true means the activity keeps the callback and will answer it later.
        assertTrue(shadowOf(web).webChromeClient!!.onShowFileChooser(web, callback, params))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)

        val picture = File(activity.cacheDir, "pick.png")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(picture)
        // receiveResult delivers RESULT_OK with the picture's Uri as data to the activity, matched
        // to the recorded chooser intent.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Idling runs any handling posted to the main looper before the callback's answer is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(uri), answer!!.toList())
    }
}
