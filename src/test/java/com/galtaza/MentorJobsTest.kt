/*
 * Exercises MentorsViewModel and BookingViewModel against the in-process backend. setUp registers
 * one GYEONG_SANG mentor and keeps the user count n, which suffixes every name and address created
 * later so accounts stay distinct. The first test loads mentors by accent and then filters and
 * sorts them locally; the second has two booking view models select the same free slot, where the
 * first booking succeeds and the second is refused without creating a lesson. signIn replaces the
 * stored jwt_token with a new token for the given account.
 */
package com.galtaza

import android.app.Application
import app.ui.ApiClient
import app.ui.BookingApi
import app.ui.BookingItem
import app.ui.BookingViewModel
import app.ui.MentorApi
import app.ui.MentorsApi
import app.ui.MentorsViewModel
import app.ui.PreferencesHolder
import app.ui.SlotBookingState
import app.ui.SuccessState
import app.ui.UserProfile
import app.ui.days
import backend.Accounts
import backend.Mentors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime

/** The mentor jobs through their view models against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MentorJobsTest {
    @get:Rule
    val backend = BackendRule()
    private lateinit var app: Application
    private lateinit var mentorUser: Accounts.User
    private lateinit var mentor: Mentors.Mentor
    private var n = 0

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        n = backend.server.accounts.users.size
        mentorUser = backend.server.accounts.create("mentor$n", "m$n@example.org", "pw")
        mentor = backend.server.mentors.add(mentorUser, "Busan Park $n", "GYEONG_SANG", 30, "male", "Hi")
    }

    private fun signIn(user: Accounts.User) {
        PreferencesHolder(app).getPrefs().edit().putString("jwt_token", backend.server.accounts.issueToken(user)).commit()
    }

    private fun learner(name: String) = backend.server.accounts.create("$name$n", "$name$n@example.org", "pw")

    /**
     * Checks every 5 ms for up to 15 s, idling the main looper each round, then asserts with the
     * label.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(what, condition())
    }

    @Test
    fun accentListHasThatAccentsMentorsSearchedAndSorted() {
        // Two GYEONG_SANG mentors carry the n suffix; the GYEONG_GI one has none and must be left
        // out by the accent load.
        val other = backend.server.accounts.create("other$n", "o$n@example.org", "pw")
        backend.server.mentors.add(other, "Anna Kim $n", "GYEONG_SANG", 10, "female", "Hello")
        backend.server.mentors.add(backend.server.accounts.create("seoul$n", "s$n@example.org", "pw"), "Seoul Lee", "GYEONG_GI", 5, "male", "")
        signIn(learner("viewer"))
        val vm = MentorsViewModel(app, ApiClient.create(app, MentorsApi::class.java))
        vm.load("GYEONG_SANG")
        until("loaded") { vm.state.value is SuccessState }
        @Suppress("UNCHECKED_CAST")
        val all = (vm.state.value as SuccessState).data as List<UserProfile>
        // Every loaded profile has the requested accent, and the setUp mentor is among them.
        assertTrue(all.all { it.accent.name == "GYEONG_SANG" } && all.any { it.id == mentor.id })
        // The space plus suffix matches the end of both suffixed names, so both stay in the
        // sections.
        vm.searchText.value = " $n"
        vm.sortKey.value = MentorsViewModel.SORT_PRICE
        // Sections pair an accent code with its mentors; sorted by price, the 10-priced mentor
        // comes before the 30-priced one.
        assertEquals(listOf("gs" to listOf("Anna Kim $n", "Busan Park $n")), vm.sections().map { (code, list) -> code to list.map { it.nameDisplayed } })
        // Lowercase "park" still matches, so the search ignores case and now leaves one mentor.
        vm.searchText.value = "park $n"
        assertEquals(listOf("Busan Park $n"), vm.sections().single().second.map { it.nameDisplayed })
        // userId carries the mentor's account id, distinct from the mentor id.
        assertEquals(mentor.user_id, vm.sections().single().second.single().userId)
    }

    @Test
    fun bookingAFreeSlotOnceThenItIsRefused() {
        val slot = backend.server.mentors.addSlot(mentor, LocalDateTime.now().plusDays(3).withHour(10).withMinute(0).withSecond(0).withNano(0))
        signIn(learner("first"))
        val vm = BookingViewModel(app, ApiClient.create(app, BookingApi::class.java))
        vm.load(mentor.id)
        until("slots") { vm.uiState.value is SuccessState }
        @Suppress("UNCHECKED_CAST")
        val free = ((vm.uiState.value as SuccessState).data as List<BookingItem>).flatMap { it.openHours }.single()
        assertEquals(slot.id, free.id)

        // The second view model loads the same free slot before anything is booked, so both can
        // select it.
        val late = BookingViewModel(app, ApiClient.create(app, BookingApi::class.java))
        late.load(mentor.id)
        until("slots") { late.uiState.value is SuccessState }
        vm.select(free)
        late.select(free)
        assertEquals(SlotBookingState.SELECTED, vm.bookingState.value)
        vm.book()
        until("booked") { vm.bookingState.value == SlotBookingState.BOOKED }
        // After booking, the list is reloaded and the slot must appear among some day's
        // reservedHours.
        until("reserved") { (vm.uiState.value as? SuccessState)?.let { s -> (s.data as List<*>).any { (it as BookingItem).reservedHours.any { r -> r.id == slot.id } } } == true }

        // The lesson count before the refused attempt; it must not change.
        val lessons = backend.server.lessons.lessons.size
        signIn(learner("second"))
        late.book()
        until("refused") { late.error.value != null }
        assertEquals("This time slot is already booked", late.error.value)
        // After the refusal the state stays SELECTED and does not move to BOOKED.
        assertEquals(SlotBookingState.SELECTED, late.bookingState.value)
        assertEquals(lessons, backend.server.lessons.lessons.size)
    }
}
