/*
 * Inflates activity_vip_payment_recovery, or wraps a root that is already inflated, and keeps its
 * nine child views in final fields. Both inflate overloads end in bind, which checks each id in
 * turn. bind builds the binding only when every view is present, and otherwise throws with the
 * resource name of the first missing id. The loading section is wrapped by its own binding, and
 * getRoot returns the root cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.prirara.retouch.R;
import com.sysalor.common.databinding.LayoutViewLoadingBinding;
import views.ViewFinder;

/**
 * Binding for activity_vip_payment_recovery: the offer to finish a payment that did not go through.
 */
public final class ActivityVipPaymentRecoveryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout clStart;
    public final LayoutViewLoadingBinding includeLoading;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivRightIcon;
    public final AppCompatTextView tvFreeTrial;
    public final AppCompatTextView tvFreeTrialInfo;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvStartDesc;
    public final AppCompatTextView tvTime;

    public ActivityVipPaymentRecoveryBinding(ConstraintLayout rootView, ConstraintLayout clStart, LayoutViewLoadingBinding includeLoading, AppCompatImageView ivClose, AppCompatImageView ivRightIcon, AppCompatTextView tvFreeTrial, AppCompatTextView tvFreeTrialInfo, AppCompatTextView tvPrice, AppCompatTextView tvStartDesc, AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.clStart = clStart;
        this.includeLoading = includeLoading;
        this.ivClose = ivClose;
        this.ivRightIcon = ivRightIcon;
        this.tvFreeTrial = tvFreeTrial;
        this.tvFreeTrialInfo = tvFreeTrialInfo;
        this.tvPrice = tvPrice;
        this.tvStartDesc = tvStartDesc;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityVipPaymentRecoveryBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the layout is inflated with no parent to take layout
        // parameters from and comes back unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityVipPaymentRecoveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true. The parent still
        // supplies layout parameters, but the view is added only by the explicit addView below,
        // and bind then runs on the layout's own root rather than on the parent.
        View root = inflater.inflate(R.layout.activity_vip_payment_recovery, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view in order; the first one missing is named in the exception. */
    public static ActivityVipPaymentRecoveryBinding bind(View rootView) {
        // id is declared outside the labelled block so that after a break it still holds the id
        // whose lookup failed, which the message below turns into a resource name.
        int id;
        // Each lookup sets id first and breaks out of this block on a null result, so reaching the
        // return inside means every view was found. For example, if tv_price is absent, id equals
        // R.id.tv_price at the break and the exception names it.
        missingId: {
            id = R.id.cl_start;
            // If the view found has another class, the cast throws ClassCastException instead of
            // the missing-view exception.
            ConstraintLayout clStart = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clStart == null) {
                break missingId;
            }

            id = R.id.include_loading;
            View includeLoadingView = ViewFinder.findChildViewById(id, rootView);
            if (includeLoadingView == null) {
                break missingId;
            }
            // Only the included root is checked for null here; its children are left to
            // LayoutViewLoadingBinding.bind.
            LayoutViewLoadingBinding includeLoading = LayoutViewLoadingBinding.bind(includeLoadingView);

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_right_icon;
            AppCompatImageView ivRightIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivRightIcon == null) {
                break missingId;
            }

            id = R.id.tv_free_trial;
            AppCompatTextView tvFreeTrial = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvFreeTrial == null) {
                break missingId;
            }

            id = R.id.tv_free_trial_info;
            AppCompatTextView tvFreeTrialInfo = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvFreeTrialInfo == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView tvPrice = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_start_desc;
            AppCompatTextView tvStartDesc = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvStartDesc == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so the layout's root must be one, and the
            // arguments must follow the constructor's parameter order.
            return new ActivityVipPaymentRecoveryBinding((ConstraintLayout) rootView, clStart, includeLoading, ivClose, ivRightIcon, tvFreeTrial, tvFreeTrialInfo, tvPrice, tvStartDesc, tvTime);
        }
        // This local shares its name with the label, which Java allows because labels and
        // variables are separate namespaces. getResourceName turns the numeric id into a
        // package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
