/*
 * Holds one constant, DEFAULT_COUNT, set to zero when the class initializes.
 */
package app.ui;

public abstract class LessonDefaults extends DefaultsBase {
    public static final int DEFAULT_COUNT;

    static {
        DEFAULT_COUNT = 0;
    }
}
