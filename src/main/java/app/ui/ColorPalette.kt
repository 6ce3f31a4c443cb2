package app.ui

import androidx.compose.material3.ColorScheme

/** The theme colours the email-confirmation buttons' labels use, as packed colour values. */
class ColorPalette(@JvmField val primary: Long, @JvmField val onPrimary: Long) {
    constructor(scheme: ColorScheme) : this(raw(scheme.primary), raw(scheme.onPrimary))
}
