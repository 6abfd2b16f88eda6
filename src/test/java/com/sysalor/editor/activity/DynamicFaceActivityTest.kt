package com.sysalor.editor.activity

import android.Manifest
import android.app.Activity
import android.net.Uri
import com.sysalor.common.BaseContext
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import org.mp4parser.boxes.sampleentry.AudioSampleEntry
import org.mp4parser.boxes.sampleentry.SampleEntry
import org.mp4parser.boxes.sampleentry.VisualSampleEntry
import org.mp4parser.muxer.AbstractTrack
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.SampleImpl
import org.mp4parser.muxer.TrackMetaData
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.junit.Assert.assertNotNull
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.channels.Channels
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.db.AppDatabase
import com.prirara.retouch.ui.activity.MediaStoreStandIn
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.fragment.gallery.GalleryFragment
import com.sysalor.editor.fragment.dynamicface.DynamicFaceFragment
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.io.File
import java.time.Duration

/**
 * Animate a face as the home tool opens it: the picker (jump type 14, a free credit) counts the
 * faces in the tapped picture and opens the screen for one face; once the material server
 * (retouch.material.baseUrl, the stand-in) answers with the face templates, the first one is chosen
 * and the AI server (retouch.ai.baseUrl, the stand-in) makes the video from the picture with it. A
 * picture of one colour has no face. A video with a sound track is split by the video engine (its
 * Java stand-in here) into picture and sound for the players, and export (with VIP) puts it
 * together and shares it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DynamicFaceActivityTest {

    companion object {
        // The app reads the servers' addresses when it starts, before a test's @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()

        /** A small mp4 with a video and a sound track (the container only: its samples code nothing). */
        private fun twoTrackMp4(): ByteArray {
            fun track(handler: String, entry: SampleEntry, timescale: Long) = object : AbstractTrack(handler) {
                val meta = TrackMetaData().also { it.timescale = timescale }
                val sampleList = List(5) { n -> SampleImpl(ByteBuffer.wrap(ByteArray(16) { (it * n).toByte() }), entry) }
                override fun getSampleEntries() = listOf(entry)
                override fun getSampleDurations() = LongArray(5) { timescale / 5 }
                override fun getTrackMetaData() = meta
                override fun getHandler() = handler
                override fun getSamples() = sampleList
                override fun close() {}
            }
            val movie = Movie()
            movie.addTrack(track("vide", VisualSampleEntry("avc1").also { it.width = 80; it.height = 60 }, 25))
            movie.addTrack(track("soun", AudioSampleEntry("mp4a").also { it.channelCount = 1; it.sampleRate = 8000 }, 8000))
            val out = ByteArrayOutputStream()
            DefaultMp4Builder().build(movie).writeContainer(Channels.newChannel(out))
            return out.toByteArray()
        }

        private fun handlers(file: File): List<String> {
            val tracks = MovieCreator.build(file.path).tracks
            return tracks.map { it.handler }.also { tracks.forEach { it.close() } }
        }
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        Servers.setAndroidId()
        Servers.online()
        // what ML Kit's start-up provider in the manifest does on a device (Robolectric installs no
        // content provider of the manifest): the face count's picture logs through it
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
    }

    /** Opens the picker as the home grid's animate-a-face tool starts it, with a credit, and taps [picture]. */
    private fun pick(picture: Bitmap): SelectPicActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val file = File(app.cacheDir, "IMG_1.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaStoreStandIn.register(file)
        AppDatabase.getDatabase(app).openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO FreePlanInfoBean (id, free_count, excitation_number, excitation_has_notify_users, use_count, is_week, plan_start_date, plan_end_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(0, 3, 0, 1, 0, 0, 0, Long.MAX_VALUE))
        val picker = Robolectric.buildActivity(SelectPicActivity::class.java,
            Intent(app, SelectPicActivity::class.java).putExtra("extra_jump_type", 14)).setup().get()
        val gallery = waitFor("the picture in the gallery") {
            (picker.supportFragmentManager.findFragmentByTag("gallery") as GalleryFragment?)?.takeIf { it.adapter?.data?.size == 1 }
        }
        picker.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        gallery.requireView().findViewById<RecyclerView>(com.prirara.retouch.R.id.recycler_view)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return picker
    }

    @Test
    fun theServerAnimatesThePictureIntoAVideo() {
        // a face: a patch that differs from the grey around it
        val face = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            for (x in 30 until 50) for (y in 20 until 40) setPixel(x, y, Color.rgb(230, 180, 150))
        }
        val picker = pick(face)
        val start = waitFor("the animate-a-face screen") {
            check(picker.supportFragmentManager.findFragmentByTag("FaceNumErrorDialog") == null) { "no face found" }
            shadowOf(picker).nextStartedActivity?.takeIf { it.component?.className == DynamicFaceActivity::class.java.name }
        }
        val activity = Robolectric.buildActivity(DynamicFaceActivity::class.java, start).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("DynamicFace") as DynamicFaceFragment

        // the server's video comes down, and the screen leaves its processing state
        val video = waitFor("the server's video") {
            fragment.videoUrl.takeIf { it.isNotEmpty() && !fragment.isProcessing() }
        }
        // an MP4 file (its first box is "ftyp")
        assertEquals("ftyp", String(File(video).readBytes().copyOfRange(4, 8)))
        // the served templates (animate_sort_2023) fill the strip, and the first is the one the video was asked with
        assertEquals(3, fragment.binding!!.rvDynamicFaceList.adapter!!.itemCount)
        assertEquals("face-pack-a-theme-1", fragment.lastPath)
        assertEquals(View.VISIBLE, fragment.binding!!.ivExport.visibility)
    }

    @Test
    fun aPictureOfOneColourHasNoFaceToAnimate() {
        val picker = pick(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        waitFor("the no-face notice") { picker.supportFragmentManager.findFragmentByTag("FaceNumErrorDialog") }
        assertTrue(generateSequence { shadowOf(picker).nextStartedActivity }
            .none { it.component?.className == DynamicFaceActivity::class.java.name })
    }

    @Test
    fun theServersVideoIsSplitPlayedAndExported() = Servers.ownAi({ server, path ->
        // (the AI server's own here: a video with a sound track, which the AI stand-in's video has not)
        fun answer(data: String) = MockResponse().setBody(JSONObject().put("code", 0).put("data", data).put("success", true).toString())
        when {
            path.contains("v4/getUuid") -> answer("uuid-1")
            path.contains("v1/picFaceDriven") -> answer("face-1")
            path.contains("v4/downLoad/face-1") -> answer(JSONArray().put(server.url("/files/alive.mp4").toString()).toString())
            path.endsWith("/files/alive.mp4") -> MockResponse().setBody(Buffer().write(twoTrackMp4()))
            else -> MockResponse().setResponseCode(404)
        }
    }) { aiPaths ->
        val file = EditorScreens.picture("dynamic-face-in.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startDynamicFaceActivity(picker, Uri.fromFile(file), 101150)
        val activity = Robolectric.buildActivity(DynamicFaceActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("DynamicFace") as DynamicFaceFragment

        // the server's video comes down, and the screen leaves its processing state
        val video = waitFor("the server's video") {
            fragment.videoUrl.takeIf { it.isNotEmpty() && !fragment.isProcessing() }
        }
        assertEquals(listOf("vide", "soun"), handlers(File(video)))
        assertTrue(aiPaths.toString(), aiPaths.any { it.contains("v1/picFaceDriven") })
        assertEquals(View.VISIBLE, fragment.binding!!.ivExport.visibility)

        // split into the picture, which the video player plays, and the sound
        waitFor("the split video") { fragment.videoPath.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("vide"), handlers(File(fragment.videoPath)))
        assertEquals(listOf("soun"), handlers(File(fragment.musicPath)))
        assertEquals(fragment.videoPath, fragment.binding!!.videoPlayer.url)

        // export (with VIP, granted here) puts the video together and shares it
        BaseContext.isVip(true)
        try {
            fragment.binding!!.ivExport.performClick()
            val chooser = waitFor("the shared video") {
                shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_CHOOSER }
            }
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertNotNull(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
            val merged = File(activity.filesDir, "dynamic").listFiles()!!.single { it.name.startsWith("merge_dynamic_") }
            assertEquals(listOf("vide", "soun"), handlers(merged))
        } finally {
            BaseContext.isVip(false)
        }
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }
}
