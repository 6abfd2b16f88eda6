/*
 * Value type holding one window's orientation and its system bar, toolbar and screen heights. The
 * hand-written hashCode folds every field in, multiplying by 31 at each step, so equal instances
 * hash alike.
 */
package app.device

import android.view.Window

data class DeviceInfo (
    val window: Window,
    val isPortrait: Boolean,
    val statusBarH: Int,
    val navigationBarH: Int,
    val toolbarH: Int,
    val screenH: Int,
    val screenWithoutSystemUiH: Int,
    val screenWithoutNavigationH: Int,
) {
    // The flag counts as 1 or 0.
    override fun hashCode(): Int {
        var result = window.hashCode()
        result = result * 31 + if (isPortrait) 1 else 0
        result = result * 31 + statusBarH
        result = result * 31 + navigationBarH
        result = result * 31 + toolbarH
        result = result * 31 + screenH
        result = result * 31 + screenWithoutSystemUiH
        result = result * 31 + screenWithoutNavigationH
        // Integer overflow in the running product simply wraps around, and the result is still a
        // valid hash.
        return result
    }
}
