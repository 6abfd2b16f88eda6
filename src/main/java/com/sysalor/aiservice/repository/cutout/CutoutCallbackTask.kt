/*
 * Supplies three small adapters that plug app work into RxJava and Play Services task chains.
 * CutoutCallbackTask runs a manual cutout when an Observable is subscribed and emits either one
 * bitmap or an error. RenameResourceFileFunction is a map step that moves a downloaded video
 * resource from its temporary name to its final name. ConfigFetchContinuation passes its stored
 * fetch state and the finished task on to ConfigFetchHandler.
 */
package com.sysalor.aiservice.repository.cutout

import io.reactivex.ObservableEmitter as ImageEmitter
import io.reactivex.functions.Function as MapFunction
import android.content.Context
import android.graphics.Bitmap
import helper.WindowHelper
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.prirara.retouch.repositorys.AppDownloadResourceRepository
import io.reactivex.ObservableOnSubscribe as ImageSubscribeSource
import app.debug.LogHolder
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref

class CutoutCallbackTask(
    private val localRepository: LocalRepository,
    private val context: Context,
    private val selectedBitmap: Bitmap,
    private val trimap: Bitmap,
) : ImageSubscribeSource<Bitmap> {

    /**
     * The cutout runs synchronously on whatever scheduler subscribes. A null result, or one that
     * AiServiceBitmapUtil.isUseful rejects, becomes an error rather than an empty completion, and
     * any exception from the cutout also goes to onError. Errors are sent only while the emitter
     * is still live.
     */
    override fun subscribe(emitter: ImageEmitter<Bitmap>) {
        try {
            val resultBitmap = localRepository.manualCutout(context, selectedBitmap, trimap)
            if (resultBitmap != null && AiServiceBitmapUtil.isUseful(resultBitmap)) {
                emitter.onNext(resultBitmap)
                emitter.onComplete()
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("bitmap is null"))
                }
            }
        } catch (e: Throwable) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }
}

class RenameResourceFileFunction(
    private val appDownloadResourceRepository: AppDownloadResourceRepository,
    private val tempFileName: Ref.ObjectRef<String>,
    private val resourcesName: String,
) : MapFunction<File, File> {

    private val resourceType: String = "video"

    /**
     * The incoming file is ignored, and the temporary name is read from the shared ref at call
     * time, so the value the ref holds when this step runs is the one used. If renameTo fails, the
     * temporary file is still returned, so downstream code gets a File either way.
     */
    override fun apply(file: File): File {
        var tempFile = File(appDownloadResourceRepository.getResourceDir(resourceType), tempFileName.element)
        val resultFile = File(
            appDownloadResourceRepository.getResourceDir(resourceType),
            resourcesName + AppDownloadResourceRepository.getResourceSuffix(resourcesName, resourceType)
        )
        if (tempFile.renameTo(resultFile)) {
            val logger = LogHolder.logger
            logger.log(
                WindowHelper.startTaggedMessage(logger, "资源下载", "重命名成功:").append(resultFile.name)
                    .toString()
            )
            tempFile = resultFile
        }
        return tempFile
    }
}

class ConfigFetchContinuation(
    private val configFetchHandler: ConfigFetchHandler,
    private val firstTask: Task<*>,
    private val secondTask: Task<*>,
    private val date: Date,
) : Continuation<Any, Any> {

    /**
     * Hands the stored handler, both tasks, the date and the completed task to the static helper,
     * and returns its result as this continuation's result.
     */
    override fun then(task: Task<Any>): Any {
        return ConfigFetchHandler.b(configFetchHandler, firstTask, secondTask, date, task)
    }
}
