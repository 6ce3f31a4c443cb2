package app.ui;

import androidx.compose.runtime.State;

/** A state the app's screens read (the runtime's State under the sources' name), for states the app itself makes. */
public interface ReadableState extends State {
}
