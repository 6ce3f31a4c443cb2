package app.ui;

import android.app.Application;

/** The Application that view models get in a composable preview (inspection mode), where there is no real one. */
public final class PreviewApplication extends Application {
}
