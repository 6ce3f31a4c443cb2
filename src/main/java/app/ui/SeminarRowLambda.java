package app.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * NavHost's content of one back-stack entry (navigation-compose's NavHost$32$1, which SidebarLambda's
 * route kind hands to LocalOwnersProvider): the composable destination's content for that entry.
 */
public final class SeminarRowLambda implements Function2<Composer, Integer, Unit> {
    private final NavBackStackEntry entry;
    private final AnimatedContentScope scope;

    public SeminarRowLambda(NavBackStackEntry entry, AnimatedContentScope scope) {
        this.entry = entry;
        this.scope = scope;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ((ComposeNavigator.Destination) entry.getDestination()).getContent$navigation_compose_release().invoke(scope, entry, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
