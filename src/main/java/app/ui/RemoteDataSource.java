package app.ui;

import java.util.List;

/**
 * HTTP API in which every call takes a continuation as its last parameter and returns Object.
 */
public interface RemoteDataSource {
    /**
     * Calls listIdentifiedSpeakers with page, page size and speaker filter all set to null.
     */
    static Object listIdentifiedSpeakersDefault(RemoteDataSource remoteDataSource, int userId, BaseContinuation continuation) {
        return remoteDataSource.listIdentifiedSpeakers(userId, null, null, null, continuation);
    }

    /**
     * Speakers are keyed by a String id, while segment edits and restores use int ids.
     */
    @HttpGet("/audio/segments/{consistent_speaker_id}")
    Object getSegments(@PathParam("consistent_speaker_id") String consistentSpeakerId, @QueryParam("page") Integer page, @QueryParam("page_size") Integer pageSize, CoroutineContinuation<? super ApiResponse<List<ClipItem>>> continuation);

    /**
     * Issues a PUT that sends segmentUpdate as the JSON body. The response carries VoidResult.
     */
    @HttpPut("/audio/segments/{segment_id}")
    Object getSegment(@PathParam("segment_id") int segmentId, @JsonBody SegmentUpdate segmentUpdate, CoroutineContinuation<? super ApiResponse<VoidResult>> continuation);

    @HttpPost("/audio/segments/{segment_id}/restore")
    Object restoreSegment(@PathParam("segment_id") int segmentId, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    /**
     * This DELETE carries a JSON body, so hasBody must stay true.
     */
    @HttpCall(hasBody = true, method = "DELETE", path = "/audio/segments")
    Object deleteSegments(@JsonBody DeleteSegmentsRequest deleteSegmentsRequest, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpPost("/audio/segments/reassign")
    Object reassignSegments(@JsonBody ReassignRequest reassignRequest, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpGet("/users/active_upload_session")
    Object getActiveUploadSession(CoroutineContinuation<? super ApiResponse<Object>> continuation);

    /**
     * Multipart request: each UploadPart is sent as a form part, and the sources go under the part
     * name "source".
     */
    @HttpPost("/users/{userId}/upload_user_audio_entries")
    @MultipartRequest
    Object uploadUserAudioEntries(@PathParam("userId") int userId, @FormPart List<UploadPart> parts, @FormPart("source") List<UploadSource> sources, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpGet("/audio/predefined_voices")
    Object getPredefinedVoices(@QueryParam("locale") String locale, CoroutineContinuation<? super ApiResponse<List<Object>>> continuation);

    @HttpGet("/users/me/voice_settings")
    Object getVoiceSettings(CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpPut("/users/me/universal_voice_setting")
    Object updateUniversalVoiceSetting(@JsonBody UniversalVoiceSetting universalVoiceSetting, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpGet("/audio/speakers/{consistent_speaker_id}/profile")
    Object getSpeakerProfile(@PathParam("consistent_speaker_id") String consistentSpeakerId, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpGet("/users/{userId}/identified_speakers")
    Object listIdentifiedSpeakers(@PathParam("userId") int userId, @QueryParam("page") Integer page, @QueryParam("page_size") Integer pageSize, @QueryParam("filter_speaker_id") String filterSpeakerId, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpPost("/audio/clone_speech")
    Object cloneSpeech(@JsonBody CloneSpeechRequest cloneSpeechRequest, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpGet("/users/voice_clone_sample_status")
    Object getVoiceCloneSampleStatus(@QueryParam("consistent_speaker_id") String consistentSpeakerId, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    /**
     * This DELETE sends no body.
     */
    @HttpCall(hasBody = false, method = "DELETE", path = "/audio/speakers/{consistentSpeakerId}")
    Object deleteSpeaker(@PathParam("consistentSpeakerId") String consistentSpeakerId, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpPost("/audio/prepare_voice_clone_sample")
    Object prepareVoiceCloneSample(@JsonBody VoiceSampleRequest voiceSampleRequest, CoroutineContinuation<? super ApiResponse<Object>> continuation);

    @HttpGet("/audio/generated_audio_status")
    Object getGeneratedAudioStatus(@QueryParam("article_uuid") String articleUuid, @QueryParam("target_language") String targetLanguage, CoroutineContinuation<? super ApiResponse<Object>> continuation);
}
