package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one player that is playing. Mangled names as
 * the code calls them: {@code I} releaseAllVideos, {@code F} onPause, {@code G} onResume.
 */
public final class GSYVideoManager {

    private static StandardGSYVideoPlayer current;

    private GSYVideoManager() {
    }

    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public static void I() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    public static void F() {
        if (current != null) {
            current.pause();
        }
    }

    public static void G() {
        if (current != null) {
            current.resume();
        }
    }
}
