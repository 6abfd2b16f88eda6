/*
 * Hooks the accessibility event path of the edit text, so each selection change is seen after
 * default handling and the controller's initial index can follow the caret.
 */
package app.editor.ui;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/** Remembers the selection start when the selection changes while the input has focus. */
public final class SelectionAccessibilityDelegate extends View.AccessibilityDelegate {
  public final SoftInputController editor;

  public SelectionAccessibilityDelegate(SoftInputController editor) {
    this.editor = editor;
  }

  @Override
  public final void sendAccessibilityEvent(View host, int eventType) {
    // Default dispatch runs first, so the event is sent whether or not an index is recorded.
    super.sendAccessibilityEvent(host, eventType);
    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
      SoftInputController editor = this.editor;
      // Records only while getFocusEditText() is true, the edit text holds focus and
      // getReadyToShow() is false; otherwise the stored index stays unchanged.
      if (editor.getFocusEditText() && editor.getEditText().hasFocus() && !editor.getReadyToShow()) {
        editor.setInitialIndex(editor.getEditText().getSelectionStart());
      }
    }
  }
}
