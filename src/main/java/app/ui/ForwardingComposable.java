/*
 * Stores every argument of a PasswordTextField.Content call and replays that call when invoked
 * with a composer. The same field can then be composed again from the captured values.
 */
package app.ui;

public final class ForwardingComposable extends LambdaBase implements Function2 {
    public final Function2 content;
    public final Alignment leadingIcon;
    public final Alignment trailingIcon;
    public final Alignment label;
    public final Alignment placeholder;
    public final Alignment prefix;
    public final Alignment suffix;
    public final boolean enabled;
    public final float strokeWidth;
    public final ClickAction onClick;
    public final Alignment colors;
    public final Alignment shapes;
    public final FieldStyle style;
    /**
     * Change flags from the captured call; on replay both words are passed through Flags.update.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ForwardingComposable(Function2 content, Alignment leadingIcon, Alignment trailingIcon, Alignment label, Alignment placeholder, Alignment prefix, Alignment suffix, boolean enabled, float strokeWidth, ClickAction onClick, Alignment colors, Alignment shapes, FieldStyle style, int changedFlags, int changedFlags2) {
        // The arity of 2 matches invoke's two arguments: the composer and an int.
        super(2);
        this.content = content;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.label = label;
        this.placeholder = placeholder;
        this.prefix = prefix;
        this.suffix = suffix;
        this.enabled = enabled;
        this.strokeWidth = strokeWidth;
        this.onClick = onClick;
        this.colors = colors;
        this.shapes = shapes;
        this.style = style;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on before the first flag word goes through Flags.update, while
        // the second word goes through as stored.
        int flags = Flags.update(this.changedFlags | 1);
        int flags2 = Flags.update(this.changedFlags2);
        PasswordTextField.Content(this.content, this.leadingIcon, this.trailingIcon, this.label, this.placeholder, this.prefix, this.suffix, this.enabled, this.strokeWidth, this.onClick, this.colors, this.shapes, this.style, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
