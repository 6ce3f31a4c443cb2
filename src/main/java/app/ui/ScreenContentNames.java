/*
 * Gathers, as small nested classes, the library members and local parts that ScreenContent calls
 * by short names. Most are thin forwards to Compose, the material3 tooltip and dialog, or
 * HeroParts and other helpers of this package. Colours travel as packed long bits: ColorValue
 * wraps them, and GradientBrush unwraps a list of them before HeroParts builds the gradient.
 * Several forwards replace what callers pass (changed bits, defaults, easing, overflow, dialog
 * properties) with set values. The remaining classes are lambdas the screen hands to the runtime,
 * and two of them share one event flow: TooltipContent emits into it and ContinuationWorker hands
 * it to HeroParts.showOnEvents.
 */
package app.ui;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.PopupPositionProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The names ScreenContent uses for library members and for its own parts, each imported there by
 * name (file-local names: the package keeps other classes under several of them): the box, size,
 * padding and alignment modifiers, the crossfade, dialog and tooltip, colours as the hero packs
 * them, the text style's copy, its kind classes (the pause and stop references, the effect that
 * shows the tooltip, the transcript dialog's content) and the effects.
 */
public final class ScreenContentNames {
    private ScreenContentNames() {
    }

    /**
     * Three corner alignments, read once from Alignment.Companion when the class initialises, and
     * the align modifier for box children.
     */
    public static final class TypographyTokens {
        public static final Alignment TOP_START = Alignment.Companion.getTopStart();
        public static final Alignment BOTTOM_START = Alignment.Companion.getBottomStart();
        public static final Alignment BOTTOM_END = Alignment.Companion.getBottomEnd();

        /** BoxScope.align for a child of the box node the hero opens itself. */
        public static Modifier align(Modifier modifier, Alignment alignment) {
            // BoxScopeInstance is the library's BoxScope, so this adds the same alignment a child
            // would get inside a Box content lambda; it only has effect on a direct child of a
            // Box.
            return BoxScopeInstance.INSTANCE.align(modifier, alignment);
        }
    }

    public static final class BoxLayout {
        public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
            return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
        }

        public static void box(Modifier modifier, Composer composer, int changed) {
            // The content-less Box overload draws only what the modifier adds; changed is
            // forwarded as given.
            BoxKt.Box(modifier, composer, changed);
        }
    }

    public static final class CollectionUtilsKt {
        public static AnimationSpec tween(int durationMillis, int delayMillis, Object easing, int defaults) {
            // Only the duration and delay reach tween: the easing is fast-out-slow-in whatever is
            // passed, and defaults is not read. crossfade needs the result to be finite, which a
            // tween spec is.
            return AnimationSpecKt.tween(durationMillis, delayMillis, EasingKt.getFastOutSlowInEasing());
        }

        public static <T> List<T> listOf(T[] elements) {
            // The package's CollectionUtilsKt must be named in full, because inside this nested
            // class the simple name means the nested class itself and the call would recurse.
            return app.ui.CollectionUtilsKt.listOf(elements);
        }

        /** A dialog over the screen, closed by the dismiss action. */
        public static void dialog(ButtonContent onDismiss, Object properties, boolean unused, Object modifier, Function2 content, Composer composer, int changed, int defaults) {
            // onDismiss must also implement Function0, or the cast throws ClassCastException.
            // Default DialogProperties are built fresh on each call, so the properties, flag and
            // modifier passed in are not read, and 0 replaces the changed bits.
            AndroidDialog_androidKt.Dialog((Function0) onDismiss, new DialogProperties(), content, composer, 0, 0);
        }
    }

    public static final class ContentLayout {
        public static void crossfade(Object target, Modifier modifier, AnimationSpec spec, String label, Function3 content, Composer composer, int changed, int defaults) {
            // spec must be a FiniteAnimationSpec, as tween's result is, or the cast throws.
            // content receives each target the crossfade shows, as ArticleLambda receives a URL.
            // The changed bits and defaults are passed as 0.
            CrossfadeKt.Crossfade(target, modifier, (FiniteAnimationSpec) spec, label, content, composer, 0, 0);
        }
    }

    public static final class ComposableLambdaFactory {
        public static androidx.compose.runtime.internal.ComposableLambda composableLambda(int key, Object block, Composer composer) {
            // Named in full for the same reason as listOf: here the simple name would mean this
            // nested class.
            return app.ui.ComposableLambdaFactory.composableLambda(key, block, composer);
        }

        public static Modifier backgroundBrush(Modifier modifier, GradientBrush brush) {
            // Hands on the Brush that the GradientBrush built in its constructor.
            return HeroParts.backgroundBrush(modifier, brush.brush);
        }

        public static Modifier backgroundColor(Modifier modifier, long color, Shape shape) {
            return ChatScreensJoins.background(modifier, color, shape);
        }
    }

    /** A colour as packed bits, the way the hero builds its gradient. */
    public static final class ColorValue {
        /**
         * HeroParts' packed colour bits, copied when the class initialises.
         */
        public static final long TRANSPARENT = HeroParts.TRANSPARENT;
        public static final long BLACK = HeroParts.BLACK;
        public static final long WHITE = HeroParts.WHITE;
        public final long value;

        public ColorValue(long value) {
            this.value = value;
        }

        public static long copyWithAlpha(long color, float alpha) {
            return ChatScreensJoins.copyAlpha(color, alpha);
        }
    }

    /** A linear gradient between two packed offsets over a list of ColorValues. */
    public static final class GradientBrush {
        public final Brush brush;

        public GradientBrush(long start, long end, List colors) {
            // Unwraps each ColorValue to its packed long, keeping list order. Any other element
            // type throws ClassCastException. Example: [ColorValue(TRANSPARENT),
            // ColorValue(BLACK)] becomes [TRANSPARENT, BLACK].
            List<Long> bits = new ArrayList<>();
            for (Object color : colors) {
                bits.add(((ColorValue) color).value);
            }
            this.brush = HeroParts.gradient(start, end, bits);
        }
    }

    public static final class TextStyleSpec {
        public static TextStyle copyWith(TextStyle style, long color, long fontSize, FontWeight fontWeight, Object fontStyle, long letterSpacing, TextShadow shadow, long lineHeight, Object textAlign, int mask) {
            // Only color, fontWeight and the shadow reach the copy, so the base style keeps its
            // own size, spacing, line height and alignment. shadow must be non-null, or reading
            // shadow.shadow throws NullPointerException.
            return HeroParts.copyStyle(style, color, fontWeight, shadow.shadow);
        }
    }

    public static final class FontWeights {
        public static final FontWeight BOLD = FontWeight.Companion.getBold();
    }

    public static final class LocalTextStyle {
        /**
         * Reading CURRENT yields the theme's Typography through LocalTypography, not a single
         * TextStyle.
         */
        public static final ProvidableCompositionLocal CURRENT = TypographyKt.getLocalTypography();
    }

    public static final class CompositionLocals {
        public static final ProvidableCompositionLocal LOCAL_DENSITY = CompositionLocalsKt.getLocalDensity();
    }

    public static final class ScreenDensity {
        public static int roundToPx(Object density, float value) {
            return HeroParts.roundToPx(density, value);
        }
    }

    public static final class TextComposables {
        public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, FontWeight fontWeight, long letterSpacing, Object textDecoration,
                long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
            // Forwards every argument unchanged, including both changed words and the defaults
            // mask, so the callee handles defaults exactly as the caller set them.
            TextComposable.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style,
                    composer, changed, changed1, defaults);
        }
    }

    public static final class UiHelpers {
        public static void AudioButton(Modifier modifier, NarrationUiState narration, NetworkStatus network, DisplayMode mode, ButtonContent open, ButtonContent dismiss,
                ButtonContent pause, ButtonContent stop, boolean active, Composer composer, int changed, int defaults) {
            // 0 is passed in place of the changed bits, and defaults is dropped; every other
            // argument is handed over.
            HeroParts.AudioButton(modifier, narration, network, mode, open, dismiss, pause, stop, active, composer, 0);
        }
    }

    /** A bound reference to the reader's pause (kind 1) or stop (kind 2) of its narration. */
    public static final class MethodReference extends CallableReference {
        /**
         * Selects the action: 1 pauses, and every other value stops. kind is not part of equals,
         * so a pause and a stop reference with the same receiver and name compare equal.
         */
        private final byte kind;

        public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
            // arity, owner, signature and flags are dropped. Only the receiver and name are kept,
            // and those are all that equality and hashing use.
            super(receiver, name);
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            // receiver must be an AudioPlayback, or the cast throws ClassCastException when the
            // reference is invoked.
            if (kind == 1) {
                ((AudioPlayback) receiver).pauseCurrentAudio();
            } else {
                ((AudioPlayback) receiver).stopCurrentAudio();
            }
            return Unit.INSTANCE;
        }
    }

    /** A bound reference to a member of a receiver (its name kept for equality, as Kotlin's references). */
    public abstract static class CallableReference implements ButtonContent {
        /**
         * Compared by identity rather than equals, so two references match only when they are
         * bound to the very same object.
         */
        public final Object receiver;
        public final String name;

        protected CallableReference(Object receiver, String name) {
            this.receiver = receiver;
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            // Example: two references built separately on the same player with the name "pause"
            // are equal, so a reference rebuilt on each composition still compares equal to the
            // previous one. other.name must be non-null.
            return other instanceof CallableReference && ((CallableReference) other).receiver == receiver && ((CallableReference) other).name.equals(name);
        }

        @Override
        public int hashCode() {
            // Uses the receiver's identity hash to match the == test in equals, so equal
            // references hash alike. name must be non-null.
            return System.identityHashCode(receiver) * 31 + name.hashCode();
        }
    }

    public static final class TextShadow {
        public final Shadow shadow;

        public TextShadow(long color, long offset, float blurRadius) {
            // The Shadow is built once per TextShadow from packed colour and offset bits; copyWith
            // passes this same object into the style.
            this.shadow = HeroParts.shadow(color, offset, blurRadius);
        }
    }

    public static final class HashUtils {
        /** A string resource read inside its own replace group. */
        public static String stringResourceGroup(Composer composer, int key, int id, Composer same, boolean unused) {
            // The resource read gets its own replace group so its slots stay separate and can be
            // swapped when the call site's branch changes. Start and end must always pair. The
            // last two arguments are not read.
            composer.startReplaceGroup(key);
            String text = StringResources_androidKt.stringResource(id, composer, 0);
            composer.endReplaceGroup();
            return text;
        }
    }

    public static final class Closeables {
        public static CoroutineScope createScope(Composer composer) {
            return ApplyFormJoins.Effects.createScope(composer);
        }

        public static void launchedEffect(Function2 block, Composer composer, Object key) {
            // The callers' order is rearranged to the library's key-first order. LaunchedEffect
            // starts block on entering the composition, cancels and restarts it when key changes,
            // and cancels it on leaving.
            EffectsKt.LaunchedEffect(key, block, composer, 0);
        }
    }

    public static final class CoroutineLauncher {
        public static MutableSharedFlow sharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int defaults) {
            // The overflow policy is always SUSPEND, whatever onBufferOverflow the caller passes,
            // and defaults is not read; replay and extra capacity are forwarded.
            return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.SUSPEND);
        }
    }

    public static final class Tooltips {
        public static TooltipState rememberState(Composer composer) {
            // Remembered, so recompositions keep the same state and with it whether the tooltip is
            // showing.
            return TooltipKt.rememberTooltipState(false, false, null, composer, 0, 7);
        }

        public static void tooltipBox(PopupPositionProvider provider, Object tooltip, TooltipState state, Modifier modifier, boolean focusable, boolean enableUserInput,
                Object content, Composer composer, int changed) {
            // A null modifier becomes the empty Modifier, and focusable and enableUserInput are
            // always true. tooltip must be a Function3 over a TooltipScope, as TextLambda and
            // READY_MESSAGE are; content must be a Function2, as TooltipContent is.
            TooltipKt.TooltipBox(provider, (Function3) tooltip, state, modifier == null ? Modifier.Companion : modifier, true, true, (Function2) content, composer, 0, 0);
        }
    }

    public static final class ComposableLambdas {
        /** The tooltip that says the transcript is ready. */
        public static final Function3<Object, Object, Object, Object> READY_MESSAGE = (scope, composer, changed) -> {
            HeroParts.ReadyTooltip((TooltipScope) scope, (Composer) composer, 0);
            return Unit.INSTANCE;
        };
    }

    /** The hero's backdrop (kind 0): the image at the URL the crossfade hands in. */
    public static final class ArticleLambda implements Function3<Object, Object, Object, Object> {
        private final Article article;

        public ArticleLambda(Article article, byte kind) {
            // kind is not stored, so this class always draws the backdrop; the article supplies
            // the title that goes with the URL.
            this.article = article;
        }

        @Override
        public Object invoke(Object url, Object composer, Object changed) {
            // url is the crossfade's current target, so each change of target draws a backdrop for
            // the new URL.
            HeroParts.Backdrop((String) url, article.title, (Composer) composer, 0);
            return Unit.INSTANCE;
        }
    }

    /** The tooltip's text (kind 1): the transcription status's label. */
    public static final class TextLambda implements Function3<Object, Object, Object, Object> {
        private final String label;

        public TextLambda(String label, byte kind) {
            this.label = label;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            HeroParts.TooltipText((TooltipScope) scope, label, (Composer) composer, 0);
            return Unit.INSTANCE;
        }
    }

    /**
     * The status tooltip's anchor: an info button; a tap asks (through the event flow) for the
     * tooltip and hands the lesson to the click action (the transcript's request).
     */
    public static final class TooltipContent implements Function2<Object, Object, Object> {
        private final ClickAction clickAction;
        private final MutableFlag lesson;
        private final CoroutineScope scope;
        private final MutableSharedFlow events;

        /**
         * The four flags are not read.
         */
        public TooltipContent(ClickAction clickAction, MutableFlag lesson, CoroutineScope scope, MutableSharedFlow events, boolean a, boolean b, boolean c, boolean d) {
            this.clickAction = clickAction;
            this.lesson = lesson;
            this.scope = scope;
            this.events = events;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // The action is rebuilt on each composition but reads lesson's value only when tapped,
            // so it hands over the lesson that is current at click time.
            Function0<Unit> onClick = () -> {
                // tryEmit never suspends, so it can be called from a click handler. Its result is
                // not checked, so an event the flow cannot take is dropped. It runs before the
                // click action.
                events.tryEmit(Unit.INSTANCE);
                clickAction.invoke(lesson.getValue());
                return Unit.INSTANCE;
            };
            HeroParts.StatusAnchor(onClick, (Composer) composer, 0);
            return Unit.INSTANCE;
        }
    }

    /** The effect that shows the status tooltip whenever its anchor asks (kind 17). */
    public static final class ContinuationWorker implements Function2<Object, Object, Object> {
        private final MutableSharedFlow events;
        private final TooltipState state;

        /**
         * completion and kind are not kept: each invoke receives its own continuation from the
         * caller.
         */
        public ContinuationWorker(MutableSharedFlow events, TooltipState state, Continuation completion, byte kind) {
            this.events = events;
            this.state = state;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // The scope LaunchedEffect passes is not read. The result may be the coroutine
            // suspension marker, which must be returned as is so the effect can resume later.
            return HeroParts.showOnEvents(events, state, (Continuation) continuation);
        }
    }

    /** The seminar's transcript dialog content (kind 27 of the sources' ContentLambda). */
    public static final class ContentLambda implements Function2<Object, Object, Object> {
        private final MutableFlag state;

        public ContentLambda(MutableFlag state, byte kind) {
            this.state = state;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // The flag is read on every invocation, so each redraw passes its current value to the
            // dialog.
            HeroParts.TranscriptDialog(state.getValue(), (Composer) composer, 0);
            return Unit.INSTANCE;
        }
    }
}
