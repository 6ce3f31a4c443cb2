/*
 * Holds the arguments of one AppNavHost call so that Compose can run that call again when its
 * recompose scope is invalidated. Every field is set once in the constructor and passed back
 * unchanged on each invoke.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Runs AppNavigation.AppNavHost again with the same arguments when its group recomposes. */
public final class AppNavHostRestarter implements Function2<Composer, Integer, Unit> {
    private final NavHostController navController;
    private final Modifier modifier;
    private final PaddingValues padding;
    private final MutableState bottomBarVisible;
    private final PreferencesHolder preferences;
    private final NavigationConfig config;
    /**
     * This is the caller's changed mask from the original call, and each restart reuses it rather
     * than recomputing it.
     */
    private final int changed;

    public AppNavHostRestarter(NavHostController navController, Modifier modifier, PaddingValues padding, MutableState bottomBarVisible,
            PreferencesHolder preferences, NavigationConfig config, int changed) {
        this.navController = navController;
        this.modifier = modifier;
        this.padding = padding;
        this.bottomBarVisible = bottomBarVisible;
        this.preferences = preferences;
        this.config = config;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Bit 1 (changed | 1) forces the restarted call to run its body instead of skipping it.
        // updateChangedFlags adjusts the remaining parameter bits for a restart.
        AppNavigation.AppNavHost(navController, modifier, padding, bottomBarVisible, preferences, config, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
