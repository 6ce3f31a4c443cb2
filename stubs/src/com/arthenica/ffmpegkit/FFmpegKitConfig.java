package com.arthenica.ffmpegkit;

/**
 * Stand-in for FFmpegKit's configuration class (ffmpeg-kit is not served): holds the one setting
 * that the app changes at start.
 */
public final class FFmpegKitConfig {
    private static volatile boolean redirection = true;

    private FFmpegKitConfig() {
    }

    /** Stops FFmpeg's logs and statistics from being redirected to the app's callbacks. */
    public static void disableRedirection() {
        redirection = false;
    }
}
