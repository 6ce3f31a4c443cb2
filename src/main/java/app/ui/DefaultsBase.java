package app.ui;

/** The base of the app's holders of default constants (LessonDefaults). */
public abstract class DefaultsBase {
}
