package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.common.BaseContext
import com.sysalor.editor.activity.Servers.fileList
import com.sysalor.editor.activity.Servers.json
import com.sysalor.editor.fragment.dynamicface.DynamicFaceFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.AfterClass
import org.mp4parser.boxes.sampleentry.AudioSampleEntry
import org.mp4parser.boxes.sampleentry.SampleEntry
import org.mp4parser.boxes.sampleentry.VisualSampleEntry
import org.mp4parser.muxer.AbstractTrack
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.SampleImpl
import org.mp4parser.muxer.TrackMetaData
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Animate a face as the picker opens it (jump type 14, one face found): once the material server
 * (retouch.material.baseUrl) answers, the AI server (retouch.ai.baseUrl; one MockWebServer for
 * both) makes the video from the picture; the video engine (its Java stand-in here) splits it into
 * picture and sound for the players, and export (with VIP) puts it together and shares it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DynamicFaceActivityTest {

    companion object {
        private val server = MockWebServer()
        private val paths = CopyOnWriteArrayList<String>()

        // The app reads the servers' addresses when it starts, before a test's @Before.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Servers.start(server, listOf(Servers.AI, Servers.MATERIAL)) { path, request ->
                // (with a form's fields: the list's type goes in the body)
                paths.add(path + " " + request.body.clone().readUtf8())
                when {
                    path.contains("themePackage") -> MockResponse().setBody(templates)
                    path.contains("v4/getUuid") -> json("uuid-1")
                    path.contains("v1/picFaceDriven") -> json("face-1")
                    path.contains("v4/downLoad/face-1") -> fileList(server, "/files/alive.mp4")
                    path.endsWith("/files/alive.mp4") -> MockResponse().setBody(Buffer().write(twoTrackMp4()))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = Servers.stop(server, listOf(Servers.AI, Servers.MATERIAL))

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

        private val templates = """
            {"data":{"themePackageList":[{"themePackageId":"p1","themePackageType":1,"themePackageDescription":"d",
            "themePackageMainPic":"","themePackageStyle":4,"themeList":[{"themeId":"t1","themeTitle":"Alive",
            "themeImage":"","themeAdLock":0,"appList":[{"id":"m1","categoryId":1,"name":"smile","mulPara":{},
            "picList":[{"pic":"","icon":"","iconWidth":"10","iconHeight":"10"}]}]}]}]}}
        """.trimIndent()
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        Servers.setAndroidId()
        Servers.online()
    }

    @Test
    fun theServersVideoIsSplitPlayedAndExported() {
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
        assertTrue(paths.toString(), paths.any { it.contains("themePackage") && it.contains("type=animate_sort_2023") })
        assertTrue(paths.toString(), paths.any { it.contains("v1/picFaceDriven") })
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
        throw AssertionError("no $what; requests: $paths")
    }
}
