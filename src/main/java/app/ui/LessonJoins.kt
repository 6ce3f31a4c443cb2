@file:JvmName("LessonJoins")

package app.ui

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/*
 * Joins of the lesson and mentor areas' Java composables (ContentSlot, SettingsScreenLambda) to
 * Compose members that Java can't call by their own names (value-class colours, defaults).
 */

/** The content colour here (LocalContentColor) as packed bits. */
@Composable
fun contentColor(): Long = raw(LocalContentColor.current)

@Composable
fun primaryColor(): Long = raw(MaterialTheme.colorScheme.primary)

fun medium(): FontWeight = FontWeight.Medium

/** A label, in the given style or the current one. */
@Composable
fun Label(text: String, style: TextStyle?) {
    if (style == null) Text(text) else Text(text, style = style)
}

/** The accents by their key, as ContentSlot's kind 6 (the accent list's title) reads the shown name of one. */
object ModifierHolder {
    @JvmStatic
    fun forName(name: String): AccentName = AccentName(Accent.entries.firstOrNull { it.name == name || it.code == name } ?: Accent.valueOf(name))
}

/** An accent whose shown name is read in composition. */
class AccentName(@JvmField val accent: Accent) {
    fun resolve(composer: Composer): String = ResultUtils.stringResource(accent.label, composer)
}

/** Accent's companion, which the accent title checks before it looks the accent up. */
object Placeholders {
    @JvmField
    val instance = Placeholders
}
