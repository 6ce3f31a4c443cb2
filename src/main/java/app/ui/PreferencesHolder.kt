package app.ui

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored session: the sign-in tokens (jwt_token, jwt_token_refresh,
 * jwt_token_confirmation) and the other small values that the jobs keep between starts.
 */
class PreferencesHolder(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE)

    fun getPrefs(): SharedPreferences = prefs

    fun sharedPreferences(): SharedPreferences = prefs

    fun prefs(): SharedPreferences = prefs

    fun getPreferences(): SharedPreferences = prefs
}
