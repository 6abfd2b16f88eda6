package app.callback

import androidx.core.splashscreen.SplashScreen

/** The splash screen's default condition: it never asks to stay on screen. */
class MultiCallback(private val mode: Int) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = false
}
