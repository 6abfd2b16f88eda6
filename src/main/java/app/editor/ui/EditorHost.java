/*
 * Host contract for editor UI: look up a view by x, apply a range to an item list, remove an item,
 * and fetch input and reset hooks.
 */
package app.editor.ui;

import android.view.View;

import java.util.ArrayList;

public interface EditorHost {
  View findViewAt(int x);

  void applyRange(
    int slot,
    int requested,
    int limit,
    int current,
    ArrayList items,
    int focused,
    boolean animate,
    boolean immediate);

  void removeItem(int index);

  InputCallback getInputActionImpl();

  TouchHook getResetActionImpl();
}
