/*
 * Runs one of many small deferred actions, chosen by kind when the runnable is built and applied
 * to target, which run casts to the type that kind expects. A mismatched pair fails with a
 * ClassCastException only when run executes, because the constructor accepts any object. Many
 * branches call a single method on target. The longer ones place a guide highlight, sync the text
 * alignment controls, switch a banner between video and looping, load emoji font metadata, and
 * recreate an activity with steps posted around it. The only state kept between calls is the
 * vibrator stored in PermissionUtil.
 */
package app.animation2

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.os.Vibrator
import android.view.Gravity
import androidx.core.os.TraceCompat
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.utils.PostedStep
import com.sysalor.common.view.colorpicker.ColorPickerView
import com.sysalor.editor.R
import com.sysalor.editor.dialog.RemoveGuideDialog
import com.sysalor.editor.fragment.template.text.TemplateTextEditFragment
import com.sysalor.editor.view.longpress.LongPressImageView
import com.sysalor.editor.view.remove.RemoveView
import com.sysalor.extend.ui.activity.ExtendImageResultActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.common.io.CharSource
import com.google.firebase.installations.FirebaseInstallations
import com.prirara.retouch.adapter.home.FuncCardAdapter
import com.prirara.retouch.repositorys.firebase.FirebaseMessageRepository
import com.prirara.retouch.ui.base.BaseFragment
import com.prirara.retouch.ui.dialog.funguide.NewFunGuideDialog
import com.prirara.retouch.ui.dialog.version.CheckingVersionDialog
import com.prirara.retouch.util.PermissionUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.obsavel.libenjoyvideoeditor.EnVoiceChangeExport
import com.youth.banner.Banner
import app.loadmore2.LoadMoreModule
import app.banner.BannerVideoHolder
import app.emoji.FontMetadataLoader
import app.recreate.ActivityRecreateHelper
import app.recreate.RecreateLifecycleCallbacks
import app.typeface.TypefaceFactory
import views.ViewFinder
import callbacks.ClickCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import androidx.emoji2.text.MetadataRepo
import java.io.IOException
import java.io.UncheckedIOException
import java.nio.MappedByteBuffer
import java.io.BufferedReader

/**
 * Only kind 1 accepts a null target, through its nullable cast; every other branch casts to a
 * non-null type and throws on null.
 */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Stores the violation as target with kind 18, so running it rethrows the violation; message
     * is not kept.
     */
    constructor(message: String, violation: Violation) : this(violation, 18)

    override fun run() {
        when (kind) {
            0 -> {
                (target as ColorPickerView).run {
                    // Both drag flags are cleared together, so the picker is left with no drag in
                    // progress.
                    isHueDragging = false
                    isSvDragging = false
                }
            }

            // A null target makes this branch a no-op.
            1 -> {
                (target as Job?)?.cancel(null)
            }

            2 -> {
                (target as ClickCallback).invoke()
            }

            3 -> {
                (target as RemoveGuideDialog).let {
                    // getLocationInWindow fills this pair with the anchor's window x and y. If
                    // anchorView is null, the pair stays 0,0 and width and height default to 0,
                    // giving an empty rect at the origin. Example: an anchor at (40, 200) sized
                    // 100 by 50 gives RectF(40, 200, 140, 250).
                    val location = intArrayOf(0, 0)
                    it.anchorView?.getLocationInWindow(location)
                    val x = location[0].toFloat()
                    val y = location[1].toFloat()
                    val x1 = x + (it.anchorView?.width ?: 0)
                    val y1 = y + (it.anchorView?.height ?: 0)
                    // The rect and the dp_12 dimension in pixels reach the mask only when
                    // shadowMask is non-null.
                    it.shadowMask?.setLocation(
                        RectF(x, y, x1, y1),
                        it.resources.getDimension(R.dimen.dp_12)
                    )
                }
            }

            4 -> {
                (target as TemplateTextEditFragment).run {
                    // Values 0, 1 and 2 map to start, centre and end gravity, with exactly one of
                    // the three buttons selected; null or any other value leaves the field and
                    // buttons unchanged.
                    when (textLayer?.textAlign) {
                        0 -> {
                            binding?.etText?.gravity = Gravity.START
                            binding?.ivLeft?.isSelected = true
                            binding?.ivCenter?.isSelected = false
                            binding?.ivRight?.isSelected = false
                        }

                        1 -> {
                            binding?.etText?.gravity = Gravity.CENTER_HORIZONTAL
                            binding?.ivLeft?.isSelected = false
                            binding?.ivCenter?.isSelected = true
                            binding?.ivRight?.isSelected = false
                        }

                        2 -> {
                            binding?.etText?.gravity = Gravity.END
                            binding?.ivLeft?.isSelected = false
                            binding?.ivCenter?.isSelected = false
                            binding?.ivRight?.isSelected = true
                        }
                    }
                }
            }

            5 -> {
                (target as RemoveView).run {
                    // The first flag is true only with at least two rects, and the second only
                    // when removeList has at least one entry.
                    refreshListener.onRefresh(rectList.size > 1, removeList.size > 0)
                }
            }

            6 -> {
                (target as ExtendImageResultActivity).run {
                    showResultImage(originalPath)
                }
            }

            7 -> {
                (target as WorkInitializer).ensureContextsScheduled()
            }

            8 -> {
                (target as AnalyticsCollector).release()
            }

            9 -> {
                // The method is looked up by name on each run and made accessible before being
                // invoked; if SsMediaSource declares no such method, getDeclaredMethod throws
                // NoSuchMethodException.
                SsMediaSource::class.java.getDeclaredMethod("startLoadingManifest").apply { isAccessible = true }.invoke(target as SsMediaSource)
            }

            10 -> {
                try {
                    (target as BufferedReader).close()
                } catch (e: IOException) {
                    // Wrapping keeps the IOException as the cause while letting the failure leave
                    // run as an unchecked exception.
                    throw UncheckedIOException(e)
                }
            }

            11 -> {
                (target as FirebaseInstallations).id
            }

            12 -> {
                // The vibrator is stored in the shared PermissionUtil field and replaced on each
                // run; a service that is not a Vibrator leaves it null and skips vibration.
                PermissionUtil.vibrator =
                    (target as FuncCardAdapter).context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

                PermissionUtil.vibrator?.let { vibrator ->
                    if (vibrator.hasVibrator()) {
                        // API 26 and up pass the value returned by b_2.f() to vibrate, and older
                        // versions use the 50 ms duration overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val effect = com.google.common.io.b_2.f()
                            PermissionUtil.vibrator?.vibrate(effect)
                        } else {
                            PermissionUtil.vibrator?.vibrate(50L)
                        }
                    }
                }
            }

            13 -> {
                (target as Ref.ObjectRef<*>).let {
                    (it.element as CheckingVersionDialog?)?.dismiss()
                }
            }

            14 -> {
                (target as BaseFragment).initData()
            }

            15 -> {
                (target as NewFunGuideDialog).let {
                    // Nothing happens unless both the binding and the banner adapter exist.
                    val binding = it.binding
                    if (binding != null) {
                        val bannerAdapter = it.bannerAdapter
                        if (bannerAdapter != null) {
                            val uris = bannerAdapter.holders
                            // functionId selects the holder. When it maps to a BannerVideoHolder,
                            // that video plays and the banner stops; otherwise all video is paused
                            // and the banner loops again.
                            val containsKey = uris.containsKey(it.functionId)
                            val banner = binding.extra as Banner<*, *>
                            if (containsKey) {
                                if (uris[it.functionId] is BannerVideoHolder) {
                                    val gsyVideoPlayer =
                                        (uris[it.functionId] as BannerVideoHolder).videoPlayer
                                    GSYVideoManager.onPause()
                                    // Auto loop is enabled just for the stop call and disabled
                                    // after it, leaving auto loop off while this video plays.
                                    gsyVideoPlayer.startPlayLogic()
                                    banner.isAutoLoop(true)
                                    banner.stop()
                                    banner.isAutoLoop(false)
                                } else {
                                    GSYVideoManager.onPause()
                                    banner.isAutoLoop(true)
                                    banner.start()
                                }
                            } else {
                                // A missing key is handled exactly like a holder that is not a
                                // video holder.
                                GSYVideoManager.onPause()
                                banner.isAutoLoop(true)
                                banner.start()
                            }
                        }
                    }
                }
            }

            16 -> {
                (target as LoadMoreModule).loadMoreListener?.onLoadMore()
            }

            17 -> {
                (target as FontMetadataLoader).run {
                    // With no callback, the fetch is skipped entirely. The check is made under
                    // lock because callback is also read under lock when results are delivered.
                    synchronized(lock) {
                        if (callback == null) {
                            return
                        }
                    }
                    // Any failure, including a non-zero result code, is reported through
                    // callback.onFailed instead of escaping run. cleanUp runs on both paths.
                    try {
                        val fontInfo = fetchFonts()
                        val resultCode = fontInfo.resultCode
                        if (resultCode == 2) {
                            // Only passes through the lock, nothing is done inside it.
                            synchronized(lock) {}
                        }
                        // A result code of 2 passes through the lock above and then, like every
                        // non-zero code, throws into the catch below, which reports it through
                        // onFailed.
                        if (resultCode != 0) {
                            throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                        }
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        // Each beginSection is matched by an endSection in a finally, so both close in reverse
                        // order even when creation throws.
                        val metadataRepo = try {
                            // Index 0 selects the single fontInfo in the array, and both the
                            // typeface and the mapped file must be present or the load fails.
                            val typeface = TypefaceFactory.impl.createFromFontInfo(context, arrayOf(fontInfo), 0)
                            val buffer: MappedByteBuffer? =
                                ViewFinder.mapFile(context, fontInfo.uri)

                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }

                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                            try {
                                MetadataRepo.create(typeface, buffer)
                            } finally {
                                TraceCompat.endSection()
                            }
                        } finally {
                            TraceCompat.endSection()
                        }

                        // callback is read again under the lock, so if it has become null by now
                        // the result is dropped; cleanUp runs after delivery.
                        synchronized(lock) {
                            callback?.onLoaded(metadataRepo)
                        }
                        cleanUp()
                    } catch (t: Throwable) {
                        // Errors are delivered the same way before cleanUp, so every path past the
                        // early return calls cleanUp.
                        synchronized(lock) {
                            callback?.onFailed(t)
                        }
                        cleanUp()
                    }
                }
            }

            18 -> {
                // Rethrows the stored violation on whichever thread runs this.
                throw target as Violation
            }

            19 -> {
                (target as LongPressImageView).run {
                    // Blocks the running thread until pressed turns false. Once more than 300 ms
                    // have passed since pressTime, onClickDown fires about every 50 ms, so a press
                    // held 1 s gives roughly 14 calls after the threshold. An interrupted sleep is
                    // printed and the loop goes on.
                    while (pressed) {
                        val time = System.currentTimeMillis() - pressTime
                        if (time > 300) {
                            listener?.onClickDown(this, true)
                            try {
                                Thread.sleep(50)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            20 -> {
                (target as EnVoiceChangeExport).stopExportVoice()
            }

            21 -> {
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // API 28 and up use the framework recreate directly.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // API 26 and 27 relaunch the activity through a reflective call.
                        val needsRelaunchCall = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRecreateHelper.relaunchMethod
                        // The reflective route needs the relaunch method on API 26 and 27, and one
                        // of the two perform-stop methods on every level below 28; otherwise
                        // control goes to the plain recreate at the end.
                        if ((!needsRelaunchCall || relaunchMethod != null) &&
                            (ActivityRecreateHelper.performStopMethod != null || ActivityRecreateHelper.performStopFallbackMethod != null)
                        ) {
                            try {
                                // token and activityThread are read from the activity by
                                // reflection, and if either is null control drops to the plain
                                // recreate.
                                val token = ActivityRecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        // The callbacks are registered before the recreate call,
                                        // so they are already attached when it runs.
                                        val callbacks = RecreateLifecycleCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreateHelper.mainHandler
                                        // Step 21 is posted before recreating and step 22 in the
                                        // finally, so both enter the main handler queue in that
                                        // order even if the recreate call throws.
                                        handler.post(PostedStep(21, callbacks, token))
                                        try {
                                            // Below API 26 the plain recreate runs here between
                                            // the two posted steps; API 26 and 27 call the
                                            // relaunch method with the token and fixed arguments
                                            // instead.
                                            if (!needsRelaunchCall) {
                                                activity.recreate()
                                            } else {
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0,
                                                    false, null, null, false, false
                                                )
                                            }
                                        } finally {
                                            handler.post(PostedStep(22, application, callbacks))
                                        }
                                        // Returning skips the fallback, so a successful path
                                        // recreates only once.
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        // Reached when a required method, token or thread is missing, or when any
                        // step in the try throws.
                        activity.recreate()
                    }
                }
            }

            else -> {
                // Kinds not matched above, including negative ones, treat target as a token string
                // and register it.
                FirebaseMessageRepository.instance.registerFirebaseToken(target as String)
            }

        }
    }
}
