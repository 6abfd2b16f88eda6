/*
 * Inflates layout_settings_vip_card, or wraps a root that is already inflated, and keeps its title
 * and description text views. inflate always reaches bind, which looks both views up by id and
 * throws naming the first one absent. getRoot returns the root, which bind requires to be a
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.prirara.retouch.R;
import views.ViewFinder;

/**
 * Binding for layout_settings_vip_card: the VIP offer card on the settings page.
 */
public final class LayoutSettingsVipCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView tvVipTitle;
    public final AppCompatTextView tvVipDesc;

    public LayoutSettingsVipCardBinding(ConstraintLayout rootView, AppCompatTextView tvVipTitle, AppCompatTextView tvVipDesc) {
        this.rootView = rootView;
        this.tvVipTitle = tvVipTitle;
        this.tvVipDesc = tvVipDesc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutSettingsVipCardBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the card comes back detached and without layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static LayoutSettingsVipCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false here whatever the flag says. Adding to the parent happens below, so bind
        // always receives the card's own root and not the parent.
        View root = inflater.inflate(R.layout.layout_settings_vip_card, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view in order; the first one missing is named in the exception. */
    public static LayoutSettingsVipCardBinding bind(View rootView) {
        int id;
        // If tv_vip_title is missing, the break leaves id at R.id.tv_vip_title and the description
        // is never looked up. If only tv_vip_desc is missing, the message names that one.
        missingId: {
            id = R.id.tv_vip_title;
            AppCompatTextView tvVipTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvVipTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_desc;
            AppCompatTextView tvVipDesc = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvVipDesc == null) {
                break missingId;
            }

            return new LayoutSettingsVipCardBinding((ConstraintLayout) rootView, tvVipTitle, tvVipDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
