@file:JvmName("ComposeContentParts")

package app.ui

import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * ComposeContent's material3 parts whose parameters Java can't pass (colours and sizes are value
 * classes): a button, an extended floating action button and a top app bar, each with the label
 * slots the caller passes and the rest left to material3's defaults.
 */

@Composable
fun ContentButton(onClick: () -> Any?, modifier: Modifier, enabled: Boolean, label: Any?) {
    Button(onClick = { onClick() }, modifier = modifier, enabled = enabled) { Slot(label) }
}

@Composable
fun ContentExtendedButton(onClick: () -> Any?, modifier: Modifier, label: Any?) {
    ExtendedFloatingActionButton(onClick = { onClick() }, modifier = modifier) { Slot(label) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentAppBar(title: Any?, modifier: Modifier, navigationIcon: Any?) {
    TopAppBar(title = { Slot(title) }, modifier = modifier, navigationIcon = { Slot(navigationIcon) })
}
