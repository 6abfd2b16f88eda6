/*
 * Holds the gallery screen's views as typed fields, so callers do not look each one up. Callers
 * either inflate, which builds the layout and hands its root to bind, or call bind on a root they
 * already have. bind fetches the back button, ad row, tab strip and pager by id and builds the
 * instance, or throws naming the first id it could not find. The pager is stored twice, as
 * viewPager2 and viewPager, both set from the same argument, so either name reaches one object.
 */
package com.prirara.retouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.prirara.retouch.R;
import views.ViewFinder;

/**
 * Binding for activity_gallery: back button, ad row, and the folder tabs over their pager.
 */
public final class ActivityGalleryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView ivBack;
    public final LinearLayout llAdContent;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;
    /** The same pager, under the name the tab setup listener uses. */
    public final ViewPager2 viewPager;

    public ActivityGalleryBinding(ConstraintLayout rootView, AppCompatImageView ivBack, LinearLayout llAdContent, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llAdContent = llAdContent;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
        this.viewPager = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root's layout params from
        // parent without adding it; the add is done below only when asked, so bind always gets the
        // bare root.
        View root = inflater.inflate(R.layout.activity_gallery, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view in order; the first one missing is named in the exception. */
    public static ActivityGalleryBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump past the constructor call; id keeps the
        // id of the lookup that failed, which the lines after the block turn into a name.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_ad_content;
            LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llAdContent == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
            if (viewPager2 == null) {
                break missingId;
            }

            return new ActivityGalleryBinding((ConstraintLayout) rootView, ivBack, llAdContent, tabLayout, viewPager2);
        }
        // Reached only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
