/*
 * Drives the voice features through SpeakerProfileViewModel, SpeechViewModel and the SpeakerScreen
 * and VoiceSelectionScreen composables, with requests answered by the backend replacement from
 * BackendRule. signIn() gives each test a fresh backend account, stores its token under AuthPrefs
 * and mirrors the user into the local database. Audio comes from tone(), which writes one-second
 * WAV files, and from speech(), which reads a bundled recording. feed() plays samples into
 * Robolectric's shadow microphone, and await() polls a condition while running the main looper,
 * where the answers to API calls arrive.
 */
package com.galtaza

import android.content.Intent
import com.galtaza.data.database.KoreanChineseAppDatabase
import com.galtaza.data.database.dto.UserDB
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ui.ApiClient
import app.ui.ChatLoginState
import app.ui.PrepareVoiceSampleRequest
import app.ui.RemoteDataSource
import app.ui.SegmentUpdate
import app.ui.SpeakerProfileViewModel
import app.ui.prepareVoiceSample
import app.ui.SpeakerScreen
import app.ui.VoiceSelectionScreen
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.ui.SpeechDetectorAction
import app.ui.IdentifiedSpeaker
import app.ui.SpeechViewModel
import app.ui.addMedia
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowTextToSpeech
import android.speech.tts.Voice
import java.util.Locale
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The voice jobs (voice_selection, speaker_review_screen) through their view models against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class VoiceJobsTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val compose = createComposeRule()

    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private var userId = 0

    @Before
    fun signIn() {
        // nanoTime makes each test's username unique, so accounts created by earlier tests do not
        // clash.
        val user = backend.server.accounts.create("learner${System.nanoTime()}", "l@example.com", "pw")
        userId = user.id
        // commit() writes synchronously, so the token is in place before any request; the
        // expired-session check in the last test swaps this same key.
        app.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE).edit()
            .putString("jwt_token", backend.server.accounts.issueToken(user)).commit()
        // Clears any user left by another test first, so the local table holds just this test's
        // user.
        runBlocking { dao.deleteAllUsers(); dao.insertUser(UserDB(user.id, user.username, null, false, false, user.email)) }
    }

    private val dao: ChatLoginState get() = KoreanChineseAppDatabase.lock.getInstance(app).dao

    @Test
    fun speakerReview_editDeleteReassignAndPrepareSample() {
        val api = ApiClient.create(app, RemoteDataSource::class.java)
        // Four one-second tones of different pitch, each sent as an audio_files part with a
        // matching recording source part.
        val parts = (1..4).map { MultipartBody.Part.createFormData("audio_files", "rec$it.wav", tone(it).toRequestBody("audio/wav".toMediaType())) }
        runBlocking { api.uploadUserAudioEntries(userId, parts, parts.map { "recording".toRequestBody() }) }
        // single throws unless exactly one speaker belongs to this user, so the four uploads must
        // have landed on one speaker.
        val speakerId = backend.server.voice.speakers.values.single { it.userId == userId }.id

        val vm = SpeakerProfileViewModel(app, api, SavedStateHandle(mapOf("consistentSpeakerId" to speakerId)), dao)
        await { vm.uiState.value.segments.size == 4 }
        // Destructuring takes the first three segments; the fourth stays untouched and is the only
        // one left selected for the sample.
        val (first, second, third) = vm.uiState.value.segments
        // The quality card: four seconds of audio are too little to clone from.
        await { vm.uiState.value.isQualityAvailable }
        assertEquals("UNSUITABLE", vm.uiState.value.overallQualityStatus)

        // Edit: leave the first segment out of the voice model.
        vm.editSegment(first, SegmentUpdate(isSelected = false))
        // Waiting for isUpdating to clear as well means the edit's round trip has finished, not
        // just the local flag.
        await { vm.uiState.value.segments.first { it.id == first.id }.let { !it.isSelected && !it.isUpdating } }
        assertTrue(vm.uiState.value.hasSpeakerDataChanged)

        // Delete the second segment.
        vm.toggleSegmentSelection(second)
        vm.deleteSelectedSegments()
        await { vm.uiState.value.segments.size == 3 && !vm.uiState.value.isDeletingSegments }
        // The backend's own segment map confirms the delete reached the server, not only the view
        // model's list.
        assertTrue(backend.server.voice.segments[second.id] == null)

        // Reassign the third segment to a new speaker.
        vm.toggleSegmentSelection(third)
        vm.reassignSelectedToNewSpeaker()
        await { vm.uiState.value.segments.size == 2 && !vm.uiState.value.isCreatingSpeaker }
        // The segment still exists on the backend, now under another speaker id, and has left this
        // review's list.
        assertTrue(backend.server.voice.segments[third.id]!!.speakerId != speakerId)

        // The clone sample is made of the selected segments that are left (the fourth one).
        runBlocking { vm.prepareVoiceSample(speakerId) }
        val status = runBlocking { api.getVoiceCloneSampleStatus(speakerId).body()!! }
        assertEquals("ready", status.status)
        // A one-second 16 kHz 16-bit mono WAV is 44 header bytes plus 16000 × 2 data bytes, 32044
        // in all: exactly one tone, the fourth segment.
        assertEquals(44 + 16000 * 2, backend.server.voice.speakers[speakerId]!!.sample.size)
    }

    @Test
    fun speakerReview_reloadsWhenTheServerRatesItsSpeakerAgain() {
        val api = ApiClient.create(app, RemoteDataSource::class.java)
        // Each call uploads one tone named r<n>.wav, so the second upload adds a segment for the
        // same user.
        val upload = { n: Int -> runBlocking { api.uploadUserAudioEntries(userId, listOf(MultipartBody.Part.createFormData("audio_files", "r$n.wav", tone(n).toRequestBody("audio/wav".toMediaType()))), listOf("recording".toRequestBody())) } }
        upload(1)
        val speakerId = backend.server.voice.speakers.values.single { it.userId == userId }.id
        val vm = SpeakerProfileViewModel(app, api, SavedStateHandle(mapOf("consistentSpeakerId" to speakerId)), dao)
        await { vm.uiState.value.segments.size == 1 }
        upload(2)
        // speaker_quality_recalculated for this speaker: the review reloads.
        app.sendBroadcast(Intent("pushy.me").putExtra("task", "speaker_quality_recalculated").putExtra("userId", userId).putExtra("consistentSpeakerId", speakerId))
        // Passing here depends on the view model fetching its segments again once the broadcast
        // arrives.
        await { vm.uiState.value.segments.size == 2 }
    }

    @Test
    fun speakerReviewScreen_selectAndDeleteASegment() {
        val api = ApiClient.create(app, RemoteDataSource::class.java)
        val parts = (1..2).map { MultipartBody.Part.createFormData("audio_files", "take$it.wav", tone(it).toRequestBody("audio/wav".toMediaType())) }
        runBlocking { api.uploadUserAudioEntries(userId, parts, parts.map { "recording".toRequestBody() }) }
        val speakerId = backend.server.voice.speakers.values.single { it.userId == userId }.id
        val vm = SpeakerProfileViewModel(app, api, SavedStateHandle(mapOf("consistentSpeakerId" to speakerId)), dao)
        var chosen: Pair<String, Boolean>? = null
        // The callback records the speaker id and the changed flag that the screen reports when a
        // voice is chosen.
        compose.setContent { SpeakerScreen.Content(Modifier, speakerId, { id, changed -> chosen = id to changed }, {}, vm) }
        await { vm.uiState.value.segments.size == 2 && vm.uiState.value.isQualityAvailable }
        // Two one-second tones get a quality verdict whose message is the insufficient_duration
        // string.
        compose.onNodeWithText(app.getString(R.string.insufficient_duration)).assertExists()
        val first = vm.uiState.value.segments.first()
        compose.onNodeWithText("File: ${first.fileName}").performClick()
        compose.onNodeWithText(app.getString(R.string.delete_selected)).performClick()
        await { vm.uiState.value.segments.size == 1 }
        assertTrue(backend.server.voice.segments[first.id] == null)
        compose.onNodeWithText(app.getString(R.string.use_this_voice)).performClick()
        assertEquals(speakerId, chosen!!.first)
    }

    @Test
    fun voiceSelectionScreen_choosePredefinedOrOnDeviceVoice() {
        // Registered before setContent, so the engine the screen starts later already lists this
        // voice.
        ShadowTextToSpeech.addVoice(Voice("ko-kr-x-local", Locale.KOREA, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, emptySet()))
        compose.setContent {
            var tab by remember { mutableIntStateOf(0) }
            VoiceSelectionScreen.Content({}, tab, rememberPagerState { 3 }, { tab = it }, {}, Modifier, null)
        }
        await { compose.onAllNodesWithText("Minjun").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Minjun").performClick()
        compose.onNodeWithText(app.getString(R.string.use_this_voice)).performClick()
        // The backend keeps a JSON settings object per user; the predefined choice stores voice_id
        // ko_male_1 there.
        await { backend.server.voice.settings[userId]?.get("voice_id")?.asString == "ko_male_1" }
        // The device's text-to-speech voices are offered too, once its engine (started after the setup) is ready.
        await { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        // The test completes the engine's start itself by calling its init listener with SUCCESS;
        // only then are the device voices listed.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        await { compose.onAllNodesWithText("ko-kr-x-local", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("ko-kr-x-local", substring = true).performClick()
        compose.onNodeWithText(app.getString(R.string.use_this_voice)).performClick()
        await { backend.server.voice.settings[userId]?.get("voice_type")?.asString == "on_device" }
    }

    @Test
    fun voiceSelectionScreen_speechIsRecordedAndUploaded_silenceIsNot() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val vm = SpeechViewModel(ApiClient.create(app, RemoteDataSource::class.java), app, dao)
        compose.setContent {
            var tab by remember { mutableIntStateOf(1) }
            VoiceSelectionScreen.Content({}, tab, rememberPagerState(1) { 3 }, { tab = it }, {}, Modifier, vm)
        }
        // Both lambdas end with Unit so they fit feed's () -> Unit parameters, since performClick
        // returns the node interaction.
        val record = { compose.onNodeWithText(app.getString(R.string.record_voice)).performClick(); Unit }
        val stop = { compose.onNodeWithText(app.getString(R.string.stop_recording)).performClick(); Unit }

        // Silence: the VAD hears no speech, so nothing is recorded.
        feed(ShortArray(16000 * 2), record, stop) { false }
        compose.onNodeWithText("Error(", substring = true).assertExists()

        // Speech: the run of speech becomes a WAV recording and a pending upload, then the user's audio entry.
        // The recording ends with the first run of speech.
        feed(speech(), record, stop) { vm.recordedFilePath != null }
        await { compose.onAllNodesWithText("vc_mic_", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.upload_recordings)).performClick()
        await { backend.server.voice.uploads[userId]?.size == 1 }
        val stored = backend.server.voice.uploads[userId]!!.single()
        assertEquals("recording", stored.source)
        // 44 + 16000 bytes is the header plus 8000 samples, half a second at 16 kHz and 16 bits.
        assertTrue(stored.audio.size > 44 + 16000) // at least half a second of speech
        // 44 + 3200 bytes holds 1600 samples, a tenth of a second; no upload for any user may be
        // that short.
        assertTrue(backend.server.voice.uploads.values.flatten().none { it.audio.size < 44 + 3200 }) // no silent clip
    }

    @Test
    fun voiceSelectionScreen_deleteTheChosenSpeaker() {
        val api = ApiClient.create(app, RemoteDataSource::class.java)
        runBlocking { api.uploadUserAudioEntries(userId, listOf(MultipartBody.Part.createFormData("audio_files", "r.wav", tone(1).toRequestBody("audio/wav".toMediaType()))), listOf("recording".toRequestBody())) }
        val speakerId = backend.server.voice.speakers.values.single { it.userId == userId }.id
        val vm = SpeechViewModel(api, app, dao)
        compose.setContent {
            var tab by remember { mutableIntStateOf(2) }
            VoiceSelectionScreen.Content({}, tab, rememberPagerState(2) { 3 }, { tab = it }, {}, Modifier, vm)
        }
        await { vm.uiState.value.speakersList.size == 1 }
        vm.setVoice(speakerId)
        compose.onNodeWithText(app.getString(R.string.delete_speaker)).performClick()
        // The dialog asks first; its button deletes.
        compose.onAllNodesWithText(app.getString(R.string.delete_speaker)).onLast().performClick()
        await { vm.uiState.value.speakersList.isEmpty() }
        assertTrue(backend.server.voice.speakers.values.none { it.userId == userId })
        assertEquals(null, vm.uiState.value.selectedVoiceId)
    }

    @Test
    fun voiceSelection_pickedFileUploadedAndCloneSampleStatus() {
        val api = ApiClient.create(app, RemoteDataSource::class.java)
        val vm = SpeechViewModel(api, app, dao)
        // The screen shows the view model's messages; here they are read as it would.
        val messages = mutableListOf<String>()
        // Launched in viewModelScope so collection lasts as long as the view model; every message
        // lands in messages for the checks below.
        vm.viewModelScope.launch { for (message in vm.eventFlow) messages += message }
        // The bundled speech16k.wav is copied into the cache directory so addMedia gets a file Uri
        // to read.
        val picked = java.io.File(app.cacheDir, "picked.wav").apply { writeBytes(VoiceJobsTest::class.java.getResourceAsStream("/speech16k.wav")!!.readBytes()) }
        vm.addMedia(android.net.Uri.fromFile(picked))
        await { vm.voiceListState.value.size == 1 }
        // An upload the server refuses (the session has expired) keeps the file for the next one.
        val prefs = app.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("jwt_token", null)
        prefs.edit().putString("jwt_token", "expired").commit()
        // Running SpeechDetectorAction on the view model starts the upload of the pending list;
        // the same call after the token is restored succeeds.
        SpeechDetectorAction(vm, 10).execute()
        await { messages.any { it.contains("401") } }
        assertTrue(vm.voiceListState.value.single().file.exists())
        prefs.edit().putString("jwt_token", token).commit()
        SpeechDetectorAction(vm, 10).execute()
        // The backend's processing of the upload ends with the speaker found in it, whose clone sample is not made yet.
        await { vm.voiceListState.value.isEmpty() && vm.uiState.value.speakersList.size == 1 }
        assertEquals("storage_file", backend.server.voice.uploads[userId]!!.single().source)
        // A lambda rather than a value, so each await reads the current state; the cast fails if
        // the list holds another kind of speaker.
        val speaker = { vm.uiState.value.speakersList.single() as IdentifiedSpeaker }
        await { speaker().sample?.status == "none" }

        runBlocking { api.prepareVoiceCloneSample(PrepareVoiceSampleRequest(1, speaker().id)) }
        // The server tells the app by the voice_sample_prepared push.
        app.sendBroadcast(Intent("pushy.me").putExtra("task", "voice_sample_prepared").putExtra("userId", userId)
            .putExtra("consistentSpeakerId", speaker().id).putExtra("status", "ready").putExtra("message", "Sample ready")
            .putExtra("mediaFileId", backend.server.voice.speakers[speaker().id]!!.sampleMediaId!!))
        await { speaker().sample?.status == "ready" }

        // Now the learner's cloned voice can be chosen.
        vm.setVoice(speaker().id)
        // This second SpeechDetectorAction is what sends the chosen speaker to the backend, as the
        // settings check below shows.
        SpeechDetectorAction(vm, 4).execute()
        await { vm.uiState.value.confirmedCloudVoiceId == speaker().id }
        assertEquals("cloned", backend.server.voice.settings[userId]!!.get("voice_type").asString)
    }

    private fun speech(): ShortArray {
        val wav = javaClass.getResourceAsStream("/speech16k.wav")!!.readBytes()
        // Skips the 44-byte header and reads the rest as little-endian 16-bit samples, so the
        // resource must have that plain header layout; an odd trailing byte is dropped by the
        // integer division.
        return ShortArray((wav.size - 44) / 2).also { ByteBuffer.wrap(wav, 44, wav.size - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
    }

    /** Plays [samples] (then silence) into the microphone from [start] until the recorder has read them or [heard] holds, then [stop]s. */
    private fun feed(samples: ShortArray, start: () -> Unit, stop: () -> Unit, heard: () -> Boolean) {
        // Advanced by the recorder's reads and polled by the loop below.
        var position = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                synchronized(this) {
                    // Past the end of samples the source pads with zeros, so the recorder keeps
                    // hearing silence until stop.
                    for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = if (position < samples.size) samples[position++] else 0
                }
                return sizeInShorts
            }
        })
        start()
        // A one-minute limit turns a recorder that never reads into a failure instead of a hang.
        val end = System.currentTimeMillis() + 60_000
        while (position < samples.size && !heard()) {
            check(System.currentTimeMillis() < end) { "the recorder did not read the audio" }
            Thread.sleep(20)
        }
        stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until the condition holds (the API answers on OkHttp's threads). */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** One second of a 16 kHz tone over a little noise, as a WAV file. */
    private fun tone(n: Int): ByteArray {
        val rate = 16000
        val b = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN)
        // Standard PCM WAV header: RIFF size 36 + data bytes, a 16-byte fmt chunk, format 1 (PCM),
        // one channel, 16000 Hz, 32000 bytes per second, block align 2, 16 bits, then a data chunk
        // of 32000 bytes.
        b.put("RIFF".toByteArray()).putInt(36 + rate * 2).put("WAVE".toByteArray()).put("fmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(rate * 2)
        // Seeded by n, so each recording's noise differs from the others but repeats from run to
        // run.
        val random = java.util.Random(n.toLong())
        for (i in 0 until rate) {
            // Alternates every 1600 samples, a tenth of a second: samples 0 to 1599 carry the
            // tone, 1600 to 3199 only noise, and so on.
            val loud = (i / 1600) % 2 == 0
            // Amplitude 8000 at 200 + 50·n Hz, so n = 1 gives 250 Hz and n = 4 gives 400 Hz, plus
            // Gaussian noise with standard deviation 100.
            val s = (if (loud) 8000 * Math.sin(i * 2 * Math.PI * (200 + 50 * n) / rate) else 0.0) + random.nextGaussian() * 100
            b.putShort(s.toInt().toShort())
        }
        return b.array()
    }
}
