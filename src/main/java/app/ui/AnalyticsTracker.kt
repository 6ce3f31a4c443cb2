package app.ui

/** A speaker_quality_recalculated push: the server has rated a user's speaker again. */
data class AnalyticsTracker(val userId: Int, val consistentSpeakerId: String, val message: String?)
