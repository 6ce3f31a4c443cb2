package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** browse's screen function as the route adapter calls it (EditScreenKt.show): the region list. */
@Composable
fun show(modifier: Modifier, dialects: List<DialectInfo>?, onBack: (Any?) -> Any?, onSelect: (Any?) -> Any?) {
    EditScreen(modifier, dialects, onBack, onSelect)
}
