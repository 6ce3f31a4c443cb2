/*
 * Places one measured child inside a box at the offset its alignment gives.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** Compose's Box placement (foundation-layout's private BoxKt.placeInBox): a child at the box's alignment. */
object BoxPlacer {
    @JvmStatic
    fun placeInBox(
        scope: Placeable.PlacementScope,
        placeable: Placeable,
        @Suppress("UNUSED_PARAMETER") measurable: Measurable,
        layoutDirection: LayoutDirection,
        boxWidth: Int,
        boxHeight: Int,
        alignment: Alignment,
    ) {
        // The offset comes from the size difference: Center puts a 40x20 child in a 100x100 box at
        // (30, 40).
        val position = alignment.align(IntSize(placeable.width, placeable.height), IntSize(boxWidth, boxHeight), layoutDirection)
        // Uses plain place, because align has already mirrored the offset for right-to-left
        // layouts.
        with(scope) { placeable.place(position) }
    }
}
