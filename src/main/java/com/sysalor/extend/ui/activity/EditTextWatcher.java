/*
 * Reacts to text edits in one of two ways chosen by mode: onTextChanged may toggle a dialog's
 * confirm button, and afterTextChanged may save the cursor position into a soft input controller.
 * beforeTextChanged does nothing in any mode.
 */
package com.sysalor.extend.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.prirara.retouch.ui.dialog.TemporaryVipDialog;

import com.prirara.retouch.databinding.DialogSubscribeGuideBinding;

import app.editor.ui.SoftInputController;

/**
 * mode fixes the target type: 1 is TemporaryVipDialog, any value but 0 and 1 is
 * SoftInputController, and 0 does nothing (the extend result screen keeps its own watcher); a
 * mismatched target throws ClassCastException.
 */
public final class EditTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    private void syncText(Editable s) {
    }

    private void onBeforeChange(CharSequence s, int start, int count, int after) {
    }

    private void onCountChange(CharSequence s, int start, int count, int after) {
    }

    private void onInputChange(CharSequence s, int start, int count, int after) {
    }

    private void onFocusChange(CharSequence s, int start, int count, int after) {
    }

    private void onSelectionChange(CharSequence s, int start, int count, int after) {
    }

    /**
     * A null field or null text counts as empty, so a field missing from the binding leaves the
     * confirm button disabled.
     */
    private static boolean hasText(AppCompatEditText input) {
        return input != null && input.getText() != null && input.getText().length() > 0;
    }

    public EditTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No mode reacts before a change: cases 0 and 1 fall out of the switch and other modes
        // have no case.
        switch (this.mode) {
            case 0:
            case 1:
        }

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                break;
            case 1: {
                // The confirm button is enabled only while both the account and the password
                // field hold text.
                TemporaryVipDialog dialog = (TemporaryVipDialog) this.target;
                DialogSubscribeGuideBinding binding = dialog.binding;
                // With no binding or no confirm button there is nothing to update, so the change
                // is ignored.
                if (binding == null || binding.tvConfirm == null) {
                    break;
                }
                // Re-evaluated on every keystroke in either field; clearing one field disables the
                // button again.
                binding.tvConfirm.setEnabled(hasText(binding.etAccount) && hasText(binding.etPwd));
                break;
            }
            default:
                // Other modes act only after the change, in afterTextChanged.
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            default: {
                SoftInputController controller = (SoftInputController) this.target;
                // The start index is saved only when getFocusEditText() is true, the edit text has
                // focus and getReadyToShow() is false. For example, after typing two characters
                // into an empty field the selection start is 2, and 2 is stored.
                if (controller.getFocusEditText() && controller.getEditText().hasFocus() && !controller.getReadyToShow()) {
                    controller.setInitialIndex(controller.getEditText().getSelectionStart());
                }
                break;
            }
        }
    }
}
