/*
 * Binds a layout with a ConstraintLayout root that holds a TabLayout and a ViewPager2. Every
 * inflate path ends in bind. bind finds the tab strip first and then the pager. If either is
 * missing it throws, and the message names the first absent one. The binding only stores the views
 * and does not connect the tabs to the pager.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.sysalor.editor.R;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorFragmentTextEditorEmoticonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager;

    public EEditorFragmentTextEditorEmoticonsBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull TabLayout tabLayout,
                                                     @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorFragmentTextEditorEmoticonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorFragmentTextEditorEmoticonsBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root; the parent still
        // supplies layout parameters, and attaching happens separately.
        View root = inflater.inflate(R.layout.e_editor_fragment_text_editor_emoticons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorFragmentTextEditorEmoticonsBinding bind(@NonNull View rootView) {
        // Setting id before each lookup lets the code after the labeled block report the exact
        // view that was not found.
        int id;
        missingId:
        {
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
            if (tabLayout != null) {
                id = R.id.viewpager;
                // Reached only once tab_layout is found, so a failure from here on reports
                // viewpager.
                ViewPager2 viewpager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
                if (viewpager != null) {
                    return new EEditorFragmentTextEditorEmoticonsBinding((ConstraintLayout) rootView,
                            tabLayout,
                            viewpager);
                }
            }
            break missingId;
        }
        // Only a break reaches this point, and id then names the missing child.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
