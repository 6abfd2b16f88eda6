/*
 * Serves unrelated roles through three untyped fields: a view binding rooted at a
 * ConstraintLayout, a video callback that logs completion and stops playback, a bounded queue, a
 * lifecycle-event poster and an emoji glyph check. getInstance builds the shared instance with a
 * map, a 10-slot queue and a 5-thread pool, while other roles use the three-argument constructor.
 * Methods cast the fields to their role's types, so a call on an instance built for another role
 * throws ClassCastException.
 */
package app.tutorial

import android.media.MediaPlayer
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

import app.util.AppHelpers

import androidx.core.graphics.PaintCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView
import com.sysalor.router.bean.TutorialBean
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.adapter.video.TutorialsVideoProvider

import androidx.emoji2.text.EmojiSpan
import androidx.emoji2.text.TypefaceEmojiRasterizer

import app.animation2.TaskRunnable
import android.text.TextPaint

import androidx.viewbinding.ViewBinding

import java.nio.ByteBuffer
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TutorialVideoHolder() : ViewBinding, TextureVideoView.MediaPlayerCallback {
    // The three fields hold different objects depending on the role the instance is used in.
    @JvmField
    var rootLayout: Any? = null

    @JvmField
    var adapter: Any? = null

    @JvmField
    var holder: Any? = null

    /**
     * Sets all three fields; the no-argument form leaves them null until a caller such as
     * getInstance fills them.
     */
    constructor(rootLayout: Any?, adapter: Any?, holder: Any?) : this() {
        this.rootLayout = rootLayout
        this.adapter = adapter
        this.holder = holder
    }

    /**
     * metadata.hasGlyph caches the result: 0 means unchecked, 2 means PaintCompat.hasGlyph accepted
     * the text, 1 means it did not. Only the first call builds the text.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean {
        if (metadata.hasGlyph == 0) {
            metadata.sdkAdded
            // In this role holder must be the TextPaint whose typeface is checked.
            val paint = holder as TextPaint
            val builders = glyphBuilders
            // Each thread reuses one StringBuilder, cleared before use so earlier text never leaks
            // in.
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            // Copies start inclusive to end exclusive: start 3, end 5 checks the chars at 3 and 4.
            for (index in start until end) {
                builder.append(sequence[index])
            }
            val text = builder.toString()
            metadata.setHasGlyph(PaintCompat.hasGlyph(paint, text))
        }
        return metadata.hasGlyph == 2
    }

    /**
     * The class-wide lock serializes enqueues from every instance; offer waits up to two seconds
     * for room, else the item is not added.
     */
    fun enqueue(item: Any?) {
        synchronized(TutorialVideoHolder::class.java) {
            try {
                @Suppress("UNCHECKED_CAST")
                (adapter as ArrayBlockingQueue<Any?>).offer(item, 2L, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Runs the previous call's runnable first, then posts a new one at the front of the handler
     * queue; executed lets each event reach the registry at most once. With ON_START then
     * ON_RESUME before the handler runs, ON_START dispatches at once and its queued runnable later
     * does nothing; a null event dispatches nothing.
     */
    fun postDispatch(event: Lifecycle.Event?) {
        val pending = holder as Runnable?
        pending?.run()
        val registry = rootLayout as LifecycleRegistry
        var executed = false
        val runnable = Runnable {
            if (!executed && event != null) {
                registry.handleLifecycleEvent(event)
                executed = true
            }
        }
        holder = runnable
        (adapter as Handler).postAtFrontOfQueue(runnable)
    }

    override fun getRoot(): View {
        return rootLayout as ConstraintLayout
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
    }

    /**
     * Logs play completion under the video title, empty when no bean is set, then asks the
     * provider to stop this holder's video, which needs a non-null bean.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        App.instance
        val app = AppHelpers.getApp()
        val inspiration = R.string.anal_inspiration.resToString()
        val tutorialBean = rootLayout as TutorialBean?
        val videoTitle = tutorialBean?.videoTitle ?: ""
        app.analysis(
            inspiration,
            videoTitle,
            R.string.anal_play_complete.resToString()
        )
        (adapter as TutorialsVideoProvider).stopVideo(holder as BaseViewHolder, tutorialBean!!)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
    }

    companion object {
        private val glyphBuilders = ThreadLocal<StringBuilder>()

        /**
         * Volatile so a thread reading it outside the lock sees a fully built instance.
         */
        @Volatile
        @JvmField
        var instance: TutorialVideoHolder? = null

        @JvmStatic
        fun getInstance(): TutorialVideoHolder? {
            if (instance == null) {
                synchronized(TutorialVideoHolder::class.java) {
                    // Rechecked under the lock so two threads passing the first check build only
                    // one instance.
                    if (instance == null) {
                        val created = TutorialVideoHolder()
                        created.rootLayout = ConcurrentHashMap<Any, Any>()
                        created.adapter = ArrayBlockingQueue<Any?>(10)
                        created.holder = Executors.newFixedThreadPool(5)
                        // Starts TaskRunnable on its own single-thread executor with the new
                        // object before publishing it.
                        Executors.newSingleThreadExecutor().execute(TaskRunnable(created, 21))
                        instance = created
                    }
                }
            }
            return instance
        }

        /**
         * Deletes a whole EmojiSpan that an unmodified key press touches at a collapsed cursor:
         * forWord true matches a span starting there, false one ending there, and any span with
         * the cursor strictly inside matches. Span 4 to 6, cursor 6, forWord false deletes 4 to 6
         * and returns true.
         */
        @JvmStatic
        fun deleteSpanOnKey(editable: Editable, event: KeyEvent, forWord: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selStart: Int = Selection.getSelectionStart(editable)
                val selEnd: Int = Selection.getSelectionEnd(editable)
                // -1 means no selection; ranges are never handled.
                if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
                    val spans: Array<out EmojiSpan> =
                        editable.getSpans(selStart, selEnd, EmojiSpan::class.java)
                    if (spans != null && spans.size != 0) {
                        for (span in spans) {
                            val spanStart: Int = editable.getSpanStart(span)
                            val spanEnd: Int = editable.getSpanEnd(span)
                            if (forWord && spanStart == selStart ||
                                !forWord && spanEnd == selStart ||
                                selStart > spanStart && selStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
