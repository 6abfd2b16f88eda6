/*
 * inflate builds the layout, optionally adds it to parent, and hands the root to bind. bind finds
 * each view by id under the root with ViewFinder.findChildViewById, casts it to its field type and
 * passes them all to the constructor. The lookups share one labelled block: a null result breaks
 * out with id still holding the id sought, and the code after the block turns that id into its
 * resource name for a NullPointerException. The VIP card is kept as a nested binding rather than
 * as a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.prirara.retouch.R;
import views.ViewFinder;

/**
 * Binding for activity_settings: the VIP card, the settings rows, the version row and recommended apps.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; every other field was found under it by id.
     */
    public final ConstraintLayout rootView;

    public final AppCompatImageView ivBack;
    public final LayoutSettingsVipCardBinding clVipCard;
    public final ConstraintLayout clInvite;
    public final ConstraintLayout clFeedback;
    public final ConstraintLayout clSelectLanguage;
    public final ConstraintLayout clPrivacyPolicy;
    public final ConstraintLayout clUserAgreement;
    public final ConstraintLayout clManageSubscription;
    public final ConstraintLayout clVersion;
    public final AppCompatTextView tvVersionInfo;
    public final AppCompatTextView tvVersionTip;
    public final RecyclerView rvRecommendApp;

    /**
     * Only stores references; bind is where presence and types are checked.
     */
    public ActivitySettingsBinding(ConstraintLayout rootView, AppCompatImageView ivBack, LayoutSettingsVipCardBinding clVipCard, ConstraintLayout clInvite, ConstraintLayout clFeedback, ConstraintLayout clSelectLanguage, ConstraintLayout clPrivacyPolicy, ConstraintLayout clUserAgreement, ConstraintLayout clManageSubscription, ConstraintLayout clVersion, AppCompatTextView tvVersionInfo, AppCompatTextView tvVersionTip, RecyclerView rvRecommendApp) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.clVipCard = clVipCard;
        this.clInvite = clInvite;
        this.clFeedback = clFeedback;
        this.clSelectLanguage = clSelectLanguage;
        this.clPrivacyPolicy = clPrivacyPolicy;
        this.clUserAgreement = clUserAgreement;
        this.clManageSubscription = clManageSubscription;
        this.clVersion = clVersion;
        this.tvVersionInfo = tvVersionInfo;
        this.tvVersionTip = tvVersionTip;
        this.rvRecommendApp = rvRecommendApp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still builds the root's LayoutParams from the
        // XML; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            // The root is added before bind runs, so a missing view throws after parent already
            // holds it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view in order; the first one missing is named in the exception. */
    public static ActivitySettingsBinding bind(View rootView) {
        int id;
        // Twelve lookups run in a fixed order; any break skips the return and falls through to the
        // exception after the block.
        missingId: {
            id = R.id.iv_back;
            // The cast comes before the null check, so a view of the wrong type under this id
            // throws ClassCastException instead of the missing-view error.
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.cl_vip_card;
            // Taken as a plain View and handed to the nested binding's bind, so no cast happens at
            // this level.
            View clVipCardView = ViewFinder.findChildViewById(id, rootView);
            if (clVipCardView == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so anything the nested bind throws comes
            // ahead of a missing cl_invite or later view.
            LayoutSettingsVipCardBinding clVipCard = LayoutSettingsVipCardBinding.bind(clVipCardView);

            id = R.id.cl_invite;
            ConstraintLayout clInvite = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clInvite == null) {
                break missingId;
            }

            id = R.id.cl_feedback;
            ConstraintLayout clFeedback = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clFeedback == null) {
                break missingId;
            }

            id = R.id.cl_select_language;
            ConstraintLayout clSelectLanguage = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clSelectLanguage == null) {
                break missingId;
            }

            id = R.id.cl_privacy_policy;
            ConstraintLayout clPrivacyPolicy = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.cl_user_agreement;
            ConstraintLayout clUserAgreement = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clUserAgreement == null) {
                break missingId;
            }

            id = R.id.cl_manage_subscription;
            ConstraintLayout clManageSubscription = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clManageSubscription == null) {
                break missingId;
            }

            id = R.id.cl_version;
            ConstraintLayout clVersion = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clVersion == null) {
                break missingId;
            }

            id = R.id.tv_version_info;
            AppCompatTextView tvVersionInfo = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvVersionInfo == null) {
                break missingId;
            }

            id = R.id.tv_version_tip;
            AppCompatTextView tvVersionTip = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvVersionTip == null) {
                break missingId;
            }

            id = R.id.rv_recommend_app;
            RecyclerView rvRecommendApp = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvRecommendApp == null) {
                break missingId;
            }

            // The root itself is cast only now, after every child was found, so a root that is not
            // a ConstraintLayout fails here with ClassCastException.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, ivBack, clVipCard, clInvite, clFeedback, clSelectLanguage, clPrivacyPolicy, clUserAgreement, clManageSubscription, clVersion, tvVersionInfo, tvVersionTip, rvRecommendApp);
        }
        // Reached only through a break; getResourceName gives the package:type/entry form, for
        // example one ending in id/tv_version_tip when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so inflate and callers of bind need no throws clause and
        // it passes straight up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
