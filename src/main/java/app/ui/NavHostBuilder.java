package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function1;

/**
 * navigation-compose's NavHost (NavHostKt) as the compiled AppNavigation calls it: the controller,
 * the start route, the modifier, the unused alignment, route and transitions, the graph builder.
 */
public final class NavHostBuilder {
    private NavHostBuilder() {
    }

    public static void buildNavHost(NavHostController navController, String startDestination, Modifier modifier, Object alignment,
            Object route, Object enterTransition, Object exitTransition, Object sizeTransform, Function1 builder, Composer composer,
            int changed) {
        // Mask 0x3f8: the alignment, the graph's route and the transitions are left to their defaults.
        NavHostKt.NavHost(navController, startDestination, modifier, null, null, null, null, null, null, null, builder, composer,
                changed & 0x3fe, 0, 0x3f8);
    }
}
