package com.bumptech.glide.load.engine.bitmap_recycle

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The usage limit of a cache folder: it keeps at most [maxCount] files. Touching a cached file
 * and trimming the folder run one after another on the single thread of [executor].
 */
open class FileCountLimit(@JvmField val maxCount: Int) {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Whether a folder of [count] files holding [totalSize] bytes is within the limit. */
    open fun isWithinLimit(count: Int, totalSize: Long): Boolean = count <= maxCount
}
