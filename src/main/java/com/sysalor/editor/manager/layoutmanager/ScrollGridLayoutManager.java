package com.sysalor.editor.manager.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import org.jetbrains.annotations.Nullable;

public final class ScrollGridLayoutManager extends GridLayoutManager {

   public ScrollGridLayoutManager(@Nullable Context context, @Nullable AttributeSet attributeSet, int i, int i2) {
      super(context, attributeSet, i, i2);
   }

   /**
    * Defaults to true. While false, canScrollVertically reports false, so RecyclerView will not
    * scroll this grid vertically.
    */
   public boolean verticalScrollEnabled = true;

   @Override
   public boolean canScrollVertically() {
      return this.verticalScrollEnabled;
   }

   public final void setCanScrollVertically(boolean z) {
      this.verticalScrollEnabled = z;
   }

   public ScrollGridLayoutManager(@Nullable Context context, int i) {
      super(context, i);
   }

   public ScrollGridLayoutManager(@Nullable Context context, int i, int i2, boolean z) {
      super(context, i, i2, z);
   }
}
