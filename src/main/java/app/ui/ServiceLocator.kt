package app.ui

import com.galtaza.MyApp

/**
 * The service locator that LazyServiceProvider's kinds look services up in, by class: primary()
 * for the app's APIs (kinds 4 and 6-10, Dimensions' locals), secondary() for the key store and the
 * catalogue's services (2, 20, 21). The app's own APIs are made as the Providers objects make them
 * (ApiClient against BackendConfig's server); the services that no source names beyond these
 * lookups (their classes are all that is left of them) can't be given: looking one up fails.
 */
class ServiceLocator private constructor(private val name: String) {
    fun get(type: Class<*>): Any = when (type) {
        AuthApi::class.java -> ServiceProviders.authApi.value
        AuthService::class.java -> ApiClient.create(checkNotNull(MyApp.appContext) { "MyApp has not started" }, AuthService::class.java)
        else -> throw IllegalStateException("$name locator: no ${type.simpleName} (the sources lost its implementation)")
    }

    companion object {
        private val PRIMARY = ServiceLocator("primary")
        private val SECONDARY = ServiceLocator("secondary")

        @JvmStatic
        fun primary(): ServiceLocator = PRIMARY

        @JvmStatic
        fun secondary(): ServiceLocator = SECONDARY
    }
}

/* Services that only LazyServiceProvider names (by class, to look them up); no member of theirs is called. */
interface KeyStoreService
interface AppConfigService
interface SyncService
interface RecordService
interface SessionApi
interface CatalogService
interface ContentService
