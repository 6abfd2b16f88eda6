package voicechange

/**
 * Whether the voice change task has finished and its output may be touched.
 */
object VoiceChangeState {
    @JvmStatic
    @Volatile
    var ready: Boolean = true
}
