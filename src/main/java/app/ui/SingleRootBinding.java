/*
 * Binds a layout whose only referenced view is its ConstraintLayout root, returned unchanged by
 * getRoot.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleRootBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;

    public SingleRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
