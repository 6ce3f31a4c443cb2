/*
 * Application subclass that prepares shared process state at startup. onCreate publishes the
 * application context and the holder lock to static fields and registers three notification
 * channels. It then builds the SettingsManager from a language-adjusted context and starts a
 * coroutine on the IO dispatcher with this application. Finally it initializes the Agora chat
 * client with delivery and read acknowledgements, debug mode and a connection listener, and turns
 * off FFmpegKit log redirection. The settings manager and chat client are assigned only inside
 * onCreate, so their accessors must not be used earlier.
 */
package com.galtaza;

import app.ui.SettingsManager;
import app.ui.ChatConnectionListener;
import app.ui.ContextUtils;
import app.ui.CoroutineAction;
import app.ui.CoroutineLauncher;
import app.ui.GlobalState;
import app.ui.IoDispatcherHolder;
import app.ui.MainDispatcherHolder;
import app.ui.PreferencesHolder;
import app.ui.Strings;
import app.ui.SyncLock;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import io.agora.chat.ChatClient;
import io.agora.chat.ChatOptions;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;

public final class MyApp extends Application {
    /**
     * Static copy of the application context; it stays null until onCreate runs.
     */
    public static Context appContext;
    public ChatClient agoraChatClient;
    /**
     * Single lock instance; onCreate also publishes it as GlobalState.lock so other code shares
     * the same object.
     */
    public final SyncLock holder = new SyncLock((byte) 6);
    public SettingsManager settingsManager;

    /**
     * Returns the manager assigned in onCreate. If it was never set, the uninitialized-property
     * helper runs, and the trailing throw null keeps the method from returning normally.
     */
    public final SettingsManager getSettingsManager() {
        SettingsManager settings = this.settingsManager;
        if (settings != null) {
            return settings;
        }
        Strings.throwUninitializedProperty("settingsManager");
        throw null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        appContext = applicationContext;
        PreferencesHolder preferencesHolder = GlobalState.preferences;
        SyncLock lock = this.holder;
        GlobalState.lock = lock;
        Object systemService = getSystemService("notification");
        NotificationManager notificationManager = (NotificationManager) systemService;
        // Channel IDs must match the IDs used when posting, as PushReceiver does with
        // GENERAL_NOTIFICATIONS. Importance 3, 2 and 4 are default, low and high. Re-creating an
        // existing channel on each start does not reset an importance the user has changed.
        NotificationChannel notificationChannel = new NotificationChannel("GENERAL_NOTIFICATIONS", "General", 3);
        notificationChannel.setDescription("Default notifications for app activity");
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationChannel notificationChannel2 = new NotificationChannel("APP_UPDATES", "App Updates", 2);
        notificationChannel2.setDescription("Notifications about new app versions or features");
        notificationManager.createNotificationChannel(notificationChannel2);
        NotificationChannel notificationChannel3 = new NotificationChannel("USER_REMINDERS", "Reminders", 4);
        notificationChannel3.setDescription("Important reminders set by the user");
        notificationManager.createNotificationChannel(notificationChannel3);
        Context applicationContext2 = getApplicationContext();
        // requireNonNull throws if no language context is returned, which aborts onCreate before
        // the chat client is set up.
        SettingsManager manager = new SettingsManager(Objects.requireNonNull(ContextUtils.getContextForLanguage(applicationContext2)));
        this.settingsManager = manager;
        CoroutineDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
        // The launched job is not awaited, so it runs alongside the remaining setup.
        CoroutineLauncher.launch$default(CoroutineScopeKt.CoroutineScope(IoDispatcherHolder.dispatcher), null, null, new CoroutineAction(this, null, (byte) 15), 3);
        ChatOptions chatOptions = new ChatOptions();
        chatOptions.setAppKey("YOUR_AGORA_APP_KEY");
        chatOptions.setRequireDeliveryAck(true);
        chatOptions.setRequireAck(true);
        ChatClient instance = ChatClient.getInstance();
        this.agoraChatClient = instance;
        // init must come before setDebugMode and addConnectionListener on the same instance.
        instance.init(this, chatOptions);
        ChatClient chatClient = this.agoraChatClient;
        if (chatClient != null) {
            chatClient.setDebugMode(true);
            boolean requireAck = chatOptions.getRequireAck();
            ChatClient chatClient2 = this.agoraChatClient;
            if (chatClient2 != null) {
                chatClient2.addConnectionListener(new ChatConnectionListener());
                FFmpegKitConfig.disableRedirection();
                return;
            }
            Strings.throwUninitializedProperty("agoraChatClient");
            throw null;
        }
        Strings.throwUninitializedProperty("agoraChatClient");
        throw null;
    }
}
