package app.ui

import androidx.compose.ui.text.style.TextAlign

/** A text's alignment as the compiled callers pass it (TextAlign's value: 1 left ... 6 end). */
open class TextShadowFactory(@JvmField val value: Int) {
    val textAlign: TextAlign
        get() = when (value) {
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            6 -> TextAlign.End
            else -> TextAlign.Start
        }
}
