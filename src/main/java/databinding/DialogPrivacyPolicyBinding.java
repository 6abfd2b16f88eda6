/*
 * Keeps the root frame of the privacy policy dialog together with its confirm button and update
 * text, each set once by the constructor. getRoot returns that frame.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/** Views of dialog_privacy_policy that the privacy policy dialog keeps. */
public final class DialogPrivacyPolicyBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatButton btnGotIt;
    public final AppCompatTextView tvUpdate;

    public DialogPrivacyPolicyBinding(FrameLayout rootView, AppCompatButton btnGotIt, AppCompatTextView tvUpdate) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.tvUpdate = tvUpdate;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
