package app.ui;

/**
 * Captures every argument of one PasswordTextField.render call so it can be replayed with a
 * composer. obj2 is never read.
 */
public final class ContentWrapper extends ArityLambda implements TwoArgCallback {
    public final String text;
    public final ClickAction onTextChange;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyleSpec textStyle;
    public final TwoArgCallback label;
    public final SlotContent leadingIcon;
    public final SlotContent trailingIcon;
    public final SlotContent supportingText;
    public final boolean isError;
    public final TextTransformation visualTransformation;
    public final KeyboardConfig keyboardOptions;
    public final KeyboardHandlers keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final boolean passwordVisible;
    public final InteractionTracker interactionSource;
    public final ShapeSpec shape;
    public final int changedFlags;
    public final int moreChangedFlags;
    public final int defaultFlags;

    public ContentWrapper(String text, ClickAction onTextChange, Modifier2 modifier, boolean enabled, boolean readOnly,
            TextStyleSpec textStyle, TwoArgCallback label, SlotContent leadingIcon, SlotContent trailingIcon,
            SlotContent supportingText, boolean isError, TextTransformation visualTransformation,
            KeyboardConfig keyboardOptions, KeyboardHandlers keyboardActions, boolean singleLine, int maxLines,
            int passwordVisible, InteractionTracker interactionSource, ShapeSpec shape, int changedFlags,
            int moreChangedFlags, int defaultFlags) {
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
        // Any non-zero int counts as visible. invoke converts it back to 1 or 0.
        this.passwordVisible = passwordVisible != 0;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.moreChangedFlags = moreChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // Only changedFlags gets the low bit set before updateChanged. moreChangedFlags goes
        // through without it, and defaultFlags passes unchanged.
        PasswordTextField.render(this.text, this.onTextChange, this.modifier, this.enabled, this.readOnly, this.textStyle,
                this.label, this.leadingIcon, this.trailingIcon, this.supportingText, this.isError,
                this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines,
                this.passwordVisible ? 1 : 0, this.interactionSource, this.shape, composer,
                Flags.updateChanged(this.changedFlags | 1), Flags.updateChanged(this.moreChangedFlags), this.defaultFlags);
        return UnitResult.INSTANCE;
    }
}
