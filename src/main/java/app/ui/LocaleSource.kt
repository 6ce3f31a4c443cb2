package app.ui

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's UI language: the one chosen through AppCompatDelegate's application locales, else the
 * device's. Sign-up and the email requests send it as their locale.
 */
class LocaleSource {
    private val state = MutableStateFlow(current())

    val flow: StateFlow<String> = state

    fun refresh() {
        state.value = current()
    }

    private fun current(): String {
        val chosen = AppCompatDelegate.getApplicationLocales()
        return (if (chosen.isEmpty) Locale.getDefault() else chosen[0]!!).language
    }
}
