/*
 * Holds the views of one inflated layout as public final fields, so callers reach them without
 * lookups. getRoot exposes the root ConstraintLayout, as the ViewBinding contract requires. Every
 * field is set once in the constructor and never reassigned.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.TwoPartBinding;

public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView image;
    public final RecyclerView list;
    public final AppCompatTextView title;
    public final View divider;
    public final TwoPartBinding metadata;
    public final ConstraintLayout secondary;
    public final ConstraintLayout tertiary;
    public final ConstraintLayout quaternary;
    public final ConstraintLayout quinary;
    public final ConstraintLayout senary;
    public final ConstraintLayout septenary;
    public final ConstraintLayout octonary;

    /**
     * Parameters arrive in a different order from the field declarations: the root, then the seven
     * layouts, then metadata, image, list, title and divider. A caller that swaps two of the
     * same-typed layouts gets no compile error, only mismatched views.
     */
    public ConstraintBinding(ConstraintLayout root, ConstraintLayout secondary, ConstraintLayout tertiary, ConstraintLayout quaternary, ConstraintLayout quinary, ConstraintLayout senary, ConstraintLayout septenary, ConstraintLayout octonary, TwoPartBinding metadata, AppCompatImageView image, RecyclerView list, AppCompatTextView title, View divider) {
        this.root = root;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.septenary = septenary;
        this.octonary = octonary;
        this.metadata = metadata;
        this.image = image;
        this.list = list;
        this.title = title;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
