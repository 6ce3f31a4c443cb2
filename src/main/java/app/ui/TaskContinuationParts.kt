package app.ui

import android.view.View
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive

/*
 * What TaskContinuation's kinds work with, under the names the block uses (it imports them one by
 * one): the Kotlin runtime and kotlinx.coroutines calls in their compiled forms (a suspending call
 * takes the block as its continuation and may answer COROUTINE_SUSPENDED), the small types its
 * library-like kinds (interaction 0, 1, 27, 29; popup 5; image loading 8; work constraints 9;
 * flows and channels 10-15, 20-22, 28; dismiss 16; gestures 17, 25; scrolling 23; elevation 26;
 * pager 19) read, with only the members their lines read, and the members its app kinds (settings
 * 2 and 3, session 7, mentors 18, profile picture 24) read on the view models they run for.
 */
object TaskContinuationParts {
    /** Kotlin's NothingResult: the failure a resume of a call that never returns normally carries. */
    object NeverCompletes {
        fun failOnResume(result: Any?): Throwable = ResumableTaskParts.NothingResult.asThrowable(result)
    }

    object CoroutineHelpers {
        fun isActive(scope: CoroutineScope): Boolean = scope.isActive

        /** coroutineScope { block(this) }, the block being a compiled suspend lambda (scope, continuation). */
        @Suppress("UNCHECKED_CAST")
        fun runScoped(block: Any, continuation: Continuation<*>): Any? =
            callSuspending(continuation) { coroutineScope { callSuspendLambda(block as Function2<Any?, Any?, Any?>, this) } }

        /** The gesture block run on the pointer input scope, which it reads the pointer events from. */
        fun awaitGestures(scope: PointerInputScope, block: GestureBlock, continuation: Continuation<*>): Any? =
            block.invoke(scope, continuation)
    }

    fun CoroutineScope.currentContext(): CoroutineContext = coroutineContext

    val CoroutineDispatcher.immediate: CoroutineDispatcher get() = (this as MainCoroutineDispatcher).immediate

    // Kinds 0 and 1: an interaction emitted into a MutableInteractionSource.

    fun MutableInteractionSource.emit(interaction: Interaction, continuation: Continuation<*>): Any? =
        callSuspending(continuation) { emit(interaction) }

    // Kinds 2, 3 and 7: the settings' and the session's events, collected into EventHandler.

    /**
     * The settings screen's view model as kinds 2 and 3 read it: its event stream and its store (the
     * app's SettingsManager). No view model of the app offers that stream (nor the session's, kind
     * 7): what the items and status updates that EventHandler hands to NotificationManager2 hold is
     * in no source.
     */
    interface SettingsViewModel {
        val events: EventStream
        val store: SettingsManager
    }

    interface SessionViewModel {
        val events: EventStream
    }

    class EventStream(@JvmField val shared: SharedFlow<Any?>)

    fun SharedFlow<Any?>.collect(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
        callSuspending(continuation) { collect(collector) }

    /** Hands each event to EventHandler (a one-argument function), whose kind picks the callback. */
    class EventCollector(private val handler: Condition, private val kind: Int) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            handler.invoke(value)
        }
    }

    /** Preferences' edit: the block (a compiled suspend lambda) changes the preferences in place. */
    class DataTransform(@JvmField val block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?, private val kind: Int)

    fun DataStore<Preferences>.updateData(transform: DataTransform, continuation: Continuation<*>): Any? =
        callSuspending(continuation) { edit { callSuspendLambda(transform.block, it) } }

    /** The blocks of kinds 3 (the settings' edit under a key) and 15 (run on the main dispatcher). */
    class ScopedTask : Function2<Any?, Any?, Any?> {
        private val kind: Int

        constructor(key: String, completion: Continuation<*>?, kind: Int) {
            this.kind = kind
        }

        constructor(owner: Any?, keys: List<*>, values: Map<*, *>, completion: Continuation<*>?) {
            kind = 15
        }

        // The sources keep neither body: what kind 18 writes under the key, nor what kind 15 does
        // with the list and the map.
        override fun invoke(receiver: Any?, continuation: Any?): Any? =
            throw UnsupportedOperationException("ScopedTask kind $kind: its body is in no source")
    }

    object SavedValues {
        // What the settings keep of a key once it is written is in no source.
        fun remember(key: String): Unit = throw UnsupportedOperationException("SavedValues.remember($key) is in no source")
    }

    // Kind 4: a listener registered until the wait is cancelled.

    interface ListenerScope

    interface ListenerOwner {
        fun prepare()
    }

    class ListenerRegistry(@JvmField val owner: ListenerOwner) {
        @JvmField
        val current = AtomicReference<Any?>()
    }

    interface ListenerHost {
        val registry: ListenerRegistry
    }

    class RegisteredListener(@JvmField val registry: ListenerRegistry, @JvmField val owner: ListenerOwner)

    class CancelAction(@JvmField val scope: Any?, @JvmField val host: Any?, private val kind: Int)

    object Intercepts {
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()
    }

    /** kotlinx's CancellableContinuationImpl (internal to kotlinx) as kind 4 uses it: it waits until cancelled. */
    class CancellableWaiter(mode: Int, @JvmField val continuation: Continuation<Any?>) {
        @JvmField
        var cancelHandler: Any? = null

        fun initCancellability() = Unit

        fun onCancel(handler: Any?) {
            cancelHandler = handler
        }

        fun result(): Any? = COROUTINE_SUSPENDED
    }

    object CancelledWait {
        fun fail(): Nothing = throw IllegalStateException("the wait ended without cancellation")
    }

    // Kind 5: a popup repositioned after each frame.

    interface PopupLayout {
        val locationOnScreen: IntArray
        val isAttachedToWindow: Boolean
        val anchorView: View

        fun updatePosition()
    }

    object EmptyFrameCallback {
        @JvmField
        val INSTANCE: (Long) -> Unit = {}
    }

    object FrameClockMarker {
        @JvmField
        val KEY: CoroutineContext.Key<CoroutineContext.Element> = object : CoroutineContext.Key<CoroutineContext.Element> {}
    }

    object FrameClockErrors {
        fun raise(): Unit = throw IllegalStateException("a frame was awaited where no frame clock may run")
    }

    class FrameClock(private val clock: MonotonicFrameClock) {
        fun awaitFrame(callback: (Long) -> Unit, continuation: Continuation<*>): Any? =
            callSuspending(continuation) { clock.withFrameNanos(callback) }
    }

    object FrameClocks {
        fun of(context: CoroutineContext) = FrameClock(context[MonotonicFrameClock.Key]!!)
    }

    // Kind 8: an image request loaded into a painter.

    interface Loader

    interface DeferredData

    enum class ScaleMode { FIT, FILL }

    enum class PrecisionMode { EXACT, INEXACT }

    object ContentScaleDefaults {
        @JvmField
        val fit: ContentScale = ContentScale.Fit

        @JvmField
        val inside: ContentScale = ContentScale.Inside
    }

    interface DefinedValues {
        val sizeResolver: Any?
        val scale: ScaleMode?
        val precision: PrecisionMode?
    }

    interface LoadRequest {
        val defined: DefinedValues
        val data: Any?

        companion object {
            fun newBuilder(request: LoadRequest): RequestBuilder = RequestBuilder(request)
        }
    }

    class RequestBuilder(private val request: LoadRequest) {
        var target: Any? = null
        var sizeResolver: Any? = null
        var scale: ScaleMode? = null
        var precision: PrecisionMode? = null

        fun resetResolved() = Unit

        fun build(): LoadRequest = BuiltRequest(
            request.data, target, sizeResolver ?: request.defined.sizeResolver, scale ?: request.defined.scale,
            precision ?: request.defined.precision,
        )
    }

    /** A request as its builder left it: the data, the target it loads into and the values it defines. */
    class BuiltRequest(
        override val data: Any?, val target: Any?, override val sizeResolver: Any?, override val scale: ScaleMode?,
        override val precision: PrecisionMode?,
    ) : LoadRequest, DefinedValues {
        override val defined: DefinedValues get() = this
    }

    interface LoadingPainter {
        val imageLoader: State<Any?>
        val contentScale: ContentScale

        fun toPainter(drawable: Any): Painter
    }

    class PainterTarget(@JvmField val painter: LoadingPainter)

    class ExecuteBlock(@JvmField val loader: Any?, @JvmField val request: Any?, completion: Continuation<*>?, private val kind: Int)

    interface LoadResult

    class LoadSuccess(@JvmField val drawable: Any) : LoadResult

    class LoadFailure(@JvmField val drawable: Any?) : LoadResult

    class PainterSuccess(@JvmField val painter: Painter, @JvmField val result: LoadResult)

    class PainterFailure(@JvmField val painter: Painter?, @JvmField val result: LoadResult)

    // Kind 9: a work constraint's state sent into a channel while it is tracked.

    interface ConstraintTracker {
        val lock: Any
        val listeners: Any
        var currentState: Any?

        fun readSystemState(): Any?

        fun startTracking()
    }

    interface ConstraintController {
        val tracker: ConstraintTracker

        fun isConstrained(state: Any?): Boolean

        fun reason(): Int
    }

    open class ConstraintListener(@JvmField val controller: ConstraintController, @JvmField val channel: ProducerScope<Any?>)

    /** Run when the channel closes: the listener leaves the tracker's set. */
    class CloseAction(@JvmField val controller: ConstraintController, @JvmField val listener: Any?, private val kind: Int) : () -> Unit {
        override fun invoke() {
            synchronized(controller.tracker.lock) { (controller.tracker.listeners as MutableSet<*>).remove(listener) }
        }
    }

    class ConstraintsNotMet(@JvmField val reason: Int)

    class ConstraintsMet private constructor() {
        companion object {
            @JvmField
            val INSTANCE = ConstraintsMet()
        }
    }

    object TrackerTags {
        const val TAG = "ConstraintTracker"
    }

    object WorkLog {
        fun get() = this

        fun debug(tag: String, message: String) {
            android.util.Log.d(tag, message)
        }
    }

    object ChannelAwait {
        fun awaitClose(channel: ProducerScope<Any?>, action: CloseAction, continuation: Continuation<*>): Any? =
            callSuspending(continuation) { channel.awaitClose(action) }
    }

    // Kinds 10-14, 20-22 and 28: flows, channels and producers.

    interface ScopeOwner

    interface Completion {
        fun complete()
    }

    interface ScopeRunner {
        val owner: Any?
        val block: Any?
        val completion: Any?
    }

    class ScopedReceiver(@JvmField val owner: ScopeOwner?, @JvmField val context: CoroutineContext?)

    interface EventFlow {
        fun collect(collector: Any?, continuation: Continuation<*>): Any?
    }

    class ReceiverCollector(@JvmField val receiver: ScopedReceiver, private val kind: Int)

    interface ValueSink

    interface SourceFlow

    interface ValueFlow

    interface ValueCollector

    class SinkCollector(@JvmField val sink: ValueSink, private val kind: Int)

    object Flows {
        fun collect(flow: Any?, collector: Any?, continuation: Continuation<*>): Any? =
            callSuspending(continuation) { (flow as kotlinx.coroutines.flow.Flow<Any?>).collect(collector as FlowCollector<Any?>) }
    }

    interface ChannelSource {
        fun produceInto(channel: ProducerScope<Any?>, continuation: Continuation<*>): Any?
    }

    interface FlowSink

    interface FlowSource {
        fun collectInto(sink: FlowSink, continuation: Continuation<*>): Any?
    }

    interface ListReceiver

    interface ListDispatcher {
        companion object {
            fun dispatch(items: List<*>, receiver: ListReceiver, continuation: Continuation<*>): Any? =
                throw UnsupportedOperationException("the list's dispatch is in no source")
        }
    }

    class ValueBox(@JvmField val value: Any?)

    interface ProducerSink

    interface Producer {
        fun produceTo(sink: ProducerSink, continuation: Continuation<*>): Any?
    }

    // Kind 16: a swipe to dismiss returned to its rest.

    interface DragState {
        val offset: Float

        fun animateBy(delta: Float, continuation: Continuation<*>): Any?
    }

    /** The shown flag (a MutableState<Boolean>) as its compiled setter. */
    class ShownFlag(private val state: MutableState<Boolean>) {
        fun setValue(value: Boolean) {
            state.value = value
        }
    }

    class Visibility(@JvmField val shown: ShownFlag)

    interface DismissState {
        val dragState: DragState
        val visibility: Visibility
    }

    // Kinds 17 and 25: gestures.

    fun interface TapHandler {
        fun onTap(offset: androidx.compose.ui.geometry.Offset)
    }

    class TapCallback(private val handler: TapHandler, private val kind: Int) : (androidx.compose.ui.geometry.Offset) -> Unit {
        override fun invoke(offset: androidx.compose.ui.geometry.Offset) = handler.onTap(offset)
    }

    object TapGestures {
        /** detectTapGestures with its default mask: bit 2 leaves everything but onTap to its default. */
        fun detectTaps(scope: PointerInputScope, onDoubleTap: Any?, onTap: TapCallback, continuation: Continuation<*>, defaults: Int): Any? =
            callSuspending(continuation) { scope.detectTapGestures(onTap = onTap) }
    }

    fun interface GestureHandler {
        fun handle(scope: PointerInputScope, continuation: Continuation<*>): Any?
    }

    class GestureBlock(private val handler: GestureHandler, completion: Continuation<*>?, private val kind: Int) : Function2<Any?, Any?, Any?> {
        override fun invoke(scope: Any?, continuation: Any?): Any? = handler.handle(scope as PointerInputScope, continuation as Continuation<*>)
    }

    // Kind 23: scrolling as the user.

    interface ScrollHost {
        val scrollState: Any?
        val overscroll: Any?
    }

    class ScrollBlock(
        @JvmField val priority: MutatePriority,
        @JvmField val scrollState: Any?,
        @JvmField val block: Any?,
        @JvmField val overscroll: Any?,
        completion: Continuation<*>?,
    ) : Function2<Any?, Any?, Any?> {
        /** scroll(priority) { block(this) } on the scroll state. */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(scope: Any?, continuation: Any?): Any? = callSuspending(continuation as Continuation<*>) {
            (scrollState as androidx.compose.foundation.gestures.ScrollableState).scroll(priority) {
                callSuspendLambda(block as Function2<Any?, Any?, Any?>, this)
            }
        }
    }

    // Kinds 26, 27 and 29: a button's elevation following its interactions.

    interface ElevationSpec {
        val defaultElevation: Float
    }

    interface InteractionEvent

    interface ElevationState {
        var defaultElevation: Float
        var pressedElevation: Float
        var hoveredElevation: Float
        var focusedElevation: Float

        fun animateToTarget(continuation: Continuation<*>): Any?

        fun applyInteraction(event: InteractionEvent, continuation: Continuation<*>): Any?
    }

    interface InteractionSnapshot

    interface InteractionSourceHolder {
        fun interactions(): EventFlow
    }

    class InteractionCollector(@JvmField val collected: MutableList<Any?>, @JvmField val snapshot: InteractionSnapshot, private val kind: Int)

    // Kind 19: a pager's exclusive move.

    interface ControllerTarget

    interface PagerController {
        fun isAtStart(): Boolean

        fun isAtEnd(): Boolean

        fun runExclusive(flag: Boolean, block: ControllerBlock, continuation: Continuation<*>): Any?
    }

    class ControllerBlock(@JvmField val forward: Boolean, @JvmField val controller: PagerController, completion: Continuation<*>?, @JvmField val target: ControllerTarget)

    // Kind 18: the mentors (MentorsViewModel) read under the names of the block.

    object MentorCalls {
        /** All mentors (no accent given: bit 2 of the default mask). */
        fun getMentorsDefault(api: MentorsApi, accent: String?, continuation: Continuation<*>, defaults: Int): Any? =
            callSuspending(continuation) { api.getMentors(accent ?: "") }
    }

    object ItemMapper {
        fun mapAttributes(attributes: Any?): Any? = attributes
    }

    object EmptyItems {
        @JvmField
        val INSTANCE: List<Any?> = emptyList()
    }

    fun MutableStateFlow<BaseState>.updateState(expected: Any?, value: BaseState) {
        this.value = value
    }

    // Kind 24: the profile picture's upload.

    fun <T> MutableStateFlow<T>.post(value: T) {
        this.value = value
    }
}

/** Kind 24's upload, run on the IO dispatcher: the picture at uri becomes the user's profile picture. */
class UploadBlock(private val viewModel: ProfileViewModel, private val uri: android.net.Uri, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        callSuspending(continuation as Continuation<*>) { viewModel.sendPicture(uri) }
}
