/*
 * Packs a type code and two untyped values into one object that implements four callback
 * interfaces: a task continuation, a ListenerSet analytics event, a gallery list callback and an
 * image source. What owner and args hold depends on the entry point, and each method casts them to
 * the types it expects. Only invoke reads type.
 */
package com.google.android.exoplayer2.analytics

import android.net.Uri

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.bean.getBitmap
import com.sysalor.editor.viewmodel.photomask.PhotoMaskViewModel
import com.sysalor.material.bean.db.MaterialDbBean
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.prirara.retouch.bean.gallery.GalleryImage
import com.prirara.retouch.ui.activity.gallery.GalleryDetailActivity

import reactive.ImageEmitter
import reactive.ImageSubscribeSource

import functional.Callback

import java.util.Date

import kotlin.jvm.internal.Ref

class o_2(
    private val type: Int,
    private val owner: Any?,
    private val args: Any?
) : ListenerSet.Event<Any>, Continuation<Any, Any>, Callback<Any>, ImageSubscribeSource {

    /**
     * Passes the fetch handler, the date in args and the finished task to ConfigFetchHandler.a,
     * and returns that result as the continuation's value.
     */
    override fun then(task: Task<Any>): Any? {
        return ConfigFetchHandler.a(owner as ConfigFetchHandler, args as Date?, task);
    }

    override fun invoke(listener: Any) {
        // Type selects the collector helper by payload: 0 available commands, 1 playback
        // parameters, 2 playback error, and any other value audio attributes.
        when (type) {
            0 -> AnalyticsCollector.z(
                owner as AnalyticsListener.EventTime?,
                args as Player.Commands?,
                listener as AnalyticsListener
            )

            1 -> AnalyticsCollector.U(
                owner as AnalyticsListener.EventTime?,
                args as PlaybackParameters?,
                listener as AnalyticsListener
            )

            2 -> AnalyticsCollector.N(
                owner as AnalyticsListener.EventTime?,
                args as PlaybackException?,
                listener as AnalyticsListener
            )

            else -> AnalyticsCollector.G(
                owner as AnalyticsListener.EventTime?,
                args as AudioAttributes?,
                listener as AnalyticsListener
            )
        }
    }

    /**
     * Shows the loaded images in the pager and jumps to the image whose uri equals the one held in
     * args.
     */
    override fun accept(list: Any) {
        val firstPage = GalleryDetailActivity.DEFAULT_INDEX
        val mainActivity = owner as GalleryDetailActivity
        val objectRef = args as Ref.ObjectRef<Uri>
        // Stays 0 when no uri matches, so the pager opens on the first image; with duplicate
        // matches, the last index wins.
        var imageIndex = 0

        list as MutableList<GalleryImage>
        list.forEachIndexed { index, bean ->
            if (bean.uri != null && bean.uri == objectRef.element) {
                imageIndex = index
            }
        }

        mainActivity.adapter?.setNewInstance(list)
        // Passing false moves to the item without a scroll animation.
        mainActivity.binding?.viewPager?.setCurrentItem(imageIndex, false)
    }

    /**
     * Sends exactly one signal: the material's bitmap if BitmapUtil accepts it, otherwise
     * completion with no item.
     */
    override fun subscribe(imageEmitter: ImageEmitter) {
        val objectRef = owner as Ref.ObjectRef<MaterialDbBean>
        // The view model's application is the context for loading; a null materialLoadSealed gives
        // a null bitmap.
        val bitmap = objectRef.element.materialLoadSealed?.getBitmap(
            (args as PhotoMaskViewModel).getApplication()
        )
        if (BitmapUtil.isUseful(bitmap)) {
            imageEmitter.onNext(bitmap!!)
        } else {
            imageEmitter.onComplete()
        }
    }
}
