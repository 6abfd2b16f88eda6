package app.gallery

import com.sysalor.common.util.SPUtil
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Steps of the saved-materials count: mode 4 maps a queried image list to its size, mode 5 stores
 * that count as the number of semi-finished materials.
 */
class GalleryImageMapper(private val mode: Int) : Function<Any?, Any?>, Consumer<Any?> {

    override fun apply(value: Any?): Any? {
        return (value as List<*>).size
    }

    override fun accept(value: Any?) {
        SPUtil.setSP("semi_finished_count", value as Int)
    }
}
