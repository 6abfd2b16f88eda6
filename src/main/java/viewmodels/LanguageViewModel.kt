package viewmodels

import android.app.Application
import base.BaseViewModel

/**
 * View model of the language screen; the list itself comes from LanguageRepository.
 */
class LanguageViewModel(application: Application) : BaseViewModel(application)
