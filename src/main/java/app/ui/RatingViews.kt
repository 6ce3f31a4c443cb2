/*
 * Wraps Material 3, Coil and vector-icon calls so that callers pass plain values. Colours travel
 * as Long bits, produced with raw and turned back into Color with color. Sizes are Float dp, fill
 * types are Int, and labels are string resource ids. To build an icon, a caller gets a builder
 * from vectorBuilder and path nodes from pathBuilder, then hands those nodes to addPath. The
 * composables forward their slots and callbacks unchanged.
 */
@file:JvmName("RatingViews")

package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galtaza.R

/**
 * The Compose members with value-class parameters that RatingScreenLambda's lines reach through
 * RatingScreenNames (theme colours, a vector icon's builder, Surface, Tab, the top bar), and the
 * labels its forms and buttons show.
 */

fun outlineColor(scheme: ColorScheme): Long = raw(scheme.outline)

fun filledStar(): ImageVector = Icons.Filled.Star

/** ImageVector.Builder with its size in dp. */
fun vectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float): ImageVector.Builder =
    ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight)

fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fillType: Int, fill: Long) {
    // A fillType of 1 selects EvenOdd; every other value, 0 included, falls back to NonZero.
    val type = if (fillType == 1) androidx.compose.ui.graphics.PathFillType.EvenOdd else androidx.compose.ui.graphics.PathFillType.NonZero
    // The path gets an empty name and a solid fill only, since no stroke argument is passed.
    builder.addPath(nodes, type, "", SolidColor(color(fill)))
}

fun pathBuilder(): PathBuilder = PathBuilder()

@Composable
fun RatingImage(url: String, description: String?, modifier: Modifier) {
    // Crop scales the image to cover the modifier's bounds and cuts off whatever overflows.
    AsyncImage(model = url, contentDescription = description, modifier = modifier, contentScale = androidx.compose.ui.layout.ContentScale.Crop)
}

@Composable
fun RatingSurface(modifier: Modifier, shape: Shape, color: Long, content: @Composable () -> Unit) {
    // The packed Long is converted back with color because Surface's color parameter takes a
    // Color.
    Surface(modifier = modifier, shape = shape, color = color(color), content = content)
}

@Composable
fun RatingTab(selected: Boolean, onClick: () -> Unit, text: @Composable () -> Unit) {
    Tab(selected = selected, onClick = onClick, text = text)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RatingTopBar(title: @Composable () -> Unit, actions: @Composable () -> Unit) {
    // actions is wrapped because TopAppBar's actions slot runs in RowScope, which the plain slot
    // type lacks.
    TopAppBar(title = title, actions = { actions() })
}

@Composable
fun RatingButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, outlined: Boolean, content: @Composable () -> Unit) {
    // Both button kinds take RowScope content, so this adapter lets callers pass a scope-free
    // slot.
    val body: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { content() }
    // outlined picks OutlinedButton, otherwise the filled Button, with the same click, modifier
    // and enabled flag.
    if (outlined) OutlinedButton(onClick, modifier, enabled, content = body) else Button(onClick, modifier, enabled, content = body)
}

/** A dialog's two buttons: dismiss, then confirm. */
@Composable
fun ActionButtons(confirm: () -> Unit, dismiss: () -> Unit) {
    // Dismiss comes first, so it sits left of confirm in the row.
    androidx.compose.foundation.layout.Row {
        androidx.compose.material3.TextButton(onClick = dismiss) { Text(stringResource(R.string.cancel)) }
        androidx.compose.material3.TextButton(onClick = confirm) { Text(stringResource(R.string.ok)) }
    }
}

/** The map's selection summary (nothing while it is null) and its close button. */
@Composable
fun SelectionSummary(summary: String?, onClose: () -> Unit) {
    androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        // weight(1f) takes the row's leftover width and pushes the close button to the end; with a
        // null summary the button stands alone.
        if (summary != null) Text(summary, Modifier.weight(1f))
        androidx.compose.material3.IconButton(onClick = onClose) {
            // The close icon reuses the cancel string as its content description.
            androidx.compose.material3.Icon(Icons.Filled.Close, stringResource(R.string.cancel))
        }
    }
}

@Composable
fun RatingLabel(id: Int) {
    // id must name a string resource, because an unknown id throws at lookup.
    Text(stringResource(id))
}

