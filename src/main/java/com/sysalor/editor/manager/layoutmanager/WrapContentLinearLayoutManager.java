/*
 * LinearLayoutManager that wraps the child layout pass in a catch-all, so an exception raised
 * while laying out children does not propagate to RecyclerView. Apart from that, behaviour is the
 * same as the parent class.
 */
package com.sysalor.editor.manager.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import org.jetbrains.annotations.Nullable;

public final class WrapContentLinearLayoutManager extends LinearLayoutManager {

   public WrapContentLinearLayoutManager(@Nullable Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
      super(context, attributeSet, defStyleAttr, defStyleRes);
   }

   @Override
   public void onLayoutChildren(@Nullable Recycler recycler, @Nullable State state) {
      // Any Exception from the parent layout is caught and discarded, so that pass ends early with
      // whatever children it had placed. Errors that are not Exceptions still propagate.
      try {
         super.onLayoutChildren(recycler, state);
      } catch (Exception unused) {
      }
   }

   public WrapContentLinearLayoutManager(@Nullable Context context) {
      super(context);
   }

   public WrapContentLinearLayoutManager(@Nullable Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
   }
}
