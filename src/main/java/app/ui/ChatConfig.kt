package app.ui

import io.agora.chat.ChatOptions

/** The chat client's settings, used to start it when it is not started yet (see AuthContext). */
class ChatConfig(@JvmField val appKey: String) {
    fun options(): ChatOptions = ChatOptions().apply {
        setAppKey(appKey)
        setRequireAck(true)
        setRequireDeliveryAck(true)
    }
}
