package androidx.core.splashscreen

import android.view.View
import android.view.ViewTreeObserver
import app.compat.TaggedWrapper

/**
 * Holds the first frame of the content back while the splash condition kept in the wrapper asks
 * to stay on screen; once it lets go, the listener removes itself and drawing goes on.
 */
class SplashPreDrawListener(private val wrapper: TaggedWrapper, private val content: View, private val kind: Int) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val condition = wrapper.extra as SplashScreen.KeepOnScreenCondition?
        if (condition != null && condition.shouldKeepOnScreen()) {
            return false
        }
        content.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
