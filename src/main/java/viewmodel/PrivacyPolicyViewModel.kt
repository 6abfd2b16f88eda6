package viewmodel

import androidx.lifecycle.ViewModel

/** The privacy policy dialog's view model; the dialog creates it and keeps its text elsewhere. */
class PrivacyPolicyViewModel : ViewModel()
