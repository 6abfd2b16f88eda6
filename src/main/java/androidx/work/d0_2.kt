package androidx.work

import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaExtractor
import android.media.MediaFormat
import com.prirara.retouch.repositorys.plan.ai.AiPlanServiceRepository
import com.sysalor.material.MaterialOptions
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import media.VideoMediaInfo

/**
 * State and helpers shared across the app's parts: the VIP flag, the material center's current
 * options and analytics prefix, and small image and video helpers.
 */
object d0_2 {

    /** VIP flag, kept in step with App.vip by App.setVip. */
    @JvmField
    var a_3: Boolean = false

    /** The material center's reporting hook; reports are sent only while it is set. */
    @JvmField
    var reportHook: Any? = null

    /** The material center's language hook; activities wrap their context only while it is set. */
    @JvmField
    var languageHook: Any? = null

    /** Options of the material center screen now open. */
    @JvmField
    var materialOptions: MaterialOptions? = null

    /** Analytics prefix of the material center screen now open. */
    @JvmField
    var analPrefix: String = ""

    @JvmStatic
    fun r(): AiPlanServiceRepository = AiPlanServiceRepository.instance

    /**
     * Waits up to timeoutMs for the latch; true when it reached zero in time. An interrupt ends the
     * wait early and keeps the thread's interrupt flag.
     */
    @JvmStatic
    fun awaitLatch(latch: CountDownLatch, timeoutMs: Long): Boolean {
        return try {
            latch.await(timeoutMs, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            false
        }
    }

    /**
     * Width, height and rotation in degrees of the image at path; -1 for a size it cannot read.
     */
    @JvmStatic
    fun readImageInfo(path: String?): IntArray {
        val info = intArrayOf(-1, -1, 0)
        if (path.isNullOrEmpty()) {
            return info
        }
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        info[0] = options.outWidth
        info[1] = options.outHeight
        info[2] = try {
            when (ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            0
        }
        return info
    }

    /**
     * Reads the video track of the file at path into info (width, height, rotation, duration in
     * ms) and returns it; width and height become -1 when the file has no readable video track.
     */
    @JvmStatic
    fun readVideoInfo(path: String, info: VideoMediaInfo): VideoMediaInfo {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(path)
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                if (format.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true) {
                    info.width = format.getInteger(MediaFormat.KEY_WIDTH)
                    info.height = format.getInteger(MediaFormat.KEY_HEIGHT)
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        info.rotation = format.getInteger(MediaFormat.KEY_ROTATION)
                    }
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        info.duration = format.getLong(MediaFormat.KEY_DURATION) / 1000L
                    }
                    return info
                }
            }
            info.width = -1
            info.height = -1
        } catch (e: Exception) {
            info.width = -1
            info.height = -1
        } finally {
            extractor.release()
        }
        return info
    }
}
