/*
 * Holds direct references to the views of a pager layout for view binding: a root constraint
 * layout, a button, an inner container, an image, a text and a ViewPager2, with getRoot returning
 * the root.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final ConstraintLayout container;
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;
    public final ViewPager2 viewPager;
    /** container, under the name the gallery detail page uses for its progress panel. */
    public final ConstraintLayout clProgress;

    /**
     * Stores each argument as given, without null checks; the third, mineNavigationBar1245, goes
     * into both container and clProgress, so those final fields refer to the same view.
     */
    public PagerLayoutBinding(ConstraintLayout root, AppCompatButton appCompatButton, ConstraintLayout mineNavigationBar1245, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, ViewPager2 viewPager2) {
        this.root = root;
        this.button = appCompatButton;
        this.container = mineNavigationBar1245;
        this.imageView = appCompatImageView;
        this.textView = appCompatTextView;
        this.viewPager = viewPager2;
        this.clProgress = mineNavigationBar1245;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
