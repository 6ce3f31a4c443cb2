package app.ui;

import kotlin.Unit;

/** kotlin.Unit, under the names the compiled lambdas return it by. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
