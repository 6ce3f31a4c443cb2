@file:JvmName("HeroParts")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import coil.compose.AsyncImage
import com.galtaza.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The parts that ScreenContent's two kinds draw, and the Compose members with value-class
 * parameters (colours, offsets, dp) that its lines reach through ScreenContentNames: the reader's
 * hero (the article's backdrop, its title and the narration button) and the seminars'
 * transcription-status tooltip.
 */

@JvmField val TRANSPARENT: Long = raw(Color.Transparent)
@JvmField val BLACK: Long = raw(Color.Black)
@JvmField val WHITE: Long = raw(Color.White)

private fun offset(packed: Long): Offset =
    Offset(java.lang.Float.intBitsToFloat((packed ushr 32).toInt()), java.lang.Float.intBitsToFloat(packed.toInt()))

/** A linear gradient between two packed offsets (the hero's shade from transparent to black). */
fun gradient(start: Long, end: Long, colors: List<Long>): Brush = Brush.linearGradient(colors.map { color(it) }, offset(start), offset(end))

fun backgroundBrush(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)

/** TextStyle.copy with a colour, weight and shadow (the hero title's white, bold, shadowed text). */
fun copyStyle(style: TextStyle, color: Long, fontWeight: FontWeight?, shadow: Shadow?): TextStyle =
    style.copy(color = color(color), fontWeight = fontWeight, shadow = shadow)

fun shadow(color: Long, offset: Long, blur: Float): Shadow = Shadow(color(color), offset(offset), blur)

fun roundToPx(density: Any?, value: Float): Int = with(density as Density) { value.dp.roundToPx() }

/** Places a tooltip above its anchor, centred, `spacing` pixels off; below it when there is no room above. */
class TooltipPositionProvider(private val spacing: Int) : PopupPositionProvider {
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val x = (anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2).coerceIn(0, maxOf(0, windowSize.width - popupContentSize.width))
        var y = anchorBounds.top - popupContentSize.height - spacing
        if (y < 0) y = anchorBounds.bottom + spacing
        return IntOffset(x, y)
    }
}

/** The hero's backdrop: the image at the URL the crossfade hands in, cropped to the box. */
@Composable
fun Backdrop(url: String?, title: String?) {
    AsyncImage(model = url, contentDescription = title, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}

@Composable
fun TooltipText(scope: TooltipScope, label: String) {
    with(scope) { PlainTooltip { Text(label) } }
}

/** The tooltip that says the transcript is ready. */
@Composable
fun ReadyTooltip(scope: TooltipScope) {
    with(scope) { PlainTooltip { Text(stringResource(R.string.transcript)) } }
}

/** The status tooltip's anchor: an info button. */
@Composable
fun StatusAnchor(onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(Icons.Filled.Info, stringResource(R.string.transcript)) }
}

/** Shows the tooltip each time the anchor asks for it. */
suspend fun showOnEvents(events: MutableSharedFlow<Any?>, state: TooltipState) {
    events.collect { state.show() }
}

/** The seminar's transcript dialog: the lines the state holds, or a note while there are none. */
@Composable
fun TranscriptDialog(value: Any?) {
    androidx.compose.material3.Surface {
        Text(if (value is List<*> && value.isNotEmpty()) value.joinToString("\n") else stringResource(R.string.transcript_empty),
            Modifier.background(Color.Transparent))
    }
}

/**
 * The hero's narration button: a spinner while the narration is made, pause and stop while it
 * plays, else play, which sets the hero's flag (open); dismiss, which clears it, has no button here.
 */
@Composable
fun AudioButton(
    modifier: Modifier, narration: NarrationUiState?, network: NetworkStatus?, mode: DisplayMode?,
    open: ButtonContent, dismiss: ButtonContent, pause: ButtonContent, stop: ButtonContent, active: Boolean,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        when {
            network?.generating == true || narration?.loading == true -> CircularProgressIndicator(Modifier.size(24.dp), color = Color.White)
            active -> Row {
                IconButton(onClick = { pause.invoke() }) { Text("II", color = Color.White) }
                IconButton(onClick = { stop.invoke() }) { Icon(stopIcon, "Stop", tint = Color.White) }
            }
            else -> IconButton(onClick = { open.invoke() }) { Icon(Icons.Filled.PlayArrow, mode?.name ?: "Play", tint = Color.White) }
        }
    }
}
