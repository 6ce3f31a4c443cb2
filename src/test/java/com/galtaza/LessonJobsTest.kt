/*
 * Exercises LessonDetailsViewModel and TranscriptionClient against the in-process backend, without
 * any UI. setUp registers a mentor and a learner, books one of the mentor's slots two days ahead
 * for the learner, and stores the learner's token under jwt_token so the API clients created
 * afterwards act as the learner. The first test joins, cancels and re-cancels the lesson; the
 * second starts it, receives and corrects a transcript line over the socket, and ends it. Each
 * wait goes through until, which fails with a label naming the step that stalled.
 */
package com.galtaza

import android.app.Application
import app.ui.ApiClient
import app.ui.AuthApi
import app.ui.CallToken
import app.ui.LessonApi
import app.ui.LessonDetailsViewModel
import app.ui.LessonEvent
import app.ui.MentorApi
import app.ui.SeminarStatus
import app.ui.TokenApi
import app.ui.TranscriptSegment
import app.ui.TranscriptionApi
import app.ui.TranscriptionClient
import app.ui.UiSuccess
import backend.Accounts
import backend.Lessons
import backend.Mentors
import app.ui.PreferencesHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The lesson jobs through their view models against the backend replacement: seminars,
 * seminar_details (join, cancel, rate), transcription_history and the meeting's transcription socket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonJobsTest {
    @get:Rule
    val backend = BackendRule()
    private lateinit var app: Application
    private lateinit var learner: Accounts.User
    private lateinit var lesson: Lessons.Lesson
    private lateinit var mentor: Mentors.Mentor
    private lateinit var token: String

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val server = backend.server
        // The user count before creation suffixes the new usernames and addresses so they don't
        // clash with existing accounts.
        val n = server.accounts.users.size
        val mentorUser = server.accounts.create("mentor$n", "m$n@example.org", "pw")
        learner = server.accounts.create("learner$n", "l$n@example.org", "pw")
        mentor = server.mentors.add(mentorUser, "Teacher Kim", "GYEONG_SANG", 20, "female", "Welcome")
        // Booking the slot, whose start has its nanoseconds cleared, yields the lesson both tests
        // use.
        lesson = server.mentors.book(server.mentors.addSlot(mentor, LocalDateTime.now().plusDays(2).withNano(0)), learner)
        token = server.accounts.issueToken(learner)
        PreferencesHolder(app).getPrefs().edit().putString("jwt_token", token).commit()
    }

    /**
     * Checks every 5 ms for up to 15 s, idling the main looper each round so work posted to the
     * main thread runs, then asserts once more so a timeout fails with the given label.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(what, condition())
    }

    private fun <T> api(type: Class<T>): T = ApiClient.create(app, type)

    /**
     * MentorApi fills two constructor parameters; api() is called once for each, so they get
     * separate client instances.
     */
    private fun details(): LessonDetailsViewModel = LessonDetailsViewModel(
        app, api(TokenApi::class.java), api(MentorApi::class.java), api(MentorApi::class.java), api(LessonApi::class.java),
    )

    @Test
    fun seminarDetailsJoinGetsCallTokenAndCancelFreesTheSlot() {
        val vm = details()
        // The lesson comes over the API, not from the backend object, so show() receives the
        // network model mapped by toDetails.
        val lessonNetwork = runBlocking { api(LessonApi::class.java).getLesson(lesson.id).body()!! }
        vm.show(lessonNetwork.toDetails())
        vm.requestJoin()
        until("call token") { vm.tokenState.value is UiSuccess }
        val token = (vm.tokenState.value as UiSuccess).data as CallToken
        // The backend's callTokens map must resolve the returned token to the signed-in learner.
        assertEquals(learner.id, backend.server.lessons.callTokens[token.token]!!.id)

        vm.cancelLesson(lesson.id)
        until("cancelled") { vm.status.value == LessonEvent.LESSON_CANCELLED && vm.lesson.value?.status == SeminarStatus.CANCELLED }
        // single() also proves the mentor has exactly one slot, and cancelling has set it back to
        // open.
        assertEquals("open", backend.server.mentors.slots.values.single { it.mentor_id == mentor.id }.status)
        // A cancelled lesson can't be cancelled again.
        vm.cancelLesson(lesson.id)
        // A second cancel on the cancelled lesson surfaces as FAILURE_UNEXPECTED_ERROR.
        until("refused") { vm.status.value == LessonEvent.FAILURE_UNEXPECTED_ERROR }
    }

    @Test
    fun meetingShowsALineFromTheSocketAndCorrectsItThenEndsTheLesson() {
        val lessonApi = api(LessonApi::class.java)
        // The final lambda signals the lesson start through the same LessonApi; the status check
        // after requestLessonStart shows the call reached the backend.
        val client = TranscriptionClient(
            app, lesson.id.toString(), 0, LocalDateTime.now(), api(AuthApi::class.java), api(TranscriptionApi::class.java), lessonApi,
            { lessonApi.signalLessonStart(lesson.id.toString()) },
        )
        runBlocking { client.requestLessonStart() }
        assertEquals("in_progress", lesson.status)
        client.connect(token)
        until("connected") { client.uiState.value.isWebSocketConnected }
        // The backend pushes a line spanning 1.0 to 3.0 s to the connected socket.
        backend.server.transcripts.addLine(lesson.id, "SPEAKER_00", "ko", "감사함니다", "en", "Thank you", 1.0f, 3.0f)
        until("line shown") { client.uiState.value.realTimeTranscription.size == 1 }
        // The same start and end times as the pushed line pick out the line to correct.
        client.submitCorrection(1.0f, 3.0f, "감사합니다")
        until("line corrected") {
            val line = client.uiState.value.realTimeTranscription.single() as TranscriptSegment
            // The wait also requires isCorrectingTranscription to be false, so it covers the end
            // of the request, not just the new text.
            line.text == "감사합니다" && line.isCorrected && !client.uiState.value.isCorrectingTranscription
        }
        assertEquals(null, client.uiState.value.correctionError)
        // No line spans 9.0 to 9.5 s, so the backend refuses and correctionError is set.
        client.submitCorrection(9.0f, 9.5f, "nothing there")
        until("correction refused") { client.uiState.value.correctionError != null }

        // monitorSession runs to completion here; afterwards the backend lesson is completed and
        // the socket is closed.
        runBlocking { client.monitorSession() }
        assertEquals("completed", lesson.status)
        assertFalse(client.uiState.value.isWebSocketConnected)
    }
}
