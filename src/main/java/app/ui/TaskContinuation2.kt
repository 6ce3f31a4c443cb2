package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galtaza.MyApp
import com.galtaza.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The app's three-argument coroutine blocks, launched as Function2 (scope, continuation); [kind]
 * picks the body. Kind 19: ResendEmailViewModel changes the email (second) with the confirmation
 * token (third) and sends the confirmation email there. Kind 27: transcription_ready (see run).
 */
class TaskContinuation2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        callSuspending(continuation as Continuation<*>) { run(scope as CoroutineScope) }

    private suspend fun run(scope: CoroutineScope) {
        when (kind.toInt()) {
            19 -> (first as ResendEmailViewModel).changeEmail(second as String, third as String)
            // transcription_ready: the lesson's transcript can be read; tells the user with the
            // push's title (second) and message (third), one notification per meeting (first).
            27 -> {
                val context = MyApp.appContext
                val manager = NotificationManagerCompat.from(context)
                if (manager.areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 ||
                        context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)) {
                    val notification = NotificationCompat.Builder(context, "GENERAL_NOTIFICATIONS")
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setContentTitle(second as String)
                        .setContentText(third as String)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(third))
                        .setAutoCancel(true)
                        .build()
                    manager.notify((first as String).hashCode(), notification)
                }
            }
            else -> throw IllegalStateException("TaskContinuation2 kind $kind has no body")
        }
    }
}
