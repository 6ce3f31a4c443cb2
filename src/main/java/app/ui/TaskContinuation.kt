/*
 * One suspend-lambda class backs many small coroutine blocks: the Byte kind picks the block, and
 * argument and holder carry the values that block captured. A launch calls invoke with a value and
 * a completion, and invoke asks create for a fresh instance of the same kind before running its
 * first step. Block kinds that capture two values copy both into the new instance; block kinds
 * that take a receiver copy holder and store the invoke value in argument. invokeSuspend then
 * dispatches on kind, and each branch follows the same steps: rethrow any failure in result, set
 * started, make one suspending call, and on resumption skip straight to the finishing code. Kinds
 * 4, 5 and 8 write argument again before suspending so the resumed pass can read back what it
 * needs.
 */
package app.ui

import app.ui.SuspendMarker as CoroutineStatus
import kotlinx.coroutines.CoroutineScope as LaunchOwner
import kotlinx.coroutines.CoroutineScope as TaskScope
import app.ui.AnyProducer as ProducerChannel
import app.ui.HttpResult as ApiResponse
import retrofit2.HttpException as ApiException
import app.ui.ProfileViewModel as ProfileUploadViewModel
import app.ui.UsernameStatus as UploadStatus
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionEmitter
import androidx.compose.foundation.interaction.Interaction as StartInteraction
import androidx.compose.foundation.interaction.Interaction as EndInteraction
import androidx.compose.foundation.MutatePriority as ScrollPriority
import androidx.compose.ui.input.pointer.PointerInputScope as PointerScope
import app.ui.ResumableTaskParts.Launcher as ContextSwitch
import app.ui.ResumableTaskParts.IoDispatcher
import app.ui.ResumableTaskParts.CollectionSizes
import app.ui.TaskContinuationParts.MentorCalls as MentorsApi
import app.ui.TaskContinuationParts.NeverCompletes
import app.ui.TaskContinuationParts.CoroutineHelpers
import app.ui.TaskContinuationParts.currentContext
import app.ui.TaskContinuationParts.immediate
import app.ui.TaskContinuationParts.emit
import app.ui.TaskContinuationParts.SettingsViewModel
import app.ui.TaskContinuationParts.SessionViewModel
import app.ui.TaskContinuationParts.collect
import app.ui.TaskContinuationParts.EventCollector
import app.ui.TaskContinuationParts.DataTransform
import app.ui.TaskContinuationParts.updateData
import app.ui.TaskContinuationParts.ScopedTask
import app.ui.TaskContinuationParts.SavedValues
import app.ui.TaskContinuationParts.ListenerScope
import app.ui.TaskContinuationParts.ListenerHost
import app.ui.TaskContinuationParts.RegisteredListener
import app.ui.TaskContinuationParts.CancelAction
import app.ui.TaskContinuationParts.Intercepts
import app.ui.TaskContinuationParts.CancellableWaiter
import app.ui.TaskContinuationParts.CancelledWait
import app.ui.TaskContinuationParts.PopupLayout
import app.ui.TaskContinuationParts.EmptyFrameCallback
import app.ui.TaskContinuationParts.FrameClockMarker
import app.ui.TaskContinuationParts.FrameClockErrors
import app.ui.TaskContinuationParts.FrameClocks
import app.ui.TaskContinuationParts.Loader
import app.ui.TaskContinuationParts.DeferredData
import app.ui.TaskContinuationParts.ScaleMode
import app.ui.TaskContinuationParts.PrecisionMode
import app.ui.TaskContinuationParts.ContentScaleDefaults
import app.ui.TaskContinuationParts.LoadRequest
import app.ui.TaskContinuationParts.LoadingPainter
import app.ui.TaskContinuationParts.PainterTarget
import app.ui.TaskContinuationParts.ExecuteBlock
import app.ui.TaskContinuationParts.LoadResult
import app.ui.TaskContinuationParts.LoadSuccess
import app.ui.TaskContinuationParts.LoadFailure
import app.ui.TaskContinuationParts.PainterSuccess
import app.ui.TaskContinuationParts.PainterFailure
import app.ui.TaskContinuationParts.ConstraintController
import app.ui.TaskContinuationParts.ConstraintListener
import app.ui.TaskContinuationParts.CloseAction
import app.ui.TaskContinuationParts.ConstraintsNotMet
import app.ui.TaskContinuationParts.ConstraintsMet
import app.ui.TaskContinuationParts.TrackerTags
import app.ui.TaskContinuationParts.WorkLog
import app.ui.TaskContinuationParts.ChannelAwait
import app.ui.TaskContinuationParts.ScopeOwner
import app.ui.TaskContinuationParts.Completion
import app.ui.TaskContinuationParts.ScopeRunner
import app.ui.TaskContinuationParts.ScopedReceiver
import app.ui.TaskContinuationParts.EventFlow
import app.ui.TaskContinuationParts.ReceiverCollector
import app.ui.TaskContinuationParts.ValueSink
import app.ui.TaskContinuationParts.SourceFlow
import app.ui.TaskContinuationParts.ValueFlow
import app.ui.TaskContinuationParts.ValueCollector
import app.ui.TaskContinuationParts.SinkCollector
import app.ui.TaskContinuationParts.Flows
import app.ui.TaskContinuationParts.ChannelSource
import app.ui.TaskContinuationParts.FlowSink
import app.ui.TaskContinuationParts.FlowSource
import app.ui.TaskContinuationParts.ListReceiver
import app.ui.TaskContinuationParts.ListDispatcher
import app.ui.TaskContinuationParts.ValueBox
import app.ui.TaskContinuationParts.ProducerSink
import app.ui.TaskContinuationParts.Producer
import app.ui.TaskContinuationParts.DismissState
import app.ui.TaskContinuationParts.TapHandler
import app.ui.TaskContinuationParts.TapCallback
import app.ui.TaskContinuationParts.TapGestures
import app.ui.TaskContinuationParts.GestureHandler
import app.ui.TaskContinuationParts.GestureBlock
import app.ui.TaskContinuationParts.ScrollHost
import app.ui.TaskContinuationParts.ScrollBlock
import app.ui.TaskContinuationParts.ElevationSpec
import app.ui.TaskContinuationParts.InteractionEvent
import app.ui.TaskContinuationParts.ElevationState
import app.ui.TaskContinuationParts.InteractionSnapshot
import app.ui.TaskContinuationParts.InteractionSourceHolder
import app.ui.TaskContinuationParts.InteractionCollector
import app.ui.TaskContinuationParts.ControllerTarget
import app.ui.TaskContinuationParts.PagerController
import app.ui.TaskContinuationParts.ControllerBlock
import app.ui.TaskContinuationParts.ItemMapper
import app.ui.TaskContinuationParts.EmptyItems
import app.ui.TaskContinuationParts.updateState
import app.ui.TaskContinuationParts.post
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.galtaza.R
import com.galtaza.data.network.dto.strapi.StrapiDataItem
import com.galtaza.data.network.dto.strapi.StrapiListResponse

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject

/**
 * One continuation class serves many suspend blocks. kind selects which block runs, argument and
 * holder carry its captured values, and started records whether the single suspension point has
 * been passed.
 * Kind 6, MediaViewModel.loadThumbnail's block, is ThumbnailTask.
 */
class TaskContinuation : SuspendLambdaBase, TwoArgFunction {

    /**
     * Set to true just before the block's suspending call. A resumed invokeSuspend sees it and
     * takes the post-suspension path instead of repeating the setup. Instances built by create
     * begin false, because no constructor sets it.
     */
    @JvmField
    var started = false

    /**
     * Chooses both the constructor shape used in create and the branch run in invokeSuspend. Kinds
     * 20 to 28 are routed to the private helpers, and create maps any kind it does not list to 29.
     */
    @JvmField
    val kind: Byte

    /**
     * First captured value. For kinds 4, 5, 8, 9, 10, 13, 14, 20, 22, 25 and 28 it is the value
     * passed to invoke, such as a scope, channel or request. It is mutable because create assigns
     * it after construction, and because kind 8 replaces the request with the painter before
     * suspending.
     */
    @JvmField
    var argument: Any? = null

    /**
     * Second captured value, fixed at construction. For the receiver-style kinds it is the only
     * value carried over from the launching instance.
     */
    @JvmField
    val holder: Any?

    constructor(owner: LaunchOwner?, list: List<*>?, map: Map<*, *>?, continuation: CoroutineContinuation?) : super(2, continuation) {
        // Fixes kind at 15 and stores the list in argument and the map in holder, matching what
        // branch 15 reads back.
        kind = 15
        argument = list
        holder = map
    }

    /**
     * Used for receiver-style kinds. create fills argument with the invoke value right after
     * calling this.
     */
    constructor(holder: Any?, continuation: CoroutineContinuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.holder = holder
    }

    /**
     * Used for kinds that capture two values up front. create copies both from the running
     * instance into each new one.
     */
    constructor(argument: Any?, holder: Any?, continuation: CoroutineContinuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.argument = argument
        this.holder = holder
    }

    /**
     * Kind 27 passes the captured interaction event to the elevation state. If applyInteraction
     * parks, the resumed pass only checks result and then returns Unit.
     */
    private fun applyInteractionEvent(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val state = argument as ElevationState
            val event = holder as InteractionEvent
            // Set before the call, so a resumption enters the started path rather than calling
            // applyInteraction a second time.
            started = true
            val outcome = state.applyInteraction(event, this)
            val suspended = CoroutineStatus.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 28 collects the captured event flow, using a ReceiverCollector built around the
     * receiver that invoke supplied. It finishes with Unit once collection returns or resumes.
     */
    private fun collectEvents(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val receiver = argument as ScopedReceiver
            val events = holder as EventFlow
            val collector = ReceiverCollector(receiver, 4)
            started = true
            val outcome = events.collect(collector, this)
            val suspended = CoroutineStatus.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 20 hands the captured list and the invoking receiver to ListDispatcher.dispatch. It
     * returns Unit after dispatch returns or resumes without failure.
     */
    private fun dispatchList(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val receiver = argument as ListReceiver
            val items = holder as List<*>
            started = true
            val outcome = ListDispatcher.Companion.dispatch(items, receiver, this)
            val suspended = CoroutineStatus.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 21 unwraps the ValueBox and calls the captured two-argument block with its value.
     * Unlike most kinds, the block's own return value becomes this coroutine's result.
     */
    private fun invokeBoxed(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
            // On resume the value the block resumed with is passed through unchanged instead of
            // being replaced by Unit.
            return result
        }
        ResultChecks.throwOnFailure(result)
        val block = argument as TwoArgFunction
        val value = (holder as ValueBox).value
        started = true
        // Returned without comparing to COROUTINE_SUSPENDED, so a parked block propagates
        // suspension to the caller directly.
        return block.invoke(value, this)
    }

    /**
     * Kind 22 lets the captured producer write into the sink that invoke supplied. It completes
     * with Unit after produceTo finishes.
     */
    private fun produceToSink(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val sink = argument as ProducerSink
            val producer = holder as Producer
            started = true
            val outcome = producer.produceTo(sink, this)
            val suspended = CoroutineStatus.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 23 reads the host's scroll state and overscroll once, then runs the captured block in a
     * new scope through a ScrollBlock marked with UserInput priority.
     */
    private fun scrollAsUser(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val host = argument as ScrollHost
            val scrollState = host.scrollState
            val overscroll = host.overscroll
            val block = holder as SuspendBlock
            started = true
            val outcome = CoroutineHelpers.runScoped(
                ScrollBlock(ScrollPriority.UserInput, scrollState, block, overscroll, null), this
            )
            val suspended = CoroutineStatus.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 24 announces the upload on the view model's status, then runs UploadBlock for the
     * captured URI on the IO dispatcher via withContext. It returns Unit once that block
     * completes.
     */
    private fun uploadProfilePic(result: Any?): Any? {
        val viewModel = argument as ProfileUploadViewModel
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // Posted before switching dispatchers, so observers see the uploading status while the
            // IO work runs. Only the first pass posts it, so a resumption does not repeat it.
            viewModel.status.post(UploadStatus.PROFILE_PIC_UPLOADING)
            val upload = UploadBlock(viewModel, holder as Uri, null)
            started = true
            val outcome = ContextSwitch.withContext(IoDispatcher.INSTANCE, upload, this)
            val suspended = CoroutineStatus.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 25 wraps the captured gesture handler in a GestureBlock and awaits gestures in the
     * pointer scope that invoke supplied.
     */
    private fun detectGestures(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val scope = argument as PointerScope
            val block = GestureBlock(holder as GestureHandler, null, 1)
            started = true
            val outcome = CoroutineHelpers.awaitGestures(scope, block, this)
            val suspended = CoroutineStatus.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 26 configures the elevation state and then animates it toward its target, returning
     * Unit when the animation call returns or resumes.
     */
    private fun animateElevation(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        if (started) {
            ResultChecks.throwOnFailure(result)
            return unit
        }
        ResultChecks.throwOnFailure(result)
        val state = argument as ElevationState
        val defaultElevation = (holder as ElevationSpec).defaultElevation
        started = true
        state.defaultElevation = defaultElevation
        // Pressed and focused use 6.0f and hovered uses 8.0f whatever the spec holds. Only
        // defaultElevation comes from the ElevationSpec.
        state.pressedElevation = 6.0f
        state.hoveredElevation = 8.0f
        state.focusedElevation = 6.0f
        val outcome = state.animateToTarget(this)
        val suspended = CoroutineStatus.COROUTINE_SUSPENDED
        if (outcome == suspended) {
            return suspended
        }
        return unit
    }

    /**
     * Launch entry point. A fresh instance from create runs the block, so this instance's started
     * flag and argument stay untouched and can be launched again. The first step gets Unit as its
     * initial result.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val task = create(continuation as CoroutineContinuation?, value) as TaskContinuation
        return when (kind.toInt()) {
            // these blocks never complete normally
            2, 4, 7 -> {
                // The first step's return value is dropped, so the caller receives
                // COROUTINE_SUSPENDED for these three kinds whatever that step returned.
                task.invokeSuspend(UnitValue.INSTANCE)
                CoroutineStatus.COROUTINE_SUSPENDED
            }
            else -> task.invokeSuspend(UnitValue.INSTANCE)
        }
    }

    /**
     * Builds the per-launch copy of the block. For example, kind 9 launched with channel c
     * produces an instance whose holder is the ConstraintController and whose argument is c.
     */
    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val holder = this.holder
        when (kind.toInt()) {
            0 -> return TaskContinuation(argument as InteractionEmitter, holder as StartInteraction, completion, 0)
            1 -> return TaskContinuation(argument as InteractionEmitter, holder as EndInteraction, completion, 1)
            2 -> return TaskContinuation(argument as SettingsViewModel, holder as EventHandler, completion, 2)
            3 -> return TaskContinuation(argument as SettingsViewModel, holder as String, completion, 3)
            4 -> {
                val task = TaskContinuation(holder as ListenerHost, completion, 4)
                task.argument = value
                return task
            }
            5 -> {
                val task = TaskContinuation(holder as PopupLayout, completion, 5)
                task.argument = value
                return task
            }
            7 -> return TaskContinuation(argument as SessionViewModel, holder as EventHandler, completion, 7)
            8 -> {
                val task = TaskContinuation(holder as LoadingPainter, completion, 8)
                task.argument = value
                return task
            }
            9 -> {
                val task = TaskContinuation(holder as ConstraintController, completion, 9)
                task.argument = value
                return task
            }
            10 -> {
                val task = TaskContinuation(holder as ScopeRunner, completion, 10)
                task.argument = value
                return task
            }
            11 -> return TaskContinuation(argument as SourceFlow, holder as ValueSink, completion, 11)
            12 -> return TaskContinuation(argument as ValueFlow, holder as ValueCollector, completion, 12)
            13 -> {
                val task = TaskContinuation(holder as ChannelSource, completion, 13)
                task.argument = value
                return task
            }
            14 -> {
                val task = TaskContinuation(holder as FlowSource, completion, 14)
                task.argument = value
                return task
            }
            // Goes through the kind 15 constructor, which sets kind itself. The null fills the
            // owner parameter.
            15 -> return TaskContinuation(null, argument as List<*>, holder as Map<*, *>, completion)
            16 -> return TaskContinuation(argument as DismissState, holder as Runnable, completion, 16)
            17 -> return TaskContinuation(argument as PointerScope, holder as TapHandler, completion, 17)
            18 -> return TaskContinuation(argument as MentorsViewModel, holder as String, completion, 18)
            19 -> return TaskContinuation(argument as PagerController, holder as ControllerTarget, completion, 19)
            20 -> {
                val task = TaskContinuation(holder as List<*>, completion, 20)
                task.argument = value
                return task
            }
            21 -> return TaskContinuation(argument as TwoArgFunction, holder as ValueBox, completion, 21)
            22 -> {
                val task = TaskContinuation(holder as Producer, completion, 22)
                task.argument = value
                return task
            }
            23 -> return TaskContinuation(argument as ScrollHost, holder as SuspendBlock, completion, 23)
            24 -> return TaskContinuation(argument as ProfileUploadViewModel, holder as Uri, completion, 24)
            25 -> {
                val task = TaskContinuation(holder as GestureHandler, completion, 25)
                task.argument = value
                return task
            }
            26 -> return TaskContinuation(argument as ElevationState, holder as ElevationSpec, completion, 26)
            27 -> return TaskContinuation(argument as ElevationState, holder as InteractionEvent, completion, 27)
            28 -> {
                val task = TaskContinuation(holder as EventFlow, completion, 28)
                task.argument = value
                return task
            }
            else -> return TaskContinuation(argument as InteractionSourceHolder, holder as InteractionSnapshot, completion, 29)
        }
    }

    /**
     * Runs one step of the block chosen by kind. result is Unit on the first call, and afterwards
     * it is the value or failure the suspended call resumed with. Each branch returns
     * COROUTINE_SUSPENDED when its call parks, and the resumption re-enters here with started
     * already true.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineStatus.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Kind 0 emits the captured start interaction into the emitter; kind 1 below does the
            // same for the end interaction. Both return Unit after emit returns or resumes.
            0 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val emitter = argument as InteractionEmitter
                    val interaction = holder as StartInteraction
                    started = true
                    if (emitter.emit(interaction, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val emitter = argument as InteractionEmitter
                    val interaction = holder as EndInteraction
                    started = true
                    if (emitter.emit(interaction, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                // collecting the event stream never completes
                if (started) {
                    // On resume this branch never returns a value. It throws whatever
                    // NeverCompletes.failOnResume builds from result.
                    throw NeverCompletes.failOnResume(result)
                }
                ResultChecks.throwOnFailure(result)
                val events = (argument as SettingsViewModel).events
                val collector = EventCollector(holder as EventHandler, 0)
                started = true
                // The return value of collect is ignored, and the branch reports suspension
                // unconditionally.
                events.shared.collect(collector, this)
                return suspended
            }
            // Kind 3 writes to the settings data store through updateData, using a ScopedTask edit
            // built from the captured key. After the write, on both the direct and the resumed
            // path, it records the key in SavedValues.
            3 -> {
                val unit = UnitValue.INSTANCE
                val key = holder as String
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = (argument as SettingsViewModel).store
                    started = true
                    // The data store is looked up from the store's own context each time the block
                    // runs.
                    val dataStore = store.dataStore(store.context)
                    val edit = ScopedTask(key, null, 18)
                    val updated = dataStore.updateData(DataTransform(edit, null, 1), this)
                    if (updated == suspended) {
                        return suspended
                    }
                }
                // Reached only after updateData has returned or resumed without failure, so the
                // key is recorded only for a completed write.
                SavedValues.remember(key)
                return unit
            }
            // Kind 4 registers a listener on the host's registry and parks on a cancellable
            // waiter. When that wait is cancelled, CancelAction receives the scope and host.
            4 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = argument as ListenerScope
                    val host = holder as ListenerHost
                    argument = scope
                    started = true
                    // The waiter resumes the intercepted form of this continuation, which is the
                    // one bound to its dispatcher.
                    val waiter = CancellableWaiter(1, Intercepts.intercepted(this))
                    // Must run before onCancel is attached, so the cancellation of the surrounding
                    // job reaches the waiter.
                    waiter.initCancellability()
                    val registry = host.registry
                    val owner = registry.owner
                    // The owner is prepared before the new listener is published into
                    // registry.current, so the listener is only ever set on a prepared owner.
                    owner.prepare()
                    val listener = RegisteredListener(registry, owner)
                    registry.current.set(listener)
                    waiter.onCancel(CancelAction(scope, host, 2))
                    if (waiter.result() == suspended) {
                        return suspended
                    }
                }
                // Reaching here means the wait ended. This path ends in CancelledWait.fail rather
                // than producing a value.
                CancelledWait.fail()
                return null
            }
            5 -> {
                // The coroutine context is read once, and both passes use it to find the frame
                // clock.
                val frameContext = this.context
                var scope: TaskScope
                var resumed: Boolean
                // resumed is true only when coming back from awaitFrame. That sends the loop
                // straight to the position check before the next wait.
                if (started) {
                    scope = argument as TaskScope
                    ResultChecks.throwOnFailure(result)
                    resumed = true
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = argument as TaskScope
                    resumed = false
                }
                // after every frame, reposition the popup if its anchor moved on screen
                while (true) {
                    if (resumed) {
                        val popup = holder as PopupLayout
                        // The array holds the last recorded position, and getLocationOnScreen
                        // overwrites it in place, so the old coordinates are copied out first. For
                        // example, a stored (100, 200) and an anchor now at (100, 240) differ in
                        // Y, so updatePosition runs.
                        val location = popup.locationOnScreen
                        // A detached popup skips the comparison but still waits for the next
                        // frame.
                        if (popup.isAttachedToWindow) {
                            val oldX = location[0]
                            val oldY = location[1]
                            popup.anchorView.getLocationOnScreen(location)
                            if (oldX != location[0] || oldY != location[1]) {
                                popup.updatePosition()
                            }
                        }
                        resumed = false
                        continue
                    }
                    // The loop ends with Unit only once the scope is no longer active. This is
                    // checked before every frame wait.
                    if (!CoroutineHelpers.isActive(scope)) {
                        return UnitValue.INSTANCE
                    }
                    val callback = EmptyFrameCallback.INSTANCE
                    argument = scope
                    started = true
                    // A FrameClockMarker in the context makes the branch raise through
                    // FrameClockErrors and return null instead of waiting.
                    if (frameContext.get(FrameClockMarker.KEY) != null) {
                        FrameClockErrors.raise()
                        return null
                    }
                    // The frame callback does nothing; the frame only serves as the trigger for
                    // the next position check.
                    if (FrameClocks.of(frameContext).awaitFrame(callback, this) == suspended) {
                        return suspended
                    }
                    resumed = true
                }
            }
            // Same shape as kind 2, but reads the session view model's events and builds the
            // EventCollector with 1 instead of 0.
            7 -> {
                // collecting the event stream never completes
                if (started) {
                    throw NeverCompletes.failOnResume(result)
                }
                ResultChecks.throwOnFailure(result)
                val events = (argument as SessionViewModel).events
                val collector = EventCollector(holder as EventHandler, 1)
                started = true
                events.shared.collect(collector, this)
                return suspended
            }
            // Kind 8 rebuilds the painter's load request with the painter as its target. It fills
            // in the size resolver, scale and precision where the request left them undefined,
            // runs the load, and maps the outcome to a success or failure painter state.
            8 -> {
                var painter = holder as LoadingPainter
                val outcome: Any?
                if (started) {
                    // The first pass stored the painter in argument just before suspending,
                    // because argument held the request until then.
                    painter = argument as LoadingPainter
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val request = argument as LoadRequest
                    val loader = painter.imageLoader.value as Loader
                    val builder = LoadRequest.newBuilder(request)
                    builder.target = PainterTarget(painter)
                    builder.resetResolved()
                    val defined = request.defined
                    // Only when the request defines no size resolver does the painter also become
                    // the size source.
                    if (defined.sizeResolver == null) {
                        builder.sizeResolver = PainterTarget(painter)
                        builder.resetResolved()
                    }
                    if (defined.scale == null) {
                        val contentScale = painter.contentScale
                        // Fit and inside content scales load with FIT; any other content scale,
                        // such as crop, gets FILL.
                        builder.scale = if (contentScale == ContentScaleDefaults.fit || contentScale == ContentScaleDefaults.inside) {
                            ScaleMode.FIT
                        } else {
                            ScaleMode.FILL
                        }
                    }
                    // Any precision other than an explicit EXACT, including an undefined one,
                    // becomes INEXACT.
                    if (defined.precision != PrecisionMode.EXACT) {
                        builder.precision = PrecisionMode.INEXACT
                    }
                    val built = builder.build()
                    argument = painter
                    started = true
                    // Deferred data is resolved in a new scope. All other data is executed on the
                    // immediate main dispatcher through withContext.
                    outcome = if (built.data is DeferredData) {
                        CoroutineHelpers.runScoped(SuspendBlock(built, loader, null, 28), this)
                    } else {
                        ContextSwitch.withContext(MainDispatcherHolder.dispatcher.immediate, ExecuteBlock(loader, built, null, 2), this)
                    }
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                // A result that is neither a success nor a failure reaches the else branch and
                // throws.
                val loadResult = outcome as LoadResult
                when (loadResult) {
                    is LoadSuccess -> return PainterSuccess(painter.toPainter(loadResult.drawable), loadResult)
                    is LoadFailure -> {
                        val drawable = loadResult.drawable
                        // A failure keeps a painter only when the result carries a drawable;
                        // otherwise the painter is null.
                        val failurePainter = if (drawable != null) painter.toPainter(drawable) else null
                        return PainterFailure(failurePainter, loadResult)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 9 registers a listener on the constraint tracker under the tracker's lock and
            // sends the current constraint state to the channel. It then suspends in
            // ChannelAwait.awaitClose with a CloseAction built from the controller and that same
            // listener.
            9 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val channel = argument as ProducerChannel
                    val controller = holder as ConstraintController
                    val listener = ConstraintListener(controller, channel)
                    val tracker = controller.tracker
                    synchronized(tracker.lock) {
                        // add on a LinkedHashSet returns false for a listener already present. In
                        // that case nothing is started or sent.
                        if ((tracker.listeners as LinkedHashSet<Any?>).add(listener)) {
                            // The first listener starts the tracker: it reads the system state,
                            // logs it and calls startTracking. Later listeners reuse the stored
                            // currentState.
                            if ((tracker.listeners as LinkedHashSet<*>).size == 1) {
                                tracker.currentState = tracker.readSystemState()
                                WorkLog.get().debug(
                                    TrackerTags.TAG,
                                    tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                                )
                                tracker.startTracking()
                            }
                            // isConstrained returning true means the constraints are not met, so
                            // the channel gets ConstraintsNotMet with the controller's reason;
                            // otherwise it gets ConstraintsMet.
                            val state = if (controller.isConstrained(tracker.currentState)) {
                                ConstraintsNotMet(controller.reason())
                            } else {
                                ConstraintsMet.INSTANCE
                            }
                            // trySend never suspends, which matters inside synchronized. A full or
                            // closed channel returns a failed result that is not checked here.
                            channel.trySend(state)
                        }
                    }
                    val closeAction = CloseAction(holder as ConstraintController, listener, 3)
                    started = true
                    if (ChannelAwait.awaitClose(channel, closeAction, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Kind 10 runs the runner's block with a ScopedReceiver built from the runner's owner
            // and the invoking scope's context. It then completes the runner's Completion.
            10 -> {
                val runner = holder as ScopeRunner
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = argument as TaskScope
                    val receiver = ScopedReceiver(runner.owner as ScopeOwner, scope.currentContext())
                    val block = runner.block as TwoArgFunction
                    started = true
                    // Completion is only reached after the block returns or resumes successfully.
                    // A failure rethrown by throwOnFailure skips it.
                    if (block.invoke(receiver, this) == suspended) {
                        return suspended
                    }
                }
                (runner.completion as Completion).complete()
                return UnitValue.INSTANCE
            }
            // Kind 11 collects the captured source flow through a SinkCollector built around the
            // captured sink.
            11 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = argument as SourceFlow
                    val collector = SinkCollector(holder as ValueSink, 7)
                    started = true
                    if (Flows.collect(flow, collector, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Kind 12 collects the flow with the captured collector exactly as given.
            12 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = argument as ValueFlow
                    val collector = holder as ValueCollector
                    started = true
                    if (Flows.collect(flow, collector, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Kind 13 lets the captured source produce into the channel that invoke supplied.
            13 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val channel = argument as ProducerChannel
                    val source = holder as ChannelSource
                    started = true
                    if (source.produceInto(channel, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Kind 14 lets the captured source collect into the sink that invoke supplied.
            14 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sink = argument as FlowSink
                    val source = holder as FlowSource
                    started = true
                    if (source.collectInto(sink, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Kind 15 runs a ScopedTask over the captured list and map on the main dispatcher,
            // finishing with Unit after withContext returns.
            15 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dispatcher = MainDispatcherHolder.dispatcher
                    val task = ScopedTask(null, argument as List<*>, holder as Map<*, *>, null)
                    started = true
                    if (ContextSwitch.withContext(dispatcher, task, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Kind 16 animates the drag offset back to zero, then hides the view and runs the
            // captured Runnable.
            16 -> {
                val unit = UnitValue.INSTANCE
                val dismiss = argument as DismissState
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val drag = dismiss.dragState
                    started = true
                    // animateBy takes a delta, so passing 0 minus the offset lands on zero. For
                    // example, an offset of 120f animates by -120f.
                    val animated = drag.animateBy(0.0f - drag.offset, this)
                    if (animated == suspended) {
                        return suspended
                    }
                }
                // Runs only after the animation completed without failure. The shown flag is
                // cleared before the callback runs.
                dismiss.visibility.shown.setValue(false)
                (holder as Runnable).run()
                return unit
            }
            // Kind 17 detects taps in the pointer scope, using a TapCallback built around the
            // captured handler.
            17 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = argument as PointerScope
                    val handler = holder as TapHandler
                    val callback = TapCallback(handler, 1)
                    started = true
                    if (TapGestures.detectTaps(scope, null, callback, this, 7) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Kind 18 publishes a loading state and requests mentors for the captured query. It
            // then publishes a success state or an error state whose text depends on how the
            // request failed.
            18 -> {
                // Fallback detail used when the error body is missing or has no readable detail
                // field.
                var message = "Unknown error."
                val viewModel = argument as MentorsViewModel
                val context = viewModel.context
                val state = viewModel.state
                var response: Any? = result
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    // Kept outside the try and guarded by started, so loading is posted once
                    // before the request and not again on resume.
                    state.updateState(null, LoadingState.INSTANCE)
                }
                try {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val api = viewModel.api
                        val query = holder as String
                        started = true
                        // If this call parks, response later holds result, and the throwOnFailure
                        // inside the try rethrows any request failure. That failure then reaches
                        // the catch clauses below.
                        response = MentorsApi.getMentorsDefault(api, query, this, 28)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    val apiResponse = response as ApiResponse
                    // A non-successful HTTP status skips to the error-body parsing below.
                    if (apiResponse.raw.isSuccessful()) {
                        val body = apiResponse.body as StrapiListResponse<*>?
                        if (body != null && !body.data.isEmpty()) {
                            val data: Iterable<*> = body.data
                            // Capacity comes from the data's size when it is a collection, and is
                            // 10 otherwise.
                            val list = ArrayList<Any?>(CollectionSizes.sizeOrDefault(data, 10))
                            val iterator = data.iterator()
                            if (!iterator.hasNext()) {
                                state.updateState(null, SuccessState(list))
                                return UnitValue.INSTANCE
                            }
                            val item = iterator.next() as StrapiDataItem<*>
                            item.id
                            ItemMapper.mapAttributes(item.attributes)
                            // mapping an item never completes normally; the failure is reported below
                            throw NullPointerException()
                        }
                        state.updateState(null, SuccessState(EmptyItems.INSTANCE))
                        return UnitValue.INSTANCE
                    }
                    // The error body is read as text once. It is null when the response carries
                    // none.
                    val errorBody = apiResponse.errorBody?.string()
                    if (errorBody != null) {
                        try {
                            // Only a string field named detail replaces the default message.
                            // Invalid JSON or a missing field throws, and the catch keeps the
                            // default.
                            val detail = JSONObject(errorBody).getString("detail")
                            if (detail != null) {
                                message = detail
                            }
                        } catch (e: Exception) {
                            // keep the default message when the body has no readable detail
                        }
                    }
                    // For example, a missing detail with status 500 gives the
                    // failed_to_load_mentors string formatted with "Unknown error." and 500.
                    val error = ErrorState(context.getString(R.string.failed_to_load_mentors, message, apiResponse.raw.code))
                    state.updateState(null, error)
                } catch (e: IOException) {
                    state.updateState(null, ErrorState(context.getString(R.string.network_error, e.message)))
                } catch (e: ApiException) {
                    // The HTTP exception is caught before the general Exception handler, so HTTP
                    // failures get the api_error string.
                    state.updateState(null, ErrorState(context.getString(R.string.api_error, e.message)))
                } catch (e: Exception) {
                    // Any other failure uses its localized message, or the fixed text when that
                    // message is null.
                    state.updateState(null, ErrorState(e.localizedMessage ?: "Unknown error"))
                }
                return UnitValue.INSTANCE
            }
            // Kind 19 runs a ControllerBlock exclusively on the pager controller. It returns the
            // block's result directly, on the first pass and on resume.
            19 -> {
                val controller = argument as PagerController
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                // forward is false only when the controller is both at its start and at its end.
                val forward = !controller.isAtStart() || !controller.isAtEnd()
                val target = holder as ControllerTarget
                val block = ControllerBlock(forward, controller, null, target)
                started = true
                return controller.runExclusive(false, block, this)
            }
            20 -> return dispatchList(result)
            21 -> return invokeBoxed(result)
            22 -> return produceToSink(result)
            23 -> return scrollAsUser(result)
            24 -> return uploadProfilePic(result)
            25 -> return detectGestures(result)
            26 -> return animateElevation(result)
            27 -> return applyInteractionEvent(result)
            28 -> return collectEvents(result)
            else -> {
                // The last branch, which create builds as kind 29, collects the holder's
                // interactions with an InteractionCollector tied to the captured snapshot.
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A new list is created on each run, so every launch starts with no
                    // interactions recorded.
                    val collected = ArrayList<Any?>()
                    val interactions = (argument as InteractionSourceHolder).interactions()
                    val collector = InteractionCollector(collected, holder as InteractionSnapshot, 3)
                    started = true
                    if (interactions.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
