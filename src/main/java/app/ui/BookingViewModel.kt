/*
 * Loads a mentor's timeslots for the next seven days, sorts each day's half-hours into open,
 * reserved, taken and past sets, and books the one the learner picks. The screen calls load first,
 * select only acts on loaded days, book needs a selection, and every booking reloads with the same
 * mentor.
 */
package app.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * One day of slot_registration: the half-hours the learner chose (highlighted), booked by the learner
 * here (reserved), published and free (open), booked by others (taken), and past (closed).
 */
data class BookingItem(
    @JvmField val date: java.time.LocalDate,
    @JvmField val highlightedHours: Set<TimeSlot>,
    @JvmField val reservedHours: Set<TimeSlot>,
    @JvmField val openHours: Set<TimeSlot>,
    @JvmField val pendingHours: Set<TimeSlot>,
    @JvmField val closedHours: Set<TimeSlot>,
    @JvmField val takenHours: Set<TimeSlot>,
)

/** slot_registration: a mentor's free slots within the next seven days, and booking one. */
class BookingViewModel(application: Application, @JvmField val bookingService: BookingApi) : AppViewModel(application) {
    /** LoadingState, SuccessState(List<BookingItem>) or ErrorState. */
    val uiState = MutableStateFlow<BaseState>(LoadingState.INSTANCE)
    /**
     * The chosen open slot, taken from the loaded days rather than from the caller's object; null
     * when nothing is chosen.
     */
    val selected = MutableStateFlow<TimeSlot?>(null)
    val bookingState = MutableStateFlow(SlotBookingState.INITIAL)
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** Why the last booking failed, until the next one. */
    val error = MutableStateFlow<String?>(null)

    /** Why the last booking by LikeUpdateJob failed. */
    @JvmField
    val failure = MutableStateFlow<FailureReason?>(null)
    private val context get() = getApplication<Application>()
    /**
     * -1 until load runs; book reloads with whatever id the last load set.
     */
    private var mentorId = -1
    /**
     * Slots booked here, kept in memory only and across reloads, so days can tell the learner's
     * own bookings from other learners' bookings.
     */
    private val reserved = mutableSetOf<TimeSlot>()

    fun load(mentorId: Int) {
        this.mentorId = mentorId
        viewModelScope.launch {
            val now = LocalDateTime.now()
            val end = now.plusDays(7)
            val f = DateTimeFormatter.ISO_DATE_TIME
            uiState.value = try {
                val response = bookingService.timeslots(mentorId, now.format(f), end.format(f))
                val body = response.body()
                // A failed status and an empty body both end in ErrorState with the server's
                // detail text.
                if (response.isSuccessful && body != null) SuccessState(days(body, now, end)) else ErrorState(failure(response))
            } catch (e: Exception) {
                ErrorState(context.getString(R.string.network_error, e.message))
            }
        }
    }

    /** Chooses a free slot (tapping it again unchooses it); other slots can't be chosen. */
    fun select(slot: TimeSlot) {
        @Suppress("UNCHECKED_CAST")
        val days = (uiState.value as? SuccessState)?.data as? List<BookingItem> ?: return
        // Ignores ids that no day offers as open, such as taken or past slots.
        if (days.none { day -> day.openHours.any { it.id == slot.id } }) return
        // The same id as the current choice unchooses it; otherwise the matching open slot from
        // the loaded days is stored.
        selected.value = if (selected.value?.id == slot.id) null else days.flatMap { it.openHours }.first { it.id == slot.id }
        bookingState.value = if (selected.value == null) SlotBookingState.INITIAL else SlotBookingState.SELECTED
        // Rebuilds every day so that only the chosen slot is highlighted, or none after
        // unchoosing.
        uiState.value = SuccessState(days.map { it.copy(highlightedHours = it.openHours.filter { s -> s.id == selected.value?.id }.toSet()) })
    }

    /** Books the chosen slot; a slot someone booked meanwhile is refused by the server. */
    fun book() {
        val slot = selected.value ?: return
        error.value = null
        viewModelScope.launch {
            try {
                val response = bookingService.book(BookingRequest(slot.id))
                if (response.isSuccessful) {
                    // Remembered so the next load lists this slot as reserved rather than taken.
                    reserved += slot
                    selected.value = null
                    bookingState.value = SlotBookingState.BOOKED
                    messages.emit(context.getString(R.string.booked_lesson))
                } else {
                    bookingState.value = SlotBookingState.SELECTED
                    error.value = failure(response)
                    messages.emit(error.value!!)
                }
            } catch (e: Exception) {
                messages.emit(context.getString(R.string.network_error, e.message))
            }
            // Runs after every outcome, so the screen shows the server's current state of the
            // slots.
            load(mentorId)
        }
    }

    private fun days(slots: List<TimeslotNetwork>, now: LocalDateTime, end: LocalDateTime): List<BookingItem> {
        val published = slots.mapNotNull { s -> s.toSlot()?.let { it to s.status } }
        // Covers today through the date seven days on, both included: eight days, e.g. Monday
        // through the following Monday.
        return generateSequence(now.toLocalDate()) { it.plusDays(1) }.takeWhile { !it.isAfter(end.toLocalDate()) }.map { date ->
            val ofDay = published.filter { it.first.date == date }
            // Any status other than open counts as booked.
            val booked = ofDay.filter { it.second != "open" }.map { it.first }
            // Past half-hours come from a 48-step grid starting at midnight, not from the server:
            // at 10:15 today they are 00:00 through 10:00, 21 slots with id 0, and later days have
            // none. Open slots must also start after now.
            BookingItem(
                date,
                ofDay.filter { it.first.id == selected.value?.id }.map { it.first }.toSet(),
                booked.filter { b -> reserved.any { it.id == b.id } }.toSet(),
                ofDay.filter { it.second == "open" && LocalDateTime.of(date, it.first.time).isAfter(now) }.map { it.first }.toSet(),
                emptySet(),
                generateSequence(LocalTime.MIDNIGHT) { it.plusMinutes(30) }.take(48)
                    .filter { LocalDateTime.of(date, it).isBefore(now) }.map { TimeSlot(date, it, 0) }.toSet(),
                booked.filter { b -> reserved.none { it.id == b.id } }.toSet(),
            )
        }.toList()
    }

    private fun failure(response: retrofit2.Response<*>): String = try {
        // Reads the error body's detail field; an empty or non-JSON body throws and falls back to
        // the generic message.
        JSONObject(response.errorBody()?.string() ?: "").getString("detail")
    } catch (e: Exception) {
        context.getString(R.string.failure_unexpected_error)
    }
}
