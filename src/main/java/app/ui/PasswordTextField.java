/*
 * Forwards every call to material3's TextField, passing null for the four parameters the callers
 * never supply and marking them as defaulted in the mask. The second render turns the apply form's
 * config into KeyboardOptions and calls the first one. textField calls the first one unchanged, so
 * every path ends in the same single TextField call.
 */
package app.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * material3's TextField in the form R8 left in the compiled callers: without the placeholder,
 * prefix, suffix and colours, which they always leave to their defaults; the default mask keeps
 * TextField's own bit positions (5 textStyle, 6 label, 8 leading icon, 9 trailing icon, 12
 * supporting text, 14 visual transformation ... 21 shape).
 */
public final class PasswordTextField {
    /**
     * Only static members; no instance is ever made.
     */
    private PasswordTextField() {
    }

    /**
     * The caller's changed and changed1 masks are not passed on: TextField gets 0 for each of its
     * changed words.
     */
    public static void render(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Function2 label, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText,
            boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape, Composer composer,
            int changed, int changed1, int defaults) {
        // 0x400c80 sets bits 7, 10, 11 and 22, the slots of placeholder, prefix, suffix and
        // colours. Those slots get null here, so TextField falls back to its own defaults for
        // them. Bits the caller already set stay set.
        TextFieldKt.TextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, null, leadingIcon, trailingIcon,
                null, null, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines,
                minLines, interactionSource, shape, null, composer, 0, 0, 0, defaults | 0x400c80);
    }

    /** The same with the apply form's keyboard config. */
    public static void render(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Function2 label, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText,
            boolean isError, VisualTransformation visualTransformation, ApplyFormJoins.TextFieldConfig config, KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape, Composer composer,
            int changed, int changed1, int defaults) {
        // Clearing 0x8000 (bit 15, the keyboardOptions slot right after the visual transformation)
        // makes TextField use the options built from config rather than its default. For example,
        // defaults 0x8040 becomes 0x0040, and render then sends 0x400cc0.
        render(value, onValueChange, modifier, enabled, readOnly, textStyle, label, leadingIcon, trailingIcon, supportingText, isError,
                visualTransformation, ApplyFormPartsKt.keyboardOptions(config), keyboardActions, singleLine, maxLines, minLines,
                interactionSource, shape, composer, changed, changed1, defaults & ~0x8000);
    }

    /** The same under another of the sources' names (edit_profile's username form). */
    public static void textField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Function2 label, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText,
            boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape, Composer composer,
            int changed, int changed1, int defaults) {
        // Every argument, the defaults mask included, goes on unchanged, so this behaves exactly
        // like the first render.
        render(value, onValueChange, modifier, enabled, readOnly, textStyle, label, leadingIcon, trailingIcon, supportingText, isError,
                visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, composer,
                changed, changed1, defaults);
    }
}
