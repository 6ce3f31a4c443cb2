package app.ui;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The builder block of a nullable string argument (type = StringType, nullable = true). */
public final class NullableStringNavType implements Function1<NavArgumentBuilder, Unit> {
    public final byte kind;

    public NullableStringNavType(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(NavArgumentBuilder builder) {
        builder.setType(NavType.StringType);
        builder.setNullable(true);
        return Unit.INSTANCE;
    }
}
