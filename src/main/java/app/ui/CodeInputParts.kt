package app.ui

import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.TransferParameters
import androidx.compose.ui.graphics.colorspace.WhitePoint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import com.galtaza.R
import java.util.function.DoubleUnaryOperator
import kotlinx.coroutines.CoroutineScope

/*
 * The names ComposeLayoutUtils.5.kt (the six-box code input of email confirmation, the apply form's
 * media-source options, profile picture and notice dialog, and the colour-space and painter helpers
 * that R8 merged into it) reads. Library members stand under the names the file uses; the file's
 * own lambda classes are written from their call sites. The file imports the holders below under
 * its names, so that the package keeps no second class of a shared name.
 */

/** A callback of no argument, of one, of two (the file's Action, ValueCallback, PairCallback). */
typealias CodeAction = () -> Any?
typealias CodeCallback = (Any?) -> Any?
typealias CodePairCallback = (Any?, Any?) -> Any?

/** A MutableState of any value (the file's MutableValue). */
typealias CodeMutableValue = MutableState<Any?>

/** A coil image request under construction; the callers set its fields, then build it. */
class ImageRequestBuilder(private val context: android.content.Context) {
    @JvmField
    var data: Any? = null

    @JvmField
    var placeholder: Int = 0

    @JvmField
    var error: Int = 0

    private var crossfade = false

    /** The request's crossfade, which both callers turn on after setting the data. */
    fun applyDefaults() {
        crossfade = true
    }

    fun build(): ImageRequest {
        val builder = ImageRequest.Builder(context).data(data).crossfade(crossfade)
        if (placeholder != 0) builder.placeholder(placeholder)
        if (error != 0) builder.error(error)
        return builder.build()
    }
}

/** The holders of library members under the file's names. */
object CodeInputJoins {
    /** The state's value, as the compiled code reads it. */
    fun <T> State<T>.getValue(): T = value

    /** An ImageBitmap of an Android bitmap (the file's BitmapWrapper). */
    fun BitmapWrapper(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

    /** A TextFieldValue of a text and a selection (the file's TextFieldState; the first argument is its defaults mask). */
    fun TextFieldState(defaults: Int, text: String, selection: TextRange): TextFieldValue = TextFieldValue(text, selection)

    /** KeyboardOptions of a keyboard type and an IME action, by their raw values (the file's KeyboardConfig). */
    fun KeyboardConfig(keyboardType: Int, imeAction: Int, defaults: Int): KeyboardOptions = KeyboardOptions(
        keyboardType = when (keyboardType) {
            1 -> KeyboardType.Text
            2 -> KeyboardType.Ascii
            3 -> KeyboardType.Number
            4 -> KeyboardType.Phone
            5 -> KeyboardType.Uri
            6 -> KeyboardType.Email
            7 -> KeyboardType.Password
            8 -> KeyboardType.NumberPassword
            9 -> KeyboardType.Decimal
            else -> KeyboardType.Unspecified
        },
        imeAction = when (imeAction) {
            0 -> ImeAction.None
            1 -> ImeAction.Default
            2 -> ImeAction.Go
            3 -> ImeAction.Search
            4 -> ImeAction.Send
            5 -> ImeAction.Previous
            6 -> ImeAction.Next
            7 -> ImeAction.Done
            else -> ImeAction.Unspecified
        },
    )

    /** KeyboardActions of an onDone and an onNext action (the file's KeyboardHandlers). */
    fun KeyboardHandlers(onDone: CodeCallback, onNext: CodeCallback, defaults: Int): KeyboardActions =
        KeyboardActions(onDone = { onDone(this) }, onNext = { onNext(this) })

    /** Arrangement.spacedBy (foundation's SpacedAligned; the centring lambda changes nothing in the wrapped rows and columns here). */
    @Suppress("UNUSED_PARAMETER")
    fun SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Any?): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** The alignment lambda of a spaced arrangement: kind 10 centres the children in the space left. */
    class ArrangementLambdas(val kind: Byte)

    /** Modifier.paint (the file's PainterElement), with its defaults for a missing alignment or scale. */
    fun PainterElement(painter: Painter, alignment: Alignment?, contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?): Modifier =
        Modifier.paint(painter, true, alignment ?: Alignment.Center, contentScale ?: ContentScale.Inside, alpha, colorFilter)

    /** One of the compose colour space's transfer curves as a framework DoubleUnaryOperator (tag 0 the OETF, 1 the EOTF). */
    class TransferCurveOperator(private val curve: (Double) -> Double, val tag: Byte) : DoubleUnaryOperator {
        override fun applyAsDouble(operand: Double): Double = curve(operand)
    }

    val Rgb.transferParams: TransferParameters? get() = transferParameters
    val Rgb.transform: FloatArray get() = getTransform()
    val Rgb.primaries: FloatArray get() = getPrimaries()
    val Rgb.oetfCurve: (Double) -> Double get() = oetf
    val Rgb.eotfCurve: (Double) -> Double get() = eotf
    val Rgb.minValue: Float get() = getMinValue(0)
    val Rgb.maxValue: Float get() = getMaxValue(0)
    val TransferParameters.coefficientA: Double get() = a
    val TransferParameters.coefficientB: Double get() = b
    val TransferParameters.coefficientC: Double get() = c
    val TransferParameters.coefficientD: Double get() = d
    val TransferParameters.coefficientE: Double get() = e
    val TransferParameters.coefficientF: Double get() = f

    /** The white point's chromaticity (x, y), as the framework's colour space takes it. */
    fun WhitePoint.toArray(): FloatArray = floatArrayOf(x, y)

    /** The colour scheme's colours, as packed bits, under the names the file reads. */
    val ColorScheme.containerColor: Long get() = raw(surface)
    val ColorScheme.backgroundColor: Long get() = raw(surfaceVariant)
    val ColorScheme.accentColor: Long get() = raw(primary)
    val ColorScheme.textColor: Long get() = raw(onSurface)

    val Typography.headingStyle: TextStyle get() = titleLarge
    val Typography.labelStyle: TextStyle get() = labelLarge

    /** TextStyle.copy with a colour and a font size in their packed bits. */
    @Suppress("UNUSED_PARAMETER")
    fun TextStyle.Companion.copyWith(
        base: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, textAlign: Any?, defaults: Int,
    ): TextStyle = base.copy(color = color(color), fontSize = textUnit(fontSize))

    object ColorSpaceDefinitions {
        val srgb: Rgb get() = ColorSpaces.Srgb
        val aces: Rgb get() = ColorSpaces.Aces
        val acescg: Rgb get() = ColorSpaces.Acescg
        val adobeRgb: Rgb get() = ColorSpaces.AdobeRgb
        val bt2020: Rgb get() = ColorSpaces.Bt2020
        val bt709: Rgb get() = ColorSpaces.Bt709
        val cieLab: ColorSpace get() = ColorSpaces.CieLab
        val cieXyz: ColorSpace get() = ColorSpaces.CieXyz
        val dciP3: Rgb get() = ColorSpaces.DciP3
        val displayP3: Rgb get() = ColorSpaces.DisplayP3
        val extendedSrgb: Rgb get() = ColorSpaces.ExtendedSrgb
        val linearExtendedSrgb: Rgb get() = ColorSpaces.LinearExtendedSrgb
        val linearSrgb: Rgb get() = ColorSpaces.LinearSrgb
        val ntsc1953: Rgb get() = ColorSpaces.Ntsc1953
        val proPhotoRgb: Rgb get() = ColorSpaces.ProPhotoRgb
        val smpteC: Rgb get() = ColorSpaces.SmpteC
        val bt2020Hlg: Rgb get() = ColorSpaces.Bt2020Hlg
        val bt2020Pq: Rgb get() = ColorSpaces.Bt2020Pq
    }

    /** ImageBitmapConfig's raw values as Bitmap configs. */
    object BitmapConfigs {
        fun toBitmapConfig(config: Int): Bitmap.Config = when (config) {
            1 -> Bitmap.Config.ALPHA_8
            2 -> Bitmap.Config.RGB_565
            3 -> Bitmap.Config.RGBA_F16
            4 -> Bitmap.Config.HARDWARE
            else -> Bitmap.Config.ARGB_8888
        }
    }

    object ComposerSentinels {
        val empty: Any = Composer.Empty
    }

    object SizeModifiers {
        fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
        fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
        fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
        fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    }

    object UiFunctions {
        fun composableLambda(key: Int, block: Any, composer: Composer) = ComposableLambdaFactory.composableLambda(key, block, composer)
        fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
        fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)
    }

    object ModifierSupport {
        val rectangleShape: Shape get() = RectangleShape
        fun materialize(composer: Composer, modifier: Modifier): Modifier = LayoutHelper.materialize(composer, modifier)
        fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = UiFunctions.background(modifier, color, shape)

        /** Modifier.clickable with its defaults (the mask 15: enabled, no label, no role). */
        @Suppress("UNUSED_PARAMETER")
        fun clickable(defaults: Int, onClick: CodeAction, modifier: Modifier, label: String?, enabled: Boolean): Modifier =
            modifier.clickable { onClick() }
    }

    object LayoutFunctions {
        fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

        /** Modifier.padding(start, top, end, bottom); the mask's bits mark the sides left at 0. */
        fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
            modifier.padding(
                if (defaults and 1 != 0) 0.dp else start.dp, if (defaults and 2 != 0) 0.dp else top.dp,
                if (defaults and 4 != 0) 0.dp else end.dp, if (defaults and 8 != 0) 0.dp else bottom.dp,
            )

        fun focusRequester(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)
        fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, color(color), shape)
        fun requireOwner(node: DelegatableNode): View = node.requireView()
        fun editIcon(): ImageVector = Icons.Filled.Edit

        /* The option sheet's button labels: the two video sources, the two audio sources, cancel. */
        val firstVideoOptionContent: Any = rowContent { Text(stringResource(R.string.choose_video)) }
        val secondVideoOptionContent: Any = rowContent { Text(stringResource(R.string.record_video)) }
        val firstAudioOptionContent: Any = rowContent { Text(stringResource(R.string.choose_audio)) }
        val secondAudioOptionContent: Any = rowContent { Text(stringResource(R.string.record_audio)) }
        val dismissButtonContent: Any = rowContent { Text(stringResource(R.string.cancel)) }

        /*
         * The notice dialog's title and text. ComposeLayoutUtils.3 shows this dialog (its
         * ResultDialog) once the form's result is in, and its confirm asks for a permission: the
         * notifications of the result.
         */
        val dialogTitleContent: Any = content { Text(stringResource(R.string.application_submitted_successfully)) }
        val dialogTextContent: Any = content { Text(stringResource(R.string.result_notification_notice)) }
    }

    /*
     * A composable lambda as a plain object, which the Java facades hand on as the function type
     * the library takes (Kotlin's cast would check the composable lambda's declared arity).
     */
    private fun content(block: @Composable () -> Unit): Any = block

    private fun rowContent(block: @Composable RowScope.() -> Unit): Any = block

    object FocusModifiers {
        fun onFocusChanged(modifier: Modifier, handler: CodeCallback): Modifier = modifier.onFocusChanged { handler(it) }
    }

    object NodeUpdates {
        fun update(setter: Function2<*, *, *>, composer: Composer, value: Any?) = ComposeUpdaters.set(setter, composer, value)
        fun applyHook(hook: Function2<*, *, *>, composer: Composer) = ComposeUpdaters.apply(hook, composer)
    }

    object KeyHashUpdates {
        fun updateKeyHash(hash: Int, composer: Composer, setter: Function2<*, *, *>, sameComposer: Composer, hook: Function2<*, *, *>) {
            ComposeUpdaters.set(setter, composer, hash)
            ComposeUpdaters.apply(hook, sameComposer)
        }
    }

    object NodeSetters {
        val nodeConstructor = ComposeNodes.CONSTRUCTOR
        val measurePolicySetter: Function2<*, *, *> = ComposeNodes.SET_MEASURE_POLICY
        val localMapSetter: Function2<*, *, *> = ComposeNodes.SET_LOCALS
        val keyHashSetter: Function2<*, *, *> = ComposeNodes.SET_KEY_HASH
        val attachHook: Function2<*, *, *> = ComposeNodes.APPLY_KEY_HASH
        val modifierSetter: Function2<*, *, *> = ComposeNodes.SET_MODIFIER
    }

    object FontWeights {
        val bold: FontWeight get() = FontWeight.Bold
    }

    object RowArrangements {
        val start: Arrangement.Horizontal get() = Arrangement.Start
    }

    object TextUnits {
        /** The packed bits of a size in sp. */
        fun sp(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
    }

    object RangeFunctions {
        fun textRange(start: Int, end: Int): TextRange = TextRange(start, end)
    }

    object ShapeDefinitions {
        val circle: Shape get() = CircleShape
    }

    object EffectKeys {
        val unitKey: Any get() = Unit
    }

    object CollectionErrors {
        fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
    }

    object StateChecks {
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    }

    object ViewLookup {
        fun asView(view: Any?): Any? = view
    }
}

/* The file's own lambda classes. */

/** The option sheet's buttons (kinds 0 to 3): the chosen source goes to onOptionSelected. */
class OptionSelectActions(private val onOptionSelected: CodeCallback, val kind: Byte) : CodeAction {
    override fun invoke(): Any? = onOptionSelected(
        when (kind.toInt()) {
            0 -> PermissionKind.VIDEO
            1 -> PermissionKind.CAMERA
            2 -> PermissionKind.AUDIO
            else -> PermissionKind.RECORD_AUDIO
        },
    )
}

class MediaOptionsRestart(private val onOptionSelected: CodeCallback, private val onDismiss: CodeAction, private val changed: Int, val kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        MediaSourceOptions(onOptionSelected, onDismiss, composer, Flags.updateChangedFlags(changed or 1))
}

/** The digit field's IME actions, which the field can't aim at another box: kind 4 done, kind 5 next. */
class KeyboardActionLambdas(val kind: Byte) : CodeCallback {
    override fun invoke(scope: Any?): Any? {
        (scope as KeyboardActionScope).defaultKeyboardAction(if (kind.toInt() == 4) ImeAction.Done else ImeAction.Next)
        return Unit
    }
}

/** A digit box gaining focus: the focus flag follows it, and the cursor goes behind the digit. */
class FocusChangeHandler(private val focused: CodeMutableValue, private val field: CodeMutableValue, val kind: Byte) : CodeCallback {
    override fun invoke(state: Any?): Any? {
        val isFocused = (state as FocusState).isFocused
        focused.value = isFocused
        if (isFocused) {
            val value = field.value as TextFieldValue
            field.value = value.copy(selection = TextRange(value.text.length))
        }
        return Unit
    }
}

/** Backspace pressed in an empty digit box goes to onBackspace (back to the box before). */
class BackspaceHandler(private val onBackspace: CodeAction, private val field: CodeMutableValue) : CodeCallback {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        if (key.type == KeyEventType.KeyDown && key.key == Key.Backspace && (field.value as TextFieldValue).text.isEmpty()) {
            onBackspace()
            return true
        }
        return false
    }
}

/** An edit of a digit box keeps its last digit (or nothing) and hands it to the box's callback. */
class ValueChangeHandler(private val onValueChange: CodeCallback, private val field: CodeMutableValue, val kind: Byte) : CodeCallback {
    override fun invoke(value: Any?): Any? {
        val digit = (value as TextFieldValue).text.filter { it.isDigit() }.takeLast(1)
        field.value = TextFieldValue(digit, TextRange(digit.length))
        onValueChange(digit)
        return Unit
    }
}

class DigitFieldRestart(
    private val digit: String, private val onValueChange: CodeCallback, private val focusTarget: FocusRequester,
    private val onBackspace: CodeAction, private val isLast: Boolean, private val modifier: Modifier?, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        MediaTextField(digit, onValueChange, focusTarget, onBackspace, isLast, modifier, composer, Flags.updateChangedFlags(changed or 1))
}

/** When the code input appears, the first empty box (or the last) takes the focus. */
class FocusRequestEffect(private val targets: List<FocusRequester>, private val digits: CodeMutableValue, continuation: Any?, val kind: Byte) :
    CodePairCallback {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val index = (digits.value as List<String>).indexOfFirst { it.isEmpty() }
        targets[if (index < 0) targets.size - 1 else index].requestFocus()
        return Unit
    }
}

/** The code as one string, and whether all of its digits are given. */
@Suppress("UNCHECKED_CAST")
private fun codeOf(digits: CodeMutableValue): Pair<String, Boolean> {
    val list = digits.value as List<String>
    return list.joinToString("") to list.all { it.isNotEmpty() }
}

/** A digit typed into box [index]: the code changes, and the focus moves to the next box (or leaves the last). */
class DigitChangeHandler(
    private val index: Int, private val onCodeChange: CodePairCallback, private val targets: List<FocusRequester>,
    private val focusManager: FocusManager, private val digits: CodeMutableValue,
) : CodeCallback {
    override fun invoke(value: Any?): Any? {
        val digit = value as String
        @Suppress("UNCHECKED_CAST")
        digits.value = (digits.value as List<String>).toMutableList().also { it[index] = digit }
        val (code, complete) = codeOf(digits)
        onCodeChange(code, complete)
        if (digit.isNotEmpty()) {
            if (index < targets.size - 1) targets[index + 1].requestFocus() else focusManager.clearFocus()
        }
        return Unit
    }
}

/** Backspace in the empty box [index]: the digit before is cleared and takes the focus. */
class DigitBackspaceHandler(
    private val index: Int, private val targets: List<FocusRequester>, private val onCodeChange: CodePairCallback,
    private val digits: CodeMutableValue,
) : CodeAction {
    override fun invoke(): Any? {
        if (index > 0) {
            @Suppress("UNCHECKED_CAST")
            digits.value = (digits.value as List<String>).toMutableList().also { it[index - 1] = "" }
            val (code, complete) = codeOf(digits)
            onCodeChange(code, complete)
            targets[index - 1].requestFocus()
        }
        return Unit
    }
}

class OtpInputRestart(
    private val modifier: Modifier?, private val numDigits: Int, private val code: String, private val onCodeChange: CodePairCallback,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        OtpCodeInput(modifier, numDigits, code, onCodeChange, composer, Flags.updateChangedFlags(changed or 1), defaults)
}

class ProfilePictureRestart(
    private val uri: android.net.Uri?, private val onClick: CodeAction, private val modifier: Modifier?, private val state: ApplyStatus?,
    private val isBusy: Boolean, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ProfilePicture(uri, onClick, modifier, state, isBusy, composer, Flags.updateChangedFlags(changed or 1))
}

/* Composables the Java lambda classes of the file draw. */

/** One digit box: the field centred in a rounded outline, in the accent colour once it holds a digit. */
@Composable
fun DigitBox(field: CodeMutableValue, innerTextField: @Composable () -> Unit) {
    val filled = (field.value as TextFieldValue).text.isNotEmpty()
    Box(
        Modifier.fillMaxSize().border(
            1.dp, if (filled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp),
        ),
        contentAlignment = Alignment.Center,
    ) { innerTextField() }
}

/** material3's AlertDialog with its container colour in packed bits (0: the default) and its elevation in dp. */
@Composable
fun AlertDialogJoin(
    onDismissRequest: () -> Any?, confirmButton: @Composable () -> Unit, modifier: Modifier?, dismissButton: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?, text: (@Composable () -> Unit)?, shape: Shape?, containerColor: Long, tonalElevation: Float,
) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { onDismissRequest() }, confirmButton = confirmButton, modifier = modifier ?: Modifier,
        dismissButton = dismissButton, title = title, text = text, shape = shape ?: androidx.compose.material3.AlertDialogDefaults.shape,
        containerColor = if (containerColor == 0L) androidx.compose.material3.AlertDialogDefaults.containerColor else color(containerColor),
        tonalElevation = tonalElevation.dp,
    )
}

/** coil's AsyncImage of a request. */
@Composable
fun AsyncImageJoin(request: ImageRequest, contentDescription: String?, modifier: Modifier?) {
    coil.compose.AsyncImage(request, contentDescription, modifier ?: Modifier)
}

/** The notice dialog's button. */
@Composable
fun ConfirmButton(onConfirm: CodeAction) {
    TextButton(onClick = { onConfirm() }) { Text(stringResource(R.string.ok)) }
}
