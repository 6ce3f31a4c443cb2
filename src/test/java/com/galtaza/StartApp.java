/*
 * Runs the app end to end under Robolectric and prints each screen for a person to read, without
 * asserting anything. backend() probes the configured backend URL and starts a local BackendServer
 * on that port only if nothing answers there. The static server field then tells start() two
 * things: whether it can read the new account's verification code directly, and whether it must
 * stop the server at the end. start() drives the Compose UI through test tags and resource
 * strings, show() and print() walk the merged semantics tree, and post() sends the JSON sign-up
 * requests.
 */
package com.galtaza;

import android.content.Context;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.galtaza.ui.compose.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.BackendServer;

/**
 * The app's start for a person to watch (not a test surefire runs by default; see the README's
 * "Start"): the backend replacement, then MyApp and MainActivity under Robolectric on a first
 * start. It prints what the screen shows: welcome, then authentication; then it signs up a demo
 * user through the backend, signs in with it on the authentication screen and prints the culture
 * tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * An empty rule that launches no activity itself: the ActivityScenario in start() supplies
     * MainActivity, and the rule only finds and drives its Compose nodes.
     */
    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Non-null only when backend() started the replacement itself; start() relies on that to read
     * the verification code locally and to stop the server in its finally block.
     */
    private static BackendServer server;

    /** The backend of galtaza.backend (default localhost:8080), started here if nothing answers there. */
    private static String backend() throws IOException {
        String url = System.getProperty("galtaza.backend", "http://localhost:8080");
        try {
            HttpURLConnection probe = (HttpURLConnection) new URL(url + "/").openConnection();
            probe.setConnectTimeout(500);
            // Any HTTP answer, even an error status, counts as a running backend; only a
            // connection that fails, or does not connect within 500 ms, throws the IOException
            // that starts the replacement.
            probe.getResponseCode();
            System.out.println("Backend already running at " + url);
        } catch (IOException nothingAnswers) {
            // A URL that names no port yields -1 from URI.getPort, so the replacement then listens
            // on 80.
            server = new BackendServer(URI.create(url).getPort() == -1 ? 80 : URI.create(url).getPort());
            server.start();
            System.out.println("Backend replacement started at " + url);
        }
        System.setProperty("galtaza.backend", url);
        return url;
    }

    @Test
    public void start() throws Exception {
        String url = backend();
        Context app = ApplicationProvider.getApplicationContext();
        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            show("First start (" + app.getClass().getName() + ", MainActivity)");
            ActionsKt.performClick(compose.onNode(FiltersKt.hasText(app.getString(R.string.welcome_continue), false, false), false));
            show("After the welcome");

            // The last five digits of the clock keep names apart between runs: a time ending in
            // 78901 gives demo78901; runs whose times agree modulo 100000 would reuse a name.
            String name = "demo" + System.currentTimeMillis() % 100000;
            String password = "demo-password";
            // The JSON is built by concatenation; the name holds only letters and digits and the
            // password no quotes, so nothing needs escaping.
            post(url + "/auth/register", "{\"username\":\"" + name + "\",\"email\":\"" + name + "@example.org\",\"password\":\"" + password + "\"}");
            if (server != null) {
                // Only the local replacement exposes its accounts, so only then can the emailed
                // verification code be read and posted back to confirm the account.
                Accounts.User user = server.accounts.byName(name);
                post(url + "/auth/verify_email", "{\"email\":\"" + user.email + "\",\"code\":\"" + user.verificationCode + "\"}");
                System.out.println("Demo user " + name + " signed up and confirmed through the backend");
            } else {
                System.out.println("Demo user " + name + " signed up; its emailed code stays on the external backend, so the log-in asks for it");
            }
            TextActionsKt.performTextInput(compose.onNode(FiltersKt.hasTestTag("username"), false), name);
            TextActionsKt.performTextInput(compose.onNode(FiltersKt.hasTestTag("password"), false), password);
            ActionsKt.performClick(compose.onNode(FiltersKt.hasTestTag("submit"), false));
            String culture = app.getString(R.string.tab_culture);
            // Stops on whichever comes first: the culture tab after a confirmed sign-in, or the
            // confirm_your_email screen that an account still unconfirmed on an external backend
            // reaches.
            waitFor(() -> !compose.onAllNodes(FiltersKt.hasText(culture, false, false), false).fetchSemanticsNodes(false, "").isEmpty()
                    || !compose.onAllNodes(FiltersKt.hasText(app.getString(R.string.confirm_your_email), false, false), false)
                    .fetchSemanticsNodes(false, "").isEmpty());
            // The culture tab's articles come from the backend.
            Thread.sleep(500);
            show("After signing in as " + name);
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * Polls up to 500 times, idling Compose and sleeping 20 ms between checks, about ten seconds
     * plus idle time; it returns quietly at the limit, so show() then prints whatever is on
     * screen.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            compose.waitForIdle();
            Thread.sleep(20);
        }
    }

    /** Prints the texts of the screen's semantics tree, indented by depth. */
    private void show(String title) {
        compose.waitForIdle();
        System.out.println("==== " + title);
        // There can be several roots, such as a dialog beside the activity's content; the false
        // argument lets an empty result through instead of failing.
        for (SemanticsNode root : compose.onAllNodes(FiltersKt.isRoot(), false).fetchSemanticsNodes(false, "")) {
            print(root, 0);
        }
    }

    /**
     * Builds one line per node from its text parts, editable text and content descriptions, and
     * adds role and selection only when that line has content: a button with text Sign in and role
     * Button prints as Sign in <Button>.
     */
    private static void print(SemanticsNode node, int depth) {
        SemanticsConfiguration config = node.getConfig();
        StringBuilder line = new StringBuilder();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getText());
        AnnotatedString edited = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getEditableText());
        List<String> description = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getContentDescription());
        Object role = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getRole());
        Boolean selected = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getSelected());
        if (text != null) {
            for (AnnotatedString part : text) {
                line.append(part.getText()).append(' ');
            }
        }
        if (edited != null) {
            line.append("[field: ").append(edited.getText()).append("] ");
        }
        if (description != null) {
            line.append("(").append(String.join(", ", description)).append(") ");
        }
        if (line.length() > 0) {
            if (role != null) {
                line.append('<').append(role).append('>');
            }
            if (Boolean.TRUE.equals(selected)) {
                line.append(" *selected*");
            }
            System.out.println("  ".repeat(depth) + line.toString().trim());
        }
        for (SemanticsNode child : node.getChildren()) {
            // Only printed nodes add a level, so wrappers without text do not push their children
            // further right.
            print(child, line.length() > 0 ? depth + 1 : depth);
        }
    }

    private static void post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        // At status 400 and above getInputStream would throw, so the error stream is opened and
        // its text goes into the exception; a success body is closed unread.
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            if (code >= 400) {
                throw new IOException(url + ": " + code + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }
}
