/*
 * Gathers, in one object, adapters for Java callers that need Compose values and calls under fixed
 * names, mostly as @JvmField constants and @JvmStatic forwarders. bits turns a Long or a Color
 * into packed colour bits, and both the background modifier and ComposeLayoutUtilsNames rely on
 * it. The composable singletons, host lambdas and player lambdas are function objects whose invoke
 * throws UnsupportedOperationException naming the class and kind. The two restart classes call
 * their composable again with the arguments they captured. The colour-space helpers at the end
 * route through ComposeLayoutUtilsNames.ColorSpaces into ui-graphics.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.colorspace.Adaptation
import androidx.compose.ui.graphics.colorspace.ColorModel
import androidx.compose.ui.graphics.colorspace.Illuminant
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.TransferParameters
import androidx.compose.ui.graphics.colorspace.WhitePoint
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.coroutines.CoroutineContext

/**
 * What ComposeLayoutUtils.kt names and main has under no such name: its composable singletons and
 * lambda kinds (the sources lost their bodies: they throw, saying which), the restart lambdas of
 * its two composables, and its layout, theme and colour-space helpers handed on to the library.
 */
object ComposeLayoutUtilsParts {
    /**
     * Returning Nothing lets every invoke below use this call as its result of any type, and the
     * caller always gets the exception.
     */
    private fun lost(what: String): Nothing =
        throw UnsupportedOperationException("$what: its body is not in the sources")

    /** Packed colour bits of a Long or a Color (0 for anything else: the text's own colour). */
    @JvmStatic
    fun bits(color: Any?): Long = when (color) {
        is Long -> color
        is Color -> color.value.toLong()
        else -> 0L
    }

    /** A composable singleton of the companion: constructed there, its body lost. */
    abstract class LostSingleton(private val name: String, private val kind: Int) : Function2<Any?, Any?, Any?>,
        Function3<Any?, Any?, Any?, Any?> {
        /**
         * Implementing both Function2 and Function3 lets one object be passed wherever either
         * arity is expected. Both arities throw the same way.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? = lost("ComposeLayoutUtils' $name kind $kind")
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = lost("ComposeLayoutUtils' $name kind $kind")
    }

    /**
     * Each subclass only supplies its name to the message; kind picks no behaviour and only tells
     * instances apart in the exception text.
     */
    class ComposableContent(kind: Int) : LostSingleton("ComposableContent", kind)
    class ComposableSlot(kind: Int) : LostSingleton("ComposableSlot", kind)
    class ComposableBody(kind: Int) : LostSingleton("ComposableBody", kind)
    class ComposableSection(kind: Int) : LostSingleton("ComposableSection", kind)
    class ComposablePart(kind: Int) : LostSingleton("ComposablePart", kind)
    class ComposableFragment(kind: Int) : LostSingleton("ComposableFragment", kind)

    /** The companion's stateHolder: nothing reads a member of it. */
    class StateHolder

    /** The companion's animationController: a host of two lambdas whose bodies are lost. */
    class ViewHost(@JvmField val host: Any, @JvmField val callback: Any)

    /**
     * The Function0 and Function1 host lambdas throw on any invocation, so a ViewHost built from
     * them fails as soon as either is called.
     */
    class HostLambda(private val kind: Int) : Function0<Any?> {
        override fun invoke(): Any? = lost("ComposeLayoutUtils' HostLambda kind $kind")
    }

    class HostCallbackLambda(private val kind: Int) : Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? = lost("ComposeLayoutUtils' HostCallbackLambda kind $kind")
    }

    /** showCodeSentStatus's restart: the same arguments and the caller's flags. */
    class CodeSentStatusRestart(
        private val modifier: Modifier, private val state: UiState2, private val status: RequestState?,
        private val email: String?, private val content: ComposableLambdaHolder, private val changed: Int,
    ) : (Composer, Int) -> Unit {
        /**
         * The Int argument is ignored. The captured changed flags get bit 1 set, which Compose's
         * restart convention uses to force the call to run again, and they pass through
         * Flags.updateChangedFlags before showCodeSentStatus is called with the captured
         * arguments.
         */
        override fun invoke(composer: Composer, ignored: Int) = ComposeLayoutUtils.showCodeSentStatus(
            modifier, state, status, email, content, composer, Flags.updateChangedFlags(changed or 1)
        )
    }

    /** showVerificationScreen's restart (kind 11 of its merged lambda). */
    class RestartLambda(
        private val title: String, private val email: String, private val modifier: Modifier,
        private val viewModel: PlayerViewModel, private val changed: Int, private val kind: Int,
    ) : (Composer, Int) -> Unit {
        /**
         * Re-runs showVerificationScreen with the captured title, email, modifier and viewModel,
         * and with the changed flags handled as in CodeSentStatusRestart. The stored kind plays no
         * part in the call.
         */
        override fun invoke(composer: Composer, ignored: Int) = ComposeLayoutUtils.showVerificationScreen(
            title, email, modifier, viewModel, composer, Flags.updateChangedFlags(changed or 1)
        )
    }

    // The player's lambdas of showVerificationScreen; their bodies are lost (PlayerViewModel has
    // only playUrl: no seek, pause or release of its own).
    class PlayerLoadEffect(
        val title: String, val email: String, val viewModel: PlayerViewModel, val state: Any?, val continuation: Any?,
        private val kind: Int,
    ) : Function2<Any?, Any?, Any?> {
        /**
         * The captured title, email, viewModel, state and continuation are public, so a caller can
         * read them, but invoking the effect always throws.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? = lost("PlayerLoadEffect kind $kind (the video's load effect)")
    }

    class PlayerViewModelAction(val viewModel: PlayerViewModel, private val kind: Int) : Function1<Any?, Any?> {
        /**
         * The message lists which kind stands for the player view, its update and the seek; every
         * kind throws alike.
         */
        override fun invoke(p1: Any?): Any? =
            lost("PlayerViewModelAction kind $kind (0 the player view, 1 its update, 2 the seek)")
    }

    class ClickAction(val viewModel: PlayerViewModel, val email: String, val title: String, val state: Any?, private val kind: Int) :
        Function0<Any?> {
        override fun invoke(): Any? = lost("ClickAction kind $kind (the play button)")
    }

    class ViewModelCallback(val viewModel: PlayerViewModel, private val kind: Int) : Function0<Any?> {
        override fun invoke(): Any? = lost("ViewModelCallback kind $kind (the seek's end)")
    }

    class DisposeAction(private val kind: Int, val viewModel: PlayerViewModel, val inspectionMode: Boolean) : Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? = lost("DisposeAction kind $kind (the player's release)")
    }

    class StateContent(val state: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? = lost("StateContent kind $kind (the play button's icon)")
    }

    object Updaters {
        @JvmStatic
        fun set(setter: Function2<*, *, *>, composer: Composer, value: Any?) = ComposeUpdaters.set(setter, composer, value)

        @JvmStatic
        fun perform(hook: Function2<*, *, *>, composer: Composer) = ComposeUpdaters.apply(hook, composer)
    }

    object NodeSetters {
        @JvmField val nodeFactory = ComposeNodes.nodeFactory
        @JvmField val setMeasurePolicy: Function2<*, *, *> = ComposeNodes.setMeasurePolicy
        @JvmField val setLocalMap: Function2<*, *, *> = ComposeNodes.setLocalMap
        @JvmField val setKeyHash: Function2<*, *, *> = ComposeNodes.setKeyHash
        @JvmField val setModifier: Function2<*, *, *> = ComposeNodes.setModifier
        /**
         * keyHashUpdate is ComposeNodes' Hook, whose invoke returns Unit without touching the node
         * or the value.
         */
        @JvmField val keyHashUpdate: Function2<*, *, *> = ComposeNodes.applyKeyHash
    }

    object NodeHelpers {
        @JvmStatic
        fun setKeyHashAndReuse(hash: Int, composer: Composer, setter: Function2<*, *, *>, composer2: Composer, hook: Function2<*, *, *>) {
            // The hash is set through the first composer before the hook runs on the second.
            // Keeping this order means the hook sees the node with its hash already set.
            Updaters.set(setter, composer, hash)
            Updaters.perform(hook, composer2)
        }
    }

    object UiSupport {
        @JvmField val rectangleShape: Shape = RectangleShape

        /**
         * The composer is needed to resolve the modifier in the current composition; the work is
         * done by LayoutHelper.
         */
        @JvmStatic
        fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = LayoutHelper.materializeModifier(composer, modifier)

        @JvmStatic
        fun hostView(factory: Function1<*, *>, modifier: Modifier, update: Function1<*, *>, composer: Composer, changed: Int, defaults: Int) =
            ComposeLayoutUtilsNames.ViewHosting.hostView(factory, modifier, update, composer, changed, defaults)
    }

    object LayoutSupport {
        @JvmStatic
        fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
            LinearInterpolation.paddingEdges(modifier, start, top, end, bottom, defaults)

        @JvmStatic
        fun paddingAll(modifier: Modifier, all: Float): Modifier = LinearInterpolation.paddingAll(modifier, all)

        /**
         * The fixed 0 mask marks neither value as defaulted. paddingSymmetricMasked passes the
         * caller's mask instead.
         */
        @JvmStatic
        fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
            LinearInterpolation.paddingSymmetric(modifier, horizontal, vertical, 0)

        @JvmStatic
        fun paddingSymmetricMasked(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
            LinearInterpolation.paddingSymmetric(modifier, horizontal, vertical, defaults)

        /** Whether a colour model is the one of the packed bits (component count above, id below). */
        @JvmStatic
        fun packedEquals(model: ColorModel, packed: Long): Boolean = when (model) {
            // Each constant packs the component count above bit 32 and the model id below. For
            // example, Rgb is 3L shl 32 = 12884901888, and Cmyk is (4L shl 32) or 3L. Any other
            // model gives -1, which matches only a packed value of -1.
            ColorModel.Rgb -> 3L shl 32
            ColorModel.Xyz -> (3L shl 32) or 1L
            ColorModel.Lab -> (3L shl 32) or 2L
            ColorModel.Cmyk -> (4L shl 32) or 3L
            else -> -1L
        } == packed
    }

    object SizeModifiers {
        /**
         * Built once when the object is initialised and then shared by every caller.
         */
        @JvmField val fillMaxSize: Modifier = Modifier.fillMaxSize()

        @JvmStatic
        fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

        /**
         * The Float is read as dp, so size(m, 24f) gives a 24.dp square.
         */
        @JvmStatic
        fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    }

    object ModifierSupport {
        /**
         * The packed bits become a Color again. A Long is used as is, while a value that is
         * neither a Long nor a Color becomes packed value 0.
         */
        @JvmStatic
        fun background(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(Color(bits(color).toULong()), shape)

        @JvmStatic
        fun composableLambda(key: Int, block: Any, composer: Composer) = ComposableLambdaFactory.composableLambda(key, block, composer)
    }

    object Arrangements {
        @JvmField val columnArrangement: Arrangement.Vertical = Arrangement.Top
        @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
    }

    object Alignments {
        @JvmField val columnAlignment: Alignment.Horizontal = Alignment.Start
        /**
         * Rows centre their children vertically, and boxes centre their content on both axes.
         */
        @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val boxAlignment: Alignment = Alignment.Center
    }

    object Palette {
        /**
         * These are stored as packed Long bits so they can go straight to bits and to background
         * without a Color.
         */
        @JvmField val videoBackground: Long = Color.Black.value.toLong()
        @JvmField val previewText: Long = Color.White.value.toLong()
    }

    @Suppress("UNCHECKED_CAST")
    object ColorLocals {
        /**
         * The cast only checks that the object is a CompositionLocal. The type argument is
         * unchecked, so a local holding another type fails where its value is used, not here.
         */
        @JvmField val COLORS = CodeInputComposables.ColorSchemeLocals.localColorScheme as CompositionLocal<ColorScheme>
    }

    @Suppress("UNCHECKED_CAST")
    object TypographyLocals {
        @JvmField val TYPOGRAPHY = CodeInputComposables.TypographyLocals.localTypography as CompositionLocal<Typography>
    }

    object InspectionLocals {
        @JvmField val INSPECTION_MODE: CompositionLocal<Boolean> = LocalInspectionMode
    }

    object Slots {
        /**
         * Composer.Empty is the value a slot holds before anything is remembered in it; callers
         * compare against it to tell a first composition from a later one.
         */
        @JvmField val EMPTY: Any = Composer.Empty
    }

    /** A position or duration in ms as minutes:seconds. */
    object TimeFormat {
        @JvmStatic
        fun format(ms: Long): String {
            // Integer division drops the leftover milliseconds, and minutes are not capped. For
            // example, 125_000 ms gives 125 s and formats as "2:05", 59_999 ms formats as "0:59",
            // and an hour formats as "60:00".
            val seconds = ms / 1000
            return "%d:%02d".format(seconds / 60, seconds % 60)
        }
    }

    object WhitePoints {
        /**
         * Colour-space conversions in this file are anchored to the D50 reference white point and,
         * unless the caller chooses otherwise, adapted with Bradford.
         */
        @JvmField val REFERENCE: WhitePoint = Illuminant.D50
    }

    object ChromaticAdaptation {
        @JvmField val DEFAULT: Adaptation = Adaptation.Bradford
    }

    @JvmStatic
    fun approxEquals(a: WhitePoint, b: WhitePoint): Boolean = ComposeLayoutUtilsNames.ColorSpaces.approxEquals(a, b)

    @JvmStatic
    fun concatColorTransform(matrix: FloatArray, src: FloatArray, dst: FloatArray): FloatArray =
        ComposeLayoutUtilsNames.ColorSpaces.concatColorTransform(matrix, src, dst)

    fun WhitePoint.toXyz(): FloatArray = ComposeLayoutUtilsNames.ColorSpaces.toXyz(this)

    val Adaptation.transform: FloatArray get() = ComposeLayoutUtilsNames.ColorSpaces.transform(this)

    val Rgb.transform: FloatArray get() = getTransform()

    val Rgb.primaries: FloatArray get() = getPrimaries()

    /**
     * Only component 0's range is read, as min and max do for every component.
     */
    val Rgb.min: Float get() = getMinValue(0)

    val Rgb.max: Float get() = getMaxValue(0)

    /**
     * The Kotlin oetf and eotf functions are wrapped by ComposeLayoutUtilsNames.ColorSpaces.rgb
     * before the Rgb is built.
     */
    @JvmStatic
    fun RgbSpace(
        name: String, primaries: FloatArray, whitePoint: WhitePoint, transform: FloatArray, oetf: (Double) -> Double,
        eotf: (Double) -> Double, min: Float, max: Float, transferParameters: TransferParameters?, id: Int,
    ): Rgb = ComposeLayoutUtilsNames.ColorSpaces.rgb(name, primaries, whitePoint, transform, oetf, eotf, min, max, transferParameters, id)

    // The theme values the two composables read under names of their own.
    val ColorScheme.rowBackground: Color get() = surfaceVariant
    /**
     * timeStyle and messageStyle both read bodySmall, so changing that theme style changes both
     * texts.
     */
    val Typography.timeStyle get() = bodySmall
    val Typography.messageStyle get() = bodySmall

    /** The owner's default creation extras. */
    fun HasDefaultViewModelProviderFactory.defaultExtras(): CreationExtras = defaultViewModelCreationExtras

    val PlayerViewModel.state get() = holder.state
    /**
     * loadedSource and errorMessage are the state's id and error fields read under other names;
     * null passes through unchanged.
     */
    val PlayerUiState.loadedSource: String? get() = id
    val PlayerUiState.errorMessage: String? get() = error

    /**
     * The scope of invokeInterceptors (a copy of foundation's awaitAllPointersUp, which runs on the
     * restricted AwaitPointerEventScope itself): its pointer scope and the wait for the next event.
     */
    interface PointerDensityScope {
        val measureScope: AwaitPointerEventScope

        /**
         * Suspends until the next pointer event reaches the given pass, then returns it.
         */
        suspend operator fun invoke(pass: PointerEventPass): PointerEvent
    }

    /**
     * True while the pointer is down.
     */
    val PointerInputChange.called: Boolean get() = pressed

    /** The handwriting session that runWithContext hands a block bound to the caller's context. */
    interface DEditTextStylusHandwriting

    interface HandwritingSession : DEditTextStylusHandwriting {
        /**
         * Suspends while the block bound to its context runs, and returns the block's result.
         */
        suspend fun runSuspending(block: ContextBoundBlock): Any?
    }

    /**
     * The context, block and continuation are public fields for callers to read; kind is stored
     * with them and not read here.
     */
    class ContextBoundBlock(
        @JvmField val context: CoroutineContext, @JvmField val block: Function2<Any?, Any?, Any?>, @JvmField val continuation: Any?,
        private val kind: Int,
    )
}
