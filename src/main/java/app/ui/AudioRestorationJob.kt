package app.ui

import android.widget.Toast
import com.galtaza.MyApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * audio_restoration_completed, on the main thread: the server has restored a segment's audio
 * (now at [restoredUrl]); an open review of its speaker reloads, and the user is told with the
 * push's title.
 */
class AudioRestorationJob(
    @JvmField val segmentId: Int,
    @JvmField val restoredUrl: String,
    @JvmField val title: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        VoicePushes.post(this)
        Toast.makeText(MyApp.appContext, title, Toast.LENGTH_LONG).show()
    }
}
