package com.galtaza

import android.app.Application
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
import kotlinx.coroutines.flow.flowOf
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
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The voice jobs (voice_selection, speaker_review_screen) through their view models against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceJobsTest {
    @get:Rule
    val backend = BackendRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var userId = 0

    @Before
    fun signIn() {
        val user = backend.server.accounts.create("learner${System.nanoTime()}", "l@example.com", "pw")
        userId = user.id
        app.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE).edit()
            .putString("jwt_token", backend.server.accounts.issueToken(user)).commit()
    }

    private val dao = object : ChatLoginState() {
        override fun userIdFlow() = flowOf<Int?>(userId)
        override fun settings() = flowOf<String?>("1")
    }

    @Test
    fun speakerReview_editDeleteReassignAndPrepareSample() {
        val api = ApiClient.create(app, RemoteDataSource::class.java)
        val parts = (1..4).map { MultipartBody.Part.createFormData("audio_files", "rec$it.wav", tone(it).toRequestBody("audio/wav".toMediaType())) }
        runBlocking { api.uploadUserAudioEntries(userId, parts, parts.map { "recording".toRequestBody() }) }
        val speakerId = backend.server.voice.speakers.values.single { it.userId == userId }.id

        val vm = SpeakerProfileViewModel(app, api, SavedStateHandle(mapOf("consistentSpeakerId" to speakerId)), dao)
        await { vm.uiState.value.segments.size == 4 }
        val (first, second, third) = vm.uiState.value.segments

        // Edit: leave the first segment out of the voice model.
        vm.editSegment(first, SegmentUpdate(isSelected = false))
        await { vm.uiState.value.segments.first { it.id == first.id }.let { !it.isSelected && !it.isUpdating } }
        assertTrue(vm.uiState.value.hasSpeakerDataChanged)

        // Delete the second segment.
        vm.toggleSegmentSelection(second)
        vm.deleteSelectedSegments()
        await { vm.uiState.value.segments.size == 3 && !vm.uiState.value.isDeletingSegments }
        assertTrue(backend.server.voice.segments[second.id] == null)

        // Reassign the third segment to a new speaker.
        vm.toggleSegmentSelection(third)
        vm.reassignSelectedToNewSpeaker()
        await { vm.uiState.value.segments.size == 2 && !vm.uiState.value.isCreatingSpeaker }
        assertTrue(backend.server.voice.segments[third.id]!!.speakerId != speakerId)

        // The clone sample is made of the selected segments that are left (the fourth one).
        val status = runBlocking {
            api.prepareVoiceCloneSample(PrepareVoiceSampleRequest(1, speakerId))
            api.getVoiceCloneSampleStatus(speakerId).body()!!
        }
        assertEquals("ready", status.status)
        assertEquals(44 + 16000 * 2, backend.server.voice.speakers[speakerId]!!.sample.size)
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
        b.put("RIFF".toByteArray()).putInt(36 + rate * 2).put("WAVE".toByteArray()).put("fmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(rate * 2)
        val random = java.util.Random(n.toLong())
        for (i in 0 until rate) {
            val loud = (i / 1600) % 2 == 0
            val s = (if (loud) 8000 * Math.sin(i * 2 * Math.PI * (200 + 50 * n) / rate) else 0.0) + random.nextGaussian() * 100
            b.putShort(s.toInt().toShort())
        }
        return b.array()
    }
}
