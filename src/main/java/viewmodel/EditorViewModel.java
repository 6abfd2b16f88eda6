package viewmodel;

import androidx.lifecycle.n1_2;

/**
 * Declares no members of its own. Everything comes from n1_2.
 */
public final class EditorViewModel extends n1_2 {
}
