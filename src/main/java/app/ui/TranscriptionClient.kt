/*
 * Holds a meeting screen's state in one MeetingActivityUiState flow and keeps one OkHttp WebSocket
 * to the backend's transcription endpoint. Live transcript lines arrive over the socket, and
 * configuration changes and corrections go out over it. connect opens the socket with a bearer
 * token, and its listener parses each JSON message by its type field and folds it into the state.
 * The setters and submitCorrection change the state first and send only while a socket is held and
 * marked connected. monitorSession closes the socket, reports the lesson end through
 * signalLessonEnd, then emits on signalEvents.
 */
package app.ui

import android.app.Application
import android.content.Context
import android.util.Log
import com.galtaza.R
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject

/**
 * application goes to AppViewModel and is also kept in a field below, which every string lookup
 * here, including those inside the socket listener, goes through.
 */
class TranscriptionClient(
    application: Application,
    private val lessonId: String,
    private val sessionId: Int,
    private val startTime: LocalDateTime,
    private val repository: AuthApi,
    private val transcriptionApi: TranscriptionApi,
    private val apiService: LessonApi,
    private val signalReceiver: SignalReceiver
    ) : AppViewModel(application), TranscriptionController {

    /**
     * Follows the lesson-end request: Idle until signalLessonEnd runs, Loading while it waits,
     * then SessionExpired on success or Error with a message.
     */
    private val lessonEndState = MutableStateFlow<SignalLessonEndState>(SignalLessonEndState.Idle)
    // The backend's scheme gives the socket's: http gives ws://, https gives wss://
    private val websocketUrl = "ws${BackendConfig.baseUrl().removePrefix("http")}/transcription/ws/transcribe"
    /**
     * The current socket, or null when none is held; the listener callbacks compare against it so
     * that a socket connect has already replaced cannot clear the newer one's state.
     */
    private var webSocket: WebSocket? = null
    private val application: Application = application
    /**
     * Every change goes through update with copy, which retries on a concurrent write, so writers
     * on the socket thread and callers on other threads do not lose each other's fields.
     */
    private val _uiState = MutableStateFlow(MeetingActivityUiState())
    override val uiState: StateFlow<MeetingActivityUiState> = _uiState.asStateFlow()
    /**
     * The extra buffer slot lets emit return without suspending while collectors keep up; with no
     * subscriber at all, a SharedFlow without replay drops the value.
     */
    private val signalChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val signalEvents: SharedFlow<Unit> = signalChannel.asSharedFlow()
    /**
     * A read timeout of 0 turns it off, so a socket that stays quiet between transcript lines is
     * not closed for idleness; only connecting is bounded, at 30 seconds.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .build()
    private val prefs = application.getSharedPreferences("MeetingPrefs", Context.MODE_PRIVATE)

    override fun toggleMuted(){
        _uiState.update { it -> it.copy(isVideoOff = !it.isVideoOff)}
    }

    override fun toggleRecording(){
        _uiState.update { it -> it.copy(isAudioMuted = !it.isAudioMuted)}
    }
    override fun updateLanguageMode(mode: LanguageMode) {
        _uiState.update { it -> it.copy(selectedAsrLanguageMode = mode) }
        val currentState = _uiState.value

        // Both checks are needed: the field is set as soon as connect starts, while
        // isWebSocketConnected turns true only in onOpen, so a socket still in its handshake is
        // skipped.
        if (currentState.isWebSocketConnected && webSocket != null) {
            val updateMessage = JSONObject().apply {
                put("type", "update_config")
                put("selected_asr_language_mode", mode.value)
            }
            webSocket?.send(updateMessage.toString())
        }
    }

    /**
     * Like updateLanguageMode, each update_config carries only the one key that changed.
     */
    override fun updateTargetLanguage(targetLanguage: TargetLanguage) {
        _uiState.update { it -> it.copy(selectedTranslationTargetLanguage = targetLanguage) }
        val currentState = _uiState.value

        if (currentState.isWebSocketConnected && webSocket != null) {
            val updateMessage = JSONObject().apply {
                put("type", "update_config")
                put("translate_to_language", targetLanguage.value)
            }
            webSocket?.send(updateMessage.toString())
        }
    }

    /**
     * isCorrectingTranscription turns true before the check so progress shows at once; it returns
     * to false in the else branch, on a correction_success, correction_error or error reply, or
     * when the socket closes or fails.
     */
    override fun submitCorrection(start: Float, end: Float, text: String) {
        _uiState.update { it -> it.copy(isCorrectingTranscription = true, correctionError = null) }

        val currentState = _uiState.value

        if (webSocket != null && currentState.isWebSocketConnected) {
            val correctionMessage = JSONObject().apply {
                put("type", "correction")
                put("segment_start_time", start)
                put("segment_end_time", end)
                put("original_text", text) // Original text of the segment being corrected
            }
            // send queues the text and returns at once; the server's answer comes back through
            // onMessage.
            webSocket?.send(correctionMessage.toString())
            correctionMessage.toString()
        } else {
            // Without a connection the busy flag is reset straight away and the resource message
            // goes into correctionError.
            val errorMessage = application.getString(R.string.websocket_not_connected_cannot_submit_correction)
            _uiState.update { it -> it.copy(isCorrectingTranscription = false, correctionError = errorMessage )}
        }
    }

    /**
     * Only isSessionExpired is reset; webSocketError, correctionError and
     * finalProcessingErrorMessage keep their values.
     */
    override fun clearErrors() {
        _uiState.update { it -> it.copy(
            isSessionExpired = false
        )}
    }

    override fun markSessionExpired() {
        _uiState.update { it -> it.copy(
            isSessionExpired = true
        )}
    }

    /**
     * disconnect runs first so the socket is closed with code 1000 and the state marked; cancelAll
     * then also cancels the socket's underlying call and any other call on this client.
     */
    override fun cancelPendingCalls() {
        disconnect()
        // Cancel every queued and running call of the client
        okHttpClient.dispatcher.cancelAll()
    }



    /**
     * Returns the body of a successful response, and null both for an error status and for any
     * thrown exception, so a caller learns only whether it got a body.
     */
    suspend fun requestLessonStart(): Any? {
        try {
            // Inform the backend that the lesson starts
            val signalResult = signalReceiver()
            if (signalResult.isSuccessful) {
                return signalResult.body()
            }
            signalResult.errorBody()?.string()
            return null
        } catch (e: Exception) {
            e.message
            return null
        }
    }

    /**
     * The socket closes before the end is reported, so no more lines arrive once the backend is
     * told; signalEvents fires only after signalLessonEnd returns, whatever its outcome.
     */
    override suspend fun monitorSession() {

        // Disconnect the WebSocket
        disconnect()
        val now: LocalDateTime = LocalDateTime.now(ZoneId.systemDefault())

        val derivedEndTime: LocalDateTime = startTime.plusMinutes(15L)

        // Signal the backend that the lesson has ended.
        try {
            // signalLessonEnd records its own failures in state; this catch only keeps anything it
            // still throws from stopping the emit below.
            signalLessonEnd()
        } catch (e: Exception) {
            e.message
        }

        // Notify any waiting component.
        signalChannel.emit(Unit)
    }


    /**
     * The server knows the socket's lesson as the user's running one, so the socket opens once the
     * lesson start is answered. The token is used only here and is not kept.
     */
    fun connect(accessToken: String) {
        // A held, connected socket is kept, so a repeated connect does nothing; a socket held but
        // not yet open is closed and replaced by disconnect below.
        if (webSocket != null && _uiState.value.isWebSocketConnected) {
            return
        }
        disconnect()
        // The state is reset to connecting before the request, which clears an error left by an
        // earlier attempt.
        _uiState.update { it.copy(isWebSocketConnected = false, webSocketError = null, connectionStatusMessage = application.getString(R.string.connecting)) }

        val request = Request.Builder()
            .url(websocketUrl)
            .header("Authorization", "Bearer $accessToken")
            .build()
        // The listener can run on OkHttp's thread before this assignment finishes, which is why
        // onFailure treats a null field as its own socket.
        webSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // Only here does isWebSocketConnected become true, which opens the gate in the
                // sending methods.
                _uiState.update { it.copy(connectionStatusMessage = application.getString(R.string.connected), isWebSocketConnected = true, webSocketError = null) }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                try {
                    // Text that is not JSON throws JSONException, caught below, so the frame is
                    // logged and dropped without touching state.
                    val json = JSONObject(text)
                    // 直接从根级别获取数据
                    val messageType = json.optString("type")
                    if(messageType == "connection_status") {
                        // A missing status or message throws, and the whole message is dropped.
                        val status = json.getString("status")
                        val message = json.getString("message")

                        // For example, status "connected" shows the localized string, while
                        // "reconnecting" shows "Status: reconnecting".
                        val connectionMsg = if (status == "connected") application.getString(R.string.connected) else "Status: $status"
                        _uiState.update { it.copy(connectionStatusMessage = connectionMsg )}
                    }else if(messageType == "correction_success"){
                        _uiState.update { it.copy(isCorrectingTranscription = false) }
                    }else if ( messageType == "correction_error"){
                        val details = json.getString("message")
                        val displayError = "Correction Error: $details"
                        _uiState.update {
                            it.copy(
                                correctionError = displayError,
                                isCorrectingTranscription = false
                            )
                        }
                    }else if ( messageType == "error") {
                        // The error marks the state disconnected but keeps the field and leaves
                        // the socket open; a later connect then passes its early check and closes
                        // it through disconnect.
                        val details = json.getString("message")
                        val displayError = "Transcription Error: $details"
                        _uiState.update {
                            it.copy(
                                webSocketError = displayError,
                                isCorrectingTranscription = false, // Reset on error
                                isWebSocketConnected = false
                            )
                        }
                    } else if (messageType == "transcription") {
                        // A recognised line, or a corrected one: it takes the place of the line
                        // with the same times, else it is added at the end.
                        val line = TranscriptSegment(json.optString("id"), json.getString("text"), json.optString("translation").ifEmpty { null },
                            json.optString("language"), json.getDouble("start_time").toFloat(), json.getDouble("end_time").toFloat(),
                            json.optString("speaker"), json.optBoolean("is_corrected"))
                        // With lines at 0.0–2.5 and 2.5–4.0, a message for 0.0–2.5 replaces the
                        // first; one for 1.0–3.0 matches neither exactly and the sort places it
                        // between them.
                        _uiState.update {
                            val lines = it.realTimeTranscription.filterNot { old -> old is TranscriptSegment && old.startTime == line.startTime && old.endTime == line.endTime }
                            it.copy(realTimeTranscription = (lines + line).sortedBy { l -> (l as TranscriptSegment).startTime })
                        }
                    } else {
                        // Unknown types are logged and ignored, so a new server message does not
                        // stop the socket.
                        Log.w("LectureViewModel", "Unknown message type: $messageType")
                    }
                } catch (e: JSONException) {
                    Log.e("LectureViewModel", "Error parsing message: ${e.localizedMessage}")
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answering with 1000 completes the close the server began; it runs before the
                // identity check so a replaced socket is still shut down.
                webSocket.close(1000, null)
                // A socket that connect has replaced leaves the field and state of the newer one
                // untouched.
                if (this@TranscriptionClient.webSocket !== webSocket) return
                this@TranscriptionClient.webSocket = null
                _uiState.update { it.copy(isWebSocketConnected = false, isCorrectingTranscription = false, connectionStatusMessage = application.getString(R.string.disconnected)) }
            }

            override fun onFailure(webSocket: WebSocket, error: Throwable, response: Response?) {
                // A socket that connect has already replaced is left alone (the field may still
                // be unset while connect stores the new one).
                val current = this@TranscriptionClient.webSocket
                if (current != null && current !== webSocket) return
                Log.e("LectureViewModel", "WebSocket error: ${error.localizedMessage}")
                // The error text goes to webSocketError for display, and the field is cleared so a
                // later connect starts from scratch.
                _uiState.update { it.copy(webSocketError = "WebSocket error: ${error.localizedMessage}", isWebSocketConnected = false, isCorrectingTranscription = false, connectionStatusMessage = application.getString(R.string.disconnected)) }
                this@TranscriptionClient.webSocket = null
            }
        })
    }

    /**
     * Does nothing when no socket is held; clearing the field right after close makes this
     * socket's later onClosing return at its identity check.
     */
    private fun disconnect() {
        webSocket?.let {
            it.close(1000, "User disconnected")
            webSocket = null
            _uiState.update { state -> state.copy(isWebSocketConnected = false, connectionStatusMessage = application.getString(R.string.disconnected)) }
        }
    }

    /**
     * Public function to trigger the lesson end signaling process.
     */
    suspend fun signalLessonEnd() {

        // Loading is set before the call, so the state shows a request in flight even if the call
        // throws.
        lessonEndState.update { SignalLessonEndState.Loading }

        try {
            val response = apiService.signalLessonEnd(lessonId)

            if (response.isSuccessful) {
                // Success maps to SessionExpired and clears any earlier final-processing error.
                lessonEndState.value = SignalLessonEndState.SessionExpired
                _uiState.update { it ->
                    it.copy(
                        finalProcessingErrorMessage = null
                    )
                }
            } else {
                val errorBody = response.errorBody()?.string()
                // The format gets the status code and the raw error body; a response with no error
                // body is formatted as null.
                val errorMessage = application.getString(R.string.failed_to_signal_lesson_end, response.code(), errorBody)
                lessonEndState.value = SignalLessonEndState.Error(errorMessage)
                _uiState.update { it ->
                    it.copy(
                        finalProcessingErrorMessage = errorMessage
                    )
                }
            }

        } catch (e: Exception) {
            // A thrown exception gets a fixed English message rather than a resource string, and
            // still ends in Error so lessonEndState does not stay Loading.
            val errorMessage = "Network error signaling lesson end: ${e.message}"
            lessonEndState.value = SignalLessonEndState.Error(errorMessage)
            _uiState.update { it ->
                it.copy(
                    finalProcessingErrorMessage = errorMessage
                )
            }
        }
    }
}
