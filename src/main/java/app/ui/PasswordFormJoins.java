package app.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The library calls of PasswordChangeContent (the edit_profile password form, and the content view
 * R8 merged with it) under the names R8 left in it: each nested class hands on to the real Compose
 * member; the form's own pieces are in PasswordFormViews.kt.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PasswordFormJoins {
    private PasswordFormJoins() {
    }

    /** The composer's "nothing remembered yet" value. */
    public static final class ComposableSingletons {
        public static final Object EMPTY = Composer.Companion.getEmpty();
    }

    public static final class ColumnLayouts {
        public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
                Composer composer, int changed) {
            return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class TypographyTokens {
        public static final Alignment.Horizontal START = Alignment.Companion.getStart();
    }

    /** padding(all) in dp. */
    public static final class Spacing {
        public static Modifier padding(Modifier modifier, float all) {
            return ComposeJoins.paddingAll(modifier, all);
        }
    }

    /** fillMaxWidth(fraction). */
    public static final class CanvasDrawScopeDrawResult {
        public static Modifier fillWidth(Modifier modifier, float fraction) {
            return SizeKt.fillMaxWidth(modifier, fraction);
        }
    }

    public static final class ParameterRegistry {
        public static String stringResource(int id, Composer composer) {
            return StringResources_androidKt.stringResource(id, composer, 0);
        }
    }

    /** material3's LocalTypography (its value is the theme's Typography). */
    public static final class LocalTypographyHolder {
        public static final ProvidableCompositionLocal LOCAL = TypographyKt.getLocalTypography();
    }

    /** A text field's visual transformation, as the form picks one per field. */
    public interface TextTransformation extends VisualTransformation {
    }

    public static final class TextTransformations {
        /** The text as it is (VisualTransformation.None). */
        public static final TextTransformation NONE = text -> VisualTransformation.Companion.getNone().filter(text);
    }

    /** The password's characters shown as dots (PasswordVisualTransformation). */
    public static final class PasswordMask implements TextTransformation {
        private final PasswordVisualTransformation mask = new PasswordVisualTransformation('\u2022');

        @Override
        public TransformedText filter(AnnotatedString text) {
            return mask.filter(text);
        }
    }

    /** KeyboardOptions with its keyboard type (7 is KeyboardType.Password); the mask's other bits are defaults. */
    public static final class InputOptions {
        public final int keyboardType;

        public InputOptions(int keyboardType, int unused, int defaults) {
            this.keyboardType = keyboardType;
        }
    }

    /**
     * material3's OutlinedTextField without the placeholder, prefix, suffix and colours, which the
     * form leaves to their defaults; the default mask keeps OutlinedTextField's own bit positions.
     */
    public static final class TextFields {
        public static void outlinedField(String value, ValueListener onValueChange, Modifier modifier, boolean enabled,
                boolean readOnly, TextStyle textStyle, Function2 label, Function2 leadingIcon, Function2 trailingIcon,
                Function2 supportingText, boolean isError, TextTransformation visualTransformation, InputOptions options,
                KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
                MutableInteractionSource interactionSource, Shape shape, Composer composer, int changed, int changed1,
                int defaults) {
            OutlinedTextFieldKt.OutlinedTextField(value, (kotlin.jvm.functions.Function1) onValueChange, modifier, enabled, readOnly, textStyle, label, null,
                    leadingIcon, trailingIcon, null, null, supportingText, isError, visualTransformation,
                    PasswordFormViews.keyboardOptions(options.keyboardType), keyboardActions, singleLine, maxLines, minLines,
                    interactionSource, shape, null, composer, 0, 0, 0, defaults | 0x400c80);
        }
    }

    /** material3's Button; the compiled callers leave out its interaction source (always the default). */
    public static final class IconButtonsContent {
        public static void button(JobCompletionListener onClick, Modifier modifier, boolean enabled, Shape shape,
                ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
                Function3 content, Composer composer, int changed, int defaults) {
            ButtonKt.Button((kotlin.jvm.functions.Function0) onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, null, content,
                    composer, 0, defaults | 0x100);
        }
    }

    /** The content view of PasswordChangeContent's branch 0 (PasswordFormViews.ContentLines). */
    public static final class UiHelpers {
        public static void contentScreen(PasswordViewModel viewModel, Modifier modifier, boolean flag1, int mode,
                boolean flag2, boolean flag3, boolean flag4, boolean flag5, String contentId, String language, List items,
                int currentIndex, long color, ValueListener onItemClick, ContentConfig player, Composer composer, int changed,
                int changed1, int defaults) {
            PasswordFormViews.ContentLines(items, currentIndex, onItemClick, composer, 0);
        }
    }
}
