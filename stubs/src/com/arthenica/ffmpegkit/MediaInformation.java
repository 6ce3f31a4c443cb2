package com.arthenica.ffmpegkit;

/** Stand-in for FFprobeKit's media information: file name, duration (seconds) and size. */
public final class MediaInformation {
    private final String filename;
    private final String duration;
    private final long size;

    MediaInformation(String filename, String duration, long size) {
        this.filename = filename;
        this.duration = duration;
        this.size = size;
    }

    public String getFilename() {
        return filename;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return String.valueOf(size);
    }
}
