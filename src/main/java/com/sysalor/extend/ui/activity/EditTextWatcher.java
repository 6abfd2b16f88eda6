package com.sysalor.extend.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.retouch.ui.dialog.TemporaryVipDialog;

import app.ui.ComponentHolder;

import databinding.ExtendImageResultBinding;

import app.editor.ui.SoftInputController;

/**
 * mode fixes the target type: 0 is ExtendImageResultActivity, 1 is TemporaryVipDialog, any other
 * value is SoftInputController; a mismatched target throws ClassCastException.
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

    public EditTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No mode does anything before a change.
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
                // Enable the confirm button only when both inputs are non-empty
                TemporaryVipDialog dialog = (TemporaryVipDialog) this.target;
                ComponentHolder binding = dialog.binding;
                View view = null;
                AppCompatEditText firstInput;
                Editable text;
                if (binding != null && (firstInput = (AppCompatEditText) binding.factoryProvider) != null) {
                    text = firstInput.getText();
                } else {
                    text = null;
                }
                // String.valueOf turns a null Editable into "null", so a missing field also passes
                // this length check.
                if (String.valueOf(text).length() > 0) {
                    ComponentHolder binding1 = dialog.binding;
                    AppCompatEditText secondInput;
                    Editable text1;
                    if (binding1 != null && (secondInput = (AppCompatEditText) binding1.extrasProvider) != null) {
                        text1 = secondInput.getText();
                    } else {
                        text1 = null;
                    }
                    if (String.valueOf(text1).length() > 0) {
                        // Both fields hold text, so the button held in binding.viewModel is
                        // enabled.
                        ComponentHolder binding2 = dialog.binding;
                        if (binding2 != null) {
                            view = (AppCompatTextView) binding2.viewModel;
                        }
                        if (view == null) {
                            break;
                        }
                        view.setEnabled(true);
                        break;
                    }
                }
                // Reached when either field is empty; the same button is disabled.
                ComponentHolder binding3 = dialog.binding;
                if (binding3 != null) {
                    view = (AppCompatTextView) binding3.viewModel;
                }
                if (view == null) {
                    break;
                }
                view.setEnabled(false);
                break;
            }
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0: {
                ExtendImageResultActivity activity = (ExtendImageResultActivity) this.target;
                // promptMode 0 edits the negative prompt; any other value edits the positive one.
                if (activity.promptMode == 0) {
                    activity.negativePrompt = String.valueOf(s);
                } else {
                    activity.positivePrompt = String.valueOf(s);
                }
                // Length is counted once and used for both the clear button and the counter.
                int length = String.valueOf(s).length();
                ExtendImageResultBinding binding = activity.binding;
                View clearView;
                if (binding != null) {
                    clearView = binding.clearView;
                } else {
                    clearView = null;
                }
                if (clearView != null) {
                    // The clear button appears only while there is text.
                    clearView.setVisibility(length > 0 ? 0 : 8);
                }
                ExtendImageResultBinding binding1 = activity.binding;
                TextView counterText = null;
                if (binding1 != null) {
                    counterText = binding1.counterText;
                }
                if (counterText != null) {
                    // Shows length against 500, e.g. 37 gives "37/500"; the limit is not enforced
                    // here.
                    counterText.setText(length + "/500");
                }
                return;
            }
            case 1:
                break;
            default: {
                SoftInputController controller = (SoftInputController) this.target;
                // The cursor position is saved only while focus is wanted, the field has it and
                // readyToShow is false.
                if (controller.focusEditText && controller.editText.hasFocus() && !controller.readyToShow) {
                    controller.initialIndex = controller.editText.getSelectionStart();
                }
                break;
            }
        }
    }
}
