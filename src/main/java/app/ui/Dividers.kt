package app.ui

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** material3's HorizontalDivider for the Java composables: the thickness in dp, the colour's packed bits. */
object Dividers {
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier? = null, thickness: Float = DividerDefaults.Thickness.value, color: Long = raw(DividerDefaults.color)) {
        HorizontalDivider(modifier ?: Modifier, thickness.dp, color(color))
    }
}
