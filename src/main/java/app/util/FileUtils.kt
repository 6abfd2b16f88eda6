package app.util

import android.media.ExifInterface
import java.io.File

/**
 * File helpers of the video engine: sizes, folders, extensions, EXIF rotation, and telling Uri
 * strings from plain paths.
 */
object FileUtils {

    /** Size in bytes; 0 for a missing file. */
    @JvmStatic
    fun getFileSize(path: String?): Long {
        if (path.isNullOrEmpty()) {
            return 0L
        }
        val file = File(path)
        return if (file.isFile) file.length() else 0L
    }

    /** Creates the folder and its parents; true when it exists afterwards. */
    @JvmStatic
    fun createDirectory(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val folder = File(path)
        return folder.isDirectory || folder.mkdirs()
    }

    /** Index of the last '.', or -1 when there is none. */
    @JvmStatic
    fun getExtensionIndex(path: String?): Int = path?.lastIndexOf('.') ?: -1

    /** The text after the last '.', or "" when there is none. */
    @JvmStatic
    fun getFileExtension(path: String?): String {
        val index = getExtensionIndex(path)
        return if (path == null || index < 0) "" else path.substring(index + 1)
    }

    @JvmStatic
    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Deletes the file, or the folder with everything in it. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) {
            return true
        }
        return file.deleteRecursively()
    }

    /** Whether the text is a Uri with a scheme ("content://...", "file://..."), not a plain path. */
    @JvmStatic
    fun isUri(path: String?): Boolean = path != null && path.contains("://")

    /** Whether the media is reached through a content Uri rather than a file path. */
    @JvmStatic
    fun isScopedPath(path: String?): Boolean = path != null && path.startsWith("content://")

    /** Stores the rotation in degrees (0, 90, 180 or 270) as the image's EXIF orientation. */
    @JvmStatic
    fun writeRotation(rotation: Int, path: String) {
        val orientation = when ((rotation % 360 + 360) % 360) {
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> ExifInterface.ORIENTATION_NORMAL
        }
        try {
            val exif = ExifInterface(path)
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            exif.saveAttributes()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
