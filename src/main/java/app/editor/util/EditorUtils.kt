package app.editor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.editor.export.EditorEngine
import com.bumptech.glide.PanelUtil
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.obsavel.libenjoyvideoeditor.database.MediaDatabase
import com.obsavel.enjoystatisticssdk.network.CommonData
import java.io.File

/** Helpers of the generated DAOs (column lookup) and of the statistics device id backup. */
object EditorUtils {

    /**
     * The index of a column, or -1. A name the cursor reports wrapped in backticks, as some
     * platform versions do for joined queries, is found as well.
     */
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int {
        val index = cursor.getColumnIndex(name)
        if (index >= 0) {
            return index
        }
        return cursor.getColumnIndex("`$name`")
    }

    /** Like [getColumnIndex], but a missing column throws with the columns the cursor has. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        val index = getColumnIndex(cursor, name)
        if (index >= 0) {
            return index
        }
        val available = cursor.columnNames.joinToString("', '")
        throw IllegalArgumentException("column '$name' does not exist. Available columns: ['$available']")
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** The text of [fileName] under [dir], or "" when it does not exist or can't be read. */
    @JvmStatic
    fun readFileText(dir: String, fileName: String): String {
        val file = File(dir, fileName)
        if (!file.isFile) {
            return ""
        }
        return try {
            file.readText().trim()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Backs the device id up to .videoshowsta/<package>/<server version>_data_id.txt, under the
     * app's external files folder from API 29 and under the external storage root before it.
     */
    @JvmStatic
    fun saveDeviceUuid(context: Context, deviceId: String) {
        val root = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir(null)?.absolutePath ?: return
        } else {
            Environment.getExternalStorageDirectory().absolutePath
        }
        val serverVersion = EnjoyStaInternal.getInstance().serverVersion.toString()
        val file = File(
            root + File.separator + ".videoshowsta/" + CommonData.getInstance().packageName + "/" +
                serverVersion + "_data_id.txt"
        )
        try {
            file.parentFile?.mkdirs()
            file.writeText(deviceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a gray copy of [material] whose mean brightness is moved to that of [source], so the
     * overlay blends into the photo's tone.
     */
    @JvmStatic
    fun applyGrayColorMatch(source: Bitmap, material: Bitmap): Bitmap {
        fun luma(c: Int) = (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c))
        val src = IntArray(source.width * source.height)
        source.getPixels(src, 0, source.width, 0, 0, source.width, source.height)
        val px = IntArray(material.width * material.height)
        material.getPixels(px, 0, material.width, 0, 0, material.width, material.height)
        val srcMean = if (src.isEmpty()) 0f else src.fold(0f) { acc, c -> acc + luma(c) } / src.size
        val matMean = if (px.isEmpty()) 0f else px.fold(0f) { acc, c -> acc + luma(c) } / px.size
        val shift = srcMean - matMean
        for (i in px.indices) {
            val g = (luma(px[i]) + shift).toInt().coerceIn(0, 255)
            px[i] = Color.argb(Color.alpha(px[i]), g, g, g)
        }
        return Bitmap.createBitmap(px, material.width, material.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Builds the export engine's timeline from [mediaDatabase]: one video track holding its clips in
     * order (trim and volume of each, times in milliseconds, a 0..0 trim meaning the whole file),
     * then the AE theme's effects when the project has one.
     */
    @JvmStatic
    fun initOperationData2(engine: EditorEngine, mediaDatabase: MediaDatabase) {
        engine.mediaDatabase = mediaDatabase
        val track = engine.timeline.insertVideoTrack() ?: return
        engine.track = track
        for (clip in mediaDatabase.getClipList()) {
            val engineClip = track.addClip(clip.path) ?: continue
            if (clip.endTime > clip.startTime) {
                engineClip.setTrimIn(clip.startTime)
                engineClip.setTrimOut(clip.endTime)
            }
            if (clip.mediaType == 0) {
                // Volume is stored as 0..100 and passed to the engine as 0..1.
                engineClip.setVolume(clip.videoVolume / 100.0)
            }
        }
        with(PanelUtil) { engine.applyAeTheme(mediaDatabase) }
    }
}
