package mediaquery

/** Media store selections of the folders to query and to leave out. */
interface RelativePathSelection {
    fun allPathsSelection(): String
    fun pathsSelection(relativePath: Array<String>): String
    fun excludedPathsSelection(relativePaths: List<String?>): String
}
