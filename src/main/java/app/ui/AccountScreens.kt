/*
 * Draws the account tab and the edit_profile screen in Compose. AccountScreen reads the signed-in
 * user and the logout status from their flows, sends the three link rows to the caller's
 * callbacks, and lets the user pick a UI language through AppCompat's application locales. Log-out
 * needs an inline confirmation first; the screen leaves through onLoggedOut only after the status
 * reaches LOGGED_OUT. EditProfileScreen keeps the typed values in saveable state and sends
 * username, email and picture changes to its callback or form. Each new password status goes to
 * PasswordStateObserver along with the error, field and toast states that the embedded
 * PasswordChangeContent and the message line read.
 */
package app.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.core.os.LocaleListCompat
import com.galtaza.R

/** The UI languages the account tab offers. */
val LANGUAGE_OPTIONS = listOf(LanguageOption("en", "English"), LanguageOption("ko", "한국어"), LanguageOption("zh", "中文"))

/**
 * account (a bottom-bar tab): the signed-in user, links to edit_profile, voice_selection and apply,
 * the UI language, and log-out (the screen then returns to authentication).
 */
@Composable
fun AccountScreen(
    modifier: Modifier,
    logout: LogoutHandler,
    profile: ProfileSyncViewModel,
    onEditProfile: () -> Any?,
    onVoiceSelection: () -> Any?,
    onApply: () -> Any?,
    onLoggedOut: () -> Any?,
) {
    val user by profile.user.collectAsState()
    val status by logout.status.collectAsState()
    var confirming by remember { mutableStateOf(false) }
    // Keyed on status, so the effect runs again on every status change and navigates only on
    // LOGGED_OUT, never during LOGGING_OUT.
    LaunchedEffect(status) { if (status == LogoutStatus.LOGGED_OUT) onLoggedOut() }
    // An empty locale list means the app follows the system, and the label then shows "en".
    // Otherwise only the language part of the first locale is kept, so "ko-KR" gives "ko".
    val chosen = AppCompatDelegate.getApplicationLocales().let { if (it.isEmpty) "en" else it[0]!!.language }
    // chosen is read on every composition, but remember keeps only the first value, so later
    // changes come only from the language rows.
    var language by remember { mutableStateOf(chosen) }
    var choosingLanguage by remember { mutableStateOf(false) }

    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.account_title), style = MaterialTheme.typography.headlineMedium)
        // Leaves the line out while the profile flow holds null.
        user?.let { Text(stringResource(R.string.signed_in_as, it.name), modifier = Modifier.testTag("user")) }
        // Each label and callback pair becomes a full-width clickable title with a divider under
        // it, in this order.
        listOf(
            R.string.edit_profile to onEditProfile,
            R.string.choose_voice to onVoiceSelection,
            R.string.apply_as_mentor to onApply,
        ).forEach { (label, onClick) ->
            Text(
                stringResource(label),
                Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 12.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            HorizontalDivider()
        }
        // A code missing from LANGUAGE_OPTIONS shows as the raw code: a locale of "fr" reads
        // "Language: fr".
        Text(
            stringResource(R.string.language) + ": " + (LANGUAGE_OPTIONS.firstOrNull { it.code == language }?.displayName ?: language),
            Modifier.fillMaxWidth().clickable { choosingLanguage = true }.padding(vertical = 12.dp).testTag("language"),
            style = MaterialTheme.typography.titleMedium,
        )
        if (choosingLanguage) {
            // The list's rows are SidebarLambda kind 0: the chosen language is marked, a tap sets
            // the app's locales and closes the list.
            val locales = AppCompatDelegate.getApplicationLocales()
            // Updating language along with the locales keeps this tab's label in step with the
            // choice just made.
            val rows = SidebarLambda(
                LANGUAGE_OPTIONS, BooleanHolder(!locales.isEmpty), if (locales.isEmpty) null else locales[0]!!.language,
                UiAction { option ->
                    language = (option as LanguageOption).code
                    // forLanguageTags takes the bare code ("zh"), so no region is set.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(option.code))
                },
                object : ButtonContent {
                    override fun execute(): Any? {
                        choosingLanguage = false
                        // ButtonContent's execute must return a value, and Unit is the only one
                        // here.
                        return Unit
                    }
                },
                0,
            )
            // A tap outside the dialog and Cancel both just close it. A language is chosen only
            // through the rows.
            AlertDialog(
                onDismissRequest = { choosingLanguage = false },
                confirmButton = { TextButton(onClick = { choosingLanguage = false }) { Text(stringResource(R.string.cancel)) } },
                title = languageTitle,
                text = {
                    @Suppress("UNCHECKED_CAST")
                    LazyColumn { items(LANGUAGE_OPTIONS.size, itemContent = rows as @Composable LazyItemScope.(Int) -> Unit) }
                },
            )
        }
        // Disabled while LOGGING_OUT so that a second log-out cannot start while one is running.
        OutlinedButton(
            onClick = { confirming = true }, enabled = status != LogoutStatus.LOGGING_OUT,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("logout"),
        ) { Text(stringResource(R.string.logout)) }
        // The confirmation is shown inline under the button, not as a dialog.
        if (confirming) {
            Text(stringResource(R.string.are_you_sure_you_want_to_log_out))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { confirming = false }) { Text(stringResource(R.string.cancel)) }
                // The prompt is hidden before logout runs. The result comes back only through
                // status, which the effect above watches.
                TextButton(onClick = {
                    confirming = false
                    logout.logout()
                }, Modifier.testTag("confirmLogout")) { Text(stringResource(R.string.confirm_logout)) }
            }
        }
    }
}

/**
 * edit_profile: the username (changed through [onChangeUsername], which runs ResumableTask kind 7),
 * the password, the email and the picture of the account.
 */
@Composable
fun EditProfileScreen(modifier: Modifier, form: InputState, onChangeUsername: (String) -> Unit, onBack: () -> Any?) {
    val user by form.user.collectAsState()
    val usernameStatus by form.status.collectAsState()
    val passwordStatus by form.passwordStatus.collectAsState()
    val context = androidx.compose.ui.platform.LocalContext.current
    // rememberSaveable keeps typed text across configuration changes, such as the activity's
    // recreation after a locale change. The error and visibility states use remember and start
    // empty again.
    var newName by rememberSaveable { mutableStateOf("") }
    // Kept as MutableState objects, not delegates, because PasswordStateObserver and
    // PasswordChangeContent are given the states themselves.
    val current = rememberSaveable { mutableStateOf("") }
    val newPassword = rememberSaveable { mutableStateOf("") }
    val confirmation = rememberSaveable { mutableStateOf("") }
    val oldPasswordError = remember { mutableStateOf<String?>(null) }
    val newPasswordError = remember { mutableStateOf<String?>(null) }
    val statusShown = remember { mutableStateOf<PasswordChangeStatus?>(null) }
    val confirmationError = remember { mutableStateOf<String?>(null) }
    val toast = remember { mutableStateOf<String?>(null) }
    val showOldPassword = remember { mutableStateOf(false) }
    val showNewPassword = remember { mutableStateOf(false) }
    val showConfirmation = remember { mutableStateOf(false) }
    var newEmail by rememberSaveable { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so the collection lasts as long as the screen. Each message replaces the one
    // before.
    LaunchedEffect(Unit) { form.messages.collect { message = it } }
    // The status's field errors and messages (PasswordStateObserver); a change clears the form.
    LaunchedEffect(passwordStatus) {
        // Set before the observer runs so that it sees the new status.
        statusShown.value = passwordStatus
        runBlock(
            PasswordStateObserver(
                false, statusShown, context, oldPasswordError, newPassword, current, newPasswordError, confirmation,
                toast, null,
            ),
        )
    }
    // GetContent gives null when the user cancels the picker, and then nothing is uploaded.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? -> uri?.let(form::uploadPicture) }

    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.edit_profile), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.change_user_name), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.current_username) + ": " + (user?.name ?: ""))
        FormField(newName, { newName = it }, Modifier.fillMaxWidth().testTag("newUsername"), label = newUsernameLabel)
        // Disabled while a change is running or when the new name equals the current one: with the
        // name "amy", typing "amy" leaves the button off.
        Button(
            onClick = { onChangeUsername(newName) },
            enabled = newName.isNotBlank() && usernameStatus != UsernameStatus.USERNAME_CHANGING && newName != user?.name,
            modifier = Modifier.fillMaxWidth().testTag("submitUsername"),
        ) { Text(stringResource(R.string.submit)) }

        // The password form is the sources' own (PasswordChangeContent's branch 1) in a card.
        Card(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            // Called directly with the Card's scope and the current composer, with 0 as the
            // changed flags.
            PasswordChangeContent(
                current, newPassword, confirmation, context, form, oldPasswordError, showOldPassword, newPasswordError,
                showNewPassword, confirmationError, showConfirmation, statusShown,
            ).invoke(this, currentComposer, 0)
        }

        Text(stringResource(R.string.change_email_address), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 8.dp))
        FormField(
            newEmail, { newEmail = it }, Modifier.fillMaxWidth(), label = newEmailLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        // The only check is for an '@': "a@" enables the button.
        Button(onClick = { form.changeEmail(newEmail) }, enabled = newEmail.contains('@'), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.submit))
        }
        OutlinedButton(onClick = { picker.launch("image/*") }, Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(stringResource(R.string.change_profile_picture))
        }
        (toast.value ?: message)?.let { Text(it, modifier = Modifier.testTag("message")) }
        TextButton(onClick = { onBack() }) { Text(stringResource(R.string.back)) }
    }
}

/* SettingsScreenLambda's kinds that the account screens show: the language list's title, edit_profile's field labels. */
private val languageTitle = settingsSlot(16)
/**
 * These slots are built once, when the file's top-level values are first initialised, not on each
 * composition.
 */
private val newUsernameLabel = settingsSlot(5)
private val newEmailLabel = settingsSlot(10)
