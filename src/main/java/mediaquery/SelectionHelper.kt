package mediaquery

import android.os.Build
import io.reactivex.internal.functions.TaggedFunctions
import io.reactivex.internal.util.StatelessFunctions

/**
 * Builds the media store selections: folders by RELATIVE_PATH from API 29, by the _data column
 * before it.
 */
object SelectionHelper {
    @JvmField
    val pathSelection: RelativePathSelection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        TaggedFunctions(0)
    } else {
        val legacy = StatelessFunctions()
        object : RelativePathSelection {
            override fun allPathsSelection(): String = legacy.getDataColumnName()

            override fun pathsSelection(relativePath: Array<String>): String = legacy.buildLikeSelection(relativePath)

            override fun excludedPathsSelection(relativePaths: List<String?>): String =
                legacy.buildExternalPathSelection(relativePaths.filterNotNull().toMutableList())

            override fun pathsArgs(relativePath: Array<String>): Array<String> = legacy.bucketNames(relativePath)

            override fun excludedPathsArgs(relativePaths: List<String?>): Array<String> =
                legacy.externalPaths(relativePaths.filterNotNull())
        }
    }

    /** One "mime_type=?" per type, joined by or; the types are bound as the selection arguments. */
    @JvmStatic
    fun mimeTypeSelection(mimeTypes: Array<String>): String {
        return mimeTypes.joinToString(" or ") { "${android.provider.MediaStore.MediaColumns.MIME_TYPE}=?" }
    }
}
