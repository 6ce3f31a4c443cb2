/*
 * Checks what each push task does once its broadcast reaches the app: posted notifications through
 * the NotificationManager's Robolectric shadow, toasts through ShadowToast, stored values through
 * the settings DataStore, and downloaded files under filesDir. push builds the intent with action
 * pushy.me, puts each extra as an Int or as a String, broadcasts it and then calls Await.until.
 * Effects that arrive later are polled with Await.until, and setting reads one snapshot of the
 * stored preferences.
 */
package com.galtaza

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.ui.SettingsManager
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each push task, broadcast as Pushy delivers it, has its effect through PushReceiver's job. */
@RunWith(RobolectricTestRunner::class)
class PushReceiverTest {
    @get:Rule
    val backend = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * !! fails at construction if the service is missing, before any test runs.
     */
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private val notifications = shadowOf(manager)

    private fun push(task: String?, vararg extras: Pair<String, Any>) {
        val intent = Intent("pushy.me")
        // A null task leaves the extra out entirely, for the missing-task case.
        if (task != null) intent.putExtra("task", task)
        for ((key, value) in extras) {
            // Any value that is not an Int is cast to String, so an extra of another type throws
            // ClassCastException.
            if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as String)
        }
        app.sendBroadcast(intent)
        Await.until { true }
    }

    /**
     * first() blocks for one snapshot of the DataStore preferences, and read picks the key the
     * test asks for.
     */
    private fun setting(read: (androidx.datastore.preferences.core.Preferences) -> Any?): Any? = runBlocking {
        read(app.getSettingsManager().dataStore(app).data.first())
    }

    @Test
    fun mentorApplicationPostsNotification1001WhenNotificationsAreWanted() {
        // Granted so the receiver's permission check passes, because Robolectric does not grant it
        // by default.
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push("mentor_application", "title" to "Mentor application", "short_message" to "Accepted", "message" to "You are now a mentor")
        // Fixed id 1001 for this task; a missing notification would make posted null and the next
        // line throw.
        val posted = notifications.getNotification(1001)
        // The full message goes into the big text, and the short message is not what is checked.
        assertEquals("You are now a mentor", posted.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString())
        assertEquals("GENERAL_NOTIFICATIONS", posted.channelId)

        // Turned off in the settings: the check fails and nothing new is posted.
        manager.cancelAll()
        runBlocking { app.getSettingsManager().setNotificationsEnabled(false) }
        push("mentor_application", "message" to "again")
        // Turned back on before the assertion, so a failing assertion does not leave notifications
        // off.
        runBlocking { app.getSettingsManager().setNotificationsEnabled(true) }
        assertNull(notifications.getNotification(1001))
    }

    @Test
    fun speakerLinkingStoresTheBatch() {
        push("speaker_linking_and_quality_complete", "userId" to 3, "batchId" to "batch-42")
        // Polled because the receiver stores the batch id asynchronously.
        Await.until { setting { it[SettingsManager.LINKED_BATCH_KEY] } == "batch-42" }
    }

    @Test
    fun voiceSamplePreparedMarksTheSample() {
        push("voice_sample_prepared", "userId" to 3, "consistentSpeakerId" to "spk-1", "status" to "ready", "message" to "Sample ready", "mediaFileId" to 55)
        Await.until { setting { it[SettingsManager.voiceSampleStatusKey("spk-1")] } == "ready" }
        // mediaFileId was pushed as an Int and is stored as one, which the Int 55 comparison
        // needs.
        assertEquals(55, setting { it[SettingsManager.voiceSampleMediaKey("spk-1")] })
    }

    @Test
    fun xttsGeneratedFetchesTheNarrationFromTheBackend() {
        val path = backend.server.media.put("narration-a1.mp3", byteArrayOf(1, 2, 3, 4))
        push("xtts_generated", "article_uuid" to "a1", "audio_url" to path, "media_id" to 9, "user_id" to 3,
            "word_timestamps" to "[{\"word\":\"안녕\",\"start\":0.0,\"end\":0.4}]", "locale" to "ko", "content_hash" to "h1")
        // The file name is article_uuid, an underscore and the locale, so a1 with ko gives
        // a1_ko.mp3.
        val audio = File(app.filesDir, "voice_cloning/articles/a1_ko.mp3")
        // Waits for the .json file written from the word timestamps; the audio file is then
        // expected to hold the four served bytes.
        Await.until { File(app.filesDir, "voice_cloning/articles/a1_ko.json").exists() }
        assertTrue(audio.readBytes().contentEquals(byteArrayOf(1, 2, 3, 4)))
    }

    @Test
    fun transcriptionReadyPostsTheMeetingsNotification() {
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push("transcription_ready", "meeting_id" to "m-8", "title" to "Transcript ready", "message" to "Your lesson transcript is ready")
        // The notification id is the meeting_id's hashCode, so each meeting gets its own
        // notification.
        val posted = notifications.getNotification("m-8".hashCode())
        assertEquals("Transcript ready", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
    }

    @Test
    fun restorationAndQualityPushesAreShownToTheUser() {
        push("audio_restoration_completed", "segmentId" to 4, "restoredUrl" to "/media/seg4.wav")
        // The toast is read right after push, with no further wait.
        assertEquals("Restoration Complete", ShadowToast.getTextOfLatestToast())
        push("speaker_quality_recalculated", "userId" to 3, "consistentSpeakerId" to "spk-1", "message" to "Quality is now GOOD")
        assertEquals("Quality is now GOOD", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun missingExtrasAndUnknownTasksDoNothing() {
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // No task extra at all.
        push(null, "message" to "no task")
        push("unknown_task", "message" to "x")
        // Missing the message extra, so the transcription notification is not posted.
        push("transcription_ready", "meeting_id" to "m-9", "title" to "no message")
        // Missing userId.
        push("speaker_linking_and_quality_complete", "batchId" to "no-user")
        // Missing consistentSpeakerId.
        push("speaker_quality_recalculated", "userId" to 3, "message" to "no speaker")
        assertEquals(0, notifications.allNotifications.size)
        assertEquals(0, ShadowToast.shownToastCount())
        // A wait cannot poll for something that never happens, so a fixed sleep gives any stray
        // write time to land before the stored batch is checked.
        Thread.sleep(200)
        assertTrue(setting { it[SettingsManager.LINKED_BATCH_KEY] } != "no-user")
    }
}
