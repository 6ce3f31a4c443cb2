/*
 * Declares the Retrofit HTTP endpoints for audio segments, speakers, voice settings, voice cloning
 * and uploads. Each method takes a Continuation as its last argument, so each is a suspending call
 * whose result is a retrofit Response. Path placeholders are filled from the @Path arguments and
 * query strings from the @Query arguments.
 */
package app.ui;

import java.util.List;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RemoteDataSource extends VoiceApi {
    static Object listIdentifiedSpeakersDefault(RemoteDataSource remoteDataSource, int userId, Continuation continuation) {
        return remoteDataSource.listIdentifiedSpeakers(userId, null, null, null, continuation);
    }

    /**
     * Returns one page of clips for a speaker; a null page or pageSize omits that query parameter.
     */
    @GET("/audio/segments/{consistent_speaker_id}")
    Object getSegments(@Path("consistent_speaker_id") String consistentSpeakerId, @Query("page") Integer page, @Query("page_size") Integer pageSize, Continuation<? super Response<List<ClipItem>>> continuation);

    /**
     * Sends segmentUpdate as the PUT body for one segment and expects no body value in return
     * (Unit).
     */
    @PUT("/audio/segments/{segment_id}")
    Object getSegment(@Path("segment_id") int segmentId, @Body SegmentUpdate segmentUpdate, Continuation<? super Response<kotlin.Unit>> continuation);

    @POST("/audio/segments/{segment_id}/restore")
    Object restoreSegment(@Path("segment_id") int segmentId, Continuation<? super Response<Object>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "/audio/segments")
    Object deleteSegments(@Body DeleteSegmentsRequest deleteSegmentsRequest, Continuation<? super Response<Object>> continuation);

    @POST("/audio/segments/reassign")
    Object reassignSegments(@Body VoiceRequest reassignRequest, Continuation<? super Response<Object>> continuation);

    @GET("/users/active_upload_session")
    Object getActiveUploadSession(Continuation<? super Response<UploadSession>> continuation);

    /**
     * Multipart upload: the file parts are sent as given in parts, and each RequestBody in sources
     * becomes a part named source.
     */
    @POST("/users/{userId}/upload_user_audio_entries")
    @Multipart
    Object uploadUserAudioEntries(@Path("userId") int userId, @Part List<MultipartBody.Part> parts, @Part("source") List<RequestBody> sources, Continuation<? super Response<Object>> continuation);

    @GET("/audio/predefined_voices")
    Object getPredefinedVoices(@Query("locale") String locale, Continuation<? super Response<List<PredefinedVoice>>> continuation);

    @GET("/users/me/voice_settings")
    Object getVoiceSettings(Continuation<? super Response<VoiceSettings>> continuation);

    @PUT("/users/me/universal_voice_setting")
    Object updateUniversalVoiceSetting(@Body UniversalVoiceSetting universalVoiceSetting, Continuation<? super Response<Object>> continuation);

    @GET("/audio/speakers/{consistent_speaker_id}/profile")
    Object getSpeakerProfile(@Path("consistent_speaker_id") String consistentSpeakerId, Continuation<? super Response<SpeakerQuality>> continuation);

    /**
     * A null filterSpeakerId, page or pageSize leaves that query parameter out.
     */
    @GET("/users/{userId}/identified_speakers")
    Object listIdentifiedSpeakers(@Path("userId") int userId, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("filter_speaker_id") String filterSpeakerId, Continuation<? super Response<List<SpeakerDto>>> continuation);

    @POST("/audio/clone_speech")
    Object cloneSpeech(@Body CloneSpeechRequest cloneSpeechRequest, Continuation<? super Response<Object>> continuation);

    @GET("/users/voice_clone_sample_status")
    Object getVoiceCloneSampleStatus(@Query("consistent_speaker_id") String consistentSpeakerId, Continuation<? super Response<CloneSampleStatus>> continuation);

    /**
     * With hasBody = false this is a plain DELETE of one speaker, identified by its path.
     */
    @HTTP(hasBody = false, method = "DELETE", path = "/audio/speakers/{consistentSpeakerId}")
    Object deleteSpeaker(@Path("consistentSpeakerId") String consistentSpeakerId, Continuation<? super Response<Object>> continuation);

    @POST("/audio/prepare_voice_clone_sample")
    Object prepareVoiceCloneSample(@Body PrepareVoiceSampleRequest voiceSampleRequest, Continuation<? super Response<Object>> continuation);

    /**
     * Both query values are sent together to ask for the status of audio generated for an article
     * in a target language.
     */
    @GET("/audio/generated_audio_status")
    Object getGeneratedAudioStatus(@Query("article_uuid") String articleUuid, @Query("target_language") String targetLanguage, Continuation<? super Response<Object>> continuation);
}
