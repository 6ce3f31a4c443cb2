package app.ui;

/** ComposeUiNode's companion members (see ComposeNodes), under the name some sources use. */
public final class ThemeKeyHolder extends ComposeNodes {
    private ThemeKeyHolder() {
    }

    /** The same members under the minified names other sources read them by. */
    public static final Constructor b = CONSTRUCTOR;
    public static final kotlin.jvm.functions.Function2 f = SET_MEASURE_POLICY;
    public static final kotlin.jvm.functions.Function2 e = SET_LOCALS;
    public static final kotlin.jvm.functions.Function2 g = SET_KEY_HASH;
    public static final kotlin.jvm.functions.Function2 d = SET_MODIFIER;
    public static final Hook h = APPLY_KEY_HASH;

    /** The same members under the names ContentSlot's chip reads them by. */
    public static final Constructor themeKey = CONSTRUCTOR;
    public static final kotlin.jvm.functions.Function2 colorsKey = SET_MEASURE_POLICY;
    public static final kotlin.jvm.functions.Function2 screenKey = SET_LOCALS;
    public static final kotlin.jvm.functions.Function2 hashKey = SET_KEY_HASH;
    public static final Hook defaultKey = APPLY_KEY_HASH;
    public static final kotlin.jvm.functions.Function2 modifierKey = SET_MODIFIER;
}
