/*
 * Collects stateless helpers behind several callback interfaces: opening an HTTP GET connection,
 * turning text into an okio Path, deleting emoji spans around a bare cursor, and building
 * media-store selection strings from folder paths. The class declares no fields, so each result
 * depends only on the arguments and the platform calls made. Cursor deletion goes through
 * clipBefore and clipAfter when counting by code points, then widens the range to cover every
 * intersecting EmojiSpan before deleting. The selection builders rely on bucketNames and
 * externalPaths, which turn the same folder list into names and absolute paths.
 */
package io.reactivex.internal.util

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Environment
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource
import com.google.android.gms.measurement.internal.GestureAndQueryHelpers
import compat.ConnectionResponse
import functional.Callback
import functional.Filter
import functional.Transform
import headers.HeadersProvider
import io.reactivex.disposables.Disposable
import listener.Listener
import app.debug.RetouchRegistry as AppLogger
import okio.Buffer
import okio.ByteString
import okio.Path
import okio.Path.Companion.toPath
import options.EncoderWithStrategy
import options.Options
import app.permission.Permission
import selection.RelativePathSelection
import androidx.emoji2.text.EmojiSpan
import tracker.LifecycleListener
import tracker.RequestTracker
import tracker.TrackerHook
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class StatelessFunctions : Callback<Any?> , RelativePathSelection , HeadersProvider , EncoderWithStrategy , RequestTracker , TrackerHook , Transform<Any?,Any?> , Filter<Any?> , Listener {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(urlString: String): ConnectionResponse {
            // A malformed URL throws MalformedURLException, which is an IOException, and connect()
            // failures propagate the same way; no response is read here.
            val url = URL(urlString)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.connect()
            return ConnectionResponse(urlConnection)
        }

        /**
         * Writes `string` into a [Buffer] and converts that buffer.
         */
        @JvmStatic
        fun bufferFromString(string: String,trackLeaks:Boolean): Path {
            val buffer = Buffer()
            buffer.writeUtf8(string)
            // readUtf8 drains the buffer, so the text comes back unchanged; the flag is passed to
            // okio's toPath as its normalize argument, so true collapses "." and ".." segments.
            return buffer.readUtf8().toPath(trackLeaks)
        }

        /**
         * 删除光标周围的文本；只有范围内存在span时才删除，并把范围扩展到这些span的边界
         *
         * @param editText            输入连接，删除操作在批量编辑中进行
         * @param deleteText          可编辑的文本
         * @param beforeCursorOffset  光标前要删除的长度
         * @param afterCursorOffset   光标后要删除的长度
         * @param textMeasureForCount 为true时按码点计算长度（代理对算作一个字符）
         */
        @JvmStatic
        fun deleteSpansAtSelection(editText: InputConnection?, deleteText: Editable?, beforeCursorOffset: Int, afterCursorOffset: Int, textMeasureForCount: Boolean): Boolean {
            // A missing text or connection returns false before anything is read.
            if (deleteText == null || editText == null) return false

            //保证偏移值非负
            if (beforeCursorOffset < 0 || afterCursorOffset < 0) return false

            //必须是光标（没有选中文本）才进行处理
            var selectionStart = Selection.getSelectionStart(deleteText)
            var selectionEnd = Selection.getSelectionEnd(deleteText)
            // -1 means the text has no selection; a real range (start != end) is also refused, so
            // only a bare cursor is handled.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false

            //计算删除区域的边界
            if (textMeasureForCount) {
                // In code-point mode, with "a😀b" (emoji at units 1 and 2) and the cursor at 3, a
                // before-offset of 1 moves the start to 1, covering both surrogates.
                selectionStart = clipBefore(deleteText, selectionStart, beforeCursorOffset)
                selectionEnd = clipAfter(deleteText, selectionEnd, afterCursorOffset)
            } else {
                // Unit mode counts UTF-16 chars and clamps to 0..length; e.g. cursor 2 with before
                // 5 gives start 0.
                selectionStart = Math.max(selectionStart - beforeCursorOffset, 0)
                selectionEnd = Math.min(selectionEnd + afterCursorOffset, deleteText.length)
            }

            //边界无效时不处理
            if (selectionStart == -1 || selectionEnd == -1) return false

            //范围内有span时，扩展到所有相交span的边界后删除
            val viewSpans = deleteText.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
            if (viewSpans != null && viewSpans.isNotEmpty()) {
                for (span in viewSpans) {
                    val spanStart = deleteText.getSpanStart(span)
                    val spanEnd = deleteText.getSpanEnd(span)
                    // The range grows to the union of itself and every intersecting span, e.g.
                    // range 3..4 with a span at 2..5 becomes 2..5, so no span is cut in half.
                    selectionStart = Math.min(spanStart, selectionStart)
                    selectionEnd = Math.max(spanEnd, selectionEnd)
                }
                //防止下溢
                selectionStart = Math.max(selectionStart, 0)
                //防止上溢
                selectionEnd = Math.min(selectionEnd, deleteText.length)
                //进行删除操作
                editText.beginBatchEdit()
                deleteText.delete(selectionStart, selectionEnd)
                editText.endBatchEdit()
                return true
            }
            // With no EmojiSpan in range nothing is deleted, even when the range is non-empty.
            return false
        }

        //从start向前数beforeOffset个码点，返回新的起点；遇到不成对的代理单元返回-1
        private fun clipBefore(text: Editable, start: Int, beforeOffset: Int): Int {
            //防止下溢
            var remaining = Math.max(beforeOffset, 0)
            val length = text.length
            if (start < 0 || length < start || remaining < 0) return -1
            var index = start
            //是否已遇到低代理单元，正在等待对应的高代理单元
            var countCodePoint = false
            while (remaining > 0) {
                //游标前移一个字符
                index--

                //到达开头：半个代理对则失败，否则停在开头
                if (index < 0) return if (countCodePoint) -1 else 0

                val currentChar = text[index]
                if (countCodePoint) {
                    //低代理单元前面必须是高代理单元
                    if (!Character.isHighSurrogate(currentChar)) return -1
                    remaining--
                    countCodePoint = false
                } else if (!Character.isSurrogate(currentChar)) {
                    //普通字符正常计数
                    remaining--
                } else if (Character.isHighSurrogate(currentChar)) {
                    //单独的高代理单元是非法的
                    return -1
                } else {
                    //遇到低代理单元，继续寻找高代理单元
                    countCodePoint = true
                }
            }
            // Returns the first unit of the last code point counted; e.g. "x😀" from 3 with offset
            // 1 steps over the low and then the high surrogate and returns 1.
            return index
        }

        //从end向后数afterOffset个码点，返回新的终点；遇到不成对的代理单元返回-1
        private fun clipAfter(text: Editable, end: Int, afterOffset: Int): Int {
            //防止下溢
            var remaining = Math.max(afterOffset, 0)
            val length = text.length
            if (end < 0 || length < end || remaining < 0) return -1
            var positiveOffset = end
            //是否已遇到高代理单元，正在等待对应的低代理单元
            var countCodePoint = false
            while (remaining > 0) {
                //到达结尾：半个代理对则失败，否则停在结尾
                if (positiveOffset >= length) return if (countCodePoint) -1 else length

                val currentChar = text[positiveOffset]
                if (countCodePoint) {
                    //高代理单元后面必须是低代理单元
                    if (!Character.isLowSurrogate(currentChar)) return -1
                    remaining--
                    positiveOffset++
                    countCodePoint = false
                } else if (!Character.isSurrogate(currentChar)) {
                    //普通字符正常计数，右游标后移
                    remaining--
                    positiveOffset++
                } else if (Character.isLowSurrogate(currentChar)) {
                    //单独的低代理单元是非法的
                    return -1
                } else {
                    //进入半个代理单元模式，右游标后移
                    positiveOffset++
                    countCodePoint = true
                }
            }
            // Points just past the last code point counted, e.g. "😀b" from 0 with offset 1 returns
            // 2.
            return positiveOffset
        }
    }

    override fun apply(e: Any?): Any? {
        // Maps a Permission to its name; any other input fails the cast.
        return (e as Permission).name
    }

    override fun start(permissionListener: LifecycleListener) {
        // Starts the listener immediately; stop below does nothing, so no matching onStop is sent.
        permissionListener.onStart()
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // SOURCE tells Glide to write the original source data rather than the transformed result.
        return EncodeStrategy.SOURCE
    }

    override fun accept(t: Any?) {
        val disposable = t as Disposable
    }

    override fun test(t: Any?): Boolean {
        // Passes a Permission only when its rationale should be shown.
        return (t as Permission).shouldShowRequestPermissionRationale
    }


    override fun encode(values: Any?, file: File, options: Options): Boolean {
        // The resource must wrap a GifDrawable; its raw GIF bytes are written to the file as they
        // are.
        val decoded = (values as Resource<*>).get() as GifDrawable
        var succeeded = false
        try {
            ByteBufferUtil.toFile(decoded.buffer, file)
            succeeded = true
        } catch (e: IOException) {
            //写入失败时返回false
        }
        // Only an IOException becomes false; other exceptions still propagate.
        return succeeded
    }

    override fun stop(requestTracker: LifecycleListener) {
    }

    override fun addHeaders(url: String): MutableMap<String, String> {
        // A new empty map on each call, so no headers are added and callers may fill it freely.
        return HashMap()
    }

    override fun getDataColumnName(): String {
        return GestureAndQueryHelpers.startsWithAnySelection("_data", arrayOf(""))
    }

    override fun createList(): Any {
        return ArrayList<Any?>()
    }

    override fun buildLikeSelection(relativePath: Array<String>): String {
        val selection = StringBuilder()
        var likeSelection = StringBuilder()
        likeSelection.append(" (")
        // Each path becomes one _data LIKE '%path%' term joined with or;
        // ["DCIM/Camera","Pictures"] gives " ( _data LIKE '%DCIM/Camera%' or  _data LIKE
        // '%Pictures%') ".
        for (i in relativePath.indices) {
            //转义单引号，避免路径破坏SQL语句
            likeSelection.append(" _data LIKE '%")
                    .append(relativePath[i].replace("'", "''"))

            // The last term closes the parenthesis instead of adding or; quotes were doubled
            // first, e.g. O'Brien becomes O''Brien.
            likeSelection.append(if (i!=relativePath.size-1){
                "%' or "
            }else{
                "%') "
            })
        }
        AppLogger.instance.debug("like:" + likeSelection.toString())
        // The full result is the LIKE group, " and ", then the bucket clause in its own
        // parentheses.
        selection.append(likeSelection)
                .append(" and ")

        likeSelection = StringBuilder()
        likeSelection.append("(")
                .append(GestureAndQueryHelpers.inSelection("bucket_display_name", bucketNames(relativePath)))
        selection.append(likeSelection)
                .append(")")
        return selection.toString()
    }

    /** The folders' names, bound to [buildLikeSelection]'s bucket_display_name placeholders in order. */
    fun bucketNames(relativePath: Array<String>): Array<String> {
        // File.name keeps the last segment, e.g. DCIM/Camera gives Camera, in the same order as
        // the input.
        return relativePath.map { File(it).name }.toTypedArray()
    }

    override fun buildExternalPathSelection(relativePaths: MutableList<String>): String {
        return GestureAndQueryHelpers.startsWithNoneSelection("_data", externalPaths(relativePaths))
    }

    /** The folders' absolute paths under external storage, bound to [buildExternalPathSelection]'s placeholders in order. */
    fun externalPaths(relativePaths: List<String>): Array<String> {
        return relativePaths
                .map {
                    val file = StringBuilder()
                    // Each entry is prefixed with the external storage root, adding a slash only
                    // when one is missing, so DCIM and /DCIM both give <root>/DCIM.
                    file.append(Environment.getExternalStorageDirectory().absolutePath)
                    file.append(
                            if (it.startsWith("/")) it else "/$it"
                    )
                    file.toString()
                }.toTypedArray()
    }
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(pm: PackageManager, packageName: String): Array<Signature>? {
        // GET_SIGNATURES is deprecated, hence the suppression; a package that is not installed
        // throws NameNotFoundException to the caller.
        val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }
}
