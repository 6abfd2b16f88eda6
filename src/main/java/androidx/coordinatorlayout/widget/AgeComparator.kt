package androidx.coordinatorlayout.widget

import com.sysalor.material.bean.MaterialCenterMultiple
import java.io.File

/**
 * Orderings picked by mode: 3 puts downloaded material entries newest first (by the package's
 * add time), 5 puts files oldest first (by last change), so the oldest go first when trimming.
 */
class AgeComparator<T>(private val mode: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return when (mode) {
            3 -> {
                val timeA = (a as MaterialCenterMultiple).materialPackageBean?.addTime ?: 0L
                val timeB = (b as MaterialCenterMultiple).materialPackageBean?.addTime ?: 0L
                timeB.compareTo(timeA)
            }
            else -> (a as File).lastModified().compareTo((b as File).lastModified())
        }
    }
}
