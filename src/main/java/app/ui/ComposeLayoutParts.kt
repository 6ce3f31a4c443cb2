package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.galtaza.R
import kotlin.math.max

/**
 * The types and small composables that ComposeLayoutUtils.4.kt's apply-form pieces (the email
 * field with its send button, the gender choice) and its copied dropdown-menu box use; the file
 * imports them under its names.
 */
object ComposeLayoutParts {
    /** Whether the address in the email field was confirmed. */
    sealed class PreviewState {
        object IDLE : PreviewState()
        object Editing : PreviewState()
        object Ready : PreviewState()
    }

    /** The kind of anchor the dropdown menu is attached to. */
    class DropdownAnchorType(val editable: Boolean = false)

    /** What the content of a dropdown-menu box can read and change. */
    class DropdownMenuBoxScope(
        val focusRequester: FocusRequester,
        val expanded: Boolean,
        val expandedDescription: String,
        val collapsedDescription: String,
        val toggleDescription: String,
        val keyboardController: SoftwareKeyboardController?,
        val anchorType: MutableState<DropdownAnchorType>,
        val onExpandedChange: (Boolean) -> Unit,
        val anchorWidth: MutableIntState,
        val menuMaxHeight: MutableIntState,
    )

    /** The label of the email field: the address, or that it is confirmed. */
    @Composable
    fun EmailFieldLabel(previewState: PreviewState?, status: RequestState?) {
        Text(stringResource(if (previewState == PreviewState.Ready) R.string.email_confirmed else R.string.email_address))
    }

    /**
     * The send button's content: a spinner while sending or processing, else its label, with the
     * seconds left before a new code is due while a sent code's wait runs.
     */
    @Composable
    fun SendButtonContent(status: RequestState?, previewState: PreviewState?, isProcessing: Boolean, remainingSeconds: Long) {
        if (status == RequestState.SENDING || isProcessing) {
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            val label = stringResource(if (status == RequestState.SENT) R.string.resend_confirmation_email else R.string.verify)
            Text(if (remainingSeconds > 0) "$label ($remainingSeconds)" else label)
        }
    }

    /** The height a menu below or above the anchor can take in the view's visible frame. */
    fun maxMenuHeight(view: View, coordinates: LayoutCoordinates?, padding: Int): Int {
        val frame = Rect().also { view.getWindowVisibleDisplayFrame(it) }
        val bounds = coordinates?.takeIf { it.isAttached }?.boundsInWindow() ?: return 0
        return max(bounds.top.toInt() - frame.top, frame.bottom - bounds.bottom.toInt()) - padding
    }

    /** Runs [onChange] whenever the view's window is laid out again (its bounds may have changed). */
    @Composable
    fun OnWindowBoundsChange(view: View, density: Density, onChange: () -> Unit) {
        val current = rememberUpdatedState(onChange)
        DisposableEffect(view, density) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener { current.value() }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }
    }

    fun isWhitespaceOrNbsp(codePoint: Int): Boolean = Character.isWhitespace(codePoint) || codePoint == 0xA0 ||
        codePoint == 0x2007 || codePoint == 0x202F
}

/** The label of a gender choice. */
val Gender.labelRes: Int
    get() = when (this) {
        Gender.MALE -> R.string.gender_male
        Gender.FEMALE -> R.string.gender_female
        Gender.PREFER_NOT_TO_SAY -> R.string.gender_prefer_not_to_say
    }
