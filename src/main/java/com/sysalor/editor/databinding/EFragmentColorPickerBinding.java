/*
 * Gives typed access to the color picker panel's views. The inflate overloads build
 * R.layout.e_fragment_color_picker and pass its root to bind, which checks eight ids in turn and
 * only then calls the constructor. The root must be a ConstraintLayout. dclRoot is looked up by id
 * like every other child, not taken from the root. Any absent id makes bind throw with that id's
 * resource name.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.colorpicker.ColorPickerView;
import com.sysalor.common.view.dragconslayout.DragConsLayout;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentColorPickerBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Barrier barrier;
    public final ConstraintLayout clHandle;
    public final ColorPickerView colorPickerView;
    /**
     * Found under rootView by R.id.dcl_root, whereas root is simply the view handed to bind.
     */
    public final DragConsLayout dclRoot;
    public final AppCompatImageView ivColorPicker;
    public final AppCompatImageView ivColorWheel;
    public final AppCompatImageView ivHandle;
    public final RecyclerView recyclerView;

    public EFragmentColorPickerBinding(ConstraintLayout rootView,
            Barrier barrier, ConstraintLayout clHandle,
            ColorPickerView colorPickerView, DragConsLayout dclRoot,
            AppCompatImageView ivColorPicker, AppCompatImageView ivColorWheel,
            AppCompatImageView ivHandle, RecyclerView recyclerView) {
        this.root = rootView;
        this.barrier = barrier;
        this.clHandle = clHandle;
        this.colorPickerView = colorPickerView;
        this.dclRoot = dclRoot;
        this.ivColorPicker = ivColorPicker;
        this.ivColorWheel = ivColorWheel;
        this.ivHandle = ivHandle;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with a null parent, so no layout params come from a parent
     * and nothing is attached.
     */
    public static EFragmentColorPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EFragmentColorPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the new root, not parent, is returned and bound; attaching
        // happens by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.e_fragment_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root whose subtree has all eight ids with the view types cast
     * below.
     */
    public static EFragmentColorPickerBinding bind(View rootView) {
        int id;
        // A null from any lookup breaks to the error path with id still naming that view; the
        // order of steps fixes which missing id is reported.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewFinder.findChildViewById(id, rootView);
            if (barrier == null) {
                break missingId;
            }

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

            id = R.id.iv_color_picker;
            AppCompatImageView ivColorPicker = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivColorPicker == null) {
                break missingId;
            }

            id = R.id.iv_color_wheel;
            AppCompatImageView ivColorWheel = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivColorWheel == null) {
                break missingId;
            }

            id = R.id.iv_handle;
            AppCompatImageView ivHandle = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivHandle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // A view with this id but of another type fails the cast with ClassCastException, not
            // the missing-view message.
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast comes only after all eight lookups succeed.
            return new EFragmentColorPickerBinding((ConstraintLayout) rootView, barrier, clHandle,
                    colorPickerView, dclRoot, ivColorPicker, ivColorWheel, ivHandle, recyclerView);
        }
        // Builds the message from the full resource name, for example package:id/iv_handle, of the
        // first id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
