/*
 * Tests the article reader against the test backend, which is shared by the whole process. The
 * rules start the backend before the compose host, and signIn creates a fresh account and stores
 * its token. Each test then builds view models on real API clients, or composes
 * ArticleReader.Screen. Results that arrive on other threads are polled with the package-level
 * await, which idles Robolectric's main looper, or with compose.waitUntil. Narration pushes are
 * replayed by invoking XttsGeneratedJob directly, playback is observed through the ProgressTracker
 * singleton, and the sound-shift explanations are checked by running SoundShiftTask synchronously
 * through the shift helper.
 */
package com.galtaza

import android.app.Application
import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasScrollAction
import androidx.test.core.app.ApplicationProvider
import app.ui.AnalysisResult
import app.ui.ApiClient
import app.ui.Article
import app.ui.ArticleApi
import app.ui.ArticleReader
import app.ui.ArticleViewModel
import app.ui.AuthSession
import app.ui.CommentApi
import app.ui.Feedback
import app.ui.LikeService
import app.ui.ProgressTracker
import app.ui.RemoteDataSource
import app.ui.UniversalVoiceSetting
import app.ui.VoiceSettingsViewModel
import app.ui.XttsGeneratedJob
import com.galtaza.data.database.KoreanChineseAppDatabase
import com.galtaza.data.database.dto.UserDB
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import app.ui.Segment
import app.ui.SoundShiftTask
import app.ui.UiSuccess
import app.ui.Utterance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reader: an article with its sentence blocks, comments, likes and sound-shift help, against the backend. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailsTest {
    /**
     * Order 0 makes the backend rule run before the compose rule, so the server is up and the
     * galtaza.backend property is set before anything in the test can build a client.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Set in signIn before every test, because the Robolectric application is only available once
     * the test is running.
     */
    private lateinit var app: Application

    /**
     * The account created for the current test; its id and email also fill the local user row in
     * the narration test.
     */
    private lateinit var user: backend.Accounts.User

    @Before
    fun signIn() {
        app = ApplicationProvider.getApplicationContext()
        // The backend instance lives for the whole process, so the nanoTime suffix keeps the
        // username unique from one test to the next; later checks rely on it starting with
        // "reader".
        user = backend.server.accounts.create("reader" + System.nanoTime(), "r@example.com", "pw")
        // commit() writes synchronously, so the token is already in AuthPrefs under jwt_token
        // before any client in the test is created or called.
        app.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE).edit()
            .putString("jwt_token", backend.server.accounts.issueToken(user)).commit()
    }

    /**
     * Builds a throwaway ArticleViewModel, starts the load and polls until the state is UiSuccess.
     * If the load never succeeds, await gives up after about 5 s without failing, and the cast
     * below then throws a ClassCastException.
     */
    private fun load(uuid: String): Article {
        val vm = ArticleViewModel(app, ApiClient.create(app, ArticleApi::class.java))
        vm.loadArticle(uuid)
        await { vm.articleState.value is UiSuccess }
        return (vm.articleState.value as UiSuccess).data as Article
    }

    /** The reader of the article, as the route makes it, on this test's clients. */
    private fun open(uuid: String): VoiceSettingsViewModel {
        // The same RemoteDataSource client goes both to AuthSession and to the view model itself.
        val voiceApi = ApiClient.create(app, RemoteDataSource::class.java)
        return VoiceSettingsViewModel(app, load(uuid), KoreanChineseAppDatabase.lock.getInstance(app).dao, AuthSession(app, voiceApi),
            voiceApi, ApiClient.create(app, CommentApi::class.java), ApiClient.create(app, LikeService::class.java))
    }

    /**
     * The fixture's first sentence block holds at least two words, and its second word carries a
     * segment with a hanja reference.
     */
    @Test
    fun articleLoadsWithItsSentenceBlocksAndWordAnalysis() {
        val article = load("seollal-customs")
        assertEquals("설날 풍습", article.title)
        assertTrue(article.sentenceBlocks!!.size >= 2)
        // Index 1 is the second word of the first block.
        val word = article.sentenceBlocks!![0].words[1]
        assertEquals("가족이", word.text)
        assertEquals("家族", word.segments[0].reference)
        assertTrue(article.translation.isNotEmpty())
        assertTrue(article.maleNarration!!.audioUrl.endsWith(".mp3"))
    }

    /**
     * The backend is shared, so the request counter is read first and only the growth during this
     * test is checked: the blank post must add nothing and the real one exactly 1.
     */
    @Test
    fun commentIsPostedAndReadBackButAnEmptyOneIsNotSent() {
        val vm = open("kimjang-kimchi")
        val before = backend.server.articles.commentRequests()
        vm.postComment("   ")
        vm.postComment("김장 맛있겠다!")
        await { !vm.commentUiState.value.comments.isNullOrEmpty() }
        assertEquals(before + 1, backend.server.articles.commentRequests())

        // A second, fresh view model on the same article proves the comment comes back from the
        // server, not from the first model's in-memory state.
        val again = open("kimjang-kimchi")
        await { !again.commentUiState.value.comments.isNullOrEmpty() }
        assertEquals("김장 맛있겠다!", again.commentUiState.value.comments!![0].content)
        // The author name is the test account's, which signIn created with the "reader" prefix.
        assertTrue(again.commentUiState.value.comments!![0].username.startsWith("reader"))
    }

    /**
     * Each toggle should flip liked and move likesCount by one, from 0 to 1 and back to 0.
     */
    @Test
    fun likeIsToggledOnAndOff() {
        val vm = open("hangul-creation")
        assertFalse(vm.likeState.value.liked)
        vm.toggleLike()
        await { vm.likeState.value.liked }
        assertEquals(1, vm.likeState.value.likesCount)
        vm.toggleLike()
        await { !vm.likeState.value.liked }
        assertEquals(0, vm.likeState.value.likesCount)
    }

    @Test
    fun aNarrationPushedWhileTheReaderIsOpenFillsItsSlotAndAFailedOneIsMarked() {
        val vm = open("hangul-creation")
        // Leaves the local database with exactly one user row, whose id matches the user id every
        // push below carries.
        runBlocking { KoreanChineseAppDatabase.lock.getInstance(app).dao.run { deleteAllUsers(); insertUser(UserDB(user.id, user.username, null, false, false, user.email)) } }
        // The sample starts as not_started, so a later status change can only come from the
        // pushes.
        await { vm.voiceSamples.value.first.status == "not_started" }
        // Word timings for two words of sentence 0; the last word ends at 1.9 s.
        val words = """[{"word":"한글은","start":0.0,"end":0.8,"sentence_index":0},{"word":"세종대왕이","start":0.8,"end":1.9,"sentence_index":0}]"""
        // Another article's narration is not this reader's.
        runBlocking { XttsGeneratedJob(words, "h", "ko-KR", user.id, "seollal-customs", "/uploads/generated/other.mp3", 1, null).invoke(this) }
        // A push for this article with no words and no audio path should turn the sample to
        // failed, with the generic error string as its message.
        runBlocking { XttsGeneratedJob(null, "h", "ko-KR", user.id, "hangul-creation", null, 1, null).invoke(this) }
        await { vm.voiceSamples.value.first.status == "failed" }
        assertEquals(app.getString(R.string.something_went_wrong), vm.voiceSamples.value.first.message)

        // The complete push for this article fills the slot with the audio path and the two word
        // timings.
        runBlocking { XttsGeneratedJob(words, "h", "ko-KR", user.id, "hangul-creation", "/uploads/generated/h.mp3", 1, null).invoke(this) }
        await { vm.voiceSamples.value.first.audioPath == "/uploads/generated/h.mp3" }
        val sample = vm.voiceSamples.value.first
        assertEquals("completed", sample.status)
        assertEquals(listOf("한글은", "세종대왕이"), sample.timestamps!!.map { it.word })
        // The last word ends at 1.9 s, and the sample reports a whole-number duration of 2.
        assertEquals(2, sample.duration)
        // Once the narration has arrived, the shared Korean-generation flag must be clear.
        assertFalse(vm.sharedState.value.koreanGenerating)
    }

    @Test
    fun theStandardNarrationsPlayerStateGivesItsLengthAndTheWordAtTheCurrentPlace() {
        val vm = open("hangul-creation")
        // ProgressTracker is a process-wide singleton, so its playback state is taken before
        // release and read throughout the test.
        val tracker = ProgressTracker.getInstance(app)
        val playback = tracker.playback
        tracker.release() // the player an earlier test made runs on that test's looper
        vm.playStandardNarration()
        // PlaybackStateListener mirrors the player: its duration once ready, and after a seek the place
        // and, by the narration's word times, the word spoken there (2.92 s to 4.32 s: the third).
        repeat(300) { if (playback.state.value.duration <= 0) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) } }
        assertEquals(12380L, playback.state.value.duration)
        // The seek is reported through a main-looper callback, so the looper is idled before the
        // position is read.
        tracker.voicePlayer!!.seekTo(3000L)
        ShadowLooper.idleMainLooper()
        assertEquals(3000L, playback.state.value.positionMs)
        assertEquals(2, playback.state.value.currentWordIndex)
        vm.stopAndReset()
        // Stopping resets the word index to -1, the value that means no word is current.
        assertEquals(-1, playback.state.value.currentWordIndex)
    }

    @Test
    fun clonedVoiceNarrationIsMadeStoredByThePushAndPlayedFromTheStoredFileAtTheUsersSpeed() {
        // The server-side voice setting is changed before the reader is opened, so the view model
        // picks up speed_1_5x, which the controller is expected to turn into 1.5f.
        runBlocking { ApiClient.create(app, RemoteDataSource::class.java).updateUniversalVoiceSetting(UniversalVoiceSetting("on_device", "ko-KR-x-local", "speed_1_5x")) }
        val vm = open("hangul-creation")
        val controller = ProgressTracker.getInstance(app)
        // The speed and the ambience URL are applied asynchronously after the view model is built,
        // so both are polled together.
        await { controller.backgroundUrl != null && controller.speed == 1.5f }
        assertEquals(1.5f, controller.speed)
        // The background URL is built on the backend URL that BackendRule published as a system
        // property.
        assertEquals(System.getProperty("galtaza.backend") + "/uploads/ambience/hangul-creation.wav", controller.backgroundUrl)

        await { vm.voiceSamples.value.first.status == "not_started" }
        vm.listenInMyVoice()
        // Generation must be flagged at once, before any main-looper work runs.
        assertTrue(vm.voiceSamples.value.isGenerating)
        // The reader asks the server every half second (main-looper time) until the narration is made.
        repeat(500) { if (vm.voiceSamples.value.isGenerating) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) } }
        val made = vm.voiceSamples.value.first
        assertEquals("completed", made.status)

        // The xtts_generated push stores the narration; the reader then plays the stored file.
        val stored = vm.storedNarration()
        // Replays the push with the audio path the generation produced, which should write the
        // narration to the stored file.
        runBlocking { XttsGeneratedJob(null, "h", "ko-KR", 0, "hangul-creation", made.audioPath, 1, null).invoke(this) }
        assertTrue(stored.exists())
        // A second request for the cloned voice should now play the local file instead of a remote
        // URL, which the media item's URI path shows.
        vm.listenInMyVoice()
        assertEquals(Uri.fromFile(stored).path, controller.voicePlayer!!.currentMediaItem!!.localConfiguration!!.uri.path)
    }

    @Test
    fun screenShowsTheArticleTakesALikeShowsTheQuizWhileTheNarrationIsMadeTakesACommentAndExplainsAWord() {
        // The screen loads the article by its id through its own view models, on the clients of
        // this process.
        compose.setContent { ArticleReader.Screen("seollal-customs", Modifier, null) }
        compose.waitUntil(5000) { compose.onAllNodesWithText("설날 풍습").fetchSemanticsNodes().isNotEmpty() }
        // The like count starts at 0 for this article, so a single tap must show "1 likes".
        compose.onNodeWithContentDescription("Like").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("1 likes").fetchSemanticsNodes().isNotEmpty() }

        // Content below the fold is only reached by scrolling the scrollable node to the target
        // first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Listen in my voice"))
        compose.onNodeWithText("Listen in my voice").performClick()
        // The background-generation notice must appear right after the tap, while the quiz fills
        // the wait.
        compose.onNodeWithText("generated in the background", substring = true).assertExists()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("What does", substring = true))
        compose.onNodeWithText("What does", substring = true).assertExists()
        // Generation finishes against the backend within 5 s, and the notice then changes to the
        // ready text.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Audio is ready", substring = true).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasScrollAction()).performScrollToNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextInput("세배 잘 받았어요")
        compose.onNodeWithText("Send").performClick()
        // Exactly one node with the comment's text shows that the posted comment is listed once,
        // not duplicated.
        compose.waitUntil(5000) { compose.onAllNodesWithText("세배 잘 받았어요").fetchSemanticsNodes().size == 1 }

        compose.onNode(hasScrollAction()).performScrollToNode(hasText("설날에는"))
        // Tapping a word of the body opens its popup.
        compose.onNodeWithText("설날에는").performClick()
        // The popup's heading, word and analysis are LambdaWrapper kinds 2 and 3.
        compose.onNodeWithText("Original: 설날에는").assertExists()
        // The spoken form is matched as a substring, since the line holds more than the form
        // alone.
        compose.onNodeWithText("Spoken: 설랄레는", substring = true).assertExists()
    }

    @Test
    fun theQuizIsAnsweredToItsScoreAndACommentRowReadsItsCommentAloud() {
        compose.setContent { ArticleReader.Screen("hangul-creation", Modifier, null) }
        compose.waitUntil(5000) { compose.onAllNodesWithText("한글의 탄생").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Listen in my voice"))
        compose.onNodeWithText("Listen in my voice").performClick()
        // Counts the questions answered. Each round always picks the first option, checks that
        // exactly one feedback line shows, then moves on with Next.
        var answered = 0
        while (compose.onAllNodesWithText("Quiz completed!", substring = true).fetchSemanticsNodes().isEmpty()) {
            compose.onNode(hasScrollAction()).performScrollToNode(hasTestTag("quiz_option_0"))
            compose.onNodeWithTag("quiz_option_0").performClick()
            assertEquals(1, compose.onAllNodes(hasText("Right!") or hasText("Not quite.")).fetchSemanticsNodes().size)
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Next"))
            compose.onNodeWithText("Next").performClick()
            answered++
        }
        // The article's quiz has five questions.
        assertEquals(5, answered)

        compose.onNode(hasScrollAction()).performScrollToNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextInput("한글 만세")
        compose.onNodeWithText("Send").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("한글 만세").fetchSemanticsNodes().isNotEmpty() }
        // A comment posted moments ago is labelled as just now.
        compose.onNodeWithText("Just now").assertExists()
        compose.onNodeWithContentDescription("Read aloud").performClick()
        // The read-aloud action goes through TextToSpeech, so the shadow of the last instance must
        // have spoken the comment text.
        await { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText == "한글 만세" }
    }

    @Test
    fun readingAssistantListsTheArticlesMorphemesByKind() {
        compose.setContent { ArticleReader.Screen("hangul-creation", Modifier, null) }
        compose.waitUntil(5000) { compose.onAllNodesWithText("한글의 탄생").fetchSemanticsNodes().isNotEmpty() }
        // The assistant opens as a panel, and each section is found by its content description
        // before its entries are checked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Reading assistant"))
        compose.onNodeWithText("Reading assistant").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Reading assistant section native words"))
        compose.onNodeWithText("한글 — Hangul, the Korean alphabet").assertExists()
        compose.onNodeWithText("세종대왕 (世宗大王) — King Sejong the Great").assertExists()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Reading assistant section grammar"))
        // Grammar entries list a particle with its role.
        compose.onNodeWithText("은 — topic particle").assertExists()
    }

    @Test
    fun soundChartPlaysAJamoAndTheStopButtonStopsIt() {
        compose.setContent { ArticleReader.Screen("hangul-creation", Modifier, null) }
        compose.waitUntil(5000) { compose.onAllNodesWithText("한글의 탄생").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Hangul sounds"))
        compose.onNodeWithText("Hangul sounds").performClick()
        // Tapping a jamo plays it under the media id hangul_ followed by the jamo.
        compose.onNodeWithText("ㄱ").performClick()
        val controller = ProgressTracker.getInstance(app)
        assertEquals("hangul_ㄱ", controller.state.value.mediaId)
        // The chart is closed first so that the screen's stop button can be scrolled to and
        // tapped.
        compose.onNodeWithText("Close").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasContentDescription("Stop Audio"))
        compose.onNodeWithContentDescription("Stop Audio").performClick()
        // Stopping clears the controller's media id.
        assertNull(controller.state.value.mediaId)
    }

    /** The word popup's sound-shift analysis of the word at [index], written form against spoken form. */
    private fun shift(written: List<String>, spoken: List<String>, index: Int): AnalysisResult? {
        // Filled by the task's callback; it must be set once run() returns.
        var out: Feedback? = null
        // Wraps the word at index as one native segment, so the analysis depends only on the
        // written and spoken lists passed in.
        val word = Utterance(written[index], listOf(Segment(written[index], "native", null, "m", null, null)), index)
        // run() is called on the test thread, so the assertions below require the callback to have
        // fired synchronously within it.
        SoundShiftTask(null, index, word, app, written, spoken) { out = it as Feedback }.run()
        assertEquals(written[index], out!!.word)
        // Null means the analyser found no sound change for this word.
        return out!!.analysis
    }

    /**
     * Covers liaison, nasalisation and tensing, plus a word that needs no change. The explanations
     * are compared with string resources formatted with the jamo involved.
     */
    @Test
    fun soundShiftRulesExplainTheSpokenForm() {
        // In "한글은" the final ㄹ meets the empty initial ㅇ and moves across, giving "한그른".
        val liaison = shift(listOf("한글은"), listOf("한그른"), 0)!!
        assertEquals("한그른", liaison.reading)
        assertEquals("han-geu-reun", liaison.tone)
        assertEquals(app.getString(R.string.when_is_followed_bysound_shift_analyzer_a_weak_or_empty_pausing_between_them_feels_choppy_korean_slides_straight_into_the_next_syllable_much_smoother_to_pronounce, 'ㄹ', 'ㅇ', 'ㄹ'), liaison.explanation)

        // The second word is analysed on its own: no sound change crosses into it from the first.
        val nasal = shift(listOf("한글은", "학년"), listOf("한그른", "항년"), 1)!!
        // The original field is the written form of the word analysed, here the second one.
        assertEquals("학년", nasal.original)
        assertEquals(app.getString(R.string.sound_shift_analyzer_when_and_meet_stopping_the_air_completely_feels_clunky_korean_keeps_the_airflow_smooth_by_shifting_to_try_saying_both_out_loud_it_flows_way_more_easily, 'ㄱ', 'ㄴ', 'ㄱ', 'ㅇ'), nasal.explanation)

        // After the stop ㄱ, the ㄱ of 교 is tensed to ㄲ, read as hak-kkyo.
        val tensing = shift(listOf("학교"), listOf("학꾜"), 0)!!
        assertEquals("hak-kkyo", tensing.tone)
        assertEquals(app.getString(R.string.sound_shift_analyzer_so_pops_out_as_a_sharper,
            app.getString(R.string.right_after_a_stopped_your_vocal_cords_are_already_tensed_up_making_a_soft_hard_to_release_gently, 'ㄱ', 'ㄱ'), 'ㄱ', 'ㄲ'), tensing.explanation)

        // Identical written and spoken forms give no analysis.
        assertNull(shift(listOf("김치"), listOf("김치"), 0))
    }
}
