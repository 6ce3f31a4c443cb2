package app.ui

import android.util.Log
import io.agora.chat.ConnectionListener
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's listener of the chat connection: keeps whether the chat service is connected. */
class ChatConnectionListener : ConnectionListener {
    override fun onConnected() {
        connected.value = true
    }

    override fun onDisconnected(errorCode: Int) {
        connected.value = false
        Log.i("ChatConnection", "disconnected, code $errorCode")
    }

    companion object {
        @JvmField
        val connected = MutableStateFlow(false)
    }
}
