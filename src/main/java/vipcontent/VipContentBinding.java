package vipcontent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bindings.NoNetBinding;
import freeplan.FreePlanBinding;

/** The card area over the gallery: the free-credit card (adapter) or the no-network card (holder). */
public final class VipContentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FreePlanBinding adapter;
    public final NoNetBinding holder;

    public VipContentBinding(ConstraintLayout rootLayout, FreePlanBinding adapter, NoNetBinding holder) {
        this.rootLayout = rootLayout;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
