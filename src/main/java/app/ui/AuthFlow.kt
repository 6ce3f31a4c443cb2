/*
 * Runs many different suspendable bodies in one continuation class, with the fixed kind choosing
 * the body and label recording where the body last suspended. Each call to invoke first builds a
 * fresh copy through create, so every run starts at label 0 with its own slots, and then drives
 * invokeSuspend. The four slots first to fourth hold the captured arguments and the receiver. They
 * also hold values a body must keep across a suspension, and are cleared to null once those values
 * are no longer read. Kinds 0, 1 and 9 call remote APIs and report results through UI state and
 * message channels. The other kinds loop over channels, collect flows, drive animations, hold
 * locks, poll a job, or update a worker's foreground notification.
 */
package app.ui

import app.ui.AuthFlowParts.AnimatedValue
import app.ui.AuthFlowParts.AnimationController
import app.ui.AuthFlowParts.Animations
import app.ui.AuthFlowParts.ArticleUiState
import app.ui.AuthFlowParts.BooleanHolder
import app.ui.AuthFlowParts.CancellableWaiter
import app.ui.AuthFlowParts.CastFailures
import app.ui.AuthFlowParts.Checks
import app.ui.AuthFlowParts.ClassifierHolder
import app.ui.AuthFlowParts.CommonOps
import app.ui.AuthFlowParts.ContextJobs
import app.ui.AuthFlowParts.ContextKeys
import app.ui.AuthFlowParts.ContextRunner
import app.ui.AuthFlowParts.DataFlow
import app.ui.AuthFlowParts.DatabaseContexts
import app.ui.AuthFlowParts.EmptyContext
import app.ui.AuthFlowParts.EmptyItems
import app.ui.AuthFlowParts.Event
import app.ui.AuthFlowParts.EventProcessor
import app.ui.AuthFlowParts.ExecutionContext
import app.ui.AuthFlowParts.FailedState
import app.ui.AuthFlowParts.FloatHolder
import app.ui.AuthFlowParts.FlowSink
import app.ui.AuthFlowParts.FlowTerminals
import app.ui.AuthFlowParts.ForegroundUpdater
import app.ui.AuthFlowParts.FrameClocks
import app.ui.AuthFlowParts.FrameTarget
import app.ui.AuthFlowParts.FutureAwaits
import app.ui.AuthFlowParts.FutureBase
import app.ui.AuthFlowParts.JobAndValue
import app.ui.AuthFlowParts.JobLike
import app.ui.AuthFlowParts.JobRepository
import app.ui.AuthFlowParts.JobStates
import app.ui.AuthFlowParts.JobStatus
import app.ui.AuthFlowParts.JsonDecoder
import app.ui.AuthFlowParts.LoadRequest
import app.ui.AuthFlowParts.LockGate
import app.ui.AuthFlowParts.Mutators
import app.ui.AuthFlowParts.NothingValueException
import app.ui.AuthFlowParts.NullResultException
import app.ui.AuthFlowParts.ObjectHolder
import app.ui.AuthFlowParts.PendingEvent
import app.ui.AuthFlowParts.PendingState
import app.ui.AuthFlowParts.PlaybackClock
import app.ui.AuthFlowParts.SameThreadExecutor
import app.ui.AuthFlowParts.ScopeOps
import app.ui.AuthFlowParts.ScopeTask
import app.ui.AuthFlowParts.SessionInfo
import app.ui.AuthFlowParts.StartEvent
import app.ui.AuthFlowParts.StartPolicies
import app.ui.AuthFlowParts.StartPolicy
import app.ui.AuthFlowParts.StopEvent
import app.ui.AuthFlowParts.SuspendOps
import app.ui.AuthFlowParts.Suspensions
import app.ui.AuthFlowParts.TargetValue
import app.ui.AuthFlowParts.WorkSpecInfo
import app.ui.AuthFlowParts.WorkTags
import app.ui.AuthFlowParts.Part as BufferedFlow
import app.ui.AuthFlowParts.Part as CancelHandler
import app.ui.AuthFlowParts.Part as ChangeCollector
import app.ui.AuthFlowParts.Part as ClassifierCreator
import app.ui.AuthFlowParts.Part as ClassifierTask
import app.ui.AuthFlowParts.Part as CommandFilter
import app.ui.AuthFlowParts.Part as ExecutorTask
import app.ui.AuthFlowParts.Part as ForegroundInfoCall
import app.ui.AuthFlowParts.Part as ForegroundSetter
import app.ui.AuthFlowParts.Part as FrameStep
import app.ui.AuthFlowParts.Part as PolicyCommandBlock
import app.ui.AuthFlowParts.Part as ProgressUpdater
import app.ui.AuthFlowParts.Part as ReassignRequest
import app.ui.AuthFlowParts.Part as ResumeListener
import app.ui.AuthFlowParts.Part as ScopeReader
import app.ui.AuthFlowParts.Part as ScopedBlock
import app.ui.AuthFlowParts.Part as SnapBlock
import app.ui.AuthFlowParts.Part as StepBlock
import app.ui.AuthFlowParts.Part as SubscriberCheck
import app.ui.AuthFlowParts.Part as SyncBlock
import app.ui.AuthFlowParts.Part as TransformedFlow
import app.ui.AuthFlowParts.Part as ZeroCheck
import app.ui.AuthFlowParts.JobLike as Flags
import app.ui.AuthFlowParts.ReassignOwner as ArticleViewModel
import app.ui.AuthFlowParts.RequestLoop as ProfileLoader
import app.ui.AuthFlowParts.SharedState as MutableState
import app.ui.AuthFlowParts.TableObserver as AppViewModel
import app.ui.ErrorState as UiError
import app.ui.LoadingState as UiLoading
import app.ui.SuspendMarker as CoroutineMarker
import androidx.work.ForegroundInfo as ForegroundDetails
import androidx.work.Logger as WorkLog
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import kotlinx.coroutines.CoroutineScope as Scope
import kotlinx.coroutines.channels.BufferOverflow as OverflowMode
import retrofit2.HttpException as HttpFailure
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.textclassifier.TextClassifier

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galtaza.R
import com.galtaza.data.network.api.auth.RegistrationRequest
import com.galtaza.data.network.api.auth.SignupResponse

import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONObject

/**
 * Suspendable block shared by several screens and workers; [kind] selects which body runs.
 */
class AuthFlow : SuspendLambdaBase, Invokable2 {

    /**
     * Resume point within the current body: 0 on the first entry, and set just before every
     * suspending call so the next invokeSuspend re-enters the matching branch. A value a body does
     * not expect raises the "resume before invoke" illegal state and returns null.
     */
    var label: Byte = 0
    /**
     * Fixed for the life of the instance; create passes it on unchanged, so a copy always runs the
     * same body as the instance it came from.
     */
    val kind: Byte
    /**
     * General slot whose meaning depends on kind: a captured argument for kinds 1, 3, 9, 12 and
     * the else body, the receiver for kinds 5, 8 and 11, and a saved local across suspensions
     * elsewhere.
     */
    var first: Any? = null
    var fourth: Any? = null
    /**
     * The only slot that cannot be reassigned, so it always holds a value captured at
     * construction, such as the verification code, the block to run, or the job repository.
     */
    val third: Any?
    var second: Any? = null

    /**
     * Capture for kind 12, the job polling body in waitForCompletion, which reads all four slots
     * on every pass of its loop.
     */
    constructor(
        holder: BooleanHolder,
        job: Flags,
        repository: JobRepository,
        jobId: String,
        continuation: CoroutineContinuation?,
    ) : super(2, continuation) {
        kind = 12
        first = holder
        second = job
        third = repository
        fourth = jobId
    }

    /**
     * Capture for kind 1. The values are stored in reverse slot order, and the body reads fourth,
     * third and second when building the RegistrationRequest. So firstValue, secondValue and
     * thirdValue reach the request in the order given here, and create reads them back the same
     * way.
     */
    constructor(
        viewModel: RegistrationViewModel,
        firstValue: String,
        secondValue: String,
        thirdValue: String,
        continuation: CoroutineContinuation?,
    ) : super(2, continuation) {
        kind = 1
        first = viewModel
        fourth = firstValue
        third = secondValue
        second = thirdValue
    }

    /**
     * Capture for kind 0. The view model goes in second and the code in third, leaving first and
     * fourth free to hold the view model and e-mail across the verify call.
     */
    constructor(viewModel: VerificationViewModel, code: String, continuation: CoroutineContinuation?) : super(2, continuation) {
        kind = 0
        second = viewModel
        third = code
    }

    /**
     * Capture for kinds 2 and 10: only third is filled, and create then puts the receiving scope
     * into fourth.
     */
    constructor(target: Any?, continuation: CoroutineContinuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        third = target
    }

    /**
     * Capture for kinds 4, 6 and 7, with the source in fourth and the target in third; for kind 4,
     * create adds the scope in second.
     */
    constructor(source: Any?, target: Any?, continuation: CoroutineContinuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        fourth = source
        third = target
    }

    /**
     * Capture for kinds 5, 8 and 11, with the owner in second; create then stores the receiver in
     * first.
     */
    constructor(owner: Any?, source: Any?, target: Any?, continuation: CoroutineContinuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        second = owner
        fourth = source
        third = target
    }

    /**
     * Capture that fills all four slots, used for kind 3 (policy, source flow, state, restart
     * argument) and for the worker body (worker, spec info, updater, context).
     */
    constructor(
        receiverValue: Any?,
        owner: Any?,
        source: Any?,
        target: Any?,
        continuation: CoroutineContinuation?,
        kind: Byte,
    ) : super(2, continuation) {
        this.kind = kind
        first = receiverValue
        second = owner
        fourth = source
        third = target
    }

    /**
     * Capture for kind 9, the reassignment body: the item list in first, the target string in
     * third and the view model in second.
     */
    constructor(list: List<*>, target: String, viewModel: ArticleViewModel, continuation: CoroutineContinuation?) : super(2, continuation) {
        kind = 9
        first = list
        third = target
        second = viewModel
    }

    /**
     * The receiver is cast to a coroutine scope for every kind except 11, which takes a flow sink.
     * A new instance is made on each call, so concurrent invocations never share label or slot
     * state.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val unit = UnitValue.instance
        when (kind.toInt()) {
            4 -> {
                (create(continuation as CoroutineContinuation?, receiver as Scope?) as AuthFlow).invokeSuspend(unit)
                // For kinds 4 and 11 the caller always gets the suspended marker back, whatever
                // the started body returned synchronously.
                return CoroutineMarker.COROUTINE_SUSPENDED
            }

            11 -> {
                (create(continuation as CoroutineContinuation?, receiver as FlowSink?) as AuthFlow).invokeSuspend(unit)
                return CoroutineMarker.COROUTINE_SUSPENDED
            }

            else -> {
                // All other kinds pass the body's own result through, so a body that finishes
                // without suspending returns its value directly.
                return (create(continuation as CoroutineContinuation?, receiver as Scope?) as AuthFlow).invokeSuspend(unit)
            }
        }
    }

    /**
     * Rebuilds an instance with the same captures and kind. Where a body needs the receiver, it is
     * stored in the slot that body reads: fourth for kinds 2 and 10, second for kind 4, and first
     * for kinds 5, 8 and 11. Every other kind ignores the value. The final branch passes kind 13
     * explicitly, so any kind above 12 is copied as 13.
     */
    override fun create(continuation: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val third = this.third
        when (kind.toInt()) {
            0 -> return AuthFlow(second as VerificationViewModel, third as String, continuation)
            1 -> return AuthFlow(first as RegistrationViewModel, fourth as String, third as String, second as String, continuation)
            2 -> {
                val flow = AuthFlow(third as EventProcessor, continuation, 2)
                flow.fourth = value
                return flow
            }

            // Kind 3 copies third through untouched because it is only handed on to the restart
            // block and never cast here.
            3 -> return AuthFlow(first as StartPolicy, second as DataFlow, fourth as MutableState, this.third, continuation, 3)
            4 -> {
                val flow = AuthFlow(fourth as AnimatedValue, third as FrameTarget, continuation, 4)
                flow.second = value
                return flow
            }

            5 -> {
                val flow = AuthFlow(second as AnimationController, fourth as TargetValue, third as PlaybackClock, continuation, 5)
                flow.first = value
                return flow
            }

            6 -> return AuthFlow(fourth as ClassifierHolder, third as Invokable2, continuation, 6)
            7 -> return AuthFlow(fourth as LockGate, third as Invokable2, continuation, 7)
            8 -> {
                val flow = AuthFlow(second as ScopeTask, fourth as AtomicReference<*>, third as Invokable2, continuation, 8)
                flow.first = value
                return flow
            }

            9 -> return AuthFlow(first as List<*>, third as String, second as ArticleViewModel, continuation)
            10 -> {
                val flow = AuthFlow(third as ProfileLoader, continuation, 10)
                flow.fourth = value
                return flow
            }

            11 -> {
                val flow = AuthFlow(second as AppViewModel, fourth as IntArray, third as Array<String>, continuation, 11)
                flow.first = value
                return flow
            }

            12 -> return AuthFlow(first as BooleanHolder, second as Flags, third as JobRepository, fourth as String, continuation)
            else -> return AuthFlow(first as Worker, second as WorkSpecInfo, fourth as ForegroundUpdater, third as Context, continuation, 13)
        }
    }

    /**
     * Dispatches on kind. Kinds 7 to 12 are delegated to the private helpers below, which follow
     * the same label and slot rules as the inline bodies.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.instance
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Verifies the entered code for the pending e-mail address.
            0 -> {
                val viewModel = this.second as VerificationViewModel
                val context: Context = viewModel.context
                val uiState = viewModel.uiState
                when (label.toInt()) {
                    0 -> {
                        // On a first entry checkResult rethrows a failure passed in, and only then
                        // is the loading state published.
                        ResultChecks.checkResult(result)
                        uiState.setState(null, UiLoading.instance)
                    }

                    // Labels 1 to 3 resume inside the try block below, so any failure they carry
                    // is caught there rather than escaping.
                    1, 2, 3 -> {}
                    // Label 4 is the last send, of the generic error; a failure carried here is
                    // not caught and propagates to the caller.
                    4 -> {
                        ResultChecks.checkResult(result)
                        return unit
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val failure: Exception = try {
                    val owner: VerificationViewModel
                    val response: Any?
                    when (label.toInt()) {
                        0 -> {
                            // With no pending e-mail the body ends without sending a request, and
                            // nothing further is published.
                            val email = viewModel.pendingEmail.current() as String? ?: return unit
                            val request = VerifyRequest(email, this.third as String, null, 4)
                            val api = viewModel.verifyApi
                            // The view model and e-mail are kept in slots because the verify call
                            // may suspend and the locals are lost when it does.
                            this.first = viewModel
                            this.fourth = email
                            label = 1
                            response = api.verify(request, this)
                            if (response === suspended) {
                                return suspended
                            }
                            owner = viewModel
                        }

                        // Resuming after verify: checkResult rethrows a network failure, which the
                        // surrounding catch turns into the generic error.
                        1 -> {
                            owner = this.first as VerificationViewModel
                            ResultChecks.checkResult(result)
                            response = result
                        }

                        else -> {
                            // Labels 2 and 3 resume after a message send; a send failure rethrown
                            // here falls into the generic error path, which sends once more.
                            ResultChecks.checkResult(result)
                            return unit
                        }
                    }
                    val httpResult = response as HttpResult
                    // A successful status alone is not enough: the response body must also be
                    // present, otherwise the unexpected error is shown.
                    if (httpResult.raw.isSuccessful()) {
                        if (httpResult.body != null) {
                            // The right code: the account is confirmed and signed in.
                            owner.verified(httpResult.body as LoginResponse)
                            return unit
                        }
                        val ownerState = owner.uiState
                        val ownerContext = owner.context
                        ownerState.setState(null, UiError(ownerContext.getString(R.string.failure_unexpected_error)))
                        val ownerMessages = owner.messages
                        val message = ownerContext.getString(R.string.failure_unexpected_error)
                        // The saved view model and e-mail are not needed after this point, so they
                        // are dropped before the send suspends.
                        this.first = null
                        this.fourth = null
                        label = 2
                        if (ownerMessages.send(message, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // The error body text is parsed as JSON, and only a string field named detail
                    // is used. A missing body, malformed JSON or a non-string detail all give
                    // null.
                    val errorText = httpResult.errorBody?.text()
                    val detail: String? = try {
                        val json = if (errorText != null) JSONObject(errorText) else null
                        if (json != null && json.has("detail") && json.get("detail") is String) {
                            json.getString("detail")
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    // Only these two exact detail strings get specific messages; any other detail,
                    // including null, maps to the unexpected error string.
                    val message = if (detail == "Invalid verification code.") {
                        owner.context.getString(R.string.invalid_code)
                    } else if (detail == "Verification code has expired.") {
                        owner.context.getString(R.string.code_expired)
                    } else {
                        owner.context.getString(R.string.failure_unexpected_error)
                    }
                    val ownerState = owner.uiState
                    ownerState.setState(null, UiError(message))
                    val ownerMessages = owner.messages
                    this.first = null
                    this.fourth = null
                    // The same message text is put into the error state and sent to the messages
                    // channel, so both show the same reason.
                    label = 3
                    if (ownerMessages.send(message, this) === suspended) {
                        return suspended
                    }
                    return unit
                } catch (e: Exception) {
                    e
                }
                // Reached only when an exception was thrown inside the try block above. Every path
                // that completes normally returns before this point.
                uiState.setState(null, UiError(context.getString(R.string.failure_unexpected_error)))
                val messages = viewModel.messages
                val message = context.getString(R.string.failure_unexpected_error)
                this.first = null
                this.fourth = null
                label = 4
                if (messages.send(message, this) === suspended) {
                    return suspended
                }
                return unit
            }

            // Registers a new account and stores the confirmation token.
            1 -> {
                val viewModel = this.first as RegistrationViewModel
                val application: Application = viewModel.application
                val messages = viewModel.messages
                val authState = viewModel.authState
                val unexpected = AuthStatus.FAILURE_UNEXPECTED_ERROR
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.checkResult(result)
                        // AUTHENTICATING is posted once, before the request, and each later path
                        // posts a final status.
                        authState.post(AuthStatus.AUTHENTICATING)
                    }

                    // Labels 1 to 6 re-enter the try block. Labels 7 and 8 resume after a message
                    // sent from the HttpFailure handler and end the body.
                    1, 2, 3, 4, 5, 6 -> {}
                    7, 8 -> {
                        ResultChecks.checkResult(result)
                        return unit
                    }
                    // Labels 9 and 10 resume after the fallback sends at the end of this body and
                    // after the general exception handler.
                    9, 10 -> {
                        ResultChecks.checkResult(result)
                        return unit
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (label.toInt() <= 6) {
                    try {
                        val response: Any?
                        when (label.toInt()) {
                            0 -> {
                                // The token is read from the token source's current value at
                                // request time and cast to String, so it must already hold a
                                // string.
                                val token = viewModel.tokenSource.flow.getValue() as String
                                val request = RegistrationRequest(
                                    this.fourth as String,
                                    this.third as String,
                                    this.second as String,
                                    token,
                                )
                                val api = viewModel.registrationApi
                                label = 1
                                // Label 1 resumes inside the try block, so a failure from the
                                // register call is handled by the catch clauses below.
                                response = api.register(request, this)
                                if (response === suspended) {
                                    return suspended
                                }
                            }

                            1 -> {
                                ResultChecks.checkResult(result)
                                response = result
                            }

                            else -> {
                                ResultChecks.checkResult(result)
                                return unit
                            }
                        }
                        val httpResult = response as HttpResult
                        // AUTHENTICATED is posted only when the call succeeds and a body is
                        // present; a success without a body reports the unexpected error instead.
                        if (httpResult.raw.isSuccessful()) {
                            val body = httpResult.body as SignupResponse?
                            if (body != null) {
                                authState.post(AuthStatus.AUTHENTICATED)
                                val confirmed = body.user.confirmed
                                val email = body.user.email
                                val username = body.user.username
                                val registrationToken = body.registrationToken
                                val tokenStore = viewModel.tokenStore
                                // The registration token is written to preferences through apply,
                                // so the write is started without waiting for it to reach storage.
                                val editor: SharedPreferences.Editor = tokenStore.prefs().edit()
                                editor.putString("jwt_token_confirmation", registrationToken)
                                editor.apply()
                                // Navigation to the confirmation target happens only for
                                // unconfirmed users; a confirmed user ends here with only the
                                // stored token and the status.
                                if (!confirmed) {
                                    val navigation = viewModel.navigation
                                    val target = ConfirmationTarget(email, username)
                                    label = 2
                                    if (navigation.send(target, this) === suspended) {
                                        return suspended
                                    }
                                }
                                return unit
                            }
                            authState.post(unexpected)
                            val text = unexpected.message(application)
                            label = 3
                            if (messages.send(text, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        // The status code alone chooses the failure. For example, 409 takes the
                        // duplicate branch, 422 the too-short branch, and 500 the unexpected
                        // branch.
                        val code = httpResult.raw.code
                        val errorText = httpResult.errorBody?.text()
                        try {
                            val json = if (errorText != null) JSONObject(errorText) else null
                            if (json != null && json.has("detail") && json.get("detail") is String) {
                                json.getString("detail")
                            }
                        } catch (e: Exception) {
                            // The error detail is optional; the status code decides the message.
                        }
                        // Codes 400 and 409 both mean duplicate; 422 means too short; every other
                        // non-success code is reported as unexpected.
                        if (code != 400 && code != 409) {
                            if (code != 422) {
                                authState.post(unexpected)
                                val text = unexpected.message(application)
                                label = 6
                                if (messages.send(text, this) === suspended) {
                                    return suspended
                                }
                                return unit
                            }
                            val tooShort = AuthStatus.FAILURE_USERNAME_OR_PASSWORD_TOO_SHORT
                            authState.post(tooShort)
                            val text = tooShort.message(application)
                            label = 5
                            if (messages.send(text, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        val duplicate = AuthStatus.FAILURE_DUPLICATE_ERROR
                        authState.post(duplicate)
                        val text = duplicate.message(application)
                        label = 4
                        if (messages.send(text, this) === suspended) {
                            return suspended
                        }
                        return unit
                    } catch (e: HttpFailure) {
                        // An HTTP exception whose response has no error body goes straight to the
                        // unexpected error, with label 8.
                        val errorBody = e.response?.errorBody
                        if (errorBody != null) {
                            try {
                                // An exception while decoding, or a non-null decoded value, lands
                                // in the catch and reports the unexpected error with label 7. A
                                // null result leaves the handler and reaches the fallback send
                                // after the try.
                                if (JsonDecoder().decode(errorBody.stream()) != null) {
                                    throw ClassCastException()
                                }
                            } catch (decodeError: Exception) {
                                authState.post(unexpected)
                                val text = unexpected.message(application)
                                label = 7
                                if (messages.send(text, this) === suspended) {
                                    return suspended
                                }
                                return unit
                            }
                        } else {
                            authState.post(unexpected)
                            val text = unexpected.message(application)
                            label = 8
                            if (messages.send(text, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                    } catch (e: Exception) {
                        // Any other exception, including a failure rethrown by checkResult when
                        // resuming labels 1 to 6, is reported as the unexpected error with label
                        // 10.
                        authState.post(unexpected)
                        val text = unexpected.message(application)
                        label = 10
                        if (messages.send(text, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                }
                // Reached only after the HTTP exception handler decodes a null error body; every
                // other path returns earlier.
                authState.post(unexpected)
                val text = unexpected.message(application)
                label = 9
                if (messages.send(text, this) === suspended) {
                    return suspended
                }
                return unit
            }

            // Receives events while the scope is active and dispatches them to the processor.
            2 -> {
                // The loop runs as a step machine, so the same code can be resumed part way
                // through: step 0 receives, step 1 inspects, step 2 runs the processor step, step
                // 3 handles start and stop, and step 5 stops after a cancellation.
                val processor = this.third as EventProcessor
                var scope: Scope?
                lateinit var slot: ObjectHolder
                lateinit var holder: ObjectHolder
                var received: Any? = null
                var step: Int
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.checkResult(result)
                        scope = this.fourth as Scope?
                        step = 0
                    }

                    // The same holder object is stored in both first and second before receiving,
                    // so slot and holder refer to one ObjectHolder after a resume.
                    1 -> {
                        slot = this.second as ObjectHolder
                        holder = this.first as ObjectHolder
                        scope = this.fourth as Scope?
                        ResultChecks.checkResult(result)
                        received = result
                        step = 1
                    }

                    2 -> {
                        holder = this.first as ObjectHolder
                        scope = this.fourth as Scope?
                        ResultChecks.checkResult(result)
                        step = 2
                    }

                    // A cancellation rethrown when resuming from runStep switches to the stop step
                    // instead of escaping the loop.
                    3 -> {
                        holder = this.first as ObjectHolder
                        scope = this.fourth as Scope?
                        step = try {
                            ResultChecks.checkResult(result)
                            3
                        } catch (e: CancellationException) {
                            5
                        }
                    }

                    // After onStart or onStop the loop goes back to receiving, unless that call
                    // ended in cancellation, in which case the processor is stopped again.
                    4, 5 -> {
                        scope = this.fourth as Scope?
                        step = try {
                            ResultChecks.checkResult(result)
                            0
                        } catch (e: CancellationException) {
                            5
                        }
                    }

                    6 -> {
                        scope = this.fourth as Scope?
                        ResultChecks.checkResult(result)
                        step = 0
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (step) {
                        0 -> {
                            // The scope is checked before each receive, so the loop ends quietly
                            // once the scope is no longer active.
                            if (!ScopeOps.isActive(scope)) {
                                return unit
                            }
                            // A fresh holder is made for each event, so state from one event never
                            // carries over into the next.
                            val next = ObjectHolder()
                            val events = processor.events
                            if (events != null) {
                                this.fourth = scope
                                this.first = next
                                this.second = next
                                label = 1
                                received = events.receive(this)
                                if (received === suspended) {
                                    return suspended
                                }
                            } else {
                                // Without an event channel no event can arrive, so the loop ends.
                                return unit
                            }
                            slot = next
                            holder = next
                            step = 1
                        }

                        1 -> {
                            // The cast accepts null, so a null received value is stored and then
                            // simply fails the pending check.
                            slot.value = received as Event?
                            val current = holder.value
                            // Only a pending event goes on to onPending, the step block and the
                            // start and stop checks; any other event is dropped and the loop
                            // receives again.
                            if (current is PendingEvent) {
                                this.fourth = scope
                                this.first = holder
                                this.second = null
                                label = 2
                                if (processor.onPending(current, this) === suspended) {
                                    return suspended
                                }
                                step = 2
                            } else {
                                step = 0
                            }
                        }

                        // The step block gets the holder and the processor, and the value checked
                        // in step 3 is whatever the holder contains after the step returns.
                        2 -> {
                            step = try {
                                val block = StepBlock(holder, processor, null)
                                this.fourth = scope
                                this.first = holder
                                label = 3
                                if (processor.runStep(block, this) === suspended) {
                                    return suspended
                                }
                                3
                            } catch (e: CancellationException) {
                                5
                            }
                        }

                        // The holder is read again after the step block: a StartEvent goes to
                        // onStart, a StopEvent to onStop, and any other value goes straight back
                        // to receiving.
                        3 -> {
                            step = try {
                                val current = holder.value
                                if (current is StartEvent) {
                                    this.fourth = scope
                                    this.first = null
                                    label = 4
                                    if (processor.onStart(current, this) === suspended) {
                                        return suspended
                                    }
                                } else if (current is StopEvent) {
                                    this.fourth = scope
                                    this.first = null
                                    label = 5
                                    if (processor.onStop(this) === suspended) {
                                        return suspended
                                    }
                                }
                                0
                            } catch (e: CancellationException) {
                                5
                            }
                        }

                        // A cancelled step still stops the processor before the next event.
                        else -> {
                            // Clearing first means the holder is released before stopping; label 6
                            // resumes straight back at step 0.
                            this.fourth = scope
                            this.first = null
                            label = 6
                            if (processor.onStop(this) === suspended) {
                                return suspended
                            }
                            step = 0
                        }
                    }
                }
            }

            // Copies the source flow into the state, started according to the policy.
            3 -> {
                // The policy is compared by identity against the eager and lazy instances;
                // anything else is treated as a command-driven policy.
                val source = this.second as DataFlow
                val state = this.fourth as MutableState
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.checkResult(result)
                        val policy = this.first as StartPolicy
                        // Eager starts collecting the source into the state at once, and the body
                        // ends when that collection ends.
                        if (policy === StartPolicies.eager) {
                            label = 1
                            if (source.collect(state, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        // For a custom policy, subscription counts feed a buffered command flow
                        // that is filtered and de-duplicated twice. Each command value is then
                        // handed to the restart block, which gets the source, the state and third.
                        if (policy !== StartPolicies.lazy) {
                            val subscriptions = state.subscriptionCount()
                            val commands = BufferedFlow(
                                PolicyCommandBlock(policy, null),
                                subscriptions,
                                EmptyContext.instance,
                                -2,
                                OverflowMode.SUSPEND,
                            )
                            val filtered = CommonOps.distinct(CommonOps.distinct(TransformedFlow(commands, CommandFilter(2, null, 2), 3)))
                            val restart = StepBlock(source, state, this.third, null, 4)
                            label = 4
                            if (CommonOps.collectLatest(filtered, restart, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        // Lazy waits for the first subscription count that passes the subscriber
                        // check, then falls through to the collect below with label 3.
                        val subscriptions = state.subscriptionCount()
                        val firstSubscriber = SubscriberCheck(2, null)
                        label = 2
                        if (FlowTerminals.firstMatching(subscriptions, firstSubscriber, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        ResultChecks.checkResult(result)
                        return unit
                    }

                    2 -> ResultChecks.checkResult(result)
                    3, 4 -> {
                        ResultChecks.checkResult(result)
                        return unit
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Shared by the lazy path after its first subscriber; label 3 then ends the body
                // on resume.
                label = 3
                if (source.collect(state, this) === suspended) {
                    return suspended
                }
                return unit
            }

            // Drives the animated value frame by frame and waits while it is settled.
            4 -> {
                val holder: FloatHolder
                val scope: Scope?
                var step: Int
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.checkResult(result)
                        scope = this.second as Scope?
                        holder = FloatHolder()
                        // The holder starts at 1.0f, so the first frame always runs without
                        // waiting.
                        holder.value = 1.0f
                        step = 0
                    }

                    1 -> {
                        holder = this.first as FloatHolder
                        scope = this.second as Scope?
                        ResultChecks.checkResult(result)
                        step = 1
                    }

                    2 -> {
                        holder = this.first as FloatHolder
                        scope = this.second as Scope?
                        ResultChecks.checkResult(result)
                        step = 0
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (step == 0) {
                        val animated = this.fourth as AnimatedValue
                        val target = this.third as FrameTarget
                        val frameStep = FrameStep(animated, target, holder, scope)
                        this.second = scope
                        this.first = holder
                        label = 1
                        // A frame is requested only when the current context has no element under
                        // the guard key; otherwise the cast failure is raised and the loop is
                        // left.
                        if (currentContext().lookup(ContextKeys.guardKey) == null) {
                            // The holder and scope are saved before the frame suspends because the
                            // frame step may resume this continuation later, and the locals would
                            // be lost.
                            if (FrameClocks.of(currentContext()).withFrame(frameStep, this) === suspended) {
                                return suspended
                            }
                            step = 1
                            continue
                        }
                        CastFailures.fail()
                        break
                    }
                    // Exactly 0.0f after a frame makes the loop wait on the observed scope reader
                    // until the zero check matches before asking for the next frame. Any other
                    // value goes directly to another frame.
                    if (holder.value == 0.0f) {
                        val observed = SuspendOps.observe(ScopeReader(scope, 11))
                        val zeroCheck = ZeroCheck(2, null)
                        this.second = scope
                        this.first = holder
                        label = 2
                        if (FlowTerminals.firstMatching(observed, zeroCheck, this) === suspended) {
                            return suspended
                        }
                    }
                    step = 0
                }
                return null
            }

            // Snaps to a new target, or animates the progress back to zero.
            5 -> {
                val targetValue = this.fourth as TargetValue
                val controller = this.second as AnimationController
                if (label.toInt() != 0) {
                    if (label.toInt() != 1 && label.toInt() != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.checkResult(result)
                    return unit
                }
                ResultChecks.checkResult(result)
                val scope = this.first as Scope?
                val target = controller.target
                val progress = controller.progress
                // When the controller's current target differs from the requested one, the body
                // snaps instead of animating, and only if the controller has a clock. Without a
                // clock it returns Unit and nothing is changed.
                if (target.getValue() != targetValue) {
                    label = 1
                    val clock = controller.clock
                    if (clock != null &&
                        Mutators.mutate(controller.mutator, SnapBlock(controller, targetValue, clock, null, 0), this) === suspended
                    ) {
                        return suspended
                    }
                    return unit
                }
                // Nanoseconds become whole milliseconds by integer division: 400,000,000 ns gives
                // 400 ms, and 999,999 ns gives 0 ms.
                val millis = ((this.third as PlaybackClock).durationNanos.getValue() as Number).toLong() / 1000000L
                val start = progress.floatValue()
                // The tween length scales with the remaining progress. For example, progress 0.25
                // with a 400 ms clock animates from 0.25 to 0 over 100 ms.
                val spec = CommonOps.tween((progress.floatValue() * millis).toInt(), 0, null, 6)
                val updater = ProgressUpdater(scope, controller, targetValue, 16)
                label = 2
                if (Animations.animate(start, 0.0f, spec, updater, this, 4) === suspended) {
                    return suspended
                }
                return unit
            }

            // Obtains a live text classifier under the lock, then runs the block with it.
            6 -> {
                val gate: LockGate
                val classifier: TextClassifier?
                if (label.toInt() == 3) {
                    ResultChecks.checkResult(result)
                    return result
                }
                // Label 2 resumes after classifier creation while the lock is still held, so a
                // failure here must unlock before rethrowing.
                if (label.toInt() == 2) {
                    gate = this.first as LockGate
                    classifier = try {
                        ResultChecks.checkResult(result)
                        result as TextClassifier?
                    } catch (e: Throwable) {
                        gate.unlock(null)
                        throw e
                    }
                } else {
                    val holder: ClassifierHolder
                    when (label.toInt()) {
                        0 -> {
                            ResultChecks.checkResult(result)
                            holder = this.fourth as ClassifierHolder
                            // The gate and holder are saved before locking so that the label 1
                            // resume can recover them.
                            gate = holder.lock
                            this.first = gate
                            this.second = holder
                            label = 1
                            if (gate.lock(this) === suspended) {
                                return suspended
                            }
                        }

                        1 -> {
                            holder = this.second as ClassifierHolder
                            gate = this.first as LockGate
                            ResultChecks.checkResult(result)
                        }

                        else -> {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    classifier = try {
                        val existing = holder.classifier
                        // A stored classifier is reused only while it exists and is not destroyed;
                        // otherwise a new one is created with a 300 ms limit.
                        if (existing != null && !existing.isDestroyed) {
                            existing
                        } else {
                            val creator = ClassifierCreator(holder, null, 4)
                            this.first = gate
                            this.second = null
                            label = 2
                            val created = SuspendOps.withTimeoutOrNull(300L, creator, this)
                            if (created === suspended) {
                                return suspended
                            }
                            created as TextClassifier?
                        }
                    } catch (e: Throwable) {
                        gate.unlock(null)
                        throw e
                    }
                }
                // The lock covers only finding or creating the classifier. It is released before
                // the block runs, so a slow block never holds the gate.
                gate.unlock(null)
                val task = ClassifierTask(classifier, this.third as Invokable2, null, 12)
                this.first = null
                this.second = null
                label = 3
                // The caller's block runs with the classifier, which may be null, under a 200 ms
                // limit, and its outcome becomes the body's result.
                val outcome = SuspendOps.withTimeoutOrNull(200L, task, this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }

            7 -> return runLocked(result)
            8 -> return runExclusive(result)
            9 -> return handleReassignment(result)
            10 -> return pollWhileActive(result)
            11 -> return holdLocks(result)
            12 -> return waitForCompletion(result)

            // Fetches the worker's foreground info and updates its notification.
            else -> {
                val workerName = (this.second as WorkSpecInfo).workerName
                val worker = this.first as Worker
                val params: WorkerParameters = worker.b
                val info: Any?
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.checkResult(result)
                        // The foreground info is produced by running the call as a task on an
                        // executor, and the body awaits the resulting future, with label 1
                        // resuming with its value.
                        val executor: ExecutorService = params.b
                        val call = ForegroundInfoCall(worker)
                        val pending = Suspensions.futureOf(ExecutorTask(executor, call, 7))
                        label = 1
                        info = FutureAwaits.awaitResult(pending, worker, this)
                        if (info === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        ResultChecks.checkResult(result)
                        info = result
                    }

                    2 -> {
                        ResultChecks.checkResult(result)
                        return result
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A worker that returns no foreground info is an illegal state, and its name is
                // included in the message.
                val foregroundInfo = info as ForegroundDetails?
                if (foregroundInfo == null) {
                    Failures.illegalState("Worker was marked important ($workerName) but did not provide ForegroundInfo")
                    return null
                }
                val tag = WorkTags.foregroundTag
                WorkLog.get().info(tag, "Updating notification for $workerName")
                val updater = this.fourth as ForegroundUpdater
                val context = this.third as Context
                val workId: UUID = params.a
                // The setter runs on the updater's background executor, which is cast to a serial
                // executor, so notification updates run one at a time.
                val serialExecutor = updater.taskExecutor.backgroundExecutor as SerialExecutor
                val setter = ForegroundSetter(updater, workId, foregroundInfo, context, 8, false)
                val pending = Suspensions.futureOf(ExecutorTask(serialExecutor, setter, 3))
                val future = pending.future
                label = 2
                var outcome: Any? = null
                var finished = false
                // A future that is already done is read at once without suspending. An
                // ExecutionException rethrows its cause, and a missing cause becomes a
                // NullResultException whose stack trace is trimmed of the Checks frames.
                try {
                    if (future.isDone()) {
                        outcome = FutureBase.getDone(pending)
                        finished = true
                    }
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    val missing = NullResultException()
                    Checks.cleanStackTrace(missing, Checks::class.java.name)
                    throw missing
                }
                if (!finished) {
                    // Resume once the future completes; cancel it if this coroutine is cancelled.
                    val waiter = CancellableWaiter(1, SuspendOps.intercepted(this))
                    future.addListener(ResumeListener(pending, waiter, 1), SameThreadExecutor.INSTANCE)
                    waiter.onCancel(CancelHandler(pending, 23))
                    outcome = waiter.result()
                }
                // The waiter result is either the suspended marker, when the future is still
                // running, or the setter's outcome when it finished in the meantime.
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }
        }
    }

    // Runs the block in its own scope while holding the lock.
    private fun runLocked(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val gate: LockGate
        // Label 2 resumes after the scoped block. The lock is held at that point, so a failure
        // unlocks before it is rethrown.
        if (label.toInt() == 2) {
            gate = this.first as LockGate
            try {
                ResultChecks.checkResult(result)
            } catch (e: Throwable) {
                gate.unlock(null)
                throw e
            }
        } else {
            val block: Invokable2
            // Label 1 resumes after lock acquisition. A failure there is rethrown without
            // unlocking, because the lock was never taken.
            when (label.toInt()) {
                0 -> {
                    ResultChecks.checkResult(result)
                    gate = this.fourth as LockGate
                    block = this.third as Invokable2
                    this.first = gate
                    this.second = block
                    label = 1
                    if (gate.lock(this) === suspended) {
                        return suspended
                    }
                }

                1 -> {
                    block = this.second as Invokable2
                    gate = this.first as LockGate
                    ResultChecks.checkResult(result)
                }

                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Any throwable from starting the scoped block releases the gate before propagating,
            // so the lock is never left held on an error path.
            val scoped = try {
                val scopedBlock = ScopedBlock(block, null, 2)
                this.first = gate
                this.second = null
                label = 2
                ScopeOps.runScoped(scopedBlock, this)
            } catch (e: Throwable) {
                gate.unlock(null)
                throw e
            }
            if (scoped === suspended) {
                return suspended
            }
        }
        // The gate is released only after the scoped block has finished, whether it ran at once or
        // after a resume.
        gate.unlock(null)
        return UnitValue.instance
    }

    // Cancels the previous run, then runs the block with the newly started value.
    private fun runExclusive(result: Any?): Any? {
        // The shared reference holds the entry of the run that is currently active, so a new run
        // can find the one it must cancel.
        val current = this.fourth as AtomicReference<Any?>
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        var value = result
        val entry: JobAndValue
        if (label.toInt() == 2) {
            entry = this.first as JobAndValue
            try {
                ResultChecks.checkResult(result)
            } catch (e: Throwable) {
                // Clears the reference only if it still holds this run's entry, then rethrows. The
                // loop stops once the clear succeeds or another entry has replaced this one.
                while (!current.compareAndSet(entry, null) && current.get() === entry) {
                }
                throw e
            }
        } else {
            when (label.toInt()) {
                0 -> {
                    ResultChecks.checkResult(result)
                    val scope = this.first as Scope
                    // The entry pairs the scope's job with the value returned by starting the task
                    // on the same scope.
                    entry = JobAndValue(ContextJobs.jobOf(scope.scopeContext()), (this.second as ScopeTask).start(scope))
                    // The new entry is installed before the previous run is cancelled, so any
                    // later caller sees and cancels this run, not the old one.
                    val previous = current.getAndSet(entry) as JobAndValue?
                    if (previous != null) {
                        val job = previous.job
                        this.first = entry
                        label = 1
                        // The previous job is cancelled and then joined, so the block below never
                        // overlaps with the earlier run's job.
                        job.cancel(null)
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                }

                1 -> {
                    entry = this.first as JobAndValue
                    ResultChecks.checkResult(result)
                }

                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The block receives the started value; a throwable clears this run's entry before
            // propagating.
            try {
                val block = this.third as Invokable2
                val input = entry.value
                this.first = entry
                label = 2
                value = block.invoke(input, this)
            } catch (e: Throwable) {
                while (!current.compareAndSet(entry, null) && current.get() === entry) {
                }
                throw e
            }
            if (value === suspended) {
                return suspended
            }
        }
        // Example: run A installs A, then run B installs B and cancels A. When A ends,
        // compareAndSet fails and get() is B, not A, so the loop stops and B stays registered.
        while (!current.compareAndSet(entry, null) && current.get() === entry) {
        }
        return value
    }

    // Sends the reassignment request and reports failures in the state and as a message.
    private fun handleReassignment(result: Any?): Any? {
        val list = this.first as List<*>
        val viewModel = this.second as ArticleViewModel
        val messages = viewModel.messages
        val context: Context = viewModel.context
        val uiState = viewModel.uiState
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        // Labels 1 to 3 resume inside the try block, so their failures reach the catch below;
        // label 4 ends after the final send.
        when (label.toInt()) {
            0 -> ResultChecks.checkResult(result)
            1, 2, 3 -> {}
            4 -> {
                ResultChecks.checkResult(result)
                return UnitValue.instance
            }

            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val failure: Exception = try {
            // Label 2 skips straight to the success update after reload. Label 3 ends after the
            // failure message, with a failed send rethrown into the catch.
            if (label.toInt() != 2) {
                if (label.toInt() == 3) {
                    ResultChecks.checkResult(result)
                    return UnitValue.instance
                }
                val response: Any?
                if (label.toInt() == 0) {
                    val request = ReassignRequest(list, this.third as String)
                    val api = viewModel.api
                    label = 1
                    response = api.reassign(request, this)
                    if (response === suspended) {
                        return suspended
                    }
                } else {
                    ResultChecks.checkResult(result)
                    response = result
                }
                val httpResult = response as HttpResult
                val raw = httpResult.raw
                // A non-success response builds one message from the status code, the status
                // message and the error body text.
                if (!raw.isSuccessful()) {
                    val body = httpResult.errorBody?.text()
                    val message = context.getString(R.string.reassignment_failed, raw.code, raw.message, body)
                    // The update retries until compareAndSet succeeds, so a concurrent change
                    // between reading and writing causes a re-read rather than a lost write.
                    while (true) {
                        val value = uiState.getValue()
                        if (uiState.compareAndSet(
                                value,
                                ArticleUiState.copyWith(
                                    value as ArticleUiState, false, null, null, null, null, 0L, 0L, false, null, null, false,
                                    null, false, false, false, false, message, null, false, null, false, false, null,
                                    false, false, -81921, 255,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                    // The message sent to the channel wraps the text that was put into the state.
                    val failedMessage = context.getString(R.string.reassignment_failed_message, message)
                    this.fourth = null
                    label = 3
                    if (messages.send(failedMessage, this) === suspended) {
                        return suspended
                    }
                    return UnitValue.instance
                }
                // On success the view model reloads first, and the state is updated only after
                // reload returns.
                this.fourth = null
                label = 2
                if (viewModel.reload(this) === suspended) {
                    return suspended
                }
            } else {
                ResultChecks.checkResult(result)
            }
            // After a successful reload the state gets the empty item list and a null message,
            // using the same retry loop.
            while (true) {
                val value = uiState.getValue()
                if (uiState.compareAndSet(
                        value,
                        ArticleUiState.copyWith(
                            value as ArticleUiState, false, null, null, null, null, 0L, 0L, false, null, null, false,
                            EmptyItems.instance, false, false, false, false, null, null, false, null, false, false, null,
                            false, false, -4212737, 255,
                        ),
                    )
                ) {
                    break
                }
            }
            return UnitValue.instance
        } catch (e: Exception) {
            e
        }
        // Any exception from the request, the reload, or a resumed step is shown in the state as
        // this error text and sent as a message.
        val errorText = "Reassignment error: ${failure.message}"
        while (true) {
            val value = uiState.getValue()
            if (uiState.compareAndSet(
                    value,
                    ArticleUiState.copyWith(
                        value as ArticleUiState, false, null, null, null, null, 0L, 0L, false, null, null, false, null,
                        false, false, false, false, errorText, null, false, null, false, false, null, false, false,
                        -81921, 255,
                    ),
                )
            ) {
                break
            }
        }
        // The error text is kept in a slot while the send may suspend; label 4 then ends the body.
        this.fourth = errorText
        label = 4
        if (messages.send(errorText, this) === suspended) {
            return suspended
        }
        return UnitValue.instance
    }

    // Handles incoming load requests while the scope is active; clears the loader's state when done.
    private fun pollWhileActive(result: Any?): Any? {
        val loader = this.third as ProfileLoader
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val scope: Scope
        when (label.toInt()) {
            0 -> {
                ResultChecks.checkResult(result)
                scope = this.fourth as Scope
            }

            // Label 1 resumes with the received request and handles it with the loader and session
            // saved before the receive suspended.
            1 -> {
                val session = this.second as SessionInfo
                val target = this.first as ProfileLoader
                scope = this.fourth as Scope
                try {
                    ResultChecks.checkResult(result)
                    val request = result as LoadRequest
                    this.fourth = scope
                    this.first = null
                    this.second = null
                    label = 2
                    if (target.handle(session, request, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    // Every exit that throws clears the loader's state first, matching the normal
                    // exit below.
                    loader.state = null
                    throw e
                }
            }

            2 -> {
                scope = this.fourth as Scope
                try {
                    ResultChecks.checkResult(result)
                } catch (e: Throwable) {
                    loader.state = null
                    throw e
                }
            }

            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            while (ContextJobs.isActive(scope.scopeContext())) {
                // The session is read before each receive and saved with the loader, so a request
                // is handled with the session that was current when waiting began.
                val session = loader.session
                val requests = loader.requests
                this.fourth = scope
                this.first = loader
                this.second = session
                label = 1
                val next = requests.receive(this)
                if (next === suspended) {
                    return suspended
                }
                val request = next as LoadRequest
                this.fourth = scope
                this.first = null
                this.second = null
                label = 2
                if (loader.handle(session, request, this) === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            loader.state = null
            throw e
        }
        // The loop ends once the scope's job is inactive, and the loader's state is cleared just
        // as on failure.
        loader.state = null
        return UnitValue.instance
    }

    // Registers observers for the table ids, emits changes, and releases them on failure.
    private fun holdLocks(result: Any?): Any? {
        val tableIds = this.fourth as IntArray
        val owner = this.second as AppViewModel
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val failure: Throwable
        when (label.toInt()) {
            // Label 3 resumes after change collection. A normal resume still becomes a
            // NothingValueException, so this path always ends in the release below and a throw.
            3 -> {
                failure = try {
                    ResultChecks.checkResult(result)
                    throw NothingValueException()
                } catch (e: Throwable) {
                    e
                }
            }

            0, 1, 2 -> {
                val sink: FlowSink
                if (label.toInt() == 2) {
                    sink = this.first as FlowSink
                    ResultChecks.checkResult(result)
                } else {
                    var contextResult: Any? = null
                    var added = true
                    if (label.toInt() == 1) {
                        sink = this.first as FlowSink
                        ResultChecks.checkResult(result)
                        contextResult = result
                    } else {
                        ResultChecks.checkResult(result)
                        sink = this.first as FlowSink
                        // Each table id is counted under the lock. A count going from 0 to 1 marks
                        // the counter dirty and means a table was newly observed.
                        val counter = owner.state
                        val mutex = counter.mutex as ReentrantLock
                        mutex.lock()
                        added = false
                        try {
                            for (tableId in tableIds) {
                                // Example: ids [2, 5] with counts 0 and 3 become 1 and 4, and only
                                // table 2 is new. A duplicate id is counted twice and later
                                // released twice, so the counts stay balanced.
                                if ((counter.counts as LongArray)[tableId]++ == 0L) {
                                    counter.dirty = true
                                    added = true
                                }
                            }
                        } finally {
                            mutex.unlock()
                        }
                        // A database context is fetched only when some table was newly observed;
                        // otherwise the body goes straight to collecting.
                        if (added) {
                            val database = owner.database
                            this.first = sink
                            label = 1
                            contextResult = DatabaseContexts.contextFor(database, false, this)
                            if (contextResult === suspended) {
                                return suspended
                            }
                        }
                    }
                    // Newly observed tables are synced before collecting.
                    if (added) {
                        val executionContext = contextResult as ExecutionContext
                        val block = SyncBlock(owner, null, 1)
                        this.first = sink
                        label = 2
                        if (ContextRunner.runIn(executionContext, block, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // The collector gets the sink, the table names in third and the ids, and collects
                // from the owner's notifier with label 3 set.
                failure = try {
                    val holder = ObjectHolder()
                    val notifier = owner.notifier
                    val collector = ChangeCollector(holder, sink, this.third as Array<String>, tableIds, 4)
                    this.first = null
                    label = 3
                    notifier.collect(collector, this)
                    return suspended
                } catch (e: Throwable) {
                    e
                }
            }

            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The counts are released under the same lock. A count going from 1 to 0 marks the counter
        // dirty, so the table stops being observed.
        val counter = owner.state
        val mutex = counter.mutex as ReentrantLock
        mutex.lock()
        try {
            for (tableId in tableIds) {
                if ((counter.counts as LongArray)[tableId]-- == 1L) {
                    counter.dirty = true
                }
            }
        } finally {
            mutex.unlock()
        }
        // The collection stage never returns normally: after release, the failure, or the
        // NothingValueException for a normal end, is thrown.
        throw failure
    }

    // Polls the job status every five seconds until it is reported as finished.
    private fun waitForCompletion(result: Any?): Any? {
        val job: JobLike = this.second as Flags
        val holder = this.first as BooleanHolder
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        // Label 1 resumes with a status response, and label 2 resumes after the five-second pause;
        // both then re-enter the loop.
        when (label.toInt()) {
            0 -> ResultChecks.checkResult(result)
            1 -> {
                ResultChecks.checkResult(result)
                val response = result as HttpResult
                if (response.raw.isSuccessful() && response.body != null) {
                    CastFailures.fail()
                    return null
                }
                label = 2
                if (Suspensions.pause(5000L, this) === suspended) {
                    return suspended
                }
            }

            2 -> ResultChecks.checkResult(result)
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Each pass first checks the shared flag, so once any poller has seen completion and set
        // it, the others stop without another request.
        while (true) {
            if (holder.value) {
                return UnitValue.instance
            }
            // The job's own state is consulted only once it is completed; a pending state at that
            // point is reported as illegal.
            if (job.isCompleted()) {
                val state = job.state()
                if (state is PendingState) {
                    Failures.illegalState("This job has not completed yet")
                    return null
                }
                // A failed job rethrows its cause, ending the polling with that error.
                if (state is FailedState) {
                    throw state.cause
                }
                val status = JobStates.unbox(state) as JobStatus
                // Status text is matched without regard to case, so "success" and "Completed" both
                // count. On a match the shared flag is set before returning.
                if (status.status.equals("COMPLETED", ignoreCase = true) || status.status.equals("SUCCESS", ignoreCase = true)) {
                    holder.value = true
                    return UnitValue.instance
                }
            }
            // When the job is still running, or its status is not a finished one, the job id is
            // sent to the status endpoint.
            val api = (this.third as JobRepository).api
            val jobId = this.fourth as String
            label = 1
            val response = api.fetchStatus(jobId, this)
            if (response === suspended) {
                return suspended
            }
            val httpResult = response as HttpResult
            if (httpResult.raw.isSuccessful() && httpResult.body != null) {
                break
            }
            // An unsuccessful response, or one without a body, waits 5000 ms before the next pass.
            label = 2
            if (Suspensions.pause(5000L, this) === suspended) {
                return suspended
            }
        }
        CastFailures.fail()
        return null
    }

}
