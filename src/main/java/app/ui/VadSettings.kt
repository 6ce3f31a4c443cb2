package app.ui

/** Holder of the recorder's VAD settings; its companion is VadDefaults' values. */
class VadSettings private constructor() {
    companion object {
        val sampleRate get() = VadDefaults.SAMPLE_RATE
        val frameSize get() = VadDefaults.FRAME_SIZE
        val mode get() = VadDefaults.MODE
    }
}
