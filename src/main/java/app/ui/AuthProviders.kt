package app.ui

import android.content.Context
import com.galtaza.MyApp
import io.agora.chat.ChatClient

/*
 * The sign-in and account view models' dependencies (ViewModelFactory reads them), made on first
 * use against the application's context and BackendConfig's server.
 */

@PublishedApi
internal val appContext: Context
    get() = checkNotNull(MyApp.appContext) { "MyApp has not started" }

/** Made on first use for the application that runs (one a process; under Robolectric, one a test). */
internal inline fun <reified T> api(): Lazy<T> = object : Lazy<T> {
    private var made: Pair<Context, T>? = null

    override val value: T
        get() = appContext.let { context -> made?.takeIf { it.first === context }?.second ?: ApiClient.create(context, T::class.java).also { made = context to it } }

    override fun isInitialized() = made != null
}

object ServiceProviders {
    @JvmField
    val authApi: Lazy<AuthApi> = api()

    @JvmField
    val chatClient: Lazy<ChatClient> = lazy { ChatClient.getInstance() }

    @JvmField
    val emailSender: Lazy<EmailSender> = api()

    @JvmField
    val accountService: Lazy<AccountService> = lazy { AccountService(ApiClient.create(appContext, AuthService::class.java)) }
}

object SettingsProviders {
    @JvmField
    val settingsSource: Lazy<SettingsSource> = api()
}

object SessionProviders {
    @JvmField
    val sessionSource: Lazy<SessionSource> = api()
}

object ContextProviders {
    /** The chat client's app key, as MyApp starts the client with it. */
    @JvmField
    val chatConfig: Lazy<ChatConfig> = lazy {
        ChatConfig(ChatClient.getInstance().options?.appKey ?: "YOUR_AGORA_APP_KEY")
    }
}

object ProfileProviders {
    @JvmField
    val profileRepository: Lazy<ProfileRepository> = api()
}

object ImageProviders {
    @JvmField
    val profileSource: Lazy<ProfileSource> = api()
}

object InputProviders {
    @JvmField
    val inputConfig: Lazy<InputConfig> = lazy {
        InputConfig(ApiClient.create(appContext, ProfileSource::class.java), PasswordRepository(ApiClient.create(appContext, PasswordApi::class.java)))
    }
}

object StateProviders {
    @JvmField
    val stateConfig: Lazy<StateConfig> = lazy { StateConfig() }
}

object LocaleProviders {
    @JvmField
    val localeSource: Lazy<LocaleSource> = lazy { LocaleSource() }
}

object NotificationProviders {
    @JvmField
    val notificationApi: Lazy<NotificationApi> = api()
}
