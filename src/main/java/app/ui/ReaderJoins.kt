@file:JvmName("ReaderJoins")

package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtaza.R

/*
 * The value-class and slot forms of the library calls that the reader's and the account's Java
 * composables (ReaderScreenLambda, ContentLambda2) make: colours of the colour scheme as packed
 * bits, IconButton and DropdownMenu with compiled content lambdas, the icons they draw.
 */

/** A compiled composable slot (Function2 of composer and changed bits), called from Kotlin. */
@Suppress("UNCHECKED_CAST")
@Composable
fun Slot(content: Any?) {
    (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

fun primary(scheme: ColorScheme): Long = raw(scheme.primary)

fun onSurfaceVariant(scheme: ColorScheme): Long = raw(scheme.onSurfaceVariant)

fun primaryContainer(scheme: ColorScheme): Long = raw(scheme.primaryContainer)

fun surfaceVariant(scheme: ColorScheme): Long = raw(scheme.surfaceVariant)

fun onSurface(scheme: ColorScheme): Long = raw(scheme.onSurface)

fun onPrimary(scheme: ColorScheme): Long = raw(scheme.onPrimary)

fun error(scheme: ColorScheme): Long = raw(scheme.error)

fun secondary(scheme: ColorScheme): Long = raw(scheme.secondary)

fun tertiary(scheme: ColorScheme): Long = raw(scheme.tertiary)

/** ButtonDefaults' icon size and the space after a button's icon, in dp. */
fun buttonIconSize(): Float = ButtonDefaults.IconSize.value

fun buttonIconSpacing(): Float = ButtonDefaults.IconSpacing.value

@Composable
fun IconButtonJoin(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: Any?) {
    IconButton(onClick, modifier, enabled) { Slot(content) }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun DropdownMenuJoin(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier, content: Any?) {
    DropdownMenu(expanded, onDismissRequest, modifier) {
        (content as Function3<ColumnScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
    }
}

@Composable
fun DropdownMenuItemJoin(text: Any?, onClick: () -> Unit, modifier: Modifier, leadingIcon: Any?, enabled: Boolean) {
    DropdownMenuItem(
        text = { Slot(text) },
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon?.let { { Slot(it) } },
        enabled = enabled,
    )
}

@Composable
fun SpacerJoin(modifier: Modifier) {
    Spacer(modifier)
}

/** The menu button's icon on the reader's overlay: "more options", white on the dark circle behind it. */
val MoreOptionsIcon: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, "More options", tint = Color.White) }

/** Material's Filled.Stop (a square), which material-icons-core does not hold. */
val stopIcon: ImageVector by lazy {
    ImageVector.Builder("Filled.Stop", 24.dp, 24.dp, 24f, 24f).path {
        moveTo(6f, 6f)
        horizontalLineToRelative(12f)
        verticalLineToRelative(12f)
        horizontalLineTo(6f)
        close()
    }.build()
}

/**
 * The labels and icons of the menus that ContentLambda2's kinds 5 to 7 draw: the apply form's
 * introduction media (change the video or the audio; choose the media or clear it) and the
 * reader's overlay menu (close).
 */
@Composable
fun MenuSlotContent(kind: Int) {
    when (kind) {
        0 -> Text(stringResource(R.string.change_video))
        1 -> Icon(Icons.Filled.PlayArrow, null)
        2 -> Text(stringResource(R.string.change_audio))
        3 -> Text(stringResource(R.string.select_introduction_media))
        4 -> Icon(Icons.Filled.PlayArrow, null)
        5 -> Text(stringResource(R.string.clear_media))
        6 -> Text(stringResource(R.string.article_close))
        else -> Icon(Icons.Filled.Close, null)
    }
}

/** A corner of a fixed size in dp (foundation's CornerSize(Dp)). */
fun dpCornerSize(size: Float): androidx.compose.foundation.shape.CornerSize = androidx.compose.foundation.shape.CornerSize(size.dp)
