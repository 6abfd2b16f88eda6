/*
 * Binds a FrameLayout toast layout to its message text view; both inflate overloads end in bind,
 * which finds message or throws with its resource name.
 */
package com.sysalor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.R;

import views.ViewFinder;

public final class CommonToastLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView message;

  public CommonToastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root is returned; addView below then attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      // The cast throws ClassCastException if the view under message is not an AppCompatTextView;
      // a null result breaks out instead.
      AppCompatTextView message = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (message == null) {
        break missingId;
      }

      return new CommonToastLayoutBinding((FrameLayout) rootView, message);
    }
    // Reached only when message is absent; getResourceName gives a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
