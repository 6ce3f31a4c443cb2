package app.ui

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/*
 * Vector icons as the compiled callers build them (ImageVector.Builder and its path commands, whose
 * Kotlin forms Java can't call): sizes in dp as floats, colours as packed longs.
 */

/** A solid colour brush (SolidColor) from a packed colour. */
class SolidFill(@JvmField val color: Long) {
    val brush = SolidColor(color(color))
}

/** A path's commands, kept in nodes (PathBuilder's). */
class PathRecorder(@Suppress("unused") kind: Byte) {
    @JvmField
    val nodes = ArrayList<PathNode>()

    fun moveTo(x: Float, y: Float) = nodes.add(PathNode.MoveTo(x, y))
    fun lineTo(x: Float, y: Float) = nodes.add(PathNode.LineTo(x, y))
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = nodes.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        nodes.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    fun smoothCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) = nodes.add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2))
    fun smoothCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = nodes.add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))
    fun verticalLineToRelative(dy: Float) = nodes.add(PathNode.RelativeVerticalTo(dy))
    fun horizontalLineToRelative(dx: Float) = nodes.add(PathNode.RelativeHorizontalTo(dx))
    fun lineToRelative(dx: Float, dy: Float) = nodes.add(PathNode.RelativeLineTo(dx, dy))
    fun close() = nodes.add(PathNode.Close)
}

/** A text's alignment under another of the sources' names (TextAlign's value). */
class TextAlignment(value: Int) : TextShadowFactory(value)
