/*
 * Bundles three unrelated callback roles in one class, and each entry point reads the four
 * constructor values through its own casts. As a subscription callback it logs an analytics pair,
 * flags the material as downloading and redraws its row. As a critical section it forwards item
 * and position to logAndUpdateState on owner and returns that result. As a listener event it
 * reports a media item transition. Each entry point needs owner and item to hold the types it
 * casts to, or the cast throws ClassCastException.
 */
package com.sysalor.editor.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.bean.IMaterialBean
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import functional.Callback
import io.reactivex.disposables.Disposable

/**
 * Shared callback: mode 0 marks a double exposure download as started, any other mode a spiral one;
 * the same instance also serves as a critical section and listener event.
 */
class DownloadStartAction(
    val owner: Any?,
    val item: Any?,
    val position: Int,
    val mode: Int
) : Callback<Disposable>,
    SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<AnalyticsListener> {

    /**
     * The adapter becomes owner and the bean becomes item, with mode fixed at 1, so accept always
     * takes the else branch for instances built here.
     */
    constructor(bean: IMaterialBean, adapter: BaseQuickAdapter<*, *>, position: Int) :
        this(adapter, bean, position, 1)

    /**
     * The Disposable argument is ignored; only mode chooses the branch.
     */
    override fun accept(t: Disposable?) {
        when (mode) {
            0 -> {
                val activity = owner as QuickArtDoubleExposureActivity
                activity.analysis(
                    R.string.anal_simple_double_exp_contrast,
                    R.string.anal_edit_photo_start_download
                )
                (item as IMaterialBean).isDownloading = true
                // A finishing activity skips the row refresh, but the bean is still flagged.
                if (!activity.isFinishing) {
                    activity.materialAdapter?.notifyItemChanged(position)
                }
            }
            else -> {
                val bean = item as IMaterialBean
                // The application context is used here because in this mode owner is the adapter,
                // not an activity.
                BaseContext.getContext().analysis(
                    R.string.anal_simple_spiral_contrast,
                    R.string.anal_edit_photo_start_download
                )
                bean.isDownloading = true
                (owner as BaseQuickAdapter<*, *>).notifyItemChanged(position)
            }
        }
    }

    override fun execute(): Any? {
        // Here item must be a TransportContext and position is the int argument.
        return (owner as Uploader).logAndUpdateState(item as TransportContext, position)
    }

    override fun invoke(listener: AnalyticsListener) {
        // Here owner is the EventTime, item is a nullable MediaItem and position is the reason
        // argument.
        listener.onMediaItemTransition(owner as AnalyticsListener.EventTime, item as MediaItem?, position)
    }
}
