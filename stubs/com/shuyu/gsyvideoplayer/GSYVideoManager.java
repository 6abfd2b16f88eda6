/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (the player library is not
 * served). Holds the player that is playing now and pauses, resumes or releases it as asked.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    public static synchronized void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public static synchronized void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static synchronized void onResume(boolean seek) {
        if (current != null) {
            current.onVideoResume(seek);
        }
    }

    public static synchronized void releaseAllVideos() {
        if (current != null) {
            StandardGSYVideoPlayer player = current;
            current = null;
            player.release();
        }
    }
}
