package app.ui;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The builder block of an optional argument: a nullable string (type = StringType, nullable = true), or an int where the screen reads one. */
public final class NullableStringNavType implements Function1<NavArgumentBuilder, Unit> {
    public final byte kind;

    public NullableStringNavType(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(NavArgumentBuilder builder) {
        switch (kind) {
            // cultural_inheritor_details' price (0 when its deep link leaves it out),
            // slot_registration's id and user_id: their screens read ints (an int can't be null).
            case 22:
                builder.setType(NavType.IntType);
                builder.setDefaultValue(0);
                break;
            case 28:
            case 29:
                builder.setType(NavType.IntType);
                break;
            default:
                builder.setType(NavType.StringType);
                builder.setNullable(true);
        }
        return Unit.INSTANCE;
    }
}
