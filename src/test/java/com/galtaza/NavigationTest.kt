/*
 * Drives the app end to end under Robolectric: each test launches MainActivity through
 * ActivityScenario against the fake server in BackendRule, then reads and clicks screens through
 * the Compose test rule. signedIn prepares a signed-in start before a launch. It marks the welcome
 * as seen, creates an account on the fake server, stores that account's tokens in the preferences
 * and makes it the only user in the local database. BackendRule has order 0, so it is the outer
 * rule and wraps the empty compose rule, which attaches to whatever activity the scenario starts.
 * The helpers tab and shows find a bottom-bar tab by its text and selectability, and wait up to
 * ten seconds for a text to appear.
 */
package com.galtaza

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.PreferencesHolder
import com.galtaza.ui.compose.MainActivity
import app.ui.ApiClient
import app.ui.RemoteDataSource
import com.galtaza.data.database.KoreanChineseAppDatabase
import com.galtaza.data.database.dto.UserDB
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate

/** The start through MainActivity and AppNavigation: the start destination and the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MyApp>()

    /**
     * Resolves a string resource in the app's current locale, so assertions match whatever the
     * screens render.
     */
    private fun text(id: Int) = app.getString(id)

    /**
     * Must run before ActivityScenario.launch, because the start destination is chosen from what
     * it writes. The mentor flag also registers a mentor profile with fixed values. It returns the
     * server's user id so tests can find that user's mentor or speaker records.
     */
    private fun signedIn(mentor: Boolean = false): Int {
        // commit, unlike apply, writes synchronously, so the flag is stored before the activity
        // starts and reads it.
        app.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("welcomeScreenShown", true).commit()
        val user = backend.server.accounts.create("nav_user", "nav_user@example.org", "pw")
        if (mentor) backend.server.mentors.add(user, "Nav Mentor", "GYEONG_GI", 20, "female", "")
        // The access token is one the fake server issued for this account. The refresh token is
        // only a fixed placeholder string.
        PreferencesHolder(app).getPrefs().edit()
            .putString("jwt_token", backend.server.accounts.issueToken(user))
            .putString("jwt_token_refresh", "refresh").commit()
        // The process's one database outlives a test's application: this user is its only one.
        runBlocking { KoreanChineseAppDatabase.lock.getInstance(app).dao.run { deleteAllUsers(); insertUser(UserDB(user.id, user.username, null, false, mentor, user.email)) } }
        return user.id
    }

    /**
     * Matching both text and selectability picks the bottom-bar tab and not some other node that
     * shows the same label.
     */
    private fun tab(id: Int) = compose.onNode(hasText(text(id)) and isSelectable())

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, so it can
     * be polled. waitUntil throws once 10000 ms pass without a match.
     */
    private fun shows(text: String) = compose.waitUntil(10000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun welcomeIsShownOnTheFirstStartOnly() {
        // No signedIn call here, so the welcome flag is unset and the welcome screen comes first.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(text(R.string.welcome_title)).assertExists()
            compose.onNodeWithText(text(R.string.welcome_continue)).performClick()
            compose.waitForIdle()
            // Index 0 is used because the log-in text can appear on more than one node, which
            // would make onNodeWithText fail.
            compose.onAllNodesWithText(text(R.string.log_in))[0].assertExists()
        }
        // The second launch in the same test keeps the preferences written by the continue click,
        // so the welcome is skipped and the log-in screen opens directly.
        ActivityScenario.launch(MainActivity::class.java).use {
            assertEquals(0, compose.onAllNodesWithText(text(R.string.welcome_title)).fetchSemanticsNodes().size)
            assertTrue(compose.onAllNodesWithText(text(R.string.log_in)).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun bothTokensOpenCultureAndEachTabOpensItsRoute() {
        signedIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            tab(R.string.tab_culture).assertIsSelected()
            // The list ends with culture, the start tab, so that tab is also checked as selected
            // after coming back to it from another tab.
            for (id in listOf(R.string.tab_browse, R.string.consultation, R.string.tab_account, R.string.tab_seminars, R.string.tab_culture)) {
                tab(id).performClick()
                // Lets the navigation triggered by the click settle before the selection is
                // checked.
                compose.waitForIdle()
                tab(id).assertIsSelected()
            }
        }
    }

    @Test
    fun aMentorOpensSetAvailableFromTheLessonsTabPublishesASlotAndGoesBackByItsArrow() {
        val userId = signedIn(mentor = true)
        // single fails unless the fake server holds exactly one mentor for the signed-in user.
        val mentor = backend.server.mentors.mentors.values.single { it.user_id == userId }
        // A day three days ahead, so its slots lie in the future and are listed by the schedule
        // screen.
        val day = LocalDate.now().plusDays(3)
        ActivityScenario.launch(MainActivity::class.java).use {
            tab(R.string.tab_seminars).performClick()
            val setAvailable = text(R.string.set_available_timeslots_next_7_days)
            // The entry point is found by content description, not by text, because it is an icon.
            compose.waitUntil(10000) { compose.onAllNodesWithContentDescription(setAvailable).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(setAvailable).performClick()
            shows(text(R.string.submit))
            // Submit with no slot chosen: ScheduleLoader's message is shown until the next submit.
            compose.onNodeWithText(text(R.string.submit)).performClick()
            shows(text(R.string.failure_unexpected_error))
            // Slot rows are tagged slot_<ISO date>_<HH:mm>. Scrolling the days list first brings
            // the row into composition so it can be clicked.
            compose.onNodeWithTag("days").performScrollToNode(hasTestTag("slot_${day}_16:00"))
            compose.onNodeWithTag("slot_${day}_16:00").performClick()
            compose.onNodeWithText(text(R.string.submit)).performClick()
            // Waits on the fake server rather than the UI: a slot of this mentor whose start_time
            // begins with the date followed by T16:00.
            compose.waitUntil(10000) { backend.server.mentors.slots.values.any { it.mentor_id == mentor.id && it.start_time.startsWith("${day}T16:00") } }
            shows(text(R.string.timeslots_set))
            // A successful submit clears the error message left by the earlier empty submit.
            assertEquals(0, compose.onAllNodesWithText(text(R.string.failure_unexpected_error)).fetchSemanticsNodes().size)
            // A slot published meanwhile elsewhere (once the schedule is loaded again): the server's refusal is shown.
            compose.waitUntil(10000) { compose.onAllNodes(hasTestTag("slot_${day}_16:00") and hasStateDescription("open")).fetchSemanticsNodes().isNotEmpty() }
            // The server gains the 17:00 slot directly, while the loaded schedule still offers
            // 17:00 as free, so submitting it makes the server refuse.
            backend.server.mentors.addSlot(mentor, day.atTime(17, 0))
            compose.onNodeWithTag("days").performScrollToNode(hasTestTag("slot_${day}_17:00"))
            compose.onNodeWithTag("slot_${day}_17:00").performClick()
            compose.onNodeWithText(text(R.string.submit)).performClick()
            // Matched as a substring because the server's refusal may be shown inside a longer
            // message.
            compose.waitUntil(10000) { compose.onAllNodesWithText("Time slot already set", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForIdle()
            // After the back arrow, the set-available text is gone and the lessons tab is selected
            // again, which shows the screen was popped.
            assertEquals(0, compose.onAllNodesWithText(setAvailable).fetchSemanticsNodes().size)
            tab(R.string.tab_seminars).assertIsSelected()
        }
    }

    /** The xtts_generated push of the user's narration of an article, broadcast as Pushy delivers it. */
    private fun narrationPushed(userId: Int, article: String) {
        // media.put returns the path the fake server serves the bytes from, and the push carries
        // that path as audio_url.
        val path = backend.server.media.put("narration-$article-$userId.mp3", byteArrayOf(1, 2, 3, 4))
        // user_id is put as an Int, so the receiver reads it as an integer extra.
        app.sendBroadcast(Intent("pushy.me").putExtra("task", "xtts_generated").putExtra("article_uuid", article)
            .putExtra("audio_url", path).putExtra("user_id", userId).putExtra("locale", "ko-KR").putExtra("content_hash", "h"))
    }

    @Test
    fun theReaderSaysMyVoicesNarrationIsReadyWhenItsPushArrivesAlsoWhenOpenedAgainWhileItIsMade() {
        val userId = signedIn()
        // The server's original delay is saved so the finally block can restore it even when an
        // assertion fails.
        val narrationMillis = backend.server.articles.narrationMillis
        // The server's voice engine takes long: only the push delivers the narrations here.
        backend.server.articles.narrationMillis = 600_000
        val generating = text(R.string.your_audio_is_being_generated_in_the_background_in_the_meanwhile_test_your_knowledge)
        val ready = text(R.string.audio_is_ready_test_your_knowledge_or_play_the_audio)
        val listen = text(R.string.article_listen_in_my_voice)
        // Opens an article of the culture tab, its reader scrolled to the narrations.
        fun read(title: String, category: String = "역사") {
            compose.onNode(hasText(category) and isSelectable()).performClick()
            shows(title)
            compose.onNodeWithText(title).performClick()
            // runCatching turns a failed scroll into false, so the wait retries until the reader's
            // scrollable content is loaded and holds the listen button.
            compose.waitUntil(10000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(listen)) }.isSuccess }
        }
        try {
            ActivityScenario.launch(MainActivity::class.java).use { main ->
                read("한글의 탄생")
                compose.onNodeWithText(listen).performClick()
                shows(generating)
                // The push is broadcast inside the app and does not pass through the fake server.
                narrationPushed(userId, "hangul-creation")
                shows(ready)
                // The generating notice is replaced by the ready notice, not shown alongside it.
                assertEquals(0, compose.onAllNodesWithText(generating).fetchSemanticsNodes().size)

                // Another article's reader, closed while its narration is made and opened again.
                main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                read("설날 풍습", "민속")
                compose.onNodeWithText(listen).performClick()
                shows(generating)
                main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                read("설날 풍습", "민속")
                // The listen button is not clicked again: the reopened reader still shows
                // generating, so the pending state outlives the reader that started it.
                shows(generating)
                narrationPushed(userId, "seollal-customs")
                shows(ready)
            }
        } finally {
            // Restores the delay so other tests using this server get a normal narration time.
            backend.server.articles.narrationMillis = narrationMillis
        }
    }

    @Test
    fun aMentorsProfileReportsTheMentorThroughReportViolation() {
        signedIn()
        // The current user count makes the username, email and mentor name unique within this
        // server.
        val n = backend.server.accounts.users.size
        val reported = backend.server.accounts.create("reported$n", "r$n@example.org", "pw")
        val mentor = backend.server.mentors.add(reported, "Reported Kim $n", "GYEONG_GI", 15, "male", "")
        // The redirect link opens the mentor's details.
        val link = Uri.parse("com.example.app://app.example/redirect?id=${mentor.id}&user_id=${reported.id}&user_name=reported$n&name_displayed=Reported%20Kim%20$n")
        // ACTION_VIEW with the link, aimed at MainActivity, opens the mentor's details directly
        // instead of the start tab.
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, link, app, MainActivity::class.java)).use {
            shows("Reported Kim $n")
            compose.onNodeWithContentDescription("Report").assertExists()
        }
        // A plain second launch reaches the same profile by browsing instead of by the link.
        ActivityScenario.launch(MainActivity::class.java).use {
            tab(R.string.tab_browse).performClick()
            compose.onNodeWithTag("region_gg").performClick()
            // The region filter and a search for part of the display name narrow the list to the
            // new mentor.
            compose.onNodeWithTag("search").performTextInput("Kim $n")
            shows("Reported Kim $n")
            compose.onNodeWithText("Reported Kim $n").performClick()
            compose.onNodeWithContentDescription("Report").performClick()
            compose.onNodeWithText(text(R.string.report_dialog_impersonation)).performClick()
            compose.onNodeWithText(text(R.string.report_dialog_details)).performTextInput("not a teacher")
            // performScrollTo first, because the submit button may lie below the visible part of
            // the dialog.
            compose.onNodeWithText(text(R.string.submit)).performScrollTo().performClick()
            shows(text(R.string.report_submitted))
        }
        // last() is the most recent report the fake server received, which is the one this test
        // submitted.
        val report = backend.server.reports.received.last()
        assertEquals(reported.id, report.reportedUserId())
        // The reason sent is the displayed text of the chosen dialog option.
        assertEquals(text(R.string.report_dialog_impersonation), report.reason())
        assertEquals("not a teacher", report.details())
    }

    @Test
    fun theSpeakerReviewsChoiceReturnsToVoiceSelectionsModelsTab() {
        val userId = signedIn()
        // One second of silence as a 16 kHz 16-bit mono WAV file.
        val wav = ByteBuffer.allocate(44 + 32000).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + 32000)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(32000).array()
        // audio_files is the form field name the upload sends the recording under.
        val part = MultipartBody.Part.createFormData("audio_files", "rec.wav", wav.toRequestBody("audio/wav".toMediaType()))
        // Uploading through the app's own API client creates the speaker on the fake server before
        // the UI opens.
        runBlocking { ApiClient.create(app, RemoteDataSource::class.java).uploadUserAudioEntries(userId, listOf(part), listOf("recording".toRequestBody())) }
        // single fails unless the upload produced exactly one speaker for this user.
        val speaker = backend.server.voice.speakers.values.single { it.userId == userId }.id
        ActivityScenario.launch(MainActivity::class.java).use {
            tab(R.string.tab_account).performClick()
            compose.onNodeWithText(text(R.string.choose_voice)).performClick()
            compose.onNodeWithText(text(R.string.voice_tab_models)).performClick()
            // The shown name is "Speaker " plus the part of the id after its last underscore; for
            // example, an id "spk_7" gives "Speaker 7".
            val name = "Speaker " + speaker.substringAfterLast('_')
            shows(name)
            // Index 0 is used because the speaker's name may appear on more than one node.
            compose.onAllNodesWithText(name)[0].performClick()
            // The segment row's duration text shows the backend's segment times.
            val segment = backend.server.voice.segments.values.first { it.speakerId == speaker }
            val duration = app.getString(R.string.duration_s_s, segment.start, segment.end)
            // Checks that the formatted resource really contains the end time with one decimal, so
            // the wait below looks for the backend's times.
            assertTrue(duration.contains("%.1f".format(segment.end)))
            shows(duration)
            compose.onNodeWithText(text(R.string.use_this_voice)).performClick()
            compose.waitForIdle()
            // Back on voice_selection (no speaker review left), on the models tab it came from.
            assertEquals(0, compose.onAllNodesWithText(text(R.string.use_this_voice)).fetchSemanticsNodes().size)
            compose.onNode(hasText(text(R.string.voice_tab_models)) and isSelectable()).assertIsSelected()
        }
    }
}
