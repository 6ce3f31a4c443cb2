package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Arrangement's SpacedAligned (children [space] dp apart, the group placed by its alignment) as the
 * compiled callers construct it. They build it only as Arrangement.spacedBy(space) does, with
 * rtlMirror and the start alignment CoroutineChecks(10); the library's own spacedBy makes that one.
 */
class ShapeConfig(space: Float, rtlMirror: Boolean, alignment: Function2<Int, LayoutDirection, Int>?) :
    Arrangement.HorizontalOrVertical by spacedBy(space, rtlMirror, alignment)

private fun spacedBy(space: Float, rtlMirror: Boolean, alignment: Function2<Int, LayoutDirection, Int>?): Arrangement.HorizontalOrVertical {
    require(rtlMirror && alignment is CoroutineChecks) { "only spacedBy's own arrangement is built here" }
    return Arrangement.spacedBy(space.dp)
}
