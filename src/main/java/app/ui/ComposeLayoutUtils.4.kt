/*
 * Builds form pieces and geometry helpers: an email field whose trailing button depends on
 * preview, request and apply state, a gender radio group, and the anchor box for a dropdown menu.
 * The dropdown box keeps the anchor's size and the menu's height limit in state holders, which it
 * hands to the menu content through DropdownMenuBoxScope. Every composable here takes its state
 * from the caller and only reports user actions through callbacks. The geometry helpers are small
 * column-major 3x3 matrix routines.
 */
package app.ui

import android.content.res.Configuration
import app.ui.ApplyStatus as ApplyState
import app.ui.ComposeLayoutParts.DropdownAnchorType
import app.ui.ComposeLayoutParts.DropdownMenuBoxScope
import app.ui.ComposeLayoutParts.EmailFieldLabel
import app.ui.RequestState as MessageStatus
import app.ui.ComposeLayoutParts.OnWindowBoundsChange
import app.ui.ComposeLayoutParts.PreviewState
import app.ui.ComposeLayoutParts.SendButtonContent
import app.ui.ComposeLayoutParts.isWhitespaceOrNbsp
import app.ui.ComposeLayoutParts.maxMenuHeight
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galtaza.R

// Email field with a send button; once confirmed, the send button is replaced by a change button
@Composable
fun MessageStatusItem(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    onClick: () -> Unit,
    status: MessageStatus?,
    subtitle: String?,
    onRetry: () -> Unit,
    applyState: ApplyState?,
    previewState: PreviewState?,
    isProcessing: Boolean,
    remainingSeconds: Long,
) {
    // In the Ready state, the send button gives way to an edit button and the field locks.
    val isReady = previewState is PreviewState.Ready
    // Sending requires all of these: a non-idle preview that is not Ready, no send in flight, no
    // processing, non-blank text and no error subtitle. A null previewState passes the IDLE check,
    // so it does not block sending on its own.
    val canSend = !isReady &&
            previewState !is PreviewState.IDLE &&
            status != MessageStatus.SENDING &&
            !isProcessing &&
            !text.isBlank() &&
            subtitle == null

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is looser than canSend. The field stays editable while isProcessing is true or
            // an error is shown, so the user can correct the address, but it locks while applying.
            val fieldEnabled = previewState != PreviewState.IDLE &&
                    !isReady &&
                    status != MessageStatus.SENDING &&
                    applyState != ApplyState.APPLYING

            OutlinedTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                enabled = fieldEnabled,
                readOnly = false,
                label = { EmailFieldLabel(previewState, status) },
                isError = subtitle != null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                singleLine = true,
            )

            // Three outcomes: not Ready shows the send button; Ready with nothing applied
            // (including a null applyState) shows the edit button; Ready and APPLIED or APPLYING
            // shows no button at all.
            if (!isReady) {
                Button(
                    onClick = { if (canSend) onClick() },
                    enabled = canSend,
                ) {
                    SendButtonContent(status, previewState, isProcessing, remainingSeconds)
                }
            } else if (applyState != ApplyState.APPLIED && applyState != ApplyState.APPLYING) {
                // The edit button leaves the Ready state to the caller through onRetry; nothing is
                // reset here.
                Button(onClick = { onRetry() }) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
            }
        }

        // The same non-null subtitle that turns on isError above is shown as the error text.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

// True for whitespace that does not break the line
fun isPrintableChar(codePoint: Int): Boolean {
    // Only code points accepted by isWhitespaceOrNbsp can return true. Of those, line and
    // paragraph separators and '\n' are excluded.
    if (isWhitespaceOrNbsp(codePoint)) {
        val type = Character.getType(codePoint)
        return type != Character.PARAGRAPH_SEPARATOR.toInt() &&
                type != Character.LINE_SEPARATOR.toInt() &&
                codePoint != '\n'.code
    }
    return false
}

// Anchor box of a dropdown menu: tracks the anchor's size and the menu's maximum height,
// and closes the menu on back press
@Composable
internal fun DropdownMenuContent(
    expanded: Boolean,
    onDismissRequest: (Boolean) -> Unit,
    modifier: Modifier,
    content: @Composable DropdownMenuBoxScope.() -> Unit,
) {
    val configuration: Configuration = LocalConfiguration.current
    val view: View = LocalView.current
    val density = LocalDensity.current
    // This is the margin kept between the menu and the window edge. For example, at density 2.0 it
    // is 96 px.
    val paddingPx = with(density) { 48.dp.roundToPx() }

    // The last anchor coordinates are stored so the window-bounds callback can recompute the
    // height without waiting for a new layout pass. They stay null until the first positioning.
    val anchorCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val anchorWidth = remember { mutableIntStateOf(0) }
    val menuMaxHeight = remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Accessibility descriptions for the anchor
    val expandedDescription = stringResource(R.string.m3c_dropdown_menu_expanded)
    val collapsedDescription = stringResource(R.string.m3c_dropdown_menu_collapsed)
    val toggleDescription = stringResource(R.string.m3c_dropdown_menu_toggle)
    // anchorType is remembered once and handed to the scope, so the content can change it across
    // recompositions.
    val anchorType = remember { mutableStateOf(DropdownAnchorType()) }

    // The scope is rebuilt when expanded or the callback changes, so the content always sees the
    // current flag. The width and height holders are shared by reference, so layout updates reach
    // the content without a rebuild.
    val scope = remember(expanded, onDismissRequest, configuration, view, density) {
        DropdownMenuBoxScope(
            focusRequester,
            expanded,
            expandedDescription,
            collapsedDescription,
            toggleDescription,
            keyboardController,
            anchorType,
            onDismissRequest,
            anchorWidth,
            menuMaxHeight,
        )
    }

    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            anchorCoordinates.value = coordinates
            // These writes run after every placement, so the menu's width follows the anchor's
            // width and its height limit follows the anchor's position.
            anchorWidth.intValue = coordinates.size.width
            menuMaxHeight.intValue = maxMenuHeight(view, coordinates, paddingPx)
        },
    ) {
        scope.content()
    }

    if (expanded) {
        // Recompute the available height when the window bounds change
        OnWindowBoundsChange(view, density) {
            // This uses the stored coordinates, because a window resize may not place the anchor
            // again.
            menuMaxHeight.intValue = maxMenuHeight(view, anchorCoordinates.value, paddingPx)
        }
    }

    SideEffect {
        // This runs after each successful composition while expanded, so focus moves to the
        // requester whenever the menu is open.
        if (expanded) focusRequester.requestFocus()
    }

    BackHandler(enabled = expanded) {
        // Back press closes the menu by reporting false. The handler is only active while
        // expanded, so it does not consume back presses otherwise.
        onDismissRequest(false)
    }
}

// Multiplies two column-major 3x3 matrices; returns zeros if either is too short
fun multiplyMatrix3x3(a: FloatArray, b: FloatArray): FloatArray {
    val result = FloatArray(9)
    // Too-short inputs return the zero matrix instead of throwing.
    if (a.size < 9 || b.size < 9) return result
    // Entry (row r, column c) sits at index c*3+r, and each result is the dot product of row r of
    // a with column c of b. For example, when a is the identity (1 at indices 0, 4 and 8),
    // result[3] = b[3].
    result[0] = a[0] * b[0] + a[3] * b[1] + a[6] * b[2]
    result[1] = a[1] * b[0] + a[4] * b[1] + a[7] * b[2]
    result[2] = a[2] * b[0] + a[5] * b[1] + a[8] * b[2]
    result[3] = a[0] * b[3] + a[3] * b[4] + a[6] * b[5]
    result[4] = a[1] * b[3] + a[4] * b[4] + a[7] * b[5]
    result[5] = a[2] * b[3] + a[5] * b[4] + a[8] * b[5]
    result[6] = a[0] * b[6] + a[3] * b[7] + a[6] * b[8]
    result[7] = a[1] * b[6] + a[4] * b[7] + a[7] * b[8]
    result[8] = a[2] * b[6] + a[5] * b[7] + a[8] * b[8]
    return result
}

// Gender radio group; selection is locked while an application is being processed
@Composable
internal fun setImageURI(
    modifier: Modifier = Modifier,
    selectedGender: Gender,
    onGenderSelected: (Gender) -> Unit,
    applyState: ApplyState?,
    isLoggedIn: Boolean,
) {
    // Buttons appear in declaration order of Gender.
    val genders = Gender.entries.toTypedArray()

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.gender),
            modifier = Modifier.padding(bottom = 8.dp),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleMedium,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (gender in genders) {
                var rowModifier: Modifier = Modifier.padding(vertical = 8.dp)
                // Selection is allowed only when the user is not logged in and no apply or media
                // upload is running or done. A null applyState permits it.
                if (applyState != ApplyState.APPLYING &&
                    applyState != ApplyState.APPLIED &&
                    applyState != ApplyState.UPLOADING_MEDIA &&
                    !isLoggedIn
                ) {
                    // The whole row is the click target. Without this modifier, the row and its
                    // radio button react to nothing.
                    rowModifier = rowModifier.selectable(
                        selected = gender == selectedGender,
                        role = Role.RadioButton,
                        onClick = { onGenderSelected(gender) },
                    )
                }

                Row(
                    modifier = rowModifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null so the radio button adds no second click target and only
                    // mirrors the selection.
                    RadioButton(selected = gender == selectedGender, onClick = null)
                    Text(
                        text = stringResource(gender.labelRes),
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

// Multiplies a column-major 3x3 matrix by a 3-vector in place; the vector is returned unchanged if either is too short
fun transformVector3(matrix: FloatArray, vector: FloatArray): FloatArray {
    // Too-short inputs come back unchanged and untransformed.
    if (matrix.size < 9 || vector.size < 3) return vector
    // The components are copied first, because vector[0] is overwritten before vector[1] and
    // vector[2] are computed. The caller's array is changed and then returned.
    val x = vector[0]
    val y = vector[1]
    val w = vector[2]
    // Each result is row i of the matrix times (x, y, w). For example, with matrix[6]=5,
    // matrix[7]=2 and an otherwise identity matrix, (1, 1, 1) becomes (6, 3, 1).
    vector[0] = x * matrix[0] + y * matrix[3] + w * matrix[6]
    vector[1] = x * matrix[1] + y * matrix[4] + w * matrix[7]
    vector[2] = x * matrix[2] + y * matrix[5] + w * matrix[8]
    return vector
}
