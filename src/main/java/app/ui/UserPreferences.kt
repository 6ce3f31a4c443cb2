package app.ui

/** A voice_sample_prepared push: the clone sample of a user's speaker is ready (or failed). */
data class UserPreferences(
    val userId: Int,
    val consistentSpeakerId: String,
    val status: String,
    val message: String,
    val mediaFileId: Int
)
