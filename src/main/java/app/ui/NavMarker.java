package app.ui;

/** The marker of the signed-in start (culture), which AppNavigation reads when it chooses it. */
public enum NavMarker {
    DEFAULT
}
