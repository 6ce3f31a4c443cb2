/*
 * Composes the welcome, log-in and sign-up, email-confirmation and forgot-password screens. Each
 * screen reads its view models' flows with collectAsState and passes user actions back to those
 * view models or to navigation callbacks. Effects such as navigating after success start from
 * LaunchedEffect keyed on the value they watch, so they rerun only when that value changes. Every
 * text field goes through FormField, which is a BasicTextField drawn in the outlined decoration.
 * The log-in form keeps its mode and field states through rememberFormState, so they survive
 * configuration changes. runBlock lets an effect run one of AuthFlow's Function2 blocks as a
 * suspend call.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.galtaza.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Runs one of the app's compiled suspend lambdas (a Function2 of scope and continuation) here. */
suspend fun CoroutineScope.runBlock(block: Invokable2): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(this, continuation) }

/** welcome: the introduction, shown until its button was pressed once. */
@Composable
fun WelcomeScreen(modifier: Modifier, onContinue: () -> Unit) {
    // spacedBy with CenterVertically puts 16dp between the items and also centres the whole group
    // vertically.
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.welcome_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.welcome_text), style = MaterialTheme.typography.bodyLarge)
        // onContinue is passed straight through as the click handler, so the caller decides
        // whether the welcome screen is shown again.
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.welcome_continue)) }
    }
}

/**
 * authentication: log in, or sign up (then the email is confirmed on email_confirmation_required).
 * A log-in whose account is not confirmed goes there too.
 */
@Composable
fun AuthenticationScreen(
    auth: AuthContext,
    registration: RegistrationViewModel,
    onLoggedIn: () -> Unit,
    onConfirmEmail: (email: String, username: String) -> Unit,
    onForgotPassword: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The form's states are LazyServiceProvider kinds 11 (the mode, log-in first) and 12-14 (the empty fields).
    val mode = rememberFormState<AuthScreenMode>(11)
    val username = rememberFormState<String>(12)
    val email = rememberFormState<String>(13)
    val password = rememberFormState<String>(14)
    // Unlike the fields, the message is not saved across configuration changes. Sign-in and
    // registration messages set it, and each submit or mode switch clears it.
    var message by remember { mutableStateOf<String?>(null) }
    // status is kept as a State rather than a delegate, so the effect below can read status.value
    // both as its key and inside its body.
    val status = auth.events.flow.collectAsState()
    val login by auth.loginState.collectAsState()
    val confirmation by auth.confirmation.collectAsState()
    val signUpStatus = registration.authState.collectAsState()

    // Keyed on the status, so onLoggedIn runs once each time the status becomes AUTHENTICATED, not
    // on every recomposition.
    LaunchedEffect(status.value) { if (status.value == AuthStatus.AUTHENTICATED) onLoggedIn() }
    // A null confirmation does nothing. Otherwise auth is told the confirmation was shown before
    // onConfirmEmail navigates with its email and username.
    LaunchedEffect(confirmation) {
        confirmation?.let {
            auth.confirmationShown()
            onConfirmEmail(it.email, it.username)
        }
    }
    // Keyed on Unit, so this collector starts once when the screen enters composition and is
    // cancelled when it leaves; each new message replaces the previous one.
    LaunchedEffect(Unit) { auth.signInState.collect { message = it } }
    LaunchedEffect(Unit) { registration.messageFlow.collect { message = it } }
    // A successful registration navigates through the same onConfirmEmail callback as an
    // unconfirmed log-in.
    LaunchedEffect(Unit) { registration.navigationFlow.collect { onConfirmEmail(it.email, it.username) } }
    // A finished sign-up returns the form to log-in with empty fields (AuthStateSync stage 1).
    val signUpResult = remember { mutableStateOf<Any?>(null) }
    // Each change of the sign-up status is first copied into signUpResult so that AuthStateSync
    // reads the new value. The casts exist because AuthStateSync takes states of Any?.
    LaunchedEffect(signUpStatus.value) {
        signUpResult.value = signUpStatus.value
        @Suppress("UNCHECKED_CAST")
        runBlock(
            AuthStateSync(
                false, auth, signUpResult, mode as AnyMutableState, username as AnyMutableState,
                email as AnyMutableState, password as AnyMutableState, null,
            ),
        )
    }

    val signingUp = mode.value == AuthScreenMode.SIGN_UP
    // Either flow in AUTHENTICATING disables the submit button, so a second log-in or sign-up
    // cannot be started while one is in flight.
    val busy = status.value == AuthStatus.AUTHENTICATING || signUpStatus.value == AuthStatus.AUTHENTICATING
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Text(stringResource(if (signingUp) R.string.sign_up else R.string.log_in), style = MaterialTheme.typography.headlineMedium)
        // The username and password fields show in both modes; the email field shows only when
        // signing up.
        FormField(
            username.value, { username.value = it }, Modifier.fillMaxWidth().testTag("username"),
            label = { Text(stringResource(R.string.username)) }, singleLine = true,
        )
        if (signingUp) {
            FormField(
                email.value, { email.value = it }, Modifier.fillMaxWidth().testTag("email"),
                label = { Text(stringResource(R.string.email_address)) }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
        }
        // The error outline appears only in log-in mode after a failed log-in. In sign-up mode it
        // never shows.
        FormField(
            password.value, { password.value = it }, Modifier.fillMaxWidth().testTag("password"),
            label = { Text(stringResource(R.string.password)) }, singleLine = true, isError = login.failed && !signingUp,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // Rendered only while a message is set.
        message?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("message")) }
        // Clears the old message first. It then registers with all three fields or logs in with
        // username and password, depending on the mode. The username needs one non-whitespace
        // character, while the password only needs to be non-empty.
        Button(
            onClick = {
                message = null
                if (signingUp) registration.register(username.value, email.value, password.value)
                else auth.login(username.value, password.value)
            },
            enabled = !busy && username.value.isNotBlank() && password.value.isNotEmpty(),
            modifier = Modifier.fillMaxWidth().testTag("submit"),
        ) { Text(stringResource(if (signingUp) R.string.sign_up else R.string.log_in)) }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Switching modes clears the message but keeps the typed fields, so a username carries
            // over between log-in and sign-up.
            TextButton(onClick = {
                message = null
                mode.value = if (signingUp) AuthScreenMode.LOGIN else AuthScreenMode.SIGN_UP
            }) { Text(stringResource(if (signingUp) R.string.have_account_log_in else R.string.no_account_sign_up)) }
            // The forgot-password link appears only in log-in mode.
            if (!signingUp) TextButton(onClick = onForgotPassword) { Text(stringResource(R.string.forgot_password)) }
        }
    }
}

/**
 * email_confirmation_required: the code from the confirmation email, sending that email again or
 * to a changed address (EmailConfirmAction), or going back to log in.
 */
@Composable
fun EmailConfirmationScreen(
    email: String,
    resend: ResendEmailViewModel,
    verification: VerificationViewModel,
    onConfirmed: () -> Unit,
    onBackToLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on email, so resend.start runs again if the screen is shown for a different address.
    LaunchedEffect(email) { resend.start(email) }
    val form by resend.uiState.collectAsState()
    val progress = resend.progress.collectAsState()
    val dismissed by resend.dismissed.collectAsState()
    val state by verification.uiState.collectAsState()
    var code by rememberSaveable { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    // Once the form holds an address that is not being edited, verification is told where the code
    // went. Because it is keyed on both values, it repeats after an edit is submitted.
    LaunchedEffect(form.email, form.isEditingEmail) { if (form.email.isNotEmpty() && !form.isEditingEmail) verification.codeSentTo(form.email) }
    // dismissed, success and the two message streams are each watched separately. Dismissal leads
    // back to log-in, and a SuccessState leads on to onConfirmed.
    LaunchedEffect(dismissed) { if (dismissed) onBackToLogin() }
    LaunchedEffect(state) { if (state is SuccessState) onConfirmed() }
    LaunchedEffect(Unit) { resend.messages.collect { message = it } }
    LaunchedEffect(Unit) { verification.messageFlow.collect { message = it } }
    // The palette is rebuilt from the current colour scheme on every recomposition, so the button
    // labels follow theme changes.
    val palette = ColorPalette(MaterialTheme.colorScheme)

    Column(modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.confirm_your_email), style = MaterialTheme.typography.headlineMedium)
        // Falls back to the route's email while the form's email is still empty.
        Text(stringResource(R.string.confirmation_sent_to, form.email.ifEmpty { email }))
        Text(stringResource(R.string.verification_code))
        // The six digit boxes (ComposeLayoutUtils.5's OtpCodeInput); each change hands on the whole code.
        OtpCodeInput(Modifier, 6, "", { value, _ -> code = value as String; Unit }, currentComposer, 0, 0)
        (state as? ErrorState)?.let { Text(it.message, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("codeError")) }
        // Verify is enabled only when exactly six characters have been entered and the
        // verification state is not loading; the code is sent as it stands.
        Button(
            onClick = { verification.verify(code) }, enabled = code.length == 6 && state != LoadingState.INSTANCE,
            modifier = Modifier.fillMaxWidth().testTag("verify"),
        ) { Text(stringResource(R.string.verify)) }
        // While the address is being edited, the new-address field and its submit button (action
        // 3) replace the resend button (action 0) and the change-email link (action 1).
        if (form.isEditingEmail) {
            FormField(
                form.email, resend::onEmailChange, Modifier.fillMaxWidth().testTag("newEmail"),
                label = { Text(stringResource(R.string.new_email_address)) }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            Button(onClick = { EmailConfirmAction(resend, 3).execute() }, Modifier.fillMaxWidth().testTag("submitEmail")) {
                // The label is drawn by calling ButtonLabelContent's invoke directly with the
                // button's row scope and the current composer. progress is passed as a State, so
                // the label reads it when it recomposes.
                ButtonLabelContent(palette, progress, 1).invoke(this, currentComposer, 0)
            }
        } else {
            Button(onClick = { EmailConfirmAction(resend, 0).execute() }, Modifier.fillMaxWidth().testTag("resend")) {
                ButtonLabelContent(palette, progress, 0).invoke(this, currentComposer, 0)
            }
            TextButton(onClick = { EmailConfirmAction(resend, 1).execute() }) { Text(stringResource(R.string.change_email)) }
        }
        (form.errorMessage ?: form.infoMessage ?: message)?.let { Text(it, modifier = Modifier.testTag("formMessage")) }
        // Action 2 is offered in both the editing and the normal layout.
        OutlinedButton(onClick = { EmailConfirmAction(resend, 2).execute() }, Modifier.fillMaxWidth()) {
            ButtonLabelContent(palette, progress, 2).invoke(this, currentComposer, 0)
        }
    }
}

/** forgot_password: a reset link for the account of an email. */
@Composable
fun ForgotPasswordScreen(viewModel: ForgotPasswordViewModel, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // The typed email is saveable, so it survives configuration changes.
    var email by rememberSaveable { mutableStateOf("") }
    val state by viewModel.state.collectAsState()
    Column(modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.forgot_password_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.forgot_password_text))
        FormField(
            email, { email = it }, Modifier.fillMaxWidth().testTag("email"),
            label = { Text(stringResource(R.string.email_address)) }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        // The button is disabled while a request is in flight and after a link has been sent.
        // After a failure it is enabled again, so the user can retry.
        Button(
            onClick = { viewModel.requestLink(email) },
            enabled = email.isNotBlank() && state != ResetLinkProgress.REQUESTING && state != ResetLinkSent,
            modifier = Modifier.fillMaxWidth().testTag("request"),
        ) {
            Text(
                stringResource(
                    when (state) {
                        ResetLinkProgress.IDLE -> R.string.request_reset_link
                        ResetLinkProgress.REQUESTING -> R.string.requesting
                        ResetLinkSent -> R.string.link_sent
                        is ResetLinkFailed -> R.string.retry_request
                    },
                ),
            )
        }
        TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
    }
}

/** forgot_password as its route shows it: the view model is the screen's own unless one is given. */
@Composable
fun ForgotPasswordRoute(viewModel: ForgotPasswordViewModel?, onBack: () -> Any?) {
    // viewModel() with no arguments scopes the new view model to the nearest ViewModelStoreOwner
    // in composition. Wrapping onBack in a lambda drops its result.
    ForgotPasswordScreen(viewModel ?: androidx.lifecycle.viewmodel.compose.viewModel(), { onBack() })
}

/**
 * An outlined text field (material3's look: BasicTextField in OutlinedTextFieldDefaults'
 * decoration), for the sign-in forms.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun FormField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    singleLine: Boolean = true,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // One remembered interaction source is shared by the text field and the decoration box, so the
    // box sees focus and can draw the focused outline and label. A new source on each
    // recomposition would lose that state.
    val interactionSource = remember { MutableInteractionSource() }
    // The decoration box is given the same value, singleLine, visualTransformation and isError as
    // the field it wraps, so the two agree; enabled is fixed at true.
    BasicTextField(
        value, onValueChange, modifier,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        interactionSource = interactionSource,
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
    ) { innerTextField ->
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            trailingIcon = trailingIcon,
        )
    }
}

/** One of the log-in form's remembered states, as LazyServiceProvider's kind makes it; its value is what is saved. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun <T : Any> rememberFormState(kind: Int): androidx.compose.runtime.MutableState<T> {
    // Each call makes a new state from the kind, with that kind's initial value.
    fun made() = LazyServiceProvider(kind.toByte()).invoke() as androidx.compose.runtime.MutableState<T>
    // Only the state's value is saved. On restore, a fresh state from the same kind gets the saved
    // value written into it, so the kind's initial value is replaced; on first composition, made()
    // supplies the state directly. T is non-null because a null saved value would fail the restore
    // cast.
    return rememberSaveable(saver = Saver({ it.value }, { saved: Any -> made().apply { value = saved as T } })) { made() }
}
