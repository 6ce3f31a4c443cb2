package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode's companion members (see ComposeNodes) under the minified name the consultation
 * list reads them by: b the constructor, f measure policy, e locals, g composite key hash, d
 * modifier, h the hook after the key hash.
 */
public final class xh0 {
    private xh0() {
    }

    private static qf setter(Function2 setter) {
        return (node, value) -> (Unit) setter.invoke(node, value);
    }

    public static final wi0 b = ComposeNodes.CONSTRUCTOR::invoke;
    public static final qf f = setter(ComposeNodes.SET_MEASURE_POLICY);
    public static final qf e = setter(ComposeNodes.SET_LOCALS);
    public static final qf g = setter(ComposeNodes.SET_KEY_HASH);
    public static final qf d = setter(ComposeNodes.SET_MODIFIER);
    public static final i3 h = (node, value) -> ComposeNodes.APPLY_KEY_HASH.invoke(node, value);
}
