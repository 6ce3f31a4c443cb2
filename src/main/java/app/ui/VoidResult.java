package app.ui;

import kotlin.Unit;

/** kotlin.Unit, under another name the compiled lambdas return it by. */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
