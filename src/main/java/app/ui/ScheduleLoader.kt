/*
 * Loads and cancels mentor schedule timeslots and submits a schedule's slots through a
 * ScheduleViewModel. Results go into its state, cancelStatus and submitStatus holders, and
 * user-facing texts go out on its messages flow. loadSchedule requests the window from 24 hours to
 * 7 days ahead and turns a successful body into days via owner.days. cancel and loadMentorSlots
 * each call loadSchedule after a success, so the shown schedule is refreshed. loadMentorSlots
 * reads its slots from the current SuccessState, so a schedule must be loaded first.
 */
package app.ui

import app.ui.ScheduleStatus as CancelStatus
import app.ui.ScheduleStatus as ErrorType
import com.galtaza.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.json.JSONObject

class ScheduleLoader(private val owner: ScheduleViewModel) {
    suspend fun cancel() {
        val cancelStatus = owner.cancelStatus
        try {
            // slotToCancel must be set before calling; if it is null, the thrown exception is
            // caught and reported as FAILURE_UNEXPECTED_ERROR.
            val response = owner.mentorApi.cancelTimeslot(CancelTimeslotRequest(owner.slotToCancel!!.id))
            cancelStatus.value = if (response.isSuccessful) CancelStatus.CANCELLED else CancelStatus.FAILURE_UNEXPECTED_ERROR
            // loadSchedule catches its own errors, so a failed reload leaves cancelStatus at
            // CANCELLED.
            if (response.isSuccessful) loadSchedule()
        } catch (e: Exception) {
            cancelStatus.value = CancelStatus.FAILURE_UNEXPECTED_ERROR
        }
    }

    suspend fun loadSchedule() {
        val context = owner.context
        val state = owner.state
        val messages = owner.messages
        try {
            // 1. Define Date Range
            val now = LocalDateTime.now()
            // Called at 10:00, the range runs from 10:00 the next day to 10:00 seven days later.
            // Both ends go to the request as ISO date-time text and to owner.days as bounds.
            val minimumDate = now.plus(24, ChronoUnit.HOURS)
            val maximumDate = now.plus(7, ChronoUnit.DAYS)

            val formatter = DateTimeFormatter.ISO_DATE_TIME
            val startDateString = minimumDate.format(formatter)
            val endDateString = maximumDate.format(formatter)

            // 2. Fetch Raw Response
            val response = owner.scheduleRepository.fetch(startDateString, endDateString, null)

            if (response.isSuccessful) {
                // A non-null body is the schedule
                if (response.body() != null) { state.value = SuccessState(owner.days(response.body()!!, minimumDate, maximumDate)); return }
                // A successful response with no body is treated as an unexpected error.
                state.value = ErrorState(context.getString(R.string.failure_unexpected_error))
                messages.emit(context.getString(R.string.failure_unexpected_error))
                return
            }

            // 3. Handle API Failures
            var errorMessage = "Unknown error."
            val errorCode = response.code()

            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                try {
                    // Attempt to parse the error detail
                    val errorDetail = JSONObject(errorBody).optString("detail", "Unknown error.")
                    if (errorDetail != null) errorMessage = errorDetail
                } catch (e: Exception) {
                    // JSON parsing failed, no additional detail
                }
            }

            // 4. Emit Error
            state.value = ErrorState(context.getString(R.string.failed_to_fetch_schedule, errorMessage, errorCode))
            messages.emit(context.getString(R.string.failed_to_fetch_schedule, errorMessage, errorCode))
        } catch (e: Exception) {
            // Handle network/serialization/unexpected errors
            state.value = ErrorState(context.getString(R.string.network_error, e.message))
            messages.emit(context.getString(R.string.network_error, e.message))
        }
    }

    suspend fun loadMentorSlots() {
        val context = owner.context
        val messages = owner.messages
        val submitStatus = owner.submitStatus
        try {
            // SETTING marks the submission as in progress until one of the outcomes below replaces
            // it.
            submitStatus.value = ErrorType.SETTING
            // If the state is not a SuccessState, the cast throws and the outer catch reports an
            // unexpected error.
            val slots = (owner.state.value as SuccessState)
                .days.flatMap { it.slots }
            val listBuilt = slots.map { formatDateTime(it.date, it.time) }
            // Each slot is requested as a 30 minute range
            val generatedSlots = slots.map {
                // A slot at 09:30 becomes the range 09:30 to 10:00.
                TimeRange(formatDateTime(it.date, it.time), formatDateTime(it.date, it.time.plusMinutes(30)))
            }
            // listBuilt serves only this check; with no slots, nothing is sent.
            if (listBuilt.isEmpty()) {
                submitStatus.value = ErrorType.FAILURE_UNEXPECTED_ERROR
                messages.emit(context.getString(R.string.failure_unexpected_error))
                return
            }

            val response = owner.mentorApi.submit(generatedSlots)
            if (response.isSuccessful) {
                // A non-null body lists the slots published
                if (response.body() != null) { submitStatus.value = ErrorType.SET; loadSchedule(); return }
                submitStatus.value = ErrorType.FAILURE_UNEXPECTED_ERROR
                messages.emit(context.getString(R.string.failure_unexpected_error))
                return
            }

            val errorBody = response.errorBody()?.string()
            // errorMessage goes only to messages; submitStatus gets the generic failure status
            // either way.
            var errorMessage = context.getString(R.string.failure_unexpected_error)
            try {
                // With no error body, the generic message is kept.
                val json = errorBody?.let { JSONObject(it) }
                // detail is used only when it is a string; a non-JSON body or a detail of another
                // type keeps the generic text.
                if (json != null && json.has("detail") && json.get("detail") is String) {
                    errorMessage = json.getString("detail")
                }
            } catch (e: Exception) {
                // The error detail could not be read
            }
            submitStatus.value = ErrorType.FAILURE_UNEXPECTED_ERROR
            messages.emit(errorMessage)
        } catch (e: Exception) {
            submitStatus.value = ErrorType.FAILURE_UNEXPECTED_ERROR
            messages.emit(context.getString(R.string.failure_unexpected_error))
        }
    }
}
