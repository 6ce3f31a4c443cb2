/*
 * Drives the lesson screens in Compose and the meeting activity against the in-process backend.
 * setUp creates a mentor, a learner and a lesson one day ahead and stores the learner's token
 * under jwt_token. Two tests render SeminarDetailScreen.Content directly in the compose rule's
 * activity. The other two launch MainActivity through lessonsTab, which prepares a signed-in start
 * and opens the seminars tab. joined builds on lessonsTab to capture the intent that Join lesson
 * starts; the last test launches two of these meeting intents in turn.
 */
package com.galtaza

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.Modifier
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ui.ApiClient
import app.ui.LessonApi
import app.ui.LessonDetails
import kotlinx.coroutines.runBlocking
import app.ui.NavigationCallbacks
import app.ui.PreferencesHolder
import app.ui.SeminarDetailScreen
import backend.Accounts
import backend.Lessons
import backend.Mentors
import com.galtaza.ui.compose.MainActivity
import com.galtaza.ui.views.MeetingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import videocall.CallEngine
import java.time.LocalDateTime

/** The lesson screens and the meeting activity, from the app's start (MyApp), against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class LessonScreensTest {
    /**
     * Order 0 makes the backend rule the outer one, so it starts before the compose rule and stops
     * after it.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var app: Application
    private lateinit var lesson: Lessons.Lesson
    private lateinit var mentorName: String
    private lateinit var mentor: Mentors.Mentor
    private lateinit var learner: Accounts.User

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        val server = backend.server
        val n = server.accounts.users.size
        mentorName = "Tutor Han $n"
        mentor = server.mentors.add(server.accounts.create("tutor$n", "t$n@example.org", "pw"), mentorName, "JEOLLA", 15, "male", "")
        learner = server.accounts.create("student$n", "s$n@example.org", "pw")
        lesson = server.mentors.book(server.mentors.addSlot(mentor, LocalDateTime.now().plusDays(1).withNano(0)), learner)
        PreferencesHolder(app).getPrefs().edit().putString("jwt_token", server.accounts.issueToken(learner)).commit()
    }

    /**
     * runBlocking waits for the suspend call; the body is mapped by toDetails as the screens
     * expect.
     */
    private fun served(): LessonDetails = runBlocking { ApiClient.create(app, LessonApi::class.java).getLesson(lesson.id).body()!!.toDetails() }

    /**
     * Waits up to 10 s for a node whose text equals the argument; onAllNodesWithText matches whole
     * text by default, not substrings.
     */
    private fun shows(text: String) = compose.waitUntil(10000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun seminarsListOpensTheLessonsDetailsWhichJoinsTheCall() {
        var opened: String? = null
        // details is Compose state, so assigning it later recomposes the same content from the
        // list overload to the details overload.
        var details by mutableStateOf<LessonDetails?>(null)
        compose.setContent {
            val shown = details
            if (shown == null) {
                // With no details yet, this overload lists the lessons; only openLesson is
                // overridden, and it records the route each tap asks for.
                SeminarDetailScreen.Content(Modifier, null, object : NavigationCallbacks {
                    override fun openLesson(route: String) {
                        opened = route
                    }
                }, {})
            } else {
                SeminarDetailScreen.Content(shown, null, {}, {}, {}, { _, _ -> }, false, {})
            }
        }
        shows(mentorName)
        compose.onNodeWithTag("lesson_${lesson.id}").performClick()
        // Only the prefix is checked, since more query parameters follow the ampersand.
        assertTrue(opened!!.startsWith("seminar_details?seminar_id=${lesson.id}&"))
        compose.onNodeWithTag("history_${lesson.id}").performClick()
        assertEquals("transcription_history?lesson_id=${lesson.id}", opened)

        details = served()
        // performScrollTo brings the button into view before the click.
        compose.onNodeWithText("Join lesson").performScrollTo().performClick()
        // The meeting is started only after the join request completes, so the test waits for the
        // shadow to record an intent before taking it.
        compose.waitUntil(10000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val call = shadowOf(compose.activity).nextStartedActivity
        assertEquals(MeetingActivity::class.java.name, call.component!!.className)
        // The intent's token extra must be one the backend issued.
        assertTrue(backend.server.lessons.callTokens.containsKey(call.getStringExtra(MeetingActivity.EXTRA_CALL_TOKEN)))

        compose.onNodeWithText("Cancel lesson").performScrollTo().performClick()
        // Cancelling needs the confirmation control before anything is sent.
        compose.onNodeWithTag("confirm_cancellation").performClick()
        shows("Status: cancelled")
    }

    @Test
    fun finishedLessonIsRatedWithStarsOnly() {
        // Marking the backend lesson completed before rendering makes served() return a finished
        // lesson, the state in which rating is offered.
        lesson.status = "completed"
        compose.setContent { SeminarDetailScreen.Content(served(), null, {}, {}, {}, { _, _ -> }, false, {}) }
        compose.onNodeWithText("Rate your lesson dialog").performScrollTo().performClick()
        compose.onNodeWithText("Submit").performClick()
        // Submitting with no star chosen is stopped in the UI, and the backend lesson stays
        // unrated.
        shows("Please select a rating")
        assertFalse(lesson.has_rated)
        compose.onNodeWithTag("star_4").performClick()
        compose.onNodeWithText("Submit").performClick()
        // The rating goes out in the background, so the wait is on the backend flag itself.
        compose.waitUntil(10000) { lesson.has_rated }
        assertEquals(4, lesson.rating)
    }

    /** MainActivity on a signed-in start, at the lessons tab, until [lesson]'s row is listed. */
    private fun lessonsTab(lesson: Lessons.Lesson, then: (MainActivity) -> Any?): Any? {
        // Both writes happen before launch: the flag in the separate MyAppPrefs file skips the
        // welcome screen, and the refresh token, together with jwt_token from setUp, gives
        // MainActivity a signed-in start.
        app.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("welcomeScreenShown", true).commit()
        PreferencesHolder(app).getPrefs().edit().putString("jwt_token_refresh", "refresh").commit()
        // use() closes the scenario when the block returns, so then must finish its checks inside;
        // its result is passed back out.
        return ActivityScenario.launch(MainActivity::class.java).use { start ->
            lateinit var main: MainActivity
            // onActivity hands over the running instance, which shadowOf needs later to read
            // started intents.
            start.onActivity { main = it }
            // Requiring the selectable property picks the tab itself rather than any other node
            // with the same label.
            compose.onNode(hasText(app.getString(R.string.tab_seminars)) and isSelectable()).performClick()
            compose.waitUntil(10000) { compose.onAllNodesWithTag("lesson_${lesson.id}").fetchSemanticsNodes().isNotEmpty() }
            then(main)
        }
    }

    /** The meeting's intent, as MainActivity's lesson details start it by "Join lesson". */
    private fun joined(lesson: Lessons.Lesson) = lessonsTab(lesson) { main ->
        compose.onNodeWithTag("lesson_${lesson.id}").performClick()
        compose.onNodeWithText("Join lesson").performScrollTo().performClick()
        // waitForIdle runs MainActivity's frames (it is not the rule's activity), where the join starts the call.
        compose.waitUntil(10000) { compose.waitForIdle(); shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the shadow's queue and returns it as the
        // block's result.
        shadowOf(main).nextStartedActivity
    } as Intent

    @Test
    fun fromMainActivityTranscriptionHistoryShowsARefusalUntilTheNextCorrection() {
        // The line exists before the history screen opens, so the first load already contains it.
        backend.server.transcripts.addLine(lesson.id, "SPEAKER_01", "ko", "잘 지내세여", "en", "How are you", 3.0f, 5.0f)
        lessonsTab(lesson) {
            compose.onNodeWithTag("history_${lesson.id}").performClick()
            shows("잘 지내세여")
            // An empty correction: the server's refusal is shown.
            compose.onNodeWithText("Correct transcription").performClick()
            compose.onNodeWithTag("correction").performTextReplacement("")
            compose.onNodeWithText("Submit").performClick()
            shows("The corrected text is empty")
            // The next, right correction is held and shown, and the refusal is gone.
            compose.onNodeWithText("Correct transcription").performClick()
            compose.onNodeWithTag("correction").performTextReplacement("잘 지내세요")
            compose.onNodeWithText("Submit").performClick()
            shows("잘 지내세요")
            // The backend still holds exactly one line for the lesson, now with the corrected
            // text, so the correction replaced the line instead of adding one.
            assertEquals("잘 지내세요", backend.server.transcripts.lines[lesson.id]!!.single().text)
            assertTrue(compose.onAllNodesWithText("The corrected text is empty").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun fromMainActivityTheMeetingOfTheLessonJoinedLastShowsItsLinesTheChosenTranslationAndEnds() {
        // A second lesson, two days ahead, is booked for the same learner and mentor.
        val other = backend.server.mentors.book(backend.server.mentors.addSlot(mentor, LocalDateTime.now().plusDays(2).withNano(0)), learner)
        // The other lesson is joined and left by Back, not ended: it stays in progress.
        ActivityScenario.launch<MeetingActivity>(joined(other)).use { meeting ->
            shows("Connected")
            meeting.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        }
        // Back leaves the meeting without ending it, so the backend lesson stays in progress.
        assertEquals("in_progress", other.status)
        ActivityScenario.launch<MeetingActivity>(joined(lesson)).use {
            shows("Connected")
            // The call engine's channel is named after the lesson joined last.
            assertEquals("lesson_${lesson.id}", CallEngine.current().channel())
            // A line for the other lesson is pushed first; its absence below shows the meeting
            // lists only its own lesson's lines.
            backend.server.transcripts.addLine(other.id, "SPEAKER_00", "ko", "다른 수업", "en", "Another lesson", 1.0f, 2.0f)
            backend.server.transcripts.addLine(lesson.id, "SPEAKER_00", "ko", "수고하셧습니다", "en", "Good work", 10.0f, 12.0f)
            shows("수고하셧습니다")
            assertTrue(compose.onAllNodesWithText("다른 수업").fetchSemanticsNodes().isEmpty())
            // Until a translation language is chosen, the English text of the line is not shown.
            assertTrue(compose.onAllNodesWithText("Good work").fetchSemanticsNodes().isEmpty())
            // English chosen: the corrected line comes back with its English translation, a Chinese one stays away.
            compose.onNodeWithText("en").performClick()
            compose.onNodeWithText("Correct transcription").performClick()
            compose.onNodeWithTag("correction").performTextReplacement("수고하셨습니다")
            compose.onNodeWithText("Submit").performClick()
            shows("수고하셨습니다")
            shows("Good work")
            // This line's translation is Chinese; with English chosen, only its Korean text may
            // appear.
            backend.server.transcripts.addLine(lesson.id, "SPEAKER_01", "ko", "안녕히 계세요", "zh", "再见", 13.0f, 14.0f)
            shows("안녕히 계세요")
            assertTrue(compose.onAllNodesWithText("再见").fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("Unmute").performClick()
            // Tapping Unmute must reach the call engine's audio state, which is polled until it
            // changes.
            compose.waitUntil(5000) { !CallEngine.current().audioMuted() }
            // Several nodes can carry the End lesson text; the first is the one clicked.
            compose.onAllNodesWithText("End lesson")[0].performClick()
            compose.onNodeWithTag("confirm_end").performClick()
            // Ending completes the backend lesson and leaves the call channel.
            compose.waitUntil(10000) { lesson.status == "completed" && CallEngine.current().channel() == null }
        }
    }
}
