package app.ui;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The builder block of a route argument of type string (navArgument(name) { type = StringType });
 * R8 merged one block per argument into this class, so the kind only tells them apart.
 */
public class StringNavType implements Function1<NavArgumentBuilder, Unit> {
    public final byte kind;

    public StringNavType(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(NavArgumentBuilder builder) {
        builder.setType(NavType.StringType);
        return Unit.INSTANCE;
    }
}
