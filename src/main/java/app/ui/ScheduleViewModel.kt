package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Where publishing or cancelling slots stands (ScheduleLoader calls it ErrorType and CancelStatus). */
enum class ScheduleStatus { IDLE, SETTING, SET, CANCELLED, FAILURE_UNEXPECTED_ERROR }

/**
 * One day of the mentor's schedule: the half-hours published and free (open), booked (taken),
 * chosen on the phone and not yet sent (pending), and too soon to publish (closed).
 */
data class ScheduleItem(
    @JvmField val date: LocalDate,
    @JvmField val openHours: Set<TimeSlot>,
    @JvmField val closedHours: Set<TimeSlot>,
    @JvmField val pendingHours: Set<TimeSlot>,
    @JvmField val takenHours: Set<TimeSlot>,
) {
    /** The slots to publish. */
    val slots: Set<TimeSlot> get() = pendingHours
}

/** The days of a loaded schedule. */
@Suppress("UNCHECKED_CAST")
val SuccessState.days: List<ScheduleItem> get() = data as List<ScheduleItem>

/**
 * set_available: a mentor's published 30-minute slots from 24 hours ahead to 7 days ahead, choosing
 * more to publish, and cancelling a free one.
 */
class ScheduleViewModel(
    application: Application,
    @JvmField val scheduleRepository: ScheduleRepository,
    @JvmField val mentorApi: MentorApi,
) : AppViewModel(application) {
    val context: Context get() = getApplication()

    /** LoadingState, SuccessState(List<ScheduleItem>) or ErrorState. */
    val state = MutableStateFlow<BaseState>(LoadingState.INSTANCE)
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val submitStatus = MutableStateFlow(ScheduleStatus.IDLE)
    val cancelStatus = MutableStateFlow(ScheduleStatus.IDLE)

    /** The published slot that cancel() withdraws. */
    var slotToCancel: TimeSlot? = null

    fun load() = viewModelScope.launch { ScheduleLoader(this@ScheduleViewModel).loadSchedule() }

    /** Chooses a free half-hour to publish, or unchooses it; published, booked and closed ones stay. */
    fun toggle(day: ScheduleItem, time: LocalTime) {
        val current = state.value as? SuccessState ?: return
        val slot = TimeSlot(day.date, time, 0)
        if (has(day.openHours + day.takenHours + day.closedHours, slot)) return
        state.value = SuccessState(current.days.map {
            if (it.date != day.date) it
            else it.copy(pendingHours = if (has(it.pendingHours, slot)) it.pendingHours.filterNot { p -> p.time == time }.toSet() else it.pendingHours + slot)
        })
    }

    fun submit() = viewModelScope.launch { ScheduleLoader(this@ScheduleViewModel).loadMentorSlots() }

    fun cancel(slot: TimeSlot) = viewModelScope.launch {
        slotToCancel = slot
        ScheduleLoader(this@ScheduleViewModel).cancel()
    }

    /** The days from the window's start to its end, with the server's slots in them. */
    fun days(slots: List<TimeslotNetwork>, minimum: LocalDateTime, maximum: LocalDateTime): List<ScheduleItem> {
        val published = slots.mapNotNull { s -> s.toSlot()?.let { it to s.status } }
        return generateSequence(minimum.toLocalDate()) { it.plusDays(1) }.takeWhile { !it.isAfter(maximum.toLocalDate()) }.map { date ->
            val ofDay = published.filter { it.first.date == date }
            val closed = generateSequence(LocalTime.MIDNIGHT) { it.plusMinutes(30) }.take(48)
                .filter { LocalDateTime.of(date, it).isBefore(minimum) || LocalDateTime.of(date, it).isAfter(maximum) }
                .map { TimeSlot(date, it, 0) }.toSet()
            ScheduleItem(
                date,
                ofDay.filter { it.second == "open" }.map { it.first }.toSet(),
                closed,
                emptySet(),
                ofDay.filter { it.second != "open" }.map { it.first }.toSet(),
            )
        }.toList()
    }

    /** A slot of the same day and time (as AppUtils.containsMatchingSlot). */
    private fun has(slots: Collection<TimeSlot>, slot: TimeSlot) = slots.any { it.date == slot.date && it.time == slot.time }
}
