package config

import appcontext.AppContextHolder

/**
 * The name of the app's folder under a storage root (the package name).
 */
object AppDirConfig {
    @JvmStatic
    val appDirName: String
        get() = AppContextHolder.appContext.packageName
}
