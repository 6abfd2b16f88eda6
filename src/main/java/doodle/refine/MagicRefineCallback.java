/*
 * Receives the outcome of a magic refine for a refine gesture listener. The type field decides
 * whether the value is a bitmap result or an error. On success the bitmap goes onto the pending
 * refine item, that item is cleared and the view is redrawn. Both paths end with the listener's
 * afterMagicRefine.
 */
package doodle.refine;

import android.graphics.Bitmap;

import com.sysalor.editor.view.doodle.DoodleRefineBitmap;
import com.sysalor.editor.view.doodle.DoodleView;
import com.sysalor.editor.view.doodle.gesture.DoodleOnRefineTouchGestureListener;

import functional.Callback;

public final class MagicRefineCallback implements Callback {
    public final int type;
    public final DoodleOnRefineTouchGestureListener listener;

    public MagicRefineCallback(DoodleOnRefineTouchGestureListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 treats obj as the refined Bitmap; every other type treats it as a Throwable.
        switch (type) {
            case 0: {
                Bitmap bitmap = (Bitmap) obj;
                DoodleOnRefineTouchGestureListener touchListener = this.listener;
                DoodleRefineBitmap targetItem = touchListener.refineItem;
                DoodleView view = touchListener.doodleView;
                if (targetItem != null) {
                    targetItem.setBitmap(bitmap);
                    // The item must be reported finished while refineItem still holds it, because
                    // the next step sets it to null.
                    if (view.isOptimizeDrawing()) {
                        view.notifyItemFinishedDrawing(touchListener.refineItem);
                    }
                    // With refineItem cleared, a later result for this listener finds no item and
                    // only refreshes the view.
                    touchListener.refineItem = null;
                }
                view.refresh();
                touchListener.afterMagicRefine();
                return;
            }
            default: {
                // Error case: the refine is finished without a result
                Throwable error = (Throwable) obj;
                this.listener.afterMagicRefine();
                return;
            }
        }
    }
}
