package r9;

import android.media.projection.MediaProjection;

import hl.productor.pelrenor.ffmpeg.ScreenCapture;

/**
 * Hears the end of the screen projection of a capture and stops its audio sources then.
 */
public class ScreenCaptureCallback extends MediaProjection.Callback {
    private final ScreenCapture capture;

    public ScreenCaptureCallback(ScreenCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onStop() {
        stop(capture.micAudio);
        capture.micAudio = null;
        stop(capture.appAudio);
        capture.appAudio = null;
    }

    private static void stop(LogCategories source) {
        if (source != null) {
            source.audioRecord.stop();
            source.audioRecord.release();
        }
    }
}
