/*
 * Declares the voice and speaker calls as suspend functions that each return a Retrofit Response,
 * so a caller reads the status and body itself instead of getting only the decoded value. Most
 * bodies are typed Any, which leaves their content for callers to interpret.
 */
package app.ui

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The voice and speaker endpoints as the view models call them. RemoteDataSource declares each one
 * with its HTTP route; Retrofit builds it (VoiceProviders.remoteDataSource).
 */
interface VoiceApi {
    /**
     * limit and offset are nullable, so a caller may pass no paging values.
     */
    suspend fun getSegments(speakerId: String, limit: Int?, offset: Int?): Response<List<ClipItem>>
    suspend fun getSegment(segmentId: Int, segmentUpdate: SegmentUpdate): Response<Unit>
    suspend fun restoreSegment(segmentId: Int): Response<Any>
    suspend fun deleteSegments(request: DeleteSegmentsRequest): Response<Any>
    suspend fun reassignSegments(request: VoiceRequest): Response<Any>
    suspend fun getActiveUploadSession(): Response<UploadSession>
    /**
     * JvmSuppressWildcards keeps the Java parameter type as List<RequestBody> instead of List<?
     * extends RequestBody>; audioFiles needs no such mark because MultipartBody.Part is a final
     * class.
     */
    suspend fun uploadUserAudioEntries(userId: Int, audioFiles: List<MultipartBody.Part>, textParts: List<@JvmSuppressWildcards RequestBody>): Response<Any>
    suspend fun getPredefinedVoices(locale: String?): Response<List<PredefinedVoice>>
    suspend fun getVoiceSettings(): Response<VoiceSettings>
    suspend fun updateUniversalVoiceSetting(setting: UniversalVoiceSetting): Response<Any>
    suspend fun getSpeakerProfile(speakerId: String): Response<SpeakerQuality>
    suspend fun listIdentifiedSpeakers(userId: Int, page: Int?, pageSize: Int?, filterSpeakerId: String?): Response<List<SpeakerDto>>
    suspend fun cloneSpeech(request: CloneSpeechRequest): Response<Any>
    suspend fun getVoiceCloneSampleStatus(consistentSpeakerId: String?): Response<CloneSampleStatus>
    suspend fun deleteSpeaker(consistentSpeakerId: String): Response<Any>
    suspend fun prepareVoiceCloneSample(request: PrepareVoiceSampleRequest): Response<Any>
    suspend fun getGeneratedAudioStatus(articleUuid: String, targetLanguage: String): Response<Any>
}
