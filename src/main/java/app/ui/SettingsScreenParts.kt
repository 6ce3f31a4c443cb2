@file:JvmName("SettingsScreenParts")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * The composables that SettingsScreenLambda's kinds show (the meeting's language choices, which its
 * previews 24 and 25 show too) and its kinds as composable slots for the screens that draw them.
 */

/** One of SettingsScreenLambda's fixed texts or icons as a composable lambda. */
@Suppress("UNCHECKED_CAST")
fun settingsSlot(kind: Int): @Composable () -> Unit =
    androidx.compose.runtime.internal.composableLambdaInstance(0x5E77000 + kind, false, SettingsScreenLambda(kind.toByte()))
        as @Composable () -> Unit

/** The speech-recognition language of a live lesson, one chip a language. */
@Composable
fun LanguageModeChips(selected: LanguageMode, onSelect: (LanguageMode) -> Unit, modifier: Modifier?) {
    Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        LanguageMode.entries.forEach { mode -> FilterChip(selected == mode, { onSelect(mode) }, { Text(mode.value) }) }
    }
}

/** The language a live lesson's lines are translated into, one chip a language. */
@Composable
fun TargetLanguageChips(selected: TargetLanguage, onSelect: (TargetLanguage) -> Unit, modifier: Modifier?) {
    Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        TargetLanguage.entries.forEach { target -> FilterChip(selected == target, { onSelect(target) }, { Text(target.value) }) }
    }
}
