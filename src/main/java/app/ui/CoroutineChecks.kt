package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

/*
 * A kind-byte lambda class of the compiled callers (R8 merged small lambdas into it). Kind 10 is
 * the group alignment that Arrangement.spacedBy(space) gives its SpacedAligned (ShapeConfig): the
 * spaced children sit at the start of any room left over. Its static fail is the precondition
 * failure the compiled callers report through (kotlin's error).
 */
class CoroutineChecks(private val kind: Byte) : Function2<Int, LayoutDirection, Int> {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int = when (kind.toInt()) {
        10 -> Alignment.Start.align(0, size, layoutDirection)
        else -> throw IllegalArgumentException("CoroutineChecks has no kind $kind")
    }

    companion object {
        /** A when over a sealed type that met none of its branches. */
        @JvmStatic
        fun failNoBranch(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic
        fun fail(message: String): Nothing = throw IllegalStateException(message)
    }
}
