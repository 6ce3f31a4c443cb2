/*
 * Picks the start route for the app's navigation host and builds the route set once, caching it
 * across recompositions. It reads a "welcomeScreenShown" flag from the "MyAppPrefs" preferences
 * and checks for two stored tokens to choose between "welcome", "authentication" and "culture".
 * Routes are rebuilt only when a tracked input changes. When the group can restart,
 * AppNavHostRestarter re-invokes the method with the same arguments.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavHostController;

public abstract class AppNavigation {
    public static final void AppNavHost(NavHostController navController, Modifier modifier, PaddingValues columnScope, MutableState snackbarMessage, PreferencesHolder preferences, NavigationConfig config, Composer composer, int i) {
        String str;
        Modifier modifier2;
        composer = composer.startRestartGroup(1947729102);
        // Each parameter owns three bits of the flag word, and changed inputs set the higher bit.
        // For example, a changed navController adds 4 and an unchanged one adds 2.
        int i2 = (i & 6) == 0 ? (composer.changedInstance(navController) ? 4 : 2) | i : i;
        if ((i & 48) == 0) {
            i2 |= composer.changed(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(columnScope) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changed(snackbarMessage) ? 2048 : 1024;
        }
        int i3 = (i & 24576) == 0 ? i2 | (composer.changedInstance(preferences) ? 16384 : 8192) : i2;
        // The body is skipped only when every tracked parameter reports its "same" bit (9362) and
        // bit 0, the force flag, is clear.
        if (composer.shouldExecute((i3 & 9363) != 9362, i3 & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", 0);
            boolean z = sharedPreferences.getBoolean("welcomeScreenShown", false);
            // A session counts as stored only when both token strings are non-null. With the
            // welcome flag true and only "jwt_token" present, the start route becomes
            // "authentication".
            boolean z2 = preferences.getPrefs().getString("jwt_token", null) != null && preferences.getPrefs().getString("jwt_token_refresh", null) != null;
            // Start destination: welcome until it was shown, then login unless both tokens are stored
            if (z) {
                if (!z2) {
                    str = "authentication";
                } else {
                    NavMarker marker = NavMarker.DEFAULT;
                    str = "culture";
                }
            } else {
                str = "welcome";
            }
            // Comparing the masked bits with 2048, 32 and 256 detects a changed snackbarMessage,
            // modifier or columnScope. Any such change, or a new instance of the prefs, controller
            // or context, forces a fresh AppRoutes.
            boolean h = (i3 & 7168) == 2048 | (i3 & 112) == 32 | composer.changedInstance(sharedPreferences) | composer.changedInstance(navController) | (i3 & 896) == 256 | composer.changedInstance(context);
            Object cached = composer.rememberedValue();
            modifier2 = modifier;
            if (h || cached == Composer.Companion.getEmpty()) {
                AppRoutes routes = new AppRoutes(snackbarMessage, modifier2, sharedPreferences, navController, columnScope, context, (byte) 2);
                composer.updateRememberedValue(routes);
                cached = routes;
            }
            // The modifier's flag bits are moved up one slot (32 << 3 = 256) to match its third
            // position here.
            NavHostBuilder.buildNavHost(navController, str, modifier2, null, null, null, null, null, (ClickAction) cached, composer, (i3 & 14) | ((i3 << 3) & 896));
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        // A null scope means nothing can restart this group, so no restarter is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AppNavHostRestarter(navController, modifier2, columnScope, snackbarMessage, preferences, config, i));
        }
    }
}
