/*
 * Parses a URL with surrounding spaces and a repeated key. The query becomes a map in which the
 * later value of a repeated key wins, and getUrlFileName returns the last path segment.
 */
package com.sysalor.editor.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlUtilTest {

    @Test
    fun queryIsSplitIntoParamsAndTheLastRepeatWins() {
        val entity = UrlUtil.parse(" retouch://open?type=3&id=7&type=5 ")
        assertEquals("retouch://open", entity.baseUrl)
        assertEquals(mapOf("type" to "5", "id" to "7"), entity.params)
        assertEquals("a.png", UrlUtil.getUrlFileName("https://h/x/a.png"))
    }
}
