package com.renronor.vad.silero

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.content.Context
import com.galtaza.R
import com.renronor.vad.silero.config.FrameSize
import com.renronor.vad.silero.config.Mode
import com.renronor.vad.silero.config.SampleRate
import com.renronor.vad.silero.utils.AudioUtils
import com.renronor.vad.silero.utils.TensorMap
import java.io.Closeable
import java.nio.FloatBuffer

/**
 * Silero voice-activity detector on ONNX Runtime. The model (res/raw/silero_vad.onnx) takes one
 * frame of samples and its recurrent state (h, c) and returns the speech probability of the frame.
 * A frame counts as speech when the probability reaches the mode's threshold; the verdict turns to
 * speech after [speechDurationMs] of speech frames in a row, and back after [silenceDurationMs] of
 * silent frames in a row.
 */
class VadSilero(
    context: Context,
    val sampleRate: SampleRate,
    val frameSize: FrameSize,
    val mode: Mode,
    val speechDurationMs: Int,
    val silenceDurationMs: Int,
) : Closeable {
    private val env: OrtEnvironment = OrtEnvironment.getEnvironment()
    private val session: OrtSession
    private var h = FloatArray(STATE_SIZE)
    private var c = FloatArray(STATE_SIZE)
    private val threshold: Float = when (mode) {
        Mode.OFF -> 0.35f
        Mode.NORMAL -> 0.5f
        Mode.AGGRESSIVE -> 0.8f
        Mode.VERY_AGGRESSIVE -> 0.95f
    }
    private val frameMs = frameSize.value / (sampleRate.value / 1000)
    private var speechMs = 0
    private var silenceMs = 0
    private var speaking = false

    init {
        require(frameSize in supportedFrameSizes(sampleRate)) { "Frame size $frameSize is not supported at $sampleRate" }
        val model = context.resources.openRawResource(R.raw.silero_vad).use { it.readBytes() }
        session = env.createSession(model, OrtSession.SessionOptions())
    }

    /** The speech probability of one frame; the model's state carries over to the next frame. */
    fun probability(frame: FloatArray): Float {
        TensorMap<String, OnnxTensor>().use { inputs ->
            inputs.to("input", OnnxTensor.createTensor(env, FloatBuffer.wrap(frame), longArrayOf(1, frame.size.toLong())))
            inputs.to("sr", OnnxTensor.createTensor(env, java.lang.Long.valueOf(sampleRate.value.toLong()) as Any))
            inputs.to("h", OnnxTensor.createTensor(env, FloatBuffer.wrap(h), STATE_SHAPE))
            inputs.to("c", OnnxTensor.createTensor(env, FloatBuffer.wrap(c), STATE_SHAPE))
            session.run(inputs).use { outputs ->
                val probability = (outputs.get("output").get() as OnnxTensor).floatBuffer.get(0)
                h = copyOf(outputs.get("hn").get() as OnnxTensor)
                c = copyOf(outputs.get("cn").get() as OnnxTensor)
                return probability
            }
        }
    }

    fun isSpeech(frame: FloatArray): Boolean {
        if (probability(frame) >= threshold) {
            speechMs += frameMs
            silenceMs = 0
            if (speechMs >= speechDurationMs) speaking = true
        } else {
            silenceMs += frameMs
            speechMs = 0
            if (silenceMs >= silenceDurationMs) speaking = false
        }
        return speaking
    }

    fun isSpeech(frame: ShortArray): Boolean = isSpeech(AudioUtils.INSTANCE.toFloatArray(frame))

    fun isSpeech(frame: ByteArray): Boolean = isSpeech(AudioUtils.INSTANCE.toFloatArray(frame))

    override fun close() {
        session.close()
    }

    private fun copyOf(tensor: OnnxTensor): FloatArray {
        val buffer = tensor.floatBuffer
        return FloatArray(buffer.remaining()).also { buffer.get(it) }
    }

    companion object {
        private const val STATE_SIZE = 2 * 64
        private val STATE_SHAPE = longArrayOf(2, 1, 64)

        fun supportedFrameSizes(sampleRate: SampleRate): List<FrameSize> = when (sampleRate) {
            SampleRate.SAMPLE_RATE_8K -> listOf(FrameSize.FRAME_SIZE_256, FrameSize.FRAME_SIZE_512, FrameSize.FRAME_SIZE_768)
            SampleRate.SAMPLE_RATE_16K -> listOf(FrameSize.FRAME_SIZE_512, FrameSize.FRAME_SIZE_1024, FrameSize.FRAME_SIZE_1536)
        }
    }
}
