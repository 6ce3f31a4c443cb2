/*
 * Supplies Compose padding from four fixed dp values; left and right are chosen from start and end
 * by layout direction, so the padding mirrors in right-to-left layouts, and equality and hashing
 * use all four values.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** PaddingValues with a fixed padding per side (start, top, end, bottom, in dp), as the compiled callers build it. */
class FixedPadding(private val start: Float, private val top: Float, private val end: Float, private val bottom: Float) : PaddingValues {
    /**
     * Example: with start 8 and end 16, left is 16 in Rtl and 8 in Ltr.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = (if (layoutDirection == LayoutDirection.Ltr) start else end).dp

    override fun calculateTopPadding(): Dp = top.dp

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = (if (layoutDirection == LayoutDirection.Ltr) end else start).dp

    override fun calculateBottomPadding(): Dp = bottom.dp

    override fun equals(other: Any?) =
        other is FixedPadding && other.start == start && other.top == top && other.end == end && other.bottom == bottom

    override fun hashCode() = ((start.hashCode() * 31 + top.hashCode()) * 31 + end.hashCode()) * 31 + bottom.hashCode()
}
