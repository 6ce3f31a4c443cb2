@file:JvmName("ComposeJoins")

package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/*
 * Compose functions whose parameters are value classes (Color, Dp, TextUnit...) have mangled JVM
 * names that Java can't call. These take the raw values (a Color's packed bits, a Dp's float, a
 * TextUnit's packed bits) and hand on to the library; the Java facades (TextComposable, Spinner,
 * LinearInterpolation, IconComposable...) call them. A raw value of 0 for a colour or a text unit
 * stands for "unspecified".
 */

fun color(raw: Long): Color = if (raw == 0L) Color.Unspecified else Color(raw.toULong())

/** The packed bits of a colour, as the compiled callers pass colours. */
fun raw(color: Color): Long = color.value.toLong()

fun textUnit(raw: Long): TextUnit {
    val value = Float.fromBits(raw.toInt())
    return when (raw and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal.dp, vertical.dp)

@Composable
fun TextJoin(
    text: String,
    modifier: Modifier,
    color: Long,
    fontSize: Long,
    fontStyle: Any?,
    fontWeight: FontWeight?,
    letterSpacing: Long,
    textDecoration: Any?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
) {
    Text(
        text,
        modifier,
        color(color),
        textUnit(fontSize),
        fontStyle as FontStyle?,
        fontWeight,
        null,
        textUnit(letterSpacing),
        textDecoration as? TextDecoration,
        (textDecoration as? TextShadowFactory)?.textAlign,
        textUnit(lineHeight),
        textOverflow(overflow),
        softWrap,
        maxLines,
        minLines,
        null,
        style ?: LocalTextStyle.current,
    )
}

@Composable
fun CircularProgressJoin(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int) {
    CircularProgressIndicator(
        modifier,
        if (color == 0L) ProgressIndicatorDefaults.circularColor else color(color),
        strokeWidth.dp,
        if (trackColor == 0L) ProgressIndicatorDefaults.circularIndeterminateTrackColor else color(trackColor),
        when (strokeCap) {
            1 -> StrokeCap.Round
            2 -> StrokeCap.Square
            else -> ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
        },
    )
}

@Composable
fun IconJoin(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long) {
    if (tint == 0L) Icon(imageVector, contentDescription, modifier) else Icon(imageVector, contentDescription, modifier, color(tint))
}

fun paddingValues(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(horizontal.dp, vertical.dp)

/** The bottom of the padding (PaddingValues.calculateBottomPadding), in dp. */
fun bottom(padding: PaddingValues): Float = padding.calculateBottomPadding().value
