package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The app's view models hold the Application, so they outlive any one screen's context.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
