package app.util

/**
 * Names for trace sections, which the platform limits to 127 characters.
 */
object TraceTags {
    private const val MAX_LENGTH = 127

    @JvmStatic
    fun truncate(tag: String): String = if (tag.length > MAX_LENGTH) tag.substring(0, MAX_LENGTH) else tag
}
