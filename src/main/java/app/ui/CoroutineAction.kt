package app.ui

import android.widget.Toast
import com.galtaza.MyApp
import com.galtaza.data.database.KoreanChineseAppDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The app's one-argument coroutine blocks, launched as Function2 (scope, continuation); [kind]
 * picks the body and [target] is the value it works on.
 * Kind 8: ResendEmailViewModel sends the confirmation email again.
 * Kinds 15 to 20: MyApp's start-up job and PushReceiver's tasks (see run).
 */
class CoroutineAction(
    @JvmField val target: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        callSuspending(continuation as Continuation<*>) { run(scope as CoroutineScope) }

    private suspend fun run(scope: CoroutineScope): Any? {
        when (kind.toInt()) {
            8 -> (target as ResendEmailViewModel).resend()
            // MyApp's start-up job, on the IO dispatcher: opens (creates or migrates) the local
            // database, so that the first screen that reads the signed-in user doesn't wait for it.
            15 -> KoreanChineseAppDatabase.lock.getInstance(target as MyApp).openHelper.writableDatabase
            // speaker_linking_and_quality_complete: the batch's speakers are linked and rated; the
            // voice screens reload their speakers when the stored batch changes.
            17 -> settings().saveLinkedBatch(target as String)
            // voice_sample_prepared: marks the speaker's clone sample with its status and file.
            18 -> settings().saveVoiceSample(target as UserPreferences)
            // speaker_quality_recalculated, on the main thread: an open review of the speaker reloads,
            // and the user is told what the server says.
            19 -> (target as AnalyticsTracker).also(VoicePushes::post).message?.let {
                Toast.makeText(MyApp.appContext, it, Toast.LENGTH_LONG).show()
            }
            // mentor_application's check: whether the user wants the app's notifications.
            20 -> return (target as SettingsManager).notificationsEnabled.first()
            else -> throw IllegalStateException("CoroutineAction kind $kind has no body")
        }
        return Unit
    }

    private fun settings(): SettingsManager = (MyApp.appContext as MyApp).getSettingsManager()
}
