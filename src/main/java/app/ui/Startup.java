/*
 * Loading the class sets INITIAL_STATE to 0 and starts StartupTasks.INSTANCE.
 */
package app.ui;

public abstract class Startup {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        StartupTasks.INSTANCE.start();
    }

}
