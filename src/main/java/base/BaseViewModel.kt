package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The app's view models hold the Application, so they outlive any one screen's context; a screen
 * may also add one as an observer of its lifecycle.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver
