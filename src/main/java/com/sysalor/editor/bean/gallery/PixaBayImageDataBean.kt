package com.sysalor.editor.bean.gallery

import java.io.Serializable

/**
 * A page of online photos from the Pixabay image search: the totals and the hits with their
 * preview, web and large picture URLs and sizes.
 */
class PixaBayImageDataBean : Serializable {
    var total: Int = 0
    var totalHits: Int = 0
    var hits: List<Hit> = emptyList()

    class Hit : Serializable {
        var id: Long = 0
        var previewURL: String? = null
        var webformatURL: String? = null
        var largeImageURL: String? = null
        var imageWidth: Int = 0
        var imageHeight: Int = 0
    }
}
