/*
 * Supplies navigation route content that needs only the controller. It is called with the animated
 * scope, the back-stack entry, the composer and the changed flags. Only kind 3 has a body, which
 * draws EmailConfirmationRoute for the controller and entry.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The route adapters of AppRoutes that take only the navigation controller; kind 3 is
 * email_confirmation_required (see Routes.EmailConfirmationRoute).
 */
public final class EmailConfirmationLambda implements Function4<Object, Object, Object, Object, Object> {
    public final NavHostController navController;
    public final byte kind;

    public EmailConfirmationLambda(NavHostController navController, byte kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // Any kind other than 3 throws IllegalStateException instead of drawing, so a wrong kind
        // fails as soon as the route is shown.
        if (kind != 3) {
            throw new IllegalStateException("EmailConfirmationLambda kind " + kind + " has no body");
        }
        // The scope and the incoming changed flags are unused here.
        RoutesKt.EmailConfirmationRoute(navController, (NavBackStackEntry) entry, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
