/*
 * Publishes user profiles for the chat-type conversations into the owner's state. Parsable
 * conversation ids are sent in one request through the owner's repository; the response becomes a
 * ProfilesLoaded map keyed by id or a ProfilesError, and thrown exceptions also end as
 * ProfilesError.
 */
package app.ui

import io.agora.chat.Conversation

class ProfileLoader(private val conversations: List<Conversation>, private val owner: ProfileViewModel) {
    suspend fun load() {
        val state = owner.state
        try {
            // Ids go into a set, so each id is requested once even when several conversations
            // parse to it.
            val chatIds = conversations
                .filter { it.type == Conversation.ConversationType.Chat }
                .mapNotNull { it.conversationId().parseId() }
                .toSet()
            // With no parsable chat ids, no request is sent and an empty map is published.
            if (chatIds.isEmpty()) {
                state.value = ProfilesLoaded(emptyMap())
                return
            }

            val apiResponse = owner.repository.fetchProfiles(ProfilesRequest(chatIds.toList()))
            if (apiResponse.isSuccessful) {
                val body = apiResponse.body()
                if (body != null) {
                    // associateBy keeps the last profile when two share an id.
                    state.value = ProfilesLoaded(body.associateBy { it.id })
                } else {
                    state.value = ProfilesError("Failed to fetch user profiles: Empty response.")
                }
            } else {
                val errorCode = apiResponse.code()
                val loadedBody = apiResponse.errorBody()?.string()
                state.value = ProfilesError("Failed to fetch user profiles: $loadedBody (Code: $errorCode)")
            }
        } catch (e: Exception) {
            state.value = ProfilesError("An unexpected error occurred fetching profiles: ${e.message}")
        }
    }
}
