/*
 * Replays one call to PasswordTextField.render. The constructor captures every argument of that
 * call, and invoke, given a composer as its first argument, passes them all back together with
 * that composer. The second invoke argument is not read.
 */
package app.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function2;

public final class ContentWrapper extends ArityLambda implements Function2 {
    public final String text;
    /**
     * onTextChange is passed on untouched as render's second argument, so the replayed field
     * reports edits to the same action.
     */
    public final ClickAction onTextChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final Function2 label;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 supportingText;
    public final boolean isError;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final boolean passwordVisible;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    /**
     * changedFlags, moreChangedFlags and defaultFlags are the three flag words of the captured
     * call, kept in the order render takes them.
     */
    public final int changedFlags;
    public final int moreChangedFlags;
    public final int defaultFlags;

    public ContentWrapper(String text, ClickAction onTextChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Function2 label, Function2 leadingIcon, Function2 trailingIcon,
            Function2 supportingText, boolean isError, VisualTransformation visualTransformation,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int passwordVisible, MutableInteractionSource interactionSource, Shape shape, int changedFlags,
            int moreChangedFlags, int defaultFlags) {
        // Arity 2 matches the parameter count of invoke.
        super(2);
        this.text = text;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supportingText = supportingText;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        // The int is stored as a boolean, true for any nonzero value, and turned back into 1 or 0
        // on replay, so a captured 2 is passed on as 1.
        this.passwordVisible = passwordVisible != 0;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.moreChangedFlags = moreChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first flag word gets bit 0 set before Flags.updateChanged; the second goes
        // through updateChanged as it is, and defaultFlags is passed raw.
        PasswordTextField.render(this.text, this.onTextChange, this.modifier, this.enabled, this.readOnly, this.textStyle,
                this.label, this.leadingIcon, this.trailingIcon, this.supportingText, this.isError,
                this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines,
                this.passwordVisible ? 1 : 0, this.interactionSource, this.shape, composer,
                Flags.updateChanged(this.changedFlags | 1), Flags.updateChanged(this.moreChangedFlags), this.defaultFlags);
        return UnitResult.INSTANCE;
    }
}
