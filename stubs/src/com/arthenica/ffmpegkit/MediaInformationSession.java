package com.arthenica.ffmpegkit;

/** Stand-in for FFprobeKit's session of a media information request. */
public final class MediaInformationSession {
    private final MediaInformation information;

    MediaInformationSession(MediaInformation information) {
        this.information = information;
    }

    /** Null when the file could not be read as media. */
    public MediaInformation getMediaInformation() {
        return information;
    }

    public ReturnCode getReturnCode() {
        return new ReturnCode(information != null ? ReturnCode.SUCCESS : 1);
    }
}
