/*
 * Runs one of four suspend actions chosen by kind: scrolling a chat list near an index, scrolling
 * a SyncTask's list to an index, sending a like update through VoiceSettingsViewModel, or sending
 * a booking request through BookingViewModel. The secondary constructor always uses kind 2. Like
 * outcomes are written to the view model's likeState, while booking outcomes are posted to its
 * failure holder.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState as ChatListState
import com.galtaza.R
import org.json.JSONObject

class LikeUpdateJob(
    private val index: Int,
    private val invoked: Any,
    private val kind: Byte
) {
    constructor(task: SyncTask, index: Int) : this(index, task, 2)

    suspend operator fun invoke() {
        // Only 0, 1 and 2 are matched explicitly, so any other kind value, negatives included,
        // runs the booking branch.
        when (kind.toInt()) {
            0 -> {
                if (index != -1) {
                    // Scrolls to the item before index, clamped at 0: index 0 scrolls to 0 and
                    // index 5 scrolls to 4, while -1 skips scrolling.
                    val idx = index - 1
                    (invoked as ChatListState).scrollToIndex(if (idx >= 0) idx else 0)
                }
            }
            1 -> updateLike(invoked as VoiceSettingsViewModel)
            2 -> (invoked as SyncTask).listState.scrollToIndex(index)
            else -> updateBookingLike(invoked as BookingViewModel)
        }
    }

    private suspend fun updateLike(viewModel: VoiceSettingsViewModel) {
        val context: Context = viewModel.getApplication()
        val state = viewModel.likeState
        try {
            val response = viewModel.likeService.updateLike(LikeRequest(index))
            val raw = response.raw
            if (raw.isSuccessful()) {
                val body = response.body
                if (body != null) {
                    // A successful response with a body replaces the whole state with the returned
                    // liked flag and likes count.
                    state.updateState(null, LikeState(body.liked, body.likesCount))
                    return
                }
                // Success without a body keeps the current state and copies it with the
                // invalid-response message; every failure path below uses the same copy arguments.
                state.updateState(
                    null,
                    LikeState.copyOf(
                        state.getValue() as LikeState,
                        false,
                        context.getString(R.string.failed_to_update_like_status_invalid_response),
                        false,
                        null,
                        51
                    )
                )
                return
            }
            val errorBody = response.errorBody
            // The error body is read, but its text is never used; only the HTTP code goes into the
            // message.
            errorBody?.string()
            state.updateState(
                null,
                LikeState.copyOf(
                    state.getValue() as LikeState,
                    false,
                    context.getString(R.string.failed_to_update_like_status, raw.code),
                    false,
                    null,
                    51
                )
            )
        } catch (e: Exception) {
            // Any exception ends here with the
            // network_error message.
            e.message
            state.updateState(
                null,
                LikeState.copyOf(
                    state.getValue() as LikeState,
                    false,
                    context.getString(R.string.network_error, e.message),
                    false,
                    null,
                    51
                )
            )
        }
    }

    private suspend fun updateBookingLike(viewModel: BookingViewModel) {
        val failure = viewModel.failure
        try {
            val response = viewModel.bookingService.book(BookingRequest(index))
            if (response.raw.isSuccessful()) {
                val body = response.body
                if (body != null) {
                    throw ClassCastException()
                }
                failure.post(FailureReason.FAILURE_UNEXPECTED_ERROR)
                return
            }
            val errorBody = response.errorBody
            val string = errorBody?.string()
            // A JSON parse failure is caught here, so the outer handler is not reached; the detail
            // text is read but never posted, and FAILURE_UNEXPECTED_ERROR is posted either way.
            try {
                val json = if (string != null) JSONObject(string) else null
                if (json != null && json.has("detail") && json.get("detail") is String) {
                    json.getString("detail")
                }
            } catch (e: Exception) {
                e.message
            }
            failure.post(FailureReason.FAILURE_UNEXPECTED_ERROR)
        } catch (e: Exception) {
            e.message
            failure.post(FailureReason.FAILURE_UNEXPECTED_ERROR)
        }
    }
}
