package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.material.viewmodels.MaterialCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream

/**
 * What the tests that talk to the app's servers share: a MockWebServer standing in for the AI
 * server (system property retouch.ai.baseUrl) and/or the material server (retouch.material.baseUrl),
 * the AI server's answer envelope, PNG bytes, and the device state the AI requests rest on.
 * Each test keeps its own routes.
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

    fun stop(server: MockWebServer, properties: List<String> = listOf(AI)) {
        for (property in properties) System.clearProperty(property)
        server.shutdown()
    }

    /** The AI server's answer: [data] in its envelope. */
    fun json(data: String): MockResponse = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(JSONObject().put("code", 0).put("data", data).put("message", "").put("success", true).put("currentTime", 0).toString())

    /** The AI server's answer to a download: the address of [path] on [server], in a list. */
    fun fileList(server: MockWebServer, path: String) = json(JSONArray().put(server.url(path).toString()).toString())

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
