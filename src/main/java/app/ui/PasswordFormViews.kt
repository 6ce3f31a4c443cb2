@file:JvmName("PasswordFormViews")

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galtaza.R

/*
 * The pieces of PasswordChangeContent (edit_profile's password form) that its kind classes draw:
 * the fields' labels, the show/hide icon and the error under a field (NavigationController), the
 * submit button's label (ButtonIconAction), and the line list of the content view R8 merged with
 * the form (its branch 0, which no route of the sources builds).
 */

/** The keyboard of a field by KeyboardType's number (7 is the password keyboard). */
fun keyboardOptions(type: Int): KeyboardOptions =
    KeyboardOptions(keyboardType = if (type == 7) KeyboardType.Password else KeyboardType.Text)

/** The labels of the form's three fields. */
object PasswordFieldLabels {
    @JvmField
    val oldPasswordLabel: @Composable () -> Unit = { Text(stringResource(R.string.current_password)) }

    @JvmField
    val newPasswordLabel: @Composable () -> Unit = { Text(stringResource(R.string.new_password)) }

    @JvmField
    val confirmPasswordLabel: @Composable () -> Unit = { Text(stringResource(R.string.confirm_new_password)) }
}

/** A password field's trailing icon: a tap shows or hides the password; the icon's description follows (PasswordToggleAction). */
@Composable
fun VisibilityToggle(visible: MutableState<Boolean>) {
    IconButton(onClick = { visible.value = !visible.value }) {
        PasswordToggleAction(Icons.Filled.Lock, visible, 0).invoke(currentComposer, 0)
    }
}

/** A field's supporting text: its error, while it has one. */
@Composable
fun FieldError(error: State<String?>) {
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
}

/** A submit button's label: a small spinner while the change runs, else the submit text. */
@Composable
fun SubmitLabel(running: Boolean) {
    if (running) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text(stringResource(R.string.submit))
}

/** Branch 0's content: its items line by line, the current one in bold; a tap hands the line's index on. */
@Composable
fun ContentLines(items: List<*>, currentIndex: Int, onItemClick: ValueListener) {
    Column {
        items.forEachIndexed { index, item ->
            Text(
                item.toString(),
                Modifier.clickable { onItemClick.invoke(index) },
                fontWeight = if (index == currentIndex) FontWeight.Bold else null,
            )
        }
    }
}

/** What branch 0 shows: a content's id, and its original and translated variants (their items). */
class PasswordViewModel(@JvmField val contentId: Any?)

data class ContentVariant(@JvmField val items: List<*>)

data class TranslationUiState(@JvmField val originalContent: ContentVariant, @JvmField val translatedContent: ContentVariant)
