package app.ui;

/** The overall quality of a speaker's audio for cloning, from unsuitable to excellent. */
public enum QualityStatus {
    UNSUITABLE, POOR, FAIR, GOOD, EXCELLENT
}
