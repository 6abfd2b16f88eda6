/*
 * Forwards a release of the back key on the privacy agreement dialog to the hosting activity's
 * onBackPressed and consumes that event; all other keys fall through.
 */
package com.prirara.retouch.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    public final PrivacyAgreementDialog dialog;

    public DialogBackKeyListener(PrivacyAgreementDialog privacyAgreementDialog) {
        this.dialog = privacyAgreementDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PrivacyAgreementDialog dialogFragment = this.dialog;
        // Back is forwarded once, on release.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // When the fragment is detached there is no activity, so nothing is forwarded, but the
            // release is still consumed.
            if (dialogFragment.getActivity() != null) {
                dialogFragment.getActivity().onBackPressed();
            }
            return true;
        }
        // The back key's down press also returns false and reaches the dialog's own key handling.
        return false;
    }
}
