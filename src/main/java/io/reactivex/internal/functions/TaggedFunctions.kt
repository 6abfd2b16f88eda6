/*
 * Gathers unrelated behaviour in one class whose tag field is read only by reset. That behaviour
 * covers MediaStore RELATIVE_PATH selection clauses, inert cache and release methods, RxJava
 * callbacks over permission lists, an MD5-based naming helper and emoji-aware text width
 * measurement. The selection methods build their clauses through GestureAndQueryHelpers and keep
 * no state. The width measurement fills a caller-owned EmojiSpanCache with the spans found in the
 * processed text, then sums the width of each run, so that cache is overwritten on every call.
 */
package io.reactivex.internal.functions

import android.provider.MediaStore
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.room.EmojiSpanCache
import mediaquery.RelativePathSelection
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import okio.ByteString
import okio.Path
import okio.Path.Companion.toPath
import app.permission.Permission
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

/**
 * Member behaviour switches on the tag. The constructor below sets 12.
 */
open class TaggedFunctions(@JvmField val tag: Int) : RelativePathSelection, l4.ValueCache, n4.Releasable, p3.CacheMarker,
    io.reactivex.functions.BiConsumer<Any?, Any?>, io.reactivex.functions.Predicate<Any?>, io.reactivex.functions.Function<Any?, Any?> {

    companion object {

        // compares the last path segment against ".class"
        @JvmStatic
        fun a(path: Path): Boolean {
            // Returns true for names that do not end in .class, ignoring case: "A.class" and
            // "A.CLASS" give false, while "A.java" gives true.
            return !path.name.endsWith(".class", true)
        }

        @JvmStatic
        fun k(path: Path, base: Path): Path {
            // Strips base's text from the front of path, turns backslashes into slashes and
            // resolves the rest under the root. For example, base "/src/" with "/src/a/B.java"
            // gives "/a/B.java".
            val prefix = base.toString()
            return "/".toPath() / path.toString().removePrefix(prefix).replace('\\', '/')
        }
    }

    override fun allPathsSelection(): String {
        return com.google.android.gms.measurement.internal.GestureAndQueryHelpers.startsWithAnySelection(MediaStore.Images.Media.RELATIVE_PATH, arrayOf(""))
    }

    override fun pathsSelection(relativePath: Array<String>): String {
        return com.google.android.gms.measurement.internal.GestureAndQueryHelpers.inSelection(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
    }

    override fun excludedPathsSelection(relativePaths: List<String?>): String {
        // requireNoNulls throws IllegalArgumentException if any excluded path is null.
        return com.google.android.gms.measurement.internal.GestureAndQueryHelpers.startsWithNoneSelection(
            MediaStore.Images.Media.RELATIVE_PATH, relativePaths.toTypedArray().requireNoNulls()
        )
    }

    private fun m(value: Any?) {}

    /**
     * Lookups always miss: get returns null and put stores nothing.
     */
    override fun get(key: String?): k4.CacheValue? {
        return null
    }

    override fun put(key: String?, value: k4.CacheValue?) {}

    override fun release() {}

    fun c(workUrn: String?): String {
        val dotPosition = workUrn!!.lastIndexOf('.')
        val slashPosition = workUrn.lastIndexOf('/')
        // An extension is kept only when the last dot follows the last slash and at most four
        // characters come after it. "a/photo.jpeg" keeps jpeg, while "a.b/file" and "x.tiffxx"
        // keep none.
        val ext = if (dotPosition != -1 && dotPosition > slashPosition && dotPosition + 6 > workUrn.length) workUrn.substring(dotPosition + 1) else ""
        val file: String
        try {
            // The name is the MD5 of the string's bytes written as 32 lowercase hex digits; %02x
            // keeps leading zeros.
            file = MessageDigest.getInstance("MD5").digest(workUrn.toByteArray())
                .joinToString("", transform = { "%02x".format(it) })
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException(e)
        }
        return if (TextUtils.isEmpty(ext)) file else "$file.$ext"
    }

    fun d(i: Int, paint: TextPaint, span: EmojiSpan, spanned: Spanned, start: Int, end: Int): Int {
        return span.getSize(paint, spanned, start, end, null)
    }

    fun f(i: Int, paint: TextPaint, sequence: CharSequence, start: Int, end: Int): Int {
        // Rounds a positive width to the nearest pixel: 12.4 becomes 12 and 12.5 becomes 13.
        return (paint.measureText(sequence, start, end) + 0.5).toInt()
    }

    // Measures the text width, using the size of emoji spans where they cover the text
    fun i(spanCache: EmojiSpanCache, paint: TextPaint, s: String): Int {
        // Falls back to plain measurement when EmojiCompat has not loaded, when the output is not
        // Spanned, or when no non-empty span is kept.
        if (EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            val sequence = EmojiCompat.get().process(s, 0, s.length)
            if (sequence is Spanned) {
                val spans = sequence.getSpans(0, sequence.length, EmojiSpan::class.java)
                val length = spans.size
                if (length > 0) {
                    val cachedSpans = spanCache.spans as Array<EmojiSpan?>?
                    if (cachedSpans == null || cachedSpans.size < length) {
                        spanCache.spans = arrayOfNulls<EmojiSpan>(length)
                        spanCache.starts = IntArray(length)
                        spanCache.ends = IntArray(length)
                        spanCache.flags = IntArray(length)
                    }
                }
                val previousCount = spanCache.count
                // Only spans with a non-empty range are copied, so count can end up below length.
                spanCache.count = 0
                for (index in 0 until length) {
                    val span = spans[index]
                    val spanStart = sequence.getSpanStart(span)
                    val spanEnd = sequence.getSpanEnd(span)
                    if (spanStart != spanEnd) {
                        val spanFlags = sequence.getSpanFlags(span)
                        val slot = spanCache.count
                        (spanCache.spans as Array<EmojiSpan?>)[slot] = span
                        (spanCache.starts as IntArray)[slot] = spanStart
                        (spanCache.ends as IntArray)[slot] = spanEnd
                        (spanCache.flags as IntArray)[slot] = spanFlags
                        spanCache.count = slot + 1
                    }
                }
                val count = spanCache.count
                // Clears span slots left over from an earlier call that kept more spans, so the
                // cache drops its references to them.
                if (count < previousCount) {
                    Arrays.fill(spanCache.spans as Array<EmojiSpan?>, count, previousCount, null)
                }
                if (spanCache.count != 0) {
                    val textLength = s.length
                    var width = 0
                    var start = 0
                    // Walks the text in runs split at every span start and end. For text of length
                    // 5 with one span over 2 to 4, the runs are 0 to 2, 2 to 4 and 4 to 5.
                    while (start < textLength) {
                        var next = textLength
                        for (index in 0 until spanCache.count) {
                            val spanStart = (spanCache.starts as IntArray)[index]
                            val spanEnd = (spanCache.ends as IntArray)[index]
                            // Only boundaries past start are taken, so next is always greater than
                            // start and each pass advances.
                            if (spanStart > start && spanStart < next) {
                                next = spanStart
                            }
                            if (spanEnd > start && spanEnd < next) {
                                next = spanEnd
                            }
                        }
                        val end = Math.min(next, textLength)
                        var current: EmojiSpan? = null
                        // When several spans overlap the run, the last one in cache order wins.
                        for (index in 0 until spanCache.count) {
                            if ((spanCache.starts as IntArray)[index] < end && (spanCache.ends as IntArray)[index] > start) {
                                current = (spanCache.spans as Array<EmojiSpan?>)[index]
                            }
                        }
                        width += if (current != null) d(width, paint, current, sequence, start, end) else f(width, paint, sequence, start, end)
                        start = next
                    }
                    return width
                }
            }
        }
        return f(0, paint, s, 0, s.length)
    }

    fun j(sequence: CharSequence): Boolean {
        return sequence is androidx.core.text.PrecomputedTextCompat
    }

    /**
     * The list is cleared unless the tag is 17. A value that is not a MutableList throws
     * ClassCastException.
     */
    fun reset(mediapath: Any?) {
        if (tag == 17) {

        } else {
            (mediapath as MutableList<*>).clear()
        }
    }

    override fun apply(value: Any?): Any? {
        val list = value as List<*>
        // An empty list completes without emitting; any other list is emitted once, wrapped in a
        // Permission.
        return if (list.isEmpty()) io.reactivex.Observable.empty<Any?>() else io.reactivex.Observable.just(Permission(list))
    }

    override fun test(t: Any?): Boolean {
        // Any value that is not a Permission throws ClassCastException.
        return (t as Permission).granted
    }

    override fun accept(beginPermissionTextBuilder: Any?, permissionTextCommonPart: Any?) {
        val builder = beginPermissionTextBuilder as StringBuilder
        val commonPart = permissionTextCommonPart as String
        // Joins the parts with ", ". Appending "Camera" and then "Storage" to an empty builder
        // gives "Camera, Storage".
        if (builder.length == 0) {
            builder.append(commonPart)
        } else {
            builder.append(", ").append(commonPart)
        }
    }

    /**
     * Neither argument is kept.
     */
    constructor(workModel: androidx.work.impl.model.NewFunGuidePageListener, fragmentOwner: FragmentManager) : this(12)

}
