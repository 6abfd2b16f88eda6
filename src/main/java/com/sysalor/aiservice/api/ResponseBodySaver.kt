/*
 * Serves as an RxJava map function that passes a downloaded ResponseBody to one of four file
 * writers picked by mode and returns what that writer returns. The same object can also act as an
 * Observable source that forwards destPath, fileName and the emitter to
 * MaterialLocalDataByObservable. The two roles share only the constructor fields, so no call order
 * is required.
 */
package com.sysalor.aiservice.api

import io.reactivex.ObservableEmitter as ImageEmitter
import io.reactivex.ObservableOnSubscribe as ImageSubscribeSource
import com.sysalor.editor.api.RetouchApi
import com.sysalor.material.data.local.MaterialLocalDataByObservable
import com.sysalor.material.util.download.PhotoFrameDownLoad
import com.sysalor.material.util.download.SingleDownload
import io.reactivex.functions.Function as Transform
import okhttp3.ResponseBody

/**
 * Saves a downloaded [ResponseBody] in a way chosen by [mode], or emits local material data
 * when used as a subscribe source.
 */
class ResponseBodySaver(
    @JvmField val destPath: String,
    @JvmField val fileName: String,
    @JvmField val mode: Int
) : Transform<Any, Any?>, ImageSubscribeSource<String> {
    override fun apply(t: Any): Any? {
        // Every branch casts t to ResponseBody, so any other input throws ClassCastException;
        // modes other than 0, 1 and 3, such as 2, take the else branch.
        return when (mode) {
            0 -> {
                val responseBody = t as ResponseBody
                val file = ServiceApis.saveFile(responseBody, destPath, fileName)
                // Yields null when saveFile returns null, otherwise the saved file's absolute
                // path.
                file?.absolutePath
            }
            1 -> {
                val responseBody = t as ResponseBody
                RetouchApi.saveFile(responseBody, destPath, fileName)
            }
            3 -> {
                val responseBody = t as ResponseBody
                PhotoFrameDownLoad.writeResponseToFile(destPath, fileName, responseBody)
            }
            else -> {
                val responseBody = t as ResponseBody
                SingleDownload.writeResponseToFile(destPath, fileName, responseBody)
            }
        }
    }

    override fun subscribe(emitter: ImageEmitter<String>) {
        MaterialLocalDataByObservable.emitMaterialPackageBeanByThemeId(
            destPath,
            fileName,
            emitter
        )
    }
}
