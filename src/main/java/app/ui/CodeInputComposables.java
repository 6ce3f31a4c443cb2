/*
 * Nested holder classes pass Compose foundation, material3 and coil calls straight on to the
 * library or to the Kotlin joins, and also expose alignments and composition locals as static
 * fields. Most calls forward the caller's arguments and masks unchanged. alertDialog, asyncImage
 * and basicTextField are different: they pass only part of their arguments on and replace the
 * caller's masks with 0 or with a fixed defaults mask. Calls that take a Composer work only inside
 * composition, on the composer the caller is drawing with.
 */
package app.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.window.DialogProperties;

import coil.request.ImageRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The composables and composition locals that ComposeLayoutUtils.5.kt calls with its composer in
 * hand, under the file's names (it imports these holders under those names). They hand on to the
 * library with the compiled callers' arguments and masks.
 */
public final class CodeInputComposables {
    /**
     * These classes are static holders only and are never instantiated.
     */
    private CodeInputComposables() {
    }

    /** material3's AlertDialog (onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, colours, elevation, properties). */
    public static final class DialogComponents {
        public static void alertDialog(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton,
                Object title, Object text, Shape shape, long containerColor, long iconColor, long titleColor, long textColor,
                float tonalElevation, DialogProperties properties, Composer composer, int changed, int changed1, int defaults) {
            // Only these ten values reach AlertDialogJoin: iconColor, titleColor, textColor,
            // properties and the caller's three masks are dropped. A containerColor of 0 makes the
            // join use the dialog's default colour. title and text arrive as Object and are cast
            // to Function2, the shape of a no-argument composable lambda.
            CodeInputPartsKt.AlertDialogJoin(onDismissRequest, confirmButton, modifier, dismissButton, (Function2) title, (Function2) text, shape,
                    containerColor, tonalElevation, composer, 0);
        }

        /** The badge's modifier as it comes (no decoration of its own). */
        public static Modifier decorateModifier(Modifier modifier) {
            return modifier;
        }
    }

    /**
     * The column and row policies forward the caller's composer and mask unchanged; the box policy
     * below takes neither.
     */
    public static final class ColumnPolicies {
        public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
            return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class RowPolicies {
        public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
            return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class BoxPolicies {
        public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
            return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
        }
    }

    public static final class Alignments {
        /**
         * Read once from Alignment's companion when the holder class loads, then shared by every
         * caller.
         */
        public static final Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
        public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        public static final Alignment center = Alignment.Companion.getCenter();
        public static final Alignment bottomEnd = Alignment.Companion.getBottomEnd();

        /** BoxScope's align, for a child of a Box. */
        public static Modifier align(Modifier modifier, Alignment alignment) {
            return BoxScopeInstance.INSTANCE.align(modifier, alignment);
        }
    }

    public static final class StateAndResources {
        public static String stringResource(int id, Composer composer) {
            // The caller's composer is used, but its mask is replaced by 0.
            return StringResources_androidKt.stringResource(id, composer, 0);
        }

        public static MutableState<Object> mutableState(Object value) {
            // Under structural equality, writing a value that equals the current one does not
            // invalidate readers, so setting "1" over "1" triggers no recomposition.
            return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
        }
    }

    /**
     * These fields are only keys: the current scheme, typography, focus manager or text style is
     * read through them from a composer during composition.
     */
    public static final class ColorSchemeLocals {
        public static final CompositionLocal localColorScheme = ColorSchemeKt.getLocalColorScheme();
    }

    public static final class TypographyLocals {
        public static final CompositionLocal localTypography = TypographyKt.getLocalTypography();
    }

    public static final class PlatformLocals {
        public static final CompositionLocal localFocusManager = CompositionLocalsKt.getLocalFocusManager();
    }

    public static final class TextComponents {
        public static final CompositionLocal localTextStyle = TextKt.getLocalTextStyle();

        public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, FontWeight fontWeight,
                long letterSpacing, TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
                int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
            // Every mask is forwarded untouched, so the caller's defaults decide which of the
            // style arguments count.
            TextComposable.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight,
                    overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
        }
    }

    public static final class ControlFunctions {
        /** material3's TextButton; the mask's bits 1 to 8 leave modifier to interactionSource at their defaults. */
        public static void textButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, Object content, Composer composer,
                int changed, int defaults) {
            // The interactionSource slot is given null. content is cast to Function3, the RowScope
            // composable shape TextButton takes for its label.
            ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, null, (Function3) content,
                    composer, changed, defaults);
        }

        public static Modifier onKeyEvent(Modifier modifier, Function1 handler) {
            // The handler must return a Boolean; true marks the key event as consumed, and false
            // lets it travel on.
            return KeyInputModifierKt.onKeyEvent(modifier, handler);
        }
    }

    public static final class ImageComponents {
        public static void asyncImage(ImageRequest request, String contentDescription, Modifier modifier, Composer composer, int changed) {
            // The caller's mask is replaced by 0 before the image is drawn.
            CodeInputPartsKt.AsyncImageJoin(request, contentDescription, modifier, composer, 0);
        }
    }

    public static final class IconComponents {
        public static void icon(ImageVector image, String contentDescription, Modifier modifier, long tint, Composer composer,
                int changed, int defaults) {
            // The changed and defaults masks are forwarded as given, so a defaults bit for tint
            // leaves the icon's default tint in place.
            IconComposable.show(image, contentDescription, modifier, tint, composer, changed, defaults);
        }
    }

    public static final class CoreFunctions {
        public static boolean areEqual(Object first, Object second) {
            // Null-safe equality: two nulls are equal, and otherwise the first argument's equals
            // decides.
            return Intrinsics.areEqual(first, second);
        }

        /**
         * foundation's BasicTextField of a TextFieldValue, single-line, with its defaults for
         * enabled, readOnly, the line counts, visual transformation, layout callback, interaction
         * source and cursor brush.
         */
        public static void basicTextField(TextFieldValue value, Function1 onValueChange, Modifier modifier, boolean readOnly,
                TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
                int maxLines, int minLines, Object visualTransformation, Object onTextLayout, Object interactionSource,
                Function3 decorationBox, Composer composer, int changed) {
            // Bits 3, 4 and 9 to 14 add up to 32280, which marks enabled, readOnly, maxLines,
            // minLines, visualTransformation, onTextLayout, interactionSource and cursorBrush as
            // defaulted. The true, false, zeros and nulls written in those slots therefore give
            // way to the library's defaults. singleLine, at bit 8, is not in the mask and is used
            // as given.
            int defaults = (1 << 3) | (1 << 4) | (1 << 9) | (1 << 10) | (1 << 11) | (1 << 12) | (1 << 13) | (1 << 14);
            // Both changed masks are 0, and the caller's readOnly, line counts, visual
            // transformation, layout callback and interaction source do not reach the field.
            BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, true, false, textStyle, keyboardOptions, keyboardActions,
                    singleLine, 0, 0, null, null, null, null, decorationBox, composer, 0, 0, defaults);
        }
    }

    public static final class Effects {
        public static void launchedEffect(Function2 block, Composer composer, Object key) {
            // The block starts when the effect enters composition, is cancelled and restarted
            // whenever key changes by equals, and is cancelled when the effect leaves composition.
            EffectsKt.LaunchedEffect(key, block, composer, 0);
        }
    }
}
