package app.ui;

/**
 * The one setting that points the app at its backend: the system property "galtaza.backend", else
 * port 8080 of this machine, where the README's start command runs the replacement server of
 * stubs/. Every API base URL of the app is read from here.
 */
public final class BackendConfig {
    private BackendConfig() {
    }

    public static String baseUrl() {
        return System.getProperty("galtaza.backend", "http://localhost:8080");
    }
}
