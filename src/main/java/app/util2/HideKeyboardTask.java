package app.util2;

import android.util.Log;

import app.editor.ui.SoftInputController;

/**
 * Kind 19 hides the controller's keyboard and clears its focus; kind 0 reports the uncaught
 * exception it was given before the crash handler ends the process.
 */
public final class HideKeyboardTask implements Runnable {
    public final Object target;
    public final int kind;

    public HideKeyboardTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 19) {
            ((SoftInputController) target).hideKeyboard(true);
        } else {
            Log.e("CrashHandler", "uncaught exception", (Throwable) target);
        }
    }
}
