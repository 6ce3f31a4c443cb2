package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The language list's row (SidebarLambda kind 0) and Compose's composableLambda, as the sources call them. */
object Composables {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun lambda(key: Int, block: Any, composer: Composer): Function2<Composer, Int, Unit> =
        ComposableLambdaFactory.composableLambda(key, block, composer) as Function2<Composer, Int, Unit>

    /** One UI language: its name, marked when it is the chosen one; a tap hands the option to [onClick]. */
    @JvmStatic
    @Composable
    fun languageRow(option: LanguageOption, selected: Boolean, onClick: UiAction) {
        Row(
            Modifier.fillMaxWidth().selectable(selected) { onClick.invoke(option) }.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected, onClick = null)
            Text(option.displayName, Modifier.padding(start = 8.dp))
        }
    }
}
