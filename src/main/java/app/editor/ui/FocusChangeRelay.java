/*
 * Gates focus events for the soft-input controller: a gained focus reaches the wrapped listener
 * only when getFocusEditText() is true, and is otherwise sent on to the host's view.
 */
package app.editor.ui;

import android.view.View;

import app.panel.FocusChangeDispatcher;

public final class FocusChangeRelay implements View.OnFocusChangeListener {
  public final SoftInputController owner;
  public final View.OnFocusChangeListener listener;

  public FocusChangeRelay(SoftInputController owner, FocusChangeDispatcher listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public final void onFocusChange(View view, boolean focused) {
    // Losing focus is dropped here, so the wrapped listener only ever sees focused true.
    if (focused) {
      if (owner.getFocusEditText()) {
        listener.onFocusChange(view, focused);
      } else {
        // Not active: hand the focus over to the host's default view.
        owner.getHost().getView().requestFocus();
      }
    }
  }
}
