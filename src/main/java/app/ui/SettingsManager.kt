package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The app's settings manager (MyApp.settingsManager): the user's settings kept in a DataStore,
 * made once at start with the context of the app's language, and the voice results that the
 * push tasks bring in.
 */
class SettingsManager(@JvmField val context: Context) {
    /** The app's language code; the device's language until one is chosen. */
    @JvmField
    val language: Flow<String> = dataStore(context).data.map { it[LANGUAGE_KEY] ?: Locale.getDefault().language }

    /** Whether the user wants the app's notifications; on until turned off. */
    @JvmField
    val notificationsEnabled: Flow<Boolean> = dataStore(context).data.map { it[NOTIFICATIONS_KEY] ?: true }

    fun dataStore(context: Context): DataStore<Preferences> = context.settingsDataStore

    suspend fun setNotificationsEnabled(enabled: Boolean) {
        dataStore(context).edit { it[NOTIFICATIONS_KEY] = enabled }
    }

    /** The upload batch whose speakers the server has just linked and rated. */
    suspend fun saveLinkedBatch(batchId: String) {
        dataStore(context).edit { it[LINKED_BATCH_KEY] = batchId }
    }

    /** The clone sample prepared for a speaker: its status and media file. */
    suspend fun saveVoiceSample(sample: UserPreferences) {
        dataStore(context).edit {
            it[voiceSampleStatusKey(sample.consistentSpeakerId)] = sample.status
            it[voiceSampleMediaKey(sample.consistentSpeakerId)] = sample.mediaFileId
        }
    }

    companion object {
        @JvmField
        val SPEAKER_KEY = stringPreferencesKey("consistent_speaker_id")

        @JvmField
        val LANGUAGE_KEY = stringPreferencesKey("language")

        @JvmField
        val NOTIFICATIONS_KEY = booleanPreferencesKey("notifications_enabled")

        @JvmField
        val LINKED_BATCH_KEY = stringPreferencesKey("speaker_linking_batch_id")

        @JvmStatic
        fun voiceSampleStatusKey(speakerId: String) = stringPreferencesKey("voice_sample_status_$speakerId")

        @JvmStatic
        fun voiceSampleMediaKey(speakerId: String) = intPreferencesKey("voice_sample_media_$speakerId")
    }
}
