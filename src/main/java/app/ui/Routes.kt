package app.ui

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/*
 * The sign-in and account routes' screen functions: each gets its view models (ViewModelFactory's
 * kinds, or the default factory) and navigates on.
 */

@Composable
private fun application(): Application = LocalContext.current.applicationContext as Application

/** authentication; its route adapter is ScreenLambda kind 0. */
@Composable
fun AuthenticationRoute(modifier: Modifier, nav: NavHostController) {
    val app = application()
    AuthenticationScreen(
        viewModel(factory = ViewModelFactory(app, 2)),
        viewModel(),
        onLoggedIn = { nav.navigate("culture") { popUpTo("authentication") { inclusive = true } } },
        onConfirmEmail = { email, username ->
            nav.navigate("email_confirmation_required?user_email=$email&user_identifier=$username")
        },
        onForgotPassword = { nav.navigate("forgot_password") },
        modifier = modifier,
    )
}

/** email_confirmation_required?user_email&user_identifier; its route adapter is EmailConfirmationLambda. */
@Composable
fun EmailConfirmationRoute(nav: NavHostController, entry: NavBackStackEntry) {
    val app = application()
    EmailConfirmationScreen(
        entry.arguments?.getString("user_email") ?: "",
        viewModel(factory = ViewModelFactory(app, 7)),
        viewModel(),
        onConfirmed = { nav.navigate("culture") { popUpTo(0) { inclusive = true } } },
        onBackToLogin = { nav.navigate("authentication") { popUpTo(0) { inclusive = true } } },
    )
}

/** account (ComposableLambdaFactory.Content): the view models are the screen's own unless given. */
@Composable
fun AccountRoute(
    modifier: Modifier,
    logout: LogoutHandler?,
    onEditProfile: () -> Any?,
    onVoiceSelection: () -> Any?,
    onApply: () -> Any?,
    onLoggedOut: () -> Any?,
) {
    val app = application()
    AccountScreen(
        modifier,
        logout ?: viewModel(factory = ViewModelFactory(app, 0)),
        viewModel(factory = ViewModelFactory(app, 9)),
        onEditProfile, onVoiceSelection, onApply, onLoggedOut,
    )
}

/** edit_profile; its route adapter is ScreenLambda kind 4. */
@Composable
fun EditProfileRoute(modifier: Modifier, nav: NavHostController) {
    val form: InputState = viewModel(factory = ViewModelFactory(application(), 6))
    EditProfileScreen(modifier, form, form::changeUsername) { nav.navigateUp() }
}

/** The route adapters set whether the bottom bar shows; the sign-in and profile routes hide it. */
fun hideBottomBar(visible: MutableState<Any?>) {
    visible.value = false
}
