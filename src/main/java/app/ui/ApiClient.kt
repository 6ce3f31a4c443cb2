package app.ui

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's API interfaces on Retrofit against BackendConfig's base URL. Each request
 * carries the stored jwt_token as a bearer token when one is stored.
 */
object ApiClient {
    @JvmStatic
    fun <T> create(context: Context, api: Class<T>): T {
        val preferences = PreferencesHolder(context)
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = preferences.getPrefs().getString("jwt_token", null)
                val request = chain.request()
                chain.proceed(
                    if (token == null || request.header("Authorization") != null) request
                    else request.newBuilder().header("Authorization", "Bearer $token").build()
                )
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(BackendConfig.baseUrl() + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }
}
