package app.ui;

/** The navigation host's settings that AppNavigation is handed; the sign-in start uses none. */
public final class NavigationConfig {
    public static final NavigationConfig DEFAULT = new NavigationConfig();
}
