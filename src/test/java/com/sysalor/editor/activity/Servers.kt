package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.appcompat.app.SdkStartJob
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.material.viewmodels.MaterialCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServers
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the tests that talk to the app's servers share: a MockWebServer standing in for the
 * material server (retouch.material.baseUrl), or for an AI server that fails (the AI jobs go to the
 * stand-in of stubs/standin, retouch.ai.baseUrl), pictures, and the device state the AI requests
 * rest on. Each test keeps its own routes.
 */
internal object Servers {
    const val AI = "retouch.ai.baseUrl"
    const val MATERIAL = "retouch.material.baseUrl"

    /** Starts [server] answering with [route] (given the request's path) and points [properties] at it. */
    fun start(server: MockWebServer, properties: List<String> = listOf(AI), route: (path: String, request: RecordedRequest) -> MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = route(request.path ?: "", request)
        }
        server.start()
        for (property in properties) System.setProperty(property, server.url("/").toString())
    }

    /** Stops [server], and points [properties] back at the stand-ins. */
    fun stop(server: MockWebServer, properties: List<String> = listOf(AI)) {
        for (property in properties) System.clearProperty(property)
        StandInServers.start()
        server.shutdown()
    }

    /**
     * Runs [block] with the AI service library pointed, as the app's start job points it, at a
     * server that fails every request (given the paths asked for so far), then back at the stand-in.
     */
    fun <T> failingAi(block: (paths: List<String>) -> T): T = ownAi({ _, _ -> MockResponse().setResponseCode(500) }, block)

    /**
     * Runs [block] with the AI service library pointed at a server answering with [route] (for what
     * the stand-in does not answer), given the paths asked for so far, then back at the stand-in.
     */
    fun <T> ownAi(route: (server: MockWebServer, path: String) -> MockResponse, block: (paths: List<String>) -> T): T {
        val server = MockWebServer()
        val paths = CopyOnWriteArrayList<String>()
        start(server) { path, _ -> paths.add(path); route(server, path) }
        SdkStartJob(RuntimeEnvironment.getApplication(), 3).run()
        try {
            return block(paths)
        } finally {
            stop(server)
            SdkStartJob(RuntimeEnvironment.getApplication(), 3).run()
        }
    }

    /**
     * Downloads, as the material centre does from its list, the package at [index] of those the
     * material server stand-in lists under [type]; returns its theme id once it is stored.
     */
    fun downloadServed(type: String, index: Int = 0): String {
        val card = MaterialCenterRepository.getInstance().getThemePackageList(1, 6, type).blockingFirst()[index]
        MaterialCenterViewModel(RuntimeEnvironment.getApplication()).downloadMaterial(card)!!.subscribe({}, {})
        EditorScreens.waitUntil("the served package ${card.themeId} in the material store") {
            runBlocking(Dispatchers.IO) { MaterialDbRepository.instance.getPackagesByThemeId(card.themeId) }.isNotEmpty()
        }
        return card.themeId
    }

    /** Forgets [themeId] if an earlier test of this run downloaded it (the material store outlives a test). */
    fun forgetDownloaded(themeId: String) = runBlocking(Dispatchers.IO) {
        MaterialDbRepository.instance.run { deletePackages(getPackagesByThemeId(themeId)) }
    }

    fun png(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** A picture file of [background] with a [colour] block from ([left], [top]) to ([right], [bottom]). */
    fun picture(name: String, width: Int, height: Int, background: Int, colour: Int, left: Int, top: Int, right: Int, bottom: Int): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(background) }
        Canvas(bitmap).drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), Paint().apply { color = colour })
        return File(RuntimeEnvironment.getApplication().cacheDir, name).also { file -> file.outputStream().use { png(bitmap).let(it::write) } }
    }

    /** Whether [a] is [b] up to [tolerance] in each channel (the AI uploads are lossy). */
    fun near(a: Int, b: Int, tolerance: Int = 24) = Color.alpha(a) == Color.alpha(b) &&
        listOf(16, 8, 0).all { kotlin.math.abs((a shr it and 0xff) - (b shr it and 0xff)) <= tolerance }

    /** A PNG of one colour. */
    fun png(width: Int, height: Int, color: Int) = png(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })

    /**
     * A device has an Android id, and the AI requests carry it as the user id. The app reads it
     * through Settings.System, which Android forwards to Settings.Secure and Robolectric does not.
     */
    fun setAndroidId() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    /** The device online. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }
}
