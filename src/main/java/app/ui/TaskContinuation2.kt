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
 * The app's suspend lambdas with three captured values, which R8 merged into one class: [kind]
 * picks the body. Each area adds the kinds its files launch.
 */
class TaskContinuation2(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        // transcription_ready: the lesson's transcript can be read; tells the user with the
        // push's title and message, one notification per meeting.
        27 -> {
            val context = MyApp.appContext
            val manager = NotificationManagerCompat.from(context)
            if (manager.areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 ||
                    context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)) {
                val notification = NotificationCompat.Builder(context, "GENERAL_NOTIFICATIONS")
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setContentTitle(first as String)
                    .setContentText(second as String)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(second))
                    .setAutoCancel(true)
                    .build()
                manager.notify((target as String).hashCode(), notification)
            }
            Unit
        }
        else -> throw IllegalStateException("TaskContinuation2 has no kind $kind")
    }
}
