package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * AppRoutes' route adapters that take the bottom bar's visibility, the modifier and the navigation
 * controller (the sources name them ScreenLambda, like the unrelated crossfade lambda of that
 * name); kind picks the route: 0 authentication, 1 report_violation, 3 apply, 4 edit_profile,
 * 5 set_available (the constructor with the content padding too), 22 article_details (the
 * constructor without a kind). Each hides the bottom bar.
 */
public final class RouteScreenLambda implements Function4<Object, Object, Object, Object, Object> {
    public final MutableState bottomBarVisible;
    public final Modifier modifier;
    public final NavHostController navController;
    public final PaddingValues padding;
    public final byte kind;

    public RouteScreenLambda(MutableState bottomBarVisible, Modifier modifier, NavHostController navController, byte kind) {
        this.bottomBarVisible = bottomBarVisible;
        this.modifier = modifier;
        this.navController = navController;
        this.padding = null;
        this.kind = kind;
    }

    /** set_available: the content padding too; its back arrow goes up by the controller. */
    public RouteScreenLambda(MutableState bottomBarVisible, Modifier modifier, PaddingValues padding, NavHostController navController, byte kind) {
        this.bottomBarVisible = bottomBarVisible;
        this.modifier = modifier;
        this.navController = navController;
        this.padding = padding;
        this.kind = kind;
    }

    /** article_details?article_id: the reader of the article the entry names. */
    public RouteScreenLambda(MutableState bottomBarVisible, NavHostController navController, Modifier modifier) {
        this(bottomBarVisible, modifier, navController, (byte) 22);
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composer, Object changed) {
        bottomBarVisible.setValue(Boolean.FALSE);
        switch (kind) {
            case 0:
                RoutesKt.AuthenticationRoute(modifier, navController, (Composer) composer, 0);
                break;
            case 1:
                ReportViolationScreenKt.ReportViolationRoute(modifier, navController, (NavBackStackEntry) entry, (Composer) composer, 0);
                break;
            case 3:
                // The apply form (its view model from the factory's kind 1); back, and the button of
                // the sent application's dialog, leave it.
                ButtonContent back = new ButtonContent() {
                    @Override
                    public Object run() {
                        navController.navigateUp();
                        return Unit.INSTANCE;
                    }
                };
                ApplyFormViews.FormScreen(modifier, null, back, back, (Composer) composer, 0, 2);
                break;
            case 4:
                RoutesKt.EditProfileRoute(modifier, navController, (Composer) composer, 0);
                break;
            case 5:
                MentorScreensKt.SetAvailableScreen(LinearInterpolation.padding(modifier, padding), () -> navController.navigateUp(), null, (Composer) composer, 0);
                break;
            case 22:
                ArticleScreensKt.ArticleReaderRoute(bottomBarVisible, navController, modifier, (NavBackStackEntry) entry, (Composer) composer, 0);
                break;
            default:
                throw new IllegalStateException("RouteScreenLambda kind " + kind + " has no route");
        }
        return Unit.INSTANCE;
    }
}
