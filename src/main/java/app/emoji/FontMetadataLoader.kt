package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat
import app.animation2.TaskRunnable
import java.util.concurrent.Executors

/**
 * Loads the emoji metadata from a downloadable font: [load] keeps the callback and runs the
 * kind 17 task of [TaskRunnable] on a background thread, which fetches the font, builds the
 * metadata and reports to [callback].
 */
class FontMetadataLoader(context: Context, private val request: FontRequest) : EmojiCompat.MetadataRepoLoader {
    val context: Context = context.applicationContext
    val lock = Any()
    var callback: EmojiCompat.MetadataRepoLoaderCallback? = null

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        synchronized(lock) {
            callback = loaderCallback
        }
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(TaskRunnable(this, 17))
        executor.shutdown()
    }

    /** Fetches the font family and returns its first font; a status other than OK throws. */
    fun fetchFonts(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        val fonts = result.fonts
        if (fonts == null || fonts.isEmpty()) {
            throw RuntimeException("fetchFonts failed (empty result)")
        }
        return fonts[0]
    }

    fun cleanUp() {
        synchronized(lock) {
            callback = null
        }
    }
}
