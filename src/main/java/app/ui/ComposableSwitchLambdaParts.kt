/*
 * Draws a material3 top app bar, centred or not, for callers that hold its slots as untyped
 * composable lambdas and its colours as packed Long bits. switchBarColors turns those bits into
 * TopAppBarColors, and SwitchTopBar falls back to the matching default colours when given null.
 */
@file:JvmName("ComposableSwitchLambdaParts")

package app.ui

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * ComposableSwitchLambda's material3 parts whose parameters Java can't pass (colours are value
 * classes): the top app bars with their title, navigation icon and action slots, and the bar's
 * colours.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwitchTopBar(title: Any?, modifier: Modifier, navigationIcon: Any?, actions: Any?, colors: TopAppBarColors?, centered: Boolean) {
    // Both branches fill the same slots. They differ only in which bar is drawn and which default
    // colours replace a null colors.
    if (centered) {
        CenterAlignedTopAppBar(title = { Slot(title) }, modifier = modifier, navigationIcon = { Slot(navigationIcon) },
            actions = { DropdownSlot(actions, this) }, colors = colors ?: TopAppBarDefaults.centerAlignedTopAppBarColors())
    } else {
        TopAppBar(title = { Slot(title) }, modifier = modifier, navigationIcon = { Slot(navigationIcon) },
            actions = { DropdownSlot(actions, this) }, colors = colors ?: TopAppBarDefaults.topAppBarColors())
    }
}

/**
 * actions must be a compiled composable lambda taking the row scope, the Composer and the changed
 * flags, or the cast fails. It is invoked with changed flags 0.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun DropdownSlot(actions: Any?, scope: androidx.compose.foundation.layout.RowScope) {
    (actions as Function3<Any?, androidx.compose.runtime.Composer, Int, Any?>).invoke(scope, androidx.compose.runtime.currentComposer, 0)
}

/**
 * Each raw colour goes through color, so a raw value of 0 becomes Color.Unspecified rather than a
 * colour with all bits clear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun switchBarColors(containerColor: Long, scrolledContainerColor: Long): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(containerColor = color(containerColor), scrolledContainerColor = color(scrolledContainerColor))
