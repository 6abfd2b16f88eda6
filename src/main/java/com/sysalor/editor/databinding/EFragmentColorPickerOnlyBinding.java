/*
 * Binds R.layout.e_fragment_color_picker_only, which needs only the handle container, the picker,
 * the drag container and the handle image. It lacks the barrier, extra image buttons and list that
 * EFragmentColorPickerBinding requires. Inflating passes the root to bind, which checks four ids
 * in order before constructing. A missing id aborts with that id's resource name.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.colorpicker.ColorPickerView;
import com.sysalor.common.view.dragconslayout.DragConsLayout;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentColorPickerOnlyBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout clHandle;
    public final ColorPickerView colorPickerView;
    public final DragConsLayout dclRoot;
    public final AppCompatImageView ivHandle;

    public EFragmentColorPickerOnlyBinding(ConstraintLayout rootView,
            ConstraintLayout clHandle, ColorPickerView colorPickerView,
            DragConsLayout dclRoot, AppCompatImageView ivHandle) {
        this.root = rootView;
        this.clHandle = clHandle;
        this.colorPickerView = colorPickerView;
        this.dclRoot = dclRoot;
        this.ivHandle = ivHandle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent, so layout params on the layout's root element are dropped and the view stays
     * unattached.
     */
    public static EFragmentColorPickerOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EFragmentColorPickerOnlyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root for bind; a true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.e_fragment_color_picker_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout and each id must map to the type it is cast to, or a
     * ClassCastException escapes.
     */
    public static EFragmentColorPickerOnlyBinding bind(View rootView) {
        int id;
        // The first null lookup breaks here to the error path, and id still holds the failing id
        // at that point.
        missingId: {
            id = R.id.cl_handle;
            ConstraintLayout clHandle = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clHandle == null) {
                break missingId;
            }

            id = R.id.color_picker_view;
            ColorPickerView colorPickerView = (ColorPickerView) ViewFinder.findChildViewById(id, rootView);
            if (colorPickerView == null) {
                break missingId;
            }

            id = R.id.dcl_root;
            DragConsLayout dclRoot = (DragConsLayout) ViewFinder.findChildViewById(id, rootView);
            if (dclRoot == null) {
                break missingId;
            }

            id = R.id.iv_handle;
            AppCompatImageView ivHandle = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivHandle == null) {
                break missingId;
            }

            // Runs only once all four lookups are non-null.
            return new EFragmentColorPickerOnlyBinding((ConstraintLayout) rootView, clHandle,
                    colorPickerView, dclRoot, ivHandle);
        }
        // Turns the failing id into its full resource name, such as package:id/dcl_root, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
