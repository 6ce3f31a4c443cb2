/*
 * Runs a video lesson: it joins the call engine with the channel, token and uid from the intent
 * extras, then has TranscriptionClient request the lesson start and connect with the stored JWT.
 * The Compose screen collects the client's uiState. A LaunchedEffect pushes the mute and camera
 * flags to the engine, and the screen lists the transcript segments. Tapping a segment opens a
 * correction dialog. Ending goes through a confirmation dialog whose coroutine awaits
 * client.monitorSession, then leaves the call and finishes. The companion's intent builder writes
 * the extras that onCreate and the client factory read back.
 */
package com.galtaza.ui.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.ApiClient
import app.ui.AuthApi
import app.ui.CallToken
import app.ui.CorrectionDialog
import app.ui.LanguageModeChips
import app.ui.LessonApi
import app.ui.LessonDetails
import app.ui.PreferencesHolder
import app.ui.TargetLanguageChips
import app.ui.settingsSlot
import app.ui.TranscriptLine
import app.ui.TranscriptSegment
import app.ui.TranscriptionApi
import app.ui.TranscriptionClient
import com.galtaza.R
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import videocall.CallEngine

/**
 * The video lesson: the call (the video-call engine joins the lesson's channel with the call token),
 * the live transcript from TranscriptionClient's socket with translation and corrections, mute and
 * camera switches, and ending the lesson, which tells the server.
 */
class MeetingActivity : ComponentActivity() {
    /**
     * The client is a ViewModel made by this factory, so the initializer runs only when the
     * activity's ViewModel store has no client yet, and it reads the extras at that moment. A
     * missing lesson id becomes the string "-1". A missing start time falls back to now; otherwise
     * the text written by intent() is parsed back. The trailing lambda calls signalLessonStart on
     * the same LessonApi instance with the same lesson id string.
     */
    private val client: TranscriptionClient by viewModels {
        viewModelFactory {
            initializer {
                val lessonApi = ApiClient.create(applicationContext, LessonApi::class.java)
                val lessonId = intent.getIntExtra(EXTRA_LESSON_ID, -1).toString()
                TranscriptionClient(
                    application, lessonId, intent.getIntExtra(EXTRA_UID, 0),
                    intent.getStringExtra(EXTRA_START)?.let { LocalDateTime.parse(it) } ?: LocalDateTime.now(),
                    ApiClient.create(applicationContext, AuthApi::class.java),
                    ApiClient.create(applicationContext, TranscriptionApi::class.java), lessonApi,
                ) { lessonApi.signalLessonStart(lessonId) }
            }
        }
    }
    /**
     * Assigned in onCreate before setContent runs, so the composable's effect and the end dialog
     * always find it set.
     */
    private lateinit var engine: CallEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listener callbacks are empty, so joining and leaving the channel change nothing on
        // screen.
        engine = CallEngine.create(object : CallEngine.Listener {
            override fun onJoined(channel: String, uid: Int) {}

            override fun onLeft(channel: String) {}
        })
        // A missing token is passed as null, a missing channel as an empty string, and a missing
        // uid as 0, the same default the client factory uses.
        engine.join(intent.getStringExtra(EXTRA_CALL_TOKEN), intent.getStringExtra(EXTRA_CHANNEL).orEmpty(), intent.getIntExtra(EXTRA_UID, 0))
        // Both calls run in one coroutine, so connect starts only after requestLessonStart
        // returns; lifecycleScope cancels them when the activity is destroyed. Without a saved
        // jwt_token, connect receives an empty string.
        lifecycleScope.launch {
            client.requestLessonStart()
            client.connect(PreferencesHolder(applicationContext).getPrefs().getString("jwt_token", null).orEmpty())
        }
        setContent { MaterialTheme { Meeting(client) } }
    }

    /**
     * The call is left before the superclass teardown runs.
     */
    override fun onDestroy() {
        engine.leave()
        super.onDestroy()
    }

    @Composable
    private fun Meeting(client: TranscriptionClient) {
        val state by client.uiState.collectAsState()
        val scope = rememberCoroutineScope()
        var editing by remember { mutableStateOf<TranscriptSegment?>(null) }
        var ending by remember { mutableStateOf(false) }
        // Keyed on both flags, the effect runs on the first composition and again whenever either
        // flag changes, so the engine always matches the current state.
        LaunchedEffect(state.isAudioMuted, state.isVideoOff) {
            engine.muteAudio(state.isAudioMuted)
            engine.muteVideo(state.isVideoOff)
        }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(state.connectionStatusMessage, Modifier.testTag("connection"))
            (state.webSocketError ?: state.correctionError ?: state.finalProcessingErrorMessage)?.let {
                Text(it, color = MaterialTheme.colorScheme.error)
            }
            LanguageModeChips(state.selectedAsrLanguageMode, client::updateLanguageMode, null)
            TargetLanguageChips(state.selectedTranslationTargetLanguage, client::updateTargetLanguage, null)
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Non-segment entries are dropped. Each segment's startTime becomes its lazy-list
                // key, and such keys must be unique within the list.
                items(state.realTimeTranscription.filterIsInstance<TranscriptSegment>(), key = { it.startTime }) { line ->
                    TranscriptLine(line) { editing = line }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { client.toggleRecording() }) {
                    Text(stringResource(if (state.isAudioMuted) R.string.unmute else R.string.mute))
                }
                OutlinedButton(onClick = { client.toggleMuted() }) {
                    Text(stringResource(if (state.isVideoOff) R.string.camera_on else R.string.camera_off))
                }
                Button(onClick = { ending = true }) { Text(stringResource(R.string.end_lesson)) }
            }
        }
        // Tapping a line sets editing; dismissing clears it. A submission sends the corrected text
        // together with the segment's start and end times.
        editing?.let { line -> CorrectionDialog(line, { editing = null }) { client.submitCorrection(line.startTime, line.endTime, it) } }
        if (ending) {
            // ending is cleared before the coroutine starts, which closes the dialog at once. The
            // coroutine comes from rememberCoroutineScope, so it is cancelled if this composable
            // leaves the composition. Leaving the call and finishing wait until monitorSession
            // returns.
            AlertDialog(
                onDismissRequest = { ending = false },
                title = endLessonTitle,
                text = endLessonText,
                confirmButton = {
                    TextButton(modifier = Modifier.testTag("confirm_end"), onClick = {
                        ending = false
                        scope.launch {
                            client.monitorSession()
                            engine.leave()
                            finish()
                        }
                    }) { Text(stringResource(R.string.end_lesson)) }
                },
                dismissButton = { TextButton(onClick = { ending = false }) { Text(stringResource(R.string.cancel)) } },
            )
        }
    }

    /**
     * The extra keys tie intent() to the reads in the factory and onCreate. intent() stores the
     * start as LocalDateTime text built from the lesson's date and start time. It adds
     * FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, as Android requires when
     * starting an activity from such a context.
     */
    companion object {
        const val EXTRA_LESSON_ID = "lesson_id"
        const val EXTRA_CHANNEL = "channel_name"
        const val EXTRA_CALL_TOKEN = "call_token"
        const val EXTRA_UID = "uid"
        const val EXTRA_START = "start_date_time"

        /** Opens the lesson's call with the call token from the server. */
        @JvmStatic
        fun intent(context: Context, lesson: LessonDetails, call: CallToken): Intent =
            Intent(context, MeetingActivity::class.java)
                .putExtra(EXTRA_LESSON_ID, lesson.lessonId)
                .putExtra(EXTRA_CHANNEL, lesson.channelName)
                .putExtra(EXTRA_CALL_TOKEN, call.token)
                .putExtra(EXTRA_UID, call.uid)
                .putExtra(EXTRA_START, LocalDateTime.of(lesson.date, lesson.startTime).toString())
                .addFlags(if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

/* SettingsScreenLambda's kinds that the meeting shows: the end-lesson dialog's title and text. */
private val endLessonTitle = settingsSlot(20)
/**
 * Slots 20 and 21 supply the end dialog's title and text; these top-level values are created once
 * and shared by every composition.
 */
private val endLessonText = settingsSlot(21)
