package com.galtaza

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.ui.ChatConnectionListener
import com.galtaza.data.database.KoreanChineseAppDatabase
import io.agora.chat.CallBack
import io.agora.chat.ChatClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program's start: MyApp.onCreate runs to its end with everything it starts. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun myAppStartsChannelsSettingsChatAndDatabase() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        assertEquals(app, MyApp.appContext)
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        assertTrue(channels.containsAll(listOf("GENERAL_NOTIFICATIONS", "APP_UPDATES", "USER_REMINDERS")))
        assertNotNull(app.getSettingsManager())

        val chat = ChatClient.getInstance()
        assertTrue(chat === app.agoraChatClient && chat.isSdkInited && chat.options.requireAck)
        // The app's connection listener hears the chat client sign in.
        chat.logout(true)
        var error: String? = null
        chat.login("start_user", "pw", object : CallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, message: String) { error = message }
        })
        assertEquals(null, error)
        assertTrue(ChatConnectionListener.connected.value)
        chat.logout(true)

        // The start-up job opens the local database on the IO dispatcher.
        Await.until { KoreanChineseAppDatabase.instance != null }
    }
}
