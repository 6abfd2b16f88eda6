package com.sysalor.material.util.download

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Copies a downloaded [body] to destDir/fileName and emits the copied share as a whole percent
 * (512 of 2,048 bytes gives 25). A body of unknown length emits no progress, only completion.
 * Disposal is checked before each write, so a disposed subscriber stops the copy mid-stream.
 */
class ResponseBodyWriter(
    private val destDir: String,
    private val fileName: String,
    private val body: ResponseBody
) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        var input: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            input = body.byteStream()
            val total = body.contentLength()
            val dir = File(destDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            fos = FileOutputStream(File(dir, fileName))
            val buf = ByteArray(8192)
            var copied = 0L
            while (true) {
                val len = input.read(buf)
                if (len == -1) break
                if (emitter.isDisposed) return
                fos.write(buf, 0, len)
                copied += len
                if (total > 0) {
                    emitter.onNext((100 * copied / total).toInt())
                }
            }
            fos.flush()
            if (!emitter.isDisposed) emitter.onComplete()
        } catch (e: Exception) {
            if (!emitter.isDisposed) emitter.onError(e)
        } finally {
            try {
                input?.close()
            } catch (_: Throwable) {
            }
            try {
                fos?.close()
            } catch (_: Throwable) {
            }
        }
    }
}
