package editor

import com.obsavel.libgeneral.log.LogCategory
import config.LogSettings

/** The editor's settings: the log category (logger.b) the video editor logs under. */
object EditorConfig {
    @JvmField
    val logger = LogSettings(LogCategory.LC_APP)
}
