/*
 * Declares the holder, event, state and helper types, plus a few extension functions, that the
 * library routines held in AuthFlow are written against. Every helper that would run a block
 * passes its arguments to a Part and then either returns that Part or calls invoke on it. Because
 * a Part throws when invoked, every helper that calls invoke throws instead of returning. The
 * holders are plain mutable boxes that let a block and its caller share one value across steps.
 * The extension functions at the end turn a continuation-passing call into a real suspend call
 * through callSuspending, and expose WorkerParameters' id and background executor.
 */
package app.ui

import android.content.Context
import android.view.textclassifier.TextClassifier
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The types that AuthFlow's kinds other than 0 and 1 work with. Those kinds are library code that
 * R8 merged into the class (Compose's gesture, animation and state-sharing loops, a text
 * classifier cache, a mutex, Room's table observer, WorkManager's foreground update, the speaker
 * reassignment) and that no part of the app starts; these declarations give their compiled forms
 * something to compile against. The blocks they construct are [Part]s, which only keep what they
 * capture. AuthFlow.kt imports them under the names it uses.
 */
object AuthFlowParts {
    /** A block of copied library code, kept with what it captured; it is never run. */
    class Part(vararg val captured: Any?) : Function0<Any?>, Function1<Any?, Any?>, Function2<Any?, Any?, Any?>, Runnable {
        /**
         * Every invoke arity and run route to unreached. Whichever function interface a caller
         * holds the Part as, calling it throws; the captured arguments stay readable through
         * captured.
         */
        override fun invoke(): Any? = unreached()

        override fun invoke(p1: Any?): Any? = unreached()

        override fun invoke(p1: Any?, p2: Any?): Any? = unreached()

        /**
         * This is Runnable's entry point, so a Part handed to an Executor such as
         * SameThreadExecutor throws as soon as the executor runs it.
         */
        override fun run() {
            unreached()
        }

        /**
         * Its return type is Nothing, so each override can use it as its whole body with no return
         * value after it.
         */
        private fun unreached(): Nothing =
            throw UnsupportedOperationException("library code copied into AuthFlow is not run by the app")
    }

    class ObjectHolder {
        @JvmField
        var value: Any? = null
    }

    /**
     * The same box for a primitive Float, so the value is stored unboxed; it starts at 0f.
     */
    class FloatHolder {
        @JvmField
        var value: Float = 0f
    }

    /**
     * A Boolean box that starts false.
     */
    class BooleanHolder {
        @JvmField
        var value: Boolean = false
    }

    /**
     * An open base with no data, so the three kinds below can be told apart only by is checks on
     * their class.
     */
    open class Event
    class PendingEvent : Event()
    class StartEvent : Event()
    class StopEvent : Event()

    /**
     * Each callback takes the continuation last and returns Any?, which is the shape of a suspend
     * function called without suspend. events may be null.
     */
    interface EventProcessor {
        val events: ReceiveChannel<Any?>?
        fun onPending(event: PendingEvent, continuation: Continuation<Any?>): Any?
        fun runStep(block: Any?, continuation: Continuation<Any?>): Any?
        fun onStart(event: StartEvent, continuation: Continuation<Any?>): Any?
        fun onStop(continuation: Continuation<Any?>): Any?
    }

    interface DataFlow {
        fun collect(collector: Any?, continuation: Continuation<Any?>): Any?
    }

    interface SharedState {
        fun subscriptionCount(): Any?
    }

    interface StartPolicy

    /**
     * Two distinct anonymous instances that carry nothing and differ only by identity, so checks
     * must compare against these exact objects.
     */
    object StartPolicies {
        @JvmField
        val eager = object : StartPolicy {}

        @JvmField
        val lazy = object : StartPolicy {}
    }

    /**
     * Holds EmptyCoroutineContext as a field so it can be read as a static value.
     */
    object EmptyContext {
        @JvmField
        val instance: CoroutineContext = EmptyCoroutineContext
    }

    object CommonOps {
        /**
         * Returns the flow it is given unchanged, with no filtering of repeated values.
         */
        fun distinct(flow: Any?): Any? = flow
        /**
         * Calls invoke on a Part and so throws before collecting anything.
         */
        fun collectLatest(flow: Any?, block: Any?, continuation: Continuation<Any?>): Any? = Part(flow, block).invoke()
        /**
         * Returns an unrun Part holding the duration, delay and easing; defaults is not kept.
         */
        fun tween(duration: Int, delay: Int, easing: Any?, defaults: Int): Any? = Part(duration, delay, easing)
    }

    object FlowTerminals {
        /**
         * Calls invoke on a Part, so it throws without reading the flow.
         */
        fun firstMatching(flow: Any?, predicate: Any?, continuation: Continuation<Any?>): Any? = Part(flow, predicate).invoke()
    }

    interface AnimatedValue
    interface FrameTarget
    interface TargetValue

    interface FrameClock {
        fun withFrame(block: Any?, continuation: Continuation<Any?>): Any?
    }

    object FrameClocks {
        /**
         * The given context is ignored, and every clock made here throws on withFrame.
         */
        fun of(context: CoroutineContext): FrameClock = object : FrameClock {
            override fun withFrame(block: Any?, continuation: Continuation<Any?>): Any? = Part(block).invoke()
        }
    }

    object ContextKeys {
        /**
         * Job's companion is the context key of a coroutine's job, so looking up guardKey yields
         * that Job, or null when the context has none.
         */
        @JvmField
        val guardKey: CoroutineContext.Key<*> = Job
    }

    object CastFailures {
        /**
         * Its return type is Nothing, so a call can stand wherever a cast result is expected.
         */
        fun fail(): Nothing = throw ClassCastException()
    }

    object SuspendOps {
        /**
         * observe returns an unrun Part, and withTimeoutOrNull throws through invoke.
         */
        fun observe(reader: Any?): Any? = Part(reader)
        fun withTimeoutOrNull(millis: Long, block: Any?, continuation: Continuation<Any?>): Any? = Part(millis, block).invoke()
        /**
         * Returns the same continuation it is given.
         */
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation
    }

    interface ValueState {
        fun getValue(): Any?
    }

    interface FloatState {
        fun floatValue(): Float
    }

    interface AnimationController {
        val target: ValueState
        val progress: FloatState
        val clock: Any?
        val mutator: Any?
    }

    interface PlaybackClock {
        val durationNanos: ValueState
    }

    object Mutators {
        /**
         * Throws through Part.invoke without touching the mutator.
         */
        fun mutate(mutator: Any?, block: Any?, continuation: Continuation<Any?>): Any? = Part(mutator, block).invoke()
    }

    object Animations {
        /**
         * Throws through Part.invoke; defaults is not kept.
         */
        fun animate(start: Float, end: Float, spec: Any?, updater: Any?, continuation: Continuation<Any?>, defaults: Int): Any? =
            Part(start, end, spec, updater).invoke()
    }

    interface LockGate {
        fun lock(continuation: Continuation<Any?>): Any?
        fun unlock(owner: Any?)
    }

    interface ClassifierHolder {
        val lock: LockGate
        val classifier: TextClassifier?
    }

    object ScopeOps {
        /**
         * A null scope counts as active; otherwise the scope's own isActive is returned.
         */
        fun isActive(scope: CoroutineScope?): Boolean = scope?.isActive ?: true
        /**
         * Throws through Part.invoke.
         */
        fun runScoped(block: Any?, continuation: Continuation<Any?>): Any? = Part(block).invoke()
    }

    interface ScopeTask {
        fun start(scope: CoroutineScope): Any?
    }

    /**
     * Pairs a job with a value so a block can return both at once.
     */
    class JobAndValue(@JvmField val job: Job, @JvmField val value: Any?)

    object ContextJobs {
        /**
         * The !! throws NullPointerException when the context holds no Job. isActive instead
         * treats a missing Job as active.
         */
        fun jobOf(context: CoroutineContext): Job = context[Job]!!
        fun isActive(context: CoroutineContext): Boolean = context[Job]?.isActive ?: true
    }

    interface SessionInfo
    interface LoadRequest

    interface RequestLoop {
        var state: Any?
        val session: SessionInfo?
        val requests: ReceiveChannel<Any?>
        fun handle(session: SessionInfo?, request: LoadRequest, continuation: Continuation<Any?>): Any?
    }

    interface FlowSink
    interface ExecutionContext

    /**
     * mutex and counts are kept exactly as given; dirty starts false.
     */
    class TableState(@JvmField val mutex: Any, @JvmField val counts: Any) {
        @JvmField
        var dirty: Boolean = false
    }

    interface TableObserver {
        val state: TableState
        val database: Any?
        val notifier: DataFlow
    }

    object DatabaseContexts {
        /**
         * Throws through Part.invoke; write is not used.
         */
        fun contextFor(database: Any?, write: Boolean, continuation: Continuation<Any?>): Any? = Part(database).invoke()
    }

    object ContextRunner {
        /**
         * Throws through Part.invoke.
         */
        fun runIn(context: ExecutionContext, block: Any?, continuation: Continuation<Any?>): Any? = Part(context, block).invoke()
    }

    class NothingValueException : RuntimeException()

    class NullResultException : NullPointerException()

    interface JobLike {
        fun isCompleted(): Boolean
        fun state(): Any?
    }

    class PendingState
    class FailedState(@JvmField val cause: Throwable)
    class JobStatus(@JvmField val status: String)

    object JobStates {
        /**
         * Returns the state unchanged.
         */
        fun unbox(state: Any?): Any? = state
    }

    interface JobApi {
        fun fetchStatus(jobId: String, continuation: Continuation<Any?>): Any?
    }

    interface JobRepository {
        val api: JobApi
    }

    object Suspensions {
        /**
         * Runs delay inside callSuspending with the given continuation and returns what
         * callSuspending returns. futureOf only wraps the task in a Part and does not run it.
         */
        fun pause(millis: Long, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { delay(millis) }
        fun futureOf(task: Any?): PendingFuture = PendingFuture(Part(task))
    }

    class PendingFuture(@JvmField val task: Part) {
        /**
         * The getter throws every time it is read, so getDone, and anything else that reads
         * future, fails.
         */
        val future: ListenableFuture<*> get() = throw UnsupportedOperationException("library code copied into AuthFlow is not run by the app")
    }

    object FutureAwaits {
        /**
         * Invokes the task's Part and so throws; worker is not read.
         */
        fun awaitResult(pending: PendingFuture, worker: Any?, continuation: Continuation<Any?>): Any? = pending.task.invoke()
    }

    object FutureBase {
        fun getDone(pending: PendingFuture): Any? = pending.future.get()
    }

    interface WorkSpecInfo {
        val workerName: String
    }

    interface TaskExecutorLike {
        val backgroundExecutor: Any
    }

    interface ForegroundUpdater {
        val taskExecutor: TaskExecutorLike
    }

    object WorkTags {
        @JvmField
        val foregroundTag: String = "WorkForeground"
    }

    object Checks {
        /**
         * Does nothing with the error.
         */
        fun cleanStackTrace(error: Throwable, className: String) = Unit
    }

    /**
     * mode is not stored. onCancel ignores its handler, and result returns
     * SuspendMarker.COROUTINE_SUSPENDED on every call.
     */
    class CancellableWaiter(mode: Int, @JvmField val continuation: Continuation<Any?>) {
        fun onCancel(handler: Any?) = Unit
        fun result(): Any? = SuspendMarker.COROUTINE_SUSPENDED
    }

    /**
     * Runs each command on the calling thread and returns only after it finishes; INSTANCE is this
     * object itself.
     */
    object SameThreadExecutor : Executor {
        @JvmField
        val INSTANCE: Executor = this

        override fun execute(command: Runnable) = command.run()
    }

    interface ReassignOwner {
        val messages: kotlinx.coroutines.channels.SendChannel<String>
        val context: Context
        val uiState: kotlinx.coroutines.flow.MutableStateFlow<Any?>
        val api: ReassignApi
        fun reload(continuation: Continuation<Any?>): Any?
    }

    interface ReassignApi {
        fun reassign(request: Any?, continuation: Continuation<Any?>): Any?
    }

    object EmptyItems {
        /**
         * One shared empty list, so callers that need an empty item list need not allocate one.
         */
        @JvmField
        val instance: List<Any?> = emptyList()
    }

    object ArticleUiState {
        /**
         * Returns the state unchanged; values is ignored.
         */
        fun copyWith(state: Any?, vararg values: Any?): Any? = state
    }

    /** A value waiting to be submitted as a pair, with its handler (AuthStateSync stage 2). */
    class PendingUpdate(@JvmField val first: Any?, @JvmField val second: Any?)

    interface UpdateHandler {
        fun submit(first: Any?, second: Any?, message: String?)
    }

    object ChannelResults {
        /**
         * Yields the element of a successful result, or null when the result is a failure or the
         * channel is closed.
         */
        fun getOrNull(result: kotlinx.coroutines.channels.ChannelResult<Any?>): Any? = result.getOrNull()
    }

    object CoroutineBuilders {
        /**
         * The !! throws NullPointerException on a null scope before CoroutineLauncher is reached.
         */
        fun launchDefault(scope: CoroutineScope?, context: CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Function2<*, *, *>, defaults: Int) =
            CoroutineLauncher.launch(scope!!, context, start, block, defaults)
    }

    /** The JSON value of a stream (an error body), or null. */
    class JsonDecoder {
        /**
         * use closes the reader, and with it the stream, whether parsing succeeds or throws.
         */
        fun decode(stream: InputStream): Any? = stream.bufferedReader().use { com.google.gson.JsonParser.parseReader(it) }
    }
}

/** A Compose state of any value, as the compiled code declares the states it is handed. */
typealias AnyMutableState = androidx.compose.runtime.MutableState<Any?>

/** A channel of any element, as the compiled code declares it. */
typealias AnyChannel = kotlinx.coroutines.channels.Channel<Any?>

/**
 * An iterator over a channel of any element.
 */
typealias AnyChannelIterator = kotlinx.coroutines.channels.ChannelIterator<Any?>

/**
 * Inside the lambda, hasNext() resolves to ChannelIterator's member suspend function, because
 * members win over extensions, so this function does not call itself.
 */
fun kotlinx.coroutines.channels.ChannelIterator<*>.hasNext(continuation: Continuation<*>): Any? =
    callSuspending(continuation) { hasNext() }

/** The context of a running state machine. */
fun Continuation<*>.currentContext(): CoroutineContext = context

/**
 * Returns the element stored under the key, or null when the context has none.
 */
fun CoroutineContext.lookup(key: CoroutineContext.Key<*>): CoroutineContext.Element? = get(key)

fun CoroutineScope.scopeContext(): CoroutineContext = coroutineContext

/**
 * As with hasNext, join() inside the lambda is Job's member suspend function, run through
 * callSuspending with the given continuation.
 */
fun Job.join(continuation: Continuation<*>): Any? = callSuspending(continuation) { join() }

/** ListenableWorker's parameters (R8's field b) and WorkerParameters' id (a) and executor (b). */
val ListenableWorker.b: WorkerParameters
    get() = ListenableWorker::class.java.getDeclaredField("mWorkerParams").apply { isAccessible = true }.get(this) as WorkerParameters

/**
 * Returns the parameters' id.
 */
val WorkerParameters.a: UUID get() = id

/**
 * Casts backgroundExecutor to ExecutorService, so it throws ClassCastException when that executor
 * does not implement ExecutorService.
 */
val WorkerParameters.b: ExecutorService get() = backgroundExecutor as ExecutorService
