/*
 * GridLayoutManager whose vertical scrolling can be switched off at runtime through a flag that
 * canScrollVertically reports. Horizontal scrolling and span layout are inherited unchanged.
 */
package com.sysalor.editor.manager.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import org.jetbrains.annotations.Nullable;

public final class ScrollGridLayoutManager extends GridLayoutManager {

   public ScrollGridLayoutManager(@Nullable Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
      super(context, attributeSet, defStyleAttr, defStyleRes);
   }

   /**
    * Defaults to true, so the grid scrolls normally until setCanScrollVertically(false) is called;
    * RecyclerView checks canScrollVertically before each vertical scroll, so the change applies to
    * later gestures.
    */
   public boolean verticalScrollEnabled = true;

   @Override
   public boolean canScrollVertically() {
      return this.verticalScrollEnabled;
   }

   public final void setCanScrollVertically(boolean enabled) {
      this.verticalScrollEnabled = enabled;
   }

   public ScrollGridLayoutManager(@Nullable Context context, int spanCount) {
      super(context, spanCount);
   }

   public ScrollGridLayoutManager(@Nullable Context context, int spanCount, int orientation, boolean reverseLayout) {
      super(context, spanCount, orientation, reverseLayout);
   }
}
