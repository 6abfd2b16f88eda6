package util

/**
 * Checks the value a suspended call resumed with: a failed Result rethrows its exception, any
 * other value passes.
 */
object ResultUtils {
    @JvmStatic
    fun check(result: Any?) {
        if (result is Result<*>) {
            result.getOrThrow()
        }
    }
}
