package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sheet's coroutine as MeetingFlowFunction's stage 0 launches it (kind 2, the only kind the
 * sources use): it hides the apply form's media-source sheet. The continuation is the lambda's
 * completion, which launch supplies itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DrawerCoroutine(
    private val sheet: SheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.hide()
    }
}
