package selection

/** Media store selections by the _data column, for versions without RELATIVE_PATH. */
interface RelativePathSelection {
    fun getDataColumnName(): String
    fun buildLikeSelection(relativePath: Array<String>): String
    fun buildExternalPathSelection(relativePaths: MutableList<String>): String
}
