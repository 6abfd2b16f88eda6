package interpolation

/**
 * Linear interpolation and the small string helpers that go with animation and error messages.
 */
object Interpolation {

    /** (a - b) * t + c: with a the end, b and c the start and t the fraction, the value at t. */
    @JvmStatic
    fun interpolate(a: Float, b: Float, t: Float, c: Float): Float = (a - b) * t + c

    /** Same as [interpolate]. */
    @JvmStatic
    fun lerp(a: Float, b: Float, t: Float, c: Float): Float = interpolate(a, b, t, c)

    /** (a - b) * t + c. */
    @JvmStatic
    fun multiplyDifferenceAdd(a: Float, b: Float, t: Float, c: Float): Float = interpolate(a, b, t, c)

    /** Throws NullPointerException for null. */
    @JvmStatic
    fun check(value: Any?) {
        checkNotNull(value)
    }

    /** The two values as text, one after the other. */
    @JvmStatic
    fun concat(first: Any?, second: Any?): String = "$first$second"

    /** The prefix followed by the value. */
    @JvmStatic
    fun format(value: Any?, prefix: String): String = prefix + value

    /** prefix, value and suffix joined. */
    @JvmStatic
    fun formatMessage(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
}
