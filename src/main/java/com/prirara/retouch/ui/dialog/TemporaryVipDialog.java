/*
 * Full-screen dialog that grants the purchased state when the typed account and password equal the
 * account and password fields. initView binds the inputs and buttons into a
 * DialogSubscribeGuideBinding and attaches one EditTextWatcher to both inputs. onClick either
 * closes the dialog with an analytics event or checks the credentials. A match marks the app
 * purchased, shows a toast and restarts HomeActivity as a fresh task. Success and failure are each
 * logged.
 */
package com.prirara.retouch.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.analytics.AnalyticsExtKt;
import com.sysalor.common.util.ToastUtil;
import com.sysalor.extend.ui.activity.EditTextWatcher;
import com.prirara.retouch.App;
import com.prirara.retouch.R;
import com.prirara.retouch.ui.activity.HomeActivity;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import app.util.AppHelpers;
import views.ViewFinder;
import com.prirara.retouch.databinding.DialogSubscribeGuideBinding;

/**
 * Description: 临时会员弹窗
 */
public class TemporaryVipDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in initView and cleared in onDestroyView, so it is null outside that window.
     */
    public DialogSubscribeGuideBinding binding;

    /** 正确的用户名 */
    public String account = "";
    /** 正确的密码 */
    public String password = "";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_temporary_vip;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        if (rootView != null) {
            // Each lookup stores its id first, so the exception at the end names whichever view is
            // missing. The two ConstraintLayouts are only checked for presence and are not kept.
            int id = R.id.cl_account;
            if ((ConstraintLayout) ViewFinder.find(id, rootView) != null) {
                id = R.id.cl_pwd;
                if ((ConstraintLayout) ViewFinder.find(id, rootView) != null) {
                    id = R.id.et_account;
                    AppCompatEditText accountEdit = (AppCompatEditText) ViewFinder.find(id, rootView);
                    if (accountEdit != null) {
                        id = R.id.et_pwd;
                        AppCompatEditText pwdEdit = (AppCompatEditText) ViewFinder.find(id, rootView);
                        if (pwdEdit != null) {
                            id = R.id.iv_close;
                            AppCompatImageView closeView = (AppCompatImageView) ViewFinder.find(id, rootView);
                            if (closeView != null) {
                                id = R.id.tv_confirm;
                                AppCompatTextView confirmView = (AppCompatTextView) ViewFinder.find(id, rootView);
                                if (confirmView != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one.
                                    this.binding = new DialogSubscribeGuideBinding((ConstraintLayout) rootView, accountEdit, pwdEdit, closeView, confirmView);

                                    // Both the confirm text and the close image route to this
                                    // class's onClick, which tells them apart by view id.
                                    confirmView.setOnClickListener(this);
                                    if (binding != null) {
                                        AppCompatImageView closeImage = (AppCompatImageView) binding.ivClose;
                                        if (closeImage != null) {
                                            closeImage.setOnClickListener(this);
                                        }
                                    }
                                    // One watcher instance is added to both inputs, so it receives
                                    // text changes from either field.
                                    EditTextWatcher textWatcher = new EditTextWatcher(this, 1);
                                    if (binding != null) {
                                        AppCompatEditText editText = (AppCompatEditText) binding.etAccount;
                                        if (editText != null) {
                                            editText.addTextChangedListener(textWatcher);
                                        }
                                    }
                                    if (binding != null) {
                                        AppCompatEditText editText = (AppCompatEditText) binding.etPwd;
                                        if (editText != null) {
                                            editText.addTextChangedListener(textWatcher);
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }

    @Override
    public void onClick(View view) {
        Context context;
        Integer viewId;
        // A null view leaves viewId null, so neither branch matches and the click is ignored.
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        int targetId = R.id.iv_close;
        if (viewId != null && viewId == targetId) {
            context = getContext();
            if (context != null) {
                // The close event is logged only while a context is available, and the dialog is
                // dismissed either way.
                AnalyticsExtKt.analysis(context, new int[]{R.string.anal_test_close});
            }

            dismiss();
        } else {
            targetId = R.id.tv_confirm;
            if (viewId != null && viewId == targetId) {
                String inputAccount;
                // Every missing link (binding, edit text or Editable) falls back to an empty
                // string, so the comparison below never sees null.
                if (binding != null) {
                    AppCompatEditText editText = (AppCompatEditText) binding.etAccount;
                    if (editText != null) {
                        Editable text;
                        if ((text = editText.getText()) != null) {
                            if ((inputAccount = text.toString()) == null) {
                                inputAccount = "";
                            }
                        } else {
                            inputAccount = "";
                        }
                    } else {
                        inputAccount = "";
                    }
                } else {
                    inputAccount = "";
                }
                String inputPassword;
                if (binding != null) {
                    AppCompatEditText editText = (AppCompatEditText) binding.etPwd;
                    if (editText != null) {
                        Editable text;
                        if ((text = editText.getText()) != null) {
                            if ((inputPassword = text.toString()) == null) {
                                inputPassword = "";
                            }
                        } else {
                            inputPassword = "";
                        }
                    } else {
                        inputPassword = "";
                    }
                } else {
                    inputPassword = "";
                }
                // String.equals compares exactly and is case-sensitive, with no trimming, so a
                // stray space or different letter case counts as a mismatch.
                if (inputAccount.equals(account)
                        && inputPassword.equals(password)) {
                    App app = App.instance;
                    // The purchased flag is written first. After that the dialog is dismissed and
                    // HomeActivity is launched.
                    AppHelpers.getApp().setPurchased(true);
                    ToastUtil.longBottom(R.string.lp1388);
                    dismiss();
                    Intent intent = new Intent(AppHelpers.getApp(), HomeActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes the existing task and starts
                    // HomeActivity as the root of a new one. NEW_TASK is also required when
                    // starting an activity from the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppHelpers.getApp().startActivity(intent);
                    // The context is read again after dismiss and null-checked, so the success
                    // event is skipped if the fragment is no longer attached.
                    context = getContext();
                    if (context != null) {
                        AnalyticsExtKt.analysis(context, new int[]{R.string.anal_test_login_success});
                    }
                } else {
                    // On a mismatch the dialog stays open, so the user can correct the input and
                    // try again.
                    ToastUtil.longBottom(R.string.lp1387);
                    context = getContext();
                    if (context != null) {
                        AnalyticsExtKt.analysis(context, new int[]{R.string.anal_test_login_failed});
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped before the base teardown, so its views are not held past
        // onDestroyView.
        binding = null;
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /** 缓存View */
    public final java.util.LinkedHashMap viewCache7 = new java.util.LinkedHashMap();

    /**
     * Nothing in this class adds to viewCache7, and it is cleared on each onDestroyView.
     */
    public final void _$_clearFindViewByIdCache() {
        this.viewCache7.clear();
    }
}
