/*
 * Builds Compose UI for a six-field one-time code entry, a media source picker, a confirmation
 * dialog and a circular profile picture. It also adds helpers that create a color-space-aware
 * bitmap, append a painter modifier and fetch the host View of a modifier node. Every composable
 * here follows the same restartable pattern: open a restart group, fold per-parameter change flags
 * into a dirty mask, then either run the body or skip to the group end, and register an update
 * block so the scope can recompose itself with the same arguments. Layout nodes are emitted by
 * hand: start a reusable node, create or reuse it, push measure policy, composition locals, key
 * hash and modifier into it, run the children, and close it with end(true). OtpCodeInput owns the
 * digit list and the focus requesters and feeds each digit to MediaTextField, which holds its own
 * text state and calls back on edits and on backspace.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.internal.ComposableLambda as ValueProvider
import androidx.compose.ui.graphics.ImageBitmap as BitmapWrapper
import androidx.compose.ui.graphics.colorspace.Rgb as ColorSpaceSpec
import app.ui.CodeInputJoins.ColorSpaceDefinitions
import app.ui.CodeInputJoins.BitmapConfigs
import app.ui.CodeInputComposables.CoreFunctions
import app.ui.CodeAction as Action
import androidx.compose.runtime.Composer as UiComposer
import app.ui.CodeInputComposables.ColorSchemeLocals
import androidx.compose.material3.ColorScheme as AppColorScheme
import app.ui.CodeInputJoins.ComposerSentinels
import app.ui.CodeInputComposables.DialogComponents
import app.ui.CodeInputJoins.UiFunctions
import app.ui.CodeInputJoins.LayoutFunctions
import app.ui.CodeCallback as ValueCallback
import app.ui.CodeInputJoins.SizeModifiers
import app.ui.CodeInputComposables.Alignments
import app.ui.CodeInputComposables.ColumnPolicies
import app.ui.CodeInputJoins.ModifierSupport
import app.ui.CodeInputJoins.NodeSetters
import app.ui.CodeInputJoins.NodeUpdates
import app.ui.CodeInputComposables.StateAndResources
import app.ui.CodeInputComposables.TypographyLocals
import androidx.compose.material3.Typography as AppTypography
import app.ui.CodeInputJoins.FontWeights
import app.ui.CodeInputComposables.TextComponents
import app.ui.CodeInputJoins.RowArrangements
import app.ui.CodeInputComposables.RowPolicies
import app.ui.CodeInputJoins.KeyHashUpdates
import app.ui.CodeInputComposables.ControlFunctions
import androidx.compose.ui.Modifier as UiModifier
import app.ui.CodeMutableValue as MutableValue
import androidx.compose.ui.text.input.TextFieldValue as TextFieldState
import app.ui.CodeInputJoins.RangeFunctions
import app.ui.CodeInputJoins.FocusModifiers
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import app.ui.CodeInputJoins.TextUnits
import androidx.compose.ui.graphics.painter.Painter as PainterSource
import androidx.compose.ui.Alignment as BoxAlignment
import androidx.compose.ui.layout.ContentScale as ContentScaling
import androidx.compose.ui.graphics.ColorFilter as ColorTint
import app.ui.CodePairCallback as PairCallback
import androidx.compose.ui.focus.FocusRequester as FocusTarget
import androidx.compose.ui.focus.FocusManager as FocusController
import app.ui.CodeInputComposables.PlatformLocals
import app.ui.CodeInputComposables.Effects
import app.ui.CodeInputJoins.EffectKeys
import app.ui.CodeInputJoins.CollectionErrors
import androidx.compose.ui.node.DelegatableNode as ModifierNodeRef
import androidx.compose.ui.node.DelegatableNode as ModifierNodeImpl
import app.ui.CodeInputJoins.StateChecks
import app.ui.CodeInputJoins.ViewLookup
import app.ui.ApplyStatus as ProfileUploadState
import app.ui.CodeInputJoins.ShapeDefinitions
import app.ui.CodeInputComposables.ImageComponents
import app.ui.CodeInputComposables.IconComponents
import app.ui.CodeInputComposables.BoxPolicies
import app.ui.CodeInputJoins.getValue
import app.ui.CodeInputJoins.BitmapWrapper
import app.ui.CodeInputJoins.TextFieldState
import app.ui.CodeInputJoins.KeyboardConfig
import app.ui.CodeInputJoins.KeyboardHandlers
import app.ui.CodeInputJoins.SpacedArrangement
import app.ui.CodeInputJoins.ArrangementLambdas
import app.ui.CodeInputJoins.PainterElement
import app.ui.CodeInputJoins.TransferCurveOperator
import app.ui.CodeInputJoins.transferParams
import app.ui.CodeInputJoins.transform
import app.ui.CodeInputJoins.primaries
import app.ui.CodeInputJoins.oetfCurve
import app.ui.CodeInputJoins.eotfCurve
import app.ui.CodeInputJoins.minValue
import app.ui.CodeInputJoins.maxValue
import app.ui.CodeInputJoins.coefficientA
import app.ui.CodeInputJoins.coefficientB
import app.ui.CodeInputJoins.coefficientC
import app.ui.CodeInputJoins.coefficientD
import app.ui.CodeInputJoins.coefficientE
import app.ui.CodeInputJoins.coefficientF
import app.ui.CodeInputJoins.toArray
import app.ui.CodeInputJoins.containerColor
import app.ui.CodeInputJoins.backgroundColor
import app.ui.CodeInputJoins.accentColor
import app.ui.CodeInputJoins.textColor
import app.ui.CodeInputJoins.headingStyle
import app.ui.CodeInputJoins.labelStyle
import app.ui.CodeInputJoins.copyWith
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.ui.platform.LocalContext
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ExecutorService

/**
 * Starts as null, so every reader must handle the null case before submitting work.
 */
var backgroundExecutor: ExecutorService? = null

val sharedState = SharedState()

/**
 * Each lateinit provider below must be assigned before its first read; an earlier read throws
 * UninitializedPropertyAccessException.
 */
lateinit var defaultProviderC: ValueProvider

lateinit var dispatcherD: ValueProvider

lateinit var bodyStyle: ValueProvider

lateinit var defaultProviderF: ValueProvider

lateinit var defaultProviderG: ValueProvider

lateinit var captionStyle: ValueProvider

lateinit var defaultProviderL: ValueProvider

lateinit var defaultProviderM: ValueProvider

lateinit var defaultProviderN: ValueProvider

lateinit var defaultProviderO: ValueProvider

lateinit var defaultProviderP: ValueProvider

lateinit var defaultProviderQ: ValueProvider

lateinit var defaultProviderS: ValueProvider

lateinit var defaultProviderT: ValueProvider

lateinit var defaultProviderX: ValueProvider

lateinit var defaultProviderZ: ValueProvider

/**
 * Resolves a platform ColorSpace and creates a bitmap with alpha in it, using the Bitmap.Config
 * that BitmapConfigs derives from configCode. The bitmap is returned wrapped as a Compose
 * ImageBitmap.
 */
fun createBitmapWithColorSpace(
        width: Int,
        height: Int,
        configCode: Int
): BitmapWrapper {
    // The chain below maps a Compose RGB definition to the matching platform named ColorSpace by
    // equality, testing the definitions in order and stopping at the first match.
    val colorSpaceSpec: ColorSpaceSpec? = ColorSpaceDefinitions.srgb
    BitmapConfigs.toBitmapConfig(configCode)
    val bitmapConfig: Bitmap.Config = BitmapConfigs.toBitmapConfig(configCode)
    val space: ColorSpace

    if (CoreFunctions.areEqual(colorSpaceSpec, colorSpaceSpec)) {
        space = ColorSpace.get(ColorSpace.Named.SRGB)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.aces)) {
        space = ColorSpace.get(ColorSpace.Named.ACES)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.acescg)) {
        space = ColorSpace.get(ColorSpace.Named.ACESCG)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.adobeRgb)) {
        space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.bt2020)) {
        space = ColorSpace.get(ColorSpace.Named.BT2020)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.bt709)) {
        space = ColorSpace.get(ColorSpace.Named.BT709)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.cieLab)) {
        space = ColorSpace.get(ColorSpace.Named.CIE_LAB)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.cieXyz)) {
        space = ColorSpace.get(ColorSpace.Named.CIE_XYZ)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.dciP3)) {
        space = ColorSpace.get(ColorSpace.Named.DCI_P3)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.displayP3)) {
        space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.extendedSrgb)) {
        space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.linearExtendedSrgb)) {
        space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.linearSrgb)) {
        space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.ntsc1953)) {
        space = ColorSpace.get(ColorSpace.Named.NTSC_1953)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.proPhotoRgb)) {
        space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
    } else if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.smpteC)) {
        space = ColorSpace.get(ColorSpace.Named.SMPTE_C)
    } else {
        // Definitions with no named counterpart arrive here. The HLG and PQ variants of BT.2020
        // are only looked up on API 34 and higher, where those named spaces exist; on older
        // releases namedSpace stays null.
        var namedSpace: ColorSpace? = null
        if (Build.VERSION.SDK_INT >= 34) {
            namedSpace = if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.bt2020Hlg)) {
                ColorSpace.get(ColorSpace.Named.BT2020_HLG)
            } else {
                if (CoreFunctions.areEqual(colorSpaceSpec, ColorSpaceDefinitions.bt2020Pq)) {
                    ColorSpace.get(ColorSpace.Named.BT2020_PQ)
                } else {
                    null
                }
            }
        }
        // With no named match, a null spec falls back to sRGB; otherwise a custom ColorSpace.Rgb
        // is built from the spec's name, white point, primaries and transfer data.
        if (namedSpace == null) {
            if (colorSpaceSpec == null) {
                space = ColorSpace.get(ColorSpace.Named.SRGB)
            } else {
                val spec: ColorSpaceSpec = colorSpaceSpec
                val name: String = spec.name
                val whitePoint = spec.whitePoint.toArray()
                val params = spec.transferParams
                // A parametric transfer function has its seven values (coefficients a to f and
                // gamma) copied into platform TransferParameters. A spec without them yields null
                // here and takes the curve-based branch below.
                val transferParameters: ColorSpace.Rgb.TransferParameters? =
                        if (params != null) {
                            ColorSpace.Rgb.TransferParameters(
                                    params.coefficientA,
                                    params.coefficientB,
                                    params.coefficientC,
                                    params.coefficientD,
                                    params.coefficientE,
                                    params.coefficientF,
                                    params.gamma
                            )
                        } else {
                            null
                        }
                val transform = spec.transform
                space = if (transferParameters != null) {
                    val rgb = ColorSpace.Rgb(name, spec.primaries, whitePoint, transferParameters)
                    // If the spec carries an explicit transform (its first element is not NaN)
                    // that differs from the one derived from primaries and white point, the space
                    // is rebuilt from that transform so the spec's matrix is the one used.
                    if (!java.lang.Float.isNaN(transform[0]) &&
                                    !Arrays.equals(rgb.getTransform(), transform)
                    ) {
                        ColorSpace.Rgb(name, transform, transferParameters)
                    } else {
                        rgb
                    }
                } else {
                    val primaries = spec.primaries
                    // Without parametric data, the spec's OETF and EOTF curves are wrapped as
                    // platform operators, and the spec's min and max values bound the encoded
                    // range.
                    val oetf = TransferCurveOperator(spec.oetfCurve, 0.toByte())
                    val eotf = TransferCurveOperator(spec.eotfCurve, 1.toByte())
                    ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, spec.minValue, spec.maxValue)
                }
            }
        } else {
            space = namedSpace
        }
    }
    // Passing null DisplayMetrics means no display density is applied to the bitmap; true requests
    // an alpha channel.
    val createBitmap = Bitmap.createBitmap(null, width, height, bitmapConfig, true, space)
    return BitmapWrapper(createBitmap)
}

/**
 * Runs only when an input connection exists and the editor has no hint text. It climbs getParent
 * until the parent is no longer a View, which is the parent of the root view.
 */
fun walkViewParents(outAttrs: EditorInfo, result: InputConnection?, view: TextView) {
    if (result != null && outAttrs.hintText == null) {
        var parent: ViewParent? = view.getParent()
        while (parent is View) {
            // Walk up view hierarchy
            parent = parent.getParent()
        }
    }
}

/**
 * Shows an alert dialog in the theme's container color. Its confirm content wraps onConfirm, and
 * its dismiss action is a fixed action that is remembered across recompositions.
 */
fun PlaceholderBanner(onConfirm: Action, composer: UiComposer, changed: Int) {
    composer.beginRestartGroup(-993850993)
    // onConfirm owns the first 3-bit slot (bits 1 to 3): 4 marks a changed instance and 2 an
    // unchanged one. Example: with changed 0 and the same lambda, dirty is 2, so dirty and 3
    // equals 2 and the body may be skipped.
    val dirty = changed or (if (composer.changedInstance(onConfirm)) 4 else 2)
    if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val containerColor = (composer.consume(ColorSchemeLocals.localColorScheme) as AppColorScheme).containerColor
        // The dismiss action is created only when the slot holds the empty sentinel, i.e. on first
        // composition, so the dialog receives the same instance on every later pass.
        var dismissAction = composer.rememberedValue()
        if (dismissAction === ComposerSentinels.empty) {
            dismissAction = SimpleAction(3.toByte())
            composer.updateRememberedValue(dismissAction)
        }
        // The confirm content is a composable lambda capturing onConfirm. Title and text come from
        // fixed content lambdas, and the container color comes from the current color scheme.
        DialogComponents.alertDialog(
                dismissAction as Action,
                UiFunctions.composableLambda(16975831, DialogLambdas(onConfirm, 4.toByte()), composer),
                null, null, LayoutFunctions.dialogTitleContent, LayoutFunctions.dialogTextContent, null,
                containerColor, 0L, 0L, 0L, 6.0f, null, composer, 1769526, 384, 11932
        )
    } else {
        composer.skipToGroupEnd()
    }
    // A non-null scope gets an update block that re-invokes this composable with the original
    // onConfirm and changed flags when it is invalidated.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = DialogLambdas(onConfirm, changed, 5.toByte())
    }
}

/**
 * Lays out a column holding a title, a video label with two option buttons, an audio label with
 * two more, and a dismiss button. All four option buttons route to onOptionSelected through
 * distinct remembered actions.
 */
fun MediaSourceOptions(onOptionSelected: ValueCallback, onDismiss: Action, composer: UiComposer, changed: Int) {
    composer.beginRestartGroup(80167472)
    // onOptionSelected uses the first slot (4 changed, 2 same) and onDismiss the second (32
    // changed, 16 same). Example: both unchanged with changed 0 gives 18, and 18 and 0x13 is 18,
    // so skipping is allowed. A new onDismiss gives 34, and 34 and 0x13 is 2, so the body runs.
    val dirty = changed or (if (composer.changedInstance(onOptionSelected)) 4 else 2) or
            (if (composer.changedInstance(onDismiss)) 32 else 16)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val base = BaseModifier.instance
        // The column fills the width, is padded by 16 dp, spaces its children 16 dp apart and
        // centers them horizontally.
        val columnModifier = LayoutFunctions.padding(SizeModifiers.fillMaxWidth(base, 1.0f), 16.0f)
        val horizontalAlignment = Alignments.centerHorizontally
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                SpacedArrangement(16.0f, true, ArrangementLambdas(10.toByte())), horizontalAlignment, composer, 54
        )
        val columnKeyHash = composer.compoundKeyHash.hashCode()
        val columnLocals = composer.currentLocalMap()
        val columnMaterialized = ModifierSupport.materialize(composer, columnModifier)
        val nodeConstructor = NodeSetters.nodeConstructor
        // createNode runs only while the composer is inserting; on later passes useNode reuses the
        // node already in the slot table. The setters then push the measure policy, locals, key
        // hash, attach hook and modifier, in this order.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        val measurePolicySetter = NodeSetters.measurePolicySetter
        NodeUpdates.update(measurePolicySetter, composer, columnPolicy)
        val localMapSetter = NodeSetters.localMapSetter
        NodeUpdates.update(localMapSetter, composer, columnLocals)
        val keyHashSetter = NodeSetters.keyHashSetter
        NodeUpdates.update(keyHashSetter, composer, columnKeyHash)
        val attachHook = NodeSetters.attachHook
        NodeUpdates.applyHook(attachHook, composer)
        val modifierSetter = NodeSetters.modifierSetter
        NodeUpdates.update(modifierSetter, composer, columnMaterialized)
        val title = StateAndResources.stringResource(
                com.galtaza.R.string.select_introduction_media_source, composer
        )
        val typographyLocal = TypographyLocals.localTypography
        // The title is drawn bold over the theme's heading style.
        val headingStyle = (composer.consume(typographyLocal) as AppTypography).headingStyle
        val bold = FontWeights.bold
        TextComponents.text(
                title, LayoutFunctions.paddingEdges(base, 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, 0L, null, bold, 0L,
                null, 0L, 0, false, 0, 0, headingStyle, composer, 196656, 0, 65500
        )
        TextComponents.text(
                StateAndResources.stringResource(com.galtaza.R.string.video_options, composer),
                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(typographyLocal) as AppTypography).labelStyle, composer, 0, 0, 65534
        )
        val videoRowModifier = SizeModifiers.fillMaxWidth(base, 1.0f)
        val verticalAlignment = Alignments.centerVertically
        val rowArrangement = RowArrangements.start
        val videoRowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, verticalAlignment, composer, 6)
        val videoRowKeyHash = composer.compoundKeyHash.hashCode()
        val videoRowLocals = composer.currentLocalMap()
        val videoRowMaterialized = ModifierSupport.materialize(composer, videoRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        NodeUpdates.update(measurePolicySetter, composer, videoRowPolicy)
        NodeUpdates.update(localMapSetter, composer, videoRowLocals)
        // This row reuses the column's node constructor and setters. updateKeyHash receives both
        // the key-hash setter and the attach hook instead of the two separate calls the column
        // makes.
        KeyHashUpdates.updateKeyHash(videoRowKeyHash, composer, keyHashSetter, composer, attachHook)
        NodeUpdates.update(modifierSetter, composer, videoRowMaterialized)
        // selectDirty isolates onOptionSelected's slot. A value of 4 means the callback instance
        // changed, so each remembered option action is rebuilt around the new callback instead of
        // keeping the old one.
        val selectDirty = dirty and 0xe
        val firstVideoChanged = selectDirty == 4
        var firstVideoAction = composer.rememberedValue()
        val empty = ComposerSentinels.empty
        if (firstVideoChanged || firstVideoAction === empty) {
            // Each option button gets its own action, tagged 0 to 3 across the two video and two
            // audio buttons, all wrapping the same callback.
            firstVideoAction = OptionSelectActions(onOptionSelected, 0.toByte())
            composer.updateRememberedValue(firstVideoAction)
        }
        ControlFunctions.textButton(
                firstVideoAction as Action, null, false, null, null, null, null, null,
                LayoutFunctions.firstVideoOptionContent, composer, 805306368, 510
        )
        val secondVideoChanged = selectDirty == 4
        var secondVideoAction = composer.rememberedValue()
        if (secondVideoChanged || secondVideoAction === empty) {
            secondVideoAction = OptionSelectActions(onOptionSelected, 1.toByte())
            composer.updateRememberedValue(secondVideoAction)
        }
        ControlFunctions.textButton(
                secondVideoAction as Action, null, false, null, null, null, null, null,
                LayoutFunctions.secondVideoOptionContent, composer, 805306368, 510
        )
        // Closes the video row node, so the next label and row become siblings inside the column.
        composer.end(true)
        TextComponents.text(
                StateAndResources.stringResource(com.galtaza.R.string.audio_options, composer),
                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(typographyLocal) as AppTypography).labelStyle, composer, 0, 0, 65534
        )
        val audioRowModifier = SizeModifiers.fillMaxWidth(base, 1.0f)
        val audioRowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, verticalAlignment, composer, 6)
        val audioRowKeyHash = composer.compoundKeyHash.hashCode()
        val audioRowLocals = composer.currentLocalMap()
        val audioRowMaterialized = ModifierSupport.materialize(composer, audioRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        NodeUpdates.update(measurePolicySetter, composer, audioRowPolicy)
        NodeUpdates.update(localMapSetter, composer, audioRowLocals)
        KeyHashUpdates.updateKeyHash(audioRowKeyHash, composer, keyHashSetter, composer, attachHook)
        NodeUpdates.update(modifierSetter, composer, audioRowMaterialized)
        val firstAudioChanged = selectDirty == 4
        var firstAudioAction = composer.rememberedValue()
        if (firstAudioChanged || firstAudioAction === empty) {
            firstAudioAction = OptionSelectActions(onOptionSelected, 2.toByte())
            composer.updateRememberedValue(firstAudioAction)
        }
        ControlFunctions.textButton(
                firstAudioAction as Action, null, false, null, null, null, null, null,
                LayoutFunctions.firstAudioOptionContent, composer, 805306368, 510
        )
        val secondAudioChanged = selectDirty == 4
        var secondAudioAction = composer.rememberedValue()
        if (secondAudioChanged || secondAudioAction === empty) {
            secondAudioAction = OptionSelectActions(onOptionSelected, 3.toByte())
            composer.updateRememberedValue(secondAudioAction)
        }
        ControlFunctions.textButton(
                secondAudioAction as Action, null, false, null, null, null, null, null,
                LayoutFunctions.secondAudioOptionContent, composer, 805306368, 510
        )
        composer.end(true)
        // onDismiss's slot (bits 4 to 6) is shifted down into the button's first slot. Example: a
        // changed onDismiss puts 32 in dirty; 32 shr 3 is 4, and 4 and 0xe is 4, so the button
        // also sees its onClick as changed.
        ControlFunctions.textButton(
                onDismiss, null, false, null, null, null, null, null,
                LayoutFunctions.dismissButtonContent, composer, ((dirty shr 3) and 0xe) or 0x30000000, 510
        )
        // Closes the column node opened at the top of the body.
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = MediaOptionsRestart(onOptionSelected, onDismiss, changed, 0.toByte())
    }
}

/**
 * Single-character text field used by the code input. It keeps its own text and focus state,
 * reports edits through onValueChange, calls onBackspace from a key handler, and binds focusTarget
 * so the parent can move focus between fields.
 */
fun MediaTextField(
        digit: String,
        onValueChange: ValueCallback,
        focusTarget: FocusTarget,
        onBackspace: Action,
        isLast: Boolean,
        modifier: UiModifier?,
        composer: UiComposer,
        changed: Int
) {
    composer.beginRestartGroup(1918535351)
    // Five compared parameters occupy consecutive 3-bit slots (digit, onValueChange, focusTarget,
    // onBackspace, isLast), with changed/same pairs 4/2, 32/16, 256/128, 2048/1024 and 16384/8192.
    // The fixed 0x30000 fills the modifier slot, which is never compared.
    val dirty = changed or (if (composer.changedValue(digit)) 4 else 2) or
            (if (composer.changedInstance(onValueChange)) 32 else 16) or
            (if (composer.changedValue(focusTarget)) 256 else 128) or
            (if (composer.changedInstance(onBackspace)) 2048 else 1024) or
            (if (composer.changedBoolean(isLast)) 16384 else 8192) or 0x30000
    val resultModifier: UiModifier?
    if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        val digitChanged = (dirty and 0xe) == 4
        var fieldStateHolder = composer.rememberedValue()
        val empty = ComposerSentinels.empty
        // The text state is rebuilt whenever digit changed, with the cursor collapsed at the end.
        // Example: digit "7" gives TextRange(1, 1), so typing continues after the existing
        // character.
        if (digitChanged || fieldStateHolder === empty) {
            val length = digit.length
            fieldStateHolder = StateAndResources.mutableState(
                    TextFieldState(4, digit, RangeFunctions.textRange(length, length))
            )
            composer.updateRememberedValue(fieldStateHolder)
        }
        val fieldState = fieldStateHolder as MutableValue
        // The focus flag starts false and is remembered for the field's lifetime.
        var focusedHolder = composer.rememberedValue()
        if (focusedHolder === empty) {
            focusedHolder = StateAndResources.mutableState(false)
            composer.updateRememberedValue(focusedHolder)
        }
        val focusedState = focusedHolder as MutableValue
        val value = fieldState.getValue() as TextFieldState
        // The last field gets a different IME action code from the others. Both keyboard action
        // callbacks are created once and then reused.
        val keyboardConfig = KeyboardConfig(3, if (isLast) 7 else 6, 115)
        var firstKeyboardAction = composer.rememberedValue()
        if (firstKeyboardAction === empty) {
            firstKeyboardAction = KeyboardActionLambdas(4.toByte())
            composer.updateRememberedValue(firstKeyboardAction)
        }
        val onDoneAction = firstKeyboardAction as ValueCallback
        var secondKeyboardAction = composer.rememberedValue()
        if (secondKeyboardAction === empty) {
            secondKeyboardAction = KeyboardActionLambdas(5.toByte())
            composer.updateRememberedValue(secondKeyboardAction)
        }
        val onNextAction = secondKeyboardAction as ValueCallback
        val keyboardHandlers = KeyboardHandlers(onDoneAction, onNextAction, 58)
        val base = BaseModifier.instance
        // The field is a fixed 50 by 60 dp box bound to the focus requester passed in by the
        // parent, so the parent can move focus to it.
        val sizedModifier = LayoutFunctions.focusRequester(
                SizeModifiers.height(SizeModifiers.width(base, 50.0f), 60.0f), focusTarget
        )
        val stateChanged = composer.changedValue(fieldState)
        var focusHandler = composer.rememberedValue()
        // The focus handler writes into focusedState and captures fieldState, so it is rebuilt
        // whenever the remembered field state object changes.
        if (stateChanged || focusHandler === empty) {
            focusHandler = FocusChangeHandler(focusedState, fieldState, 0.toByte())
            composer.updateRememberedValue(focusHandler)
        }
        val focusModifier = FocusModifiers.onFocusChanged(sizedModifier, focusHandler as ValueCallback)
        // The key handler is rebuilt if the field state changed or if onBackspace's slot reads
        // 2048 (a changed instance); otherwise it would keep calling the previous backspace
        // callback.
        val keyHandlerChanged = composer.changedValue(fieldState) or ((dirty and 0x1c00) == 2048)
        var keyHandler = composer.rememberedValue()
        if (keyHandlerChanged || keyHandler === empty) {
            keyHandler = BackspaceHandler(onBackspace, fieldState)
            composer.updateRememberedValue(keyHandler)
        }
        val fieldModifier = ControlFunctions.onKeyEvent(focusModifier, keyHandler as ValueCallback)
        val baseStyle = composer.consume(TextComponents.localTextStyle) as TextStyleSpec
        val fontSize = TextUnits.sp(20)
        // The theme's text color and 20 sp are applied over the ambient text style; every other
        // property keeps its ambient value.
        val textStyle = TextStyleSpec.copyWith(
                baseStyle, (composer.consume(ColorSchemeLocals.localColorScheme) as AppColorScheme).textColor,
                fontSize, null, null, 0L, null, 0L, null, 16744444
        )
        // Follows the same rule as the key handler, keyed on onValueChange's slot, where 32 means
        // a new callback.
        val changeHandlerChanged = composer.changedValue(fieldState) or ((dirty and 0x70) == 32)
        var changeHandler = composer.rememberedValue()
        if (changeHandlerChanged || changeHandler === empty) {
            changeHandler = ValueChangeHandler(onValueChange, fieldState, 1.toByte())
            composer.updateRememberedValue(changeHandler)
        }
        // The decoration box lambda captures the same fieldState that the change handler updates.
        CoreFunctions.basicTextField(
                value, changeHandler as ValueCallback, fieldModifier, false, textStyle, keyboardConfig,
                keyboardHandlers, true, 0, 0, null, null, null,
                UiFunctions.composableLambda(-1692053222, DecorationBoxContent(fieldState, 0.toByte()), composer),
                composer, 100663296
        )
        // resultModifier goes to the update block: it is base after the body runs and the caller's
        // modifier after a skip.
        resultModifier = base
    } else {
        composer.skipToGroupEnd()
        resultModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = DigitFieldRestart(digit, onValueChange, focusTarget, onBackspace, isLast, resultModifier, changed)
    }
}

/**
 * Appends a painter element to modifier. Bit 4 of defaults selects center alignment and bit 0x10
 * selects alpha 1. Example: defaults 0x14 ignores both the passed alignment and the passed alpha,
 * while defaults 0 uses both as given. contentScale and colorTint pass through unchanged.
 */
fun withPainter(
        modifier: UiModifier,
        painter: PainterSource,
        alignment: BoxAlignment?,
        contentScale: ContentScaling?,
        alpha: Float,
        colorTint: ColorTint?,
        defaults: Int
): UiModifier {
    val resolvedAlignment = if ((defaults and 4) != 0) Alignments.center else alignment
    val resolvedAlpha = if ((defaults and 0x10) != 0) 1.0f else alpha
    return modifier.then(PainterElement(painter, resolvedAlignment, contentScale, resolvedAlpha, colorTint))
}

/**
 * Renders six single-digit fields in a row, seeds them from code, and wires each field to handlers
 * built from its index that work on the shared digit state, onCodeChange and the focus requesters.
 */
fun OtpCodeInput(
        modifier: UiModifier?,
        numDigits: Int,
        code: String,
        onCodeChange: PairCallback,
        composer: UiComposer,
        changed: Int,
        defaults: Int
) {
    composer.beginRestartGroup(-1577963526)
    // 0x36 marks the first two slots (modifier and numDigits) as fixed, so those parameters are
    // never compared.
    val withDefaults = changed or 0x36
    val codeDefaulted = defaults and 4
    var dirty: Int
    var initialCode: String
    // When code is defaulted (defaults bit 4), its slot is marked as well (0x1b6) and code is not
    // compared; otherwise 256 or 128 records whether it changed.
    if (codeDefaulted != 0) {
        dirty = changed or 0x1b6
        initialCode = code
    } else {
        initialCode = code
        dirty = withDefaults or (if (composer.changedValue(code)) 256 else 128)
    }
    // onCodeChange is compared only when the caller left its slot (0xc00) empty; otherwise the
    // caller's flags are kept.
    val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(onCodeChange)) 2048 else 1024) else dirty
    val resultModifier: UiModifier?
    var digitCount = numDigits
    if (composer.shouldExecute(dirtyAll and 1, (dirtyAll and 0x493) != 1170)) {
        if (codeDefaulted != 0) {
            // A defaulted code becomes the empty string, which leaves all six digits empty.
            initialCode = ""
        }
        var digitsHolder = composer.rememberedValue()
        val empty = ComposerSentinels.empty
        // The digit list is built once and always has six entries: one character of initialCode
        // per position, and an empty string past its end. Example: "42" gives ["4", "2", "", "",
        // "", ""]. Later changes to code do not reset the list.
        if (digitsHolder === empty) {
            val digits = ArrayList<String>(6)
            for (index in 0 until 6) {
                digits.add(if (index < initialCode.length) initialCode[index].toString() else "")
            }
            digitsHolder = StateAndResources.mutableState(digits)
            composer.updateRememberedValue(digitsHolder)
        }
        val digitsState = digitsHolder as MutableValue
        var focusTargetsHolder = composer.rememberedValue()
        // Six focus requesters are created once, one per field, and kept across recompositions.
        if (focusTargetsHolder === empty) {
            val targets = ArrayList<FocusTarget>(6)
            focusTargetsHolder = targets
            for (index in 0 until 6) {
                targets.add(FocusTarget())
            }
            composer.updateRememberedValue(focusTargetsHolder)
        }
        @Suppress("UNCHECKED_CAST")
        val focusTargets = focusTargetsHolder as List<FocusTarget>
        val focusController = composer.consume(PlatformLocals.localFocusManager) as FocusController
        val targetsChanged = composer.changedInstance(focusTargets)
        var focusEffect = composer.rememberedValue()
        // The effect is built from the targets and the digit state and launched with a constant
        // unit key. It therefore starts when this composable enters composition and is not
        // restarted by recomposition.
        if (targetsChanged || focusEffect === empty) {
            focusEffect = FocusRequestEffect(focusTargets, digitsState, null, 0.toByte())
            composer.updateRememberedValue(focusEffect)
        }
        Effects.launchedEffect(focusEffect as PairCallback, composer, EffectKeys.unitKey)
        // The fields sit in a row spaced 8 dp apart and centered vertically. The row's own
        // modifier is the bare base, not the caller's modifier.
        val rowPolicy = RowPolicies.rowMeasurePolicy(
                SpacedArrangement(8.0f, true, ArrangementLambdas(10.toByte())), Alignments.centerVertically, composer, 6
        )
        val rowKeyHash = composer.compoundKeyHash.hashCode()
        val rowLocals = composer.currentLocalMap()
        val base = BaseModifier.instance
        val rowMaterialized = ModifierSupport.materialize(composer, base)
        val nodeConstructor = NodeSetters.nodeConstructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        NodeUpdates.update(NodeSetters.measurePolicySetter, composer, rowPolicy)
        NodeUpdates.update(NodeSetters.localMapSetter, composer, rowLocals)
        NodeUpdates.update(NodeSetters.keyHashSetter, composer, rowKeyHash)
        NodeUpdates.applyHook(NodeSetters.attachHook, composer)
        NodeUpdates.update(NodeSetters.modifierSetter, composer, rowMaterialized)
        // The replace group wraps the loop so that each field's remembered slots line up by
        // position on every pass.
        composer.startReplaceGroup(-2043724945)
        val iterator = (digitsState.getValue() as List<*>).iterator()
        var index = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            val nextIndex = index + 1
            // index only goes negative after Int overflow, and throwIndexOverflow reports that
            // case.
            if (index < 0) {
                CollectionErrors.throwIndexOverflow()
                throw NullPointerException()
            }
            val digit = item as String
            // Each field's change handler is remembered per position. It is rebuilt when the
            // index, onCodeChange (its slot reads 2048), the focus list or the focus manager
            // changes.
            val indexChanged = composer.changedInt(index)
            val callbackDirty = dirtyAll and 0x1c00
            val changeKeys = indexChanged or (callbackDirty == 2048) or
                    composer.changedInstance(focusTargets) or composer.changedInstance(focusController)
            var digitChangeHandler = composer.rememberedValue()
            if (changeKeys || digitChangeHandler === empty) {
                digitChangeHandler = DigitChangeHandler(index, onCodeChange, focusTargets, focusController, digitsState)
                composer.updateRememberedValue(digitChangeHandler)
            }
            val onDigitChange = digitChangeHandler as ValueCallback
            // The digit list and the target list both hold six entries, so focusTargets[index]
            // stays in range.
            val focusTarget = focusTargets[index]
            val backspaceKeys = composer.changedInt(index) or composer.changedInstance(focusTargets) or
                    (callbackDirty == 2048)
            var backspaceHandler = composer.rememberedValue()
            if (backspaceKeys || backspaceHandler === empty) {
                backspaceHandler = DigitBackspaceHandler(index, focusTargets, onCodeChange, digitsState)
                composer.updateRememberedValue(backspaceHandler)
            }
            val onBackspace = backspaceHandler as Action
            val isLastField: Boolean
            // Only the sixth field (index 5) counts as last, so only it gets the different
            // keyboard action.
            if (index == 5) {
                isLastField = true
            } else {
                isLastField = false
            }
            // Passing changed 0 makes MediaTextField compare every argument itself.
            MediaTextField(digit, onDigitChange, focusTarget, onBackspace, isLastField, null, composer, 0)
            index = nextIndex
        }
        // end(false) closes the replace group and end(true) closes the row node.
        composer.end(false)
        composer.end(true)
        resultModifier = base
        // After the body runs, the update block receives 6 as the digit count; after a skip it
        // receives numDigits unchanged.
        digitCount = 6
    } else {
        composer.skipToGroupEnd()
        resultModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = OtpInputRestart(resultModifier, digitCount, initialCode, onCodeChange, changed, defaults)
    }
}

/**
 * Returns the View hosting a modifier node. An unattached node is reported through
 * StateChecks.illegalState before any owner lookup takes place.
 */
fun requireHostView(node: ModifierNodeRef): View {
    // Both aliases name DelegatableNode, so the cast changes nothing; the check reads the attached
    // flag of the underlying Modifier.Node.
    if (!(node as ModifierNodeImpl).node.isAttached) {
        StateChecks.illegalState("Cannot get View because the Modifier node is not currently attached.")
    }
    // The owner of the attached node is resolved and cast to View.
    return ViewLookup.asView(LayoutFunctions.requireOwner(node)) as View
}

/**
 * Shows a circular avatar loaded from uri, or from a placeholder drawable, with an edit badge at
 * the bottom end. Both the avatar and the badge call onClick only while nothing is being uploaded
 * or applied and isBusy is false.
 */
fun ProfilePicture(
        uri: Uri?,
        onClick: Action,
        modifier: UiModifier?,
        uploadState: ProfileUploadState?,
        isBusy: Boolean,
        composer: UiComposer,
        changed: Int
) {
    val placeholderRes: Int = com.galtaza.R.drawable.ic_placeholder_profile_pic
    composer.beginRestartGroup(281274975)
    // uploadState is compared by ordinal, with null mapped to -1, so a switch between null and any
    // state counts as a change. 0x180 marks the modifier slot as fixed.
    val dirty = changed or (if (composer.changedInstance(uri)) 4 else 2) or
            (if (composer.changedInstance(onClick)) 32 else 16) or 0x180 or
            (if (composer.changedInt(if (uploadState == null) -1 else uploadState.ordinal)) 2048 else 1024) or
            (if (composer.changedBoolean(isBusy)) 16384 else 8192)
    val resultModifier: UiModifier?
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val context = composer.consume(LocalContext) as Context
        val base = BaseModifier.instance
        // The avatar is a 120 dp square clipped to a circle, filled with the scheme's background
        // color and ringed by a 2 dp accent-colored border.
        val sizedModifier = SizeModifiers.size(base, 120.0f)
        val circle = ShapeDefinitions.circle
        val clippedModifier = UiFunctions.clip(sizedModifier, circle)
        val colorSchemeLocal = ColorSchemeLocals.localColorScheme
        var avatarModifier = LayoutFunctions.border(
                UiFunctions.background(
                        clippedModifier,
                        (composer.consume(colorSchemeLocal) as AppColorScheme).backgroundColor,
                        ModifierSupport.rectangleShape
                ),
                2.0f, (composer.consume(colorSchemeLocal) as AppColorScheme).accentColor, circle
        )
        val uploading = ProfileUploadState.UPLOADING_MEDIA
        val applied = ProfileUploadState.APPLIED
        val applying = ProfileUploadState.APPLYING
        // Taps are accepted only when uploadState is none of UPLOADING_MEDIA, APPLYING or APPLIED
        // and isBusy is false; a null uploadState counts as idle. Example: APPLIED, or isBusy
        // true, leaves the avatar inert.
        if (uploadState != applying && uploadState != applied && uploadState != uploading && !isBusy) {
            avatarModifier = ModifierSupport.clickable(15, onClick, avatarModifier, null, false)
        }
        // The box itself gets the bare base modifier; the circular avatar modifier is applied to
        // the image instead.
        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
        val boxKeyHash = composer.compoundKeyHash.hashCode()
        val boxLocals = composer.currentLocalMap()
        val boxMaterialized = ModifierSupport.materialize(composer, base)
        val nodeConstructor = NodeSetters.nodeConstructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        NodeUpdates.update(NodeSetters.measurePolicySetter, composer, boxPolicy)
        NodeUpdates.update(NodeSetters.localMapSetter, composer, boxLocals)
        NodeUpdates.update(NodeSetters.keyHashSetter, composer, boxKeyHash)
        NodeUpdates.applyHook(NodeSetters.attachHook, composer)
        NodeUpdates.update(NodeSetters.modifierSetter, composer, boxMaterialized)
        // With no uri, the placeholder drawable is loaded as the data itself. The same drawable
        // shows while loading, and a separate drawable shows on error.
        val builder = ImageRequestBuilder(context)
        builder.data = if (uri != null) uri else placeholderRes
        builder.placeholder = placeholderRes
        builder.error = com.galtaza.R.drawable.ic_error_profile_pic
        builder.applyDefaults()
        ImageComponents.asyncImage(builder.build(), "Profile Picture", avatarModifier, composer, 1572912)
        // The edit badge sits at the bottom end of the box on a circular, container-colored
        // background with 4 dp of padding.
        val badgeModifier = LayoutFunctions.padding(
                UiFunctions.background(
                        DialogComponents.decorateModifier(Alignments.align(base, Alignments.bottomEnd)),
                        (composer.consume(colorSchemeLocal) as AppColorScheme).containerColor,
                        circle
                ),
                4.0f
        )
        // Uses the same clickability rule as the avatar, so both tap targets are enabled and
        // disabled together.
        val iconModifier = if (uploadState != applying && uploadState != applied && uploadState != uploading && !isBusy)
            ModifierSupport.clickable(15, onClick, badgeModifier, null, false) else badgeModifier
        IconComponents.icon(
                LayoutFunctions.editIcon(), "Change profile picture", iconModifier,
                (composer.consume(colorSchemeLocal) as AppColorScheme).accentColor, composer, 48, 0
        )
        // Closes the box node.
        composer.end(true)
        resultModifier = base
    } else {
        composer.skipToGroupEnd()
        resultModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ProfilePictureRestart(uri, onClick, resultModifier, uploadState, isBusy, changed)
    }
}
