/*
 * Runs one of fifteen small coroutine bodies in a single class, chosen by the integer label given
 * at construction. invoke asks create for a fresh instance with the same enabled flag, receiver
 * and context, then starts it with invokeSuspend. In most labels the body reads a stream property
 * from the receiver and passes a StartupAction or ViewActionDispatcher to ErrorNotifier.send along
 * with this continuation, but only when enabled is false. Label 12 instead animates a
 * ScaleAnimator to 1.0 or 0.8. The invoked flag is each instance's only mutable state; it tells a
 * resumed call apart from the first run.
 */
package app.ui

import android.app.Application
import android.content.Context
import androidx.compose.animation.core.AnimationSpec
import app.ui.CoroutineContinuation as Continuation
import app.ui.StartupInitializerParts.ActionHost
import app.ui.StartupInitializerParts.ArticleLoadState
import app.ui.StartupInitializerParts.Flows as ErrorNotifier
import app.ui.StartupInitializerParts.Resumes as CoroutineChecks
import app.ui.StartupInitializerParts.Resumes as ResultUtils
import app.ui.StartupInitializerParts.Resumes as SuspendUtils
import app.ui.StartupInitializerParts.Resumes as TextUtils2
import app.ui.StartupInitializerParts.StartupAction
import app.ui.StartupInitializerParts.ViewActionDispatcher
import app.ui.StartupInitializerParts.actionEvents
import app.ui.StartupInitializerParts.downloadProgressFlow
import app.ui.StartupInitializerParts.effects
import app.ui.StartupInitializerParts.error
import app.ui.StartupInitializerParts.errorEvents
import app.ui.StartupInitializerParts.preview
import app.ui.StartupInitializerParts.uiState
import app.ui.SuspendMarker as CoroutineSingletons
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor parameters carry everything a body needs: enabled gates or tunes the work,
 * receiver and contextArg are untyped and are cast per label, and label picks the branch in all
 * three methods. Arity 2 passed to the base matches Function2.
 */
class StartupInitializer(
    val enabled: Boolean,
    val receiver: Any?,
    val contextArg: Any?,
    completion: Continuation?,
    val label: Int
) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation, Any?> {

    /**
     * Set to true just before a body hands this continuation to a suspending call, so a later
     * invokeSuspend on the same instance takes the resume path instead of starting over.
     */
    var invoked = false

    /**
     * Maps the animator arguments to the main constructor's order. The flag z becomes enabled, the
     * animator becomes receiver, the spec becomes contextArg, and the label is fixed at 12.
     */
    constructor(xf1: ScaleAnimator, z: Boolean, ow: AnimationSpec<Float>, sm: Continuation?) : this(
        z,
        xf1,
        ow,
        sm,
        12
    )

    /**
     * Every label does the same thing here: it builds a new instance through create and runs it
     * with Unit as the incoming result. The scope argument is passed to create as o, but create
     * never reads it.
     */
    override fun invoke(o: CoroutineScope, o1: Continuation): Any? {
        val e = label
        val a1: Any? = Unit
        // The branches are identical, so a label outside 0..13 behaves the same way through the
        // else arm.
        return when (e) {
            0 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            1 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            2 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            3 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            4 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            5 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            6 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            7 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            8 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            9 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            10 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            11 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            12 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            13 -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
            else -> (create(o1, o) as StartupInitializer).invokeSuspend(a1)
        }
    }

    /**
     * Copies enabled, receiver and contextArg into a new instance with the new completion, casting
     * receiver and contextArg to the types the matching invokeSuspend branch expects. A wrong
     * receiver type fails here with a ClassCastException before any body runs. The new instance
     * starts with invoked false.
     */
    override fun create(sm: Continuation?, o: Any?): Continuation {
        return when (label) {
            // Labels 0 through 13 each keep their own label number. Any other label falls to the
            // else arm, which always produces label 14.
            0 -> StartupInitializer(enabled, receiver as LogoutHandler, contextArg as Context, sm, 0)
            1 -> StartupInitializer(enabled, receiver as MediaViewModel, contextArg as Context, sm, 1)
            2 -> StartupInitializer(
                enabled,
                receiver as VoiceSettingsViewModel,
                contextArg as Context,
                sm,
                2
            )

            // Label 3 is the only branch whose context is an ActionHost rather than a Context,
            // because its body builds a ViewActionDispatcher from it.
            3 -> StartupInitializer(
                enabled,
                receiver as VoiceSettingsViewModel,
                contextArg as ActionHost,
                sm,
                3
            )

            4 -> StartupInitializer(enabled, receiver as AuthContext, contextArg as Context, sm, 4)
            5 -> StartupInitializer(
                enabled,
                receiver as PasswordChangeViewModel,
                contextArg as Context,
                sm,
                5
            )

            6 -> StartupInitializer(enabled, receiver as ArticleSyncer, contextArg as Context, sm, 6)
            7 -> StartupInitializer(enabled, receiver as InputState, contextArg as Context, sm, 7)
            8 -> StartupInitializer(
                enabled,
                receiver as TranscriptionFetcher,
                contextArg as Context,
                sm,
                8
            )

            9 -> StartupInitializer(
                enabled,
                receiver as VoiceUploadRequest,
                contextArg as Context,
                sm,
                9
            )

            10 -> StartupInitializer(
                enabled,
                receiver as ScheduleViewModel,
                contextArg as Context,
                sm,
                10
            )

            11 -> StartupInitializer(
                enabled,
                receiver as ArticleLoadState,
                contextArg as Context,
                sm,
                11
            )

            // Goes through the secondary constructor, so the argument order differs from the other
            // branches: the animator comes first, then enabled, then the animation spec.
            12 -> StartupInitializer(receiver as ScaleAnimator, enabled, contextArg as AnimationSpec<Float>, sm)
            13 -> StartupInitializer(
                enabled,
                receiver as SpeakerProfileViewModel,
                contextArg as Context,
                sm,
                13
            )

            else -> StartupInitializer(
                enabled,
                receiver as SpeechViewModel,
                contextArg as Application,
                sm,
                14
            )
        }
    }

    /**
     * Each branch follows the same shape. On a first run (invoked false) it validates o, does its
     * work, and returns the suspension marker or Unit. On a later call (invoked true) it handles
     * the resumed result instead. The argument o is the incoming result value, Unit when started
     * from invoke.
     */
    override fun invokeSuspend(o: Any?): Any? {
        // This marker is what a body returns to signal that it is suspended and will finish
        // through the continuation.
        val mo = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            // Label 0 sends StartupAction code 0 into the LogoutHandler's downloadProgressFlow.
            0 -> {
                var a1: Any? = Unit
                val f = invoked
                // Resume path: once invoked is true, this branch throws whatever
                // TextUtils2.failureOf builds from o.
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    // Checks the incoming result before any work, so a failed result never reaches
                    // the send.
                    ResultUtils.checkResult(o)
                    // When enabled is true nothing is sent, invoked stays false, and the body
                    // returns Unit.
                    if (!enabled) {
                        val notifier = (receiver as LogoutHandler).downloadProgressFlow
                        val action = StartupAction(contextArg as Context, 0)
                        // Must come before send. If the continuation is resumed during or after
                        // the send, the next invokeSuspend has to see the resume path.
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        // The marker is returned whatever send produced, so the caller treats this
                        // body as suspended.
                        a1 = mo
                    }
                }
                return a1
            }

            1 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        // Label 1 sends code 1 into the MediaViewModel's uiState.
                        val notifier = (receiver as MediaViewModel).uiState
                        val action = StartupAction(contextArg as Context, 1)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            2 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        // Label 2 sends code 2 into the VoiceSettingsViewModel's effects.
                        val notifier = (receiver as VoiceSettingsViewModel).effects
                        val action = StartupAction(contextArg as Context, 2)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            // Label 3 uses the same VoiceSettingsViewModel type as label 2, but reads actionEvents
            // and sends a ViewActionDispatcher built on the ActionHost with code 1.
            3 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        val notifier = (receiver as VoiceSettingsViewModel).actionEvents
                        val dispatcher = ViewActionDispatcher(contextArg as ActionHost, 1)
                        invoked = true
                        ErrorNotifier.send(notifier, dispatcher, this)
                        a1 = mo
                    }
                }
                return a1
            }

            4 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        val notifier = (receiver as AuthContext).signInState
                        // From label 4 onward the StartupAction code trails the label. Label 4
                        // passes 3, because label 3 built a dispatcher rather than an action.
                        val action = StartupAction(contextArg as Context, 3)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            5 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        // Label 5 sends code 4 into the PasswordChangeViewModel's errorEvents.
                        val notifier = (receiver as PasswordChangeViewModel).errorEvents
                        val action = StartupAction(contextArg as Context, 4)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            6 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        // Labels 6, 7 and 8 each read a property named downloadProgressFlow from
                        // different receiver types and send codes 5, 6 and 7 respectively.
                        val notifier = (receiver as ArticleSyncer).downloadProgressFlow
                        val action = StartupAction(contextArg as Context, 5)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            7 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        val notifier = (receiver as InputState).downloadProgressFlow
                        val action = StartupAction(contextArg as Context, 6)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            8 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        val notifier = (receiver as TranscriptionFetcher).downloadProgressFlow
                        val action = StartupAction(contextArg as Context, 7)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            // Label 9 has its own shape. Its resume path validates o instead of throwing, then
            // ends in finishSuspend.
            9 -> {
                val f = invoked
                if (f) {
                    if (!f) {
                        CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A resumed call reaches this point, so a failed result surfaces here before
                    // finishSuspend.
                    ResultUtils.checkResult(o)
                } else {
                    ResultUtils.checkResult(o)
                    // With enabled true, label 9 returns Unit straight away and never touches the
                    // preview collector.
                    if (enabled) return Unit
                    val collector = (receiver as VoiceUploadRequest).preview
                    val action = StartupAction(contextArg as Context, 8)
                    invoked = true
                    // Unlike the send branches, this one checks the emit result. If emit completes
                    // without suspending, control falls through to finishSuspend, the end of a
                    // collection that never returns.
                    if (ErrorNotifier.send(collector, action, this) == mo) return mo
                }
                // Reached both after a resume and after a send that did not return the marker. The
                // null after it is returned only if finishSuspend returns.
                SuspendUtils.finishSuspend()
                return null
            }

            10 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        // Label 10 sends code 9 into the ScheduleViewModel's uiState.
                        val notifier = (receiver as ScheduleViewModel).uiState
                        val action = StartupAction(contextArg as Context, 9)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            11 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        // Label 11 sends code 10 into the ArticleLoadState's data property.
                        val notifier = (receiver as ArticleLoadState).data
                        val action = StartupAction(contextArg as Context, 10)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            // Label 12 runs whatever the value of enabled, because enabled chooses the animation
            // target instead of gating the work. On resume it only validates o and then returns
            // Unit.
            12 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) {
                        ResultUtils.checkResult(o)
                    } else {
                        CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                        a1 = null
                    }
                } else {
                    ResultUtils.checkResult(o)
                    val xf1 = receiver as ScaleAnimator
                    // Example: enabled true animates the scale to 1.0f, and enabled false animates
                    // it to 0.8f using the same spec.
                    val f2 = if (enabled) 1.0f else 0.8f
                    val ow = contextArg as AnimationSpec<Float>
                    invoked = true
                    // The marker is returned only when the animation actually suspends. If
                    // animateTo completes at once, the body returns Unit.
                    if (callSuspending(this) { xf1.animateTo(f2, ow) } == mo) a1 = mo
                }
                return a1
            }

            13 -> {
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        // Label 13 sends code 11 into the SpeakerProfileViewModel's errors.
                        val notifier = (receiver as SpeakerProfileViewModel).errors
                        val action = StartupAction(contextArg as Context, 11)
                        invoked = true
                        ErrorNotifier.send(notifier, action, this)
                        a1 = mo
                    }
                }
                return a1
            }

            else -> {
                // The else branch serves label 14, the only label create produces for out-of-range
                // values.
                var a1: Any? = Unit
                val f = invoked
                if (f) {
                    if (f) throw TextUtils2.failureOf(o)
                    CoroutineChecks.reportInvalidResume("call to 'resume' before 'invoke' with coroutine")
                    a1 = null
                } else {
                    ResultUtils.checkResult(o)
                    if (!enabled) {
                        val notifier = (receiver as SpeechViewModel).error
                        // Like label 3, this branch sends a ViewActionDispatcher rather than a
                        // StartupAction, here built from the Application with code 11 into the
                        // SpeechViewModel's error stream.
                        val dispatcher = ViewActionDispatcher(contextArg as Application, 11)
                        invoked = true
                        ErrorNotifier.send(notifier, dispatcher, this)
                        a1 = mo
                    }
                }
                return a1
            }
        }
    }
}
