package app.ui;

import kotlin.Unit;

/** kotlin.Unit under the minified name the sources read it by. */
public final class gy4 {
    private gy4() {
    }

    public static final Unit a = Unit.INSTANCE;
}
