package appcontext

import android.content.Context
import app.util.AppHelpers

/**
 * The application context for code that has none at hand; reading it before the application is
 * created throws.
 */
object AppContextHolder {
    @get:JvmName("appContextValue")
    val appContext: Context
        get() = AppHelpers.getApp().applicationContext

    @JvmStatic
    fun appContext(): Context = appContext

    @JvmStatic
    fun getAppContext(): Context = appContext
}
