package app.ui

import android.content.SharedPreferences
import androidx.navigation.NavController

/**
 * Click callbacks that write a preference and move on; [kind] picks one. Kind 19: the welcome
 * screen was shown (MyAppPrefs welcomeScreenShown), so the app goes on to authentication and does
 * not come back to welcome.
 */
class PreferenceCallback(
    @JvmField val prefs: SharedPreferences,
    @JvmField val navController: NavController,
    @JvmField val kind: Byte,
) : ButtonContent {
    override fun execute(): Any? {
        when (kind.toInt()) {
            19 -> {
                prefs.edit().putBoolean("welcomeScreenShown", true).apply()
                navController.navigate("authentication") { popUpTo("welcome") { inclusive = true } }
            }
            else -> throw IllegalStateException("PreferenceCallback kind $kind has no body")
        }
        return Unit
    }
}
