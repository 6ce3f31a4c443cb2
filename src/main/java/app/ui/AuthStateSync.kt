/*
 * A suspendable block class with three stages that share loosely named fields, whose meaning
 * changes with the stage. Stage 0 walks a channel and, for each element or the newest one already
 * queued behind it, launches an animation task in the scope handed to create. Stage 1 handles the
 * case where the auth status is AUTHENTICATED while the screen is in SIGN_UP mode: it emits
 * NOT_AUTHENTICATED, switches to LOGIN and empties three text states. Stage 2 submits a pending
 * pair through a handler with a message, then resets the busy flag and the pending state.
 */
package app.ui

import app.ui.AnyChannel as EventChannel
import app.ui.AnyMutableState as StateHolder
import app.ui.AuthFlowParts.AnimatedValue
import app.ui.AuthFlowParts.ChannelResults
import app.ui.AuthFlowParts.CoroutineBuilders
import app.ui.AuthFlowParts.Part as ValueAnimationTask
import app.ui.AuthFlowParts.PendingUpdate
import app.ui.AuthFlowParts.UpdateHandler
import app.ui.AuthStatus as AuthErrorType
import app.ui.Invokable2 as BinaryFunction
import java.util.Objects
import kotlinx.coroutines.CoroutineScope as TaskScope
import app.ui.AnyChannelIterator as ChannelCursor

class AuthStateSync : SuspendLambdaBase, BinaryFunction {
    /**
     * Set only by the constructors: 0 by the channel constructor, 1 by the seven-argument one and
     * 2 by the handler one.
     */
    val stage: Byte
    /**
     * In stage 1 this is a captured condition from the constructor; in stages 0 and 2 it marks
     * that the block is resuming after a suspension.
     */
    var started = false
    var loading: StateHolder? = null
    var errorState: StateHolder? = null
    /**
     * auth and credentials hold the auth context and a credentials state in stage 1, the pending
     * state and the handler in stage 2, and the channel cursor and the scope in stage 0.
     */
    var auth: Any? = null
    var credentials: Any? = null
    /**
     * email and password hold text states in stage 1, the message and the busy state in stage 2,
     * and the channel and the animated value in stage 0.
     */
    val email: Any?
    val password: Any?

    constructor(
        started: Boolean,
        auth: AuthContext?,
        loading: StateHolder?,
        errorState: StateHolder?,
        credentials: StateHolder?,
        email: StateHolder?,
        password: StateHolder?,
        continuation: CoroutineContinuation?
    ) : super(2, continuation) {
        stage = 1
        this.started = started
        this.auth = auth
        this.loading = loading
        this.errorState = errorState
        this.credentials = credentials
        this.email = email
        this.password = password
    }

    constructor(
        state: StateHolder?,
        handler: UpdateHandler?,
        message: String?,
        loading: StateHolder?,
        continuation: CoroutineContinuation?
    ) : super(2, continuation) {
        stage = 2
        this.auth = state
        this.credentials = handler
        this.email = message
        this.password = loading
    }

    constructor(
        channel: EventChannel?,
        animated: AnimatedValue?,
        loading: StateHolder?,
        errorState: StateHolder?,
        continuation: CoroutineContinuation?
    ) : super(2, continuation) {
        // The scope is not a parameter here; create stores it in credentials afterwards.
        stage = 0
        this.email = channel
        this.password = animated
        this.loading = loading
        this.errorState = errorState
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (stage.toInt()) {
            0 -> {
                val channel = email as EventChannel
                val cursor: ChannelCursor
                val scope: TaskScope?
                var hasNext: Any?
                if (started) {
                    // On resumption the cursor and scope come back from auth and credentials, and
                    // result is the pending hasNext answer.
                    cursor = auth as ChannelCursor
                    scope = credentials as TaskScope?
                    ResultUtils.throwOnFailure(result)
                    hasNext = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    scope = credentials as TaskScope?
                    cursor = channel.iterator()
                    credentials = scope
                    auth = cursor
                    started = true
                    // The cursor and scope are saved into fields before hasNext so that they
                    // survive its suspension.
                    hasNext = cursor.hasNext(this)
                    if (hasNext === SuspendMarker.COROUTINE_SUSPENDED) {
                        return hasNext
                    }
                }
                // one animation per element, skipping ahead to the newest element already queued
                while (hasNext as Boolean) {
                    val next = cursor.next()
                    // tryReceive takes at most one element that is already waiting, and when it
                    // gets one, that newer element is animated instead of next. Example: with A
                    // and B queued, next reads A, tryReceive reads B, and only B gets a task.
                    val latest = ChannelResults.getOrNull(channel.tryReceive())
                    val target = latest ?: next
                    // The task is launched without waiting, so the loop moves on to the next
                    // element while the animation runs.
                    CoroutineBuilders.launchDefault(
                        scope, null, null,
                        ValueAnimationTask(target, password as AnimatedValue?, loading, errorState, null, 1), 3
                    )
                    credentials = scope
                    auth = cursor
                    started = true
                    hasNext = cursor.hasNext(this)
                    if (hasNext === SuspendMarker.COROUTINE_SUSPENDED) {
                        return hasNext
                    }
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val mode = errorState
                ResultUtils.throwOnFailure(result)
                // The check runs only when the captured started flag is false, and loading and
                // errorState must be non-null here.
                if (!started &&
                    (loading!!.value as AuthErrorType?) == AuthErrorType.AUTHENTICATED &&
                    (mode!!.value as AuthScreenMode?) == AuthScreenMode.SIGN_UP
                ) {
                    (auth as AuthContext).events.emit(AuthErrorType.NOT_AUTHENTICATED)
                    // mode is the errorState field, which holds the screen mode in this stage.
                    mode.value = AuthScreenMode.LOGIN
                    (credentials as StateHolder).value = ""
                    (email as StateHolder).value = ""
                    (password as StateHolder).value = ""
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // On resumption the busy and pending states come back from loading and errorState,
                // where they were stored before submit.
                val pending = auth as StateHolder?
                if (started) {
                    val state = errorState
                    val busy = loading
                    ResultUtils.throwOnFailure(result)
                    busy!!.value = false
                    state!!.value = null
                } else {
                    ResultUtils.throwOnFailure(result)
                    Objects.toString(pending!!.value as PendingUpdate?)
                    val value = pending.value as PendingUpdate?
                    if (value != null) {
                        val second = value.second
                        val first = value.first
                        val handler = credentials as UpdateHandler?
                        val message = email as String?
                        val busy = password as StateHolder?
                        value.toString()
                        // Both parts of the pair must be non-null; otherwise nothing is submitted
                        // and the pending value stays in place.
                        if (first != null && second != null) {
                            value.toString()
                            // The busy and pending states are saved into fields before submit so
                            // the resumed branch above can reset them too.
                            loading = busy
                            errorState = pending
                            started = true
                            // After submit returns, busy is set to false and pending to null, the
                            // same two steps the resumed branch performs.
                            handler!!.submit(first, second, message)
                            busy!!.value = false
                            pending.value = null
                        }
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }

    override fun create(continuation: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        return when (stage.toInt()) {
            0 -> {
                val task = AuthStateSync(email as EventChannel?, password as AnimatedValue?, loading, errorState, continuation)
                // The scope passed as value is kept in credentials, where stage 0 reads it.
                task.credentials = value
                task
            }
            1 -> AuthStateSync(
                started, auth as AuthContext?, loading, errorState,
                credentials as StateHolder?, email as StateHolder?, password as StateHolder?, continuation
            )
            else -> AuthStateSync(
                auth as StateHolder?, credentials as UpdateHandler?, email as String?, password as StateHolder?, continuation
            )
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val task = create(continuation as CoroutineContinuation?, scope as TaskScope?) as AuthStateSync
        // Stage 1 always reports the unit value to the caller, whatever its block body returns.
        if (stage.toInt() == 1) {
            task.invokeSuspend(UnitValue.INSTANCE)
            return UnitValue.INSTANCE
        }
        return task.invokeSuspend(UnitValue.INSTANCE)
    }
}
