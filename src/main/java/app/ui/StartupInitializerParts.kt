package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.ui.ResumableTaskParts.NothingValueException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/** StartupInitializer's label 12 animates a scale (Compose's Animatable of one float). */
typealias ScaleAnimator = Animatable<Float, AnimationVector1D>

/**
 * Joins for StartupInitializer only (imported name by name there). Its labels are the effect
 * bodies of screens: each collects one view model's flow of one-off messages into a collector
 * (StartupAction or ViewActionDispatcher) whose body is in no source; label 12 runs a scale.
 */
object StartupInitializerParts {
    /** The collectors' owner type in label 3 (named nowhere else). */
    interface ActionHost

    /** Label 11's receiver (named nowhere else): a state with a flow of data. */
    interface ArticleLoadState {
        val data: Flow<*>
    }

    /** A collector made from a context and a code (0 to 11); what each code does is in no source. */
    class StartupAction(@JvmField val context: android.content.Context, @JvmField val code: Int) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) =
            throw UnsupportedOperationException("StartupAction: the collector of code $code is in no source")
    }

    /** A collector made from an action host or the application and a code (1, 11); body in no source. */
    class ViewActionDispatcher(@JvmField val host: Any, @JvmField val code: Int) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) =
            throw UnsupportedOperationException("ViewActionDispatcher: the collector of code $code is in no source")
    }

    /** Collects a flow (or a channel's messages) into the collector, as a state machine's call. */
    object Flows {
        @Suppress("UNCHECKED_CAST")
        fun send(flow: Any?, collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
            callSuspending(continuation) {
                (if (flow is ReceiveChannel<*>) flow.receiveAsFlow() else flow as Flow<Any?>).collect(collector)
            }
    }

    /** The compiled ending of a call that never returns (kotlin's KotlinNothingValueException). */
    object Resumes {
        fun failureOf(result: Any?): Throwable {
            ResultUtils.throwOnFailure(result)
            return NothingValueException()
        }

        fun reportInvalidResume(message: String): Nothing = throw IllegalStateException(message)

        fun checkResult(result: Any?) = ResultUtils.throwOnFailure(result)

        fun finishSuspend(): Nothing = throw NothingValueException()
    }

    // The view models' flows of one-off messages under the names the labels read.
    val MediaViewModel.uiState: Flow<String> get() = errors
    val VoiceSettingsViewModel.effects: Flow<String> get() = toastFlow
    val VoiceSettingsViewModel.actionEvents: Flow<*>
        get() = throw UnsupportedOperationException("VoiceSettingsViewModel.actionEvents: which flow label 3 collects is in no source")
    val PasswordChangeViewModel.errorEvents: ReceiveChannel<*> get() = events
    val TranscriptionFetcher.downloadProgressFlow: Flow<String> get() = messages
    val VoiceUploadRequest.preview: Flow<String> get() = messages
    val ScheduleViewModel.uiState: Flow<String> get() = messages
    val SpeechViewModel.error: ReceiveChannel<String> get() = eventFlow
}
