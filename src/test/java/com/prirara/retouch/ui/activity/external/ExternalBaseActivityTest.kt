package com.prirara.retouch.ui.activity.external

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.MediaStoreStandIn
import com.sysalor.editor.activity.BlurActivity
import org.junit.Assert.assertEquals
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
 * "Open with" from another app: the share entry copies the shared picture, hands it to the home
 * screen with its tool, and the home screen copies it into a workspace and opens that tool.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ExternalBaseActivityTest {

    private fun next(activity: android.app.Activity, what: String): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(activity).nextStartedActivity?.let { if (it.action != "android.content.pm.action.REQUEST_PERMISSIONS") return it }
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun sharedPictureOpensTheBlurTool() {
        val app = RuntimeEnvironment.getApplication()
        // a fresh start: no push or deep link left behind by earlier tests in this JVM
        HomeActivity.pushExtras = null
        com.prirara.retouch.util.deeplink.DeepLinkUtil.deepLinkIntent = null
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val picture = File(app.cacheDir, "shared.png")
        picture.outputStream().use { Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaStoreStandIn.register(picture)
        val shared = android.net.Uri.parse("content://media/external/images/media/1")

        // as another app shares one picture to the "Blur" entry
        val send = Intent(Intent.ACTION_SEND).setClassName(app, ExternalBlurActivity::class.java.name)
            .setType("image/png").putExtra(Intent.EXTRA_STREAM, shared)
        send.clipData = ClipData.newRawUri("", shared)
        val entry = Robolectric.buildActivity(ExternalBlurActivity::class.java, send).setup().get()
        val toHome = next(entry, "the entry opens the home screen")
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)
        assertTrue(entry.isFinishing)

        // the entry's copy, read back through the app's file provider
        val copied = app.dataDir.walk().first { it.name == "external_temp.png" }
        shadowOf(app.contentResolver).registerInputStreamSupplier(toHome.data!!) { copied.inputStream() }
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        // (a jump left in the app's statics by an earlier test in this JVM may open the picker first)
        var tool = next(home, "the home screen opens the tool")
        while (tool.component?.className != BlurActivity::class.java.name) tool = next(home, "the home screen opens the tool")
        val copy = File(tool.data!!.path!!)
        assertTrue(copy.isFile && copy.length() > 0)
    }
}
