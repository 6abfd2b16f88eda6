package numbers

import java.math.BigDecimal
import java.math.RoundingMode

/** Rounds a ratio to the two decimals the effect file names carry, e.g. 1.7777 gives "1.78". */
object NumberRounder {
    @JvmStatic
    fun round(ratio: Double): String {
        return BigDecimal(ratio).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
