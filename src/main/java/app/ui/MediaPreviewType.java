/*
 * Two preview kinds, THUMB and TRACK, carrying no data.
 */
package app.ui;

public enum MediaPreviewType {
    THUMB,
    TRACK
}
