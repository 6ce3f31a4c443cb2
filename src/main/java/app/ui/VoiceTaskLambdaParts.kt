@file:JvmName("VoiceTaskLambdaParts")

package app.ui

import android.net.Uri
import androidx.compose.ui.focus.FocusRequester
import com.galtaza.ui.views.MeetingActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred

/*
 * The suspend blocks that VoiceTaskLambda's kinds launch, in the raw Function2 form launch takes.
 * Those whose bodies are in the sources hand on to them; the others throw, saying what is missing.
 */

/** FocusRequester.requestFocus(), whose Java form is hidden. */
fun requestFocus(requester: FocusRequester) {
    requester.requestFocus()
}

private fun missing(what: String): Nothing = throw UnsupportedOperationException(what)

/** The default kind's processing of the saved recording (SpeechViewModel.processMediaStub). */
class RecordingTaskLambda(model: SpeechViewModel, isMic: Boolean, mimeType: String, uri: Uri, completion: Continuation<*>?) :
    Function2<Any?, Any?, Any?> by suspendBlock({ model.processMediaStub(isMic, mimeType, uri) })

/**
 * Kind 13: the speaker's segments (SpeakerProfileViewModel.fetchSegments); kind 6, the block that
 * FavoriteRepository's pending work runs after the previous job, is in no source.
 */
class LaunchTaskLambda(owner: Any?, arg: Any?, completion: Continuation<*>?, kind: Byte) :
    Function2<Any?, Any?, Any?> by when (kind.toInt()) {
        13 -> suspendBlock { (owner as SpeakerProfileViewModel).fetchSegments() }
        else -> missing("LaunchTaskLambda kind $kind (FavoriteRepository's pending job): its body is in no source")
    }

/** Kind 1: the speaker's quality profile (SpeakerProfileViewModel.fetchSpeakerQuality). */
class ProfileTaskLambda(owner: SpeakerProfileViewModel, arg: Any?, completion: Continuation<*>?, kind: Byte) :
    Function2<Any?, Any?, Any?> by suspendBlock({ owner.fetchSpeakerQuality() })

class MeetingTaskLambda(activity: MeetingActivity, completion: Continuation<*>?, kind: Byte) :
    Function2<Any?, Any?, Any?> by missing("MeetingTaskLambda kind $kind (what the meeting screen starts): its body is in no source")

class UploadTaskLambda(request: VoiceUploadRequest, completion: Continuation<*>?, kind: Byte) :
    Function2<Any?, Any?, Any?> by missing("UploadTaskLambda kind $kind (the lessons' upload request's two tasks): its body is in no source")

class BlockingTaskLambda(deferred: CompletableDeferred<*>, block: Function2<*, *, *>, completion: Continuation<*>?, kind: Byte) :
    Function2<Any?, Any?, Any?> by missing("BlockingTaskLambda kind $kind (kind 16's block that completes its deferred): its body is in no source")

class AwaitTaskLambda(deferred: CompletableDeferred<*>, completion: Continuation<*>?, kind: Byte) :
    Function2<Any?, Any?, Any?> by missing("AwaitTaskLambda kind $kind (kind 16's wait for its deferred): its body is in no source")

/** The article a reader shows (kind 2 reloads it when the locale changes). */
class ArticleSession {
    @JvmField
    var id: String? = null
}
