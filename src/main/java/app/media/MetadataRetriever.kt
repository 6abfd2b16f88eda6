/*
 * Subclasses MediaMetadataRetriever and passes setDataSource(filePath) straight to the base class.
 */
package app.media

import android.media.MediaMetadataRetriever

class MetadataRetriever : MediaMetadataRetriever() {
    override fun setDataSource(filePath: String) {
     super.setDataSource(filePath)
    }
}
