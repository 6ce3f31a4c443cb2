package app.ui

/**
 * The reader's narration as its hero and player read it: whether it is being made, and the
 * sample's URL (its path on the server).
 */
data class NarrationUiState(@JvmField val loading: Boolean = false, @JvmField val sampleUrl: SampleUrl = SampleUrl("")) {
    data class SampleUrl(@JvmField val path: String)
}

/** The reader's pause and stop of the narration that plays (the hero's buttons reference them). */
interface AudioPlayback {
    fun pauseCurrentAudio()
    fun stopCurrentAudio()
}

/** A seminar's transcription status, as its tooltip reads it. */
sealed class TranscriptionStatus

object TranscriptionFetching : TranscriptionStatus()

object TranscriptionUnknown : TranscriptionStatus()

data class TranscriptionMessage(@JvmField val message: String) : TranscriptionStatus()

class TranscriptionStage private constructor(val name: String) : TranscriptionStatus() {
    override fun toString() = name

    companion object {
        @JvmField val IDLE = TranscriptionStage("IDLE")
        @JvmField val DONE = TranscriptionStage("DONE")
    }
}

/** A user's id and account key (the sources' seek keys a generated sample by them). */
data class UserKeys(@JvmField val userId: String?, @JvmField val accountKey: String?)
