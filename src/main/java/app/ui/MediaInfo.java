/*
 * Immutable record of one media item's properties. Every field is a boxed, nullable type, so an
 * unknown value is null rather than a sentinel, and equals, hashCode and toString each cover all
 * seven fields in declaration order.
 */
package app.ui;

public final class MediaInfo {
    public final String mimeType;
    public final Long durationUs;
    public final Long durationSec;
    public final Integer width;
    public final Integer height;
    public final Integer rotationDegrees;
    public final Long sizeBytes;

    /**
     * No field is derived from another: durationUs and durationSec are taken as given, so a caller
     * passing 2,500,000 µs chooses the matching seconds value itself.
     */
    public MediaInfo(String mimeType, Long durationUs, Long durationSec, Integer width, Integer height, Integer rotationDegrees, Long sizeBytes) {
        this.mimeType = mimeType;
        this.durationUs = durationUs;
        this.durationSec = durationSec;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.sizeBytes = sizeBytes;
    }

    public boolean equals(Object obj) {
        // An identical reference returns true at once; otherwise a non-MediaInfo, including null,
        // is unequal, and the fields are compared one by one through Strings.areEqual, stopping at
        // the first mismatch.
        if (this != obj) {
            if (!(obj instanceof MediaInfo)) {
                return false;
            }
            MediaInfo mediaInfo = (MediaInfo) obj;
            if (!Strings.areEqual(this.mimeType, mediaInfo.mimeType)) {
                return false;
            }
            if (!Strings.areEqual(this.durationUs, mediaInfo.durationUs)) {
                return false;
            }
            if (!Strings.areEqual(this.durationSec, mediaInfo.durationSec)) {
                return false;
            }
            if (!Strings.areEqual(this.width, mediaInfo.width)) {
                return false;
            }
            if (!Strings.areEqual(this.height, mediaInfo.height)) {
                return false;
            }
            if (!Strings.areEqual(this.rotationDegrees, mediaInfo.rotationDegrees)) {
                return false;
            }
            if (!Strings.areEqual(this.sizeBytes, mediaInfo.sizeBytes)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String type = this.mimeType;
        // Null fields count as 0, and each step multiplies by 31 before adding the next field, so
        // an all-null instance hashes to 0.
        int hashCode = ((type == null ? 0 : type.hashCode()) * 31) + (this.durationUs == null ? 0 : this.durationUs.hashCode());
        return (((((((((hashCode * 31) + (this.durationSec == null ? 0 : this.durationSec.hashCode())) * 31) + (this.width == null ? 0 : this.width.hashCode())) * 31) + (this.height == null ? 0 : this.height.hashCode())) * 31) + (this.rotationDegrees == null ? 0 : this.rotationDegrees.hashCode())) * 31) + (this.sizeBytes == null ? 0 : this.sizeBytes.hashCode());
    }

    public String toString() {
        return "MediaInfo(mimeType=" + this.mimeType + ", durationUs=" + this.durationUs + ", durationSec=" + this.durationSec + ", width=" + this.width + ", height=" + this.height + ", rotationDegrees=" + this.rotationDegrees + ", sizeBytes=" + this.sizeBytes + ")";
    }
}
