package app.ui

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** A chat partner's public profile. */
data class ChatProfile(val id: Int, val username: String?, val profilePicture: String? = null)

data class ProfilesRequest(val ids: List<Int>)

/** Looks up the profiles of the users the signed-in user chats with. */
interface ProfileRepository {
    @POST("users/profiles")
    suspend fun fetchProfiles(@Body request: ProfilesRequest): Response<List<ChatProfile>>
}

/** A chat message that the app server hands to the chat service for the sender. */
data class MessageRequest(val message: String, val to: String? = null, val from: String)

data class ReportRequest(val reason: String, val details: String, val reportedUserId: String?, val messageId: String?)

data class BlockRequest(val userId: String)

/** The app server's message endpoints: send a message, report content or a user, block a user. */
interface MessageApi {
    @POST("messages/send")
    suspend fun send(@Body request: MessageRequest): Response<Any>

    @POST("reports")
    suspend fun report(@Body request: ReportRequest): Response<Any>

    @POST("users/block")
    suspend fun block(@Body request: BlockRequest): Response<Any>
}
