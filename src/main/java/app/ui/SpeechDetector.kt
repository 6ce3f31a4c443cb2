package app.ui

/** The recorder's listener: the run of speech the VAD found becomes the recording of [viewModel]. */
class SpeechDetector(private val viewModel: SpeechViewModel) {
    fun onSpeechDetected(audio: ByteArray) {
        viewModel.onSpeechRecorded(audio)
    }
}
