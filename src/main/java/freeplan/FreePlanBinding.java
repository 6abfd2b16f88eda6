/*
 * Keeps the background image and title text next to the root layout, all final and set once by the
 * constructor with no null check. getRoot hands back the root field.
 */
package freeplan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The free-credit card of the gallery page; view is its root. */
public final class FreePlanBinding implements ViewBinding {
    public final ConstraintLayout view;
    public final AppCompatImageView background;
    public final AppCompatTextView title;

    public FreePlanBinding(ConstraintLayout view, AppCompatImageView background, AppCompatTextView title) {
        this.view = view;
        this.background = background;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return view;
    }
}
