/*
 * Turns plain floats, longs and ints into the Dp, Color, TextAlign and other types that Compose
 * modifiers, arrangements and material3 calls expect, then calls them. Floats are dp counts, and
 * colours arrive as packed longs and leave through raw. The file name is fixed so that Java
 * callers reach these as static methods of ChatScreensJoins.
 */
@file:JvmName("ChatScreensJoins")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/*
 * Compose calls of the consultation list (ChatScreens) whose parameters are value classes (Dp,
 * Color, TextAlign...): the facades that ChatScreens calls (AlignedTextComposable, ScaffoldComposable, AsyncImageComposable, PaddingModifiers...) hand
 * on to these with raw values (a colour's packed bits, a Dp's float), as ComposeJoins does.
 */

fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/**
 * Applies the given padding object as it is, with no dp conversion.
 */
fun paddingValues(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)

/**
 * A fraction of the available width: 1 fills it and 0.5 takes half.
 */
fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

/**
 * The float is a dp count, so 48 gives an element 48.dp tall.
 */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/**
 * Sets width and height to the same dp size.
 */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/**
 * Paints the colour inside the shape's outline.
 */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)

fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/**
 * Keeps the colour's channels and replaces only its alpha, e.g. 0.5 for half see-through.
 */
fun copyAlpha(color: Long, alpha: Float): Long = raw(color(color).copy(alpha = alpha))

/**
 * Takes the low 32 bits as ARGB: 0xFF000000 gives opaque black.
 */
fun rawColor(argb: Long): Long = raw(Color(argb.toInt()))

/** TextAlign from its value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End; 0 for none). */
fun textAlign(value: Int): TextAlign? = when (value) {
    // Any other value, 0 included, gives null and leaves the alignment to the text style.
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> null
}

/**
 * Composable because the theme's colour scheme is read from the composition.
 */
@Composable
fun errorColor(): Long = raw(MaterialTheme.colorScheme.error)

@Composable
fun onSurfaceVariant(): Long = raw(MaterialTheme.colorScheme.onSurfaceVariant)

/** An ImageVector with one path of the given nodes, filled with the colour (packed bits). */
fun vector(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    nodes: List<PathNode>, fillType: Int, fill: Long,
): ImageVector = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, Color.Unspecified, BlendMode.SrcIn, false)
    .addPath(nodes, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = SolidColor(color(fill)))
    .build()

/** material3's Text with a text alignment (TextAlign's value, 0 for none) in place of a decoration. */
@Composable
fun TextAlignedJoin(
    text: String,
    modifier: Modifier,
    color: Long,
    fontSize: Long,
    fontStyle: Any?,
    fontWeight: FontWeight?,
    letterSpacing: Long,
    textAlign: Int,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
) {
    // The arguments are positional, so their order must match material3 Text's parameters. Font
    // family, decoration and the layout callback are left null, and a null style falls back to the
    // current text style.
    Text(
        text, modifier, color(color), textUnit(fontSize), fontStyle as FontStyle?, fontWeight, null,
        textUnit(letterSpacing), null, textAlign(textAlign),
        textUnit(lineHeight), textOverflow(overflow), softWrap, maxLines, minLines, null, style ?: LocalTextStyle.current,
    )
}

/**
 * A containerColor of 0 falls back to the theme's background colour; the FAB position and the
 * insets are Scaffold's defaults.
 */
@Composable
fun ScaffoldJoin(
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    containerColor: Long,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        floatingActionButtonPosition = FabPosition.End,
        containerColor = if (containerColor == 0L) MaterialTheme.colorScheme.background else color(containerColor),
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        content = content,
    )
}

@Composable
fun AsyncImageJoin(model: Any?, contentDescription: String?, modifier: Modifier, placeholder: Painter?, error: Painter?) {
    // Crop scales the image to fill the modifier's bounds and cuts off whatever overflows.
    AsyncImage(model, contentDescription, modifier, placeholder = placeholder, error = error, contentScale = ContentScale.Crop)
}

@Composable
fun ButtonJoin(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: @Composable RowScope.() -> Unit) {
    // Shape, colours, elevation, border, padding and interaction source stay at Button's defaults.
    Button(onClick, modifier, enabled, content = content)
}

@Composable
fun LazyColumnJoin(modifier: Modifier, contentPadding: PaddingValues?, reverseLayout: Boolean, content: LazyListScope.() -> Unit) {
    // When no padding is given it is zero; reverseLayout lays the items out from the bottom.
    LazyColumn(modifier, contentPadding = contentPadding ?: PaddingValues(0.dp), reverseLayout = reverseLayout, content = content)
}
