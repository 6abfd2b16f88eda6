/*
 * Scale gesture listener serving two kinds of target, chosen by mode. In mode 0 the target is a
 * FreePuzzleView, and each phase name is passed with the detector to
 * FreePuzzleView.logScaleFactor. In any other mode the target is a PickAreaGestureManager, and the
 * scale factor goes to its area transformer around the gesture focus.
 */
package puzzle.touch;

import android.view.ScaleGestureDetector;

import com.obsavel.libenjoyvideoeditor.view.FreePuzzleView;

import gesture.PickAreaGestureManager;

public final class PuzzleScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Cast to the type for the mode in each callback; a target of the wrong type throws
     * ClassCastException.
     */
    public final Object target;
    public final int mode;

    public PuzzleScaleListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        switch (mode) {
            case (0): {
                FreePuzzleView on = (FreePuzzleView) target;
                FreePuzzleView.logScaleFactor(on, "onScaleBegin", detector);
                float scaleFactor = detector.getScaleFactor();
                on.tokenList.getClass();
                throw null;
            }
            default: {
                // Returning true lets the detector go on and deliver onScale calls for this
                // gesture.
                return true;
            }
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case (0): {
                FreePuzzleView instance = (FreePuzzleView) target;
                FreePuzzleView.logScaleFactor(instance, "onScale", detector);
                instance.getClass();
                throw null;
            }
            default: {
                float scaleFactor = detector.getScaleFactor();
                // NaN or infinite factors are dropped and false is returned. On false,
                // ScaleGestureDetector does not treat the event as handled and keeps measuring
                // from the last handled one.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    PickAreaGestureManager mPickAreaGestureManager = (PickAreaGestureManager) target;
                    // The factor is the change since the previous handled event, not since the
                    // gesture began, and it is applied around the current focus point.
                    mPickAreaGestureManager.areaTransformer.scale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        switch (mode) {
            case (0): {
                FreePuzzleView on = (FreePuzzleView) target;
                FreePuzzleView.logScaleFactor(on, "onScaleEnd", detector);
                return;
            }
            default:
                // Other modes need no work at gesture end.
                return;
        }
    }

    // Intentionally empty.
    private void ignoreDetector(ScaleGestureDetector detector) {
    }

}
