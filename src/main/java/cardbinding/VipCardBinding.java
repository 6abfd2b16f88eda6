package cardbinding;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The plan card of the promotion page; rbtn3 shows the free trial offer. kind records its page. */
public final class VipCardBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final AppCompatRadioButton rbtn3;

    public VipCardBinding(int kind, ConstraintLayout rootView, AppCompatRadioButton rbtn3) {
        this.kind = kind;
        this.rootView = rootView;
        this.rbtn3 = rbtn3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
