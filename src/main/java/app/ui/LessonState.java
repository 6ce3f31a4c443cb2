/*
 * SeminarRatingSheet subtype adding a mutable ready flag and a PlayerMode field.
 */
package app.ui;

public final class LessonState extends SeminarRatingSheet {
    public boolean isReady;
    public PlayerMode lessonInfo;
}
