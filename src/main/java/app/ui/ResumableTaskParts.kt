package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/*
 * What ResumableTask's kinds work with, under the names the task uses (it imports them): the
 * Kotlin runtime and kotlinx.coroutines calls in their compiled forms (a suspending call takes the
 * task as its continuation and may answer COROUTINE_SUSPENDED), the small types of its library-like
 * kinds (0, 4, 6, 8, 9, 11, 12), and the members its app kinds read on the view models they run for
 * (message, article, mentors, token, speaker review, voice selection), where those keep them under
 * other names.
 */
object ResumableTaskParts {
    object Delays {
        fun delay(millis: Long, continuation: Continuation<*>): Any? = callSuspending(continuation) { kotlinx.coroutines.delay(millis) }

        fun awaitForever(continuation: Continuation<*>): Any? = callSuspending(continuation) { awaitCancellation() }
    }

    object Launcher {
        /** The block is a compiled suspend lambda: a Function2 (scope, continuation). */
        fun launch(scope: CoroutineScope?, context: CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Any, defaults: Int): Job =
            CoroutineLauncher.launch(scope, context, start, block as Function2<*, *, *>, defaults)

        /** withContext(context) { block(this) }, the block being a compiled suspend lambda (scope, continuation). */
        @Suppress("UNCHECKED_CAST")
        fun withContext(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? =
            callSuspending(continuation) {
                withContext(context) { callSuspendLambda(block as Function2<Any?, Any?, Any?>, this) }
            }
    }

    object ViewModelScopes {
        @JvmStatic
        fun scopeOf(model: Any): CoroutineScope = if (model is NarrationVoiceHost) model.scope else (model as ViewModel).viewModelScope
    }

    object IoDispatcher {
        @JvmField
        val INSTANCE: CoroutineContext = Dispatchers.IO
    }

    object FlowOps {
        fun firstValue(flow: Flow<*>, continuation: Continuation<*>): Any? = callSuspending(continuation) { flow.first() }
    }

    object ScopeChecks {
        fun isActive(context: CoroutineContext): Boolean = context.isActive

        fun ensureActive(context: CoroutineContext) = context.ensureActive()
    }

    object CollectionSizes {
        fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
    }

    object EmptyListValue {
        @JvmField
        val INSTANCE: List<Any?> = emptyList()
    }

    /** UiLoading as the compiled code reads the object (UiLoading.INSTANCE). */
    object Loading {
        @JvmField
        val INSTANCE: UiLoading = UiLoading
    }

    object StringChecks {
        fun hasPrefix(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

        fun equalsText(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
    }

    object Checks {
        fun concat(prefix: String, value: Any?): String = prefix + value

        fun verify(value: Any?) {
            checkNotNull(value)
        }
    }

    object Equality {
        fun areSame(a: Any?, b: Any?): Boolean = a == b
    }

    object TextOps {
        fun matches(expected: String, actual: String?): Boolean = expected == actual
    }

    /** Kotlin's NothingResult: the failure a resume of a call that never returns normally carries. */
    object NothingResult {
        fun asThrowable(result: Any?): Throwable {
            ResultUtils.throwOnFailure(result)
            return IllegalStateException("resumed with a value where no value can come: $result")
        }
    }

    class NothingValueException : RuntimeException("a call that never returns returned")

    // Kind 0: events forwarded to a target once a frame has passed.

    /** Something that offers a stream of events (null: none). */
    interface EventHost {
        fun eventFlow(): SharedEvents?
    }

    /** Where forwarded events go. */
    fun interface StateTarget {
        fun accept(event: Any?)
    }

    interface SharedEvents {
        val flow: Flow<Any?>

        companion object {
            fun collect(events: SharedEvents, collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
                callSuspending(continuation) { events.flow.collect(collector) }
        }
    }

    class EventForwarder(private val target: StateTarget, private val kind: Int) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) = target.accept(value)
    }

    /** The frame callback's body: nothing to do but to mark that a frame has passed. */
    class FrameAction(private val kind: Int) : (Long) -> Unit {
        override fun invoke(frameTimeNanos: Long) = Unit
    }

    class FrameCallback(private val action: (Long) -> Unit, private val kind: Int) : (Long) -> Unit {
        override fun invoke(frameTimeNanos: Long) = action(frameTimeNanos)
    }

    /** The frame clock of a coroutine context (Compose's MonotonicFrameClock). */
    class FrameClock(private val context: CoroutineContext) {
        fun awaitFrame(callback: (Long) -> Unit, continuation: Continuation<*>): Any? =
            callSuspending(continuation) { withContext(context) { withFrameNanos(callback) } }
    }

    object FrameClocks {
        fun from(context: CoroutineContext) = FrameClock(context)
    }

    // Kind 4: a list scrolled to its last item.

    /** The items a list shows. */
    interface LoadedItems {
        val items: List<*>
    }

    // Kind 6: a text cursor's blink.

    class CursorAlpha {
        @Volatile
        var value: Float = 1f

        fun set(alpha: Float) {
            value = alpha
        }
    }

    class CursorBlink(@JvmField val blinking: Boolean) {
        @JvmField
        val alpha = CursorAlpha()
    }

    // Kinds 8 and 12: a flow collected into a producer's channel.

    fun interface SharedUpstream {
        fun collect(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any?
    }

    fun interface UpstreamFlow {
        fun collect(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any?
    }

    class ForwardingCollector(private val channel: ProducerScope<Any?>, private val kind: Int) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) = channel.send(value)
    }

    // Kind 9: pointer events handled one by one while the scope is active.

    interface InputEvent

    /** Converts distances in dp to pixels. */
    fun interface PixelDensity {
        fun toPx(dp: Float): Float
    }

    interface EventProcessor {
        val events: ReceiveChannel<InputEvent>
        val density: PixelDensity
        val target: Any?
        var activeJob: Job?

        fun handle(target: Any?, event: InputEvent, largeDistance: Float, smallDistance: Float, continuation: Continuation<*>): Any?
    }

    // Kind 11: a counted number of elements taken from a channel.

    class CounterBox(@JvmField val count: AtomicInteger)

    class ChannelDrain(
        @JvmField val pending: CounterBox,
        @JvmField val scope: CoroutineScope,
        @JvmField val collector: Function2<Any?, Any?, Any?>,
        @JvmField val channel: ReceiveChannel<Any?>,
    )

    // Kind 15: an action run once a job has finished.

    fun interface SuspendAction {
        fun execute(continuation: Continuation<*>): Any?
    }

    // Kind 5: the mentors (MentorsViewModel) read under the names of the task.

    /** The mentors list's state as the task sets it: loading, the mentors, or an error text. */
    class MentorsStateSink(private val state: MutableStateFlow<BaseState>) {
        fun setState(expected: Any?, value: Any?) {
            state.value = when (value) {
                is UiSuccess -> SuccessState(value.data)
                is UiError -> ErrorState(value.message)
                else -> LoadingState.INSTANCE
            }
        }
    }

    object MentorApi {
        /** All mentors (no accent given). */
        fun fetchMentors(api: MentorsApi, accent: String?, continuation: Continuation<*>, defaults: Int): Any? =
            callSuspending(continuation) { api.getMentors(accent ?: "") }
    }

    object MentorMapper {
        fun toMentors(context: Context, profiles: List<*>): List<*> = profiles
    }

    // Kind 1: the conversation's sender.

    class Account(sender: String?) {
        val sender: StateFlow<String?> = MutableStateFlow(sender)
    }

    /** The speakers' list call of the voice API with no paging or filter. */
    object SpeakerRepository {
        fun listSpeakers(repo: VoiceApi, userId: Int, continuation: Continuation<*>): Any? =
            callSuspending(continuation) { repo.listIdentifiedSpeakers(userId, null, null, null) }
    }
}

/** Runs a compiled suspend lambda (invoked as (receiver, continuation)) from suspending code. */
suspend fun callSuspendLambda(block: Function2<Any?, Any?, Any?>, receiver: Any?): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(receiver, continuation) }

val Continuation<*>.taskContext: CoroutineContext get() = context

fun <T> Deferred<T>.await(continuation: Continuation<*>): Any? = callSuspending(continuation) { await() }

fun LazyListState.scrollToItem(index: Int, continuation: Continuation<*>): Any? = callSuspending(continuation) { scrollToItem(index) }

fun MessageApi.send(request: MessageRequest, continuation: Continuation<*>): Any? = callSuspending(continuation) { send(request) }

/** MessageRequest's constructor with its default mask: bit 2 leaves the recipient to its default. */
fun MessageRequest(message: String, to: String?, from: String, defaults: Int): MessageRequest =
    if (defaults and 2 != 0) MessageRequest(message, from = from) else MessageRequest(message, to, from)

val MessageViewModel.account: ResumableTaskParts.Account get() = ResumableTaskParts.Account(sender)

fun ArticleApi.getArticle(uuid: String, locale: String, populate: String, continuation: Continuation<*>): Any? =
    callSuspending(continuation) { getArticle(uuid, locale, populate) }

/** Article's constructor for a list of sentence blocks built as any list. */
fun Article(
    id: Int, sharedUuid: String, title: String, snippet: String, publicationDate: java.time.LocalDate, contentMarkdown: String,
    contentSpokenGuide: String, contentRomanized: String, coverImageUrl: String?, thumbnailUrl: String?, author: String?,
    authorImageUrl: String?, category: String?, readTimeMinutes: Int, locale: String?, translation: String,
    sentenceBlocks: List<*>?, maleNarration: NarrationAudio?, femaleNarration: NarrationAudio?, suggestedAmbience: String?,
): Article {
    @Suppress("UNCHECKED_CAST")
    return Article(id, sharedUuid, title, snippet, publicationDate, contentMarkdown, contentSpokenGuide, contentRomanized,
        coverImageUrl, thumbnailUrl, author, authorImageUrl, category, readTimeMinutes, locale, translation,
        sentenceBlocks as List<Group>?, maleNarration, femaleNarration, suggestedAmbience)
}

val MentorsViewModel.mentorsState: ResumableTaskParts.MentorsStateSink get() = ResumableTaskParts.MentorsStateSink(state)
val MentorsViewModel.appContext: Context get() = context
val MentorsViewModel.mentorApi: MentorsApi get() = api

/** The mentors list shows its errors in its state; it has no separate message line. */
val MentorsViewModel.messages: FlowCollector<String> get() = FlowCollector { }

fun PreferencesHolder.preferences() = getPrefs()

fun TokenApi.requestToken(continuation: Continuation<*>): Any? = callSuspending(continuation) { requestToken() }

fun TokenApi.generateToken(request: TokenRequest, continuation: Continuation<*>): Any? = callSuspending(continuation) { generateToken(request) }

typealias AnyProducer = ProducerScope<Any?>
typealias AnyState = androidx.compose.runtime.State<*>

fun VoiceApi.deleteSpeaker(consistentSpeakerId: String, continuation: Continuation<*>): Any? =
    callSuspending(continuation) { deleteSpeaker(consistentSpeakerId) }

fun VoiceApi.getVoiceCloneSampleStatus(consistentSpeakerId: String?, continuation: Continuation<*>): Any? =
    callSuspending(continuation) { getVoiceCloneSampleStatus(consistentSpeakerId) }
