/*
 * Renders the mentor screens in Compose against the in-process backend. setUp creates a HAM_GYEONG
 * mentor with an intro video path, suffixing names with the current user count n. The tests cover
 * the region browser, the accent list whose search leads to a profile with video playback and
 * booking, booking a slot on SlotRegistrationScreen, and a mentor publishing then cancelling a
 * slot on SetAvailableScreen. Screens take their navigation as lambdas, which the tests capture
 * into locals to check the value each tap passes.
 */
package com.galtaza

import android.app.Application
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.test.core.app.ApplicationProvider
import app.ui.AccentScreen
import app.ui.EditScreen
import app.ui.MentorProfileScreen
import app.ui.PlayerViewModel
import app.ui.PreferencesHolder
import app.ui.ViewModelState
import app.ui.SetAvailableScreen
import app.ui.SlotRegistrationScreen
import app.ui.UserProfile
import backend.Accounts
import backend.Mentors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.time.LocalTime

/** The mentor screens, from the app's start (MyApp), against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MentorScreensTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    /**
     * Order 1 runs inside the backend rule, so the backend is up before any content is set.
     */
    @get:Rule(order = 1)
    val compose = createComposeRule()
    private lateinit var app: Application
    private lateinit var mentorUser: Accounts.User
    private lateinit var mentor: Mentors.Mentor
    private var n = 0

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        n = backend.server.accounts.users.size
        mentorUser = backend.server.accounts.create("guide$n", "g$n@example.org", "pw")
        mentor = backend.server.mentors.add(mentorUser, "Guide Choi $n", "HAM_GYEONG", 25, "female", "Let us talk")
        mentor.intro_video = "media/intro_$n.mp4"
    }

    private fun signIn(user: Accounts.User) =
        PreferencesHolder(app).getPrefs().edit().putString("jwt_token", backend.server.accounts.issueToken(user)).commit()

    private fun shows(text: String) = compose.waitUntil(10000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun browseShowsTheEightRegionsAndOpensOne() {
        var chosen: Any? = null
        // The last lambda receives the region a tap chooses.
        compose.setContent { EditScreen(Modifier, null, {}, { chosen = it }) }
        // performScrollToNode fails when no child carries the tag, so all eight region tags must
        // be present.
        listOf("gg", "cc", "gs", "jl", "gw", "hg", "hh", "pa").forEach { compose.onNodeWithTag("regions").performScrollToNode(hasTestTag("region_$it")) }
        compose.onNodeWithTag("regions").performScrollToNode(hasText("Ham gyeong dialect"))
        compose.onNodeWithContentDescription("Settlement villages for Ham gyeong dialect").assertExists()
        compose.onNodeWithText("Ham gyeong dialect").performClick()
        // The tap passes the region as its enum-style name.
        assertEquals("HAM_GYEONG", chosen)
    }

    @Test
    fun accentListSearchesAndOpensAMentorsProfileWhichBooks() {
        signIn(backend.server.accounts.create("seeker$n", "k$n@example.org", "pw"))
        backend.server.mentors.add(backend.server.accounts.create("other$n", "o$n@example.org", "pw"), "Other Ko $n", "HAM_GYEONG", 5, "male", "")
        // opened is Compose state, so assigning it in the click callback swaps the list for the
        // profile screen.
        var opened by mutableStateOf<UserProfile?>(null)
        var booked: Pair<Any?, Any?>? = null
        // The player view model is built here so the test can read its holder after Play.
        val player = PlayerViewModel(app, ViewModelState(app))
        compose.setContent {
            val profile = opened
            if (profile == null) AccentScreen.show(Modifier, {}, "HAM_GYEONG", { opened = it as UserProfile }, null)
            else MentorProfileScreen(Modifier, {}, profile, player, { a, b -> booked = a to b }, { _, _ -> }, {})
        }
        shows("Mentors from Ham gyeong dialect")
        // The space plus suffix matches both suffixed names, so both mentors remain.
        compose.onNodeWithTag("search").performTextInput(" $n")
        shows("Guide Choi $n")
        shows("Other Ko $n")
        compose.onNodeWithTag("search").performTextReplacement("choi $n")
        // The lowercase query must drop the other mentor, so the wait is for that name to
        // disappear.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Other Ko $n").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Guide Choi $n").performClick()
        assertEquals(mentor.id, opened!!.id)
        // Only the route's prefix is fixed; further parameters follow the ampersand.
        assertTrue(opened!!.route().startsWith("cultural_inheritor_details?id=${mentor.id}&user_id=${mentorUser.id}&"))
        compose.onNodeWithText("Play").performScrollTo().performClick()
        // The player loads the intro video from the backend.
        assertEquals(backend.server.url() + "/media/intro_$n.mp4", player.holder.state.value.url)
        // The media id comes from the mentor id, not from the video file name.
        assertEquals("intro_${mentor.id}", player.holder.state.value.id)
        // The player's current media item must carry the same URL, so the video was handed to the
        // player.
        assertEquals(backend.server.url() + "/media/intro_$n.mp4", player.holder.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        compose.onNodeWithText("Book lessons next 7 days").performScrollTo().performClick()
        // The booking callback receives the mentor id and the mentor's account id.
        assertEquals(mentor.id to mentorUser.id, booked)
    }

    @Test
    fun slotRegistrationBooksAFreeSlot() {
        // Minutes and smaller fields are fixed so the slot's tag ends in 09:30.
        val start = LocalDateTime.now().plusDays(2).withHour(9).withMinute(30).withSecond(0).withNano(0)
        val slot = backend.server.mentors.addSlot(mentor, start)
        signIn(backend.server.accounts.create("booker$n", "b$n@example.org", "pw"))
        compose.setContent { SlotRegistrationScreen(Modifier, mentor.id, mentorUser.id, {}, null) }
        compose.waitUntil(10000) { compose.onAllNodesWithText("Book").fetchSemanticsNodes().isNotEmpty() }
        // Slot tags join the date and the HH:mm start time; scrolling first brings the slot into
        // view.
        compose.onNodeWithTag("days").performScrollToNode(hasTestTag("slot_${start.toLocalDate()}_09:30"))
        compose.onNodeWithTag("slot_${start.toLocalDate()}_09:30").performClick()
        compose.onNodeWithText("Book").performClick()
        shows("Booked lesson")
        // Booking through the screen changes the backend slot object itself.
        assertEquals("booked", slot.status)
    }

    @Test
    fun setAvailablePublishesASlotAndCancelsIt() {
        // The mentor signs in, so the slot is published under this mentor.
        signIn(mentorUser)
        val day = LocalDateTime.now().plusDays(3).toLocalDate()
        compose.setContent { SetAvailableScreen(Modifier, {}, null) }
        compose.waitUntil(10000) { compose.onAllNodesWithText("Submit").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("days").performScrollToNode(hasTestTag("slot_${day}_16:00"))
        compose.onNodeWithTag("slot_${day}_16:00").performClick()
        compose.onNodeWithText("Submit").performClick()
        // Publishing is asynchronous, so the wait is on the backend's slot map.
        compose.waitUntil(10000) { backend.server.mentors.slots.values.any { it.mentor_id == mentor.id } }
        val published = backend.server.mentors.slots.values.single { it.mentor_id == mentor.id }
        // The ISO start time must contain T16:00, matching the tapped cell.
        assertTrue(published.start_time.contains("T16:00"))
        compose.waitUntil(10000) {
            // The cell reports its state through stateDescription; it must read open before it can
            // be cancelled.
            compose.onAllNodes(hasTestTag("slot_${day}_16:00") and hasStateDescription("open")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithTag("slot_${day}_16:00").performClick()
        compose.onNodeWithTag("confirm_cancel").performClick()
        // Cancelling removes the slot from the backend rather than changing its status.
        compose.waitUntil(10000) { backend.server.mentors.slots.values.none { it.mentor_id == mentor.id } }
        // In an ISO local date-time the hour and minute occupy characters 11 to 15, so
        // substring(11, 16) yields 16:00 from the object read before cancelling.
        assertEquals(LocalTime.of(16, 0), LocalTime.parse(published.start_time.substring(11, 16)))
    }
}
