package com.renronor.vad.silero

import android.content.Context
import com.renronor.vad.silero.config.FrameSize
import com.renronor.vad.silero.config.Mode
import com.renronor.vad.silero.config.SampleRate

/**
 * Builder of the Silero voice-activity detector: the sample rate, frame size and mode of the
 * model, and how long speech or silence must last before the detector changes its verdict.
 */
class Vad private constructor() {
    private var context: Context? = null
    private var sampleRate = SampleRate.SAMPLE_RATE_16K
    private var frameSize = FrameSize.FRAME_SIZE_512
    private var mode = Mode.NORMAL
    private var speechDurationMs = 0
    private var silenceDurationMs = 0

    fun setContext(context: Context): Vad = apply { this.context = context }
    fun setSampleRate(sampleRate: SampleRate): Vad = apply { this.sampleRate = sampleRate }
    fun setFrameSize(frameSize: FrameSize): Vad = apply { this.frameSize = frameSize }
    fun setMode(mode: Mode): Vad = apply { this.mode = mode }
    fun setSpeechDurationMs(speechDurationMs: Int): Vad = apply { this.speechDurationMs = speechDurationMs }
    fun setSilenceDurationMs(silenceDurationMs: Int): Vad = apply { this.silenceDurationMs = silenceDurationMs }

    fun build(): VadSilero {
        val context = checkNotNull(context) { "Context is required" }
        return VadSilero(context, sampleRate, frameSize, mode, speechDurationMs, silenceDurationMs)
    }

    companion object {
        @JvmStatic
        fun builder(): Vad = Vad()
    }
}
