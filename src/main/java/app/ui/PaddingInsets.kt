package app.ui

import androidx.compose.foundation.layout.PaddingValues

/** The content padding the route adapters read their bottom inset from; in dp as a float (Dp is a value class Java can't call). */
class PaddingInsets(private val padding: PaddingValues) {
    fun calculateBottomPadding(): Float = padding.calculateBottomPadding().value
}
