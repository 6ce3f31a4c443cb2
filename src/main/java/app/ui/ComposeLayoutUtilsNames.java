/*
 * Each static nested class forwards one call from the name its callers use to a Compose library
 * function or to a same-package helper, passing the caller's Composer straight through, and
 * nothing keeps state between calls. Colour arguments that may be a packed Long or a Color first
 * go through ComposeLayoutUtilsParts.bits, so the library receives packed bits. Several wrappers
 * pass fixed changed and default masks instead of the caller's, so which parameters the library
 * treats as given or as defaulted is decided here.
 */
package app.ui;

import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The composables and composition helpers that ComposeLayoutUtils.kt (showCodeSentStatus and
 * showVerificationScreen) calls with its composer, under the names it uses; each hands on to the
 * library. Colours come in as packed bits (Long) or as a theme Color.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class ComposeLayoutUtilsNames {
    // Only static members are used; the private constructor keeps the holder from being
    // instantiated.
    private ComposeLayoutUtilsNames() {
    }

    /** material3's Text; the colour is packed bits or a Color. */
    static final class Texts {
        static void text(String text, Modifier modifier, Object color, long fontSize, Object fontStyle, Object fontWeight,
                long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
                int minLines, androidx.compose.ui.text.TextStyle style, Composer composer, int changed, int changed1, int defaults) {
            // A fontWeight that is neither null nor a FontWeight fails this cast with
            // ClassCastException. Every other argument, including the caller's changed and default
            // masks, goes on unchanged.
            TextComposable.text(text, modifier, ComposeLayoutUtilsParts.bits(color), fontSize, fontStyle,
                    (androidx.compose.ui.text.font.FontWeight) fontWeight, letterSpacing, textDecoration, lineHeight, overflow,
                    softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
        }
    }

    static final class ResourceStrings {
        static String stringResource(int id, Object[] args, Composer composer) {
            // The args array fills the resource's format placeholders. The fixed 0 for changed
            // flags gives the library no stability information about them.
            return StringResources_androidKt.stringResource(id, args, composer, 0);
        }
    }

    /** A string resource read inside its own replace group (key). */
    static final class GroupStrings {
        static String groupedString(Composer composer, int key, int id, Composer composer2, boolean changed) {
            // The start and end calls must stay paired around the read so the composer's groups
            // stay balanced. The key should be the same on every composition of one call site so
            // the read keeps its slot in the group.
            composer.startReplaceGroup(key);
            String value = StringResources_androidKt.stringResource(id, composer, 0);
            composer.endReplaceGroup();
            return value;
        }
    }

    static final class Spacers {
        static void spacer(Composer composer, Modifier modifier) {
            // The package-qualified name is needed because, inside this class, Spacers means this
            // nested class, and an unqualified call would call itself.
            app.ui.Spacers.spacer(composer, modifier);
        }
    }

    static final class ProgressIndicators {
        static void circular(Modifier modifier, Object color, float strokeWidth, long trackColor, int strokeCap, Composer composer,
                int changed, int defaults) {
            // The name is qualified for the same reason as in spacer. Only color is packed by bits
            // here; trackColor must already be packed bits.
            app.ui.ProgressIndicators.circular(modifier, ComposeLayoutUtilsParts.bits(color), strokeWidth, trackColor, strokeCap,
                    composer, changed, defaults);
        }
    }

    /** material3's Slider: value, change, modifier, enabled, range, change finished, colours, interaction source. */
    static final class Sliders {
        static void slider(float value, Function1 onValueChange, Modifier modifier, boolean enabled, Object valueRange,
                Function0 onValueChangeFinished, Object colors, Object interactionSource, Composer composer, int changed, int defaults) {
            // The last argument is the default mask, with bit i standing for the parameter at
            // position i: 32, 128 and 256 let steps, colours and interaction source take Slider's
            // defaults in place of the 0 and nulls passed. A null range also sets 16, so Slider
            // uses its own default range instead of the null.
            SliderKt.Slider(value, onValueChange, modifier, enabled, (kotlin.ranges.ClosedFloatingPointRange) valueRange, 0,
                    onValueChangeFinished, null, null, composer, 0, valueRange == null ? 16 | 32 | 128 | 256 : 32 | 128 | 256);
        }
    }

    /** AndroidView: the view factory, the modifier and the update block. */
    static final class ViewHosting {
        static void hostView(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed, int defaults) {
            // The fixed 0, 0 masks mark no parameter as defaulted, so the factory, modifier and
            // update block are used exactly as given.
            AndroidView_androidKt.AndroidView(factory, modifier, update, composer, 0, 0);
        }
    }

    static final class Effects {
        static void launched(Object key1, Object key2, Function2 block, Composer composer) {
            // LaunchedEffect cancels and relaunches block whenever key1 or key2 changes, and
            // cancels it when the call leaves the composition.
            EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
        }

        static void disposable(Object key, Function1 effect, Composer composer) {
            // DisposableEffect runs the effect on entry. When key changes or the call leaves the
            // composition, it runs the returned onDispose, and on a key change it then runs the
            // effect again.
            EffectsKt.DisposableEffect(key, effect, composer, 0);
        }
    }

    static final class StateCollectors {
        static State collect(StateFlow flow, Composer composer) {
            // Default mask 1 makes collectAsState ignore the null context and use its default one.
            // The returned State starts at the flow's current value and follows its later
            // emissions.
            return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
        }
    }

    static final class ViewModelOwnerHolder {
        static ViewModelStoreOwner current(Composer composer) {
            // The result is null where no owner has been provided to the composition, so callers
            // must handle that case.
            return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        }
    }

    /** Compose's colour-space internals that the copy of ColorSpace.adapt (toSrgbColor) reads. */
    static final class ColorSpaces {
        static boolean approxEquals(androidx.compose.ui.graphics.colorspace.WhitePoint a,
                androidx.compose.ui.graphics.colorspace.WhitePoint b) {
            return androidx.compose.ui.graphics.colorspace.ColorSpaceKt.compare(a, b);
        }

        static float[] concatColorTransform(float[] matrix, float[] srcWhitePoint, float[] dstWhitePoint) {
            // Returns the matrix that adapts colours from srcWhitePoint to dstWhitePoint, built
            // from the given cone-response matrix such as Bradford's.
            return androidx.compose.ui.graphics.colorspace.ColorSpaceKt.chromaticAdaptation(matrix, srcWhitePoint, dstWhitePoint);
        }

        /**
         * This method and transform call Kotlin internal members of ui-graphics through their JVM
         * names with the $ui_graphics_release suffix. They depend on that module's internal API,
         * not its public one.
         */
        static float[] toXyz(androidx.compose.ui.graphics.colorspace.WhitePoint whitePoint) {
            return whitePoint.toXyz$ui_graphics_release();
        }

        static float[] transform(androidx.compose.ui.graphics.colorspace.Adaptation adaptation) {
            return adaptation.getTransform$ui_graphics_release();
        }

        static androidx.compose.ui.graphics.colorspace.Rgb rgb(String name, float[] primaries,
                androidx.compose.ui.graphics.colorspace.WhitePoint whitePoint, float[] transform, Function1 oetf, Function1 eotf,
                float min, float max, androidx.compose.ui.graphics.colorspace.TransferParameters transferParameters, int id) {
            // Each double is boxed for the Kotlin function and the result is cast back to Double.
            // A function that returns anything else fails with ClassCastException when it is
            // applied.
            return new androidx.compose.ui.graphics.colorspace.Rgb(name, primaries, whitePoint, transform,
                    x -> (Double) oetf.invoke(x), x -> (Double) eotf.invoke(x), min, max, transferParameters, id);
        }
    }
}
