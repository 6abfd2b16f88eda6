package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members of its own. Everything comes from n1_2.
 */
public final class EditorViewModel extends ViewModel {
}
