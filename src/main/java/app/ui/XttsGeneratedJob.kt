package app.ui

import android.util.Log
import com.galtaza.data.network.dto.WordTimestampNetwork
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlin.math.ceil
import com.galtaza.MyApp
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

/**
 * xtts_generated: the server has narrated an article in the user's cloned voice. Fetches the
 * audio from the backend into filesDir/voice_cloning/articles/<article>_<locale>.mp3, where the
 * article reader plays it, with its word timestamps and content hash beside it in a .json file.
 * A push without an audio path has nothing to fetch.
 */
class XttsGeneratedJob(
    @JvmField val wordTimestamps: String?,
    @JvmField val contentHash: String,
    @JvmField val locale: String,
    @JvmField val userId: Int,
    @JvmField val articleUuid: String,
    @JvmField val audioUrl: String?,
    @JvmField val mediaId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An open reader takes the narration from the push (AudioGenerationHandler); a push
        // without audio tells it the narration failed.
        val path = audioUrl ?: return NarrationResults.flow.emit(result())
        val context = MyApp.appContext
        withContext(Dispatchers.IO) {
            try {
                val body = ApiClient.create(context, NarrationApi::class.java).download(path.removePrefix("/"))
                val dir = File(context.filesDir, "voice_cloning/articles").apply { mkdirs() }
                val name = "${articleUuid}_$locale"
                body.byteStream().use { input -> File(dir, "$name.mp3").outputStream().use { input.copyTo(it) } }
                File(dir, "$name.json").writeText(
                    JSONObject().put("content_hash", contentHash).put("media_id", mediaId)
                        .put("word_timestamps", wordTimestamps).toString()
                )
            } catch (e: IOException) {
                Log.w("XttsGeneratedJob", "narration of $articleUuid not fetched", e)
            } catch (e: HttpException) {
                Log.w("XttsGeneratedJob", "narration of $articleUuid not fetched", e)
            }
        }
        NarrationResults.flow.emit(result())
    }

    /** The narration as the push tells it; its length is the end of its last word, in whole seconds. */
    private fun result(): NarrationResult {
        val words = wordTimestamps?.let {
            try {
                Gson().fromJson(it, Array<WordTimestampNetwork>::class.java)?.toList()
            } catch (e: JsonParseException) {
                null
            }
        }
        val segments = words?.map { NarrationSegment(it.word, it.start, it.end, it.sentenceIndex) }
        val duration = words?.lastOrNull()?.let { ceil(it.end).toInt() } ?: 0
        return NarrationResult(userId, articleUuid, locale, audioUrl, duration, contentHash, segments)
    }
}
