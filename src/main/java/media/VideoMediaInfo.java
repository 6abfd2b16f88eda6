/*
 * Reads a video's width, height, rotation and duration once, in the constructor, and keeps the
 * retriever until release is called.
 */
package media;

import android.media.MediaMetadataRetriever;

/**
 * Size (as stored), rotation (degrees) and duration (ms) of a video file, read from its metadata;
 * all 0 when the file can't be read.
 */
public class VideoMediaInfo {
    public int width;
    public int height;
    public int rotation;
    public long duration;
    private MediaMetadataRetriever retriever;

    public VideoMediaInfo(String path) {
        // A null path leaves every field at 0 and no retriever, so release does nothing.
        if (path == null) {
            return;
        }
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = durationText == null ? 0L : Long.parseLong(durationText.trim());
        } catch (Exception e) {
            // Any failure resets all four fields together. The retriever field stays set, so
            // release still frees it.
            width = 0;
            height = 0;
            rotation = 0;
            duration = 0L;
        }
    }

    private static int parseInt(String text) {
        try {
            // Missing or non-numeric text gives 0, while " 90 " gives 90 after the trim.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            // Clearing the field makes a second release call do nothing.
            retriever = null;
        }
    }
}
