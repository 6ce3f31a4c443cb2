package app.ui

/** The recorder's listener: each run of speech the VAD found becomes a recording of [context]. */
class SpeechDetector(private val context: VoiceRecordingContext) {
    fun onSpeechDetected(audio: ByteArray) {
        context.onSpeechRecorded(audio)
    }
}
