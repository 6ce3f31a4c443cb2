/*
 * A report form sends a chosen reason, trimmed details and an optional reported user through
 * ReportViewModel, which exposes the outcome as two state flows. The composable collects those
 * flows: a refusal's text appears under the form, and success opens a dialog whose buttons leave
 * the screen. The route reads the reported user from the back-stack entry, and reportReasons
 * supplies the selectable texts.
 */
package app.ui

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galtaza.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The report_violation screen's view model: a report of content with a reason and details (and the
 * reported user, when there is one), sent to the app server (MessageApi.report), which refuses one
 * without a reason.
 */
class ReportViewModel(application: Application, private val messageApi: MessageApi) : AndroidViewModel(application) {
    /** The server's answer to a refused report, for the screen to show. */
    val errorMessage = MutableStateFlow<String?>(null)
    /**
     * Becomes true once the server accepts a report; the screen opens its confirmation dialog on
     * this.
     */
    val reported = MutableStateFlow(false)

    /**
     * Runs in viewModelScope, so a request still running is cancelled when the model is cleared;
     * the returned Job is not awaited by the screen.
     */
    fun report(reason: String, details: String, reportedUserId: String? = null): Job = viewModelScope.launch {
        try {
            val response = messageApi.report(ReportRequest(reason, details, reportedUserId, null))
            // A success clears any earlier refusal text so it no longer shows under the form.
            if (response.isSuccessful) {
                errorMessage.value = null
                reported.value = true
            } else {
                errorMessage.value = try {
                    // An absent error body becomes "", which JSONObject rejects, so the catch
                    // shows "Unknown error."; a body such as {"detail":"Reason required"} shows
                    // "Reason required", and JSON without detail falls back to the same default.
                    JSONObject(response.errorBody()?.string() ?: "").optString("detail", "Unknown error.")
                } catch (e: Exception) {
                    "Unknown error."
                }
            }
        } catch (e: Exception) {
            // Failures without a response (for example no network) show the exception's message,
            // which can be null and then hides the error line.
            errorMessage.value = e.message
        }
    }

    /**
     * create ignores modelClass and always builds a ReportViewModel with its own MessageApi from
     * ApiClient, so this factory suits only this model.
     */
    companion object {
        @JvmStatic
        fun factory(application: Application): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ReportViewModel(application, ApiClient.create(application, MessageApi::class.java)) as T
        }
    }
}

/**
 * report_violation (its route adapter is the sources' ScreenLambda kind 1): the title and back
 * button, one of the four reasons, details, and the submit; a sent report is confirmed, then the
 * screen goes back. Its title, back icon and the sent report's dialog title are SceneContent's
 * kinds 16, 22 and 10 (the sources also hold its texts in BookingScreenLambda's kinds 4 to 7).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportViolationScreen(modifier: Modifier, viewModel: ReportViewModel?, reportedUserId: String? = null, onBack: () -> Unit) {
    val application = LocalContext.current.applicationContext as Application
    // A passed-in model is used as is; otherwise viewModel() looks one up in the nearest
    // ViewModelStoreOwner and calls the factory only when none exists there yet, so the model
    // outlives recomposition.
    val model = viewModel ?: viewModel(factory = ReportViewModel.factory(application))
    val error by model.errorMessage.collectAsState()
    val reported by model.reported.collectAsState()
    val reasons = reportReasons()
    // The chosen reason is kept as its text, not an index; the initial "" matches no option, so no
    // radio starts selected and an untouched form sends an empty reason.
    var reason by remember { mutableStateOf("") }
    var details by remember { mutableStateOf("") }

    Column(modifier.fillMaxSize()) {
        TopAppBar(
            title = reportTitle,
            navigationIcon = { IconButton(onClick = onBack, content = backIcon) },
        )
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.report_dialog_reason), color = MaterialTheme.colorScheme.error)
            // Each row is selectable as a whole, so tapping the text selects that reason too.
            reasons.forEach { option ->
                Row(
                    Modifier.fillMaxWidth().selectable(reason == option, role = Role.RadioButton) { reason = option }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null so the button takes no clicks of its own; the row's
                    // selectable handles the tap and carries the radio role.
                    RadioButton(selected = reason == option, onClick = null)
                    Text(option, Modifier.padding(start = 8.dp))
                }
            }
            OutlinedTextField(
                details, { details = it }, Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.report_dialog_details)) },
                placeholder = { Text("请详细描述违规情况，以便我们核实...") },
                minLines = 3,
            )
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Each tap starts a separate report call with the current reason and the trimmed
            // details.
            Button(onClick = { model.report(reason, details.trim(), reportedUserId) }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.submit))
            }
        }
    }
    // Drawn after the Column so it sits over the form; both dismissing and OK call onBack.
    if (reported) {
        AlertDialog(
            onDismissRequest = onBack,
            title = reportDialogTitle,
            text = { Text(stringResource(R.string.report_submitted)) },
            confirmButton = { TextButton(onClick = onBack) { Text(stringResource(R.string.ok)) } },
        )
    }
}

/**
 * Top-level values, created once and shared by every composition of the screen.
 */
private val reportTitle = sceneSlot(16)
private val backIcon = sceneSlot(22)
private val reportDialogTitle = sceneSlot(10)

/** report_violation's route: the screen (of the entry's user_id, if any), which goes back when it is done. */
@Composable
fun ReportViolationRoute(modifier: Modifier, nav: NavHostController, entry: NavBackStackEntry) {
    // With no arguments or no user_id the screen gets null and the report names no user; going
    // back uses navigateUp.
    ReportViolationScreen(modifier, null, entry.arguments?.getString("user_id")) { nav.navigateUp() }
}

/** The reasons a report can give (report_violation's list and message_details' report dialog). */
@Composable
fun reportReasons(): List<String> = listOf(
    stringResource(R.string.report_dialog_political),
    stringResource(R.string.report_dialog_bad_info),
    stringResource(R.string.report_dialog_inappropriate_remarks),
    stringResource(R.string.report_dialog_impersonation),
)
