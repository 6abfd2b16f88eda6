/*
 * Holds an abstract base class for objects with prepare, applyEffect and release hooks, plus a
 * companion of static helpers that share module-wide state. The helpers keep lock-free request
 * counters in which Long.MAX_VALUE means unbounded and Long.MIN_VALUE means cancelled, build a
 * small fixed thread pool, and clear a platform resource cache through reflection. They also cache
 * keyboard heights per orientation in memory and in SharedPreferences, and load a GlideModule by
 * class name. The rest attaches theme, sticker and picture-in-picture effects to an EditorEngine
 * timeline. applyAeTheme drives applyThemeConfigClip for its header and tail, and
 * saveKeyboardHeight consults getKeyboardHeight before writing, so both share the cached height
 * fields.
 */
package com.bumptech.glide

import android.app.job.JobInfo
import android.content.Context
import android.net.NetworkRequest
import android.util.LongSparseArray
import app.editor.export.EditorEngine
import app.util.AppHelpers
import app.util.FileUtils
import com.bumptech.glide.module.GlideModule
import callbacks.BooleanCallback
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import com.obsavel.libenjoyvideoeditor.aeengine.AEThemeConfig
import com.obsavel.libenjoyvideoeditor.aeengine.EEFxConfig
import com.obsavel.libenjoyvideoeditor.aeengine.EffectConfig
import com.obsavel.libenjoyvideoeditor.database.MediaDatabase
import com.obsavel.libenjoyvideoeditor.database.entity.FxThemeU3DEffectEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxThemeU3DEntity
import hl.productor.pelrenor.AimaVideoClip
import hl.productor.pelrenor.Vec4
import hl.productor.pelrenor.effect.EngineEffect
import app.debug.RetouchRegistry as Logger
import views.ViewFinder
import interpolation.Interpolation
import numbers.NumberRounder
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses must supply prepare, applyEffect and release. onReset does nothing and isEnabled
 * reports false unless overridden. The companion's helpers and caches are static and need no
 * instance.
 */
abstract class PanelUtil {

    abstract fun prepare()
    abstract fun applyEffect(engine: Any?, value: Int, x: Any?, y: Any?)
    abstract fun release()
    open fun onReset() {}
    open fun isEnabled(): Boolean = false

    companion object {
        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldFetched = false

        /**
         * Set once by flushThemedResourcesCache and left null when the class cannot be loaded. The
         * Fetched flag below is set either way, so a failed lookup is not retried.
         */
        @JvmField
        var themedResourceCacheClass: Class<*>? = null

        @JvmField
        var themedResourceCacheClassFetched = false

        /**
         * Made accessible once on lookup. Like the class above, it stays null for good if the
         * field is absent, because its Fetched flag is still set.
         */
        @JvmField
        var unthemedEntriesField: Field? = null

        @JvmField
        var unthemedEntriesFieldFetched = false

        @JvmField
        var secondCachedField: Field? = null

        @JvmField
        var secondCachedFieldFetched = false

        @JvmField
        var reflectionFlag = false

        /**
         * The value -1 means nothing is cached yet. getKeyboardHeight fills it only with a stored
         * value that differs from the density default, and saveKeyboardHeight fills it after a
         * successful commit.
         */
        @JvmField
        var portraitKeyboardHeight = -1

        /**
         * Same rules as portraitKeyboardHeight, but for the landscape orientation and its own
         * preference key.
         */
        @JvmField
        var landscapeKeyboardHeight = -1

        /**
         * Replaced each time applyAeTheme finds a first global entry, so it holds only the latest
         * global theme effect.
         */
        @JvmField
        var globalEffect: EngineEffect? = null

        @JvmStatic
        fun newBoundedExecutor(daemon: Boolean): ExecutorService {
            val factory = androidx.work.NumberedThreadFactory(daemon)
            // Uses one fewer thread than there are cores, capped at 4 and raised to at least 2
            // below. With 8 cores that gives min(7, 4) = 4 threads. With 2 cores, min(1, 4) = 1 is
            // raised to 2, so the pool always has 2 to 4 threads.
            val coreThreads = min(
                Runtime.getRuntime().availableProcessors() - 1,
                4
            )
            return Executors.newFixedThreadPool(
                coreThreads.coerceAtLeast(2),
                factory
            )
        }

        /** Adds [n] to the requested amount, capped at Long.MAX_VALUE; returns the previous value. */
        @JvmStatic
        fun addCapped(counter: AtomicLong, n: Long): Long {
            var current: Long
            // This is a compare-and-set loop. If another thread changes the counter between get
            // and compareAndSet, the loop rereads and retries. For example, current 5 and n 3
            // stores 8 and returns 5.
            do {
                current = counter.get()
                // An unbounded counter stays unbounded, and nothing is written.
                if (current == Long.MAX_VALUE) return Long.MAX_VALUE
            } while (!counter.compareAndSet(current, addCap(current, n)))
            return current
        }

        /** Like [addCapped], but Long.MIN_VALUE marks a cancelled counter and is left as is. */
        @JvmStatic
        fun addCappedCancellable(counter: AtomicLong, n: Long): Long {
            var current: Long
            do {
                current = counter.get()
                // The cancelled check comes first, so the sentinel is never overwritten and the
                // caller gets it back unchanged.
                if (current == Long.MIN_VALUE) return Long.MIN_VALUE
                if (current == Long.MAX_VALUE) return Long.MAX_VALUE
            } while (!counter.compareAndSet(current, addCap(current, n)))
            return current
        }

        @JvmStatic
        fun addCap(a: Long, b: Long): Long {
            // Adding two positive values past the top wraps to a negative number, which this check
            // turns into the cap. For example, (Long.MAX_VALUE - 1) + 5 wraps negative and returns
            // Long.MAX_VALUE.
            val sum = a + b
            return if (sum < 0L) Long.MAX_VALUE else sum
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendWithTransform(
            sb: StringBuilder,
            obj: Any?,
            better: BooleanCallback?
        ) {
            // The callback takes priority even when obj is null. Its result must be a CharSequence
            // or null, or the cast throws ClassCastException.
            if (better != null) {
                sb.append(better.invoke(obj) as CharSequence?)
            } else if (obj == null) {
                // StringBuilder appends the text "null" for a null CharSequence.
                sb.append(null as CharSequence?)
            } else if (obj is CharSequence) {
                sb.append(obj as CharSequence)
            } else if (obj is Char) {
                // A Char is appended as the character itself, not as its numeric code.
                sb.append(obj)
            } else {
                sb.append(obj.toString())
            }
        }

        @JvmStatic
        fun clamp(value: Int, minValue: Int, maxValue: Int): Int {
            // The lower bound is checked first, so when minValue exceeds maxValue a low value
            // still gets minValue. For example, clamp(5, 10, 0) returns 10, and clamp(15, 0, 10)
            // returns 10.
            if (value < minValue) {
                return minValue
            }
            if (value > maxValue) {
                return maxValue
            }
            return value
        }

        @JvmStatic
        fun flushThemedResourcesCache(cache: Any?) {
            // The class, then the field, are each looked up at most once. A missing class or field
            // makes every later call return at once.
            if (!themedResourceCacheClassFetched) {
                try {
                    themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                } catch (e: ClassNotFoundException) {
                    // Class is not present on this platform; nothing to flush.
                }
                themedResourceCacheClassFetched = true
            }
            val cacheClass = themedResourceCacheClass ?: return
            if (!unthemedEntriesFieldFetched) {
                try {
                    val field = cacheClass.getDeclaredField("mUnthemedEntries")
                    unthemedEntriesField = field
                    field.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    // Field is not present on this platform; nothing to flush.
                }
                unthemedEntriesFieldFetched = true
            }
            val field = unthemedEntriesField ?: return
            var entries: LongSparseArray<*>? = null
            try {
                // cache must be an instance of the looked-up class, or Field.get throws
                // IllegalArgumentException. A null field value leaves nothing to clear.
                entries = field.get(cache) as LongSparseArray<*>?
            } catch (e: IllegalAccessException) {
                // Leave the entries untouched when the field can't be read.
            }
            if (entries != null) {
                entries.clear()
            }
        }

        /**
         * Both getters return shared singleton instances and create nothing themselves.
         */
        @JvmStatic
        fun getMaterialRepository(): MaterialDbRepository {
            return MaterialDbRepository.instance
        }

        @JvmStatic
        fun getRemoteRepository(): AppRemoteConfigs {
            return AppRemoteConfigs.instance
        }

        @JvmStatic
        fun getKeyboardHeight(context: Context): Int {
            val isPortrait = VideoDeviceState.isPortrait(context)
            // The in-memory value for the current orientation answers first. SharedPreferences is
            // read only while that value is still -1.
            if (isPortrait && portraitKeyboardHeight != -1) {
                return portraitKeyboardHeight
            }
            if (!isPortrait && landscapeKeyboardHeight != -1) {
                return landscapeKeyboardHeight
            }
            val sharedPreferences = context.getSharedPreferences("ky_panel_name", Context.MODE_PRIVATE)
            val KEYBOARD_HEIGHT_FOR_P = "keyboard_height_for_p"
            val KEYBOARD_HEIGHT_FOR_L = "keyboard_height_for_l"
            return if (isPortrait) {
                val defaultHeight = (230.0f * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
                val height = sharedPreferences.getInt(KEYBOARD_HEIGHT_FOR_P, defaultHeight)
                // A stored height that equals the default is not cached, so such calls go back to
                // SharedPreferences each time.
                if (height != defaultHeight) {
                    portraitKeyboardHeight = height
                }
                height
            } else {
                val defaultHeight = (198.0f * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
                val height = sharedPreferences.getInt(KEYBOARD_HEIGHT_FOR_L, defaultHeight)
                if (height != defaultHeight) {
                    landscapeKeyboardHeight = height
                }
                height
            }
        }

        @JvmStatic
        fun <T> listOfElement(element: T): List<T> {
            // The returned list cannot be changed, and it accepts a null element.
            return Collections.singletonList(element)
        }

        /** Multiplies two values, capped at Long.MAX_VALUE on overflow. */
        @JvmStatic
        fun multiplyCap(a: Long, b: Long): Long {
            val product = a * b
            // When a and b are both non-negative and below 2^31, the product cannot overflow, so
            // the division test is skipped, as with 3 * 4 = 12. For a = 2^40 and b = 2^30 the
            // product wraps to 0, 0 / a differs from b, and the result is Long.MAX_VALUE.
            if ((a or b) ushr 31 != 0L && product / a != b) {
                return Long.MAX_VALUE
            }
            return product
        }

        @JvmStatic
        fun parseModule(className: String): GlideModule {
            // A class name that does not resolve is reported as IllegalArgumentException carrying
            // the original exception.
            val clazz = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            var module: Any? = null
            try {
                // Requires a public no-argument constructor. Each reflective failure goes to
                // throwInstantiationError, which always throws, so module is non-null once this
                // block ends.
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(clazz, e)
            }

            // An object that loads but is not a GlideModule fails here with a RuntimeException
            // that names it.
            return module as? GlideModule
                ?: throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        /** Subtracts [n] from the requested amount unless it is unbounded. */
        @JvmStatic
        fun produced(counter: AtomicLong, n: Long) {
            var current: Long
            var next: Long
            do {
                current = counter.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                // For example, current 10 and n 3 store 7. Current 2 and n 5 give -3, which is
                // reported through ViewFinder.onError and stored as 0. Because the report sits
                // inside the retry loop, one call can report more than once.
                next = current - n
                if (next < 0L) {
                    ViewFinder.onError(IllegalStateException(Interpolation.format(next, "More produced than requested: ")))
                    next = 0L
                }
            } while (!counter.compareAndSet(current, next))
        }

        /** Like [produced], but Long.MIN_VALUE marks a cancelled counter; returns the new value. */
        @JvmStatic
        fun producedCancellable(counter: AtomicLong, n: Long): Long {
            var current: Long
            var next: Long
            do {
                current = counter.get()
                // A cancelled counter keeps its sentinel and is returned as is, before the
                // unbounded check.
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                next = current - n
                if (next < 0L) {
                    ViewFinder.onError(IllegalStateException(Interpolation.format(next, "More produced than requested: ")))
                    next = 0L
                }
            } while (!counter.compareAndSet(current, next))
            // The value returned is the one actually stored, so an overshoot comes back as 0 and
            // not as a negative number.
            return next
        }

        @JvmStatic
        fun saveKeyboardHeight(context: Context, height: Int) {
            // getKeyboardHeight may itself fill the in-memory cache, and a height equal to the
            // current or default value writes nothing. For example, with no stored value, saving
            // the density default is ignored.
            if (getKeyboardHeight(context) == height) {
                Logger.log("PanelUtil#onGlobalLayout", "current KeyBoardHeight is equal，just ignore！")
                return
            }
            val isPortrait = VideoDeviceState.isPortrait(context)
            if (isPortrait && portraitKeyboardHeight == height) {
                Logger.log("PanelUtil#onGlobalLayout", "current KeyBoardHeight is equal，just ignore！")
                return
            }
            if (!isPortrait && landscapeKeyboardHeight == height) {
                Logger.log("PanelUtil#onGlobalLayout", "current KeyBoardHeight is equal，just ignore！")
                return
            }
            val KEYBOARD_HEIGHT_FOR_P = "keyboard_height_for_p"
            val KEYBOARD_HEIGHT_FOR_L = "keyboard_height_for_l"
            val sharedPreferences = context.getSharedPreferences("ky_panel_name", Context.MODE_PRIVATE)
            val key = if (isPortrait) KEYBOARD_HEIGHT_FOR_P else KEYBOARD_HEIGHT_FOR_L
            // commit writes synchronously and reports success. The in-memory cache is updated only
            // when the write succeeded, so memory never runs ahead of storage.
            if (sharedPreferences.edit().putInt(key, height).commit()) {
                if (isPortrait) {
                    portraitKeyboardHeight = height
                } else {
                    landscapeKeyboardHeight = height
                }
            }
        }

        @JvmStatic
        fun setRequiredNetworkRequest(builder: JobInfo.Builder, request: NetworkRequest?) {
            // JobInfo.Builder.setRequiredNetwork exists only from API level 28, so callers must be
            // on that level or above. A null request is passed through as given.
            builder.setRequiredNetwork(request)
        }

        @JvmStatic
        fun applyU3dThemeEffect(
            engine: EditorEngine,
            u3dEntity: FxThemeU3DEntity,
            u3dEffectEntity: FxThemeU3DEffectEntity,
            cx: Float,
            cy: Float,
            ratio: Double
        ) {
            // Only engine types 1 and 2 are handled; any other value adds nothing. In both
            // branches cx and cy become the effect's start and end times through
            // VideoDeviceState.secondsToMillis.
            if (u3dEntity.engineType == 1) {
                // When the text file at textPath is missing, a plain sticker is made from the
                // effect folder with no text layer. Otherwise the text-sticker branch below fills
                // text layer 0.
                if (!FileUtils.exists(u3dEffectEntity.textPath)) {
                    val stickerEffect = engine.timeline.secondaryEffectManager.createSticker(4, 1)
                    if (stickerEffect != null) {
                        stickerEffect.setStartTime(VideoDeviceState.secondsToMillis(cx))
                        stickerEffect.setEndTime(VideoDeviceState.secondsToMillis(cy))
                        stickerEffect.setParam(0L, "localfx")
                        stickerEffect.setEffectFolder(u3dEffectEntity.u3dEffectPath)
                    }
                } else {
                    val textEffect = engine.timeline.secondaryEffectManager.createTextSticker(4, 1)
                    if (textEffect != null) {
                        textEffect.setStartTime(VideoDeviceState.secondsToMillis(cx))
                        textEffect.setEndTime(VideoDeviceState.secondsToMillis(cy))
                        textEffect.setParam(0L, "localfx")
                        textEffect.setEffectFolder(u3dEffectEntity.u3dEffectPath)
                        textEffect.getTextLayer(0).setText(u3dEffectEntity.textTitle)
                        textEffect.getTextLayer(0).setFont("3")
                        textEffect.getTextLayer(0).setFontSize(50.0f)
                        textEffect.getTextLayer(0).setAlignment(2)
                        val color = Vec4.argb2Vec4(u3dEffectEntity.textColor)
                        // After the ARGB conversion the z component is forced to 1.0f, in both
                        // branches.
                        color.z = 1.0f
                        textEffect.getTextLayer(0).setColor(color)
                        // The fixaspect parameter receives the reciprocal of textWhRatio.
                        textEffect.setFloatParam("fixaspect", 1 / u3dEffectEntity.textWhRatio)
                    }
                }
            } else if (u3dEntity.engineType == 2) {
                val textEffect = engine.timeline.secondaryEffectManager.createTextSticker(4, 2)
                if (textEffect != null) {
                    textEffect.setStartTime(VideoDeviceState.secondsToMillis(cx))
                    textEffect.setEndTime(VideoDeviceState.secondsToMillis(cy))
                    textEffect.getTextLayer(0).setText(u3dEffectEntity.textTitle)
                    textEffect.getTextLayer(0).setFont("3")
                    textEffect.getTextLayer(0).setAlignment(2)
                    val color = Vec4.argb2Vec4(u3dEffectEntity.textColor)
                    color.z = 1.0f
                    textEffect.getTextLayer(0).setColor(color)
                    // NumberRounder.round(ratio) supplies the shared base name for the effect file
                    // and its preview. For example, the effect becomes
                    // "<u3dEffectPath>/<rounded>.videofx", and the preview uses the same name with
                    // ".webp".
                    val file = NumberRounder.round(ratio)
                    textEffect.setEffectPath(u3dEffectEntity.u3dEffectPath + File.separator + file + ".videofx")
                    val webpPath = u3dEffectEntity.u3dEffectPath + File.separator + file + ".webp"
                    // A preview is set only when that file exists; otherwise the sticker keeps
                    // whatever preview it already had.
                    if (FileUtils.exists(webpPath)) {
                        textEffect.setPreviewPath(webpPath)
                    }
                    // Play mode and self duration are set only when the entity has a play control.
                    // Otherwise both keep their defaults.
                    u3dEffectEntity.playControl?.let { control ->
                        textEffect.setPlayMode(1L)
                        textEffect.setPlayDuration(VideoDeviceState.secondsToMillis(control.effectSelfDuration))
                    }
                }
            }
        }

        @JvmStatic
        fun EditorEngine.applyAeTheme(mediaDatabase: MediaDatabase) {
            // Without a theme config or any clips nothing is applied. The header, the tail, the
            // first global effect, the first global sticker and the per-clip effects are then
            // added in that order.
            val config: AEThemeConfig = mediaDatabase.aeThemeConfig ?: return
            val folder: String = config.getAspectFolder()
            val clips = mediaDatabase.getClipList()
            if (clips.size == 0) return

            val lastClipIndex = clips.size - 1
            val firstClip = clips[0]
            val lastClip = clips[lastClipIndex]

            var useHeaderInsteadOfTail = false
            val header = config.header
            if (header != null) {
                // The header always targets index 0 and uses the first database clip's append
                // flag. A header config with userClipsNum == 0 sets the flag that later shifts the
                // per-clip effect indexes by one.
                val headerCfg = applyThemeConfigClip(firstClip.isAppendClip, this, header, folder, 0)
                if (headerCfg != null && headerCfg.userClipsNum == 0) {
                    useHeaderInsteadOfTail = true
                }
            }

            val tail = config.tail
            if (tail != null) {
                // The tail index comes from the engine track's clip count, not from the database
                // list. It is applied only when that count is at least 2, so a single-clip track
                // gets no tail.
                val n = this.track?.getClips()?.size ?: 0
                val tailClipIndex = n - 1
                if (tailClipIndex > 0) {
                    val tailClip = lastClip
                    applyThemeConfigClip(tailClip.isAppendClip, this, tail, folder, tailClipIndex)
                }
            }

            config.globalList?.forEachIndexed { index, _ ->
                if (index != 0) return@forEachIndexed
                // Only the first global entry is used. The effect is created and stored in
                // globalEffect before its config path is checked, so it exists even when the
                // config turns out to be missing.
                globalEffect = timeline.effectManager.createEffect(4, 3)
                val configPath = config.getGlobalPath(index) ?: return@forEachIndexed
                val feffCfg = AppHelpers.getFxConfig(configPath)
                if (feffCfg == null) return@forEachIndexed
                val slots = AppHelpers.buildSlotSettings(feffCfg)
                globalEffect?.setSlotSettings(slots)

                var startAppend = 0f
                val clipFirst = mediaDatabase.getClip(0)
                if (clipFirst != null && clipFirst.isAppendClip) {
                    // A leading append clip moves the start past its end. Its endTime is divided
                    // by 1000, so 2000 becomes 2.0 before secondsToMillis.
                    startAppend = clipFirst.endTime / 1000.0f
                }
                var endAppend = 0f
                val clipLast = mediaDatabase.getClip(mediaDatabase.mMediaCollection.clipArray.size - 1)
                if (clipLast != null && clipLast.isAppendClip) {
                    endAppend = clipLast.endTime / 1000.0f
                }

                globalEffect?.setStartTime(VideoDeviceState.secondsToMillis(startAppend))
                // The timeline duration is divided by 1000 as a Long, truncated to Int, then
                // divided by 1000f. For example, 12,500,000 becomes 12500 and then 12.5. A
                // trailing append clip ending at 2000 then leaves an end of 10.5 before
                // secondsToMillis.
                globalEffect?.setEndTime(VideoDeviceState.secondsToMillis((timeline?.let { (it.duration / 1000L).toInt() } ?: 0) / 1000.0f - endAppend))
                globalEffect?.setPlayMode(1L)
                globalEffect?.setPlayDuration(feffCfg.duration * 1000L)
                globalEffect?.setEffectPath(feffCfg.localFolder + feffCfg.path)
            }

            config.globalStickerList?.forEachIndexed { index, _ ->
                if (index != 0) return@forEachIndexed
                // This repeats the global-effect steps for the first global sticker, but the
                // sticker is not stored in globalEffect.
                val stickerEffect = timeline.secondaryEffectManager.createSticker(4, 3)
                val configPath = config.getStickerPath(index) ?: return@forEachIndexed
                val feffCfg = AppHelpers.getFxConfig(configPath)
                if (feffCfg == null) return@forEachIndexed
                val slots = AppHelpers.buildSlotSettings(feffCfg)
                stickerEffect?.setSlotSettings(slots)

                var startAppend = 0f
                val clipFirst = mediaDatabase.getClip(0)
                if (clipFirst != null && clipFirst.isAppendClip) {
                    startAppend = clipFirst.endTime / 1000.0f
                }
                var endAppend = 0f
                val clipLast = mediaDatabase.getClip(mediaDatabase.mMediaCollection.clipArray.size - 1)
                if (clipLast != null && clipLast.isAppendClip) {
                    endAppend = clipLast.endTime / 1000.0f
                }

                stickerEffect?.setStartTime(VideoDeviceState.secondsToMillis(startAppend))
                stickerEffect?.setEndTime(VideoDeviceState.secondsToMillis((timeline?.let { (it.duration / 1000L).toInt() } ?: 0) / 1000.0f - endAppend))
                stickerEffect?.setPlayMode(1L)
                stickerEffect?.setPlayDuration(feffCfg.duration * 1000L)
                stickerEffect?.setEffectPath(feffCfg.localFolder + feffCfg.path)
            }

            if ((config.pipList?.size ?: 0) > 0) {
                val iterator = mediaDatabase.getClipList().iterator()
                var clipIndex = 0
                var offset = 0
                // clipIndex still advances past append clips, so it keeps pointing at the matching
                // engine track clip. The engine track needs at least as many clips as this list,
                // or the !! below throws.
                while (iterator.hasNext()) {
                    val clip = iterator.next()
                    if (clip.isAppendClip) {
                        clipIndex++
                        continue
                    }
                    // offset becomes 1 only when the very first database clip is a non-append clip
                    // and the header flag is set. If the first clip is an append clip, clipIndex
                    // is already 1 here and offset stays 0.
                    if (clipIndex == 0 && !clip.isAppendClip && useHeaderInsteadOfTail) {
                        offset = 1
                    }
                    val engineClip = track!!.getClips().getOrNull(clipIndex)
                    // The clip effect is created before its config path is checked, so a clip gets
                    // an effect even when no config is found.
                    val pipEffect = engineClip!!.getEffectMgr().createEffect(4, 3)
                    // Configs are reused in rotation. With three entries, offset 0 maps clips 0,
                    // 1, 2, 3 to 0, 1, 2, 0, and offset 1 maps them to 1, 2, 0, 1.
                    val pipIdx = if (offset != 0) (clipIndex + 1) % config.pipList!!.size else clipIndex % config.pipList!!.size
                    val pipCfgPath = config.getPipPath(pipIdx)
                    if (pipCfgPath != null) {
                        val pipCfg = AppHelpers.getFxConfig(pipCfgPath)
                        if (pipCfg != null) {
                            val slots = AppHelpers.buildSlotSettings(pipCfg)
                            pipEffect.setSlotSettings(slots)
                            pipEffect.setPlayMode(1L)
                            pipEffect.setPlayDuration(pipCfg.duration * 1000L)
                            pipEffect.refresh()
                            pipEffect.setEffectPath(pipCfg.localFolder + pipCfg.path)
                        }
                    }
                    clipIndex++
                }
            }
        }

        @JvmStatic
        fun applyThemeConfigClip(
            isAppend: Boolean,
            engine: EditorEngine,
            config: EffectConfig,
            folder: String,
            index: Int
        ): EEFxConfig? {
            // folder and configPath are joined with no separator, so folder must already end with
            // one.
            val cfgPath = StringBuilder(folder)
                .append(config.configPath).toString()
            val feffCfg = AppHelpers.getFxConfig(cfgPath)
            if (feffCfg == null) return null
            val slots = AppHelpers.buildSlotSettings(feffCfg)

            val targetEffect: EngineEffect?
            if (feffCfg.userClipsNum == 0) {
                // When the config needs no user clips, the effect is attached only to an append
                // clip at an index the track actually has. In every case the config is returned so
                // the caller can read userClipsNum.
                if (!isAppend) return feffCfg
                val clips = engine.track!!.getClips() ?: return feffCfg
                if (clips.size <= index) return feffCfg
                targetEffect = (clips[index] as AimaVideoClip).getEffectMgr().createEffect(4, 3)
                targetEffect?.setEffectPath(feffCfg.localFolder + feffCfg.path)
                targetEffect?.setPlayDuration(feffCfg.duration * 1000L)
                targetEffect?.setSlotSettings(slots)
            } else {
                val tl = engine.timeline
                targetEffect = tl.effectManager.createEffect(4, 3)
                val d = feffCfg.duration * 1000L
                // Index 0 places the effect at the start of the timeline, and any other index
                // places it at the end. For example, with a duration of 10,000 and d of 3000 the
                // span is 7000 to 10,000. With d of 12,000 the start is clamped to 0.
                if (index == 0) {
                    targetEffect?.setStartTime(0L)
                    targetEffect?.setEndTime(d)
                } else {
                    targetEffect?.setStartTime(max(0L, tl.duration - d))
                    targetEffect?.setEndTime(tl.duration)
                }
                targetEffect?.setEffectPath(feffCfg.localFolder + feffCfg.path)
                targetEffect?.setPlayMode(1L)
                targetEffect?.setPlayDuration(feffCfg.duration * 1000L)
                targetEffect?.setSlotSettings(slots)
            }
            return feffCfg
        }

        @JvmStatic
        fun throwInstantiationError(clazz: Class<*>, cause: ReflectiveOperationException) {
            // This always throws, but its Unit return type lets the callers' catch blocks fall
            // through at compile time. The original reflective exception is kept as the cause.
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", cause)
        }
    }
}
