package mediaquery

/** Media store selections of the folders to query and to leave out. */
interface RelativePathSelection {
    fun allPathsSelection(): String
    fun pathsSelection(relativePath: Array<String>): String
    fun excludedPathsSelection(relativePaths: List<String?>): String

    /** The values bound to [pathsSelection]'s placeholders, in order: the folders as given. */
    fun pathsArgs(relativePath: Array<String>): Array<String> = relativePath

    /** The values bound to [excludedPathsSelection]'s placeholders, in order: the folders as given. */
    fun excludedPathsArgs(relativePaths: List<String?>): Array<String> = relativePaths.requireNoNulls().toTypedArray()
}
