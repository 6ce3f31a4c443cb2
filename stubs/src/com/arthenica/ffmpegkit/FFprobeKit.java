package com.arthenica.ffmpegkit;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Stand-in for FFprobeKit (ffmpeg-kit is not served): the duration of a media file, from a WAV
 * header or else from Android's MediaMetadataRetriever.
 */
public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static MediaInformationSession getMediaInformation(String path) {
        File file = new File(path);
        String duration = null;
        try {
            double seconds = MediaFormats.wavSeconds(file);
            if (seconds >= 0) {
                duration = String.valueOf(seconds);
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = ms == null ? null : String.valueOf(Long.parseLong(ms) / 1000.0);
                } finally {
                    retriever.release();
                }
            }
        } catch (Exception e) {
            duration = null;
        }
        return new MediaInformationSession(duration == null ? null : new MediaInformation(path, duration, file.length()));
    }
}
