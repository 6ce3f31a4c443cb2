package app.ui

import android.media.AudioRecord
import com.renronor.vad.silero.VadSilero
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The microphone recorder of the voice selection screen. SpeechDetectorAction opens the
 * AudioRecord (16 kHz mono PCM) and starts [readLoop] on its own thread; each frame of
 * [frameSize] samples goes through the VAD. Runs of speech are collected and handed to the
 * listener when the VAD turns back to silence or the recording stops; silence is dropped.
 */
class RowVariables(
    private val listener: SpeechDetector,
    private val vad: VadSilero,
) {
    @JvmField var frameSize: Int = vad.frameSize.value
    @JvmField var bufferSize: Int = 0
    @JvmField val sampleRate: Int = vad.sampleRate.value
    @JvmField var audioRecord: AudioRecord? = null
    @JvmField @Volatile var isRecording: Boolean = false
    @JvmField var recordingThread: Thread? = null

    /** The reader thread's body: reads frames while recording and passes on the speech in them. */
    fun readLoop() {
        val record = audioRecord ?: return
        val frame = ShortArray(frameSize)
        val speech = ByteArrayOutputStream()
        while (isRecording) {
            val read = record.read(frame, 0, frameSize)
            if (read < 0) break
            if (read < frameSize) continue
            if (vad.isSpeech(frame)) {
                speech.write(toBytes(frame))
            } else if (speech.size() > 0) {
                listener.onSpeechDetected(speech.toByteArray())
                speech.reset()
            }
        }
        if (speech.size() > 0) listener.onSpeechDetected(speech.toByteArray())
    }

    /** Stops the reader (it hands on the speech it holds) and closes the microphone. */
    fun stopRecording() {
        isRecording = false
        val thread = recordingThread
        if (thread != null && thread !== Thread.currentThread()) thread.join()
        recordingThread = null
        audioRecord?.let {
            if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) it.stop()
            it.release()
        }
        audioRecord = null
    }

    fun release() = stopRecording()

    private fun toBytes(frame: ShortArray): ByteArray {
        val buffer = ByteBuffer.allocate(frame.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.asShortBuffer().put(frame)
        return buffer.array()
    }
}
