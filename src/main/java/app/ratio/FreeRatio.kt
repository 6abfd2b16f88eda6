package app.ratio

/**
 * Pairs an icon and its selected icon with a ratio's label and value.
 */
data class FreeRatio(
    val iconRes: Int,
    val iconResSelect: Int,
    val ratioStr: String,
    val ratioValue: Float
) {
    /** Whether this ratio is the one chosen in the list. */
    var isSelected: Boolean = false
}
