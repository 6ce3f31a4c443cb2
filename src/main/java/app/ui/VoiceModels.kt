package app.ui

import com.google.gson.annotations.SerializedName
import java.io.File

/** One stored audio segment of an identified speaker (GET /audio/segments/{speaker}). */
data class ClipItem(
    val id: Int = 0,
    @SerializedName("consistent_speaker_id") val speakerId: String = "",
    @SerializedName("file_name") val fileName: String = "",
    @SerializedName("original_name") val originalName: String = "",
    @SerializedName("start_time") val startTime: Float = 0f,
    @SerializedName("end_time") val endTime: Float = 0f,
    val clarity: Double = 0.0,
    @SerializedName("audio_url") val audioUrl: String? = null,
    @SerializedName("is_recommended") val isRecommended: Boolean = false,
    @SerializedName("has_studio_version") val hasStudioVersion: Boolean = false,
    @SerializedName("use_studio") val useStudio: Boolean = false,
    @SerializedName("is_processing") val isProcessing: Boolean = false,
    @SerializedName("is_selected") val isSelected: Boolean = true,
    val isUpdating: Boolean = false,
) : ListEntry

/** The fields of a segment that PUT /audio/segments/{id} changes; a null field stays as it is. */
data class SegmentUpdate(
    @SerializedName("is_selected") val isSelected: Boolean? = null,
    @SerializedName("use_studio") val useStudio: Boolean? = null,
    @SerializedName("consistent_speaker_id") val speakerId: String? = null,
)

data class DeleteSegmentsRequest(@SerializedName("segment_ids") val segmentIds: List<*>)

/** Moves segments to another speaker, or to a new one with the target "create_new_speaker". */
data class VoiceRequest(
    @SerializedName("segment_ids") val segmentIds: List<*>,
    @SerializedName("target_speaker_id") val targetSpeakerId: String,
)

data class PrepareVoiceSampleRequest(
    @SerializedName("community_id") val communityId: Int,
    val speaker_id: String,
)

/** A voice the backend offers to everyone. */
data class PredefinedVoice(
    @SerializedName("voice_id") val voiceId: String,
    val name: String,
    val locale: String? = null,
    @SerializedName("sample_url") val sampleUrl: String? = null,
)

/** The learner's chosen voice: a predefined one, an on-device one or the cloned speaker. */
data class UniversalVoiceSetting(
    @SerializedName("voice_type") val voiceType: String,
    @SerializedName("voice_id") val voiceId: String,
    val speed: String? = null,
)

data class VoiceSettings(
    @SerializedName("voice_type") val voiceType: String? = null,
    @SerializedName("voice_id") val voiceId: String? = null,
    val speed: String? = null,
)

/** A speaker that the backend found in the learner's uploaded audio. */
data class SpeakerDto(
    @SerializedName("consistent_speaker_id") val consistentSpeakerId: String,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("segment_count") val segmentCount: Int = 0,
    @SerializedName("total_duration") val totalDuration: Float = 0f,
)

/** State of the clone sample of a speaker (GET /users/voice_clone_sample_status). */
data class CloneSampleStatus(
    @SerializedName("consistent_speaker_id") val consistentSpeakerId: String? = null,
    val status: String? = null,
    @SerializedName("media_file_id") val mediaFileId: Int? = null,
    val message: String? = null,
)

/** One audio file waiting to be uploaded for cloning: a recording or a picked file. */
data class SpeakerEntry(
    val id: String,
    val audioFile: File,
    val source: String,
) {
    val file: File get() = audioFile
}

/** The user's latest upload as the backend processes it (GET /users/active_upload_session). */
data class UploadSession(
    @SerializedName("upload_id") val uploadId: String? = null,
    val status: String? = null,
    val progress: Float = 0f,
    @SerializedName("error_message") val errorMessage: String? = null,
)

/** A speaker's quality assessment (GET /audio/speakers/{id}/profile). */
data class SpeakerQuality(
    @SerializedName("overall_quality_status") val overallQualityStatus: String? = null,
    @SerializedName("total_effective_speech_duration") val totalEffectiveSpeechDuration: Float? = null,
    @SerializedName("avg_snr_db") val avgSnrDb: Float? = null,
    @SerializedName("last_assessed_at") val lastAssessedAt: String? = null,
)
