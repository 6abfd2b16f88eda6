package com.prirara.retouch

import org.junit.rules.ExternalResource
import java.util.Collections

/**
 * The app's crash handler ends the process; a crash off the test thread is reported as the test's
 * failure instead. Firebase's session client, whose service Robolectric never binds, is left out.
 */
class BackgroundCrashes : ExternalResource() {

    private val crashes = Collections.synchronizedList(mutableListOf<Throwable>())

    override fun before() {
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            e.printStackTrace()
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions") }) crashes += e
        }
    }

    override fun after() {
        crashes.firstOrNull()?.let { throw AssertionError("crashed off the test thread", it) }
    }
}
