/*
 * Builds the clock icon on the first call to clock and keeps it in icon, so later calls return
 * that same ImageVector.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The clock icon of a lesson's time: a ring with its hands, built once. */
object TimeIcons {
    private var icon: ImageVector? = null

    @JvmStatic
    fun clock(): ImageVector = icon ?: ImageVector.Builder("Filled.Clock", 24.dp, 24.dp, 24f, 24f).apply {
        // Even-odd fill leaves the area between the radius-10 and radius-8 circles filled and the
        // centre empty, giving a 2-unit ring.
        path(fill = SolidColor(Color.Black), pathFillType = PathFillType.EvenOdd) {
            moveTo(12f, 2f)
            // Each circle is two half-circle arcs, down 20 units and back up, since one arc cannot
            // end where it starts.
            arcToRelative(10f, 10f, 0f, true, true, 0f, 20f)
            arcToRelative(10f, 10f, 0f, true, true, 0f, -20f)
            close()
            moveTo(12f, 4f)
            arcToRelative(8f, 8f, 0f, true, false, 0f, 16f)
            arcToRelative(8f, 8f, 0f, true, false, 0f, -16f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(11f, 7f)
            horizontalLineTo(13f)
            verticalLineTo(11.6f)
            lineTo(16.2f, 14.8f)
            lineTo(14.8f, 16.2f)
            lineTo(11f, 12.4f)
            close()
        }
    }.build().also { icon = it }
}
