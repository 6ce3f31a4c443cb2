/*
 * Handles incoming push broadcasts by switching on the "task" extra. Each recognized task reads
 * its own extras and checks the ones it needs, strings for null and ints for the -1 default. When
 * they are present, it either posts a notification directly or hands the values to a coroutine job
 * on the IO or main dispatcher; when a check fails, the broadcast is dropped. A missing task
 * becomes "Test task", which matches no case. Only the mentor_application branch consults stored
 * settings, reached through the MyApp application object.
 */
package com.galtaza.receiver;

import app.ui.AnalyticsTracker;
import app.ui.AudioRestorationJob;
import app.ui.SettingsManager;
import app.ui.BackgroundDispatcher;
import app.ui.ContextUtils;
import app.ui.CoroutineAction;
import app.ui.CoroutineLauncher;
import app.ui.IoDispatcherHolder;
import app.ui.MainDispatcherHolder;
import app.ui.TaskContinuation2;
import app.ui.UiHelpers;
import app.ui.UserPreferences;
import app.ui.XttsGeneratedJob;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galtaza.MyApp;
import com.galtaza.R;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PushReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String task;
        // The application context is cast to MyApp later, so this receiver relies on that class
        // being the app's Application. Android runs Application.onCreate before any receiver, so
        // settingsManager is already set.
        Context applicationContext = context.getApplicationContext();
        if (intent.getStringExtra("title") != null) {
            intent.getStringExtra("title");
        } else {
            context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }
        if (intent.getStringExtra("task") != null) {
            task = intent.getStringExtra("task");
        } else {
            // This fallback value matches none of the cases below, so it reaches default and
            // nothing happens.
            task = "Test task";
        }
        if (task != null) {
            switch (task) {
                case "mentor_application": {
                    SettingsManager settingsManager = ((MyApp) applicationContext).getSettingsManager();
                    CoroutineAction checkAction = new CoroutineAction(settingsManager, null, (byte) 20);
                    // The check coroutine runs through runBlockingCoroutine, and its Boolean
                    // result gates everything below; false ends the branch with no notification.
                    if (((Boolean) UiHelpers.runBlockingCoroutine(BackgroundDispatcher.instance, checkAction)).booleanValue()) {
                        Object systemService = context.getSystemService("notification");
                        // The branch also stops when the user has turned off notifications for the
                        // app.
                        if (((NotificationManager) systemService).areNotificationsEnabled()) {
                            String message = intent.getStringExtra("message");
                            String shortMessage = intent.getStringExtra("short_message");
                            String title = intent.getStringExtra("title");
                            // Body text is required. Below API 33 no runtime permission is needed;
                            // from 33 on, POST_NOTIFICATIONS must be granted, 0 being
                            // PERMISSION_GRANTED.
                            if (message != null && (Build.VERSION.SDK_INT < 33 || ContextUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0)) {
                                // Posts on the channel created in MyApp.onCreate. The collapsed
                                // view shows short_message and the expanded BigTextStyle shows the
                                // full message; title and short_message may be null.
                                NotificationCompat.Builder contentText = new NotificationCompat.Builder(context, "GENERAL_NOTIFICATIONS").setSmallIcon(R.drawable.ic_notification_small).setContentTitle(title).setContentText(shortMessage);
                                // Priority 0 is PRIORITY_DEFAULT, which applies on devices before
                                // Android 8; later versions take importance from the channel.
                                NotificationCompat.Builder priority = contentText.setPriority(0);
                                NotificationCompat.Builder autoCancel = priority.setAutoCancel(true);
                                NotificationCompat.Builder style = autoCancel.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                                NotificationManagerCompat from = NotificationManagerCompat.from(context);
                                try {
                                    // Fixed ID 1001 means a new mentor notification replaces any
                                    // one still shown instead of stacking.
                                    from.notify(1001, style.build());
                                    return;
                                } catch (SecurityException e) {
                                    // A refused post is swallowed and control reaches the break,
                                    // so the broadcast is silently dropped.
                                    e.getMessage();
                                }
                            }
                        }
                    }
                    break;
                }
                case "speaker_linking_and_quality_complete": {
                    // -1 marks an absent int extra. userId only gates the launch; the job receives
                    // batchId alone.
                    int userId = intent.getIntExtra("userId", -1);
                    String batchId = intent.getStringExtra("batchId");
                    intent.getStringExtra("message");
                    intent.getIntExtra("speakersIdentified", -1);
                    if (userId != -1 && batchId != null) {
                        CoroutineDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
                        CoroutineLauncher.launch$default(CoroutineScopeKt.CoroutineScope(IoDispatcherHolder.dispatcher), null, null, new CoroutineAction(batchId, null, (byte) 17), 3);
                        return;
                    }
                    break;
                }
                case "voice_sample_prepared": {
                    int userId = intent.getIntExtra("userId", -1);
                    String speakerId = intent.getStringExtra("consistentSpeakerId");
                    String message = intent.getStringExtra("message");
                    String status = intent.getStringExtra("status");
                    int mediaFileId = intent.getIntExtra("mediaFileId", -1);
                    // All five values must be present before they are bundled into UserPreferences
                    // for the IO job.
                    if (userId != -1 && speakerId != null && status != null && message != null && mediaFileId != -1) {
                        UserPreferences sample = new UserPreferences(userId, speakerId, status, message, mediaFileId);
                        CoroutineDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
                        CoroutineLauncher.launch$default(CoroutineScopeKt.CoroutineScope(IoDispatcherHolder.dispatcher), null, null, new CoroutineAction(sample, null, (byte) 18), 3);
                        return;
                    }
                    break;
                }
                case "xtts_generated": {
                    String articleUuid = intent.getStringExtra("article_uuid");
                    String audioUrl = intent.getStringExtra("audio_url");
                    int mediaId = intent.getIntExtra("media_id", -1);
                    intent.getStringExtra("message");
                    int userId = intent.getIntExtra("user_id", -1);
                    String wordTimestamps = intent.getStringExtra("word_timestamps");
                    String locale = intent.getStringExtra("locale");
                    String contentHash = intent.getStringExtra("content_hash");
                    // Only userId, article UUID, locale and content hash are required. audioUrl
                    // and wordTimestamps may still be null and mediaId may be -1, and this job
                    // runs on the main dispatcher.
                    if (userId != -1 && articleUuid != null && locale != null && contentHash != null) {
                        CoroutineLauncher.launch$default(CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.dispatcher), null, null, new XttsGeneratedJob(wordTimestamps, contentHash, locale, userId, articleUuid, audioUrl, mediaId, null), 3);
                        return;
                    }
                    break;
                }
                case "transcription_ready": {
                    String meetingId = intent.getStringExtra("meeting_id");
                    String title = intent.getStringExtra("title");
                    String message = intent.getStringExtra("message");
                    // Needs meeting ID, title and message; the job receives all three.
                    if (meetingId != null && title != null && message != null) {
                        CoroutineLauncher.launch$default(CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.dispatcher), null, null, new TaskContinuation2(meetingId, title, message, null, (byte) 27), 3);
                        return;
                    }
                    break;
                }
                case "audio_restoration_completed": {
                    // No extra is required here. segmentId may stay -1, and an absent title or URL
                    // falls back to a fixed string, so the job always launches.
                    int segmentId = intent.getIntExtra("segmentId", -1);
                    String titleExtra = intent.getStringExtra("title");
                    String title = titleExtra == null ? "Restoration Complete" : titleExtra;
                    String restoredUrlExtra = intent.getStringExtra("restoredUrl");
                    String restoredUrl = restoredUrlExtra == null ? "url" : restoredUrlExtra;
                    CoroutineLauncher.launch$default(CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.dispatcher), null, null, new AudioRestorationJob(segmentId, restoredUrl, title, null), 3);
                    return;
                }
                case "speaker_quality_recalculated": {
                    int userId = intent.getIntExtra("userId", -1);
                    String speakerId = intent.getStringExtra("consistentSpeakerId");
                    String message = intent.getStringExtra("message");
                    // userId and speaker ID are required before building the AnalyticsTracker
                    // value; message may be null.
                    if (userId != -1 && speakerId != null) {
                        AnalyticsTracker recalculation = new AnalyticsTracker(userId, speakerId, message);
                        CoroutineLauncher.launch$default(CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.dispatcher), null, null, new CoroutineAction(recalculation, null, (byte) 19), 3);
                        return;
                    }
                    break;
                }
                // Unrecognized tasks are ignored.
                default:
                    break;
            }
        }
    }
}
