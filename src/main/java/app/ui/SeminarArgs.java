package app.ui;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;

/**
 * A route's back-stack entry as the route adapters read it: its arguments, which the sources reach
 * through several names (bundle.get(), arguments.bundle(), arguments.toBundle(), holder.getArguments()).
 */
public final class SeminarArgs {
    /** The entry's arguments under each of the names. */
    public static final class Arguments {
        private final NavBackStackEntry entry;

        Arguments(NavBackStackEntry entry) {
            this.entry = entry;
        }

        public Bundle get() {
            return entry.getArguments();
        }

        public Bundle bundle() {
            return entry.getArguments();
        }

        public Bundle toBundle() {
            return entry.getArguments();
        }

        public Bundle getArguments() {
            return entry.getArguments();
        }
    }

    public final NavBackStackEntry entry;
    public final Arguments bundle;
    public final Arguments arguments;
    public final Arguments holder;

    public SeminarArgs(NavBackStackEntry entry) {
        this.entry = entry;
        this.bundle = new Arguments(entry);
        this.arguments = this.bundle;
        this.holder = this.bundle;
    }

    /** The entry's saved state, through which routes hand results back. */
    public androidx.lifecycle.SavedStateHandle savedStateHandle() {
        return entry.getSavedStateHandle();
    }
}
